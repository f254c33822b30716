/*
 * Shows a paged, pull-to-refresh list of filter words from the server and lets the user add or
 * edit one in a WordDialog. getData asks for the current pageNum and appends the returned rows to
 * beanList, the same array the WordAdapter reads. Every result reaches the screen through handler
 * messages: 11 shows or hides the spinner, 1 redraws the list and the empty view, and 0 shows a
 * toast and steps pageNum back. Pull-down and saving a new word both reset to page 1 and clear
 * beanList before fetching, while pull-up fetches the next page and appends it.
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
import com.valbetro.xqj.adapter.WordAdapter;
import com.valbetro.xqj.dialog.WordDialog;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

public class ProhiwordsActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout nodata;
    ProgressBar loading;
    PullToRefreshListView listv;
    /**
     * Rows shown by the list; the adapter is built on this same array, so changes here appear
     * after notifyDataSetChanged.
     */
    JSONArray beanList;
    WordAdapter adapter;
    /**
     * Starts true and only onSuccess changes it, to false, so the spinner can show only until the
     * first reply parses.
     */
    Boolean isloading = true;
    /**
     * Page the next getData asks for; it rises on pull-up, goes back to 1 on a reset, and drops by
     * one when a fetch fails.
     */
    Integer pageNum = 1;
    Integer pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);//设置状态栏颜色
        statusBar.setTextColor(true);//设置状态栏字体颜色
        setContentView(R.layout.activity_prohiwords);
        MyApplication.setActivity(this);
        LinearLayout titlelin=findViewById(R.id.word_titlelin);
        ImageView back=findViewById(R.id.word_back);
        ImageView add=findViewById(R.id.word_add);
        back.setOnClickListener(this);
        add.setOnClickListener(this);
        int statusHeight = StatusBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams paramshrq = (LinearLayout.LayoutParams) titlelin.getLayoutParams();
        paramshrq.weight = 0xFFFFFFFF;
        // Title row height is the status bar height plus 40dp, so beneath the transparent status
        // bar set above it still has 40dp of its own.
        paramshrq.height = statusHeight+DipPx.dip2px(this,40);
        titlelin.setLayoutParams(paramshrq);
        nodata=findViewById(R.id.word_nodata);
        loading=findViewById(R.id.word_loading);
        listv=findViewById(R.id.word_listv);
        nodata.setVisibility(View.GONE);
        RelativeLayout.LayoutParams paramsh = (RelativeLayout.LayoutParams) listv.getLayoutParams();
        // Leaves the status bar height plus 80dp free below the list.
        paramsh.bottomMargin =statusHeight+ DipPx.dip2px(this,80);
        listv.setLayoutParams(paramsh);
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                // Clearing and notifying before the fetch removes the old rows at once, so page 1
                // is not appended after them.
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page is appended to the rows already held; if the fetch fails, message
                // 0 steps pageNum back so the next pull-up asks for the same page.
                pageNum++;
                getData();
            }

        });
        beanList = new JSONArray();
        // The fetch starts before the adapter exists; the message 11 it posts is handled only
        // after onCreate returns, and rows are shown only when message 1 arrives.
        getData();
        adapter = new WordAdapter(this, beanList);
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are one ahead of beanList indexes, so position 1 is row 0.
                JSONObject bean=beanList.getJSONObject(position-1);
                WordDialog dialog=new WordDialog(ProhiwordsActivity.this,bean.getString("id"),bean.getString("status"),bean.getString("content"));
                dialog.setOnClickBottomListener(new WordDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String id, String content, String status) {
                        beanList.getJSONObject(position-1).put("content",content);
                        // Status comes back as text and is stored as a number; Integer.parseInt
                        // throws NumberFormatException if the text is not numeric.
                        beanList.getJSONObject(position-1).put("status",Integer.parseInt(status));
                        // Message 1 redraws the list with the edited row in place, without a new
                        // fetch.
                        handler.sendEmptyMessage(1);
                    }
                }).show();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.word_back:
                finish();
                break;
            case R.id.word_add:
                // Empty id, status and content open the dialog for a new word.
                WordDialog dialog=new WordDialog(ProhiwordsActivity.this,"","","");
                dialog.setOnClickBottomListener(new WordDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String id, String content, String status) {
                        // Reload from page 1: the new word's row needs the id the server gave it,
                        // or editing it would add it again.
                        pageNum = 1;
                        beanList.clear();
                        adapter.notifyDataSetChanged();
                        getData();
                    }
                }).show();
                break;
        }
    }
    //获取数据
    public void getData(){

        handler.sendEmptyMessage(11);
        // Example: on the second page this gives ?pageNum=2&pageSize=10.
        String urls = "?pageNum=" + pageNum + "&pageSize=" + pageSize;

        OkhttpUtils.getInstance(this).Get("http://api.server.example:9803/camel/filter/word/list" + urls, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object requestTag, String result) {
                LogUtils.e("========AuthenListURL=list====" + result);
                JSONObject object = JSONObject.parseObject(result);
                // Cleared on any parsed reply, even an error code, so later fetches never show the
                // spinner.
                isloading = false;
                // code is read as text, so both a number 200 and a string "200" pass.
                if (object.containsKey("code") && object.getString("code").equals("200")) {
                    beanList.addAll(object.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    // The toast uses the server's msg when it has text, and a fixed fallback
                    // otherwise.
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
                // A network failure leaves isloading unchanged; message 0 hides the spinner
                // itself.
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Created without a Looper argument while the activity is being constructed, so it handles
     * messages on the main thread; the network callbacks post here instead of touching views.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(ProhiwordsActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    // Example: pull-up moves pageNum from 2 to 3, and on failure it returns to 2;
                    // page 1 never goes below 1.
                    if(pageNum>1)
                        pageNum--;
                    listv.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    break;
                case 1:
                    if(beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    // isloading is false by now, so this message hides the spinner.
                    handler.sendEmptyMessage(11);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 11:
                    // Only before the first reply parses does this show the spinner and hide the
                    // empty view.
                    if(isloading){
                        loading.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    }else {
                        loading.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
}
