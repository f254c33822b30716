/*
 * Lists one member's dynamic posts page by page. The "memberid" Intent extra selects whose posts
 * are requested, and the logged-in member's id is sent as onememberid. The refresh listener sets
 * pageNum, and getData fetches that page and appends its "data" array to beanList. handler then
 * toggles the empty view, ends the refresh animation and notifies DynamicFragAdapter on the main
 * thread. Failed requests post the error text as message 0 and undo a page advance.
 */
package com.valbetro.xqj.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.DynamicFragAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;

public class PersonDynamicActivity extends AppCompatActivity {

    LinearLayout nodata;
    PullToRefreshListView listv;
    DynamicFragAdapter adapter;

    /**
     * Created at field initialisation so it exists before the first getData call and before the
     * adapter wraps it; all pages are appended into this one instance.
     */
    JSONArray beanList = new JSONArray();
    Integer pageNum = 1;
    Integer pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar mStatusBar = new StatusBar(this);
        mStatusBar.setColor(R.color.transparent);
        mStatusBar.setTextColor(true);
        setContentView(R.layout.activity_person_dynamic);
        MyApplication.setActivity(this);

        // Read once and captured by the refresh listener, so every later page and reload asks for
        // the same member; if the extra is absent it is null and string concatenation sends it as
        // memberid=null.
        String memberid = getIntent().getStringExtra("memberid");

        findViewById(R.id.dynamic_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nodata = (LinearLayout) findViewById(R.id.dynamic_nodata);
        listv = (PullToRefreshListView) findViewById(R.id.dynamic_listv) ;

        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");

        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets to page 1 and clears both the rows and the adapter before
                // fetching, so the reload is not appended after stale rows.
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData(memberid);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests the next page; handler lowers pageNum again if that request
                // fails.
                pageNum++;
                getData(memberid);
            }
        });
        // handler delivers results on the main thread only after onCreate returns, so adapter is
        // already set when message 1 is handled.
        getData(memberid);
        adapter = new DynamicFragAdapter(this,beanList);
        listv.setAdapter(adapter);
    }

    public void getData(String memberid){
        // Every request carries type=4 and latitude and longitude of 0.0; across pages of one
        // screen only pageNum changes.
        String urlData =  "pageNum="+pageNum+"&pageSize="+pageSize
                +"&memberid="+memberid+"&onememberid="+MyApplication.getMember().getId()+"&type=4&latitude=0.0&longitude=0.0";
        System.out.println("=====urlData========"+urlData);
        OkhttpUtils.getInstance(this).Get("http://backend.example:9803/camel/business/dynamic/getListPage"+"?"+urlData, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list===="+response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                // Success requires a "code" field equal to "200"; otherwise the server's "message"
                // text is shown in a toast.
                if(jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")){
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
                    Toast.makeText(PersonDynamicActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    // After a failure a pull-up's page advance is undone, e.g. a failed page 4
                    // leaves pageNum at 3 so the next pull-up retries 4; unlike success, the empty
                    // view is left as it was.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    listv.onRefreshComplete();
                    break;
                case 1:
                    if(beanList.size() > 0) {
                        nodata.setVisibility(View.GONE);
                    }else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
