/*
 * Shows a paged list of authentication records fetched over HTTP, split into three tabs that set
 * status to "1", "2" or "3", which is sent as a query parameter. getData builds the request for
 * the current pageNum and status. Its callback appends the returned rows to beanList, which the
 * adapter reads directly, and routes all view updates through handler as messages 0 (error toast),
 * 1 (list and empty view refresh) and 2 (spinner). Pull-down and tab changes reset to page 1 and
 * clear beanList before fetching; pull-up fetches the next page and appends it. Tapping a row
 * opens a dialog chosen by the current tab.
 */
package com.valbetro.xqj.ui.mine.manage;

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
import android.widget.RelativeLayout;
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
import com.valbetro.xqj.adapter.AuthenberAdapter;
import com.valbetro.xqj.dialog.AuthenDialog;
import com.valbetro.xqj.dialog.MainOkDialog;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.StatusBar;

public class AuthenActivity extends AppCompatActivity implements View.OnClickListener {
    PullToRefreshListView listv;
    LinearLayout nodata;
    /**
     * pageNum is 1-based. It is bumped before a pull-up request and rolled back in handler case 0
     * if that request fails; pageSize stays 10.
     */
    Integer pageNum=1,pageSize=10;
    /**
     * Server status code of the tab on screen; getData callbacks compare against it to drop
     * replies for a tab no longer shown.
     */
    String status = "1";
    Drawable underline,underline_w;
    int color90,color79;
    TextView stay,succ,fail;
    /**
     * Shared with the adapter as its backing list, so each change here must be followed by
     * notifyDataSetChanged, directly or through handler case 1.
     */
    JSONArray beanList;
    AuthenberAdapter adapter;
    ProgressBar loading;
    /**
     * True until the first accepted response and again after a tab switch. Handler case 2 shows
     * the centre spinner only while it is true, so pull paging shows just the pull header.
     */
    Boolean isloading = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBarCompat = new StatusBar(this);
        statusBarCompat.setColor(R.color.transparent);
        statusBarCompat.setTextColor(true);
        setContentView(R.layout.activity_authen);
        MyApplication.setActivity(this);
        LinearLayout titlin = findViewById(R.id.authen_titlin);
        ImageView back = findViewById(R.id.authen_back);
        stay = findViewById(R.id.authen_stay);
        succ = findViewById(R.id.authen_succ);
        fail = findViewById(R.id.authen_fail);
        back.setOnClickListener(this);
        stay.setOnClickListener(this);
        succ.setOnClickListener(this);
        fail.setOnClickListener(this);
        int satausBar = StatusBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) titlin.getLayoutParams();
        lparams.weight = -1;
        // The status bar is made transparent above, so the title bar is stretched by its height to
        // sit below it; e.g. 40dp at density 3 with a 72px status bar gives 120 + 72 = 192px.
        lparams.height = DipPx.dip2px(this,40)+satausBar;
        titlin.setLayoutParams(lparams);

        underline_w = ContextCompat.getDrawable(this,R.mipmap.underline_w);
        underline = ContextCompat.getDrawable(this,R.mipmap.underline);

        color79 = getResources().getColor(R.color.color_797979);
        color90 = getResources().getColor(R.color.color_EA8E90);

        nodata = findViewById(R.id.authen_nodata);
        loading = findViewById(R.id.authen_loading);
        listv = findViewById(R.id.authen_listv);
        nodata.setVisibility(View.GONE);

        RelativeLayout.LayoutParams lparams2 = (RelativeLayout.LayoutParams)listv.getLayoutParams();
        lparams2.bottomMargin = DipPx.dip2px(this,80)+satausBar;
        listv.setLayoutParams(lparams2);

        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());// 最后更新
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");// 刷新时
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");// 下来达到一定距离时，显示的提示
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Full reload: the list is emptied and redrawn before the request so old rows do
                // not stay visible while page 1 loads.
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData(status);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Next page; its rows are appended in onSuccess, and a failed request rolls
                // pageNum back in handler case 0.
                pageNum++;
                getData(status);
            }
        });
        beanList = new JSONArray();
        // The first request starts before the adapter exists; its result reaches the views only
        // through handler, which runs on the main thread after onCreate returns.
        getData(status);
        adapter = new AuthenberAdapter(this,beanList);
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh header takes position 0, so row n of beanList is at position
                // n+1.
                JSONObject js = beanList.getJSONObject(position-1);
                if(status.equals("1")){
                    AuthenDialog authenDialog = new AuthenDialog(AuthenActivity.this,js);
                    authenDialog.setOnClickBottomListener(new AuthenDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // Pending tab: confirming removes the record locally and refreshes the
                            // list without a new request.
                            beanList.remove(js);
                            handler.sendEmptyMessage(1);
                        }
                    }).show();
                }else if (status.equals("2")){

                }else if (status.equals("3")){
                    // Failed tab: shows the record's failMsg in a one-button dialog; the "2" tab
                    // has no tap action.
                    MainOkDialog okDialog  = new MainOkDialog(AuthenActivity.this,js.getString("failMsg"));
                    okDialog.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            okDialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.authen_back:
                finish();
                break;
            case R.id.authen_stay:
                selectType("stay");
                break;
            case R.id.authen_succ:
                selectType("succ");
                break;
            case R.id.authen_fail:
                selectType("fail");
                break;
        }
    }
    /**
     * Resets every tab to the plain underline and grey text, then highlights the one matching type
     * and sets status; any other type leaves status unchanged but still reloads. The reload resets
     * paging, empties the list and sets isloading so the centre spinner shows.
     */
    public void selectType(String type){
        stay.setCompoundDrawablesWithIntrinsicBounds(null,null,null,underline_w);
        succ.setCompoundDrawablesWithIntrinsicBounds(null,null,null,underline_w);
        fail.setCompoundDrawablesWithIntrinsicBounds(null,null,null,underline_w);
        stay.setTextColor(color79);
        succ.setTextColor(color79);
        fail.setTextColor(color79);
        if(type.equals("stay")) {
            status = "1";
            stay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline);
            stay.setTextColor(color90);
        }else if(type.equals("succ")) {
            status = "2";
            succ.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline);
            succ.setTextColor(color90);
        }else if(type.equals("fail")){
            status = "3";
            fail.setCompoundDrawablesWithIntrinsicBounds(null,null,null,underline);
            fail.setTextColor(color90);
        }
        pageNum = 1;
        beanList.clear();
        adapter.notifyDataSetChanged();
        isloading = true;
        getData(status);
    }
    public void getData(String status) {
        // Posted first so the spinner state is applied on the main thread before the request goes
        // out.
        handler.sendEmptyMessage(2);
        String param = "?pageNum="+pageNum+"&pageSize="+pageSize+"&status="+status;
        String URL = "http://api.example:9803/camel/business/authen/list"+param;
        OkhttpUtils.getInstance(this).Get(URL, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object troken, String result) {
                LogUtils.e("========AuthenListURL=list===="+result);
                JSONObject jsonObject1 = JSONObject.parseObject(result);
                // The status captured for this call is compared with the current tab; if the user
                // switched tabs meanwhile, the reply is discarded so its rows do not land in
                // another tab's list.
                if (!status.equals(AuthenActivity.this.status)) {
                    return;
                }
                isloading = false;
                // Only code "200" counts as success. Appending serves both page 1, where the list
                // was already cleared, and pull-up pages.
                if (jsonObject1.containsKey("code") && jsonObject1.getString("code").equals("200")) {
                    beanList.addAll(jsonObject1.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    // The server's message text becomes the toast.
                    msg.obj = jsonObject1.getString("message");
                    handler.sendMessage(msg);
                }
            }
            @Override
            public void onFail(Object troken, String result) {
                // Network failure; case 0 hides the spinner and ends the pull gesture whatever
                // isloading holds.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }
    /**
     * Created on the main thread while the activity is built, so every message is handled there;
     * callbacks and dialogs post here instead of touching views.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(AuthenActivity.this,msg.obj+"",Toast.LENGTH_SHORT).show();
                    // Rolls back the page that failed so the next pull-up asks for it again: a
                    // failed page 3 leaves pageNum at 2, and the next pull-up requests 3. It never
                    // goes below 1.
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
                    // Re-posts 2 to update the spinner; after a successful load isloading is
                    // already false, so the spinner is hidden.
                    handler.sendEmptyMessage(2);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    if(isloading){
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
