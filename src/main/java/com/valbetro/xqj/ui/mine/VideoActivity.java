/*
 * Hosts a full-screen short-video feed. onCreate loads the KsAdSDK content page into the
 * video_fram container and reports a watched-video task record to the server. A delayed handler
 * message acts as a 4-second watchdog. The page's onPageEnter posts on the ADLiveEvent bus, whose
 * observer sends message 1, which sets isADSuccess and hides the spinner; if the flag is still
 * false when message 2 arrives, the activity shows a failure toast and finishes. A second path,
 * initCSJ, loads draw-feed ads through TTAdSdk and swaps the rendered ad view into the same
 * container.
 */
package com.valbetro.xqj.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.valbetro.xqj.MainActivity;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.adcsj.CSJadConfig;
import com.valbetro.xqj.utils.adcsj.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 刷视频
 */

public class VideoActivity extends AppCompatActivity {
    /**
     * Container that holds either the content-page fragment, placed by its id video_fram, or a
     * rendered draw-ad view.
     */
    FrameLayout fram;
    /**
     * Assigned in initCSJ right after loadDrawAd is called; the load callback reads it when it
     * picks an express ad to render.
     */
    MediationExpressRenderListener renderListener;
    /**
     * Set by the draw-feed load loop; the render callback adds its view only when this is
     * non-null.
     */
    private TTFeedAd mTTFeedAd;
    ProgressBar loading;
    /**
     * Boxed flag that starts false and is set only by handler message 1; the watchdog, message 2,
     * reads it to decide whether to close the page.
     */
    Boolean isADSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar=new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_video);
        MyApplication.setActivity(this);
        ImageView back = findViewById(R.id.video_back);
        fram = findViewById(R.id.video_fram);
        loading = findViewById(R.id.video_loading);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoActivity.this.finish();
            }
        });

        // Loads the content page into the container and, at the end of KSSDK, also sends the task
        // record.
        initKS();  //快手

        // 4秒内广告未成功展示则关闭页面
        handler.sendEmptyMessageDelayed(2, 4000);
        // The observer is bound to this activity's lifecycle. Any post on this key turns into
        // handler message 1, so a post that arrives before the 4-second mark keeps the page open.
        LiveEventBus
                .get("ADLiveEvent", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops the pending watchdog and any queued messages, so the handler never hides views or
        // calls finish after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void initKS() {
        KSSDK();
    }

    /**
     * Builds a scene from CSJadConfig.KS_ContentId, gets the content page from the load manager
     * and replaces whatever is in video_fram with its fragment. commitAllowingStateLoss lets the
     * transaction run even after state has been saved; a transaction made then is not kept on
     * restore. The listeners are attached after the commit, and only onPageEnter feeds the success
     * signal.
     */
    public void KSSDK() {
        KsScene kSScene = new KsScene.Builder(CSJadConfig.KS_ContentId).build();
        KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(kSScene);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.video_fram, contentPage.getFragment())
                .commitAllowingStateLoss();
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                //进入“内容联盟”推荐页回调
                Log.d("ContentPage", "页面Enter:" + contentItem);
                // The only success signal on this path. It posts to the same bus key observed in
                // onCreate, which becomes handler message 1.
                LiveEventBus.get("ADLiveEvent").post("");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                //返回“内容联盟”推荐页回调
                Log.d("ContentPage", "页面Resume:" + contentItem);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                //从“内容联盟”推荐页离开回调
                Log.d("ContentPage", "页面Pause" + contentItem);
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "页面Leave: " + contentItem);
            }
        });
        //视频回调
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                //视频开始播放回调
                Log.d("ContentPage", "视频PlayStart: " + contentItem);

            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                //视频暂停回调
                Log.d("ContentPage", "视频PlayPaused: " + contentItem);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                //视频暂停之后恢复回调
                Log.d("ContentPage", "视频PlayResume: " + contentItem);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                //视频播放完成回调
                Log.d("ContentPage", "视频PlayCompleted: " + contentItem);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                //视频播放出错回调
                Log.d("ContentPage", "视频PlayError: " + contentItem);
            }
        });


        contentPage.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareData) {
                Log.d("ContentPage", "TestContentAllianceActivity onClickShareButton shareData: " + shareData);
            }
        });


        contentPage.setExternalViewControlListener(new KsContentPage.ExternalViewControlListener() {
            @Override
            public void addView(ViewGroup viewGroup) {
                Log.d("ContentPage", "TestContentAllianceActivity addView");
            }

            @Override
            public void removeView(ViewGroup viewGroup) {
                Log.d("ContentPage", "TestContentAllianceActivity removeView");
            }
        });
        // Reports the watched-video task record as soon as the page is set up, whether or not
        // onPageEnter has fired.
        Adddata();
    }


    /**
     * Starts a draw-feed load and creates the render listener. On a successful render, that
     * listener marks success through message 1, swaps the ad view into the container and reports
     * the task record.
     */
    public void initCSJ() {
        loadDrawAd(this);
        renderListener = new MediationExpressRenderListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                if (mTTFeedAd != null) {
                    handler.sendEmptyMessage(1);
                    View ttDrawView = mTTFeedAd.getAdView();
                    // A view that already has a parent cannot be passed to addView, which throws,
                    // so the ad view is detached first and the container is cleared.
                    UIUtils.removeFromParent(ttDrawView);
                    fram.removeAllViews();
                    fram.addView(ttDrawView);
                    Adddata();
                }
            }

            @Override
            public void onRenderFail(View view, String s, int code) {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }
        };

    }

    /**
     * Fills MainActivity's static DrawH and DrawW from UIUtils' screen measurements only when they
     * are not positive, so later calls reuse the cached size. It then requests three ads of that
     * size, with sound on.
     */
    private AdSlot buildDrawAdslot() {
        if (MainActivity.DrawH <= 0) {
            MainActivity.DrawH = UIUtils.dp2px(this, UIUtils.getRealHeight(this));
        }
        if (MainActivity.DrawW <= 0) {
            MainActivity.DrawW = UIUtils.dp2px(this, UIUtils.getScreenWidthDp(this));
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_DRAW_CODE_ID")//广告位id
                .setAdCount(3)
                .setImageAcceptedSize(MainActivity.DrawW, MainActivity.DrawH)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .build())
                .build();
        return adSlot;
    }

    private void loadDrawAd(Activity activity) {

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadDrawFeedAd(buildDrawAdslot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                // Checks the ads in order and renders the first one whose mediation manager
                // reports express mode. mTTFeedAd ends up as that ad, or as the last ad if none is
                // express. An empty list leaves mTTFeedAd unchanged.
                for (int i = 0; i < list.size(); i++) {
                    mTTFeedAd = list.get(i);
                    MediationNativeManager mediationManager = mTTFeedAd.getMediationManager();
                    System.out.println("===isExpress=====" + mediationManager.isExpress());
                    if (mediationManager.isExpress()) {
                        mTTFeedAd.setExpressRenderListener(renderListener);
                        mTTFeedAd.render();
                        break;
                    }
                }

            }
        });
    }

    /**
     * Posts memberid, taken from MyApplication's current member, and seevideo=1 as JSON to the
     * task-record endpoint. The response is logged and parsed, and a failure is ignored.
     */
    public void Adddata() {
        System.out.println("======添加奖励=====");
        Map<String, Object> params = new HashMap<>();
        params.put("memberid", MyApplication.getMember().getId());
        params.put("seevideo", 1);
        OkhttpUtils.getInstance(this).PostJSON("http://api.example:9803/camel/business/taskrecord/add", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String json) {
                LogUtils.e("========response=AddTaskRecordURL====" + json);
                JSONObject object = JSONObject.parseObject(json);
                if (object.containsKey("code")) {
                    object.getString("code").equals("200");
                }
            }

            @Override
            public void onFail(Object tag, String info) {
            }
        });
    }


    /**
     * Built during field initialisation on the thread that creates the activity, so it uses that
     * thread's looper and can touch views. Message 0 shows msg.obj as a toast, 1 marks success and
     * hides the spinner, and 2 is the 4-second watchdog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(VideoActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    isADSuccess = true;
                    loading.setVisibility(View.GONE);
                    break;
                case 2:
                    // Example: if onPageEnter posts at 1.5 s, message 1 sets the flag and message
                    // 2 at 4 s does nothing; if nothing arrives by 4 s, the toast shows and the
                    // page closes.
                    if (!isADSuccess) {
                        Toast.makeText(VideoActivity.this, "数据获取失败！", Toast.LENGTH_SHORT).show();
                        VideoActivity.this.finish();
                    }
                    break;
            }
        }
    };
}
