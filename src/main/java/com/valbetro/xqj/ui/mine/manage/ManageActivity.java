/*
 * Shows an admin dashboard with user counts and labelled entries that open the other management
 * screens. GetData fetches the statistics into jsdata. Handler case 1 then writes the counts to
 * the views and starts GetUnreadNum with the "custoid" taken from those statistics. That result is
 * stored in custoNum, and case 2 puts it on the customer-message label. Pulling either way reruns
 * the whole chain. Any failure in either request goes to case 0, which dismisses the loading
 * dialog, ends the refresh and shows a toast.
 */
package com.valbetro.xqj.ui.mine.manage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.LoadingDialog;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StatusBar;

public class ManageActivity extends AppCompatActivity implements View.OnClickListener {
    PullToRefreshScrollView scroll;
    /**
     * Only the labels whose text changes after loading are kept as fields; the other entries are
     * local and get just a click listener.
     */
    TextView num_total,num_male,num_female,authen,custo,feed,report;
    LoadingDialog loading;
    /**
     * Starts empty and is replaced by the parsed "data" object on each successful GetData; handler
     * case 1 reads it.
     */
    JSONObject jsdata=new JSONObject();
    /**
     * Stays "0" until GetUnreadNum succeeds; the callback writes it and case 2 displays it.
     */
    String custoNum="0";
    /**
     * Reused by every navigation branch in onClick.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);//设置字体是深色还是亮色
        setContentView(R.layout.activity_manage);
        MyApplication.setActivity(this);
        //加载标题栏
        ImageView back=(ImageView)findViewById(R.id.mange_back);
        //内容加载
        scroll=(PullToRefreshScrollView)findViewById(R.id.mange_scroll);
        // Starts the dashboard scrolled to the top.
        scroll.setScrollY(0);
        num_total=(TextView)findViewById(R.id.mange_num_total);
        num_male=(TextView)findViewById(R.id.mange_num_male);
        num_female=(TextView)findViewById(R.id.mange_num_female);
        TextView member=(TextView)findViewById(R.id.mange_member);
        authen=(TextView)findViewById(R.id.mange_authen);
        custo=(TextView)findViewById(R.id.mange_custo);
        feed=(TextView)findViewById(R.id.mange_feed);
        TextView chat=(TextView)findViewById(R.id.mange_chat);
        TextView safety=(TextView)findViewById(R.id.mange_safety);
        report=(TextView)findViewById(R.id.mange_report);
        TextView violation=(TextView)findViewById(R.id.mange_violation);
        TextView enlist=(TextView)findViewById(R.id.mange_enlist);
        TextView evaluate=(TextView)findViewById(R.id.mange_evaluate);
        TextView dynamic=(TextView)findViewById(R.id.mange_dynamic);
        TextView photo=(TextView)findViewById(R.id.mange_photo);
        TextView hear=(TextView)findViewById(R.id.mange_hear);
        //监听
        back.setOnClickListener(this);
        member.setOnClickListener(this);
        authen.setOnClickListener(this);
        custo.setOnClickListener(this);
        feed.setOnClickListener(this);
        chat.setOnClickListener(this);
        safety.setOnClickListener(this);
        report.setOnClickListener(this);
        violation.setOnClickListener(this);
        enlist.setOnClickListener(this);
        evaluate.setOnClickListener(this);
        dynamic.setOnClickListener(this);
        photo.setOnClickListener(this);
        hear.setOnClickListener(this);
        // The dialog is shown once before the first load; case 0 or case 1 dismisses it.
        // Pull-to-refresh reloads do not show it again.
        loading=new LoadingDialog(this);
        loading.show();
        GetData();
        //刷新
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            //下拉
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pulling down and pulling up both reload all the statistics; nothing here is
                // paged.
                GetData();
            }
            //上拉
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Same full reload as pull-down.
                GetData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Maps each entry's view id to the screen it opens; the back button closes this screen
        // instead.
        switch (v.getId()){
            case R.id.mange_back:
                ManageActivity.this.finish();
                break;
            case R.id.mange_member://会员
                intent=new Intent(this,MemberActivity.class);
                startActivity(intent);
                break;
            case R.id.mange_authen://真人认证
                intent=new Intent(this,AuthenActivity.class);
                startActivity(intent);
                break;
            case R.id.mange_custo://客服消息
                intent=new Intent(this,CustoActivity.class);
                startActivity(intent);
                break;
            case R.id.mange_feed://意见反馈
                intent=new Intent(this,FeedActivity.class);
                startActivity(intent);
                break;
            case R.id.mange_chat://聊天控制
                intent=new Intent(this,ChatrecordActivity.class);
                startActivity(intent);
                break;
            case R.id.mange_safety://信息安全
                intent=new Intent(this,ChatsafetyActivity.class);
                startActivity(intent);
                break;
            case R.id.mange_report://用户举报
                intent=new Intent(this,UserreportActivity.class);
                startActivity(intent);
                break;
            case R.id.mange_violation://违规处理
                intent=new Intent(this,UserviolationActivity.class);
                startActivity(intent);
                break;
            case R.id.mange_enlist://一见钟情
                intent=new Intent(this,UserenlistActivity.class);
                startActivity(intent);
                break;
            case R.id.mange_evaluate://聊天评估
                intent=new Intent(this,UserevaluateActivity.class);
                startActivity(intent);
                break;
            case R.id.mange_dynamic://用户动态
                intent=new Intent(this,UserdynamicActivity.class);
                startActivity(intent);
                break;
            case R.id.mange_photo://用户相册
                intent=new Intent(this,UserphotoActivity.class);
                startActivity(intent);
                break;
            case R.id.mange_hear://心动记录
                intent=new Intent(this,HeartrecordActivity.class);
                startActivity(intent);
                break;
        }
    }
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Handles a failure from either request: it dismisses the dialog, stops the
                    // refresh animation and shows the message.
                    loading.dismiss();
                    scroll.onRefreshComplete();
                    Toast.makeText(ManageActivity.this, ""+msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    loading.dismiss();
                    scroll.onRefreshComplete();
                    // Fills the counters straight from the statistics object. For example,
                    // "authen":5 makes the label read "真人认证(5)".
                    num_total.setText(jsdata.getString("total"));
                    num_male.setText(jsdata.getString("male"));
                    num_female.setText(jsdata.getString("female"));
                    authen.setText("真人认证("+jsdata.getString("authen")+")");
                    feed.setText("意见反馈("+jsdata.getString("feed")+")");
                    report.setText("用户举报("+jsdata.getString("report")+")");
                    //获取客服消息总数
                    GetUnreadNum(jsdata.getString("custoid"));
                    break;
                case 2:
                    // For example, custoNum "3" gives "客服消息(3)".
                    custo.setText("客服消息("+custoNum+")");
                    break;
            }
        }
    };
    public  void GetData(){
        OkhttpUtils.getInstance(this).Get("http://api.example:9803/camel/business/appmanage/getdata", new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String json) {
                JSONObject js=JSONObject.parseObject(json);
                System.out.println("==json===="+js);
                // A response is accepted only when "code" is "200" and "success" is "true". Both
                // rejection branches post the same text to case 0.
                if (js.containsKey("code") && js.getString("code").equals("200")) {
                    if(js.getString("success").equals("true")){
                        // Reads "data" as a string and parses it again, which gives a JSONObject
                        // whether the server sends the data as an object or as JSON text.
                        jsdata=JSONObject.parseObject(js.getString("data"));
                        handler.sendEmptyMessage(1);
                    }else{
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = "获取客服错误，请稍后再试";
                        handler.sendMessage(msg);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "获取客服错误，请稍后再试";
                    handler.sendMessage(msg);
                }
            }
            @Override
            public void onFail(Object tag, String errorMsg) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }
    public  void GetUnreadNum(String uid){
        // The unread count is looked up for the user id passed in, which is the "custoid" from the
        // statistics.
        OkhttpUtils.getInstance(this).Get("http://im.example:9802/camel/common/statistics/getUnreadNum?appid=YOUR_APP_ID&userid="+uid, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String json) {
                JSONObject js=JSONObject.parseObject(json);
                System.out.println("==json===="+js);
                if (js.containsKey("code") && js.getString("code").equals("200")) {
                    if(js.getString("success").equals("true")){
                        // Keeps the count as returned, as a string, for case 2 to show in the
                        // label.
                        custoNum=js.getString("data");
                        handler.sendEmptyMessage(2);
                    }else{
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = "获取客服错误，请稍后再试";
                        handler.sendMessage(msg);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "获取客服错误，请稍后再试";
                    handler.sendMessage(msg);
                }
            }
            @Override
            public void onFail(Object tag, String errorMsg) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }
}
