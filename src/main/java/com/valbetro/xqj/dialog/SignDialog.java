/*
 * Displays a full-width dialog whose only control is a back image. Both that image and the
 * hardware back key go to the listener's onPositiveClick. The dialog never dismisses itself and
 * ignores touches outside, so closing it is left to the listener or the caller.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valbetro.xqj.R;

public class SignDialog extends Dialog {
    private Context context;
    private ImageView back;
    public interface OnClickBottomListener {
        void onPositiveClick();
    }

    public OnClickBottomListener onClickBottomListener;
    public SignDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the tap has no effect.
                if (onClickBottomListener!= null) {
                    onClickBottomListener.onPositiveClick();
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
        back = findViewById(R.id.back);
    }

    /**
     * Consumes the back key whether or not a listener is set, so the default cancel never runs.
     * With no listener, the key does nothing at all.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public SignDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private void refreshView() {
    }
}
