/*
 * Shows a paged, pull-to-refresh list of chat tip entries loaded from a server, and lets the user
 * edit an entry or add a new one through a SafetyDialog. Every load goes through getData, which
 * requests page pageNum of pageSize rows and, on reply, appends the rows to beanList, the same
 * JSONArray the adapter displays. View updates are posted to handler and run on the thread that
 * created it: 11 toggles the spinner, 1 refreshes the list and empty view, and 0 shows an error
 * toast. Pull-down and adding an entry reset to page 1 and clear the list before loading, while
 * pull-up loads the next page.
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
import com.valbetro.xqj.adapter.SafetyAdapter;
import com.valbetro.xqj.dialog.SafetyDialog;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

public class ChatsafetyActivity extends AppCompatActivity implements View.OnClickListener {
    PullToRefreshListView listv;
    JSONArray beanList;
    LinearLayout nodata;
    ProgressBar loading;

    /**
     * Page number sent to the server. It is reset to 1 whenever the list is cleared, goes up by
     * one on each pull-up and goes back down if that request fails.
     */
    Integer pageNum = 1;
    Integer pageSize = 10;
    /**
     * Counts issued requests: each getData call captures the incremented value, and a reply whose
     * captured value no longer matches is dropped, so only the newest request can change beanList
     * or pageNum.
     */
    int requestSeq = 0;

    /**
     * Decides what message 11 does: while true it shows the spinner and hides the empty view. It
     * is set false once a reply body is parsed, and nothing in this class sets it back to true, so
     * later loads show no spinner.
     */
    Boolean isloading = true;

    /**
     * Wraps beanList itself, so any change to beanList appears after notifyDataSetChanged.
     */
    SafetyAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);

        statusBar.setTextColor(true);

        setContentView(R.layout.activity_chatsafety);
        MyApplication.setActivity(this);

        LinearLayout titlin = (LinearLayout) findViewById(R.id.safe_titlin);
        ImageView back = (ImageView) findViewById(R.id.safe_back);
        ImageView add = (ImageView) findViewById(R.id.safe_add);

        back.setOnClickListener(this);
        add.setOnClickListener(this);

        int statusBarHeight = StatusBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams titparams = (LinearLayout.LayoutParams) titlin.getLayoutParams();
        titparams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The title row height is 40dp plus the status bar height; e.g. if dip2px gives 120px and
        // the status bar is 72px, the row is 192px tall.
        titparams.height = DipPx.dip2px(this, 40) + statusBarHeight;
        titlin.setLayoutParams(titparams);

        nodata = (LinearLayout) findViewById(R.id.safe_nodata);
        loading = (ProgressBar) findViewById(R.id.safe_loading);
        listv = (PullToRefreshListView) findViewById(R.id.safe_listv);

        nodata.setVisibility(View.GONE);

        RelativeLayout.LayoutParams liparams = (RelativeLayout.LayoutParams) listv.getLayoutParams();
        // Uses the same 40dp-plus-status-bar sum as the title row, as a bottom margin on the list.
        liparams.bottomMargin = statusBarHeight + DipPx.dip2px(this, 40);
        listv.setLayoutParams(liparams);

        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");// 刷新时
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");// 下来达到一定距离时，显示的提示
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The list is cleared and the page reset before fetching; otherwise the new page 1
                // rows would be appended after the old rows.
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; if the request fails, getData steps it
                // back so the next pull-up asks for the same page again.
                pageNum++;
                getData();
            }
        });
        // beanList must exist before getData runs, since the reply appends into it. getData is
        // called before the adapter exists, but the reply's message 1 only runs after onCreate
        // returns, because handler messages are queued on this thread.
        beanList = new JSONArray();
        getData();
        adapter = new SafetyAdapter(ChatsafetyActivity.this, beanList);
        listv.setAdapter(adapter);

        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // Positions from the pull-to-refresh list are offset by one against beanList, so
                // position 1 maps to index 0.
                JSONObject json = beanList.getJSONObject(position - 1);
                SafetyDialog safetyDialog = new SafetyDialog(ChatsafetyActivity.this, json);
                safetyDialog.setOnClickBottomListener(new SafetyDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(JSONObject json) {
                        safetyDialog.dismiss();
                        // The dialog's returned fields are merged into the existing row object in
                        // place, and message 1 redraws the list without a new request.
                        beanList.getJSONObject(position - 1).putAll(json);
                        handler.sendEmptyMessage(1);
                    }
                }).show();

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.safe_back:
                finish();
                break;
            case R.id.safe_add:
                // An empty JSONObject opens the dialog for a new entry. On confirm the whole list
                // is reloaded from page 1 rather than inserting the entry locally.
                SafetyDialog safetyDialog = new SafetyDialog(ChatsafetyActivity.this, new JSONObject());
                safetyDialog.setOnClickBottomListener(new SafetyDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(JSONObject json) {
                        safetyDialog.dismiss();
                        pageNum = 1;
                        beanList.clear();
                        adapter.notifyDataSetChanged();
                        getData();

                    }
                }).show();
                break;
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to that thread's looper; network callbacks reach the views only through the messages 11, 1
     * and 0.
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
                case 1:
                    if (beanList.size() > 0) {
                        nodata.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    // Message 11 now hides the spinner, because isloading was set false before
                    // message 1 was sent.
                    handler.sendEmptyMessage(11);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 0:
                    Toast.makeText(ChatsafetyActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                    listv.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    break;

            }
        }
    };


    public void getData() {
        handler.sendEmptyMessage(11);
        // seq is bumped even for pull-up, so a pull-down issued while a page load is pending makes
        // that page's reply be discarded.
        final int seq = ++requestSeq;
        String aurl = "?pageNum=" + pageNum + "&pageSize=" + pageSize;
        String url = "http://api.example:9803/camel/modules/chattips/list" + aurl;
        OkhttpUtils.getInstance(ChatsafetyActivity.this).Get(url, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========ChattipsListURL=list====" + response);
                if (seq != requestSeq) {
                    return;
                }


                JSONObject json = JSONObject.parseObject(response);
                isloading = false;
                // Success requires the code field to equal the string "200"; the rows array is
                // appended, not replacing the list, so pages accumulate.
                if (json.containsKey("code") && json.getString("code").equals("200")) {
                    beanList.addAll(json.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    // The page is stepped back but never below 1; e.g. a failed request for page 3
                    // leaves pageNum at 2, so the next pull-up asks for page 3 again.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    Message message = new Message();
                    message.what = 0;
                    // Uses the server's msg text when it is present, otherwise a fixed message.
                    if (StringUtils.isNOtNullOrEmpty(json.getString("msg"))) {
                        message.obj = json.getString("msg");
                    } else {
                        message.obj = "获取失败！";
                    }
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String responseMsg) {
                if (seq != requestSeq) {
                    return;
                }
                if (pageNum > 1) {
                    pageNum--;
                }
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

}
