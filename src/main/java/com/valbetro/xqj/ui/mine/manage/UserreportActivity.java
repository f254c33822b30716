/*
 * Displays a paged, pull-to-refresh list of reports with no filter. onCreate sizes the title bar
 * and list, binds the adapter to beanList and loads page 1. Pull-down resets to page 1 and pull-up
 * advances the page, and both then call getData. Its callback appends rows to beanList and posts
 * messages to handler, which updates the spinner, the empty view and the refresh state. When a
 * load fails, the page number is rolled back in the handler rather than in the callback.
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

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.ReportMAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

public class UserreportActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by the adapter and the HTTP callback: the callback appends rows, pull-down clears
     * them, and notifyDataSetChanged follows.
     */
    JSONArray beanList;
    ReportMAdapter adapter;
    PullToRefreshListView listv;
    LinearLayout nodata;
    ProgressBar loading;

    Integer pageNum = 1;
    Integer pageSize = 10;
    /**
     * True until the first reply is parsed; message 11 uses it to decide whether the spinner is
     * visible.
     */
    Boolean isloading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBarUtil = new StatusBar(this);
        statusBarUtil.setColor(R.color.transparent);
        statusBarUtil.setTextColor(true);
        setContentView(R.layout.activity_userreport);
        MyApplication.setActivity(this);

        LinearLayout titlin = findViewById(R.id.rep_titlin);
        ImageView back = findViewById(R.id.rep_back);

        back.setOnClickListener(this);

        int statusBarHeight = StatusBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams linLp = (LinearLayout.LayoutParams) titlin.getLayoutParams();
        linLp.weight = -1;
        // Title bar height is 40dp plus the status bar height, so the bar extends under the
        // transparent status bar.
        linLp.height = DipPx.dip2px(this, 40) + statusBarHeight;
        titlin.setLayoutParams(linLp);

        nodata = findViewById(R.id.rep_nodata);
        loading = findViewById(R.id.rep_loading);
        listv = findViewById(R.id.rep_listv);

        nodata.setVisibility(View.GONE);
        RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) listv.getLayoutParams();
        // Bottom margin is 40dp plus the status bar height.
        listLayoutParams.bottomMargin = statusBarHeight + DipPx.dip2px(this, 40);
        listv.setLayoutParams(listLayoutParams);

        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());//最后更新
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");//下拉刷新
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");//正在刷新
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");//释放开始刷新
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Clearing before the request makes the reply replace the list rather than append
                // to it.
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Advances to the next page; handler message 0 steps it back if the load fails.
                pageNum = pageNum + 1;
                getData();
            }
        });

        // Created before getData so the callback has an array to append to; the adapter shares
        // this instance.
        beanList = new JSONArray();
        getData();
        adapter = new ReportMAdapter(this, beanList);
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position is offset by one for the pull-to-refresh header
                JSONObject json = beanList.getJSONObject(i - 1);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rep_back:
                finish();
                break;
        }
    }

    /**
     * Bound to the creating thread's looper; the HTTP callbacks post here so view changes run
     * there. what 11 toggles the spinner, 0 reports a failure, 1 shows loaded data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    if (isloading) {
                        loading.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    } else {
                        loading.setVisibility(View.GONE);
                    }
                    break;
                // Reached both for a reply whose code is not "200" and for a failed request; for
                // example, a failed pull-up to page 2 sets pageNum back to 1.
                case 0:
                    Toast.makeText(UserreportActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                    listv.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    // The failed page was not loaded, so the next pull-up asks for it again.
                    if (pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                    break;
                case 1:
                    if (beanList.size() > 0) {
                        nodata.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    // isloading is false by now, so this hides the spinner.
                    handler.sendEmptyMessage(11);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    public void getData() {
        handler.sendEmptyMessage(11);
        // Only the paging parameters are sent.
        String params = "?pageNum=" + pageNum + "&pageSize=" + pageSize;
        OkhttpUtils.getInstance(this).Get("http://api.example:9803/camel/business/report/list" + params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object o, String s) {
                LogUtils.e("========AuthenListURL=list====" + s);
                JSONObject json = JSONObject.parseObject(s);
                isloading = false;
                // Only a code equal to "200" counts as success; the rows are appended after the
                // ones already loaded.
                if (json.containsKey("code") && json.getString("code").equals("200")) {
                    beanList.addAll(json.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    Message m = new Message();
                    m.what = 0;
                    if (StringUtils.isNOtNullOrEmpty(json.getString("msg"))) {
                        m.obj = json.getString("msg");
                    } else {
                        m.obj = "获取失败！";
                    }
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFail(Object o, String s) {
                // A network failure reuses message 0 with a fixed text, so the page rollback in
                // the handler applies here too.
                Message m = new Message();
                m.what = 0;
                m.obj = "请求失败，请稍后再试！";
                handler.sendMessage(m);
            }
        });
    }
}
