/*
 * Shows a paged, pull-to-refresh list of violation summaries in two tabs, "mem" for members and
 * "word" for filtered words, and opens a detail screen for the tapped entry. getData picks the
 * endpoint from dataType, and each success response appends its rows to the shared beanList. All
 * widget updates are posted to handler as message codes: 0 for an error, 1 when rows were added
 * and 11 for spinner state. The refresh listeners, the tab switch and the callbacks share pageNum
 * and requestGen. Going back to page 1 bumps requestGen, so success responses to older requests
 * are dropped.
 */
package com.valbetro.xqj.ui.mine.manage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.ViolationAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

public class UserviolationActivity extends AppCompatActivity implements View.OnClickListener {

    PullToRefreshListView listv;
    ProgressBar loading;
    LinearLayout nodata;
    TextView mem,word;

    /**
     * Page to request next. It starts at 1, pull-up raises it, pull-down or a tab switch resets
     * it, and the error case of handler lowers it again when a page after the first fails.
     */
    Integer pageNum=1;
    Integer pageSize=10;
    /**
     * Either "mem" or "word". It chooses the endpoint in getData, the mode passed to
     * ViolationAdapter, and which JSON keys the item click forwards.
     */
    String dataType="mem";

    /**
     * Tab indicators: the selected tab gets underline and color90, the other tab gets underline_w
     * and color79.
     */
    Drawable underline_w,underline;
    int color79,color90;
    JSONArray beanList;
    ViolationAdapter adapter;

    /**
     * Set true by getData and false once a success response is parsed; message 11 reads it to show
     * or hide the spinner.
     */
    Boolean isloading=true;
    /**
     * Counts page-1 requests. Each request captures the current value, and a success callback
     * whose value no longer matches is ignored. For example, the first load takes 1 and switching
     * to the word tab raises it to 2, so a late member response still holding 1 never reaches
     * beanList.
     */
    int requestGen=0;
    /**
     * Created during the activity's construction on the main thread, so the cases below run on the
     * main thread and are where the list, spinner and empty view are changed.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Error: toast the server or fallback text, then stop the refresh animation and
                // the spinner.
                case 0:
                    Toast.makeText(UserviolationActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    // Undo the pull-up increment so the failed page is asked for again. For
                    // example, if page 3 fails, pageNum returns to 2 and the next pull-up requests
                    // 3 again; page 1 is never lowered.
                    if(pageNum>1)
                        pageNum = pageNum - 1;
                    listv.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    break;
                case 1:
                    // The empty view appears only when no rows have built up across all loaded
                    // pages.
                    if(beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    // isloading was cleared before this message was posted, so the follow-up 11
                    // hides the spinner.
                    handler.sendEmptyMessage(11);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 11:
                    // While a request is pending the empty view is hidden so it does not show
                    // beside the spinner.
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
        setContentView(R.layout.activity_userviolation);
        MyApplication.setActivity(this);

        ImageView back=findViewById(R.id.viola_back);
        TextView words=findViewById(R.id.viola_words);
        mem=findViewById(R.id.viola_mem);
        word=findViewById(R.id.viola_word);

        back.setOnClickListener(this);
        words.setOnClickListener(this);
        mem.setOnClickListener(this);
        word.setOnClickListener(this);

        underline_w= ContextCompat.getDrawable(this, R.mipmap.underline_w);
        underline=ContextCompat.getDrawable(this, R.mipmap.underline);
        color79=getResources().getColor(R.color.color_797979);
        color90=getResources().getColor(R.color.color_EA8E90);

        nodata=findViewById(R.id.viola_nodata);
        loading=findViewById(R.id.viola_loading);
        listv=findViewById(R.id.viola_listv);
        nodata.setVisibility(View.GONE);
        // Labels for the pull header; the last-updated text is set once here.
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新操作
                pageNum = 1;
                // Clearing and notifying first removes the old rows at once. Because pageNum is 1,
                // getData also bumps requestGen, so answers to earlier requests are discarded.
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                pageNum = pageNum + 1;
                // requestGen is not bumped for later pages, so this page's response passes the
                // check and is appended after the rows already held.
                getData();
            }
        });
        // The same array is handed to the adapter and is only ever cleared and appended to, never
        // replaced.
        beanList=new JSONArray();
        getData();
        adapter=new ViolationAdapter(this,beanList,dataType);
        listv.setAdapter(adapter);

        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats position 0 as the pull header row, so position 1 maps to
                // beanList index 0.
                JSONObject bean=beanList.getJSONObject(position-1);
                // Both branches start the same detail screen. The word tab maps its imid and
                // imNickname fields onto the memberid and nickname extras, so the detail screen
                // reads one pair of keys.
                if(dataType.equals("mem")){
                    Intent qvi =new Intent(UserviolationActivity.this,UserviolationsActivity.class);
                    qvi.putExtra("memberid",bean.getString("memberid"));
                    qvi.putExtra("nickname",bean.getString("nickname"));
                    qvi.putExtra("dataType",dataType);
                    startActivity(qvi);
                }else {
                    Intent qvi =new Intent(UserviolationActivity.this,UserviolationsActivity.class);
                    qvi.putExtra("memberid",bean.getString("imid"));
                    qvi.putExtra("nickname",bean.getString("imNickname"));
                    qvi.putExtra("dataType",dataType);
                    startActivity(qvi);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.viola_back:
                this.finish();
                break;
            case R.id.viola_words:
                Intent qpi=new Intent(this,ProhiwordsActivity.class);
                startActivity(qpi);
                break;
            // Tab switch: restyle both tabs, clear the rows, and build a new adapter, since
            // dataType reaches the adapter only through its constructor.
            case R.id.viola_mem:
                mem.setCompoundDrawablesWithIntrinsicBounds(null,null,null,underline);
                mem.setTextColor(color90);
                word.setCompoundDrawablesWithIntrinsicBounds(null,null,null,underline_w);
                word.setTextColor(color79);
                dataType="mem";
                // Resetting to page 1 makes getData bump requestGen, so a response still in flight
                // for the other tab is dropped rather than mixed in.
                pageNum=1;
                beanList.clear();
                adapter=new ViolationAdapter(this,beanList,dataType);
                listv.setAdapter(adapter);
                getData();
                break;
            case R.id.viola_word:
                mem.setCompoundDrawablesWithIntrinsicBounds(null,null,null,underline_w);
                mem.setTextColor(color79);
                word.setCompoundDrawablesWithIntrinsicBounds(null,null,null,underline);
                word.setTextColor(color90);
                dataType="word";
                pageNum=1;
                beanList.clear();
                adapter=new ViolationAdapter(this,beanList,dataType);
                listv.setAdapter(adapter);
                getData();
                break;
        }
    }

    /**
     * Starts loading pageNum for the current tab. Only page-1 requests open a new generation;
     * later pages share the generation of the page 1 before them.
     */
    public void getData(){
        isloading=true;
        if(pageNum==1){
            requestGen++;
        }
        handler.sendEmptyMessage(11);
        if(dataType.equals("mem")){
            getDataMem();
        }else {
            getDataword();
        }
    }
    public void getDataMem(){
        handler.sendEmptyMessage(11);
        // For example, pageNum 2 gives "?pageNum=2&pageSize=10".
        String URL="?pageNum=" + pageNum + "&pageSize=" + pageSize;
        // Captured so the callback can tell whether the list was reset after this request was
        // sent.
        final int gen=requestGen;
        OkhttpUtils.getInstance(UserviolationActivity.this).Get("http://xqj.example:9803/camel/modules/violate/listuser" + URL, new HttpCallBack<String>() {

            @Override
            public void onSuccess(Object userTag, String data) {
                if(gen!=requestGen){
                    return;
                }
                LogUtils.e("========ViolateListURL=list===="+data);
                JSONObject object= JSONObject.parseObject(data);
                isloading=false;
                // Success needs a "code" key whose string value is "200". Rows are appended rather
                // than replacing beanList, so pages accumulate.
                if (object.containsKey("code") && object.getString("code").equals("200")) {
                    beanList.addAll(object.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    // The server's msg is shown when present, otherwise a generic failure text.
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
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }
    /**
     * Same flow as getDataMem, against the per-word statistics endpoint, with the same generation
     * check and response handling.
     */
    public void getDataword(){
        handler.sendEmptyMessage(11);
        String URL="?pageNum=" + pageNum + "&pageSize=" + pageSize;
        final int gen=requestGen;
        OkhttpUtils.getInstance(UserviolationActivity.this).Get("http://xqj.example:9803/camel/filter/records/listStatistics" + URL, new HttpCallBack<String>() {

            @Override
            public void onSuccess(Object userTag, String data) {
                if(gen!=requestGen){
                    return;
                }
                LogUtils.e("========ViolateListURL=list===="+data);
                JSONObject object= JSONObject.parseObject(data);
                isloading=false;
                if (object.containsKey("code") && object.getString("code").equals("200")) {
                    beanList.addAll(object.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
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
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }
}
