/*
 * Shows a paged list of photo entries with pull-to-refresh, and opens UserphotosActivity for the
 * member of a tapped entry. getData sends the list request with a fixed imId parameter. Its
 * callback appends rows to the shared beanList and posts codes to handler, which updates the
 * spinner, the empty view, the adapter and the page counter. Pulling down clears beanList and
 * restarts at page 1, and pulling up appends the next page.
 */
package com.valbetro.xqj.ui.mine.manage;

import android.content.Intent;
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
import com.valbetro.xqj.adapter.PhotoMAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

public class UserphotoActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout nodata;
    /**
     * True until the first response is parsed. Code 11 shows the spinner only while it is true, so
     * it appears just for the initial load.
     */
    Boolean isloading = true;
    PullToRefreshListView listv;
    JSONArray beanList;
    ProgressBar loading;
    PhotoMAdapter adapter;
    /**
     * Page index sent to the server, starting at 1. Pull-up raises it, pull-down resets it to 1,
     * and handler code 0 lowers it after a failure.
     */
    Integer pageNum = 1;
    Integer pageSize = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(UserphotoActivity.this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_userphoto);
        MyApplication.setActivity(UserphotoActivity.this);

        ImageView back=(ImageView)findViewById(R.id.photo_back);
        back.setOnClickListener(this);

        nodata = (LinearLayout) findViewById(R.id.photo_nodata);
        loading = (ProgressBar) findViewById(R.id.photo_loading);
        listv = (PullToRefreshListView) findViewById(R.id.photo_listv);
        nodata.setVisibility(View.GONE);

        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied on screen before page 1 is requested, so the fresh rows do
                // not follow stale ones.
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the call so getData asks for the next page. Code 0 undoes the
                // increase if the request fails.
                pageNum=pageNum+1;
                getData();
            }
        });

        // Created before the first request and the adapter, so both use the same instance. Later
        // responses append to it, and notifyDataSetChanged then shows the new rows.
        beanList = new JSONArray();
        getData();
        adapter = new PhotoMAdapter(UserphotoActivity.this, beanList);
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 skips the refresh header row to reach the matching beanList entry.
                JSONObject js= beanList.getJSONObject(position-1);

                Intent intent = new Intent(UserphotoActivity.this,UserphotosActivity.class);
                // The next screen receives the row's memberid and nickname, the latter under the
                // key name.
                intent.putExtra("memberid",js.getString("memberid"));
                intent.putExtra("name",js.getString("nickname"));
                UserphotoActivity.this.startActivity(intent);

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id==R.id.photo_back){
            finish();
        }
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Error path: lowering pageNum lets the next pull-up retry the failed page. For
                // example, page 2 fails, pageNum returns to 1, and the next pull-up asks for page
                // 2 again. It never goes below 1.
                case 0:
                    Toast.makeText(UserphotoActivity.this, ""+msg.obj, Toast.LENGTH_SHORT).show();
                    if (pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                    listv.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    break;
                // Success path. The empty view shows only when no rows have been loaded at all.
                case 1:
                    if (beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else{
                        nodata.setVisibility(View.VISIBLE);
                    }
                    // Code 11 is posted rather than hiding the spinner directly. Because isloading
                    // is already false by this point, code 11 hides it.
                    handler.sendEmptyMessage(11);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                // Posted at the start of each request and again after each success. It shows or
                // hides the spinner based on isloading.
                case 11:
                    if (isloading) {
                        loading.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    }else {
                        loading.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    public void getData(){
        handler.sendEmptyMessage(11);
        // The query carries the page, the page size and a fixed imId. For example, the first load
        // sends ?pageNum=1&pageSize=10&imId=18.
        String datas="?pageNum="+pageNum+"&pageSize="+pageSize+"&imId="+18;
        OkhttpUtils.getInstance(UserphotoActivity.this).Get("http://api.example:9803/camel/business/photo/listuser"+datas, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String data) {
                LogUtils.e("========AuthenListURL=list===="+data);
                JSONObject js = JSONObject.parseObject(data);
                isloading = false;
                if (js.containsKey("code")){
                    // Only a code equal to the string 200 appends rows. Any other code, or no
                    // code, shows the server msg or a fixed failure text through code 0.
                    if (js.getString("code").equals("200")) {
                        beanList.addAll(js.getJSONArray("rows"));
                        handler.sendEmptyMessage(1);
                    }else{
                        Message msg = new Message();
                        msg.what = 0;
                        if (StringUtils.isNOtNullOrEmpty(js.getString("msg"))) {
                            msg.obj = js.getString("msg");
                        } else {
                            msg.obj = "获取失败！";
                        }
                        handler.sendMessage(msg);
                    }
                }else{
                    Message msg = new Message();
                    msg.what = 0;
                    if (StringUtils.isNOtNullOrEmpty(js.getString("msg"))) {
                        msg.obj = js.getString("msg");
                    } else {
                        msg.obj = "获取失败！";
                    }
                    handler.sendMessage(msg);
                }
            }
            @Override
            public void onFail(Object tag, String errMsg) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }

}
