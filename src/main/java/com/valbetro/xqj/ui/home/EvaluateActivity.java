/*
 * Shows the paged list of evaluations addressed to the member whose id arrives in the "memberid"
 * extra, and opens the add screen from a button. Every load goes through EvaluateList. It requests
 * page pageNum of pageSize rows, appends the returned "rows" to beanList and posts to handler.
 * handler then toggles the empty-state view, stops the pull-to-refresh spinner and redraws the
 * adapter. beanList is shared with EvaluteAdapter, so the adapter is notified after each change.
 * Pull-down and a successful add both go back to page 1 with an empty list before reloading, while
 * pull-up asks for the next page.
 */
package com.valbetro.xqj.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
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
import com.valbetro.xqj.adapter.EvaluteAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;

import java.util.HashMap;

//评价列表界面
public class EvaluateActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout nodata;
    PullToRefreshListView listv;

    /**
     * Id of the member whose evaluations are listed. It is sent as the toid query parameter and
     * passed on to the add screen.
     */
    String memberid;
    /**
     * The adapter holds this same instance, so it is cleared and appended to in place and never
     * replaced.
     */
    JSONArray beanList=new JSONArray();
    EvaluteAdapter adapter;
    /**
     * 1-based page of the latest request. It is raised before a pull-up load and lowered again by
     * handler when that load fails.
     */
    Integer pageNum=1;
    Integer pageSize=10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar=new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_evaluate);
        MyApplication.setActivity(this);

        ImageView back = findViewById(R.id.evalu_back);
        ImageView add = findViewById(R.id.evalu_add);
        nodata = findViewById(R.id.evalu_nodata);
        listv = findViewById(R.id.evalu_listv);

        back.setOnClickListener(this);
        add.setOnClickListener(this);


        Intent intent = getIntent();
        memberid = intent.getStringExtra("memberid");

        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Emptying the list first makes the reply replace the old rows instead of
                // following them.
                pageNum=1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                EvaluateList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // The next page is appended. For example, with 10 rows shown, pageNum goes from 1
                // to 2 and rows 11 to 20 are requested.
                pageNum=pageNum+1;
                EvaluateList();
            }
        });
        adapter=new EvaluteAdapter(this,beanList,"person");
        listv.setAdapter(adapter);

        EvaluateList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.evalu_back:
                finish();
                break;
            case R.id.evalu_add:
                Intent intent = new Intent(this,EvaluateAddActivity.class);
                intent.putExtra("memberid",memberid);
                // Request code 100 is what onActivityResult matches before reloading.
                startActivityForResult(intent,100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add screen sets 101 only after the server accepts the evaluation, so leaving it by
        // back leaves this list as it was.
        if(requestCode==100&&resultCode==101){
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there and network callbacks reach views
     * only through it. what 0 carries error text in obj, 1 means a page was appended, and 2 means
     * reload from page 1.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(EvaluateActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    // Undoing the pull-up increment makes the failed page be asked for again. For
                    // example, page 3 fails, pageNum returns to 2, and the next pull-up requests 3
                    // again. Page 1 is never lowered.
                    if(pageNum>1){ pageNum=pageNum-1; }
                    listv.onRefreshComplete();
                    break;
                case 1:
                    // The empty-state view shows only when no rows are held at all, not when a
                    // later page comes back empty.
                    if(beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else{
                        nodata.setVisibility(View.VISIBLE);
                    }
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // This is the same reset as a pull-down, run after an evaluation was added so
                    // it appears in a fresh first page.
                    pageNum=1;
                    beanList.clear();
                    adapter.notifyDataSetChanged();
                    EvaluateList();
                    break;
            }
        }
    };

    //用户评论列表
    public void EvaluateList(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("toid",memberid);

        // Page, size and member id travel in the query string. pageNum is read when the request is
        // built, so callers set it first.
        OkhttpUtils.getInstance(this).Get("http://backend.example:9803/camel/business/evaluate/list?pageNum="+pageNum+"&pageSize="+pageSize+"&toid="+memberid, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response====="+response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                // Only a "code" of "200" counts as success and appends "rows". Any other reply
                // sends the server's "message" to case 0.
                if(jsonObject.containsKey("code")&&jsonObject.getString("code").equals("200")){
                    beanList.addAll(jsonObject.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                }else{
                    Message msg = new Message();
                    msg.what=0;
                    msg.obj=jsonObject.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String msg) {
                LogUtils.e("========msg====="+msg);
                Message msg1 = new Message();
                msg1.what=0;
                msg1.obj="请求失败，请稍后再试！";
                handler.sendMessage(msg1);
            }
        });
    }
}
