/*
 * Lets a reviewer set the review status of one photo, given by id, and an optional remark, then
 * sends it to the server. The constructor's status and cont preset the selection and the text
 * field. After that, selectStatus keeps statusStr as the current choice. Confirm validates the
 * input, shows a loading dialog and calls UpStatus. The HTTP callbacks talk to the UI through the
 * handler, which toasts results and hides the loading dialog. The listener and dismiss run only
 * after a server reply with code "200".
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PhotoDialog extends Dialog {


    private Context context;
    /**
     * The live selection that validation and the request use. status holds only the constructor's
     * initial value.
     */
    String statusStr="";
    String status="",cont="",id="";
    /*******************底部确定*******************/
    public OnClickBottomListener onClickBottomListener;
    public interface OnClickBottomListener {
        public void onPositiveClick(String cont,String statusStr);
    }
    /*******************控件*******************/
    private TextView cancel,confirm;
    private TextView nor,de;
    EditText edit;
    Drawable logincheck, loginchecknos;
    LoadingDialog loading;

    /**
     * id identifies the photo in the request. status preselects "1" or "0", and cont pre-fills the
     * remark field when it passes StringUtils.isNOtNullOrEmpty.
     */
    public PhotoDialog(Context context, String id,String status,String cont) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.id = id;
        this.status = status;
        this.cont = cont;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_dialog);
        Window win = this.getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarkStr = edit.getText().toString().trim();
                // The checks run in order: a status must be chosen first, and a remark is required
                // only for status "0". For example, status "1" with an empty remark is sent, while
                // "0" with an empty remark shows the remark toast.
                if (!StringUtils.isNOtNullOrEmpty(statusStr)) {
                    Toast.makeText(context, "请选择状态！", Toast.LENGTH_SHORT).show();
                } else if (statusStr.equals("0") && !StringUtils.isNOtNullOrEmpty(remarkStr)) {
                    Toast.makeText(context, "请输入备注！", Toast.LENGTH_SHORT).show();
                } else {
                    // The loading dialog is shown before the request starts; both callbacks send
                    // message 2 to hide it again.
                    handler.sendEmptyMessage(1);
                    UpStatus(remarkStr);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        nor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStatus("1");
            }
        });
        de.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStatus("0");
            }
        });
    }
    /**
     * Message codes: 0 toasts msg.obj as text, 1 shows the loading dialog, and 2 dismisses it.
     * Routing through this handler runs those UI calls on the thread that built the dialog.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(context, msg.obj+"", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    loading.show();
                    break;
                case 2:
                    loading.dismiss();
                    break;
            }
        }
    };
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
        nor=findViewById(R.id.photo_nor);
        de=findViewById(R.id.photo_de);
        edit=findViewById(R.id.edit);
        cancel=findViewById(R.id.cancel);
        confirm=findViewById(R.id.confirm);
        // loading is created here in onCreate, so handler messages 1 and 2 are valid only after
        // the dialog has been created.
        loading=new LoadingDialog(context);
        logincheck = ContextCompat.getDrawable(context, R.mipmap.logincheck);
        loginchecknos = ContextCompat.getDrawable(context, R.mipmap.loginchecknos);
        if (StringUtils.isNOtNullOrEmpty(cont)){
            edit.setText(cont);
        }
        selectStatus(status);
    }
    /**
     * Clears both check icons and then sets the one matching status. Any value is stored in
     * statusStr, but only "1" or "0" show a checked option.
     */
    public void selectStatus(String status) {
        nor.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        de.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        if (status.equals("1")) {
            nor.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        } else if (status.equals("0")) {
            de.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }
        statusStr = status;
    }

    /**
     * 刷新布局
     */
    private void refreshView() {

    }
    public PhotoDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
    //修改审核状态
    public void UpStatus(String remark) {
        // The body carries the photo id, the trimmed remark and the current statusStr, all sent as
        // strings.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("remark", remark);
        map.put("status", statusStr);
        System.out.println("==map===" + map);
        OkhttpUtils.getInstance(context).PUTJSON("http://api.example:9803/camel/business/photo/check", map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String json) {
                handler.sendEmptyMessage(2);
                // 请求成功解析数据
                LogUtils.e("========UpStatusURL====" + json);
                JSONObject json1 = JSONObject.parseObject(json);
                // Success requires a "code" key whose string value is "200". Any other reply
                // toasts the server's "message" field and keeps the dialog open so the user can
                // retry.
                if (json1.containsKey("code") && json1.getString("code").equals("200")) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "操作成功！";
                    handler.sendMessage(message);
                    // The listener receives the same trimmed remark and status that were sent, so
                    // the caller can update its view without refetching.
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onPositiveClick(remark,statusStr);
                    }
                    dismiss();
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = json1.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String json) {
                // 请求失败
                handler.sendEmptyMessage(2);
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }
}
