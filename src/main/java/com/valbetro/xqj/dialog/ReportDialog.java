/*
 * Shows a full-width dialog for reviewing a report. The reviewer picks an outcome with two
 * toggles, types a reply and sets a switch; confirm then posts these with the report id. statusStr
 * holds the chosen outcome and isrecover mirrors the switch as 1 or 0, and both are read only when
 * the request body is built. A Handler turns message codes 0, 1 and 2 into a toast, showing the
 * loading dialog and hiding it, and the HTTP callbacks drive the UI through it. On a "200" code
 * the listener gets the reply and status and the dialog closes; otherwise the server's message or
 * a generic failure toast is shown.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报审核弹窗
 */
public class ReportDialog extends Dialog {

    /**
     * Outcome toggles; the left icon marks which one is selected, and selectStatus keeps at most
     * one marked.
     */
    private TextView succ;
    private TextView fail;
    private TextView cancel;
    private TextView confirm;
    Switch swith;
    EditText edit;
    Handler handler;
    LoadingDialog loading;
    Drawable logincheck,loginchecknos;
    /**
     * Starts at 1 to agree with the switch being set checked in initView; the switch listener then
     * keeps it at 1 or 0.
     */
    Integer isrecover =1;
    /**
     * Empty until an outcome is tapped, and confirm refuses to submit while it is empty.
     */
    String statusStr = "";

    private String id;


    private Context context;
    public OnClickBottomListener onClickBottomListener;

    /**
     * The id is only stored here and sent as the "id" field of the request; views are built later
     * in onCreate.
     */
    public ReportDialog(Context context,String id) { //两个参数的构造函数
        super(context, R.style.CustomDialog);
        this.context = context;
        this.id=id;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_dialog);
        // 设置宽度为屏宽
        final Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Only cancel or a successful request closes the dialog; touches outside it do not.
        this.setCanceledOnTouchOutside(false);
        // initView must run before initEvent, because initEvent attaches listeners to the views
        // that initView looks up.
        initView();

        refreshView();

        initEvent();
    }

    private void initEvent() {

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a reply of only spaces counts as empty.
                String edit_s = edit.getText().toString().trim();
                // The status is checked before the reply, so only the first missing input is
                // reported.
                if(!StringUtils.isNOtNullOrEmpty(statusStr)){
                    Toast.makeText(context, "请选择状态！", Toast.LENGTH_SHORT).show();
                }else if(!StringUtils.isNOtNullOrEmpty(edit_s)){
                    Toast.makeText(context, "请输入回复！", Toast.LENGTH_SHORT).show();
                }else {
                    // Shows the loading dialog before the request; both HTTP callbacks send code 2
                    // to hide it again.
                    handler.sendEmptyMessage(1);
                    UpStatus(edit_s);
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        succ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2" marks the success outcome and "3" the failure outcome; the string is sent
                // unchanged as "status".
                selectStatus("2");
            }
        });
        fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStatus("3");
            }
        });

    }

    @Override
    public void show() {
        super.show();

        // refreshView has an empty body, so show only displays the dialog.
        refreshView();
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }


    private void initView() {

        succ = findViewById(R.id.rep_succ);
        fail = findViewById(R.id.rep_fail);
        swith = findViewById(R.id.swith);
        edit = findViewById(R.id.edit);
        cancel = (TextView) findViewById(R.id.cancel);
        confirm = (TextView) findViewById(R.id.confirm);
        swith.setChecked(true);

        // Message codes: 0 toasts msg.obj, 1 shows the loading dialog, 2 hides it.
        handler = new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        // Appending "" turns a null obj into the text "null" instead of failing.
                        Toast.makeText(context, msg.obj+"",Toast.LENGTH_SHORT).show();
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


        // Created after the handler but still before any click can send code 1 or 2 to it.
        loading = new LoadingDialog(context);
        logincheck = ContextCompat.getDrawable(context, R.mipmap.logincheck);
        loginchecknos = ContextCompat.getDrawable(context, R.mipmap.loginchecknos);

        swith.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                System.out.println("====swith=="+isChecked);
                if(isChecked){
                    isrecover = 1;
                }else {
                    isrecover = 0;
                }

            }
        });
    }

    /**
     * 选择状态
     */
    public void selectStatus(String Status){
        // Both toggles are reset first; a value other than "2" or "3" leaves both unselected but
        // is still stored in statusStr.
        succ.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null); // 设置左图标
        fail.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null); // 设置左图标

        if(Status.equals("2")){
            succ.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null); // 设置左图标
        }else if(Status.equals("3")){
            fail.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null); // 设置左图标
        }
        statusStr = Status;
    }
    private void refreshView() {

    }

    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        public void onPositiveClick(String reply,String status);

    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ReportDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }



    public void UpStatus(String reply){

        // Request body: report id, the reply as "recover", the switch value as "isrecover" (1 or
        // 0) and the chosen status.
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        map.put("recover",reply);
        map.put("isrecover",isrecover);
        map.put("status",statusStr);
        System.out.println("==map==="+map);
        OkhttpUtils.getInstance(context).PostJSON("http://api.example:9803/camel/business/report/check", map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String result) {
                handler.sendEmptyMessage(2);
                LogUtils.e("========UpStatusURL===="+result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                // Success requires a "code" key whose string form is "200"; a numeric 200 also
                // passes, because getString converts it.
                if (jsonObject.containsKey("code")&&jsonObject.getString("code").equals("200")) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj="操作成功！";
                    handler.sendMessage(msg);
                    if (onClickBottomListener != null) {
                        // The listener runs before dismiss, while the dialog is still showing.
                        onClickBottomListener.onPositiveClick(reply,statusStr);
                    }
                    dismiss();
                }else{
                    Message msg = new Message();
                    msg.what = 0;
                    // Shows the server's "message"; if that key is missing, the toast reads
                    // "null".
                    msg.obj=jsonObject.getString("message");
                    handler.sendMessage(msg);
                }

            }

            @Override
            public void onFail(Object tag, String result) {
                // Hides the loading dialog before the failure toast, the same order as in
                // onSuccess.
                handler.sendEmptyMessage(2);
                Message msg = new Message();
                msg.what = 0;
                msg.obj="请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }
}
