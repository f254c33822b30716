/*
 * Searches chat records by IM id and/or friend id and shows the matching conversations in a paged
 * pull-to-refresh list. getData adds whichever filters are non-empty to the query and tags each
 * request with an increasing requestSeq; a reply is applied only if no newer request started
 * since. Rows are appended to beanList, the adapter's backing list, and view changes go through
 * handler messages 0 (error), 1 (list updated) and 11 (spinner). Tapping a row opens
 * CustoChatActivity for that conversation in record mode.
 */
package com.valbetro.xqj.ui.mine.manage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.valbetro.xqj.adapter.ChatReAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

public class ChatrecordActivity extends AppCompatActivity implements View.OnClickListener {
    EditText imidEdit,friendidEdit;
    PullToRefreshListView listv;
    LinearLayout nodata;
    Integer pageNum=1,pageSize=10;
    /**
     * Filters used for paging; they change only when a search is accepted, so pull gestures keep
     * the last searched values even if the edit boxes were changed since.
     */
    String imidStr = "",friendidStr = "";
    JSONArray beanList;
    ChatReAdapter adapter;
    ProgressBar loading;
    Boolean isloading = true;
    /**
     * Incremented on each getData call; onSuccess compares its captured value with this to drop
     * replies overtaken by a newer request.
     */
    int requestSeq = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBarCompat = new StatusBar(this);
        statusBarCompat.setColor(R.color.transparent);
        statusBarCompat.setTextColor(true);
        setContentView(R.layout.activity_chatrecord);
        MyApplication.setActivity(this);
        LinearLayout titlin = findViewById(R.id.chatr_titlin);
        ImageView back = findViewById(R.id.chatr_back);
        imidEdit = findViewById(R.id.chatr_imid);
        friendidEdit = findViewById(R.id.chatr_friendid);
        TextView search = findViewById(R.id.chatr_search);
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        int satausBar = StatusBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) titlin.getLayoutParams();
        lparams.weight = -1;
        // The title bar grows by the status bar height because the status bar is transparent and
        // drawn over the content.
        lparams.height = DipPx.dip2px(this,40)+satausBar;
        titlin.setLayoutParams(lparams);
        nodata = findViewById(R.id.chatr_nodata);
        loading = findViewById(R.id.chatr_loading);
        listv = findViewById(R.id.chatr_listv);
        nodata.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lparams2 = (RelativeLayout.LayoutParams)listv.getLayoutParams();
        lparams2.bottomMargin = DipPx.dip2px(this,85)+satausBar;
        listv.setLayoutParams(lparams2);
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());// 最后更新
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");// 刷新时
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");// 下来达到一定距离时，显示的提示
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData(imidStr,friendidStr);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum++;
                getData(imidStr,friendidStr);
            }
        });
        beanList = new JSONArray();
        // Initial load with both filters empty, so the request carries only paging parameters.
        getData(imidStr,friendidStr);
        adapter = new ChatReAdapter(this,beanList);
        listv.setAdapter(adapter);

        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the pull-to-refresh header, so the record index is one less than
                // the row position.
                JSONObject beand = beanList.getJSONObject(position-1);
                Intent it = new Intent(ChatrecordActivity.this, CustoChatActivity.class);
                // The fixed substring "ZbCdwi5h" is removed from both ids before they are passed
                // on; the nickname extra joins friendName and imName with "=".
                it.putExtra("id",beand.getString("friendId").replace("ZbCdwi5h",""));
                it.putExtra("avatar",beand.getString("friendAvatar"));
                it.putExtra("nickname",beand.getString("friendName")+"="+beand.getString("imName"));
                it.putExtra("imid",beand.getString("imId").replace("ZbCdwi5h",""));
                it.putExtra("chatType","2");
                it.putExtra("type","record");
                startActivity(it);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.chatr_back:
                finish();
                break;
            case R.id.chatr_search:
                imidStr = imidEdit.getText().toString().trim();
                friendidStr = friendidEdit.getText().toString().trim();
                // At least one non-empty filter is needed; otherwise a toast asks for input and
                // the current list is kept.
                if(StringUtils.isNOtNullOrEmpty(imidStr) || StringUtils.isNOtNullOrEmpty(friendidStr)){
                    pageNum = 1;
                    beanList.clear();
                    // Setting isloading makes message 11 show the centre spinner for this new
                    // search.
                    isloading = true;
                    adapter.notifyDataSetChanged();
                    getData(imidStr,friendidStr);
                }else{
                    Toast.makeText(ChatrecordActivity.this,"请输入搜索用户！",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    public void getData(String imidStr,String friendidStr) {
        handler.sendEmptyMessage(11);
        // Each filter is added only when non-empty; e.g. imidStr "42", empty friendidStr and page
        // 2 give ?pageNum=2&pageSize=10&imId=42.
        String param = "?pageNum="+pageNum+"&pageSize="+pageSize;
        if(StringUtils.isNOtNullOrEmpty(imidStr))
            param = param +"&imId="+imidStr;
        if(StringUtils.isNOtNullOrEmpty(friendidStr))
            param = param +"&friendId="+friendidStr;
        String URL = "http://api.example:9803/camel/business/customer/listSingleChat"+param;
        // Captured for the callback: if a search starts request 5 and a pull-up starts 6 before 5
        // returns, the reply to 5 sees requestSeq 6 and is dropped.
        final int seq = ++requestSeq;
        OkhttpUtils.getInstance(this).Get(URL, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object troken, String result) {
                LogUtils.e("========AuthenListURL=list===="+result);
                JSONObject jsonObject1 = JSONObject.parseObject(result);
                if (seq != requestSeq) {
                    return;
                }
                isloading = false;
                if (jsonObject1.containsKey("code") && jsonObject1.getString("code").equals("200")) {
                    beanList.addAll(jsonObject1.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    // Uses the server's msg field when it is non-empty, else a fixed fallback
                    // text.
                    if(StringUtils.isNOtNullOrEmpty(jsonObject1.getString("msg")))
                        msg.obj = jsonObject1.getString("msg");
                    else
                        msg.obj = "获取失败！";
                    handler.sendMessage(msg);
                }
            }
            @Override
            public void onFail(Object troken, String result) {
                // Network failure; case 0 hides the spinner and ends the pull gesture.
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
                    Toast.makeText(ChatrecordActivity.this,msg.obj+"",Toast.LENGTH_SHORT).show();
                    // Rolls back a failed pull-up page so the next pull-up retries it; pageNum
                    // stays at least 1.
                    if(pageNum>1)
                        pageNum--;
                    listv.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    break;
                case 1:
                    if(beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else{
                        nodata.setVisibility(View.VISIBLE);
                    }
                    // Hides the spinner directly instead of going through message 11.
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 11:
                    if(isloading) {
                        loading.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    }else{
                        loading.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
}
