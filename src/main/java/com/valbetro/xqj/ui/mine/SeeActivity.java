/*
 * Shows a paged list of members from the see/listsee endpoint for the signed-in member's id,
 * fetching ten rows per request. onCreate sets up the pull-to-refresh list and makes the first
 * getData call. Pulling down resets to page 1 and empties beanList; pulling up asks for the next
 * page. getData appends each successful page to beanList and reports back through handler, which
 * updates the empty view, ends the refresh animation and redraws the adapter. Tapping a row opens
 * PersonActivity for that member.
 */
package com.valbetro.xqj.ui.mine;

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
import com.valbetro.xqj.adapter.FriendAdapter;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.home.PersonActivity;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;

/**
 我看过谁
 */
public class SeeActivity extends AppCompatActivity {
    PullToRefreshListView listv;
    LinearLayout nodata;
    ProgressBar loading;
    FriendAdapter adapter;
    /**
     * Holds every row loaded so far across all pages. It is created at declaration, so the pull
     * listeners and getData can use it before the adapter is assigned, and the same instance is
     * handed to FriendAdapter.
     */
    JSONArray beanList=new JSONArray();
    /**
     * pageNum is the 1-based page that the next getData call requests, and pageSize fixes each
     * request at 10 rows. handleMessage steps pageNum back after a failed request.
     */
    Integer pageNum=1,pageSize=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_see);
        MyApplication.setActivity(this);
        ImageView back=findViewById(R.id.see_back);
        nodata=findViewById(R.id.see_nodata);
        loading=findViewById(R.id.see_loading);
        listv=findViewById(R.id.see_listv);
        nodata.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and empties the rows before refetching, so the
                // new first page does not land after stale rows.
                pageNum=1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up advances the page before fetching. If the request fails, case 0 steps it
                // back: a pull from page 2 asks for 3, fails, and returns pageNum to 2, so the
                // next pull-up asks for page 3 again.
                pageNum++;
                getData();
            }
        });
        // The first fetch is issued before adapter is assigned. Its result is applied only through
        // handler messages, which the main thread handles after onCreate returns, and by then
        // adapter is set.
        getData();
        adapter=new FriendAdapter(this,beanList,"see");
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts a header row before the data, so position is
                // shifted by one to index beanList. For example, the first member arrives as
                // position 1 and is read from index 0.
                Member member=beanList.getObject(position-1,Member.class);
                Intent intent=new Intent(SeeActivity.this, PersonActivity.class);
                // The numeric id is turned into a String with +"", so PersonActivity receives it
                // as a string extra.
                intent.putExtra("id", member.getId()+"");
                intent.putExtra("avatar", member.getAvatar());
                intent.putExtra("nickname", member.getNickname());
                intent.putExtra("sex", member.getSex());
                startActivity(intent);
            }
        });
    }

    /**
     * Created on the main thread with the no-argument constructor, so messages sent from the HTTP
     * callbacks are handled on the UI thread. what 0 carries an error text in obj, and what 1
     * means a page was appended.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(SeeActivity.this, ""+msg.obj, Toast.LENGTH_SHORT).show();
                    // Undoes the pull-up increment; page 1 is never lowered.
                    if(pageNum>1)
                        pageNum--;
                    listv.onRefreshComplete();
                    break;
                case 1:
                    // The empty view shows only when no rows have been loaded at all, counting
                    // every page, not just the last reply.
                    if(beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else{
                        nodata.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    public void getData(){
        // pageNum and pageSize are read when the URL is built, so callers set pageNum before
        // calling.
        OkhttpUtils.getInstance(this).Get("http://api.example:9803/camel/business/see/listsee?type=0&memberid="+MyApplication.getMember().getId()+"&pageNum="+pageNum+"&pageSize="+pageSize, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list====" + response);
                JSONObject object=JSONObject.parseObject(response);
                if(object.containsKey("code") && object.getString("code").equals("200")){
                    // A code of "200" appends the data array, never replacing rows; only pull-down
                    // clears them. Any other code sends what 0 with the server's message, and a
                    // transport failure sends what 0 with a fixed text.
                    beanList.addAll(object.getJSONArray("data"));
                    handler.sendEmptyMessage(1);
                }else{
                    Message message=new Message();
                    message.what=0;
                    message.obj=object.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String msg) {
                Message message=new Message();
                message.what=0;
                message.obj="请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }
}
