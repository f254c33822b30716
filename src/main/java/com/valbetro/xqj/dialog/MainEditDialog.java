/*
 * Single-input dialog: the constructor text becomes the field's hint, and confirm passes the
 * trimmed entry to the listener only when it is non-empty, otherwise a toast asks for input.
 * Cancel dismisses, while confirm leaves closing to the listener.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.StringUtils;

public class MainEditDialog extends Dialog{
	private Context context;
    private TextView cancel,confirm;
	EditText edit;
	String cont;
    public OnClickBottomListener onClickBottomListener;
	public MainEditDialog(Context context,String cont) {
		super(context, R.style.CustomDialog);
		this.context = context;
		this.cont = cont;
	}

	/**
	 * 当窗口第一次被创建时被调用(此处可以初始化一系列组件)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_dialog);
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
				// Trimming first means input of only spaces counts as empty and triggers the
				// toast; text reaching the listener never has leading or trailing whitespace.
				String text = edit.getText().toString().trim();
				if (StringUtils.isNOtNullOrEmpty(text)){
					if (onClickBottomListener != null) {
						// With valid input but no listener, the tap is silently ignored.
						onClickBottomListener.onPositiveClick(text);
					}
				}else{
					Toast.makeText(context, "请输入内容...", Toast.LENGTH_SHORT).show();
				}

			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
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
		cancel = (TextView) findViewById(R.id.cancel);
		confirm = (TextView) findViewById(R.id.confirm);
		edit = (EditText) findViewById(R.id.edit);
		// The hint is set only for non-empty text, so a null or empty argument keeps whatever hint
		// the layout defines.
		if (StringUtils.isNOtNullOrEmpty(cont))
			edit.setHint(cont);
	}

	/**
	 * 刷新页面(内容)
	 */
	private void refreshView() {

	}

	/**
	 * 添加相关事件监听
	 */
	public MainEditDialog setOnClickBottomListener(
			OnClickBottomListener onClickBottomListener) {
		this.onClickBottomListener = onClickBottomListener;
		return this;
	}


	/**
	 * 按钮对应点击响应接口
	 */
	public interface OnClickBottomListener {
		public void onPositiveClick(String text);
	}
}
