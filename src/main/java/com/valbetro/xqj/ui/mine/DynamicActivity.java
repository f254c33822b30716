/*
 * Shows a paged, pull-to-refresh list of posts for the current member. getData asks for the page
 * in pageNum, ten items per page, and passes the result to the handler. The handler appends the
 * page to beanList, which the adapter shares, and updates the empty and loading views. Pulling
 * down, or returning from the send screen with result 101, clears the list and reloads from page
 * 1, while pulling up asks for the next page.
 */
package com.valbetro.xqj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.DynamicAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;

public class DynamicActivity extends AppCompatActivity {

    ImageView dynamicBack;
    ImageView dynamicSend;
    LinearLayout nodata;
    ProgressBar loading;
    PullToRefreshListView listv;

    DynamicAdapter adapter;
    JSONArray beanList = new JSONArray();

    /**
     * The page number counts from 1. It is raised before a load and lowered again if that load
     * fails.
     */
    Integer pageNum = 1;
    Integer pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_dynamic);
        MyApplication.setActivity(this);
        dynamicBack = findViewById(R.id.dynamic_back);
        dynamicSend = findViewById(R.id.dynamic_send);
        nodata = findViewById(R.id.dynamic_nodata);
        loading = findViewById(R.id.dynamic_loading);
        listv = findViewById(R.id.dynamic_listv);
        nodata.setVisibility(View.GONE);
        dynamicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dynamicSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DynamicActivity.this, DynamicSendActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());//最后刷新时间
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        // Pull-down clears the shared list and redraws it before the fetch, so old rows vanish at
        // once. Pull-up only raises the page and appends the next one when it arrives.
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
                ++pageNum;
                getData();
            }
        });
        getData();
        adapter = new DynamicAdapter(this, beanList);
        listv.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A full reload happens only when the send screen, started with request code 100, ends
        // with result 101.
        if (requestCode == 100 && resultCode == 101) {
            pageNum = 1;
            beanList.clear();
            adapter.notifyDataSetChanged();
            getData();
        }
    }

    /**
     * Both network outcomes come back here on the main thread. Both hide the loading spinner and
     * end the pull-to-refresh state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(DynamicActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    // Undoes the page step on failure so the next pull-up asks for the same page
                    // again; for example, if page 3 fails, pageNum drops back to 2. Page 1 is
                    // never lowered.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    if (beanList.size() <= 0) {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    break;
                case 1:
                    // Rows are appended to the list the adapter already holds, so later pages add
                    // to the earlier ones. The empty view shows only when the combined list is
                    // empty.
                    beanList.addAll((JSONArray) msg.obj);
                    adapter.notifyDataSetChanged();
                    if (beanList.size() <= 0) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);
                    }
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    break;
            }
        }
    };

    //查询数据
    public void getData() {
        // The query always sends type 0 and zero coordinates, with the member id from the app
        // state. A response with code "200" passes its data array to case 1, and anything else
        // passes its message to case 0.
        String data1 = "pageNum=" + pageNum;
        String data2 = "&pageSize=" + pageSize;
        String data3 = "&memberid=" + MyApplication.getMember().getId();
        String data4 = "&type=0&latitude=0.0&longitude=0.0";
        String urlData = data1 + data2 + data3 + data4;
        System.out.println("=====urlData========" + urlData);
        OkhttpUtils.getInstance(DynamicActivity.this).Get("http://api.example:9803/camel/business/dynamic/getListPage" + "?" + urlData, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object type, String response) {
                LogUtils.e("========response=list====" + response);

                JSONObject respObject = JSONObject.parseObject(response);
                // Only the string "200" in the code field counts as success; a missing code field
                // also goes to the failure case.
                if (respObject.containsKey("code") && respObject.getString("code").equals("200")) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = respObject.getJSONArray("data");
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = respObject.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object type, String response) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }

}
