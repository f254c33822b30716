/*
 * Shows the paged violation or trigger records of one entry picked on the summary screen,
 * identified by the memberid, nickname and dataType extras. getData chooses the endpoint from
 * dataType and sends the id either as memberid or as imid. Results are appended to beanList, and
 * widget updates are posted to handler as codes 0, 1 and 11. The callbacks roll pageNum back
 * themselves, and there is no request generation, so each success response is appended. The seal
 * button opens SealDialog for the same id.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.ViolationsAdapter;
import com.valbetro.xqj.dialog.SealDialog;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

public class UserviolationsActivity extends AppCompatActivity implements View.OnClickListener{
    PullToRefreshListView listv;
    ProgressBar loading;
    LinearLayout nodata;

    /**
     * Page to request. Pull-up raises it, pull-down resets it, and the callbacks lower it again
     * when a page after the first fails.
     */
    Integer pageNum = 1;
    Integer pageSize = 10;

    JSONArray beanList;
    ViolationsAdapter adapter;

    /**
     * Both come from the launching intent and are assigned only in onCreate. memberid holds the
     * imid value when dataType is "word".
     */
    String memberid, dataType;

    /**
     * Starts true and is only ever set false, on a success response; message 11 shows the spinner
     * while it is true.
     */
    Boolean isloading=true;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Error: toast the text and stop the refresh and the spinner; the page rollback
                // has already happened in the callback.
                case 0:
                    Toast.makeText(UserviolationsActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    listv.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    break;
                case 1:
                    if (beanList.size() > 0) {
                        nodata.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    // isloading is false by the time this is posted, so this hides the spinner.
                    handler.sendEmptyMessage(11);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 11:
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar sb = new StatusBar(this);
        sb.setColor(R.color.transparent);
        sb.setTextColor(true);
        setContentView(R.layout.activity_userviolations);
        MyApplication.setActivity(this);

        ImageView back = findViewById(R.id.violas_back);
        TextView title = findViewById(R.id.violas_title);
        TextView seal = findViewById(R.id.violas_seal);

        back.setOnClickListener(this);
        seal.setOnClickListener(this);

        // The caller must supply dataType: without it the value is null and the equals call below
        // throws.
        memberid = getIntent().getStringExtra("memberid");
        String nickname = getIntent().getStringExtra("nickname");
        dataType = getIntent().getStringExtra("dataType");
        // The title suffix marks violation records for "mem" and trigger records for any other
        // type.
        if(dataType.equals("mem")){
            title.setText(nickname + "-违规记录");
        }else {
            title.setText(nickname + "-触发记录");
        }

        nodata = findViewById(R.id.violas_nodata);
        loading = findViewById(R.id.violas_loading);
        listv = findViewById(R.id.violas_listv);
        nodata.setVisibility(View.GONE);
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新操作
                pageNum = 1;
                // Old rows are removed and shown as empty before page 1 is fetched again.
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                pageNum = pageNum + 1;
                // The next page's rows are appended after those already held.
                getData();
            }
        });
        // Created before the first request and never replaced, only cleared and appended to; the
        // same instance goes to the adapter.
        beanList = new JSONArray();
        getData();
        adapter = new ViolationsAdapter(this, beanList,dataType);
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject bean=beanList.getJSONObject(position-1);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.violas_back:
                this.finish();
                break;
            case R.id.violas_seal:
                // Opens SealDialog with an empty string and the id taken from the intent.
                SealDialog sealDialog = new SealDialog(this,"",memberid);
                sealDialog.setOnClickBottomListener(new SealDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                    }
                })
                        .show();
                break;

        }

    }

    /**
     * Picks the member or word records loader from dataType.
     */
    public void getData(){
        if(dataType.equals("mem")){
            getDataMem();
        }else {
            getDataWord();
        }
    }

    public void getDataMem() {
        handler.sendEmptyMessage(11);
        // For example, page 1 for member id 42 gives "?pageNum=1&pageSize=10&memberid=42".
        String URL = "?pageNum=" + pageNum + "&pageSize=" + pageSize + "&memberid=" +memberid;
        OkhttpUtils.getInstance(UserviolationsActivity.this).Get("http://xqj.example:9803/camel/modules/violate/list" + URL, new HttpCallBack<String>() {

            @Override
            public void onSuccess(Object userTag, String data) {
                LogUtils.e("========ViolateListURL=list===="+data);
                JSONObject object= JSONObject.parseObject(data);
                isloading=false;
                // Success needs the string code "200"; any other response shows the server msg or
                // a fallback text.
                if (object.containsKey("code") && object.getString("code").equals("200")) {
                    beanList.addAll(object.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    // Undo the pull-up increment so the same page is requested next time. For
                    // example, if page 2 fails, pageNum returns to 1, and page 1 stays at 1.
                    if (pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                    Message msg = new Message();
                    msg.what = 0;
                    if (StringUtils.isNOtNullOrEmpty(object.getString("msg"))) {
                        msg.obj = object.getString("msg");
                    } else {
                        msg.obj = "获取失败！";
                    }
                    handler.sendMessage(msg);
                }
            }
            @Override
            public void onFail(Object errData, String errMsg) {
                // A network failure rolls back the page the same way as a server error.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }
    /**
     * Same flow as getDataMem, against the word records endpoint.
     */
    public void getDataWord() {
        handler.sendEmptyMessage(11);
        // Besides paging, the query carries an app id and the entry's id under the imid key.
        String URL = "?pageNum=" + pageNum + "&pageSize=" + pageSize+ "&appid=YOUR_APP_ID&imid="+memberid;
        OkhttpUtils.getInstance(UserviolationsActivity.this).Get("http://xqj.example:9803/camel/filter/records/list" + URL, new HttpCallBack<String>() {

            @Override
            public void onSuccess(Object userTag, String data) {
                LogUtils.e("========ViolateListURL=list===="+data);
                JSONObject object= JSONObject.parseObject(data);
                isloading=false;
                if (object.containsKey("code") && object.getString("code").equals("200")) {
                    beanList.addAll(object.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    if (pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                    Message msg = new Message();
                    msg.what = 0;
                    if (StringUtils.isNOtNullOrEmpty(object.getString("msg"))) {
                        msg.obj = object.getString("msg");
                    } else {
                        msg.obj = "获取失败！";
                    }
                    handler.sendMessage(msg);
                }
            }
            @Override
            public void onFail(Object errData, String errMsg) {
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }
}
