/*
 * Shows a paged list from the blind-will endpoint and mixes feed ads into it. getData asks for the
 * page given by pageNum and pageSize; its callbacks post to the handler, which appends rows
 * (message 1), shows an error and steps the page back (message 0), or redraws after an ad insert
 * (message 2). When a fetched page has rows, loadNativeAd requests one feed ad, and for an express
 * ad renderListener's success callback inserts its view into beanList as a row of type "TTAdN".
 * beanList and adapter are built in onCreate and shared by every path.
 */
package com.valbetro.xqj.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MainActivity;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.BlindAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.adcsj.UIUtils;

import java.util.List;

public class BlindhActivity extends AppCompatActivity {
    PullToRefreshListView listv;
    LinearLayout nodata;
    ProgressBar loading;

    /**
     * pageNum is 1-based and is advanced before a load-more request; on failure the handler moves
     * it back so the same page is asked for again.
     */
    Integer pageNum=1;
    Integer pageSize=10;
    JSONArray beanList;
    BlindAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_blindh);
        MyApplication.setActivity(this);

        findViewById(R.id.blind_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nodata=findViewById(R.id.blind_nodata);
        loading=findViewById(R.id.blind_loading);
        listv=findViewById(R.id.blind_listv);
        nodata.setVisibility(View.GONE);
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                System.out.println("=====下拉添加的====");
                // Pulling down restarts from page 1 and empties the list, which also drops ad rows
                // inserted earlier, before fetching again.
                pageNum=1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData();

            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                System.out.println("=====上啦添加的====");
                pageNum+=1;
                getData();
            }
        });

        // The adapter holds this same array, so appends and ad inserts into beanList show once
        // notifyDataSetChanged runs.
        beanList=new JSONArray();
        adapter=new BlindAdapter(BlindhActivity.this,beanList);
        listv.setAdapter(adapter);
        getData();

        renderListener=new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
            }
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                // The inserted view comes from mTTFeedAd, the ad last loaded, not from the view
                // passed to this callback.
                if (mTTFeedAd != null) {
                    View ad = mTTFeedAd.getAdView();
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("type","TTAdN");
                    jsonObject.put("view",ad);
                    // choose where in the list the ad goes, based on how full the last page is
                    Integer h=beanList.size() % pageSize;
                    // Here beanList.size() already counts earlier ad rows. Size 2 gives h 2 and
                    // insert 1; size 7 gives h 7 and insert 4; size 20 gives h 0 and insert 15;
                    // size 0 gives insert -5, which the check below turns into 0.
                    Integer insert=0;
                    if(h<=9 && h!=0){
                        insert=1;
                        if(h>3){
                            insert=beanList.size()-3;
                        }
                    }else{
                        insert=beanList.size()-5;
                    }
                    // Keeps the index within 0..size so the list insert cannot go out of range;
                    // such a value appends at the end.
                    if(insert<0 || insert>beanList.size()){
                        insert=beanList.size();
                    }
                    beanList.add(insert,jsonObject);
                    // The redraw goes through message 2 so notifyDataSetChanged runs on the
                    // handler's looper.
                    handler.sendEmptyMessage(2);
                }

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {
            }
        };

    }

    private TTFeedAd mTTFeedAd;
    MediationExpressRenderListener renderListener;
    /**
     * Builds the query from the current pageNum and pageSize. A response whose code is "200"
     * becomes message 1 carrying its data array, and starts an ad request first if that array is
     * not empty; any other code, or a failed request, becomes message 0 with a text to show.
     */
    public void getData(){
        OkhttpUtils.getInstance(BlindhActivity.this)
                .Get("http://api.example:9803/camel/business/blindwill/getList?pageNum="+pageNum+"&pageSize="+ pageSize
                        ,new HttpCallBack<String>() {
                            @Override
                            public void onSuccess(Object ob,String s) {
                                LogUtils.e("========GetBlindwillList====="+s);
                                JSONObject jsonObject= JSONObject.parseObject(s);
                                if(jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")){
                                    JSONArray ary= jsonObject.getJSONArray("data");
                                    if(ary.size()>0){
                                        loadNativeAd(BlindhActivity.this); //开始请求广告
                                    }
                                    Message message=new Message();
                                    message.what=1;
                                    message.obj=ary;
                                    handler.sendMessage(message);

                                }else {
                                    Message message=new Message();
                                    message.what=0;
                                    message.obj=jsonObject.getString("message");
                                    handler.sendMessage(message);
                                }

                            }
                            @Override
                            public void onFail(Object ob,String e) {
                                Message message=new Message();
                                message.what=0;
                                message.obj="请求失败，请稍后再试！";
                                handler.sendMessage(message);
                            }

                        });

    }
    /**
     * Built on the thread that creates the activity, so list appends and view changes from network
     * callbacks run on that thread's looper.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(BlindhActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    // A failed load-more goes back to the page last loaded: pageNum 3 becomes 2,
                    // while 1 stays 1.
                    if(pageNum>1){
                        pageNum-=1;
                    }
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    break;
                case 1:
                    // The page is appended after existing rows and ad rows; the empty view depends
                    // on the whole list, so it shows only while nothing has loaded.
                    beanList.addAll((JSONArray)msg.obj);
                    SharedDataUtils.getCommon("AppControl");
                    if(beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else{
                        nodata.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    private AdSlot buildNativeAdslot(){
        // The ad size is worked out once and cached in MainActivity's static fields, where 0 or
        // below means not yet set: height is 160 dp and width is the screen width in dp minus 20,
        // both turned into pixels.
        if(MainActivity.BlindH<=0){
            MainActivity.BlindH=UIUtils.dp2px(MyApplication.getContext(),160);
        }
        if(MainActivity.BlindW<=0){
            float w= UIUtils.getScreenWidthDp(MyApplication.getContext())-20;
            MainActivity.BlindW=UIUtils.dp2px(MyApplication.getContext(),w);
        }
        // Asks for one ad at that image size, without deep links and with sound on.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")
                .setImageAcceptedSize(MainActivity.BlindW,MainActivity.BlindH)
                .setAdCount(1)
                .setSupportDeepLink(false)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .build())
                .build();
        return adSlot;
    }
    /**
     * Each call makes a new TTAdNative for the activity and loads one feed ad; the first ad
     * returned replaces mTTFeedAd, and only an express ad is rendered and so inserted.
     */
    private void loadNativeAd(Activity activity) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadFeedAd(buildNativeAdslot(), new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int i, String s) {
                System.out.println("=="+"广告加载失败==="+i+"===="+s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                System.out.println("=="+"广告加载成功==="+ads.size());
                if (ads == null || ads.size() <= 0) {
                    return;
                }
                mTTFeedAd=ads.get(0);
                MediationNativeManager mediationManager = mTTFeedAd.getMediationManager();
                System.out.println("===isExpress====="+mediationManager.isExpress());
                if (mediationManager.isExpress()){
                    mTTFeedAd.setExpressRenderListener(renderListener);
                    mTTFeedAd.render();
                }

            }
        });
    }



}
