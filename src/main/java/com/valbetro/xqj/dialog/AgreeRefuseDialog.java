/*
 * A two-panel dialog that shows a title and message, flips to a second panel with a 3D rotation,
 * and reports the trimmed text the user entered plus a switch state. The constructor stores the
 * texts and flags; onCreate inflates the layout, then initView binds the views and sets the
 * starting rotation, and initEvent attaches the click handlers. One button starts flipAnimation,
 * which turns the visible panel edge-on and then turns the hidden one into view. The confirm
 * handler passes the input to the listener only if a listener is set and the text is not empty.
 */
package com.valbetro.xqj.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.StringUtils;

public class AgreeRefuseDialog extends Dialog {

    private Context context;

    private String titleStr;

    private String contStr;
    private String type;
    private String editStr;

    private TextView title;
    private TextView cont;
    private TextView cancel;

    private TextView cancels;
    private TextView confirms;
    LinearLayout lins;

    private TextView confirm;
    EditText contedit;

    RelativeLayout rela;
    LinearLayout lin;

    Switch switchs;

    /**
     * Unboxed in initView to show or hide the switch row, so it must not be null.
     */
    Boolean isSwitc;

    LinearLayout switchslin;

    /**
     * Set to true by the flip button before flipping; flipAnimation reads it to choose the
     * rotation direction.
     */
    boolean isedit = false;

    //监听器
    public OnClickBottomListener onClickBottomListener;
    AnimatorSet mRightOutSet;
    AnimatorSet mLeftInSet;

    /**
     * Copy of the switch state; it stays false if the user never toggles the switch.
     */
    Boolean isCheckeds = false;

    /**
     * Only stores the arguments, because the views exist only after onCreate inflates the layout;
     * type must be non-null since initView calls type.equals.
     */
    public AgreeRefuseDialog(Context context, String type,String titleStr, String contStr, String editStr, Boolean isSwitc) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.titleStr = titleStr;
        this.type = type;
        this.contStr = contStr;
        this.editStr = editStr;
        this.isSwitc = isSwitc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agree_refuse_dialog);
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        //点击周围是否取消弹框
        setCanceledOnTouchOutside(false);
        // initView must run before initEvent, because the listeners are attached to the view
        // fields that initView assigns.
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        confirms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isedit = true;
                flipAnimation(0, 90);
            }
        });

        cancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog does not dismiss itself here, so the listener has to call dismiss if it wants
        // the dialog closed.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    // Trimming means whitespace-only input counts as empty and shows the toast
                    // instead of calling the listener.
                    String   contStr =   contedit.getText().toString().trim();
                    if(StringUtils.isNOtNullOrEmpty(contStr)){
                        onClickBottomListener.onPositiveClick(contStr,isCheckeds);
                    }else{
                        Toast.makeText(context,"没有输入内容哦！",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("======lin====");

            }
        });

        lins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("======lins====");

            }
        });
        //开关
        switchs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCheckeds = b;
            }
        });
    }

    // Flips the visible panel out around the Y axis and the hidden panel in
    private void flipAnimation(Integer fromDegree, int toDegree) {
        // The outgoing panel is whichever of lin and lins is not GONE; if lin is GONE, lins turns
        // out and lin turns in.
        final LinearLayout visibletext;
        final LinearLayout invisibletext;
        if (lin.getVisibility() == View.GONE) {
            visibletext = lins;
            invisibletext = lin;
        } else {
            invisibletext = lins;
            visibletext = lin;
        }
        ObjectAnimator visToInvis = ObjectAnimator.ofFloat(visibletext, "rotationY", 0f, 90f);
        ObjectAnimator invisToVis = ObjectAnimator.ofFloat(invisibletext, "rotationY", -90f, 0f);
        System.out.println("====isedit===="+isedit);
        // With isedit true the outgoing panel turns 0 to 90 and the incoming one -90 to 0, so both
        // rotate the same way; otherwise the signs are mirrored (0 to -90, then 90 to 0).
        if (!isedit) {
            visToInvis = ObjectAnimator.ofFloat(visibletext, "rotationY", 0f, -90f);
            invisToVis = ObjectAnimator.ofFloat(invisibletext, "rotationY", 90f, 0f);
        }
        visToInvis.setDuration(500);
        visToInvis.setInterpolator(new AccelerateInterpolator());
        // A final copy is needed because invisToVis is reassigned above, and the anonymous
        // listener can capture only final variables.
        final ObjectAnimator finalInvisToVis = invisToVis;
        invisToVis.setDuration(500);
        invisToVis.setInterpolator(new DecelerateInterpolator());
        // The two halves run one after the other: 500 ms accelerating to edge-on, then in the end
        // callback the old panel is hidden and 500 ms decelerating into view, about one second in
        // all.
        visToInvis.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                visibletext.setVisibility(View.GONE);
                finalInvisToVis.start();
                invisibletext.setVisibility(View.VISIBLE);
            }
        });
        visToInvis.start();
    }

    private void refreshView() {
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


    /**
     * 初始化布局
     */
    private void initView() {
        rela = (RelativeLayout) findViewById(R.id.rela);
        lin = (LinearLayout) findViewById(R.id.lin);
        contedit = findViewById(R.id.contedit);
        cancel = (TextView) findViewById(R.id.cancel);
        confirm = (TextView) findViewById(R.id.confirm);
        contedit.setHint(editStr);

        lins = (LinearLayout) findViewById(R.id.lins);
        title = (TextView) findViewById(R.id.title);
        cont = (TextView) findViewById(R.id.cont);
        switchslin = (LinearLayout) findViewById(R.id.switchslin);
        switchs = (Switch) findViewById(R.id.switchs);

        cancels = (TextView) findViewById(R.id.cancels);
        confirms = (TextView) findViewById(R.id.confirms);

        title.setText(titleStr);
        cont.setText(contStr);


        // For type "love" the message is drawn in red, bold, at size 17.
        if(type.equals("love")){
            cont.setTextColor(context.getResources().getColor(R.color.color_red));
            cont.setTextSize(17);
            cont.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if(isSwitc){
            switchslin.setVisibility(View.VISIBLE);
        }else{
            switchslin.setVisibility(View.GONE);
        }

        setCameraDistance();
        // lins starts edge-on at -90 degrees, which matches the start value of the incoming
        // animation when isedit is true, so no jump shows when it becomes visible.
        lins.setRotationY(-90);
    }

    private void setCameraDistance() {
        int distance = 16000;
        // The camera distance is scaled by screen density, e.g. density 2.0 gives 16000 × 2.0 =
        // 32000, so the perspective looks alike across screens; a large distance keeps the Y
        // rotation from stretching the panels.
        float scale = context.getResources().getDisplayMetrics().density * distance;
        lin.setCameraDistance(scale);
        lins.setCameraDistance(scale);
    }

    /**
     * 设置确定取消按钮回调
     */
    public AgreeRefuseDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        // Returns this so the call can be chained; the field is read only when confirm is pressed,
        // so it can also be set after show.
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    /**
     * onPositiveClick receives non-empty trimmed text and the switch state at the moment confirm
     * is pressed.
     */
    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        public void onPositiveClick(String contStr,Boolean isChecked);


    }

}
