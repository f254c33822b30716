/*
 * Shows a seven-day sign-in grid, shortcuts to three other activities, and one native ad. onCreate
 * fills signinlist with seven placeholder days, gives it to the grid adapter, then asks the server
 * for the member's sign-in record. Network callbacks post Messages to handler, which updates or
 * redraws the grid and shows toasts or the sign-in dialog. Tapping today's unsigned cell sends a
 * sign-in request, and on success that day is marked and a dialog appears. The ad loads
 * asynchronously, and renderListener is read only inside the load callback.
 */
package com.valbetro.xqj.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.valbetro.xqj.MainActivity;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.TaskAdapter;
import com.valbetro.xqj.dialog.SignDialog;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.adcsj.UIUtils;
import com.valbetro.xqj.view.MyGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务主页
 */
public class TaskActivity extends AppCompatActivity implements View.OnClickListener{


    /**
     * Reused by onClick for whichever screen is opened.
     */
    Intent intent;
    TaskAdapter adapter;
    /**
     * Backing list shared by the adapter, the handler and the sign-in callback. Index 0 is day
     * one, and each entry holds day, value and issign, where issign 0 means not signed.
     */
    JSONArray signinlist=new JSONArray();

    TextView dynamic_in, photo_in;
    FrameLayout fram;
    /**
     * First ad returned by loadNativeAd. It stays null until a load succeeds, so onRenderSuccess
     * checks it before use.
     */
    private TTFeedAd mTTFeedAd;
    MediationExpressRenderListener renderListener;
    LinearLayout framlin;

    /**
     * Handler() binds to the creating thread's Looper. Each what code maps to one action: 0 toasts
     * msg.obj, 1 merges server sign-in flags, 2 redraws and shows the sign-in dialog.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // Concatenating with "" turns any obj, including null, into display text.
                    Toast.makeText(TaskActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    JSONObject jsonObject=(JSONObject) msg.obj;
                    JSONArray jsonArray=jsonObject.getJSONArray("signin");
                    // Copies flags by position, so the server's signin array must have at most
                    // seven entries. For example, [1,1,0] marks days 1 and 2 signed and leaves
                    // days 3 to 7 as they were.
                    for (int i=0;i< jsonArray.size();i++){
                        signinlist.getJSONObject(i).put("issign",jsonArray.getInteger(i));
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Adddata's callback has already set issign in signinlist before sending
                    // message 2, so a redraw is all that is needed here.
                    adapter.notifyDataSetChanged();
                    SignDialog dialog=new SignDialog(TaskActivity.this);
                    dialog.setOnClickBottomListener(new SignDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                        }
                    })
                            .show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        // Must come before the findViewById calls below.
        setContentView(R.layout.activity_task);
        MyApplication.setActivity(TaskActivity.this);
        findViewById(R.id.tack_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        MyGridView grid=(MyGridView)findViewById(R.id.task_grid);
        LinearLayout seevideo_lin =(LinearLayout)findViewById(R.id.task_seevideo_lin);
        LinearLayout seevideo=(LinearLayout)findViewById(R.id.task_seevideo);
        LinearLayout dynamic =(LinearLayout)findViewById(R.id.task_dynamic);
        dynamic_in = (TextView)findViewById(R.id.task_dynamic_in);
        LinearLayout photo =(LinearLayout)findViewById(R.id.task_photo);
        photo_in = (TextView)findViewById(R.id.task_photo_in);

        fram = (FrameLayout)findViewById(R.id.task_fram);
        framlin=(LinearLayout)findViewById(R.id.task_fram_lin);
        // Ad area stays hidden until an ad actually renders.
        framlin.setVisibility(View.GONE);

        dynamic_in.setVisibility(View.GONE);
        photo_in.setVisibility(View.GONE);
        // Hides the row that opens VideoActivity when the ad SDK is not ready.
        if(!TTAdSdk.isSdkReady()){
            seevideo_lin.setVisibility(View.GONE);
        }
        seevideo.setOnClickListener(this);
        dynamic.setOnClickListener(this);
        photo.setOnClickListener(this);
        // Seeds seven placeholders labelled 第1天 to 第7天 with value +0 and issign 0. The grid shows
        // these until the server data arrives.
        for (int i=0;i<7;i++){
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("day","第"+(i+1)+"天");
            jsonObject.put("value","+0");
            jsonObject.put("issign",0);
            signinlist.add(jsonObject);
        }
        adapter =new TaskAdapter(TaskActivity.this,signinlist);
        grid.setAdapter(adapter);
        // Called after the adapter exists, because message 1 calls adapter.notifyDataSetChanged.
        getdata();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the cell at getWeek() minus 1 can trigger a sign-in, and only while its
                // issign is 0. For example, if getWeek returns 3, only position 2 responds.
                int i= DateUtils.getWeek();
                if(position==i-1 && signinlist.getJSONObject(position).getInteger("issign")==0){
                    Adddata();
                }
            }
        });
        loadNativeAd(this);
        renderListener=new MediationExpressRenderListener(){
            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {
                if (mTTFeedAd != null) {
                    framlin.setVisibility(View.VISIBLE);
                    View adView = mTTFeedAd.getAdView();
                    // Detaches the ad view from any earlier parent, because Android throws if a
                    // view that already has a parent is added to another container.
                    UIUtils.removeFromParent(adView);
                    // Clears any earlier ad so that only one ad is shown.
                    fram.removeAllViews();
                    fram.addView(adView);
                }
            }
            @Override
            public void onRenderFail(View view, String s, int i) {
            }
            @Override
            public void onAdClick() {
            }
            @Override
            public void onAdShow() {
            }
        };
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.task_seevideo:
                intent=new Intent(TaskActivity.this,VideoActivity.class);
                startActivity(intent);
                break;
            case R.id.task_photo:
                intent=new Intent(TaskActivity.this,MinePhotoActivity.class);
                startActivity(intent);
                break;
            case R.id.task_dynamic:
                intent=new Intent(TaskActivity.this,DynamicSendActivity.class);
                startActivity(intent);
                break;
        }
    }
    public void getdata(){//请求服务器信息
        // Member id is passed as the memberid query parameter.
        String url="http://server.example:9803/camel/business/taskrecord/getrecord?memberid="+MyApplication.getMember().getId();
        OkhttpUtils.getInstance(this).Get(url, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=GetTaskRecord===="+response);
                JSONObject jsonObject= JSONObject.parseObject(response);
                // Data is applied only when code is "200" and success is "true". Otherwise the
                // server's message is toasted.
                if(jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")){
                    if(jsonObject.getString("success").equals("true")){
                        // All UI changes go through handler rather than being made in the callback
                        // directly.
                        Message message=new Message();
                        message.what=1;
                        message.obj=jsonObject.getJSONObject("data");
                        handler.sendMessage(message);
                    }else {
                        Message message=new Message();
                        message.what=0;
                        message.obj=jsonObject.getString("message");
                        handler.sendMessage(message);
                    }
                }else {
                    Message message=new Message();
                    message.what=0;
                    message.obj=jsonObject.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String response) {
                Message message=new Message();
                message.what=0;
                // Fixed text used when the request itself fails, since there is no server message.
                message.obj="请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }
    /**
     * Sends signin=1 for the current member. Unlike getdata, the result checks only code and not
     * success.
     */
    public void Adddata(){
        String url="http://server.example:9803/camel/business/taskrecord/add";
        Map<String,Object> map=new HashMap<>();
        map.put("memberid",MyApplication.getMember().getId());
        map.put("signin",1);
        OkhttpUtils.getInstance(this).PostJSON(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=AddTaskRecordURL===="+response);
                JSONObject jsonObject= JSONObject.parseObject(response);
                if(jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")){
                    // Marks today's cell using the same getWeek() minus 1 index as the click
                    // handler. The list is changed here, and message 2 then redraws the grid.
                    int i=DateUtils.getWeek();
                    signinlist.getJSONObject(i-1).put("issign",1);
                    handler.sendEmptyMessage(2);
                }else {
                    Message message=new Message();
                    message.what=0;
                    message.obj=jsonObject.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String response) {
                Message message=new Message();
                message.what=0;
                message.obj="请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });

    }


    /**
     * Requests one feed ad. Only express ads are rendered; for any other kind, mTTFeedAd is kept
     * but nothing is shown.
     */
    private void loadNativeAd(final Activity activity) {
        AdSlot adSlot = buildNativeAdslot();
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(final int code, final String message) {
                // Load errors are only logged, and the ad area stays hidden.
                System.out.println("==广告加载失败==="+code+"===="+message);
            }
            @Override
            public void onFeedAdLoad(final List<TTFeedAd> ads) {
                System.out.println("==广告加载成功==="+ads.size());
                if (ads != null && ads.size() > 0) {
                    // Only the first ad is used, which matches the count of 1 set in the slot.
                    mTTFeedAd = ads.get(0);
                    MediationNativeManager mediationNativeManager = mTTFeedAd.getMediationManager();
                    System.out.println("===isExpress====="+mediationNativeManager.isExpress());
                    if (mediationNativeManager.isExpress()){
                        //需要在render之前设置
                        mTTFeedAd.setExpressRenderListener(renderListener);
                        mTTFeedAd.render();
                    }

                }
            }
        });
    }
    /**
     * The ad size is stored in the static MainActivity.TaskW and TaskH fields and computed only
     * while they are zero or less. Height is 120dp converted to pixels, and width is the full
     * screen width in dp converted to pixels.
     */
    private AdSlot buildNativeAdslot() {
        if (MainActivity.TaskH <= 0) {
            MainActivity.TaskH = UIUtils.dp2px(MyApplication.getContext(), 120);
        }
        if (MainActivity.TaskW <= 0) {
            float ws = UIUtils.getScreenWidthDp(MyApplication.getContext());
            MainActivity.TaskW = UIUtils.dp2px(MyApplication.getContext(), ws);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("103444897")
                //期望个性化模板广告view的size
                .setImageAcceptedSize(MainActivity.TaskW,MainActivity.TaskH)

                .setAdCount(1)
                .setSupportDeepLink(false)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .build())
                .build();
        return adSlot;
    }
}
