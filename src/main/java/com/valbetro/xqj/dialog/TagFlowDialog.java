/*
 * Shows a multi-select tag list from the bottom of the screen and returns the picked tags as one
 * string joined by 、. initView binds listData to the flow layout through FlowTagAdapter and
 * preselects the tags found in cont, splitting on the same separator. Confirm rebuilds the string
 * from the layout's selected positions and hands it to the listener without closing the dialog.
 * Cancel dismisses it.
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
import com.valbetro.xqj.adapter.FlowTagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.netty.util.internal.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TagFlowDialog extends Dialog {
    private Context context;
    private ImageView cancel,confirm;
    TextView title;
    String titleStr;
    ArrayList<String> listData;
    /**
     * Rebuilt from scratch on every confirm.
     */
    String tagStr;
    String cont;
    TagFlowLayout tabflow;
    public interface OnClickBottomListener {
        void onPositiveClick(String vvv);
    }

    public OnClickBottomListener onClickBottomListener;
    public TagFlowDialog(Context context,String titleStr,ArrayList<String> listData,String cont) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.titleStr = titleStr;
        this.listData = listData;
        this.cont = cont;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tagflow_dialog);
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
                if (onClickBottomListener!= null) {
                    // Reset first, because the empty string also marks that no tag has been added
                    // yet, which decides whether a separator goes before the next tag.
                    tagStr = "";
                    Set<Integer> oo = tabflow.getSelectedList();
                    // Positions are joined in the order the returned set iterates. For example,
                    // listData [A, B, C] with positions 0 and 2 gives A、C. With nothing selected,
                    // the listener gets an empty string.
                    for (int s:oo) {
                        if(tagStr.equals("")) {
                            tagStr = listData.get(s);
                        }else {
                            tagStr = tagStr+"、"+listData.get(s);
                        }
                    }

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
        cancel = findViewById(R.id.cancel);
        title = findViewById(R.id.title);
        confirm = findViewById(R.id.confirm);
        tabflow = findViewById(R.id.tabflow);
        title.setText(titleStr);
        FlowTagAdapter tagp = new FlowTagAdapter(context,listData);
        tabflow.setAdapter(tagp);
        // An empty or 未填写 value is replaced by 不限, so that entry is preselected when listData
        // contains it.
        if (io.netty.util.internal.StringUtil.isNullOrEmpty(cont) || cont.equals("未填写")) {
            cont = "不限";
        }
        // Preselect the tags contained in the current value
        if (!io.netty.util.internal.StringUtil.isNullOrEmpty(cont) && !cont.equals("未填写")) {
            // For example, cont B、X with listData [A, B, C] splits into B and X. B maps to 1 and X
            // is skipped, so only position 1 starts selected.
            String tags[] = cont.split("、");
            Set<Integer> tagseles = new HashSet<>();
            for (int i = 0;i<tags.length;i++) {
                int index = listData.indexOf(tags[i]);
                if(index>=0) {
                    tagseles.add(index);
                }
            }
            // The selection is set on the adapter, which the layout already holds from setAdapter
            // above.
            tagp.setSelectedList(tagseles);
        }
    }

    public TagFlowDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private void refreshView() {
    }
}
