/*
 * Shows a paged list of enlist records fetched with type=0. getData asks for the page given by
 * pageNum and pageSize; on a "200" response it appends the data array straight into beanList from
 * the callback and posts message 1, and other outcomes post message 0 with a text to show. The
 * handler then sets the empty view, hides the spinner, closes the refresh header and redraws the
 * adapter, which wraps the same beanList. Pulling down reloads from page 1 after clearing the
 * list; pulling up asks for the next page.
 */
package com.valbetro.xqj.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.EnlistAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;

public class EnlisthActivity extends AppCompatActivity {
    PullToRefreshListView listv;
    LinearLayout nodata;
    ProgressBar loading;

    /**
     * 1-based page index, advanced before a load-more request and stepped back by message 0 when
     * that request fails.
     */
    Integer pageNum=1;
    Integer pageSize=10;
    JSONArray beanList;
    EnlistAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_enlisth);
        MyApplication.setActivity(this);

        findViewById(R.id.enlist_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nodata=findViewById(R.id.enlist_nodata);
        loading=findViewById(R.id.enlist_loading);
        listv=findViewById(R.id.enlist_listv);
        nodata.setVisibility(View.GONE);
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing and redrawing before the request makes the old rows vanish at once
                // rather than when page 1 arrives.
                pageNum=1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum+=1;
                getData();
            }
        });

        // The adapter created below wraps this same array, so rows appended by getData appear
        // after notifyDataSetChanged.
        beanList=new JSONArray();
        getData();
        adapter=new EnlistAdapter(EnlisthActivity.this,beanList);
        listv.setAdapter(adapter);

    }
    /**
     * Both outcomes end in a handler message, so the spinner and the refresh header are closed
     * whether the request works or not.
     */
    public void getData(){
        OkhttpUtils.getInstance(EnlisthActivity.this)
                .Get("http://api.example:9803/camel/business/enlist/getEnlist?type=0&pageNum="+pageNum+"&pageSize="+ pageSize
                        ,new HttpCallBack<String>() {
                            @Override
                            public void onSuccess(Object ob,String s) {
                                LogUtils.e("========response=list===="+s);
                                JSONObject jsonObject= JSONObject.parseObject(s);
                                if(jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")){
                                    // Rows are appended here in the network callback, not in the
                                    // handler, which only updates the views for message 1.
                                    beanList.addAll(jsonObject.getJSONArray("data"));
                                    handler.sendEmptyMessage(1);
                                }else {
                                    Message message=new Message();
                                    message.what=0;
                                    message.obj=jsonObject.getString("message");
                                    handler.sendMessage(message);
                                }

                            }
                            @Override
                            public void onFail(Object ob,String e) {
                                Message message=new Message();
                                message.what=0;
                                message.obj="请求失败，请稍后再试！";
                                handler.sendMessage(message);
                            }

                        });

    }
    /**
     * Built on the thread that creates the activity, so view updates from the network callbacks
     * run on that thread's looper.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(EnlisthActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    // With pageNum 3 a failed request returns it to 2, so the next pull up asks
                    // for page 3 again; pageNum 1 stays 1.
                    if(pageNum>1){
                        pageNum-=1;
                    }
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    break;
                case 1:
                    // The empty view depends on the whole list, so it shows only while no rows
                    // have been loaded, not when a later page comes back empty.
                    if(beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else{
                        nodata.setVisibility(View.VISIBLE);
                    }
                    // The spinner is hidden by any response, successful or not.
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };


}
