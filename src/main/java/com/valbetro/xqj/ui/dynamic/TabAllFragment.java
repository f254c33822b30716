/*
 * Shows the type "1" feed as a standalone paged list with pull-down refresh and pull-up paging.
 * getData requests the page held in pageNum and appends the rows to beanList, which the adapter
 * reads. The callback posts to handler, which refreshes the list, or shows a toast and steps
 * pageNum back after an error.
 */
package com.valbetro.xqj.ui.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.DynamicFragAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;

public class TabAllFragment extends Fragment {
    PullToRefreshListView listv;
    LinearLayout nodata;
    DynamicFragAdapter adapter;
    JSONArray beanList = new JSONArray();
    Integer pageNum = 1;
    Integer pageSize = 10;

    /**
     * Factory that stores the given title in the fragment arguments under "label".
     */
    public static TabAllFragment getInstance(String title) {
        TabAllFragment fragment = new TabAllFragment();
        Bundle args = new Bundle();
        args.putString("label", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_all, container,false);
        listv = view.findViewById(R.id.all_listv);
        nodata = view.findViewById(R.id.all_nodata);
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        // Pull-down clears the list and reloads page 1. Pull-up requests the next page and appends
        // it.
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                System.out.println("=====下拉添加的====");
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                System.out.println("=====上啦添加的====");
                pageNum ++;
                getData();
            }
        });

        getData();
        adapter = new DynamicFragAdapter(getContext(), beanList);
        listv.setAdapter(adapter);
        initView();
        return view;
    }

    private void initView() {

    }

    /**
     * Unlike the tabbed feed, this always asks for type 1, sends no coordinates and keeps no
     * request sequence, so every reply is applied.
     */
    public void getData(){
        String urlData = "pageNum="+ pageNum + "&pageSize=" + pageSize +"&memberid="+ MyApplication.getMember().getId()
                +"&type=1";
        System.out.println("=====urlData========" + urlData);
        OkhttpUtils.getInstance(getActivity()).Get("http://api.example:9803/camel/business/dynamic/getListPage?" + urlData, new HttpCallBack<String>(){
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list====" + response);
                JSONObject job = JSONObject.parseObject(response);
                // Only a code of "200" appends rows. Any other code sends the server message to
                // the error path.
                if(job.containsKey("code") && job.getString("code").equals("200")){
                    JSONArray arr = job.getJSONArray("data");
                    beanList.addAll(arr);
                    handler.sendEmptyMessage(1);
                }else{
                    Message message = new Message();
                    message.what = 0;
                    message.obj = job.getString("message");
                    handler.sendMessage(message);
                }
            }
            @Override
            public void onFail(Object tag,String response) {
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }
    /**
     * Message 0 handles errors and failures; message 1 refreshes the list and toggles the empty
     * view.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    // Rolls back a failed page so the next pull-up asks for it again. For example,
                    // a failed request for page 3 leaves pageNum at 2, and a failure on page 1
                    // keeps it at 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    if (getContext() != null) {
                        Toast.makeText(getContext(), ""+message.obj, Toast.LENGTH_SHORT).show();
                    }
                    listv.onRefreshComplete();
                    break;
                case 1:
                    if(beanList.size()<=0){
                        nodata.setVisibility(View.VISIBLE);
                    }else{
                        nodata.setVisibility(View.GONE);
                    }
                    System.out.println("===beanList======="+beanList);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
            }
        };
    };
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
