/*
 * Presents a privacy consent prompt: a text block with two tappable titles that each open
 * PrivacyPolicyActivity, plus refuse and confirm buttons. Each button first dismisses the dialog
 * and then, if a listener is set, calls onPositiveClick for confirm or onNegtiveClick for refuse.
 * Tapping outside the dialog does not close it.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.valbetro.xqj.PrivacyPolicyActivity;
import com.valbetro.xqj.R;

public class AgreePrivacyDialog extends Dialog {

    private Context context;
    public OnClickBottomListener onClickBottomListener;

    public AgreePrivacyDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreeprivacy_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so whatever the listener opens appears with
                // this dialog already closed.
                dismiss();
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }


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
        web = findViewById(R.id.web);
        refuse = (TextView) findViewById(R.id.refuse);
        confirm = (TextView) findViewById(R.id.confirm);

        TextView text = (TextView) findViewById(R.id.text);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("      欢迎使用相亲角App!");
        spannableString.append("\n      为保护您的用户权益和个人信息，请在使用相亲角App前，认真阅读《用户协议》和《隐私政策》并理解其内容。");
        spannableString.append("\n      我们将通过上述协议和条款向你说明我们如何保护您的权益，如何授权、收集、使用、保存您的个人信息，以及我们为您提供注册、访问、更正、删除、注销等相关权益。我们会按照您的授权，在上述条款约定的范围内使用您的信息、设备信息、位置、相册、麦克风、日志信息等。");
        spannableString.append("\n      您点击“同意”将视为您已同意上述协议条款的全部内容，您可以在系统应用设置中关闭授权，但关闭相应的授权有可能会影响App部分功能的正常使用，请谨慎关闭功能授权。更多详细信息，请仔细阅读上述的条款内容。");


        // 创建可点击的文本span
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {


                System.out.println("=====用户协议=======");

                // Both spans launch PrivacyPolicyActivity and differ only in the title and type
                // extras they put on the intent.
                Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("type", "agreement");
                context.startActivity(intent);

            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                System.out.println("=====隐私政策=======");
                Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("type", "privacy ");
                context.startActivity(intent);

            }
        };

        // 设置点击事件
        spannableString.setSpan(clickableSpan1, 55, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 62, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.setText(spannableString);
        // 创建自定义颜色的 ForegroundColorSpan
        int color = Color.parseColor("#EA8E90");
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(color);
        // Separate span objects are needed for the two ranges, because setting one span object
        // again would move it rather than add a second range.
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(color);

        // 设置文本的颜色
        spannableString.setSpan(foregroundColorSpan1, 55, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, 62, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置文本
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(spannableString);


    }

    WebView web;
    private TextView refuse, confirm;


    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    public AgreePrivacyDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        public void onPositiveClick();

        public void onNegtiveClick();
    }

    private void refreshView() {

    }
}
