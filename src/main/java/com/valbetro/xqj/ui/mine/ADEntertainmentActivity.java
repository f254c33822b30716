/*
 * Requests up to three draw video ads from the ad SDK and lists each ad that finishes rendering in
 * a vertical RecyclerView. SDK callbacks do no view work themselves; they post messages to the
 * handler. There, what=0 shows a toast and closes the screen, and what=1 hides the spinner,
 * appends the rendered view to adViews and notifies the adapter. A load error or an empty result
 * closes the screen, and so does a failed render from every ad in the batch. The adapter is
 * attached in onCreate before loadDrawAd runs, because handler case 1 calls it.
 */
package com.valbetro.xqj.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.valbetro.xqj.databinding.ActivityEntertainmentBinding;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.adcsj.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 娱乐视频
 * Loads draw (full-screen video) ads and lists each one that renders. With no ad to show, the
 * screen closes.
 */
public class ADEntertainmentActivity extends AppCompatActivity {

    ActivityEntertainmentBinding binding;
    /**
     * Ad views in arrival order, read by position in the adapter. The list only grows, by
     * appending in handler case 1.
     */
    List<View> adViews = new ArrayList<>();
    AdViewAdapter adapter;

    /**
     * A Handler built without a Looper binds to the thread that creates this field, the main
     * thread here, so the view changes below run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Prefixing "" turns the message object into text, and it still gives text if
                    // obj is null.
                    Toast.makeText(ADEntertainmentActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    ADEntertainmentActivity.this.finish();
                    break;
                case 1:
                    // Hides the spinner on the first rendered ad; later ads repeat the call with
                    // no further change.
                    binding.loading.setVisibility(View.GONE);
                    View adView = (View) msg.obj;
                    // Detaches the view from any parent it already has so the adapter can add it
                    // to its own frame.
                    UIUtils.removeFromParent(adView);
                    adViews.add(adView);
                    // Inserts at the new last index, e.g. the third rendered ad is announced at
                    // position 2.
                    adapter.notifyItemInserted(adViews.size() - 1);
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
        binding = ActivityEntertainmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.setActivity(this);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter must exist before loadDrawAd, since a render result may call
        // notifyItemInserted on it.
        adapter = new AdViewAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);

        loadDrawAd(this);
    }

    private AdSlot buildDrawAdslot() {
        // DrawH and DrawW are static on MainActivity and shared with the other ad screen. They are
        // only filled in while zero or negative, from UIUtils.getRealHeight and getScreenWidthDp
        // passed through dp2px.
        if (MainActivity.DrawH <= 0) {
            MainActivity.DrawH = UIUtils.dp2px(this, UIUtils.getRealHeight(this));
        }
        if (MainActivity.DrawW <= 0) {
            MainActivity.DrawW = UIUtils.dp2px(this, UIUtils.getScreenWidthDp(this));
        }
        // Asks for three ads at DrawW by DrawH with sound on.
        return new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_DRAW_CODE_ID")//广告位id
                .setAdCount(3)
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
                // A null or empty result has nothing to show, so the screen reports failure and
                // closes.
                if (list == null || list.isEmpty()) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "数据获取失败！";
                    handler.sendMessage(message);
                    return;
                }
                // One counter shared by every render listener of this batch. The screen closes
                // only when the failure count equals list.size(), e.g. with 3 ads where 2 fail and
                // 1 renders, the screen stays with one item.
                final AtomicInteger renderFails = new AtomicInteger();
                for (int i = 0; i < list.size(); i++) {
                    final TTFeedAd ad = list.get(i);
                    MediationNativeManager mediationManager = ad.getMediationManager();
                    // Only express ads get a listener and a render call; other ads are neither
                    // shown nor counted.
                    if (mediationManager.isExpress()) {
                        ad.setExpressRenderListener(new MediationExpressRenderListener() {
                            @Override
                            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                                Message message = new Message();
                                message.what = 1;
                                // Posts the ad's own getAdView() rather than the view passed to
                                // this callback.
                                message.obj = ad.getAdView();
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onRenderFail(View view, String s, int code) {
                                // incrementAndGet counts each failure once, even if callbacks
                                // arrive on different threads.
                                if (renderFails.incrementAndGet() == list.size()) {
                                    Message message = new Message();
                                    message.what = 0;
                                    message.obj = "数据获取失败！";
                                    handler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onAdClick() {
                            }

                            @Override
                            public void onAdShow() {
                            }
                        });
                        // The listener is set before render() so the render result reaches it.
                        ad.render();
                    }
                }
            }
        });
    }

    /**
     * One full-width item per rendered ad view.
     */
    class AdViewAdapter extends RecyclerView.Adapter<AdViewAdapter.Holder> {

        /**
         * Each holder wraps a plain FrameLayout that acts as a slot for one ad view.
         */
        class Holder extends RecyclerView.ViewHolder {
            FrameLayout frame;

            Holder(FrameLayout frame) {
                super(frame);
                this.frame = frame;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            // Full width and as tall as the ad inside it.
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(frame);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            View adView = adViews.get(position);
            // When a holder is reused, the ad view may still sit in another frame. It is detached
            // first because ViewGroup.addView throws for a child that already has a parent.
            UIUtils.removeFromParent(adView);
            // Clears the ad left over from this holder's previous position.
            holder.frame.removeAllViews();
            holder.frame.addView(adView);
        }

        @Override
        public int getItemCount() {
            return adViews.size();
        }
    }
}
