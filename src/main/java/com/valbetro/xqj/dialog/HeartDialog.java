/*
 * A confirmation card with two faces, lin and lins, that swap by a 3D flip around the Y axis.
 * initView rotates lins edge-on at -90 degrees. The confirms button sets isedit and flips to the
 * other face. The confirm button passes the trimmed text of contedit to the listener without
 * closing the dialog, while cancel and cancels both dismiss it. initView must run before
 * initEvent, because every listener is attached to a view looked up there.
 */
package com.valbetro.xqj.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbetro.xqj.R;

public class HeartDialog extends Dialog {
    private Context context;


    RelativeLayout rela;
    EditText contedit;


    private TextView cancel;
    private TextView confirm;


    private String con;
    LinearLayout lin;
    LinearLayout lins;
    private TextView conttext;
    private TextView cancels;
    private TextView confirms;
    AnimatorSet mLeftInSet;
    AnimatorSet mRightOutSet;

     /**
      * Picks the flip direction in flipAnimation; the confirms click sets it to true before
      * flipping.
      */
     boolean isedit = false;

    /**
     * con is used only as the hint of the input field.
     */
    public HeartDialog(Context context, String con) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.con = con;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart_dialog);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setCanceledOnTouchOutside(false);

        initView();

        refreshView();

        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        confirms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isedit= true;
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
                if (onClickBottomListener != null) {
                    String con = contedit.getText().toString().trim();

                    // The dialog is not dismissed here; closing it after a confirm is left to the
                    // listener.
                    onClickBottomListener.onPositiveClick(con);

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

    /**
     * The face that is showing is decided by lin's visibility alone: when lin is GONE, lins is
     * treated as the visible face. Each half lasts 500 ms, so a full flip takes one second.
     */
    private void flipAnimation(Integer startDegree,int endDegree) {
        View visibletext;
        final View invisibletext;
        ObjectAnimator finalInvisToVis;
        if (lin.getVisibility() == View.GONE) {
            visibletext = lins;
            invisibletext = lin;
        } else {
            visibletext = lin;
            invisibletext = lins;
        }

        // With isedit true, the shown face turns 0 to 90 degrees and the hidden face comes in from
        // -90 to 0. With isedit false, both signs are reversed, so the card turns the other way.
        ObjectAnimator visToInvis = ObjectAnimator.ofFloat(visibletext, "rotationY", 0f, 90f);
        ObjectAnimator invisToVis = ObjectAnimator.ofFloat(invisibletext, "rotationY", -90f, 0f);
        System.out.println("====isedit===="+isedit);
        if (!isedit ){
             visToInvis = ObjectAnimator.ofFloat(visibletext, "rotationY", 0f, -90f);
             invisToVis = ObjectAnimator.ofFloat(invisibletext, "rotationY", 90f, 0f);

        }
        visToInvis.setDuration(500);
        // Accelerating out and decelerating in makes the two halves join smoothly at the edge-on
        // point.
        visToInvis.setInterpolator(new AccelerateInterpolator());
        invisToVis.setDuration(500);
        invisToVis.setInterpolator(new DecelerateInterpolator());
        finalInvisToVis = invisToVis;
        // The second half starts only after the first ends, when the first face is edge-on and set
        // to GONE, so the two faces are never both visible.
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
     * 初始化界面控件
     */
    private void initView() {


        rela = findViewById(R.id.rela);
        lin = findViewById(R.id.lin);
        contedit = findViewById(R.id.contedit);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);


        contedit.setHint(con);
        lins = findViewById(R.id.lins);
        conttext = findViewById(R.id.conttext);
        cancels = findViewById(R.id.cancels);
        confirms = findViewById(R.id.confirms);
        setCameraDistance();
        // Starts lins edge-on, matching the -90 degree start of the second half when flipping from
        // lin with isedit true.
        lins.setRotationY(-90);
    }

    /**
     * Camera distance scales with screen density so the perspective looks the same on every
     * screen. For example, a density of 3 gives 48000. A large distance keeps the turning face
     * from stretching toward the viewer.
     */
    private void setCameraDistance() {
        int distance = 16000;
        float scale = context.getResources().getDisplayMetrics().density * distance;
        lin.setCameraDistance(scale);
        lins.setCameraDistance(scale);

    }

    public HeartDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public OnClickBottomListener onClickBottomListener;

    /**
     * 刷新界面的显示数据
     */
    private void refreshView() {

    }


    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        public void onPositiveClick(String con);   //点击确定时的回调方法

    }
}
