/*
 * Shows a paged list of the user's past feedback records, fetched over HTTP and shown in a
 * pull-to-refresh list. A "type" intent extra of "login" decides the mode: a phone-number search
 * row is shown and records are queried by contact number, otherwise they are loaded at once by the
 * current member's id. Pull-down, pull-up, the search button and the keyboard search action all
 * adjust pageNum and beanList and then call getData. The network callback only posts messages, and
 * the handler updates every view.
 */
package com.valbetro.xqj.ui.mine.seting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.FeedRecordAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.InputMethodUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

import io.netty.util.internal.StringUtil;

public class FeedBackRecordActivity extends AppCompatActivity implements View.OnClickListener {
    PullToRefreshListView listv;
    EditText phone;
    FeedRecordAdapter adapter;
    ProgressBar loading;
    LinearLayout nodata;
    /**
     * The adapter is given this same JSONArray instance, so the code only clears it or appends to
     * it and must never reassign it, or the list would stop following the data.
     */
    JSONArray beanList;
    /**
     * Starts true and is set false by the first reply that reaches onSuccess; nothing here sets it
     * back, so message 11 shows the spinner only until the first server reply.
     */
    Boolean isloading = true;
    String phoneStr = "";
    /**
     * One-based page index sent to the server; pull-up adds one, and the error path takes one back
     * so that page is asked for again.
     */
    Integer pageNum = 1;
    Integer pageSize = 10;
    String type;
    /**
     * Message codes: 1 means rows were appended, 11 syncs the spinner with isloading, and 0
     * carries an error text in obj to toast.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Checked after rows have been appended, so the empty view shows only when the
                    // whole list, not just this page, is empty.
                    if(beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else{
                        nodata.setVisibility(View.VISIBLE);
                    }
                    handler.sendEmptyMessage(11);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 11:
                    if(isloading){
                        loading.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    }else{
                        loading.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                    Toast.makeText(FeedBackRecordActivity.this,msg.obj+"",Toast.LENGTH_SHORT).show();
                    // Undoes the pull-up increment: if page 3 fails, pageNum drops to 2, so the
                    // next pull-up asks for page 3 again; page 1 is never reduced.
                    if(pageNum>1)
                        pageNum = pageNum-1;
                    listv.onRefreshComplete();
                   loading.setVisibility(View.GONE);
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar  statusBar = new StatusBar(FeedBackRecordActivity.this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_feed_back_record);
        MyApplication.setActivity(this);
        type = getIntent().getStringExtra("type");
        LinearLayout titlin = findViewById(R.id.feedre_titlin);
        ImageView back = findViewById(R.id.feedre_back);
        LinearLayout queryLin = findViewById(R.id.feedre_querylin);
        phone = findViewById(R.id.feedre_phone);
        TextView search = findViewById(R.id.feedre_search);
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        int statusBarH = StatusBar.getStatusBarHeight(FeedBackRecordActivity.this);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titlin.getLayoutParams();
        lp.weight = -1;
        // The bar is 40dp plus the status bar height, so its content sits below the transparent
        // status bar drawn over it.
        lp.height = DipPx.dip2px(FeedBackRecordActivity.this,40)+statusBarH;
        titlin.setLayoutParams(lp);
        nodata = findViewById(R.id.feedre_nodata);
        loading = findViewById(R.id.feedre_loading);
        listv = findViewById(R.id.feedre_listv);
        nodata.setVisibility(View.GONE);
        // In "login" mode the list keeps an 85dp bottom margin instead of 40dp, each plus the
        // status bar height.
        if(!StringUtil.isNullOrEmpty(type)&&type.equals("login")){
            RelativeLayout.LayoutParams lp0 = (RelativeLayout.LayoutParams) listv.getLayoutParams();
            lp0.bottomMargin = statusBarH+DipPx.dip2px(FeedBackRecordActivity.this,85);
            listv.setLayoutParams(lp0);
        }else{
            RelativeLayout.LayoutParams lp0 = (RelativeLayout.LayoutParams) listv.getLayoutParams();
            lp0.bottomMargin = statusBarH+DipPx.dip2px(FeedBackRecordActivity.this,40);
            listv.setLayoutParams(lp0);
        }
        listv.getLoadingLayoutProxy()
                .setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");// 刷新时
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");// 下来达到一定距离时，显示的提示
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and empties the list before the request, so the
                // new rows replace the old ones instead of being appended.
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData(phoneStr);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page, and onSuccess appends its rows to the rows
                // already shown.
                pageNum = pageNum+1;
                getData(phoneStr);
            }
        });
        // Created after the refresh listener is registered, which is fine because the listener
        // only reads it when a pull happens later.
        beanList = new JSONArray();
        adapter = new FeedRecordAdapter(FeedBackRecordActivity.this,beanList);
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position is offset by one for the pull-to-refresh header
                beanList.getJSONObject(position-1);
            }
        });
        // In "login" mode nothing is known about the user, so the list waits for a phone search;
        // otherwise it loads the member's records at once.
        if(!StringUtil.isNullOrEmpty(type)&&type.equals("login")){
            queryLin.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        }else{
            queryLin.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            getData(phoneStr);
        }
        phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text only decides whether a search runs; the stored phoneStr
                    // keeps the untrimmed text.
                    if(!StringUtil.isNullOrEmpty(phone.getText().toString().trim())){
                        phoneStr = phone.getText().toString();
                        pageNum = 1;
                        beanList.clear();
                        adapter.notifyDataSetChanged();
                        handler.sendEmptyMessage(11);
                        getData(phoneStr);

                    }
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager)phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(phone.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feedre_back:
                finish();
                break;
            case R.id.feedre_search:
                // Same reset as the keyboard search: back to page 1, an empty list, the spinner
                // synced, then a fresh request.
                phoneStr = phone.getText().toString();
                if(StringUtils.isNOtNullOrEmpty(phoneStr)){
                    InputMethodUtils.dismiss(FeedBackRecordActivity.this,phone);
                    pageNum = 1;
                    beanList.clear();
                    adapter.notifyDataSetChanged();
                    handler.sendEmptyMessage(11);
                    getData(phoneStr);
                }else{
                    Toast.makeText(FeedBackRecordActivity.this,"请输入上次反馈填写的联系号码",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Builds the query from pageNum, pageSize and either the contact or the member id, for example
     * "?pageNum=2&pageSize=10&status=12&contact=" followed by the phone. Results come back on the
     * HTTP callback and reach the views only through handler messages.
     */
    public void getData(String phone){
        handler.sendEmptyMessage(11);
        String parms = "?pageNum="+pageNum+"&pageSize="+pageSize+"&status=12";
        if(!StringUtil.isNullOrEmpty(type)&&type.equals("login")){
            parms = parms+"&contact="+phone;
        }else{
            parms = parms+"&memberId="+MyApplication.getMember().getId();
        }
        OkhttpUtils.getInstance(FeedBackRecordActivity.this).Get("http://xqj.example:9803/camel/business/feedback/list"+parms, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String path) {
                LogUtils.e("========AuthenListURL=list====" + path);
                JSONObject jsonob = JSONObject.parseObject(path);
                isloading = false;
                // Only a code of "200" counts as success; any other reply becomes message 0 with
                // the server's "msg", or a fallback text if that is empty.
                if (jsonob.containsKey("code") && jsonob.getString("code").equals("200")) {
                    beanList.addAll(jsonob.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    if (StringUtils.isNOtNullOrEmpty(jsonob.getString("msg"))) {
                        message.obj = jsonob.getString("msg");
                    } else {
                        message.obj = "获取失败！";
                    }
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String path) {
                // A failed request takes the same error path as a non-200 reply, so pageNum is
                // rolled back and the refresh animation is stopped.
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }
}
