/*
 * A dialog for replying to one feedback entry: the user picks either the reply row (status "2",
 * the default) or the delete row (status "0"), may type a reply, and sets a notify switch.
 * Confirming sends the entry id, reply text, notify flag and status through UpStatus as a JSON
 * POST. initView must run before initEvent, because the click listeners are attached to the views
 * that initView looks up. The network callbacks route their toasts and loading-spinner changes
 * through the Handler. On a "200" code the registered listener receives the reply and status, and
 * the dialog closes.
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

public class FeedDialog extends Dialog {
    private Context context;
    Switch swith;
    private TextView recover;
    private TextView detele;
    private TextView cancel;
    private TextView confirm;


    EditText edit;


    private String id;
    private String memid;
    LoadingDialog loading;

    /**
     * Notify flag sent as the isnotice field: "1" notifies and "0" does not; initView overwrites
     * it from the constructor's third argument.
     */
    String Isnotice="1";

    /**
     * Current choice between the two rows; setselect writes it and the confirm listener branches
     * on it.
     */
    String statusStr = "2";


    Drawable logincheck;
    Drawable loginchecknos;



    /**
     * The third argument is kept in memid and read by initView. It must not be null, because
     * initView calls equals on it; "0" turns the switch off and any other value turns it on.
     */
    public FeedDialog(Context context, String id,String isnotice) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.id = id;
        this.memid = isnotice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_dialog);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setCanceledOnTouchOutside(false);

        initView();

        refreshView();

        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In the delete state the typed text is ignored: the request carries an empty
                // reply with isnotice forced to "0", and no loading spinner is shown.
                if (statusStr.equals("0")){
                    Isnotice="0";
                    UpStatus("",statusStr);
                }else {
                    String con = edit.getText().toString().trim();
                    // A blank or whitespace-only reply only shows a toast and sends nothing.
                    if (!StringUtils.isNOtNullOrEmpty(con)) {
                        Toast.makeText(context, "请输入回复！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Message 1 shows the loading dialog; both network callbacks send message
                        // 2 to hide it again.
                        handler.sendEmptyMessage(1);
                        // The switch is read again here, so the flag sent matches the switch even
                        // if the change listener did not run.
                        Isnotice = swith.isChecked() ? "1" : "0";
                        UpStatus(con,statusStr);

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
        recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setselect("2");
            }
        });
        detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setselect("0");
            }
        });


    }


    /**
     * Both rows are reset to the unchecked icon first, so at most one shows as checked. Any value
     * other than "2" or "0" leaves both unchecked but is still stored. Example: setselect("0")
     * checks the delete row, and the next confirm takes the delete branch.
     */
    public void setselect(String stat) {

        recover.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        detele.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        if (stat.equals("2")) {
            recover.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        } else if (stat.equals("0")) {
            detele.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);

        }


        this.statusStr = stat;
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
     * 初始化界面控件
     */
    private void initView() {
        swith = (Switch) findViewById(R.id.swith);
        recover = findViewById(R.id.recover);
        detele = findViewById(R.id.detele);
        edit = findViewById(R.id.edit);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);

        if (memid.equals("0")) {
            swith.setChecked(false);
            Isnotice = "0";
        } else {
            swith.setChecked(true);
            Isnotice = "1";
        }
        logincheck = ContextCompat.getDrawable(context, R.mipmap.logincheck);
        loginchecknos = ContextCompat.getDrawable(context, R.mipmap.loginchecknos);
        loading = new LoadingDialog(context);


        // Keeps Isnotice in step with the switch while the dialog is open.
        swith.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                System.out.println("====swith==" + isChecked);
                if (isChecked) {
                    Isnotice = "1";
                } else {

                    Isnotice = "0";
                }
            }
        });


    }

    public FeedDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public OnClickBottomListener onClickBottomListener;



    /**
     * 刷新界面的显示数据
     */
    private void refreshView() {

    }
    /**
     * Built with no Looper argument, so it runs on the thread that created the dialog. Message 0
     * toasts msg.obj as text, message 1 shows the spinner and message 2 hides it.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
               case 0:
                    Toast.makeText(context,msg.obj+"",Toast.LENGTH_SHORT).show();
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
     * Builds the four form fields and posts them; on success the listener gets the same recover
     * and status values that were sent.
     */
    public void  UpStatus(String recover,String status) {

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("recover", recover);
        map.put("isnotice", Isnotice);
        map.put("status", status);

        System.out.println("==map==="+map);

        OkhttpUtils.getInstance(context).PostJSON("http://api.example:9803/camel/business/feedback/recover", map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
              // The spinner is hidden before the response is parsed, so it goes away whether or
              // not the server reports success.
              handler.sendEmptyMessage(2);
                LogUtils.e("========UpStatusURL====" + response);
                JSONObject json = JSONObject.parseObject(response);
                // Success requires a code field equal to the string "200"; otherwise the server's
                // message field is shown as a toast and the dialog stays open.
                if (json.containsKey("code") && json.getString("code").equals("200")) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "操作成功！";
                    handler.sendMessage(msg);
                    if (onClickBottomListener != null) {

                        // The listener is called before dismiss, while the dialog is still
                        // showing.
                        onClickBottomListener.onPositiveClick(recover,status);

                    }
                    dismiss();
                } else {
                    Message msg = new Message();

                    msg.what = 0;
                    msg.obj = json.getString("message");
                    handler.sendMessage(msg);
                }

            }

            @Override
            public void onFail(Object tag, String msg) {
                // A transport failure hides the spinner and shows a generic retry toast; the
                // dialog stays open so the user can try again.
                handler.sendEmptyMessage(2);

                Message msgs = new Message();
                msgs.what = 0;
                msgs.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msgs);

            }
        });
    }


    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        public void onPositiveClick(String con ,String status);   //点击确定时的回调方法

    }
}
