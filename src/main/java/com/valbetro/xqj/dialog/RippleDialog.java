/*
 * Shows a full-width waiting dialog that loops a frame animation loaded into its image view. The
 * animation is started when the dialog is created and on each show, and stopped on dismiss.
 * setOnClickBottomListener stores a listener and returns the dialog for chaining.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valbetro.xqj.R;

/**
 * 自定义水波纹动画等待框
 */
public class RippleDialog extends Dialog {

    private ImageView ripple_img;
    AnimationDrawable animationDrawable;

    private Context context;
    public OnClickBottomListener onClickBottomListener;

    public RippleDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ripple_dialog);
        // 设置宽度为屏宽
        final Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Touching outside does not close it, so the caller must dismiss it.
        this.setCanceledOnTouchOutside(false);
        initView();

        refreshView();

        initEvent();
    }

    private void refreshView() {

        // animationDrawable is assigned in initView, so this must run after it. On the first show
        // onCreate and show both call start; AnimationDrawable.start has no effect while the
        // animation is already running.
        animationDrawable.start();
    }

    private void initEvent() {


    }

    @Override
    public void show() {
        super.show();

        refreshView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the frame loop after the window is hidden.
        animationDrawable.stop();
    }


    private void initView() {
        ripple_img = (ImageView) findViewById(R.id.ripple_img);
        ripple_img.setImageResource(R.drawable.ripple_animation);	//把动画资源文件设置为imageview的图片;
        // The cast requires ripple_animation to produce an AnimationDrawable; any other drawable
        // type throws ClassCastException here.
        animationDrawable = (AnimationDrawable) ripple_img.getDrawable();	//通过imageview获取到AnimationDrawable对象；

    }




    public interface OnClickBottomListener {
        /**
         * 确定事件
         */
        public void onPositiveClick();

        /**
         * 取消事件
         */
        public void onNegtiveClick();
    }

    public RippleDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
