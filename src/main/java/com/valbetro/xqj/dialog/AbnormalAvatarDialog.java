/*
 * Sends a tip about a member's avatar, identified by the id given to the constructor, to a server.
 * The user either taps one of four preset remarks, which checks it and copies its text into the
 * edit field, or types a tip directly. A switch chooses the status sent along with the tip. On
 * confirm the tip goes out as a JSON PUT, and each stage of the request posts messages to a
 * Handler that shows toasts and shows or hides a loading dialog. Only a reply with code "200"
 * notifies the listener and closes the dialog.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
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

public class AbnormalAvatarDialog extends Dialog {

    private Context context;
    /**
     * Optional; when set, it receives the status string after a successful request and is not
     * called on failure.
     */
    public OnClickBottomListener onClickBottomListener;
    private TextView cancel, confirm, remark1, remark2, remark3, remark4;
    private Switch swith;

    public AbnormalAvatarDialog(Context context, String memid) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.memid = memid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abnormal_avatar_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        // initView must run before initEvent, because the listeners attached there use confirm,
        // cancel and edit, which stay null until initView assigns them.
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is trimmed, so a tip made only of spaces counts as empty and is
                // rejected below without any request being made.
                String tip = edit.getText().toString().trim();

                if (!StringUtils.isNOtNullOrEmpty(tip)) {
                    Toast.makeText(context, "请选择或输入提示！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Message 1 shows the loading dialog before the request starts; both callbacks
                // send message 2 to hide it again.
                handler.sendEmptyMessage(1);
                avatarOrmalTips(tip);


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
        swith = findViewById(R.id.swith);
        remark1 = findViewById(R.id.remark1);
        remark2 = findViewById(R.id.remark2);
        remark3 = findViewById(R.id.remark3);
        remark4 = findViewById(R.id.remark4);


        // Created once here and reused for every request; the handler shows and hides this same
        // instance.
        loading = new LoadingDialog(context);

        edit = (EditText) findViewById(R.id.edit);
        cancel = (TextView) findViewById(R.id.cancel);
        confirm = (TextView) findViewById(R.id.confirm);

        //监听开关状态
        swith.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                System.out.println("====swith==" + isChecked);
                // On maps to status "1" and off to "-1". The field starts at "-1", so if the
                // switch is never toggled, "-1" is sent.
                if (isChecked) {
                    statusSwith = "1";
                } else {
                    statusSwith = "-1";
                }
            }
        });

        remark1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setselect(1, remark1.getText().toString());
            }
        });

        remark2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setselect(2, remark2.getText().toString());
            }
        });
        remark3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setselect(3, remark3.getText().toString());
            }
        });
        remark4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setselect(4, remark4.getText().toString());
            }
        });

        logincheck = ContextCompat.getDrawable(context, R.mipmap.logincheck);
        loginchecknos = ContextCompat.getDrawable(context, R.mipmap.loginchecknos);

    }

    Drawable logincheck, loginchecknos;

    /**
     * Resets all four remarks to the unchecked icon before checking the one matching type, so at
     * most one appears selected. A type outside 1 to 4 leaves all of them unchecked but still
     * copies remark into edit. For example, setselect(3, text) clears remark1 to remark4, puts the
     * check icon on remark3 and fills edit with text.
     */
    public void setselect(Integer type, String remark) {
        remark1.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        remark2.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        remark3.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        remark4.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        if (type == 1) {
            remark1.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        } else if (type == 2) {
            remark2.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        } else if (type == 3) {
            remark3.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        } else if (type == 4) {
            remark4.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }
        edit.setText(remark);

    }

    public AbnormalAvatarDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        public void onPositiveClick(String status);
    }

    /**
     * 审核设置
     */
    String memid;
    /**
     * The status sent with the tip; only the switch listener changes it.
     */
    String statusSwith = "-1";
    EditText edit;

    LoadingDialog loading;

    /**
     * Builds the request body from memid, the tip and statusSwith. When the status is "-1", a
     * fixed suffix is appended to the tag; with the switch on, the tip is sent unchanged.
     */
    public void avatarOrmalTips(String tip) {


        Map<String, String> map = new HashMap<>();
        map.put("id", memid);
        if (statusSwith.equals("-1")) {
            map.put("tag", tip + "(已限制展示)");
        } else {
            map.put("tag", tip);
        }

        map.put("status", statusSwith);


        OkhttpUtils.getInstance(context).PUTJSON("http://api.example:9803/camel/business/member/avatarOrmalTips", map, new HttpCallBack<String>() {

            @Override
            public void onSuccess(Object o, String s) {
                // Hidden first, so the loading dialog closes whatever the reply contains.
                handler.sendEmptyMessage(2);
                LogUtils.e("========AvatarOrmalTipsURL====" + s);
                JSONObject jsonObject = JSONObject.parseObject(s);
                // Success requires a "code" key whose string value is "200". Any other reply shows
                // the server's "message" field as a toast and leaves the dialog open for another
                // try.
                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {

                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "操作成功！";
                    handler.sendMessage(msg);
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onPositiveClick(statusSwith);
                    }
                    dismiss();
                } else {

                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = jsonObject.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object o, String s) {
                handler.sendEmptyMessage(2);

                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the dialog, so the
     * network callbacks reach toasts and the loading dialog through it. what 0 toasts msg.obj as
     * text, 1 shows loading and 2 hides it; other codes are ignored.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    Toast.makeText(context, msg.obj + "", Toast.LENGTH_SHORT).show();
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

    private void refreshView() {

    }
}
