/*
 * Shows a paged list fetched with type=2, reloaded by pulling down and extended by pulling up.
 * getData requests page pageNum, appends the reply's "data" array to beanList (which HandAdapter
 * shares) and posts to handler. handler hides the loading view, stops the refresh spinner, toggles
 * the empty-state view and redraws the list. A failed load shows a toast and steps pageNum back so
 * the same page is tried again. The back view only finishes the screen.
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

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.HandAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.StatusBar;

public class HandhActivity extends AppCompatActivity {
    LinearLayout nodata;
    /**
     * Progress view that the first reply of either kind hides. This code never shows it again.
     */
    ProgressBar loading;
    PullToRefreshListView listv;

    /**
     * Created in onCreate and handed to the adapter. It is cleared and appended to in place, so
     * the adapter keeps seeing the same instance.
     */
    JSONArray beanList;
    HandAdapter adapter;
    /**
     * 1-based page of the latest request. It is raised before a pull-up load and lowered by
     * handler if that load fails.
     */
    Integer pageNum=1;
    Integer pageSize=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar=new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_handh);
        MyApplication.setActivity(this);

        View back = findViewById(R.id.hand_back);
        nodata = findViewById(R.id.hand_nodata);
        loading = findViewById(R.id.hand_loading);
        listv = findViewById(R.id.hand_listv);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The empty-state view stays hidden until a page arrives. The loading view is hidden by
        // any reply.
        nodata.setVisibility(View.GONE);

        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Starting from page 1 with an empty list makes the reply replace the rows rather
                // than follow them.
                pageNum=1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // The next page is appended. For example, after 10 rows pageNum becomes 2 and rows
                // 11 to 20 are requested.
                pageNum=pageNum+1;
                getData();
            }
        });
        // The list is created before the first request so its reply has an array to append to.
        beanList = new JSONArray();
        // The reply reaches the adapter only through handler. Its messages run on the main thread
        // after onCreate returns, so the adapter set below already exists.
        getData();
        adapter=new HandAdapter(this,beanList);
        listv.setAdapter(adapter);
    }

    public void getData(){
        SharedDataUtils.getCommon("AppControl");
        // Type, page and page size all go in the query string, with type fixed at 2.
        OkhttpUtils.getInstance(this).Get("http://backend.example:9803/camel/business/enlist/getEnlist?type=2&pageNum="+pageNum+"&pageSize="+pageSize, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list===="+response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                // A "code" of "200" appends the "data" array. Any other reply passes the server's
                // "message" to case 0.
                if(jsonObject.containsKey("code")&&jsonObject.getString("code").equals("200")){
                    beanList.addAll(jsonObject.getJSONArray("data"));
                    handler.sendEmptyMessage(1);
                }else{
                    Message msg = new Message();
                    msg.what=0;
                    msg.obj=jsonObject.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String msg) {
                Message msg1 = new Message();
                msg1.what=0;
                msg1.obj="请求失败，请稍后再试！";
                handler.sendMessage(msg1);
            }
        });
    }

    /**
     * Built on the main thread, so view updates run there. what 0 carries error text in obj, and 1
     * means a page was appended.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(HandhActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    // Rolling back the pull-up increment makes that page be requested again. For
                    // example, page 2 fails, pageNum returns to 1, and the next pull-up asks for 2
                    // again.
                    if(pageNum>1){
                        pageNum=pageNum-1;
                    }
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    break;
                case 1:
                    // The empty-state view appears only when no rows are held at all.
                    if(beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else{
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
