/*
 * Shows a progress bar that loops while an upload or similar wait runs, using a background thread
 * that ticks the handler every 200 ms. initView starts the first worker thread. dismiss sets
 * isThreadStop, which ends the loop, and a later show starts a fresh worker. The worker also stops
 * itself and dismisses the dialog once its accumulated time passes five minutes.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valbetro.xqj.R;

public class ProgressBarDialog extends Dialog {


    private Context context;
    /*******************底部确定*******************/
    public OnClickBottomListener onClickBottomListener;
    public interface OnClickBottomListener {
        //点击确定
        public void onPositiveClick();
    }
    /*******************控件*******************/
    private TextView cont;
    /**
     * The current worker. Older workers compare themselves to this field and exit when it no
     * longer refers to them.
     */
    Thread thread;
    int progress = 0;
    /**
     * Shared between the UI thread and the worker. Setting it to true makes the worker leave its
     * loop on its next pass.
     */
    Boolean isThreadStop = false;
    private ProgressBar pro;

    public ProgressBarDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progressbar_dialog);
        Window win = this.getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
    }



    @Override
    public void show() {
        super.show();
        // A worker is restarted only if a dismiss stopped the previous one. The first show relies
        // on the thread that initView already started.
        if (isThreadStop && thread != null) {
            isThreadStop = false;
            thread = new Thread(new MyThread());
            thread.start();
        }
        refreshView();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The flag is set after the window is dismissed. The worker sees it within one 200 ms tick
        // and exits.
        isThreadStop=true;
    }

    private void initView() {
        cont=findViewById(R.id.cont);
        pro=findViewById(R.id.pro);
        isThreadStop = false;
        thread = new Thread(new MyThread());
        thread.start();
    }
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Each tick moves the bar one step. The value runs 1 to 10, then resets to 0, so the
            // next tick shows 1 again. A full cycle is about ten ticks, roughly 2 s.
            if (msg.what == 0) {
                progress = progress + 1;
                pro.setProgress(progress);
                if (progress == 10) {
                    progress = 0;
                }
            }
        }
    };
    public class MyThread implements Runnable {

        @Override
        public void run() {
            // 线程运行直到 isThreadStop 为 true
            while (true) {
                try {
                    // Time is counted by ticks, not by the clock. 5*60*1000 = 300000 ms is first
                    // exceeded at 300200, on the 1501st pass.
                    proTime = proTime + 200;
                    if (proTime > 5 * 60 * 1000) {//超时5分钟
                        isThreadStop = true;
                        dismiss();
                    }
                    // The loop exits when stopped, or when show has replaced thread with a newer
                    // worker, so that only one worker drives the bar.
                    if (isThreadStop || thread != Thread.currentThread()) {
                        break;
                    }
                    Thread.sleep(200);
                    // 发送信息告知handler修改相应的 UI 界面
                    System.out.println("=====正在上传======="+proTime+"=="+proTime/1000+"s");
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }
    /**
     * The total elapsed tick time. Nothing resets it when show starts a new worker, so the
     * five-minute limit counts time across all shows of this instance.
     */
    Integer proTime=0;


    /**
     * 刷新布局
     */
    private void refreshView() {

    }
    /**
     * Returns this for chaining. The text click reads the field at click time.
     */
    public ProgressBarDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

}
