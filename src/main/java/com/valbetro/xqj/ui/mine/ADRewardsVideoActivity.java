/*
 * Requests one draw video ad and, once it renders, adds its view to the parent of the loading
 * spinner. mTTFeedAd is set by the load callback, read by the render listener and released in
 * onDestroy. The render listener is built in onCreate before loadDrawAd, since the load callback
 * attaches it. A load error, an empty result or a render failure posts what=0, which toasts and
 * closes the screen; what=1 only hides the spinner.
 */
package com.valbetro.xqj.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.valbetro.xqj.MainActivity;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.databinding.ActivityAdrewardsVideoBinding;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.adcsj.UIUtils;

import java.util.List;

/**
 * 看视频领奖励
 * Loads a draw (full-screen video) ad and shows it once it renders. With no ad to show, the
 * screen closes.
 */
public class ADRewardsVideoActivity extends AppCompatActivity {

    ActivityAdrewardsVideoBinding binding;
    /**
     * Built once in onCreate and attached to the loaded ad in onDrawFeedAdLoad.
     */
    MediationExpressRenderListener renderListener;
    private TTFeedAd mTTFeedAd;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(ADRewardsVideoActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    ADRewardsVideoActivity.this.finish();
                    break;
                case 1:
                    binding.adLoading.setVisibility(View.GONE);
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
        binding = ActivityAdrewardsVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.setActivity(this);

        renderListener = new MediationExpressRenderListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                // onDestroy clears mTTFeedAd, so a render result that arrives after the screen is
                // gone adds nothing.
                if (mTTFeedAd != null) {
                    // The spinner is hidden through the handler, while the ad view is added right
                    // away in this callback.
                    handler.sendEmptyMessage(1);
                    View adView = mTTFeedAd.getAdView();
                    // Detaches the SDK view from any existing parent so addView does not throw.
                    UIUtils.removeFromParent(adView);
                    ((ViewGroup) binding.adLoading.getParent()).addView(adView); // the area below the title, where the spinner was
                }
            }

            @Override
            public void onRenderFail(View view, String s, int code) {
                // A failed render of the only ad leaves nothing to show, so the screen closes.
                Message message = new Message();
                message.what = 0;
                message.obj = "数据获取失败！";
                handler.sendMessage(message);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
            }
        };
        loadDrawAd(this);
    }

    private AdSlot buildDrawAdslot() {
        // Same shared size caching as the entertainment screen: computed only while zero or
        // negative.
        if (MainActivity.DrawH <= 0) {
            MainActivity.DrawH = UIUtils.dp2px(this, UIUtils.getRealHeight(this));
        }
        if (MainActivity.DrawW <= 0) {
            MainActivity.DrawW = UIUtils.dp2px(this, UIUtils.getScreenWidthDp(this));
        }
        // Requests a single ad, since only list.get(0) is used.
        return new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_DRAW_CODE_ID")//广告位id
                .setAdCount(1)
                .setImageAcceptedSize(MainActivity.DrawW, MainActivity.DrawH)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .build())
                .build();
    }

    private void loadDrawAd(Activity activity) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadDrawFeedAd(buildDrawAdslot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String s) {
                System.out.println("==广告加载失败===" + code + "====" + s);
                Message message = new Message();
                message.what = 0;
                message.obj = "数据获取失败！";
                handler.sendMessage(message);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "数据获取失败！";
                    handler.sendMessage(message);
                    return;
                }
                // Kept in a field so the render listener and onDestroy can reach it.
                mTTFeedAd = list.get(0);
                MediationNativeManager mediationManager = mTTFeedAd.getMediationManager();
                if (mediationManager.isExpress()) {
                    // The listener is attached before render() so the render result reaches it.
                    mTTFeedAd.setExpressRenderListener(renderListener);
                    mTTFeedAd.render();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the ad, then nulls the field so the render listener's null check skips any late
        // callback.
        if (mTTFeedAd != null) {
            mTTFeedAd.destroy();
            mTTFeedAd = null;
        }
        super.onDestroy();
    }
}
