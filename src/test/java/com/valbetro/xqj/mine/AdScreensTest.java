package com.valbetro.xqj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.MainActivity;
import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.mine.ADEntertainmentActivity;
import com.valbetro.xqj.ui.mine.ADRewardsVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The two ad-video screens behind the mine tab's rows, which the build keeps hidden; with no ad to serve they close. */
public class AdScreensTest extends AppTest {
    @Test
    public void adScreensCloseWithNoAd() {
        TaskTest.member("广告会员");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        waitFor("the mine tab", () -> main.findViewById(R.id.mine_video) != null);
        assertEquals(View.GONE, main.findViewById(R.id.mine_video_rewards).getVisibility()); // AppConfig.openADRewards is false
        assertEquals(View.GONE, main.findViewById(R.id.mine_video).getVisibility());

        // Opened as MineFragment's rows open them (no extras): the ad SDK has no ad, the screen says so and closes.
        for (Class<? extends Activity> screen : java.util.List.of(ADRewardsVideoActivity.class, ADEntertainmentActivity.class)) {
            ShadowToast.reset();
            Activity a = Robolectric.buildActivity(screen).setup().get();
            show(a);
            waitFor("the no-ad close of " + screen.getSimpleName(), a::isFinishing);
            assertEquals("数据获取失败！", ShadowToast.getTextOfLatestToast());
        }
        ADEntertainmentActivity e = Robolectric.buildActivity(ADEntertainmentActivity.class).create().get();
        e.findViewById(R.id.back).performClick();
        assertTrue(e.isFinishing());
    }
}
