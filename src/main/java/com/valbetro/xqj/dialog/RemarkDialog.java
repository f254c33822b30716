/*
 * Displays a fixed remark text in a full-width dialog that closes only through its cancel control.
 * The text is given to the constructor and copied into the view during onCreate. A listener can be
 * stored through the chained setter.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.valbetro.xqj.R;

public class RemarkDialog extends Dialog {


    private Context context;
    private String remarkStr;
    /*******************底部确定*******************/
    public OnClickBottomListener onClickBottomListener;
    public interface OnClickBottomListener {
        //点击确定
        public void onPositiveClick();
    }
    /*******************控件*******************/
    private TextView cont,cancel;

    /**
     * remarkStr is shown as is in the cont view once onCreate runs initView.
     */
    public RemarkDialog(Context context,String remarkStr) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.remarkStr=remarkStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remark_dialog);
        Window win = this.getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside taps are ignored, so cancel is the dialog's own way to close.
        this.setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        // Cancel only dismisses. It does not call the stored listener.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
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
        cancel=findViewById(R.id.cancel);
        cont.setText(remarkStr);
    }


    /**
     * 刷新布局
     */
    private void refreshView() {

    }
    /**
     * Returns this so the setter can be chained onto the constructor call.
     */
    public RemarkDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

}
