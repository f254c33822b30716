/*
 * Displays one member's photos as a paged, pull-to-refresh list, filtered by a status that the
 * user picks with two tabs. onCreate reads the member id and name from the launching intent, sizes
 * the title bar and list, and loads page 1. Pull-down, pull-up and tab clicks change pageNum or
 * status and then call getData. The HTTP callback appends rows to beanList, the same array the
 * adapter reads, and posts messages to handler, which toggles the spinner and empty view and ends
 * the refresh. Each request remembers the status and page it was sent for, so a late reply from
 * another tab is dropped and a failure does not roll back a newer page.
 */
package com.valbetro.xqj.ui.mine.manage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.PhotoMsAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

public class UserphotosActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by the adapter and the HTTP callbacks: callbacks append to it, while pull-down and
     * tab switches clear it, and the adapter is notified after each change.
     */
    JSONArray beanList;
    PhotoMsAdapter adapter;
    PullToRefreshListView listv;
    LinearLayout nodata;
    ProgressBar loading;

    /**
     * 1-based page index sent as pageNum; pull-up increments it, and a failed reply for a later
     * page decrements it again.
     */
    Integer pageNum = 1;
    Integer pageSize = 10;
    /**
     * True until a reply is parsed; message 11 reads it to show or hide the spinner, so later
     * pull-up requests show no spinner until selectType sets it true again.
     */
    Boolean isloading = true;
    TextView nor, del;
    Drawable underline_w, underline;
    int color79, color90;
    /**
     * status is "1" for the nor tab and "0" for the del tab and is sent as a query parameter;
     * memberid comes from the intent extra.
     */
    String status, memberid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBarUtil = new StatusBar(this);
        statusBarUtil.setColor(R.color.transparent);
        statusBarUtil.setTextColor(true);
        setContentView(R.layout.activity_userphotos);
        MyApplication.setActivity(this);

        LinearLayout titlin = findViewById(R.id.photo_titlin);
        ImageView back = findViewById(R.id.photo_back);
        TextView title = findViewById(R.id.photo_title);
        nor = findViewById(R.id.photo_nor);
        del = findViewById(R.id.photo_del);

        back.setOnClickListener(this);
        nor.setOnClickListener(this);
        del.setOnClickListener(this);

        int statusBarHeight = StatusBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams linLp = (LinearLayout.LayoutParams) titlin.getLayoutParams();
        // Title bar height is 40dp plus the status bar height; for example, if dip2px returns 120
        // and the bar is 72px, the height is 192px.
        linLp.weight = -1;
        linLp.height = DipPx.dip2px(this, 40) + statusBarHeight;
        titlin.setLayoutParams(linLp);

        nodata = findViewById(R.id.photo_nodata);
        loading = findViewById(R.id.photo_loading);
        listv = findViewById(R.id.photo_listv);

        nodata.setVisibility(View.GONE);
        RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) listv.getLayoutParams();
        // Bottom margin is 80dp plus the status bar height.
        listLayoutParams.bottomMargin = statusBarHeight + DipPx.dip2px(this, 80);
        listv.setLayoutParams(listLayoutParams);

        memberid = getIntent().getStringExtra("memberid");
        title.setText(getIntent().getStringExtra("name") + "-相册");
        status = "1";
        underline_w = ContextCompat.getDrawable(this, R.mipmap.underline_w);
        underline = ContextCompat.getDrawable(this, R.mipmap.underline);
        color79 = getResources().getColor(R.color.color_797979);
        color90 = getResources().getColor(R.color.color_EA8E90);

        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());//最后更新
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");//下拉刷新
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");//正在刷新
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");//释放开始刷新
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Resetting to page 1 and clearing before the request makes the reply replace the
                // list instead of appending to it.
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Requests the next page; if it fails, the callback restores the previous value so
                // the next pull-up asks for this page again.
                pageNum = pageNum + 1;
                getData();
            }
        });

        // The array must exist before getData, because its callback appends to it; the adapter is
        // bound to this same instance, so notifyDataSetChanged is enough to show new rows.
        beanList = new JSONArray();
        getData();
        adapter = new PhotoMsAdapter(this, beanList);
        listv.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_back:
                finish();
                break;
            case R.id.photo_nor:
                selectType("nor");
                break;
            case R.id.photo_del:
                selectType("del");
                break;
        }
    }

    /**
     * Resets both tabs to the unselected look, then highlights the chosen one and sets status; any
     * other value keeps the old status but still reloads page 1.
     */
    public void selectType(String type) {
        nor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline_w);
        del.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline_w);
        nor.setTextColor(color79);
        del.setTextColor(color79);
        if (type.equals("nor")) {
            status = "1";
            nor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline);
            nor.setTextColor(color90);
        } else if (type.equals("del")) {
            status = "0";
            del.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline);
            del.setTextColor(color90);
        }
        pageNum = 1;
        beanList.clear();
        adapter.notifyDataSetChanged();
        // Setting isloading first makes message 11 show the spinner and hide the empty view while
        // the cleared list waits for data.
        isloading = true;
        handler.sendEmptyMessage(11);
        getData();
    }

    /**
     * Created without a Looper, so it binds to the creating thread's looper; callbacks post here
     * so view changes run there. what 11 toggles the spinner, 0 shows an error toast, 1 shows
     * loaded data.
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
                case 0:
                    Toast.makeText(UserphotosActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                    listv.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    break;
                case 1:
                    if (beanList.size() > 0) {
                        nodata.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    // isloading is already false here, so this hides the spinner.
                    handler.sendEmptyMessage(11);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    public void getData() {
        handler.sendEmptyMessage(11);
        // Snapshot of the state this request was sent for, compared against the live fields when
        // the reply arrives.
        final String reqStatus = status;
        final int reqPage = pageNum;
        String params = "?pageNum=" + pageNum + "&pageSize=" + pageSize + "&memberid=" + memberid + "&status=" + status;
        OkhttpUtils.getInstance(this).Get("http://api.example:9803/camel/business/photo/list" + params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object o, String s) {
                // If the user switched from tab "1" to tab "0" before this reply came back, its
                // rows belong to the old tab and would otherwise be appended to the new tab's
                // list.
                if (!reqStatus.equals(status)) {
                    return;
                }
                LogUtils.e("========AuthenListURL=list====" + s);
                JSONObject json = JSONObject.parseObject(s);
                isloading = false;
                // Only a code equal to "200" counts as success; the rows are appended, not
                // replaced.
                if (json.containsKey("code") && json.getString("code").equals("200")) {
                    beanList.addAll(json.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    // Rolls back only when this request was for a later page and no newer pull-up
                    // has moved pageNum since: a failed request for page 3 sets pageNum back to 2.
                    if (reqPage > 1 && pageNum == reqPage) {
                        pageNum = reqPage - 1;
                    }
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
                // Same rollback as in onSuccess, with the status check added because this branch
                // does not return early for a stale tab.
                if (reqPage > 1 && pageNum == reqPage && reqStatus.equals(status)) {
                    pageNum = reqPage - 1;
                }
                Message m = new Message();
                m.what = 0;
                m.obj = "请求失败，请稍后再试！";
                handler.sendMessage(m);
            }
        });
    }
}
