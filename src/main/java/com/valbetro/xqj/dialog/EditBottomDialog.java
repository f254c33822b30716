/*
 * Provides a bottom-sheet editor for a single text value. titleStr sets both the title and the
 * prompt, and cont prefills the field unless it is empty or equals the placeholder "未填写". The
 * confirm button and any keyboard editor action both pass the trimmed text to the listener.
 * Neither of them dismisses the dialog; only cancel does.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbetro.xqj.R;

import io.netty.util.internal.StringUtil;

public class EditBottomDialog extends Dialog {

    private Context context;
    private ImageView cancel;
    TextView title;
    private ImageView confirm;
   TextView text;
    EditText edit;
    /**
     * While this is null, confirm taps and editor actions are ignored.
     */
    public EditBottomDialog.OnClickBottomListener onClickBottomListener;
    String titleStr = "";
    String cont = "";
    String whStr;

    public EditBottomDialog(Context context, String titleStr, String cont) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.titleStr = titleStr;
        this.cont = cont;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_bootom_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        // initView runs first because initEvent needs the confirm and cancel views it looks up.
        initEvent();
    }

    private void initEvent() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    // Trimmed, so input of only spaces reaches the listener as "".
                    String ed = edit.getText().toString().trim();
                    onClickBottomListener.onPositiveClick(ed);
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
        text = findViewById(R.id.text);
        edit = findViewById(R.id.edit);
        title.setText(titleStr);
        text.setText("请输入" + titleStr);
        // An empty value or the placeholder value is shown as a hint rather than as text, so the
        // field starts empty instead of holding the placeholder.
        if (StringUtil.isNullOrEmpty(cont) || cont.equals("未填写")) {
            edit.setHint("请输入" + titleStr);
        } else {
            edit.setText(cont);
        }

        // Fires for any actionId, not only Done, and returning true consumes the action so the
        // keyboard's default handling does not also run.
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (onClickBottomListener != null) {
                    String ed = edit.getText().toString().trim();
                    onClickBottomListener.onPositiveClick(ed);
                }
                return true;
            }
        });
    }

    /**
     * Returns this so construction and listener setup can be chained.
     */
    public EditBottomDialog setOnClickBottomListener(EditBottomDialog.OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private void refreshView() {

    }

    public interface OnClickBottomListener {

        void onPositiveClick(String text);
    }

}
