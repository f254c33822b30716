/*
 * Lets the user choose one of three tags at the bottom of the screen and reports the choice on
 * confirm. initView reads the preset content into tagStr and highlights the matching option
 * through selectTag. Each tap on an option rewrites tagStr and re-highlights, so tagStr and the
 * highlight always change together. Confirm passes tagStr to the listener without closing the
 * dialog, while cancel only dismisses.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbetro.xqj.R;

public class MineTagDialog extends Dialog implements View.OnClickListener {


    private Context context;
    /**
     * tagStr is set from content when the view is built, to match the first highlight, so
     * confirming without tapping reports the highlighted option.
     */
    String content,tagStr="想结婚",titleStr;
    /*******************底部确定*******************/
    public OnClickBottomListener onClickBottomListener;
    public interface OnClickBottomListener {
        public void onPositiveClick(String tag);
    }
    /*******************控件*******************/
    private ImageView cancel,confirm;
    TextView title,married,love,uncheck;

    /**
     * titleStr is shown as the heading. content is the tag to preselect; it is matched against the
     * two tag strings in initView.
     */
    public MineTagDialog(Context context,String titleStr,String content) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.titleStr = titleStr;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_dialog);
        Window win = this.getWindow();
        win.setGravity(0x50);
        win.setWindowAnimations(R.style.main_menu_animStyle);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside taps are ignored, so the sheet closes only through cancel or the caller.
        this.setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        // Reports the current tagStr, which is an empty string when the "uncheck" option is
        // selected. The dialog stays open afterwards.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick(tagStr);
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
        cancel=findViewById(R.id.cancel);
        title=findViewById(R.id.title);
        confirm=findViewById(R.id.confirm);
        married=findViewById(R.id.tag_married);
        love=findViewById(R.id.tag_love);
        uncheck=findViewById(R.id.tag_uncheck);
        title.setText(titleStr);
        married.setOnClickListener(this);
        love.setOnClickListener(this);
        uncheck.setOnClickListener(this);
        // Only the two known tags survive as the initial value. For example, content "单身" or null
        // gives tagStr "" and highlights the uncheck option.
        tagStr = "想结婚".equals(content) || "想恋爱".equals(content) ? content : "";
        selectTag(content);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tag_love:
                tagStr = "想恋爱";
                selectTag(tagStr);
                break;
            case R.id.tag_married:
                tagStr = "想结婚";
                selectTag(tagStr);
                break;
            case R.id.tag_uncheck:
                tagStr = "";
                selectTag(tagStr);
                break;
        }
    }
    /**
     * Touches the option views, so it works only after onCreate has run initView. Calling it
     * earlier would hit null fields.
     */
    public void selectTag(String tag){
        // All three options are reset to the grey style first, so that exactly one stays
        // highlighted after the switch.
        married.setTextColor(context.getResources().getColor(R.color.color_797979));
        married.setBackground(context.getDrawable(R.drawable.border_e6e6e6));
        love.setTextColor(context.getResources().getColor(R.color.color_797979));
        love.setBackground(context.getDrawable(R.drawable.border_e6e6e6));
        uncheck.setTextColor(context.getResources().getColor(R.color.color_797979));
        uncheck.setBackground(context.getDrawable(R.drawable.border_e6e6e6));
        switch (tag){
            case "想结婚":
                married.setTextColor(context.getResources().getColor(R.color.white));
                married.setBackground(context.getDrawable(R.drawable.border_f7bb97));
                break;
            case "想恋爱":
                love.setTextColor(context.getResources().getColor(R.color.white));
                love.setBackground(context.getDrawable(R.drawable.border_f7bb97));
                break;
            case "":
                uncheck.setTextColor(context.getResources().getColor(R.color.white));
                uncheck.setBackground(context.getDrawable(R.drawable.border_f7bb97));
                break;
            // Any unknown tag falls back to highlighting uncheck, the same as "", which matches
            // initView mapping unknown content to "".
            default:
                uncheck.setTextColor(context.getResources().getColor(R.color.white));
                uncheck.setBackground(context.getDrawable(R.drawable.border_f7bb97));
                break;
        }
    }
    /**
     * 刷新布局
     */
    private void refreshView() {

    }
    /**
     * Returns this for chaining. Confirm reads the field at click time.
     */
    public MineTagDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

}
