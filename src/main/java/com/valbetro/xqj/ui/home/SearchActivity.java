/*
 * Searches members by typed keyword and by the sex, age, tag, marital and city filters chosen in
 * HomeSearchDialog. Results appear in a pull-to-refresh grid that toggles between one and two
 * columns. Each new search path (keyboard search action, search button, dialog confirm, pull-down)
 * resets pageNum to 1 and clears beanList before calling getData, while pull-up only advances
 * pageNum. getData posts message 2 to show the spinner, builds the query from the set filters and
 * sends it; its callbacks append the "rows" array and post message 1, or post message 0 with an
 * error text. searchSeq numbers each page-1 request so responses to superseded searches are
 * discarded.
 */
package com.valbetro.xqj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.HomeAdapter;
import com.valbetro.xqj.dialog.HomeSearchDialog;
import com.valbetro.xqj.dict.DictUtils;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.StatusBar;

import io.netty.util.internal.StringUtil;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener{
    EditText edit;
    ImageView listgrid;
    LinearLayout nodata;
    TextView nodatatext;
    ProgressBar loading;
    PullToRefreshGridView listv;
    HomeAdapter adapter;

    /**
     * Shared by the adapter, the item click handler and the response callbacks; pages are
     * appended, and a new search clears it.
     */
    JSONArray beanList = new JSONArray();
    /**
     * True while the grid shows one column with HomeAdapter mode 1; false for two columns with
     * mode 2.
     */
    Boolean islist = true;

    /**
     * Current filter values; they persist across searches, are sent with each request and are
     * handed to HomeSearchDialog when it opens.
     */
    String Tsex = "";
    String Tage = "";
    String Ttag = "";
    String Tmarital = "";
    String Tcity = "";
    /**
     * Last non-blank keyword submitted; a blank submission keeps the previous value, and filter
     * changes and paging reuse it.
     */
    String searchValue = "";

    Integer pageNum = 1;
    Integer pageSize = 10;
    /**
     * Generation counter raised on each page-1 request; callbacks compare their captured value
     * against it to drop stale responses, and volatile makes the newest value visible to whichever
     * thread runs them.
     */
    volatile int searchSeq = 0;

    /**
     * Logged-in member read once in onCreate; its id goes into every query and its sex seeds the
     * sex filter.
     */
    Member member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar mStatusBar = new StatusBar(this);
        mStatusBar.setColor(R.color.transparent);
        mStatusBar.setTextColor(true);
        setContentView(R.layout.activity_search);
        MyApplication.setActivity(this);
        member = MyApplication.getMember();

        LinearLayout titlin = (LinearLayout) findViewById(R.id.search_titlin);
        ImageView back = (ImageView) findViewById(R.id.search_back);
        edit = (EditText) findViewById(R.id.search_edit);
        TextView search = (TextView) findViewById(R.id.search_search);
        ImageView more = (ImageView) findViewById(R.id.search_more);
        listgrid = (ImageView) findViewById(R.id.search_listgrid);
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        more.setOnClickListener(this);
        listgrid.setOnClickListener(this);

        // The default sex filter comes from the logged-in member's sex through
        // DictUtils.getSexTeverse, so the first search sends that filter unless it yields an empty
        // or 不限 value.
        Tsex = DictUtils.getSexTeverse(member.getSex());

        // The title row is made 40dp plus the status bar height tall so its content sits below the
        // status bar area.
        int height = StatusBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams titlelp = (LinearLayout.LayoutParams) titlin.getLayoutParams();
        titlelp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        titlelp.height = DipPx.dip2px(this,40) + height;
        titlin.setLayoutParams(titlelp);

        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String ss = edit.getText().toString().trim();
                    // Blank or whitespace-only input starts no search and leaves the current
                    // results, but the keyboard is still hidden.
                    if(!StringUtil.isNullOrEmpty(ss)){
                        searchValue = ss;
                        pageNum = 1;
                        beanList.clear();
                        getData(Tsex,Tage,Ttag,Tmarital,Tcity,searchValue);
                    }
                    ((InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)) .hideSoftInputFromWindow(edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Returning true marks the search action as handled; other editor actions
                    // return false and keep their default handling.
                    return true;
                }
                return false;
            }
        });

        listv = (PullToRefreshGridView) findViewById(R.id.search_listv) ;
        nodata = (LinearLayout) findViewById(R.id.search_nodata);
        nodatatext = (TextView) findViewById(R.id.search_nodata_text);
        loading = (ProgressBar) findViewById(R.id.search_loading);
        loading.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams )listv.getLayoutParams();
        params.bottomMargin = height + DipPx.dip2px(this,85);
        listv.setLayoutParams(params);

        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");

        // Pull-down re-runs the current search from page 1 with the stored filters and keyword;
        // pull-up asks for the next page of the same search.
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                pageNum = 1;
                beanList.clear();
                getData(Tsex,Tage,Ttag,Tmarital,Tcity,searchValue);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                pageNum++;
                getData(Tsex,Tage,Ttag,Tmarital,Tcity,searchValue);
            }
        });
        adapter = new HomeAdapter(this,beanList,1);
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes beanList directly, and that JSON row is converted
                // to a Member to read the fields passed to PersonActivity; the id is sent as a
                // string.
                Member m = beanList.getObject(position,Member.class);
                Intent intent = new Intent(SearchActivity.this,PersonActivity.class);
                intent.putExtra("id",""+m.getId());
                intent.putExtra("avatar",m.getAvatar());
                intent.putExtra("nickname",m.getNickname());
                intent.putExtra("sex",m.getSex());
                startActivity(intent);
            }
        });
    }

    HomeSearchDialog dialog;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_back:
                finish();
                break;
            // Same behaviour as the keyboard search action: a non-blank keyword restarts paging
            // from page 1, and the keyboard is hidden either way.
            case R.id.search_search:
                String ss = edit.getText().toString().trim();
                if(!StringUtil.isNullOrEmpty(ss)){
                    searchValue = ss;
                    pageNum = 1;
                    beanList.clear();
                    getData(Tsex,Tage,Ttag,Tmarital,Tcity,searchValue);
                }
                ((InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)) .hideSoftInputFromWindow(edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.search_more:
                // Built with the current filters; only a positive click replaces all five and
                // restarts from page 1 with the existing keyword, while a negative click just
                // dismisses.
                dialog = new HomeSearchDialog(this,Tsex,Tage,Ttag,Tmarital,Tcity);
                dialog.setOnClickBottomListener(new HomeSearchDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String sex,String age,String tag,String marital,String city) {
                        Tsex = sex;
                        Tage = age;
                        Ttag = tag;
                        Tmarital = marital;
                        Tcity = city;
                        dialog.dismiss();
                        pageNum = 1;
                        beanList.clear();
                        getData(Tsex,Tage,Ttag,Tmarital,Tcity,searchValue);
                    }
                    @Override
                    public void onNegtiveClick() { dialog.dismiss(); }
                }).show();
                break;
            case R.id.search_listgrid:
                // Switching layout recreates HomeAdapter over the same beanList with mode 2 or 1
                // and sets the column count to match, so loaded rows are kept and only the
                // presentation changes.
                if(islist) {
                    islist = false;
                    listgrid.setImageResource(R.mipmap.list);
                    listv.getRefreshableView().setNumColumns(2);
                    adapter = new HomeAdapter(SearchActivity.this,beanList,2);
                    listv.setAdapter(adapter);
                }else{
                    islist = true;
                    listgrid.setImageResource(R.mipmap.lists);
                    listv.getRefreshableView().setNumColumns(1);
                    adapter = new HomeAdapter(SearchActivity.this,beanList,1);
                    listv.setAdapter(adapter);
                }
                break;
        }
    }

    public void getData(String sex,String age,String tag,String marital,String city,String searchkey){
        // Message 2 shows the spinner and hides the empty view; handler processes it on the main
        // thread before any result message from this request.
        handler.sendEmptyMessage(2);
        // Page-1 requests start a new generation and later pages reuse it. Example: search A takes
        // seq 1; the user submits B before A answers, so B takes seq 2 and A's reply sees 1 != 2
        // and is ignored. B's page 2 also carries 2 and is accepted.
        final int seq = pageNum == 1 ? ++searchSeq : searchSeq;
        // The query always has paging and the member id; each filter is added only when non-empty
        // and not 不限, so an unset filter is omitted rather than sent blank.
        String urlData = "pageNum="+pageNum+"&pageSize="+pageSize+"&id="+member.getId();
        if(!StringUtil.isNullOrEmpty(age) && !age.equals("不限")){
            // The tilde is stripped from age ranges, so "20~30" is sent as age=2030.
            age = age.replace("~","");
            urlData += "&age="+age;
        }
        if(!StringUtil.isNullOrEmpty(tag) && !tag.equals("不限")){
            urlData += "&tag="+tag;
        }
        if(!StringUtil.isNullOrEmpty(marital) && !marital.equals("不限")){
            urlData += "&marital="+marital;
        }
        if(!StringUtil.isNullOrEmpty(city) && !city.equals("不限")){
            urlData += "&city="+city;
        }
        if(!StringUtil.isNullOrEmpty(searchkey)){
            // typed text is encoded so it cannot add or break query parameters
            urlData += "&searchValue="+Uri.encode(searchkey);
        }
        if(!StringUtil.isNullOrEmpty(sex) && !sex.equals("不限")){
            // Sex is sent as the value DictUtils.getSex returns for the filter label, not the
            // label itself.
            urlData += "&sex="+DictUtils.getSex(sex);
        }
        System.out.println("=====urlData========"+urlData);
        OkhttpUtils.getInstance(this).Get("http://backend.example:9803/camel/business/member/getlist"+"?"+urlData, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list===="+response);
                // Drops responses from a superseded search so they are not appended to the newer
                // search's rows.
                if(seq != searchSeq){
                    return;
                }
                JSONObject jsonObject = JSONObject.parseObject(response);
                if(jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")){
                    beanList.addAll(jsonObject.getJSONArray("rows"));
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
                // A stale failure is also ignored so it cannot show a toast or lower pageNum for
                // the newer search.
                if(seq != searchSeq){
                    return;
                }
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
                    Toast.makeText(SearchActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    // Undoes a failed pull-up's page advance so the next pull-up retries that
                    // page, e.g. a failed page 3 leaves pageNum at 2; page 1 stays at 1.
                    if(pageNum > 1){
                        pageNum--;
                    }
                    // Hides the spinner shown by message 2; after a failure the empty view stays
                    // hidden as message 2 left it.
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    break;
                case 1:
                    if(beanList.size() > 0) {
                        nodata.setVisibility(View.GONE);
                    }else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    // The empty-view text is set to its search-results wording each time results
                    // arrive, so the notice always reflects a search.
                    nodatatext.setText("没有搜索数据喽...");
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    loading.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
