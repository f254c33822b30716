/*
 * Shows a form for adding or editing a safety tip: member id, type, content and an on/off status.
 * The JSONObject passed in picks the mode: if it is non-empty the fields are prefilled from it,
 * the type is locked and a PUT carries its id; if it is empty, defaults are filled in and a POST
 * is sent. statusStr holds "1" or "0", set through two toggles. A Handler turns codes 0, 1 and 2
 * into a toast, showing the loading dialog and hiding it. On a "200" code the listener receives
 * the edited object, or an empty one when adding, and the dialog closes.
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
import android.widget.EditText;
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
 * 安全提示添加/编辑弹窗
 */
public class SafetyDialog extends Dialog {

    EditText samemid;
    EditText satype;
    EditText sacont;
    private TextView sasucc;
    private TextView safail;
    private TextView cancel;
    private TextView confirm;

    Handler handler;
    LoadingDialog loading;
    Drawable logincheck,loginchecknos;
    
    /**
     * Must not be null: initView and postDta both call size() on it, and its emptiness decides
     * between editing and adding.
     */
    private JSONObject js;
    /**
     * Defaults to "1"; initView overwrites it through selectStatus from js or with "1".
     */
    String statusStr = "1";


    private Context context;
    public OnClickBottomListener onClickBottomListener;

    public SafetyDialog(Context context, JSONObject js) { //两个参数的构造函数
        super(context, R.style.CustomDialog);
        this.context = context;
        this.js=js;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safety_dialog);
        // 设置宽度为屏宽
        final Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Only cancel or a successful request closes the dialog; touches outside it do not.
        this.setCanceledOnTouchOutside(false);
        initView();

        refreshView();

        initEvent();
    }

    private void initEvent() {

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member id is not validated and may be sent empty.
                String samemid_s = samemid.getText().toString().trim();
                String satype_s = satype.getText().toString().trim();
                String sacont_s = sacont.getText().toString().trim();

                if(!StringUtils.isNOtNullOrEmpty(satype_s)){
                    Toast.makeText(context, "请输入类型", Toast.LENGTH_SHORT).show();
                }else if(!StringUtils.isNOtNullOrEmpty(sacont_s)){
                    Toast.makeText(context, "请输入提示", Toast.LENGTH_SHORT).show();
                }else{
                    // The request is only sent when a listener is set; without one, confirm does
                    // nothing after validation passes.
                    if (onClickBottomListener != null) {
                        handler.sendEmptyMessage(1);
                        postDta(samemid_s,satype_s,sacont_s,statusStr);
                    }
                }


            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sasucc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" is the enabled option and "0" the disabled one; the string is sent as
                // "status".
                selectStatus("1");
            }
        });
        safail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStatus("0");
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

        samemid = (EditText) findViewById(R.id.samemid);
        satype = (EditText) findViewById(R.id.satype);
        sacont = (EditText) findViewById(R.id.sacont);
        sasucc = (TextView) findViewById(R.id.sasucc);
        safail = (TextView) findViewById(R.id.safail);
        cancel = (TextView) findViewById(R.id.cancel);
        confirm = (TextView) findViewById(R.id.confirm);

        // Message codes: 0 toasts msg.obj, 1 shows the loading dialog, 2 hides it.
        handler = new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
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


        // loading and the icons are set before the prefill below, which calls selectStatus and
        // needs the icons.
        loading = new LoadingDialog(context);
        logincheck = ContextCompat.getDrawable(context, R.mipmap.logincheck);
        loginchecknos = ContextCompat.getDrawable(context, R.mipmap.loginchecknos);

        // A non-empty js means editing an existing tip; an empty one means adding a new tip.
        if(js.size()>0){
            samemid.setText(js.getString("memberid"));
            satype.setText(js.getString("type"));
            sacont.setText(js.getString("cont"));
            // In edit mode js must hold "status", because selectStatus calls equals on the value
            // it receives.
            selectStatus(js.getString("status"));
            // The type cannot be changed while editing; postDta still sends the prefilled value.
            satype.setEnabled(false);
        }else{
            // Defaults for a new tip, with the status set to "1".
            satype.setText("MEMTIPS");
            sacont.setText("【安全提示】");
            selectStatus("1");
        }

    }

    /**
     * 选择状态
     */
    public void selectStatus(String Status){
        // Both toggles are reset first; a value other than "1" or "0" leaves both unselected but
        // is still stored in statusStr.
        sasucc.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null); // 设置左图标
        safail.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null); // 设置左图标

        if(Status.equals("1")){
            sasucc.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null); // 设置左图标
        }else if(Status.equals("0")){
            safail.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null); // 设置左图标
        }
        statusStr = Status;
    }
    private void refreshView() {

    }

    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        public void onPositiveClick(JSONObject js);

    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SafetyDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }



    /**
     * Builds one body for both modes; js decides the route. Editing adds js's "id" and sends a
     * PUT, adding sends a POST, and both callbacks follow the same success and failure steps.
     */
    public void postDta(String memid,String type,String cont,String status){
        Map<String, Object> map = new HashMap<>();
        map.put("memberid",memid);
        map.put("type",type);
        map.put("cont",cont);
        map.put("status",status);
        // Stays empty; it is what the listener receives after a successful add.
        JSONObject js1 = new JSONObject();
        if(js.size()>0){//编辑
            // The id comes from js as a string, whatever type it had in js.
            map.put("id",js.getString("id"));
            OkhttpUtils.getInstance(context).PUTJSON("http://api.example:9803/camel/modules/chattips/edit", map, new HttpCallBack<String>() {
                @Override
                public void onSuccess(Object tag, String result) {
                    handler.sendEmptyMessage(2);
                    LogUtils.e("========CheckAuthenURL===="+result);
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // Success requires a "code" key whose string form is "200"; a numeric 200 also
                    // passes, because getString converts it.
                    if (jsonObject.containsKey("code")&&jsonObject.getString("code").equals("200")) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj="操作成功！";
                        handler.sendMessage(msg);
                        if (onClickBottomListener != null) {
                            // Writes the sent values back into the same js object passed to the
                            // constructor, so the caller's object shows the edit before
                            // onPositiveClick runs.
                            js.put("memberid",memid);
                            js.put("type",type);
                            js.put("cont",cont);
                            js.put("status",status);
                            onClickBottomListener.onPositiveClick(js);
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
                    // Hides the loading dialog before the failure toast.
                    handler.sendEmptyMessage(2);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj="请求失败，请稍后再试！";
                    handler.sendMessage(msg);
                }
            });

        }else{//添加
            OkhttpUtils.getInstance(context).PostJSON("http://api.example:9803/camel/modules/chattips/add", map, new HttpCallBack<String>() {
                @Override
                public void onSuccess(Object tag, String result) {
                    handler.sendEmptyMessage(2);
                    LogUtils.e("========CheckAuthenURL===="+result);
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if (jsonObject.containsKey("code")&&jsonObject.getString("code").equals("200")) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj="操作成功！";
                        handler.sendMessage(msg);
                        if (onClickBottomListener != null) {
                            // An add returns no record to the caller, only the empty js1.
                            onClickBottomListener.onPositiveClick(js1);
                        }
                        dismiss();
                    }else{
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj=jsonObject.getString("message");
                        handler.sendMessage(msg);
                    }

                }

                @Override
                public void onFail(Object tag, String result) {
                    // Same failure handling as the edit path: hide the loading dialog, then a
                    // generic toast.
                    handler.sendEmptyMessage(2);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj="请求失败，请稍后再试！";
                    handler.sendMessage(msg);
                }
            });
        }
    }
}
