/*
 * Shows a paged, pull-to-refresh list of records for the current member, with the title and a type
 * string taken from the intent. beanList accumulates pages and is the same array the adapter
 * reads, so the handler appends to it and notifies. pageNum advances on pull-up and is stepped
 * back when a page request fails.
 */
package com.valbetro.xqj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.EnlistMAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;

public class EnlistMActivity extends AppCompatActivity {
    PullToRefreshListView listv;
    LinearLayout nodata;
    ProgressBar loading;
    EnlistMAdapter adapter;
    /**
     * Rows of all pages loaded so far; because the adapter holds this instance, it is changed in
     * place and never replaced.
     */
    JSONArray beanList;
    /**
     * The 1-based page most recently requested; pull-down resets it to 1.
     */
    Integer pageNum = 1;
    Integer pageSize = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_enlist);
        MyApplication.setActivity(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String type = intent.getStringExtra("type");
        View back = findViewById(R.id.enlist_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView header=findViewById(R.id.enlist_title);
        TextView onlong=findViewById(R.id.enlist_onlong);
        header.setText(title);
        // The intent must carry type; "0" shows the enlist_onlong view and any other value hides
        // it.
        if(type.equals("0")){
            onlong.setVisibility(View.VISIBLE);
        }else{
            onlong.setVisibility(View.GONE);
        }

        nodata = findViewById(R.id.enlist_nodata);
        loading=(ProgressBar)findViewById(R.id.enlist_loading);
        nodata.setVisibility(View.GONE);

        listv = findViewById(R.id.enlist_listv);
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());// 最后一次更新时间
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                pageNum = 1;
                // Clearing before reloading page 1 keeps its rows from being appended a second
                // time.
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData(type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                pageNum++;
                getData(type);
            }

        });
        beanList=new JSONArray();

        getData(type);
        adapter = new EnlistMAdapter(this,beanList,type);
        listv.setAdapter(adapter);
    }
    /**
     * 分页获取列表数据
     *
     */
    public void getData(String type) {
        String url="http://app.example:9803/camel/business/enlist/getEnlistConfession?type="+type+"&memberid="+ MyApplication.getMember().getId() + "&pageNum=" + pageNum + "&pageSize=" + pageSize;
        OkhttpUtils.getInstance(EnlistMActivity.this).Get(url, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list====" + response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = jsonObject.getJSONArray("data");
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = jsonObject.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String errorMsg) {
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Message 0 toasts, steps pageNum back when it is above 1 and shows the empty view if nothing
     * is loaded; message 1 appends a page. Both hide the spinner and end the pull gesture.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(EnlistMActivity.this,msg.obj+"",Toast.LENGTH_SHORT).show();
                    if(pageNum>1){
                        pageNum--;
                    }
                    if(beanList.size()==0){
                        nodata.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.GONE);//隐藏加载图标
                    listv.onRefreshComplete();
                    break;
                case 1:
                    // Pages are appended in arrival order; an empty later page adds nothing and
                    // pageNum stays advanced.
                    beanList.addAll((JSONArray) msg.obj);

                    if(beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else{
                        nodata.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.GONE);//隐藏加载图标
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
