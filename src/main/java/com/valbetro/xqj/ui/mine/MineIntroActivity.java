/*
 * Edits one text field of the member's profile. The caller passes a title, the server field key in
 * "type" and the current value. On confirm, a PUT with the member id and that one field is sent
 * while a loading dialog shows. On success the member is saved to MyApplication, RESULT_OK is set
 * and the screen closes; on failure the member is reloaded from MyApplication and a toast
 * explains. The handler codes are 0 for a toast, 1 to finish with the result and 2 to show or
 * dismiss the dialog according to isLoading.
 */
package com.valbetro.xqj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.LoadingDialog;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.Map;

//修改个人资料文本-----------------------------------------------------------------------------
public class MineIntroActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edit;
    Member member;
    LoadingDialog loadingDialog;
    /**
     * Read by handler case 2. It is set true before the request and false in both callbacks, so
     * posting 2 toggles the dialog.
     */
    Boolean isLoading = true;
    /**
     * Used unchanged as the field key in the PUT body.
     */
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);//透明状态栏
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_mine_intro);
        MyApplication.setActivity(this);
        member = MyApplication.getMember();
        ImageView back = findViewById(R.id.intro_back);
        TextView title = findViewById(R.id.intro_title);
        ImageView ok = findViewById(R.id.intro_ok);
        edit = findViewById(R.id.intro_edit);
        back.setOnClickListener(this);
        ok.setOnClickListener(this);
        Intent intent = getIntent();
        String title_ = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        String value = intent.getStringExtra("value");
        loadingDialog = new LoadingDialog(this);
        title.setText(title_);
        // "未填写" is the "not filled in" placeholder. A real value is prefilled, the placeholder
        // turns into a hint built from the title, and a null or empty value leaves the layout's
        // own hint.
        if (!StringUtil.isNullOrEmpty(value) && !value.equals("未填写")) {
            edit.setText(value);
        } else if (!StringUtil.isNullOrEmpty(value) && value.equals("未填写")) {
            edit.setHint("来点幽默的"+title_+"吧...");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.intro_back:
                finish();
                break;
            case R.id.intro_ok:
                // Trimmed, so input made only of spaces is rejected with the toast.
                String value =  edit.getText().toString().trim();
                if (StringUtils.isNOtNullOrEmpty(value)) {
                    // The member is changed before the request; both failure paths reassign it
                    // from MyApplication.getMember().
                    member.setIntro(value);
                    isLoading = true;
                    handler.sendEmptyMessage(2);
                    updateMember(type,value);
                } else {
                    Toast.makeText(this, "你还没有自我介绍哦！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The body holds only "id" plus the single field keyed by type, so no other profile field is
     * sent.
     */
    public void updateMember(String type, String value) {
        Map<String,Object> param = new HashMap<>();
        param.put("id",member.getId());
        param.put(type,value);
        OkhttpUtils.getInstance(this).PUTJSON("http://server.example:9803/camel/business/member/edit", param, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                JSONObject obj = JSONObject.parseObject(response);
                // The dialog is dismissed first, whatever the outcome.
                isLoading = false;
                handler.sendEmptyMessage(2);
                // Success needs both code "200" and success "true"; anything else counts as a
                // failure.
                if (obj.containsKey("code") && obj.getString("code").equals("200") && obj.getString("success").equals("true")) {
                    MyApplication.setMember(member);
                    handler.sendEmptyMessage(1);
                } else {
                    member = MyApplication.getMember();
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "修改失败！";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String response) {
                isLoading = false;
                handler.sendEmptyMessage(2);
                member = MyApplication.getMember();
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        }) ;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(MineIntroActivity.this, ""+msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Any caller that waits for RESULT_OK learns the edit was saved before this
                    // screen closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 2:
                    if (isLoading) {
                        loadingDialog.show();
                    } else {
                        loadingDialog.dismiss();
                    }
                    break;
            }
        }
    };
}
