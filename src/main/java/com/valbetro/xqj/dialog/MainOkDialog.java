/*
 * Shows a message in a full-width dialog with one confirm control and reports the user's answer to
 * a caller-supplied listener. The constructor stores the text, onCreate inflates the layout and
 * puts the text into the view, and initEvent wires the confirm click. Both confirm and the back
 * key call the same listener. The dialog never dismisses itself, so the caller decides when it
 * closes.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.valbetro.xqj.R;

public class MainOkDialog extends Dialog {


    private Context context;
    /*******************底部确定*******************/
    public OnClickBottomListener onClickBottomListener;
    public interface OnClickBottomListener {
        //点击确定
        public void onPositiveClick();
    }
    /*******************控件*******************/
    private TextView cont,confirm;

    /**
     * The message is only stored here. It reaches the view in initView during onCreate, and no
     * other code writes con, so the shown text is fixed once the dialog is created.
     */
    public MainOkDialog(Context context, String c) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.con = c;
    }

    private String con;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainok_dialog);
        Window win = this.getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside taps are ignored, and the back key is intercepted below, so only code such as
        // the listener calling dismiss closes the dialog.
        this.setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        // Confirm only notifies the listener and leaves the dialog open. With no listener set, the
        // tap does nothing.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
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
        cont=findViewById(R.id.cont);
        confirm=findViewById(R.id.confirm);
        cont.setText(con);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default back handling does not close the
        // dialog. Instead the key acts exactly like confirm.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * 刷新布局
     */
    private void refreshView() {

    }
    /**
     * Returns this so the call can be chained onto the constructor. The click and key handlers
     * read the field when they fire, so it may be set before or after show.
     */
    public MainOkDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

}
