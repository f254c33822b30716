/*
 * Shows a paged member list whose kind is chosen by the "type" extra, under the title from the
 * "title" extra. getData requests page pageNum of size pageSize for that type and the logged-in
 * member, and passes the returned array to handler. The handler appends it to beanList and
 * refreshes the empty view, the spinner and the list. Pull-down reloads from page 1, pull-up loads
 * the next page, and tapping a row opens PersonActivity for that member.
 */
package com.valbetro.xqj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.HeartAdapter;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.home.PersonActivity;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;

// 心动列表，按 type 分类
public class HeartBeatActivity extends AppCompatActivity {

    LinearLayout nodata;
    ProgressBar loading;
    PullToRefreshListView listv;
    HeartAdapter adapter;

    /**
     * Created just before the first getData call and shared by reference with HeartAdapter, so it
     * is only cleared or appended, never replaced.
     */
    JSONArray beanList;
    Integer pageNum = 1;
    Integer pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(HeartBeatActivity.this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);

        setContentView(R.layout.activity_heart_beat);
        MyApplication.setActivity(HeartBeatActivity.this);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // type is final because the refresh listener's anonymous class captures it, so every
        // request on this screen uses the same type.
        final String type = intent.getStringExtra("type");

        View back = findViewById(R.id.heart_back);
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView titlet = (TextView) findViewById(R.id.heart_title);
        titlet.setText(title);
        nodata = (LinearLayout) findViewById(R.id.heart_nodata);
        loading = (ProgressBar) findViewById(R.id.heart_loading);
        nodata.setVisibility(View.GONE);
        listv = (PullToRefreshListView) findViewById(R.id.heart_listv);
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString()); // 数据刷新时间
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新"); // 正在滚动时提示语
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新..."); // 点击刷新时提示语
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新"); // 释放刷新时提示语

        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Page 1 is reloaded into an empty list, so a failure then leaves the no-data view
                // showing.
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData(type);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // The page number rises before the request and handler case 0 lowers it again on
                // failure. A failed pull-up from page 3 therefore leaves pageNum at 3.
                pageNum = pageNum + 1;
                getData(type);
            }
        });
        beanList = new JSONArray();
        // The request goes out before the adapter is set. This works because the response is
        // applied only inside the main-looper handler, and that cannot run until onCreate has
        // returned.
        getData(type);
        adapter = new HeartAdapter(HeartBeatActivity.this,beanList,type);
        listv.setAdapter(adapter);
        //打开详情
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i counts the pull-to-refresh header row as 0, so row i maps to beanList
                // index i-1. That JSON object is mapped to Member to read the id, avatar, nickname
                // and sex for the detail screen.
                Member member = beanList.getObject(i-1,Member.class);
                Intent intent = new Intent(HeartBeatActivity.this, PersonActivity.class);
                intent.putExtra("id", ""+ member.getId());
                intent.putExtra("avatar", member.getAvatar());
                intent.putExtra("nickname", member.getNickname());
                intent.putExtra("sex", member.getSex());
                startActivity(intent);
            }
        });
    }

    public void getData(String type){
        String url = "http://api.example:9803/camel/business/heart/getHeartConfession?type=" + type + "&memberid=" + MyApplication.getMember().getId() + "&pageNum=" + pageNum + "&pageSize=" + pageSize;
        OkhttpUtils.getInstance(HeartBeatActivity.this).Get(url, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object object, String data) {
                LogUtils.e("========response=list====" + data);
                JSONObject object1 = JSONObject.parseObject(data);
                // The page array is not appended here but carried in the message and appended by
                // the handler, so beanList is changed only on the main thread.
                if (object1.containsKey("code") && object1.getString("code").equals("200")){
                    Message message = new Message();
                    message.what = 1;
                    message.obj = object1.getJSONArray("data");
                    handler.sendMessage(message);
                }else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = object1.getString("message");
                    handler.sendMessage(message);
                }
            }
            @Override
            public void onFail(Object object, String msg) {
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0 :
                    Toast.makeText(HeartBeatActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    // Reverts the page increment so the failed page is requested again next time;
                    // page 1 stays at 1.
                    if (pageNum > 1){
                        pageNum = pageNum - 1;
                    }
                    if (beanList.size() == 0){
                        nodata.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    break;
                case 1:
                    // An empty page still counts as success: nothing is added, and if the list was
                    // already empty the no-data view is shown.
                    beanList.addAll(((JSONArray)msg.obj));
                    if (beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
