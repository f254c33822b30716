/*
 * Shows a pull-to-refresh list of the nearby tab, backed by a DynamicFragAdapter over an empty
 * JSONArray; getInstance builds the fragment with a label in its arguments. The view is inflated
 * and configured in onCreateView, and a pull up or down only schedules message 0, which the
 * handler turns into closing the refresh header. Nothing loads data, so no rows appear.
 */
package com.valbetro.xqj.ui.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.DynamicFragAdapter;
import com.valbetro.xqj.utils.DateUtils;

public class TabNearbyFragment extends Fragment {
    PullToRefreshListView listv;

    /**
     * The label goes into the arguments bundle so it survives the framework recreating the
     * fragment.
     */
    public static TabNearbyFragment getInstance(String label){
        Bundle bundle=new Bundle();
        bundle.putString("label",label);
        TabNearbyFragment tabNearbyFragment=new TabNearbyFragment();
        tabNearbyFragment.setArguments(bundle);
        return tabNearbyFragment;
    }
    /**
     * Runs on the looper of the thread that builds the fragment; message 0 ends the refresh on
     * listv, so it must not arrive before onCreateView has set listv.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                listv.onRefreshComplete();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_tab_nearby,container,false);
        listv=view.findViewById(R.id.nearby_listv);
        // The last-updated label is fixed at view creation and not updated afterwards.
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");

        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                System.out.println("=====下拉添加的====");

                // Waiting one second before message 0 lets the refreshing state show before it is
                // closed; both pull directions take the same path.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                System.out.println("=====上啦添加的====");

                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        // The adapter wraps this empty array, and nothing here fills it.
        JSONArray beanList=new JSONArray();
        DynamicFragAdapter adapter=new DynamicFragAdapter(getContext(),beanList);
        listv.setAdapter(adapter);


        initView();
        return view;
    }
    public void initView(){


    }
}
