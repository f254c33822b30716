/*
 * Shows a two-faced confirmation card for the action chosen by type ("enlist", "love" or "hond").
 * Tapping confirms flips the card from one face to the other with a two-stage rotation. After
 * that, confirm reads the content field and passes non-empty trimmed text to the listener, or
 * toasts when the text is empty. cancel and cancels both dismiss the dialog. The listener is not
 * called from anywhere else, and the dialog does not close itself after calling it.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.StringUtils;

public class EnlistDialog extends Dialog {

    private Context context;
    private TextView cancel;
    private TextView confirm;
    private TextView cancels;
    private TextView confirms;
    RelativeLayout rela;
    LinearLayout lin;
    LinearLayout lins;
    AnimatorSet mRightOutSet;
    AnimatorSet mLeftInSet;
    EditText contedit;
    private TextView conttext;
    private TextView conttips;
    public OnClickBottomListener onClickBottomListener;
    /**
     * Starts false and is set to true by the confirms tap before each flip; it chooses the flip
     * direction.
     */
    boolean isedit = false;
    /**
     * Shown as the hint of the content field, not as its text.
     */
    private String con;
    private String type;

    public EnlistDialog(Context context,String type, String con) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.con = con;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enlist_dialog);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();

    }

    private void initEvent() {
        confirms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isedit = true;
                // isedit is set first because flipAnimation reads it to choose the rotation
                // direction.
                flipAnimation(0,90);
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
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, neither the listener call nor the empty-text toast
                // happens.
                if (onClickBottomListener != null) {
                    String str= contedit.getText().toString().trim();
                   if(StringUtils.isNOtNullOrEmpty(str)) {
                       onClickBottomListener.onPositiveClick(str);
                   }else {
                       Toast.makeText(context,"没有表白内容哦！",Toast.LENGTH_SHORT).show();
                   }
                }
            }
        });
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("======lin====");
            }
        });
        lins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("======lins====");
            }
        });
    }
    private void flipAnimation(Integer start,int teo) {

        LinearLayout invisibletext = lins;
        LinearLayout visibletext = lin;

        // The face now GONE is the incoming one. If lin is hidden, lins is showing, so the roles
        // swap and repeated flips alternate faces.
        if (lin.getVisibility() == View.GONE) {
            invisibletext = lin;
            visibletext = lins;
        }

        // First part is piece one and second part is piece two
        ObjectAnimator animationP1 = ObjectAnimator.ofFloat(visibletext, "rotationY", 0.0f, 90.0f);
        ObjectAnimator animationP2 = ObjectAnimator.ofFloat(invisibletext, "rotationY", -90.0f, 0.0f);

        System.out.println("====isedit===="+isedit);
        // With isedit false the angles are mirrored (0 to -90 out, 90 to 0 in), so the card turns
        // the opposite way.
        if(!isedit){
            animationP1 = ObjectAnimator.ofFloat(visibletext, "rotationY", 0.0f, -90.0f);
            animationP2 = ObjectAnimator.ofFloat(invisibletext, "rotationY", 90.0f, 0.0f);
        }

        // Each half lasts 500 ms. The out-half speeds up and the in-half slows down, so the
        // edge-on midpoint looks like one continuous turn of about a second.
        animationP1.setDuration(500);
        animationP1.setInterpolator(new AccelerateInterpolator());
        animationP2.setDuration(500);
        animationP2.setInterpolator(new DecelerateInterpolator());

        // visibletext and invisibletext are reassigned above, so final copies are needed for the
        // anonymous listener to capture them.
        ObjectAnimator finalInvisToVis = animationP2;
        LinearLayout finalVisibletext = visibletext;
        LinearLayout finalInvisibletext = invisibletext;
        animationP1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At this point the outgoing face is edge-on at ±90°, so hiding it and starting
                // the incoming half looks seamless.
                finalVisibletext.setVisibility(View.GONE);
                finalInvisToVis.start();
                finalInvisibletext.setVisibility(View.VISIBLE);
            }
        });

        animationP1.start();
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
        rela = findViewById(R.id.rela);
        lin = findViewById(R.id.lin);
        contedit = findViewById(R.id.contedit);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);
        contedit.setHint(con);
        lins = findViewById(R.id.lins);
        conttext = findViewById(R.id.conttext);
        conttips = findViewById(R.id.conttips);
        cancels = findViewById(R.id.cancels);
        confirms = findViewById(R.id.confirms);

        // Set the initial camera distance
        setCameraDistance();
        // Flip the item second back so it is not initially shown
        lins.setRotationY(-90);
        // type must be non-null. An unknown value leaves conttext and conttips with the layout's
        // text.
        if(type.equals("enlist")){
            conttext.setText("是否应征TA？");
            conttips.setText("* 最多同时应征5人，应征前请先了解对方资料；\n* 请真诚对待，否则账户将会受限！");
        }else if(type.equals("love")){
            conttext.setText("是否恋爱TA？");
            conttips.setText("* 进入恋爱阶段，其他应征将自动取消！\n* 恋爱过程中将暂停您的应征功能。");
            // Only "love" restyles the tips: red colour, 17sp and bold.
            conttips.setTextColor(context.getResources().getColor(R.color.color_red));
            conttips.setTextSize(17);
            conttips.setTypeface(Typeface.DEFAULT_BOLD);
        }else if(type.equals("hond")){
            conttext.setText("是否牵手TA？");
            conttips.setText("* 牵手前请先和对方见一见！\n* 牵手过程中将暂停您的应征功能。");
        }

    }

    private void setCameraDistance() {
        // The value is scaled by screen density, so, for example, density 3.0 gives a camera
        // distance of 48000. A far camera keeps perspective mild during rotationY, so the face
        // does not seem to bulge toward the viewer mid-flip.
        int distance = 16000;
        float scale = context.getResources().getDisplayMetrics().density * distance;
        lin.setCameraDistance(scale);
        lins.setCameraDistance(scale);
    }


    /**
     * Returns this so construction and listener setup can be chained.
     */
    public EnlistDialog setOnClickBottomListener(EnlistDialog.OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private void refreshView() {

    }

    public interface OnClickBottomListener {

        void onPositiveClick(String text);
    }

}
