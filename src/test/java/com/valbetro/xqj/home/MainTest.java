/*
 * Tests the main screen that login leads to: the login form with a wrong and then the right
 * password, the bottom tabs and their badges, the version dialog and its download, notices shown
 * one after another and marked read, the location flow behind the same-city tab, and the
 * first-start permission request. tab digs the shown fragment out of the nav host, and open logs a
 * member in through People.login before building MainActivity, so each screen starts with a member
 * set. GeocoderShadow is installed only where a test names it in @Config; it answers address
 * lookups from its static field, which that test fills before granting permissions.
 */
package com.valbetro.xqj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valbetro.xqj.home.People.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.*;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.*;
import com.valbetro.xqj.dialog.MainDialog;
import com.valbetro.xqj.dialog.VersionDialog;
import com.valbetro.xqj.ui.dynamic.DynamicFragment;
import com.valbetro.xqj.ui.home.HomeFragment;
import com.valbetro.xqj.utils.LocationUtils;
import com.valbetro.xqj.ui.message.MessageFragment;
import com.valbetro.xqj.ui.mine.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.nettyim.vo.ChatListVo;
import stubserver.Store;

/** The main screen: login lands on it, its tabs and badges, the version check, notices and the location update. */
public class MainTest extends AppTest {
    /**
     * The bottom navigation's current screen is the primary navigation fragment of the nav host's
     * child manager, not a fragment held directly by the activity's manager.
     */
    static Fragment tab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The member must be stored before the activity is set up, which is why login comes first.
     */
    static MainActivity open(JSONObject m) {
        login(m);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void loginLandsOnHomeTab() {
        JSONObject m = member("登录者", "0", 1995, "北京", false);
        member("首页女士", "1", 1998, "北京", false);
        // Built directly rather than through open, because this test goes through the real login
        // form.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, m.getString("phone"));
        type(login, R.id.pw, "wrong123");
        // The check box is ticked once and stays ticked for both attempts.
        click(login, R.id.login_check);
        click(login, R.id.login);
        waitFor("the refusal", () -> "账号或密码错误".equals(toast()));
        // A wrong password must start no activity.
        assertNull(shadowOf(login).peekNextStartedActivity());
        type(login, R.id.pw, PASSWORD);
        click(login, R.id.login);
        waitFor("the login reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        assertEquals(R.id.navigation_home, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId());
        assertTrue(tab(main) instanceof HomeFragment);
        GridView grid = main.findViewById(R.id.home_listv);
        waitFor("the member grid", () -> grid.getAdapter().getCount() > 0);
        show(main);
        // Checks under the lock that the login stamped loginTime, and that each grid row is a
        // member whose Store sex is "1" and whose nickname appears in the row's text.
        locked(() -> {
            assertNotNull(Store.member(m.get("id")).getString("loginTime"));
            for (int i = 0; i < grid.getAdapter().getCount(); i++) { // women only, as the app asks for a man
                JSONObject row = (JSONObject) grid.getAdapter().getItem(i);
                assertTrue(Store.member(row.get("id")).getString("sex").equals("1") && rows(grid).get(i).contains(row.getString("nickname")));
            }
        });
    }

    @Test
    public void bottomTabsAndBadges() {
        JSONObject m = member("徽标", "0", 1990, "上海", false);
        JSONObject other = member("来信人", "1", 1992, "上海", false);
        // A type-0 tip with tipstype avatar is seeded before the screen opens, so the mine tab's
        // abnormal badge shows once tips are loaded.
        locked(() -> Store.tips.add(row("memberid", m.getLong("id"), "content", "您的头像不符合要求，请更换头像！", "type", "0", "status", "1", "tipstype", "avatar", "ext", "")));
        MainActivity main = open(m);
        View exmar = main.findViewById(R.id.mine_exmar);
        waitFor("the abnormal badge", () -> exmar.getVisibility() == View.VISIBLE);
        ChatListVo chat = new ChatListVo();
        chat.setUserid("" + other.getLong("id"));
        chat.setName("来信人");
        chat.setContent("你好");
        chat.setNoread(3);
        // The unread count 3 is stored in the chat list DAO and posted on the UnReadMSGNum bus,
        // and the badge must show the same text.
        MyApplication.getDBChatListDao().addChatList(chat);
        LiveEventBus.get("UnReadMSGNum").post("3");
        TextView msgNum = main.findViewById(R.id.msg_num);
        waitFor("the unread badge", () -> msgNum.getVisibility() == View.VISIBLE);
        assertEquals("3", msgNum.getText().toString());

        // Clicks the bottom items in this order, ending on home, and checks the fragment class at
        // the same index.
        Class<?>[] want = {DynamicFragment.class, MessageFragment.class, MineFragment.class, HomeFragment.class};
        int[] ids = {R.id.navigation_dynamic, R.id.navigation_message, R.id.navigation_mine, R.id.navigation_home};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            waitFor("the tab", () -> true);
            assertEquals(want[i], tab(main).getClass());
        }
    }

    @Test
    public void newerVersionDownloadsThroughDialog() throws Exception {
        JSONObject m = member("升级", "0", 1990, "昆明", false);
        // 200,000 bytes from a Random seeded with 7 give a fixed file, and the downloaded copy
        // must match it byte for byte.
        byte[] apk = new byte[200_000];
        new java.util.Random(7).nextBytes(apk);
        synchronized (Store.LOCK) {
            String url = stubserver.Files.put("xqj-99.0.apk", apk, "application/vnd.android.package-archive");
            // A version 99.0 row with isforce 0 makes opening the main screen offer the version
            // dialog.
            Store.versions.add(row("type", "Android", "version", "99.0", "content", "<p>修复了一些问题</p>", "file", url, "isforce", 0));
        }
        // The finally removes the 99.0 row even if an assertion fails, so later tests sharing the
        // Store don't get the dialog.
        try {
            MainActivity main = open(m);
            waitFor("the version dialog", () -> dialog() instanceof VersionDialog);
            Dialog d = dialog();
            assertEquals("发现新版本：V99.0", text(d, R.id.version_new));
            click(d, R.id.confirm);
            waitFor("the install", () -> shadowOf(main).peekNextStartedActivity() != null);
            // The install is a VIEW intent typed as an Android package archive.
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file is saved as xqj.apk in the app's external Downloads folder, not under the
            // name in the url.
            File f = new File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "xqj.apk");
            assertArrayEquals(apk, Files.readAllBytes(f.toPath()));
            // The dialog's progress text ends at 100%.
            assertEquals("下载进度：100%", text(d, R.id.progress_text));
        } finally {
            locked(() -> Store.versions.removeIf(v -> "99.0".equals(v.getString("version"))));
        }
    }

    @Test
    public void noticeConfirmedIsMarkedRead() {
        JSONObject m = member("通知", "0", 1990, "西安", false);
        JSONObject tip;
        // Two status-1 tips are seeded; the first, of type 1, is kept in tip so its status can be
        // checked after it is confirmed.
        synchronized (Store.LOCK) {
            tip = row("memberid", m.getLong("id"), "content", "系统升级通知：今晚维护一小时。", "type", "1", "status", "1", "tipstype", "", "ext", "");
            Store.tips.add(tip);
            Store.tips.add(row("memberid", m.getLong("id"), "content", "欢迎加入，完善资料更容易被关注！", "type", "0", "status", "1", "tipstype", "", "ext", ""));
        }
        MainActivity main = open(m);
        waitFor("the notice", () -> dialog() instanceof MainDialog);
        Dialog d = dialog();
        assertEquals("系统升级通知：今晚维护一小时。", text(d, R.id.cont));
        click(d, R.id.confirm);
        // The next dialog must be a new one that is showing, not the confirmed dialog still on
        // top.
        waitFor("the next notice", () -> dialog() != d && dialog().isShowing());
        assertEquals("欢迎加入，完善资料更容易被关注！", dialogText());
        // Confirming sets the first tip's status from "1" to "0" in Store.
        locked(() -> assertEquals("0", tip.getString("status")));
        // These tips have an empty tipstype, and the abnormal badge stays hidden.
        assertFalse(main.findViewById(R.id.mine_exmar).getVisibility() == View.VISIBLE);
    }

    @Test
    @Config(shadows = GeocoderShadow.class)
    public void sameCityTabLocatesAndUpdatesMember() throws Exception {
        // The member starts with an empty city, so the same-city tab has to find a location first.
        JSONObject m = member("定位", "0", 1990, "", false);
        String city = "定位城" + System.nanoTime() % 100000;
        JSONObject near = member("同城女士", "1", 1996, city, false);
        synchronized (Store.LOCK) {
            // near's coordinates are close to the fix sent later, and the nearby tab must list her
            // too.
            near.put("latitude", 34.21);
            near.put("longitude", 108.91);
        }
        MainActivity main = open(m);
        HomeFragment home = (HomeFragment) tab(main);
        TabLayout tabs = home.getView().findViewById(R.id.home_tab);
        // Tab 1 without permissions requests them with code 55 and shows the failure text.
        tabs.getTabAt(1).view.performClick();
        waitFor("the permission request", () -> shadowOf(main).getLastRequestedPermission() != null);
        assertEquals(55, shadowOf(main).getLastRequestedPermission().requestCode);
        assertTrue(texts(main).contains("定位失败"));

        // The address GeocoderShadow returns. Its country, province, city, district and street
        // later appear joined by dots in the stored address.
        Address a = new Address(Locale.CHINA);
        a.setCountryName("中国");
        a.setAdminArea("陕西省");
        a.setLocality(city);
        a.setSubLocality("雁塔区");
        a.setThoroughfare("科技路");
        a.setLatitude(34.2);
        a.setLongitude(108.9);
        GeocoderShadow.address = a;
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // The result is delivered by hand; new int[3] holds three zeros, and zero is
        // PERMISSION_GRANTED, so all three count as granted.
        main.onRequestPermissionsResult(55, perms, new int[3]);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.2);
        fix.setLongitude(108.9);
        fix.setTime(System.currentTimeMillis());
        // A GPS fix at the same point as the address, sent through the shadow LocationManager.
        shadowOf((LocationManager) main.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Waits until the member's Store row takes the city from the geocoded address.
        waitFor("the location update", () -> {
            synchronized (Store.LOCK) {
                return city.equals(Store.member(m.get("id")).getString("city"));
            }
        });
        synchronized (Store.LOCK) {
            JSONObject s = Store.member(m.get("id"));
            assertEquals(34.2, s.getDoubleValue("latitude"), 1e-6);
            // For example, the parts of a given here joined with '.' give the stored address, with
            // this run's city in the middle.
            assertEquals("中国.陕西省." + city + ".雁塔区.科技路", s.getString("address"));
        }
        waitFor("the same-city grid", () -> anyRow(home.getView().findViewById(R.id.home_listv), "同城女士"));
        // The member held by MyApplication gets the new city too, not only the Store row.
        assertEquals(city, MyApplication.getMember().getCity());
        // Tab 2 is the nearby grid, and near is within reach of the fix.
        tabs.getTabAt(2).view.performClick();
        waitFor("the nearby grid", () -> anyRow(home.getView().findViewById(R.id.home_listv), "同城女士"));
    }

    @Test
    public void firstStartPermissionsGrantedCloseTheNoticeAndLocate() {
        MainActivity main = open(member("首启", "0", 1990, "北京", false));
        MyApplication.isInit = false; // as before the first start's setup
        // PHONESTATEPermiss requests with code 50 and sets Permission.contentViewP while the
        // request is open.
        main.PHONESTATEPermiss();
        ShadowActivity.PermissionsRequest r = shadowOf(main).getLastRequestedPermission();
        assertEquals(50, r.requestCode);
        assertNotNull(Permission.contentViewP);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        // Granting every requested permission and answering with all zeros must clear that view
        // and set LocationUtils' private static isLoading, which is read through reflection.
        main.onRequestPermissionsResult(50, r.requestedPermissions, new int[r.requestedPermissions.length]);
        assertNull(Permission.contentViewP);
        assertEquals(true, ReflectionHelpers.getStaticField(LocationUtils.class, "isLoading"));
    }

    /** The phone's geocoder: every Geocoder the app makes answers with {@link #address}. */
    @Implements(Geocoder.class)
    public static class GeocoderShadow {
        /**
         * Static, so the test sets it and any Geocoder the app creates reads it; nothing here
         * resets it between tests.
         */
        static Address address;

        /**
         * Always true, so code that checks Geocoder.isPresent carries on to the lookup.
         */
        @Implementation
        protected static boolean isPresent() { return true; }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Ignores the coordinates and max and returns a one-item list while address is set, or
            // an empty list otherwise.
            List<Address> l = new ArrayList<>();
            if (address != null) l.add(address);
            return l;
        }
    }
}
