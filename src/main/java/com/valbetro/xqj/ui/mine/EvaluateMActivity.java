/*
 * Lists the evaluations left for the logged-in member, ten per page, in a pull-to-refresh list.
 * EvaluateList builds the page request from pageNum and pageSize, appends each returned page of
 * rows to beanList on success, and posts a message to handler. The handler then updates the
 * empty-state view, the spinner and the list. Pulling down clears beanList and reloads page 1,
 * while pulling up asks for the next page.
 */
package com.valbetro.xqj.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.StatusBar;

import java.util.HashMap;
import java.util.Map;

// 我的-评价
public class EvaluateMActivity extends AppCompatActivity {

    LinearLayout nodata;
    ProgressBar loading;
    PullToRefreshListView listv;
    EvaluteAdapter adapter;

    /**
     * This is the same array instance the adapter reads from, and it is cleared and appended in
     * place rather than replaced. Changes show only after notifyDataSetChanged.
     */
    JSONArray beanList = new JSONArray();
    Integer pageNum = 1;
    Integer pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(EvaluateMActivity.this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);

        setContentView(R.layout.activity_evaluate_mactivity);
        MyApplication.setActivity(EvaluateMActivity.this);

        ImageView back = (ImageView) findViewById(R.id.evalum_back);
        nodata = (LinearLayout) findViewById(R.id.evalum_nodata);
        loading = (ProgressBar) findViewById(R.id.evalum_loading);
        listv = (PullToRefreshListView) findViewById(R.id.evalum_listv);
        nodata.setVisibility(View.GONE);

        // The title bar sits under the transparent status bar, so its height is the status bar
        // height plus 40dp. If DipPx turns 40dp into 120px, a 60px status bar gives a 180px bar.
        LinearLayout linsr = (LinearLayout) findViewById(R.id.evalum_title_lin);
        int top = StatusBar.getStatusBarHeight(this);//状态栏高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linsr.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = top + DipPx.dip2px(EvaluateMActivity.this,40);
        linsr.setLayoutParams(params);

        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString()); // 数据刷新时间
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新"); // 正在滚动时提示语
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新..."); // 点击刷新时提示语
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新"); // 释放刷新时提示语

        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Clearing and notifying before the request empties the screen right away. If the
                // request then fails, the handler finds the list empty and shows the no-data view.
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                EvaluateList();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // The page is bumped before the request and the handler steps it back on failure.
                // From page 2, a failed pull-up leaves pageNum at 2, and the next pull-up asks for
                // page 3 again.
                pageNum = pageNum + 1;
                EvaluateList();
            }
        });

        adapter = new EvaluteAdapter(EvaluateMActivity.this,beanList,"mine");
        listv.setAdapter(adapter);

        EvaluateList();
    }

    public void EvaluateList(){
        Map<String, Object> maps = new HashMap<>();
        maps.put("toid", MyApplication.getMember().getId());
        String url = "http://api.example:9803/camel/business/evaluate/list"+
                "?pageNum=" + pageNum + "&pageSize=" + pageSize + "&toid=" + MyApplication.getMember().getId();
        OkhttpUtils.getInstance(EvaluateMActivity.this).Get(url,new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object object, String data) {
                LogUtils.e("========response=====" + data);
                JSONObject object1 = JSONObject.parseObject(data);
                // Only a code of "200" counts as success, and its rows are appended to the current
                // list. Any other code, or a reply without a code key, sends the server's message
                // to be shown as a toast.
                if (object1.containsKey("code") && object1.getString("code").equals("200")){
                    beanList.addAll(object1.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                }else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = object1.getString("message");
                    handler.sendMessage(message);
                }
            }
            @Override
            public void onFail(Object object, String msg) {
                LogUtils.e("========msg=====" + msg);
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }
    /**
     * Message 0 is a failure carrying toast text and message 1 a successful append. Created in a
     * field initializer while the activity is built, this Handler runs on the main looper, so
     * every view change happens here rather than in the HTTP callback.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0 :
                    // Undoes the page bump from onPullUpToRefresh; page 1 is never lowered.
                    if (pageNum > 1){
                        pageNum = pageNum - 1;
                    }
                    // Rows already shown stay on screen after a failed load. The no-data view
                    // appears only when nothing has loaded at all.
                    if (beanList.size() == 0){
                        nodata.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    Toast.makeText(EvaluateMActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    break;
                case 1 :
                    if (beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

}
