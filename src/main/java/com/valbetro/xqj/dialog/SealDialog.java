/*
 * A status-update dialog: the user picks one of four status options and a remark, and the dialog
 * sends both with memid to the member status endpoint. initView looks up the views, loads the
 * check and no-check marks, and wires the option taps. Those taps go to setselectStatus and
 * setselectRemark, which move the mark and, for remarks, copy the text into the edit box. Confirm
 * validates, shows loading and calls UpStatus. The request callbacks report back through the
 * handler's message codes, and a successful response notifies the listener and closes the dialog.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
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

/**
 * 设置状态
 */
public class SealDialog extends Dialog {
    private Context context;
    /**
     * Checked and unchecked marks, set as the left drawable of each option to show which one is
     * chosen. Both are loaded in initView, so the setselect methods need onCreate to have run
     * first.
     */
    Drawable logincheck,loginchecknos;
    EditText edit;
    LoadingDialog loading;
    /**
     * Shown in the remark view when the dialog is built. The confirm handler reads the edit box
     * instead, through a local variable of the same name.
     */
    String remarkStr;
    /**
     * Sent as the id field of the update request.
     */
    String memid;
    private TextView status01,status1,status2,status3,remark,remark1,remark2,remark3,cancel,confirm;
    public OnClickBottomListener onClickBottomListener;
    /**
     * The chosen status. 0 means nothing is chosen and blocks confirm; the option taps set -1, 1,
     * 2 or 3.
     */
    Integer selectStatus = 0;

    // 0: show toast, 1: show loading, 2: hide loading
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Handler uses the no-argument constructor, so it runs on the looper of the thread
            // that constructs the dialog. Cases 1 and 2 rely on loading, which initView creates.
            switch (msg.what){
                case 0:
                    // msg.obj is concatenated with an empty string, so a null obj shows as the
                    // text null.
                    Toast.makeText(SealDialog.this.context, msg.obj+"", Toast.LENGTH_SHORT).show();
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
    /**
     * Only stores the arguments. Views are looked up later in onCreate, so calling the setselect
     * methods before the dialog is first shown would find null views.
     */
    public SealDialog(Context context,String remarkStr,String memid) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.remarkStr = remarkStr;
        this.memid = memid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seal_dialog);
        // Full width, with height taken from the content. Touches outside do not close it, so it
        // ends through cancel, a successful update or the back key.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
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
                // Reads the edit box, which setselectRemark fills with the tapped remark's text
                // and which the user may still change.
                String remarkStr = edit.getText().toString().trim();
                // The checks run in order: status first, then a non-empty remark. For example,
                // status 2 with a remark of only spaces trims to empty and gets the second toast.
                if (selectStatus==0) {
                    Toast.makeText(context, "请选择状态！", Toast.LENGTH_SHORT).show();
                }else if(!StringUtils.isNOtNullOrEmpty(remarkStr)) {
                    Toast.makeText(context, "请选择或输入提示！", Toast.LENGTH_SHORT).show();
                } else {
                    // Loading is shown before the request, and both request callbacks hide it
                    // through message 2.
                    handler.sendEmptyMessage(1);
                    //更新状态
                    UpStatus(selectStatus+"",remarkStr);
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
        remark = findViewById(R.id.remark);
        status01 = findViewById(R.id.status01);
        status1 = findViewById(R.id.status1);
        status2 = findViewById(R.id.status2);
        status3 = findViewById(R.id.status3);

        remark1 = findViewById(R.id.remark1);
        remark2 = findViewById(R.id.remark2);
        remark3 = findViewById(R.id.remark3);
        edit = findViewById(R.id.edit);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);

        loading = new LoadingDialog(context);
        if(StringUtils.isNOtNullOrEmpty(remarkStr)) {
            remark.setText(remarkStr);
        }

        logincheck = ContextCompat.getDrawable(context, R.mipmap.logincheck);
        loginchecknos = ContextCompat.getDrawable(context, R.mipmap.loginchecknos);
        // This option stores -1, not 0, so it passes the zero check on confirm and is sent as the
        // string -1.
        status01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setselectStatus(-1);
            }
        });
        status1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setselectStatus(1);
            }
        });
        status2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setselectStatus(2);
            }
        });
        status3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setselectStatus(3);
            }
        });
        remark1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setselectRemark(1,remark1.getText().toString());
            }
        });
        remark2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setselectRemark(2,remark2.getText().toString());
            }
        });
        remark3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setselectRemark(3,remark3.getText().toString());
            }
        });
    }

    public void setselectStatus(Integer selectStatus0){
        // Clears all four marks first so that at most one shows. A value outside -1, 1, 2 and 3 is
        // still stored but leaves every option unchecked.
        status01.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        status1.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        status2.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        status3.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);

        selectStatus = selectStatus0;
        if (selectStatus0==-1) {
            status01.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }else if (selectStatus0==1) {
            status1.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }else if (selectStatus0==2) {
            status2.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }else if (selectStatus0==3) {
            status3.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }
    }
    public void setselectRemark(Integer selectStatus0,String cont){
        // The remark choice is not stored on its own. Only the marks and the edit box change, so
        // the remark submitted is whatever the edit box holds at confirm.
        remark1.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        remark2.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        remark3.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        if (selectStatus0==1) {
            remark1.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }else if (selectStatus0==2) {
            remark2.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }else if (selectStatus0==3) {
            remark3.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }
        edit.setText(cont);
    }

    public SealDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**更新状态**/
    public void UpStatus(String status,String remark){
        Map<String, String> map = new HashMap<>();
        map.put("id", memid);
        map.put("status", status);
        map.put("remark", remark);
        System.out.println("==map==="+map);
        // Posts a map with id, status and remark. Each callback starts by sending message 2 so
        // loading is hidden on both paths.
        OkhttpUtils.getInstance(context).Post("http://api.example:9803/camel/business/member/upStatus", map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag,String data) {
                handler.sendEmptyMessage(2);
                LogUtils.e("========UpStatusURL===="+data);
                JSONObject sweetalert01object = JSONObject.parseObject(data);
                // Success needs a code key whose string value is 200. It then shows a toast, calls
                // the listener's onPositiveClick and dismisses, in that order. Any other code
                // shows the response's message field as the toast.
                if (sweetalert01object.containsKey("code") && sweetalert01object.getString("code").equals("200")) {
                    Message message = new Message();
                    message.what=0;
                    message.obj="操作成功！";
                    handler.sendMessage(message);
                    if (onClickBottomListener!= null) {
                        onClickBottomListener.onPositiveClick();
                    }
                    dismiss();
                }else {
                    Message message = new Message();
                    message.what=0;
                    message.obj=sweetalert01object.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag,String msg) {
                // On failure the dialog stays open with a fixed toast, so the user can confirm
                // again.
                handler.sendEmptyMessage(2);
                Message message = new Message();
                message.what=0;
                message.obj="请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

    private void refreshView() {
    }

    public interface OnClickBottomListener {
        void onPositiveClick();
    }
}
