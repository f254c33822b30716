/*
 * Shows a paged, searchable member list fetched from a remote list endpoint, filtered by five tabs
 * and, for three of them, a day/month toggle. Tab clicks, the search box, pull gestures and dialog
 * results all set the shared query fields (pageNum, status, searchValue, searchCode) and call
 * getData. getData appends each accepted reply's rows to beanList, the same array the adapter
 * shows. All view updates go through handler messages: 0 reports an error, 1 refreshes the list
 * and empty view, and 2 shows or hides the progress bar from isloading. Tapping a row opens a
 * dialog whose choice leads to a second, action-specific dialog.
 */
package com.valbetro.xqj.ui.mine.manage;

import android.graphics.drawable.Drawable;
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
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.MemberAdapter;
import com.valbetro.xqj.dialog.AbnormalAvatarDialog;
import com.valbetro.xqj.dialog.MemStatusDialog;
import com.valbetro.xqj.dialog.RemarkDialog;
import com.valbetro.xqj.dialog.SealDialog;
import com.valbetro.xqj.dialog.UPStatusDialog;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import io.netty.util.internal.StringUtil;

/**
 * Acts as the click listener for the back, search, five tab and two time views; onClick routes
 * each view id to its action.
 */
public class MemberActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edit;
    TextView normal, notdis, seal, cance,register,timeday,timemonth;
    LinearLayout timelin;
    PullToRefreshListView listv;
    LinearLayout nodata;
    ProgressBar loading;
    MemberAdapter adapter;
    /**
     * Rows gathered across all loaded pages. The adapter holds this same instance, so every reload
     * clears it in place and calls notifyDataSetChanged rather than replacing it.
     */
    JSONArray beanList;
    Drawable underline_w,underline;
    int color79, color90;
    /**
     * One-based page index. A pull-up adds one, every new query resets it to 1, and an error reply
     * takes one back off when it is above 1.
     */
    Integer pageNum = 1, pageSize = 10;
    /**
     * Current query. searchCode is a tab prefix plus searchTime, so the seal tab with the day
     * toggle gives "sea1"; it stays empty for the normal and notdis tabs, and getData then sends
     * no code parameter.
     */
    String status = "1", searchValue = "",searchCode="",searchTime = "1";
    /**
     * Name of the selected tab, passed to MemStatusDialog when a row is tapped.
     */
    String selectType = "normal";
    int statusBarHeight;
    /**
     * True from the start of a new query until a reply is parsed; message 2 reads it to decide
     * whether the progress bar shows.
     */
    Boolean isloading = true;
    /**
     * Counts list requests so that only the reply to the latest one is applied.
     */
    volatile int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_member);
        MyApplication.setActivity(this);
        LinearLayout titlin = (LinearLayout) findViewById(R.id.mange_titlin);
        ImageView back = (ImageView) findViewById(R.id.mange_back);
        edit = (EditText) findViewById(R.id.mange_edit);
        TextView search = (TextView) findViewById(R.id.mange_search);
        normal = (TextView) findViewById(R.id.mange_normal);
        notdis = (TextView) findViewById(R.id.mange_notdis);
        seal = (TextView) findViewById(R.id.mange_seal);
        cance = (TextView) findViewById(R.id.mange_cancel);
        register = (TextView) findViewById(R.id.mange_register);
        timelin = (LinearLayout) findViewById(R.id.mange_timelin);
        timeday = (TextView) findViewById(R.id.mange_timeday);
        timemonth = (TextView) findViewById(R.id.mange_timemonth);
        timelin.setVisibility(View.GONE);

        // The status bar is made transparent above, so the title bar is stretched by its height on
        // top of 40dp of content.
        statusBarHeight = StatusBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)titlin.getLayoutParams();
        params.weight=-1;
        params.height=statusBarHeight+DipPx.dip2px(this,40);
        titlin.setLayoutParams(params);
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        normal.setOnClickListener(this);
        notdis.setOnClickListener(this);
        seal.setOnClickListener(this);
        cance.setOnClickListener(this);
        register.setOnClickListener(this);
        timeday.setOnClickListener(this);
        timemonth.setOnClickListener(this);
        underline_w = ContextCompat.getDrawable(this,R.mipmap.underline_w);
        underline = ContextCompat.getDrawable(this,R.mipmap.underline);
        color79 = getResources().getColor(R.color.color_797979);
        color90 = getResources().getColor(R.color.color_EA8E90);

        listv = (PullToRefreshListView) findViewById(R.id.mange_listv);
        //没有数据
        nodata = (LinearLayout) findViewById(R.id.mange_nodata);
        //正在加载
        loading = (ProgressBar) findViewById(R.id.mange_loading);
        nodata.setVisibility(View.GONE);
        // Starts with a 130dp bottom margin, the same value setselect uses for the normal tab
        // selected at launch.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)listv.getLayoutParams();
        params2.bottomMargin=statusBarHeight+DipPx.dip2px(this,130);
        listv.setLayoutParams(params2);
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        // Pull-down restarts from page 1 on an emptied list; pull-up asks for the next page and
        // its rows are appended after the current ones.
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData(status,searchValue,searchCode);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = pageNum + 1;
                getData(status,searchValue,searchCode);
            }
        });

        // beanList must exist before getData runs, since the reply callback appends to it; the
        // adapter is then built around this same array.
        beanList = new JSONArray();
        getData(status,"",searchCode);
        adapter = new MemberAdapter(this, beanList);
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                System.out.println("===position===" + position);
                // Subtracts one from the reported position to index beanList, treating position 0
                // as the list's header row.
                JSONObject member = beanList.getJSONObject(position-1);
                MemStatusDialog dialog = new MemStatusDialog(MemberActivity.this,selectType);
                dialog.setOnClickBottomListener(new MemStatusDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String type) {
                        dialog.dismiss();
                        // avatar removes the row only when its dialog reports "-1"; seal removes
                        // it on any positive click; status reloads from page 1; remark shows the
                        // remark or a toast when there is none.
                        if(type.equals("avatar")){
                            AbnormalAvatarDialog dialog = new AbnormalAvatarDialog(MemberActivity.this,member.getString("id"));
                            dialog.setOnClickBottomListener(new AbnormalAvatarDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick(String gone) {
                                    if(gone.equals("-1")){
                                        beanList.remove(member);
                                        // Message 1 refreshes the adapter and switches to the
                                        // empty view if this removal left the list empty.
                                        handler.sendEmptyMessage(1);
                                    }
                                }
                            });
                            dialog.show();
                        }else if(type.equals("seal")){
                            SealDialog dialog = new SealDialog(MemberActivity.this,member.getString("remark"),member.getString("id"));
                            dialog.setOnClickBottomListener(new SealDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    beanList.remove(member);
                                    handler.sendEmptyMessage(1);
                                }
                            });
                            dialog.show();
                        }else if(type.equals("status")){
                            UPStatusDialog dialog = new UPStatusDialog(MemberActivity.this,member.getString("id"));
                            dialog.setOnClickBottomListener(new UPStatusDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    pageNum = 1;
                                    beanList.clear();
                                    adapter.notifyDataSetChanged();
                                    getData(status,searchValue,searchCode);
                                }
                            });
                            dialog.show();
                        }else if(type.equals("remark")){
                            if(StringUtils.isNOtNullOrEmpty(member.getString("remark"))){
                                RemarkDialog dialog = new RemarkDialog(MemberActivity.this,member.getString("remark"));
                                dialog.setOnClickBottomListener(new RemarkDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {

                                    }
                                });
                                dialog.show();
                            }else{
                                Toast.makeText(MemberActivity.this,"账户无备注！",Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
                dialog.show();
            }
        });
        //edit监听搜索键
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. Empty text starts no query, the
                // keyboard is hidden either way, and true marks the event as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchValue= edit.getText().toString().trim();
                    if(!StringUtil.isNullOrEmpty(searchValue)){
                        MemberActivity.this.searchValue = searchValue;
                        pageNum = 1;
                        beanList.clear();
                        adapter.notifyDataSetChanged();
                        getData(status,MemberActivity.this.searchValue,searchCode);
                    }
                    InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mange_back:
                finish();
                break;
            case R.id.mange_search:
                // Unlike the keyboard action, the search button queries even with empty text,
                // which drops any earlier search filter.
                searchValue= edit.getText().toString().trim();
                pageNum = 1;
                beanList.clear();
                isloading = true;
                adapter.notifyDataSetChanged();
                getData(status,searchValue,searchCode);
                break;
            case R.id.mange_normal:
                timelin.setVisibility(View.GONE);
                setselect("normal");
                break;
            case R.id.mange_notdis:
                timelin.setVisibility(View.GONE);
                setselect("notdis");
                break;
            case R.id.mange_seal:
                timelin.setVisibility(View.VISIBLE);
                setselect("seal");
                break;
            case R.id.mange_cancel:
                timelin.setVisibility(View.VISIBLE);
                setselect("cancel");
                break;
            case R.id.mange_register:
                timelin.setVisibility(View.VISIBLE);
                setselect("register");
                break;
            case R.id.mange_timeday:
                setselectTime("timeday");
                break;
            case R.id.mange_timemonth:
                setselectTime("timemonth");
                break;
        }
    }
    /**
     * Restyles all five tabs as unselected and then highlights the chosen one. It sets status,
     * searchCode and the list's bottom margin for that tab, clears the search box and reloads page
     * 1. For example, seal with searchTime "2" gives status "23", code "sea2" and a 170dp margin.
     * An unrecognised type leaves status as it was, the code empty and the margin at 0dp.
     */
    public void setselect(String type){
        selectType = type;
        // Cleared before the branches so the normal and notdis tabs send no code.
        searchCode="";
        normal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline_w);
        notdis.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline_w);
        seal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline_w);
        cance.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline_w);
        register.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline_w);
        normal.setTextColor(color79);
        notdis.setTextColor(color79);
        seal.setTextColor(color79);
        cance.setTextColor(color79);
        register.setTextColor(color79);
        int bottom = 0;
        if(type.equals("normal")){
            normal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline);
            normal.setTextColor(color90);
            status = "1";
            bottom = 130;
        }else if(type.equals("notdis")){
            notdis.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline);
            notdis.setTextColor(color90);
            status = "-1";
            bottom = 130;
        }else if(type.equals("seal")){
            seal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline);
            seal.setTextColor(color90);
            status = "23";
            searchCode = "sea"+searchTime;
            // 170dp instead of 130dp, because onClick shows the time row for this tab and for
            // cancel and register.
            bottom = 170;
        }else if(type.equals("cancel")){
            cance.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline);
            cance.setTextColor(color90);
            status = "0";
            searchCode = "can"+searchTime;
            bottom = 170;
        }else if(type.equals("register")){
            register.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline);
            register.setTextColor(color90);
            status = "1";
            searchCode = "reg"+searchTime;
            bottom = 170;
        }
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)listv.getLayoutParams();
        params2.bottomMargin=statusBarHeight+DipPx.dip2px(this,bottom);
        listv.setLayoutParams(params2);
        // Reading the emptied box back makes searchValue "", so the tab switch also drops the text
        // filter.
        edit.setText("");
        searchValue= edit.getText().toString().trim();
        pageNum = 1;
        beanList.clear();
        isloading = true;
        adapter.notifyDataSetChanged();
        getData(status,searchValue,searchCode);
    }
    /**
     * Restyles the two time views, stores the chosen searchTime and rebuilds searchCode from the
     * prefix of the current code, then reloads page 1. From "can1", choosing timemonth gives
     * "can2". A code with none of the three prefixes becomes just the digit. searchTime persists,
     * so a later seal, cancel or register selection reuses it.
     */
    public void setselectTime(String type){
        timeday.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline_w);
        timemonth.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline_w);
        timeday.setTextColor(color79);
        timemonth.setTextColor(color79);
        String s = "";
        if(searchCode.startsWith("reg")){
            s="reg";
        }else if(searchCode.startsWith("sea")){
            s="sea";
        }else if(searchCode.startsWith("can")){
            s="can";
        }
        if(type.equals("timeday")){
            timeday.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline);
            timeday.setTextColor(color90);
            searchTime = "1";
        }else if(type.equals("timemonth")){
            timemonth.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline);
            timemonth.setTextColor(color90);
            searchTime = "2";
        }
        searchCode = s+searchTime;
        pageNum = 1;
        beanList.clear();
        isloading = true;
        adapter.notifyDataSetChanged();
        getData(status,searchValue,searchCode);
    }

    /**
     * Runs all view updates for the list requests.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // Hides the progress bar and shows the message text. Stepping pageNum back lets
                // the next pull-up ask for the same page again: a failed page 3 sets pageNum to 2,
                // and the next pull-up requests 3.
                case 0:
                    loading.setVisibility(View.GONE);
                    Toast.makeText(MemberActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    if(pageNum>1)
                        pageNum = pageNum - 1;
                    listv.onRefreshComplete();
                    break;
                // Shows the empty view only when no rows remain, queues message 2 to settle the
                // progress bar, ends the pull gesture and redraws the rows.
                case 1:
                    if(beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else{
                        nodata.setVisibility(View.VISIBLE);
                    }
                    handler.sendEmptyMessage(2);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                // While a new query is loading, the progress bar replaces the empty view.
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


    /**
     * Builds the list query from the current page, page size, status, optional search text and
     * optional code, then sends it and applies the reply through the handler. Message 2 is posted
     * first so the progress bar shows while isloading is true. For example, page 2, status "23",
     * no text and code "sea1" gives "?pageNum=2&pageSize=10&status=23&isSystem=0&code=sea1".
     */
    public void getData(String status,String searchValue,String code) {
        handler.sendEmptyMessage(2);
        String url = "?pageNum=" + pageNum + "&pageSize=" + pageSize
                + "&status=" + status +"&isSystem=0";
        if(!StringUtil.isNullOrEmpty(searchValue)){
            // the search text is user input, so encode it before it goes into the query
            try {
                url = url+"&searchValue="+URLEncoder.encode(searchValue, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                url = url+"&searchValue="+searchValue;
            }
        }
        // The code is added without encoding; it comes only from the fixed three-letter prefixes
        // plus searchTime.
        if(!StringUtil.isNullOrEmpty(code)){
            url = url+"&code="+code;
        }
        // Each request gets a new sequence number, and onSuccess drops replies whose number is no
        // longer the latest. If the tab changes while page 1 of the old tab is still pending, its
        // late rows are not appended to the newly cleared list.
        final int seq = ++requestSeq;
        OkhttpUtils.getInstance(this).Get("http://api.example:9803/camel/business/member/list" +url, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list====" + response);
                if (seq != requestSeq) {
                    return;
                }
                JSONObject object = JSONObject.parseObject(response);
                // Any reply that gets past the sequence check ends the loading state, whatever its
                // code.
                isloading = false;
                // Only a "200" code appends the rows array; any other code sends its message text
                // to handler case 0 for a toast.
                if (object.containsKey("code") && object.getString("code").equals("200")) {
                    beanList.addAll(object.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = object.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String e) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }
}
