/*
 * Shows a paged list of heart records from the server's heart list endpoint, with pull-down to
 * reload page one and pull-up to append the next page. getData posts message 11 for the spinner
 * and requests the page given by pageNum and pageSize. Its callback adds the returned rows to
 * beanList, which the adapter also reads, then posts message 1 to redraw or message 0 to report an
 * error. The handler does all view updates, while the callback only changes beanList and
 * isloading.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.HearMAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

public class HeartrecordActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout nodata;
    ProgressBar loading;
    /**
     * Becomes false after the first parsed response and stays false, so the spinner from message
     * 11 appears only for the first load.
     */
    Boolean isloading=true;
    PullToRefreshListView listv;
    /**
     * The adapter holds this same array; rows added here are shown after notifyDataSetChanged.
     */
    JSONArray beanList;
    HearMAdapter adapter;
    /**
     * A 1-based page number: pull-up raises it, pull-down sets it back to 1, and a failure lowers
     * it again in case 0.
     */
    Integer pageNum=1;
    Integer pageSize=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);//设置字体是深色还是亮色
        setContentView(R.layout.activity_heartrecord);
        MyApplication.setActivity(this);
        //加载标题栏
        ImageView back=(ImageView)findViewById(R.id.hear_back);
        back.setOnClickListener(this);
        nodata=(LinearLayout)findViewById(R.id.hear_nodata);
        loading=(ProgressBar)findViewById(R.id.hear_loading);
        listv=(PullToRefreshListView)findViewById(R.id.hear_listv);
        nodata.setVisibility(View.GONE);
        //下拉刷新
        String lable = DateUtils.getDateToString();
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(lable);
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears the old rows and redraws before requesting page 1, so the first page
                // replaces the list rather than being appended to it.
                pageNum=1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the following page; its rows are added to the end of beanList.
                pageNum++;
                getData();
            }
        });
        // Created before getData and before the adapter, since both write to or read from this
        // array.
        beanList=new JSONArray();
        getData();
        adapter=new HearMAdapter(this,beanList);
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts 1 so that list position 1 maps to the first entry of beanList, with
                // position 0 taken as a non-data row.
                JSONObject hear = beanList.getJSONObject(position-1);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hear_back:
                HeartrecordActivity.this.finish();
                break;
        }
    }
    public  void getData(){
        // Shows the spinner before the request, but only while isloading is still true.
        handler.sendEmptyMessage(11);
        // For example, the third page of ten gives "?pageNum=3&pageSize=10".
        String wayurl="?pageNum=" + pageNum + "&pageSize=" + pageSize;
        OkhttpUtils.getInstance(this).Get("http://api.example:9803/camel/business/heart/list"+wayurl, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String json) {
                LogUtils.e("========AuthenListURL=list====" + json);
                JSONObject jsdata = JSONObject.parseObject(json);
                isloading = false;
                // The request succeeds only when "code" equals "200" as a string. The "rows" array
                // is then appended to what is already loaded.
                if (jsdata.containsKey("code") && jsdata.getString("code").equals("200")) {
                    JSONArray array = jsdata.getJSONArray("rows");
                    beanList.addAll(array);
                    handler.sendEmptyMessage(1);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    // Prefers the server's "msg" text and falls back to a generic failure text
                    // when it is empty.
                    if(StringUtils.isNOtNullOrEmpty(jsdata.getString("msg"))){
                        msg.obj = jsdata.getString("msg");
                    }else{
                        msg.obj = "获取失败！";
                    }
                    handler.sendMessage(msg);
                }
            }
            @Override
            public void onFail(Object tag, String errorMsg) {
                // A request that did not complete is reported through case 0 with a retry-later
                // text.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(HeartrecordActivity.this, ""+msg.obj, Toast.LENGTH_SHORT).show();
                    // Undoes the page step of a failed pull-up, without going below 1. For
                    // example, a failure on page 4 sets pageNum to 3, so the next pull-up asks for
                    // 4 again.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    listv.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    break;
                case 1:
                    // Shows the empty view only when nothing at all has been loaded across pages.
                    if (beanList.size() > 0) {
                        nodata.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    // Posts message 11 again to hide the spinner, since isloading is false by now.
                    handler.sendEmptyMessage(11);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();//实时更新列表
                    break;
                // Toggles the spinner by isloading; it is reached before each request and after
                // each success.
                case 11:
                    if(isloading){
                        loading.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    }else{
                        loading.setVisibility(View.GONE);
                    }
            }
        }
    };
}
