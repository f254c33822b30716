/*
 * Shows a paged, pull-to-refresh list of dynamic posts that the server returns for status 1.
 * getData requests the current pageNum and appends the returned rows to beanList, which the
 * DynamicMAdapter reads directly. All view updates go through the handler: message 11 toggles the
 * spinner, 1 redraws the list and the empty view, and 0 shows an error toast and undoes the page
 * step. Pull-down clears the rows and restarts from page 1, while pull-up asks for the next page
 * and appends it.
 */
package com.valbetro.xqj.ui.mine.manage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.DynamicMAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

public class UserdynamicActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout nodata;
    ProgressBar loading;
    PullToRefreshListView listv;
    /**
     * Rows held for the list; the adapter shares this array, so edits here show after
     * notifyDataSetChanged.
     */
    JSONArray beanList;
    DynamicMAdapter adapter;
    /**
     * Set to false by the first parsed reply and never set back, so the spinner shows only during
     * the first load.
     */
    Boolean isloading = true;
    /**
     * Page requested next; incremented on pull-up, reset to 1 on pull-down, and decremented when a
     * fetch fails.
     */
    Integer pageNum = 1;
    Integer pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);//设置状态栏颜色
        statusBar.setTextColor(true);//设置状态栏字体颜色
        setContentView(R.layout.activity_userdynamic);
        MyApplication.setActivity(this);
        LinearLayout titlelin = findViewById(R.id.dyn_titlin);
        ImageView back = findViewById(R.id.dyn_back);
        back.setOnClickListener(this);
        int statusHeight = StatusBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams paramshrq = (LinearLayout.LayoutParams) titlelin.getLayoutParams();
        paramshrq.weight = 0xFFFFFFFF;
        // Title height adds the status bar height to a 40dp bar, which keeps the bar below the
        // transparent status bar area set above.
        paramshrq.height = statusHeight + DipPx.dip2px(this, 40);
        titlelin.setLayoutParams(paramshrq);
        nodata = findViewById(R.id.dyn_nodata);
        loading = findViewById(R.id.dyn_loading);
        listv = findViewById(R.id.dyn_listv);
        nodata.setVisibility(View.GONE);
        RelativeLayout.LayoutParams paramsh = (RelativeLayout.LayoutParams) listv.getLayoutParams();
        // Bottom margin is the status bar height plus 40dp.
        paramsh.bottomMargin = statusHeight + DipPx.dip2px(this, 40);
        listv.setLayoutParams(paramsh);
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                // Rows are cleared and the list redrawn before refetching, so stale rows never sit
                // above the new page 1.
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Appends the next page; on failure message 0 lowers pageNum again, so the same
                // page is retried on the next pull.
                pageNum++;
                getData();
            }

        });
        beanList = new JSONArray();
        // Fetching before the adapter is created is fine here: message 11 touches no adapter, and
        // messages are handled only after onCreate returns.
        getData();
        adapter = new DynamicMAdapter(this, beanList);
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one from beanList indexes, so position 1 reads row 0.
                JSONObject bean=beanList.getJSONObject(position-1);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dyn_back:
                finish();
                break;

        }
    }

    //获取数据
    public void getData() {

        handler.sendEmptyMessage(11);
        // Only posts with status=1 are requested; page 3, for example, gives
        // ?pageNum=3&pageSize=10&status=1.
        String urls = "?pageNum=" + pageNum + "&pageSize=" + pageSize + "&status=1";

        OkhttpUtils.getInstance(this).Get("http://api.server.example:9803/camel/business/dynamic/list" + urls, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object requestTag, String result) {
                LogUtils.e("========AuthenListURL=list====" + result);
                JSONObject object = JSONObject.parseObject(result);
                // Any parsed reply clears the flag, including an error code.
                isloading = false;
                // The code check compares text, so numeric and string 200 are treated alike.
                if (object.containsKey("code") && object.getString("code").equals("200")) {
                    beanList.addAll(object.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    // The server's msg is shown when it is not empty; otherwise a fixed fallback
                    // text is used.
                    if (StringUtils.isNOtNullOrEmpty(object.getString("msg"))) {
                        message.obj = object.getString("msg");
                    } else {
                        message.obj = "获取失败！";
                    }
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object requestTag, String result) {
                // A failed request still ends the refresh and hides the spinner through message 0.
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Created on the main thread with the activity, so every case below runs there, whichever
     * thread delivers the network callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(UserdynamicActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    // Example: a failed fetch of page 4 puts pageNum back to 3; a failure on page
                    // 1 leaves it at 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    listv.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    break;
                case 1:
                    if (beanList.size() > 0) {
                        nodata.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    // By now isloading is false, so this hides the spinner.
                    handler.sendEmptyMessage(11);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 11:
                    if (isloading) {
                        loading.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    } else {
                        loading.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
}
