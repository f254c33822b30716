/*
 * Shows a paged list of entries fetched from the enlist endpoint with type=1, with pull-down to
 * reload and pull-up to append the next page. getData builds the request from pageNum and pageSize
 * and appends each successful page's "data" array into the shared beanList that LoveAdapter
 * renders. It then reports to handler as message 1 (success) or message 0 (error text). handler
 * runs on the main thread and updates the empty view, the loading spinner, the refresh state and
 * the adapter. Only the refresh listener moves pageNum forward or resets it, and handler moves it
 * back after a failed page.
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
import com.valbetro.xqj.adapter.LoveAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.StatusBar;

public class LovehActivity extends AppCompatActivity {
    ProgressBar loading;
    LinearLayout nodata;
    PullToRefreshListView listv;
    LoveAdapter adapter;
    /**
     * Backing rows for the adapter; each loaded page is appended, so the list only grows until a
     * pull-down clears it.
     */
    JSONArray beanList;

    /**
     * One-based index of the last requested page; pull-up raises it by one before fetching and a
     * failed fetch lowers it again.
     */
    Integer pageNum = 1;
    Integer pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar mStatusBar = new StatusBar(this);
        mStatusBar.setColor(R.color.transparent);
        mStatusBar.setTextColor(true);
        setContentView(R.layout.activity_loveh);
        MyApplication.setActivity(this);

        findViewById(R.id.love_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nodata = (LinearLayout) findViewById(R.id.love_nodata);
        loading = (ProgressBar) findViewById(R.id.love_loading);
        listv = (PullToRefreshListView) findViewById(R.id.love_listv) ;
        nodata.setVisibility(View.GONE);

        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");

        // Pull-down restarts from page 1 and empties the list first so the reloaded page is not
        // appended after old rows; pull-up fetches the page after the last one requested.
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum++;
                getData();
            }
        });
        // beanList must exist before the first fetch and before the adapter is built on it,
        // because responses append into this same instance.
        beanList = new JSONArray();
        // The first fetch starts before the adapter is set; handler is bound to the main thread,
        // whose messages are handled only after onCreate returns, so adapter is assigned by the
        // time message 1 is processed.
        getData();
        adapter = new LoveAdapter(this,beanList);
        listv.setAdapter(adapter);
    }

    public void getData(){
        SharedDataUtils.getCommon("AppControl");
        OkhttpUtils.getInstance(this).Get("http://backend.example:9803/camel/business/enlist/getEnlist"+"?type=1&pageNum="+pageNum+"&pageSize="+pageSize, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list===="+response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                // A response counts as success only when it has a "code" field equal to the string
                // "200"; anything else shows the server's "message" text.
                if(jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")){
                    // Rows go into the same array instance the adapter holds, so notifying the
                    // adapter is enough to show them.
                    beanList.addAll(jsonObject.getJSONArray("data"));
                    handler.sendEmptyMessage(1);
                }else{
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = jsonObject.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String message) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(LovehActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    // Rolls back the increment from a failed pull-up so the next pull-up asks for
                    // the same page again, e.g. a failed request for page 3 leaves pageNum at 2
                    // and the next pull-up retries 3; page 1 is never lowered.
                    if(pageNum > 1) {
                        pageNum--;
                    }
                    // After a failure the empty view appears only if nothing has been loaded yet,
                    // so earlier pages stay visible.
                    nodata.setVisibility(beanList.size() > 0 ? View.GONE : View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    // Called on both outcomes so the pull-to-refresh header or footer stops its
                    // refreshing state.
                    listv.onRefreshComplete();
                    break;
                case 1:
                    if(beanList.size() > 0) {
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
