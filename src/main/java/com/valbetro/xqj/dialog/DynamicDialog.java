/*
 * Lets a reviewer set a status of "1" or "0" and an optional remark for one item, then submits
 * them with a PUT request. type selects both the title and the endpoint ("Dynamic" or
 * "DynamicReview"), and id identifies the item. A Handler built in the constructor runs all UI
 * side effects of the request: message 0 toasts msg.obj, 1 shows the loading dialog, and 2 hides
 * it. When the server answers with code "200", the listener receives the remark and status and the
 * dialog dismisses itself. Any other outcome leaves it open.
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

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class DynamicDialog extends Dialog {

    private Context context;
    /**
     * Request callbacks send messages here instead of touching views directly; the codes are 0
     * toast, 1 show loading, 2 hide loading.
     */
    Handler handler;
    private TextView cancel;
    private TextView confirm;
    EditText edit;
    LoadingDialog loading;
    private TextView de;
    private TextView nor;
    private TextView title;
    Drawable loginchecknos;
    Drawable logincheck;

    public DynamicDialog.OnClickBottomListener onClickBottomListener;
    /**
     * statusStr is the live selection and is set only by selectStatus; status is just the initial
     * value passed to the constructor.
     */
    String statusStr="";
    String status="";
    String cont="";
    String id="";
    String type;

    public DynamicDialog(Context context, String type, String id,String status,String cont) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.id = id;
        this.status = status;
        this.cont = cont;
        this.type = type;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        Toast.makeText(context, "" + msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // loading is created in initView, so message 1 must not be sent before
                        // onCreate has run.
                        loading.show();
                        break;
                    case 2:
                        loading.dismiss();
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_dialog);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = edit.getText().toString().trim();
                // Order of checks: a status is required first; a remark is required only when the
                // status is "0". For example, status "1" with an empty remark passes and sends "".
                if (!StringUtils.isNOtNullOrEmpty(statusStr)) {
                    Toast.makeText(context, "请选择状态！", Toast.LENGTH_SHORT).show();
                } else if(statusStr.equals("0")&&!StringUtils.isNOtNullOrEmpty(str)){
                    Toast.makeText(context, "请输入备注！", Toast.LENGTH_SHORT).show();
                } else {
                    // Loading is shown before the request; onSuccess and onFail both send message
                    // 2 to hide it again.
                    handler.sendEmptyMessage(1);
                    UpStatus(str);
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
        title = findViewById(R.id.dy_ti);
        nor = findViewById(R.id.dy_nor);
        de = findViewById(R.id.dy_de);
         edit = findViewById(R.id.edit);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);
        // Only these two type values set a title; any other value keeps the layout's own title
        // text.
        if(type.equals("Dynamic")){
            title.setText("动态审核");
        }else if(type.equals("DynamicReview")){
            title.setText("动态评论审核");
        }

        loading=new LoadingDialog(context);
        logincheck = ContextCompat.getDrawable(context, R.mipmap.logincheck);
        loginchecknos = ContextCompat.getDrawable(context, R.mipmap.loginchecknos);
        if(StringUtils.isNOtNullOrEmpty(cont)){
            edit.setText(cont);
        }
        // Applies the constructor's status; it must be non-null. A value other than "1" or "0"
        // shows both options unchecked but is still stored in statusStr.
        selectStatus(status);
    }
    public void selectStatus(String text) {
        // Both options are reset to unchecked first, so at most one shows the checked drawable.
        nor.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        de.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        if (text.equals("1")) {
            nor.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }else if (text.equals("0")) {
            de.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }
        statusStr=text;
    }

    public DynamicDialog setOnClickBottomListener(DynamicDialog.OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private void refreshView() {

    }

    public interface OnClickBottomListener {
        void onPositiveClick(String str, String st);
    }

    public void UpStatus(String remark) {
        // statusStr is read when the request is built, so it reflects the last option tapped.
        Map map = new HashMap();
        map.put("id", id);
        map.put("remark", remark);
        map.put("status", statusStr);
        System.out.println("==map==="+map);
        // For any type other than the two handled below, URL stays empty.
        String URL="";
        if(type.equals("Dynamic")) {
             URL = "http://xqj.example:9803/camel/business/dynamic/check";
        }else if(type.equals("DynamicReview")) {
            URL = "http://xqj.example:9803/camel/business/review/check";
        }
        OkhttpUtils.getInstance(context).PUTJSON(URL, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object object, String str) {
                handler.sendEmptyMessage(2);
                LogUtils.e("========UpStatusURL====" +str);
                JSONObject jsonObject = JSONObject.parseObject(str);
                // Success requires both a "code" key and the string value "200"; any other reply
                // toasts the server's "message" field and keeps the dialog open.
                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "操作成功！";
                    handler.sendMessage(message);
                    if (onClickBottomListener != null) {
                        // The listener receives the trimmed remark and the submitted status, and
                        // then the dialog closes itself.
                        onClickBottomListener.onPositiveClick(remark, statusStr);
                    }
                    dismiss();
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = jsonObject.getString("message");
                    handler.sendMessage(message);
                }
            }
            @Override
            public void onFail(Object object, String str) {
                // A transport failure hides loading and shows a generic toast; the dialog stays
                // open, so confirm can be pressed again.
                handler.sendEmptyMessage(2);
                Message message = new Message();
                message.what = 0;
                message.obj ="请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

}
