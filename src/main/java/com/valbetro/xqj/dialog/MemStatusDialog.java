/*
 * Presents a bottom sheet of member actions and reports which one was picked as a fixed string
 * key. The constructor's selectType decides, in initView, which action rows are hidden. initEvent
 * then gives each row a click that passes its key to the listener, and gives cancel a click that
 * only dismisses. Picking an action does not close the sheet, so the listener controls what
 * happens next.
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

public class MemStatusDialog extends Dialog {


    private Context context;
    private String selectType;
    /*******************底部确定*******************/
    public OnClickBottomListener onClickBottomListener;
    public interface OnClickBottomListener {
        public void onPositiveClick(String type);
    }
    /*******************控件*******************/
    private TextView avatar,seal,status,remark,cancel;

    /**
     * selectType must be non-null, because initView calls equals on it and a null value would
     * throw.
     */
    public MemStatusDialog(Context context,String selectType) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.selectType = selectType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memstatus_dialog);
        Window win = this.getWindow();
        win.setGravity(0x50);
        win.setWindowAnimations(R.style.main_menu_animStyle);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside taps do not close the sheet, so only cancel or the caller's code dismisses it.
        this.setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        // Each action sends a fixed key, "avatar", "seal", "status" or "remark", and leaves the
        // dialog open. Hidden rows are gone from the layout, so their keys cannot be sent.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick("avatar");
                }
            }
        });
        seal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick("seal");
                }
            }
        });
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick("status");
                }
            }
        });
        remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick("remark");
                }
            }
        });
        // Cancel bypasses the listener entirely, so the caller gets no callback when the user
        // backs out this way.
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
        avatar=findViewById(R.id.avatar);
        seal=findViewById(R.id.seal);
        status=findViewById(R.id.status);
        remark=findViewById(R.id.remark);
        cancel=findViewById(R.id.cancel);
        // The rows are hidden cumulatively by value. "normal" and any unmatched value, for example
        // "xyz", show all rows. "notdis" hides avatar. "seal" and "cancel" hide avatar and seal.
        // "register" also hides status. The remark and cancel rows stay visible in every case.
        if (selectType.equals("normal")){//正常显示
        }else if (selectType.equals("notdis")){//隐藏：修改头像
            avatar.setVisibility(View.GONE);
        }else if (selectType.equals("seal")){//隐藏：修改头像、封禁
            avatar.setVisibility(View.GONE);
            seal.setVisibility(View.GONE);
        }else if (selectType.equals("cancel")){//隐藏：修改头像、封禁
            avatar.setVisibility(View.GONE);
            seal.setVisibility(View.GONE);
        }else if (selectType.equals("register")){//隐藏：修改头像、封禁、用户状态
            avatar.setVisibility(View.GONE);
            seal.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新布局
     */
    private void refreshView() {

    }
    /**
     * Returns this for chaining. The row clicks read the field when they fire, so it can be set
     * before or after show.
     */
    public MemStatusDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

}
