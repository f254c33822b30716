/*
 * Shows a signature pad in a full-width dialog and hands the drawn bitmap to a listener. Confirm
 * reads the pad's bitmap and passes it on only when the pad is not blank. Cancel clears the pad
 * while keeping the dialog open, and the back image closes it. The dialog does not close itself
 * after confirm, so the listener decides what happens next.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;
import com.valbetro.xqj.view.webbottom.SignatureView;

import java.io.FileOutputStream;
import java.io.IOException;

public class SiganDialog extends Dialog {
    private Context context;
    private TextView cancel,confirm;
    ImageView back;
    SignatureView signacont;
    JSONObject json;
    public interface OnClickBottomListener {
        void onPositiveClick(Bitmap bitmap);
    }

    public OnClickBottomListener onClickBottomListener;
    public SiganDialog(Context context, JSONObject json) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.json = json;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sigan_dialog);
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
                // With no listener set, confirm does nothing at all, not even the blank check.
                if (onClickBottomListener!= null) {
                    // The bitmap is read before the blank test, so it is fetched even when the
                    // toast path follows.
                    Bitmap sss = signacont.getSignatureBitmap();
                    if(signacont.isBlank()) {
                        Toast.makeText(context, "请先签名！", Toast.LENGTH_SHORT).show();
                    }else {
                        System.out.println("====="+"sss"+"===="+sss);
                        onClickBottomListener.onPositiveClick(sss);
                    }
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the drawing only; the dialog stays open for a new signature.
                signacont.clear();
            }
        });
    }
    private void saveSignature(Bitmap signatureBitmap) {
        String filePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)  + "/signature.png";
        System.out.println("===="+"filePath"+"======"+filePath);
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            Toast.makeText(context, "签名已保存：" + filePath, Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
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
     * Must run in onCreate after setContentView, since findViewById searches the content set
     * there.
     */
    private void initView() {
        back = findViewById(R.id.sigan_back);
        signacont = findViewById(R.id.sigan_cont);
        cancel = findViewById(R.id.sigan_cancel);
        confirm = findViewById(R.id.sigan_confirm);
    }

    /**
     * Returns this so the listener can be set in the same chain that builds the dialog.
     */
    public SiganDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private void refreshView() {
    }
}
