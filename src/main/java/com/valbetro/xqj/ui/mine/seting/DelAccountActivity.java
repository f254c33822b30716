/*
 * Lets a signed-in member pick one reason for deleting their account, confirm it in a dialog, and
 * send the request to the server. Tapping a reason row calls setselect to reset every tick icon,
 * ticks the chosen row, and records two things: a reason key in selectType and the text to send in
 * msg. For the "other" row, msg is read from a free-text box when the member submits.
 * getDelAccount posts the member id and msg, and its callbacks hand results to the handler. The
 * handler either toasts the server message or, on success, signs the member out and closes the
 * screen.
 */
package com.valbetro.xqj.ui.mine.seting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.MainDialog;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.mine.SetingActivity;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

//注销账号
public class DelAccountActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Tick icons and labels of the seven reason rows; a row's label text becomes msg when that row
     * is picked.
     */
    ImageView haveimg,nottruthimg, notchatimg, notsuiimg,funimg,notuseimg,otherimg;
    TextView havetext,nottruthtext,notchattext,notsuitext,funtext,notusetext,othertext;
    EditText otheredit;
    /**
     * Reason text sent as the "msg" parameter. It is empty until a row is picked, and it is
     * cleared again when "other" is picked so that the typed text replaces any earlier label.
     */
    String msg="";
    /**
     * Key of the picked reason row. An empty value means nothing is picked and blocks submission;
     * "other" switches submission to the typed text.
     */
    String selectType="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar=new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_del_account);
        MyApplication.setActivity(this);

        ImageView delaccount_back=findViewById(R.id.delaccount_back);

        LinearLayout delaccout_have=findViewById(R.id.delaccout_have);
        haveimg=findViewById(R.id.delaccout_haveimg);
        havetext=findViewById(R.id.delaccout_havetext);

        LinearLayout delaccout_nottruth=findViewById(R.id.delaccout_nottruth);
        nottruthimg=findViewById(R.id.delaccout_nottruthimg);
        nottruthtext=findViewById(R.id.delaccout_nottruthtext);


        LinearLayout delaccout_notchat=findViewById(R.id.delaccout_notchat);
        notchatimg=findViewById(R.id.delaccout_notchatimg);
        notchattext=findViewById(R.id.delaccout_notchattext);


        LinearLayout delaccout_notsui=findViewById(R.id.delaccout_notsui);
        notsuiimg=findViewById(R.id.delaccout_notsuiimg);
        notsuitext=findViewById(R.id.delaccout_notsuitext);

        LinearLayout delaccout_fun=findViewById(R.id.delaccout_fun);
        funimg=findViewById(R.id.delaccout_funimg);
        funtext=findViewById(R.id.delaccout_funtext);


        LinearLayout delaccout_notuse=findViewById(R.id.delaccout_notuse);
        notuseimg=findViewById(R.id.delaccout_notuseimg);
        notusetext=findViewById(R.id.delaccout_notusetext);

        LinearLayout delaccout_other=findViewById(R.id.delaccout_other);
        otherimg=findViewById(R.id.delaccout_otherimg);
        othertext=findViewById(R.id.delaccout_othertext);
        otheredit=findViewById(R.id.delaccout_otheredit);

        TextView delaccout_comple=findViewById(R.id.delaccout_comple);

        delaccount_back.setOnClickListener(this);
        delaccout_have.setOnClickListener(this);
        delaccout_nottruth.setOnClickListener(this);
        delaccout_notchat.setOnClickListener(this);
        delaccout_notsui.setOnClickListener(this);
        delaccout_fun.setOnClickListener(this);
        delaccout_notuse.setOnClickListener(this);
        delaccout_other.setOnClickListener(this);
        delaccout_comple.setOnClickListener(this);

        // The free-text box starts hidden and is shown only while the "other" row is selected.
        otheredit.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.delaccount_back:
                finish();
                break;
            case R.id.delaccout_comple:
                // Submission has three outcomes: no reason picked gives a toast; "other" first
                // requires non-empty typed text; any other row goes straight to the confirmation
                // dialog with its label text.
                if(selectType.equals("")){
                    Toast.makeText(this,"请勾选注销原因！",Toast.LENGTH_SHORT).show();
                }else{
                    if(selectType.equals("other")){
                        // The typed text is read at submit time rather than when the row is
                        // tapped, so the latest edit is the one sent.
                        msg=otheredit.getText().toString();
                        if(!StringUtils.isNOtNullOrEmpty(msg)){
                            Toast.makeText(this,"请输入原因！",Toast.LENGTH_SHORT).show();
                        }else{
                            MainDialog dialog=new MainDialog(this,"是否确认注销账户！");
                            dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    dialog.dismiss();
                                    // This reads the msg field when the positive button is
                                    // pressed, so it sends the value set just before the dialog
                                    // opened.
                                    getDelAccount(msg);
                                }
                            }).show();
                        }
                    }else{
                        //再次确认
                        MainDialog dialog=new MainDialog(this,"是否确认注销账户！");
                        dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                getDelAccount(msg);
                            }
                        }).show();
                    }
                }
                break;

            case R.id.delaccout_have:
                // Each reason case calls setselect first, so exactly one row shows as ticked and
                // the edit box hides again if "other" was picked before.
                setselect();
                selectType="have";
                haveimg.setImageResource(R.mipmap.logincheck);
                msg=havetext.getText().toString();
                break;
            case R.id.delaccout_nottruth:
                setselect();
                selectType="nottruth";
                nottruthimg.setImageResource(R.mipmap.logincheck);
                msg=nottruthtext.getText().toString();
                break;
            case R.id.delaccout_notchat:
                setselect();
                selectType="notchat";
                notchatimg.setImageResource(R.mipmap.logincheck);
                msg=notchattext.getText().toString();
                break;
            case R.id.delaccout_notsui:
                setselect();
                selectType="notsui";
                notsuiimg.setImageResource(R.mipmap.logincheck);
                msg=notsuitext.getText().toString();
                break;
            case R.id.delaccout_fun:
                setselect();
                selectType="fun";
                funimg.setImageResource(R.mipmap.logincheck);
                msg=funtext.getText().toString();
                break;
            case R.id.delaccout_notuse:
                setselect();
                selectType="notuse";
                notuseimg.setImageResource(R.mipmap.logincheck);
                msg=notusetext.getText().toString();
                break;
            case R.id.delaccout_other:
                setselect();
                selectType="other";
                otherimg.setImageResource(R.mipmap.logincheck);
                otheredit.setVisibility(View.VISIBLE);
                // Clears the label text of any previously picked row; the reason for "other" comes
                // from the edit box at submit.
                msg="";
                break;
        }
    }
    /**
     * Resets all seven icons to the unchecked image and hides the free-text box; callers then tick
     * the row they want.
     */
    public void setselect(){
        otheredit.setVisibility(View.GONE);
        haveimg.setImageResource(R.mipmap.loginchecknos);
        nottruthimg.setImageResource(R.mipmap.loginchecknos);
        notchatimg.setImageResource(R.mipmap.loginchecknos);
        notsuiimg.setImageResource(R.mipmap.loginchecknos);
        funimg.setImageResource(R.mipmap.loginchecknos);
        notuseimg.setImageResource(R.mipmap.loginchecknos);
        otherimg.setImageResource(R.mipmap.loginchecknos);
    }
    /**
     * Receives the results from the network callbacks. what 0 toasts the text in obj; what 1 is
     * success. This handler is created without a Looper argument during activity construction, so
     * it runs on the main thread, where toasts and view work are allowed.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(DelAccountActivity.this,msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(DelAccountActivity.this,"注销成功！",Toast.LENGTH_SHORT).show();
                    // QuitLogin is called before finish, and is given this activity as the
                    // context.
                    SetingActivity.QuitLogin(DelAccountActivity.this);
                    finish();
                    break;
            }
        }
    };
    /**
     * Posts the member id, taken from MyApplication.getMember(), and the reason text. The request
     * succeeds only when the response JSON has a "code" key whose text value equals "200". Any
     * other response toasts its "message" field, and a transport failure toasts a generic retry
     * prompt.
     */
    public void getDelAccount(String msg){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("memberid", MyApplication.getMember().getId());
        params.put("msg", msg);
        OkhttpUtils.getInstance(this).Post("http://api.example:9803/camel/business/member/delAccount",params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=====" + response);
                JSONObject jsonObject=JSONObject.parseObject(response);
                // The code is compared as text with equals, so the check needs "code" to read back
                // exactly as "200".
                if(jsonObject.containsKey("code")&&jsonObject.getString("code").equals("200")){
                    handler.sendEmptyMessage(1);
                }else{
                    // A failure is delivered as what 0, with the server's message as the toast
                    // text.
                    Message msg=new Message();
                    msg.what=0;
                    msg.obj=jsonObject.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String error) {
                Message msg=new Message();
                msg.what=0;
                msg.obj="请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
            });
    }
}
