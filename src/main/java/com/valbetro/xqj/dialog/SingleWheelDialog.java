/*
 * A one-column wheel picker that slides up from the bottom under a caller-given title and returns
 * the chosen text to a listener. initView fills the wheel from listData, records each finished
 * selection in whStr, and preselects the entry that matches cont. Confirm passes whStr to the
 * listener without closing the dialog; cancel dismisses it.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbetro.xqj.R;
import com.valbetro.xqj.view.WheelView;

import io.netty.util.internal.StringUtil;

import java.util.ArrayList;

public class SingleWheelDialog extends Dialog {
    private Context context;
    private ImageView cancel,confirm;
    TextView title;
    String titleStr;
    ArrayList<String> listData;
    /**
     * This is assigned only in endSelect, which the wheel also calls with the item it shows when
     * the listener is set, so confirm passes the shown item even if the wheel is never turned.
     */
    String whStr;
    /**
     * The current value of the field being edited. Empty or 未填写 means no preselection is made.
     */
    String cont;
    public interface OnClickBottomListener {
        void onPositiveClick(String str);
    }

    public OnClickBottomListener onClickBottomListener;
    public SingleWheelDialog(Context context,String titleStr,ArrayList<String> listData,String cont) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.titleStr = titleStr;
        this.listData = listData;
        this.cont = cont;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singlewheel_dialog);
        // Anchored to the bottom with the menu animation, at full width and content height.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.main_menu_animStyle);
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
                // Without a listener, confirm does nothing. With one, the dialog stays open after
                // the callback.
                if (onClickBottomListener!= null) {
                    onClickBottomListener.onPositiveClick(whStr);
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
        cancel = findViewById(R.id.cancel);
        title = findViewById(R.id.title);
        confirm = findViewById(R.id.confirm);
        // The wheel is a local variable, so only the whStr field carries its selection out of
        // initView.
        WheelView wh = findViewById(R.id.singlewh_wh);
        wh.setCyclic(false);
        title.setText(titleStr);
        wh.setData(listData);
        wh.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                whStr = text;
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        // Preselect the current value; unknown values fall back to the first item
        if (!io.netty.util.internal.StringUtil.isNullOrEmpty(cont) && !cont.equals("未填写")) {
            // indexOf returns the first matching position. For example, listData [A, B, C] with
            // cont C gives 2, and cont D gives -1.
            Integer index = listData.indexOf(cont);
            System.out.println("====="+"index"+"======="+index+"====="+cont);
            if(index<0){
                index = 0;
            }
            wh.setDefault(index);
        }
    }

    public SingleWheelDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private void refreshView() {
    }
}
