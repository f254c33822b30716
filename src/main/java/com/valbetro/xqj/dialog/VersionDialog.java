/*
 * Update prompt that shows the installed and offered version numbers with optional HTML release
 * notes, then downloads and installs the new APK. Confirm empties the app's external Downloads
 * directory and downloads to xqj.apk there while a progress bar tracks the percentage. On success
 * it launches the system package installer on that file. Download callbacks reach the UI only
 * through Handler messages (0 failure, 1 success toast, 2 progress), and the latest percentage
 * travels through the shared pross field. When isforce is 1 the close icon is hidden, and the back
 * key needs a second press within two seconds, which calls MyApplication.finishActivity and
 * dismisses.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.HttpCallBacks;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.ApkVersionUtils;
import com.valbetro.xqj.utils.StringUtils;

import java.io.File;

public class VersionDialog extends Dialog {

    private TextView newver, oldver, up, cont, confirm, progress_text;
    private Context context;
    ImageView cancel;
    ProgressBar progress;
    /**
     * 1 marks a forced update; any other value leaves the close icon and a plain back-key dismiss.
     */
    Long isforce=0L;
    private String url,v,con;
    public OnClickBottomListener onClickBottomListener;
    /**
     * Latest download percentage, written by onprogress and read later by the Handler's case 2.
     */
    int pross=0;
    public VersionDialog(Context context,String v,String con, String url,Long isforce) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.v=v;
        // Replaces a loopback host prefix with the reachable API host, since a loopback address
        // would point at the device itself. url must be non-null here.
        this.url=url.replace("http://127.0.0.1:9803","http://api.example:9803");
        this.con=con;

        this.isforce=isforce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_dialog);
        Window win = this.getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts only when a listener has been set; the listener itself is
                // not called here.
                if (onClickBottomListener != null) {
                    getApk(url);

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
        oldver = (TextView) findViewById(R.id.version_old);
        newver = (TextView) findViewById(R.id.version_new);
        up = (TextView) findViewById(R.id.version_up);
        cont = (TextView) findViewById(R.id.version_up_cont);
        confirm = (TextView) findViewById(R.id.confirm);
        progress = (ProgressBar) findViewById(R.id.progress);
        progress_text = (TextView) findViewById(R.id.progress_text);
        cancel = (ImageView) findViewById(R.id.cancel);
        progress.setVisibility(View.GONE);
        progress_text.setVisibility(View.GONE);

        oldver.setText("当前版本：V " + ApkVersionUtils.getVerName(context));
        newver.setText("发现新版本：V" + v);
        // Null or empty notes hide both the heading and the notes body.
        if (StringUtils.isNOtNullOrEmpty(con)) {
            // API 24 and later use the flag-taking fromHtml; older releases only have the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cont.setText(Html.fromHtml(con, Html.FROM_HTML_MODE_COMPACT));
            } else {
                cont.setText(Html.fromHtml(con));
            }
        } else {
            up.setVisibility(View.GONE);
            cont.setVisibility(View.GONE);
        }
        // In a forced update the close icon is removed, so only the confirm button and the
        // back-key rule remain.
        if(isforce==1){
            cancel.setVisibility(View.GONE);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // On failure the confirm button comes back so the user can retry, and the
                    // progress views are hidden.
                    confirm.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    progress_text.setVisibility(View.GONE);
                    Toast.makeText(context, "下载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText( context, "下载成功，正在安装！", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // pross is read when the message is handled, so several quick updates may show
                    // only the newest value.
                    progress.setProgress(pross);
                    progress_text.setText("下载进度："+pross+"%");
                    break;
            }
        }
    };


    public void getApk(String url) {
        // App-specific external directory; it is null when shared storage is unavailable.
        File downloadDir=context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

       System.out.println("==downloadDir====="+downloadDir);
        System.out.println("==url====="+url);
        // 清理下载目录中的旧文件
        if (downloadDir != null) {
            // Only plain files are deleted, not subdirectories, so an earlier xqj.apk or a partial
            // download is gone before the new write.
            if (downloadDir.exists() && downloadDir.isDirectory()){
                File[] downloadFiles = downloadDir.listFiles();
                if (downloadFiles!=null){
                    for (int i = 0; i < downloadFiles.length ; i++) {
                    System.out.println("==file====="+downloadFiles[i]);
                        File file= downloadFiles[i];
                        if (file != null && file.exists() && file.isFile()) {
                            file.delete();
                        }

                    }
                }
            }

        }


        String APKFile = downloadDir + "/" + "xqj.apk";
        System.out.println("==APKFile====="+APKFile);

        // Hiding confirm while the progress views show keeps a second tap from starting another
        // download.
        confirm.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        progress_text.setVisibility(View.VISIBLE);
        OkhttpUtils.getInstance(context).downAsynFileProgress(url, APKFile, new HttpCallBacks<String>() {
            @Override
            public void onSuccess(Object tag, String strs) {
                handler.sendEmptyMessage(1);
                // The installer is launched straight from the download's success callback.
                installAPKByFile(new File(APKFile));
            }

            @Override
            public void onprogress(Object tag, int pross) {
                // Qualified with VersionDialog.this because the parameter has the same name as the
                // field.
                VersionDialog.this.pross=pross;
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFail(Object tag, String error) {
                handler.sendEmptyMessage(0);
            }
        });

    }
    private void installAPKByFile(File file) {
        System.out.println("======file======" + file);
        System.out.println("======file======" + Build.VERSION.SDK_INT+"====24");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context,
                    "com.valbetro.xqj.fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Returns this so the setter can be chained onto the constructor.
     */
    public VersionDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so Dialog's default cancel never runs. In a forced update,
        // a first press at t=10000 ms with clickTime 0 differs by more than 2000 and shows the
        // hint, setting clickTime to 10000. A second press at 11500 differs by 1500 and finishes.
        // Without a forced update, back simply dismisses.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            if (isforce == 1) {

                if (System.currentTimeMillis() - clickTime > 2000) {
                    Toast.makeText(context, "再按一次退出！", Toast.LENGTH_SHORT).show();
                    clickTime = System.currentTimeMillis();
                } else {
                    MyApplication.finishActivity();
                    dismiss();
                }
            } else {
                dismiss();
            }


            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Starting at 0 means the first back press always shows the hint, since the current time is
     * far beyond 2000 ms.
     */
    private long clickTime = 0;

    public interface OnClickBottomListener {
        void onPositiveClick();

    }

    private void refreshView() {

    }
}
