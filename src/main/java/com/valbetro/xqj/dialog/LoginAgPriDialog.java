/*
 * Consent prompt whose sentence carries two clickable, coloured spans, each opening
 * PrivacyPolicyActivity with its own title and type extras. Confirm only notifies the listener and
 * leaves closing to it, while cancel dismisses directly.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valbetro.xqj.PrivacyPolicyActivity;
import com.valbetro.xqj.R;

public class LoginAgPriDialog extends Dialog{
	private Context context;
    private TextView cancel,confirm,cont;
	private String con;
    public OnClickBottomListener onClickBottomListener;
	public LoginAgPriDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		con = con;
	}

	/**
	 * 当窗口第一次被创建时被调用(此处可以初始化一系列组件)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginagpri_dialog);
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
		// Confirm does not close the dialog; with no listener set the tap does nothing.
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
		cont = (TextView) findViewById(R.id.cont);
		cancel = (TextView) findViewById(R.id.cancel);
		confirm = (TextView) findViewById(R.id.confirm);
		String agreement = "请阅读并同意《用户协议》和《隐私政策》";
		cont.setText(agreement);

// 创建一个SpannableStringBuilder以包含你的文本和颜色信息
		SpannableStringBuilder spannableText = new SpannableStringBuilder();
		spannableText.append(agreement);
// 定义可点击文本的点击监听器
		ClickableSpan clickableSpanagreement = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// 处理文本点击事件
				Intent intent = new Intent(context, PrivacyPolicyActivity.class);
				intent.putExtra("title","用户协议");
				intent.putExtra("type","agreement");
				context.startActivity(intent);

			}
		};
		ClickableSpan clickableSpanprivacyPolicy = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// 处理文本点击事件
				Intent intent = new Intent(context, PrivacyPolicyActivity.class);
				intent.putExtra("title","隐私政策");
				// The type extra differs per link and, together with the title, is what
				// PrivacyPolicyActivity receives to tell the two pages apart.
				intent.putExtra("type","privacy ");
				context.startActivity(intent);
			}
		};
// 设置可点击的文字范围
		spannableText.setSpan(clickableSpanagreement, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableText.setSpan(clickableSpanprivacyPolicy, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
// 设置SpannableStringBuilder作为文本
		cont.setText(spannableText);
// 创建一个前景色的Span，用于更改文本中的某些部分的颜色
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EA8E90"));
// 创建一个前景色的Span，用于更改文本中的某些部分的颜色
		ForegroundColorSpan foregroundColorSpanPolicy = new ForegroundColorSpan(Color.parseColor("#EA8E90"));
// 设置SpannableStringBuilder中特定部分的文本颜色
		spannableText.setSpan(foregroundColorSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置“用户协议”文字的颜色

		spannableText.setSpan(foregroundColorSpanPolicy, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置“隐私政策”文字的颜色

		// LinkMovementMethod routes taps to the ClickableSpans; without it the links show but do
		// not respond.
		cont.setMovementMethod(LinkMovementMethod.getInstance()); // 使文本可点击
		// Setting the text again after both colour spans and the movement method are in place
		// makes the shown text carry all four spans, superseding the earlier setText calls.
		cont.setText(spannableText);
	}

	/**
	 * 刷新页面(内容)
	 */
	private void refreshView() {

	}

	/**
	 * 添加相关事件监听
	 */
	public LoginAgPriDialog setOnClickBottomListener(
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
}
