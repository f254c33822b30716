/*
 * Modal loading dialog with an indeterminate progress bar; outside touches are ignored and the
 * back key is consumed, so code is expected to close it with dismiss().
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.valbetro.xqj.R;

public class LoadingDialog extends Dialog{
	private Context context;
	ProgressBar loading;
	public OnClickBottomListener onClickBottomListener;
	public LoadingDialog(Context context) {
		super(context, R.style.LoadingTransparentDialog);
		this.context = context;
	}

	/**
	 * 当窗口第一次被创建时被调用(此处可以初始化一系列组件)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_dialog);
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
		// The bar is hidden here and made visible only when the handler processes message 0, which
		// happens after onCreate returns, on a later pass of the looper of the thread that created
		// the dialog.
		loading = (ProgressBar) findViewById(R.id.loading);
		loading.setVisibility(View.GONE);
		handler.sendEmptyMessage(0);
	}
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what==0){
				loading.setIndeterminate(true); // 设置为不确定进度
				// 设置控件的可见性
				loading.setVisibility(View.VISIBLE); // 显示进度条
			}
		}
	};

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

	}

	/**
	 * 刷新页面(内容)
	 */
	private void refreshView() {

	}

	/**
	 * 添加相关事件监听
	 */
	public LoadingDialog setOnClickBottomListener(
			OnClickBottomListener onClickBottomListener) {
		this.onClickBottomListener = onClickBottomListener;
		return this;
	}


	/**
	 * 按钮对应点击响应接口
	 */
	public interface OnClickBottomListener {
		public void onPositiveClick();
	}
	/**
	 * Consuming the back key press keeps Dialog's default handling from cancelling the dialog;
	 * every other key goes through the normal handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK ){
			// 屏蔽返回键
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
