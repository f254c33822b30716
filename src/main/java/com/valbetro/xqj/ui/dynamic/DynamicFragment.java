/*
 * Shows a paged feed with three tabs, pull-down refresh and pull-up paging, and inserts a rendered
 * feed ad into the list after each non-empty page. Tab changes, pull gestures and location results
 * all set pageNum and call getData, which appends server rows to beanList, the array the adapter
 * reads. Network and ad callbacks hand UI updates to handler as numbered messages. requestSeq is
 * raised whenever the list is reset, so replies to requests sent before the reset are dropped. The
 * Nearby flow reads coordinates from the member record or, failing that, waits for a location
 * result from the event bus.
 */
package com.valbetro.xqj.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MainActivity;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.DynamicFragAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.mine.DynamicSendActivity;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.LocationUtils;
import com.valbetro.xqj.utils.LocationVo;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.adcsj.UIUtils;

import java.util.List;

public class DynamicFragment extends Fragment implements View.OnClickListener{

    /**
     * Holds the inflated layout across view recreation, so initView and the first fetch happen
     * only once per fragment instance.
     */
    private View rootView;
    LinearLayout nodata;
    ProgressBar loading;
    PullToRefreshListView listv;
    DynamicFragAdapter adapter;
    TextView locatttext;
    /**
     * Tab position i becomes request type i + 1, so these titles map to types "1", "2" and "3".
     */
    private String[] tabs = {"全部", "附近", "关注"};
    /**
     * The adapter gets this same array by reference. The code only mutates it in place (clear,
     * addAll, add), so the adapter sees changes after notifyDataSetChanged.
     */
    JSONArray beanList = new JSONArray();
    /**
     * One-based page index sent with each request. A reset sets it back to 1 and pull-up adds 1.
     */
    Integer pageNum = 1;
    Integer pageSize = 10;
    /**
     * These stay 0.0 until a location is known, and both are sent with every request.
     */
    Double latitudeStr = 0.0;
    Double longitudeStr = 0.0;
    String type = "1";
    /**
     * A reply is applied only if this still equals the value captured when its request was sent.
     * It is volatile because it is read inside the HTTP callback.
     */
    volatile int requestSeq = 0;
    /**
     * Row count of the latest non-empty page, which the ad placement in onRenderSuccess uses.
     */
    int lastPageCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root is detached from its old container
        // before it is returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
            rootView = view;
            initView(view);
        }
        return rootView;
    }
    public void initView(View view) {
        ImageView send = (ImageView)view.findViewById(R.id.dynamic_send);
        TabLayout dynamic_tab = (TabLayout)view.findViewById(R.id.dynamic_tab);
        nodata = (LinearLayout) view.findViewById(R.id.dynamic_nodata);
        loading = view.findViewById(R.id.dynamic_loading);
        listv = view.findViewById(R.id.dynamic_listv);
        locatttext = view.findViewById(R.id.dynamic_location);
        locatttext.setVisibility(View.GONE);
        nodata.setVisibility(View.GONE);
        locatttext.setOnClickListener(this);
        send.setOnClickListener(this);
        // Each tab gets long-click turned off, and on API 26 and above its tooltip is cleared as
        // well.
        for (int i = 0; i < tabs.length; i++) {
            dynamic_tab.addTab(dynamic_tab.newTab().setText(tabs[i]));
            TabLayout.Tab tab = dynamic_tab.getTabAt(i);
            tab.view.setLongClickable(false);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab.view.setTooltipText(null);
            }
        }
        dynamic_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab switch empties the list and raises requestSeq, so a late reply for the
                // previous tab is ignored.
                pageNum = 1;
                beanList.clear();
                requestSeq++;
                adapter.notifyDataSetChanged();
                loading.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                type = "" + (tab.getPosition() + 1);
                if(type.equals("2")){
                    System.out.println("==XDDDDD====" + MyApplication.getMember().getLongitude());
                    // The Nearby tab (type "2") loads at once only when the member already has a
                    // longitude above zero.
                    if(StringUtils.isNOtNullOrEmpty(""+MyApplication.getMember().getLongitude()) && !(MyApplication.getMember().getLongitude()<=0)){
                        latitudeStr = MyApplication.getMember().getLatitude();
                        longitudeStr = MyApplication.getMember().getLongitude();
                        getData(type);
                        handler.sendEmptyMessage(2);
                    }else{
                        // With no stored coordinates, the tab shows the empty view and the
                        // "location failed" label, hides the spinner, then asks for a location.
                        // The fetch then happens in the Location observer once a success result
                        // arrives.
                        handler.sendEmptyMessage(5);
                        handler.sendEmptyMessage(4);
                        loading.setVisibility(View.GONE);
                        getLocation();
                    }
                }else{
                    handler.sendEmptyMessage(2);
                    getData(type);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        // Pull-down resets to page 1 and raises requestSeq. Pull-up only raises pageNum, so its
        // reply is appended after the existing rows.
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                System.out.println("=====下拉添加的====");
                pageNum = 1;
                beanList.clear();
                requestSeq++;
                adapter.notifyDataSetChanged();
                getData(type);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                System.out.println("=====上啦添加的====");
                pageNum ++;
                getData(type);
            }
        });
        adapter = new DynamicFragAdapter(getContext(), beanList);
        listv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        getData(type);

        // Bound to this fragment's lifecycle. A success result stores the coordinates and fetches
        // the current type without resetting pageNum or the list; "loading" and "fail" only change
        // the location label.
        LiveEventBus.get("Location", LocationVo.class).observe(this, new Observer<LocationVo>(){
            @Override
            public void onChanged(LocationVo data) {
                if (data.getStatus().equals("success")) {
                    latitudeStr = data.getLat();
                    longitudeStr = data.getLng();
                    getData(type);
                    handler.sendEmptyMessage(2);
                } else if (data.getStatus().equals("loading")) {
                    handler.sendEmptyMessage(3);
                } else if (data.getStatus().equals("fail")) {
                    handler.sendEmptyMessage(4);
                }
            }
        });

        // Runs once an express ad has rendered. It splices the ad into beanList as a row tagged
        // fileType TTAdN that holds the ad's view instead of server fields.
        renderListener = new MediationExpressRenderListener(){
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                if (mTTFeedAd != null) {
                    View adView = mTTFeedAd.getAdView();

                    Integer index = 0;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("fileType","TTAdN");
                    jsonObject.put("view",adView);
                    // Places the ad relative to the end of the latest page. For a full page of 10,
                    // num is 0, so with 20 rows the index is 15. For a page of 7, the index is
                    // size − 3. For a page of 2 after 10 rows, the index is 12 − 2 = 10, just
                    // before that page.
                    Integer num = lastPageCount % pageSize;
                    if(num<=9 && num !=0){
                        if(num >3){
                            index = beanList.size()-3;
                        }else{
                            index = beanList.size()-num;
                        }
                    }else{
                        index = beanList.size()-5;
                    }
                    beanList.add(index,jsonObject);
                    handler.sendEmptyMessage(6);
                }
            }
            @Override
            public void onRenderFail(View view, String s, int i) {

            }
            @Override
            public void onAdShow() {

            }
            @Override
            public void onAdClick() {

            }
        };

    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.dynamic_send:
                Intent sed = new Intent(getContext(), DynamicSendActivity.class);
                startActivity(sed);
                break;
            case R.id.dynamic_location:
                getLocation();
                break;
            default:
                break;
        }
    }
    /**
     * Starts LocationUtils only when checkPermission returns true for the location permissions
     * (request code 55). The result comes back through the Location event.
     */
    public void getLocation(){
        String[] strs_quan_xianzhi = Permission.permission_LOCATION();
        if(Permission.checkPermission(55, this.getActivity(), strs_quan_xianzhi,
                "请允许相亲角使用定位权限", "为提供用户位置信息服务，我们需要获取您的位置信息。")){
            LocationUtils.Location(getContext());
        }
    }
    /**
     * Sends page, page size, member id, type and the current coordinates as query parameters. A
     * "200" reply appends the rows; any reply or failure then ends with message 1.
     */
    public void getData(String type){
        String urlData = "pageNum="+ pageNum + "&pageSize=" + pageSize +"&memberid="+ MyApplication.getMember().getId()
                +"&type="+ type +"&latitude="+ latitudeStr +"&longitude=" + longitudeStr ;
        System.out.println("=====urlData========" + urlData);
        // Captures the sequence value at send time so the callback can detect a reset that
        // happened while the request was pending.
        final int seq = requestSeq;
        OkhttpUtils.getInstance(getActivity()).Get("http://api.example:9803/camel/business/dynamic/getListPage?" + urlData, new HttpCallBack<String>(){
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list====" + response);
                if (seq != requestSeq) {
                    return;
                }
                JSONObject job = JSONObject.parseObject(response);
                if(job.containsKey("code") && job.getString("code").equals("200")){
                    JSONArray arr = job.getJSONArray("data");
                    // An empty page adds nothing and loads no ad, and it leaves lastPageCount at
                    // its previous value.
                    if(arr.size() > 0){
                        lastPageCount = arr.size();
                        beanList.addAll(arr);
                        loadNativeAd(getActivity());
                    }
                    handler.sendEmptyMessage(1);
                }else{
                    String mess =job.getString("message");
                    System.out.println("====mess====="+mess);
                    // A server error shows its message as a toast only when the message is
                    // non-empty. Message 1 still follows to stop the spinner and refresh.
                    if(StringUtils.isNOtNullOrEmpty(mess)){
                        Message message = new Message();
                        message.what = 0;
                        message.obj = mess;
                        handler.sendMessage(message);
                    }
                    handler.sendEmptyMessage(1);
                }
            }
            @Override
            public void onFail(Object tag,String response) {
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
                handler.sendEmptyMessage(1);
            }
        });
    }
    /**
     * Created on the fragment's thread, so messages from HTTP and ad callbacks are handled on that
     * thread's looper. Codes: 0 toast, 1 list refresh with empty check, 2 hide the location label,
     * 3 "locating", 4 "location failed", 5 show the empty view, 6 adapter refresh after an ad
     * insert.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    try {
                        System.out.println("====DD==="+getContext());
                        System.out.println("====DD==="+message.obj);
                        Toast.makeText(getContext(), "" + message.obj, Toast.LENGTH_SHORT).show();
                    }catch (Exception e){

                    }
                    listv.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    break;
                case 1:
                    if (beanList.size() <= 0) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    listv.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    break;
                case 2:
                    locatttext.setVisibility(View.GONE);
                    break;
                case 3:
                    locatttext.setVisibility(View.VISIBLE);
                    locatttext.setText("定位中...");
                    break;
                case 4:
                    locatttext.setVisibility(View.VISIBLE);
                    locatttext.setText("定位失败");
                    break;
                case 5:
                    nodata.setVisibility(View.VISIBLE);
                    break;
                case 6:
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
    private TTFeedAd mTTFeedAd;
    MediationExpressRenderListener renderListener;

    /**
     * 构建原生广告版位对象
     */
    private AdSlot buildNativeAdslot() {
        // Ad size is computed once and cached in MainActivity's static fields: 160dp high, and the
        // screen width in dp minus 20 wide. For example, a 360dp screen gives 340dp, and both are
        // converted to pixels by UIUtils.dp2px.
        if(MainActivity.DynamH<=0){
            MainActivity.DynamH = UIUtils.dp2px(MyApplication.getContext(), 160);
        }
        if(MainActivity.DynamW<=0){
            float screenWidthDp  = UIUtils.getScreenWidthDp(MyApplication.getContext());
            screenWidthDp = screenWidthDp - 20;
            MainActivity.DynamW = UIUtils.dp2px(MyApplication.getContext(), screenWidthDp);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")
                .setImageAcceptedSize(MainActivity.DynamW, MainActivity.DynamH)//期望模板广告view的size
                .setAdCount(1) //请求广告数量为1
                .setSupportDeepLink(false)
                .setMediationAdSlot(
                        new MediationAdSlot
                                .Builder()
                                .setMuted(false)
                                .build())
                .build();
        return adSlot;
    }
    /**
     * 加载广告
     */
    private void loadNativeAd(Activity act) {
        // A new loader is made per page and asks for one ad. Only the first ad returned is kept in
        // mTTFeedAd, replacing any earlier one.
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(act);
        AdSlot adSlot = buildNativeAdslot(); //设置广告位
        adNativeLoader.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("==广告加载失败===" + code + "====" + message);
            }
            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                System.out.println("==广告加载成功===" + ads.size());
                if(ads != null && ads.size() > 0){
                    mTTFeedAd = ads.get(0);
                    MediationNativeManager mediationManager = mTTFeedAd.getMediationManager(); //广告管理者
                    System.out.println("===isExpress====="+mediationManager.isExpress());
                    // Only express ads get renderListener and are rendered. Other ad types are
                    // kept but never inserted into the list.
                    if (mediationManager.isExpress() ) {
                        //如果是模板类型的广告
                        mTTFeedAd.setExpressRenderListener(renderListener);
                        mTTFeedAd.render();
                    }
                }
            }
        });
    }

}
