/*
 * Two-button message dialog on the same main_dialog layout as MainDialog, but the text is shown
 * verbatim and both buttons only report to the listener; neither button closes the dialog, so the
 * listener must call dismiss().
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valbetro.xqj.R;

public class MainDialogs extends Dialog{
	private Context context;
    private TextView cancel,confirm,cont;
	private String con;
    public OnClickBottomListener onClickBottomListener;
	public MainDialogs(Context context,String con) {
		super(context, R.style.CustomDialog);
		this.context = context;
		this.con = con;
	}

	/**
	 * 当窗口第一次被创建时被调用(此处可以初始化一系列组件)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_dialog);
		this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		/**
		 * 点击屏幕的参数设置
		 */
		this.setCanceledOnTouchOutside(false);
		initView();// 初始化Dialog布局
		refreshView();// 刷新页面(内容)
		initEvent();// 添加事件监听
	}

	/**
	 * 初始化事件监听
	 */
	private void initEvent() {
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onClickBottomListener != null) {
					onClickBottomListener.onPositiveClick();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel forwards to onNegtiveClick instead of dismissing; with no listener both
				// buttons do nothing and, with outside touches ignored, only the back key or code
				// can close it.
				if (onClickBottomListener != null) {
					onClickBottomListener.onNegtiveClick();
				}
			}
		});
	}


	/*刷新页面(内容)*/
	@Override
	public void show() {
		super.show();
		refreshView();
	}

    @Override
    public void dismiss() {
        super.dismiss();
    }

	private void initView() {
		cont = (TextView) findViewById(R.id.cont);
		cancel = (TextView) findViewById(R.id.cancel);
		confirm = (TextView) findViewById(R.id.confirm);
		// No escape translation here: a literal backslash-n in con stays as two visible
		// characters.
		cont.setText(con);
	}

	/**
	 * 刷新页面(内容)
	 */
	private void refreshView() {

	}

	/**
	 * 添加相关事件监听
	 */
	public MainDialogs setOnClickBottomListener(
			OnClickBottomListener onClickBottomListener) {
		this.onClickBottomListener = onClickBottomListener;
		return this;
	}


	/**
	 * 按钮对应点击响应接口
	 */
	public interface OnClickBottomListener {
		public void onPositiveClick();
		public void onNegtiveClick();
	}
}
