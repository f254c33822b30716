/*
 * Adds or edits one word entry with a status and sends it to an HTTP endpoint. The constructor
 * stores id, status and content. onCreate inflates the layout, initView fills the editor and
 * chooses which status options appear, and initEvent wires the buttons. Confirm validates the
 * input, shows the loading dialog through handler, and calls UpStatus when id is non-empty or
 * AddStatus otherwise. Both request callbacks report through handler messages. On a "200" code
 * they notify onClickBottomListener and close the dialog.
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
 * An empty or null id creates a new entry and a non-empty id edits an existing one. The id decides
 * both the HTTP method and the "up"/"add" type passed to the listener.
 */
public class WordDialog extends Dialog {

    private Context context;
    private TextView add;
    private TextView nor;
    private TextView de;
    EditText edit;
    private TextView cancel;
    private TextView confirm;
    Drawable logincheck;
    Drawable loginchecknos;
    LoadingDialog loading;

    /**
     * Holds the value last passed to selectStatus and is sent as "status" by both requests.
     * initView always calls selectStatus, so it is filled before any button can be clicked.
     */
    String statusStr = "";

    /**
     * The existing entry's status, empty for a new entry; cont prefills the editor and id
     * identifies the entry to edit.
     */
    String status = "";
    String cont = "";
    String id = "";

    public WordDialog(Context context, String id, String status, String cont) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.id = id;
        this.status = status;
        this.cont = cont;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_dialog);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 设置窗口大小
        // Only outside touches are blocked; the default cancelable behaviour of the back key is
        // left unchanged.
        setCanceledOnTouchOutside(false);

        // initView must run before initEvent because the listeners use the views it looks up, and
        // its own selectStatus call needs the drawables it loads first.
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so the second check rejects
                // it.
                String content = edit.getText().toString().trim();
                if (!StringUtils.isNOtNullOrEmpty(statusStr)) {
                    Toast.makeText(context, "请选择状态！", Toast.LENGTH_SHORT).show();
                } else if (!StringUtils.isNOtNullOrEmpty(content)) {
                    Toast.makeText(context, "请输入词汇！", Toast.LENGTH_SHORT).show();
                } else {
                    // Message 1 shows the loading dialog; every request callback sends 2 to hide
                    // it again, on success and on failure alike.
                    handler.sendEmptyMessage(1);
                    if (StringUtils.isNOtNullOrEmpty(id)) {
                        UpStatus(content);
                    } else {
                        AddStatus(content);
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
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add and nor both select "1", and selectStatus checks both for "1", so whichever
                // of them is visible appears checked.
                selectStatus("1");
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
                // "0" checks only de and clears the other two.
                selectStatus("0");
            }
        });
    }

    public void show() {
        super.show();
        refreshView();
    }

    public void dismiss() {
        super.dismiss();
    }


    private void initView() {
        add = (TextView) findViewById(R.id.word_add);
        nor = (TextView) findViewById(R.id.word_nor);
        de = (TextView) findViewById(R.id.word_de);
        edit = (EditText) findViewById(R.id.edit);
        cancel = (TextView) findViewById(R.id.cancel);
        confirm = (TextView) findViewById(R.id.confirm);
        loading = new LoadingDialog(context);
        logincheck = ContextCompat.getDrawable(context, R.mipmap.logincheck);
        loginchecknos = ContextCompat.getDrawable(context, R.mipmap.loginchecknos);

        // Prefill only when cont has text, leaving the layout's own text otherwise.
        if (StringUtils.isNOtNullOrEmpty(cont)) {
            edit.setText(cont);
        }
        // With a status given, the dialog offers nor and de and hides add. Without one, it
        // preselects "1" and shows only add, so a new entry is created with status "1".
        if (StringUtils.isNOtNullOrEmpty(status)) {
            selectStatus(status);
            add.setVisibility(View.GONE);
        } else {
            selectStatus("1");
            nor.setVisibility(View.GONE);
            de.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all three options to the unchecked drawable, then checks those matching the value.
     * For example, "0" checks de and leaves add and nor unchecked. A value other than "1" or "0"
     * leaves all three unchecked but is still stored in statusStr.
     */
    public void selectStatus(String statusStr) {
        add.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        nor.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        de.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        if (statusStr.equals("1")) {
            add.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
            nor.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        } else if (statusStr.equals("0")) {
            de.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }
        this.statusStr = statusStr;
    }

    /**
     * 设置确认回调
     */
    public WordDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private void refreshView() {

    }

    /**
     * Optional; both requests test it for null before calling it, and it runs before the dialog is
     * dismissed.
     */
    public OnClickBottomListener onClickBottomListener;

    /**
     * Receives "up" or "add", the trimmed word and statusStr after the server answers with code
     * "200".
     */
    public interface OnClickBottomListener {
        /**
         * 确认按钮点击事件
         */
        void onPositiveClick(String type, String word, String status);
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the dialog. Code 1 shows loading, 2 hides it, and 0 toasts msg.obj; the + "" turns a
     * null obj into the text "null".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loading.show();
                    break;
                case 0:
                    Toast.makeText(context, msg.obj + "", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    loading.dismiss();
                    break;
            }
        }
    };

    //修改状态
    public void UpStatus(final String content) {
        // The edit body is the add body plus the entry's id; type is a fixed value sent unchanged
        // by both requests.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("content", content);
        map.put("status", statusStr);
        map.put("type", "ZbCdwi5h");
        System.out.println("==map===" + map);
        // Edits go out as a PUT with a JSON body, while additions use POST.
        OkhttpUtils.getInstance(context)
                .PUTJSON("http://api.example:9803/camel/filter/word/edit", map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(Object tag, String o) {
                        // Loading is hidden first, so it closes whatever the response contains.
                        handler.sendEmptyMessage(2);
                        LogUtils.e("========UpStatusURL====" + o);
                        JSONObject object = JSONObject.parseObject(o);
                        // Success needs a "code" key whose string value is exactly "200". Any
                        // other code toasts the server's "message" field and keeps the dialog
                        // open.
                        if (object.containsKey("code") && object.getString("code").equals("200")) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "操作成功！";
                            handler.sendMessage(message);
                            if (onClickBottomListener != null) {
                                onClickBottomListener.onPositiveClick("up", content, statusStr);
                            }
                            // Dismissal happens only on success, after the toast and the listener
                            // call.
                            dismiss();
                        } else {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = object.getString("message");
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFail(Object tag, String ex) {
                        // On request failure a fixed retry-later toast is shown and the dialog
                        // stays open, so the user can confirm again.
                        handler.sendEmptyMessage(2);
                        Message message = new Message();
                        message.what = 0;
                        message.obj = "请求失败，请稍后再试！";
                        handler.sendMessage(message);
                    }
                });
    }

    //添加关键词状态
    public void AddStatus(final String content) {
        // No id is sent, since this body describes a new entry.
        Map<String, String> map = new HashMap<String, String>();
        map.put("content", content);
        map.put("status", statusStr);
        map.put("type", "ZbCdwi5h");
        System.out.println("==map===" + map);

        OkhttpUtils.getInstance(context)
                .PostJSON("http://api.example:9803/camel/filter/word/add", map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(Object tag, String o) {
                        handler.sendEmptyMessage(2);
                        LogUtils.e("========UpStatusURL====" + o);
                        JSONObject object = JSONObject.parseObject(o);
                        if (object.containsKey("code") && object.getString("code").equals("200")) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "操作成功！";
                            handler.sendMessage(message);
                            if (onClickBottomListener != null) {
                                // Reported to the listener as "add", unlike the "up" from
                                // UpStatus.
                                onClickBottomListener.onPositiveClick("add", content, statusStr);
                            }
                            dismiss();
                        } else {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = object.getString("message");
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFail(Object tag, String ex) {
                        handler.sendEmptyMessage(2);
                        Message message = new Message();
                        message.what = 0;
                        message.obj = "请求失败，请稍后再试！";
                        handler.sendMessage(message);
                    }
                });
    }

}
