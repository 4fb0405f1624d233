/*
 * Exercises the home screen's features from a fresh launch against the test server. It covers the
 * cached home shown before the server answers, tiles, banner and drawer entries opening their
 * screens, and pull-to-refresh. It also covers the evaluation-type branch, logout and account
 * cancellation, the back-key rules, the user watermark on other screens and the deletion of old
 * zip files. Most tests begin with home(), which signs in and waits for eight tiles and the user's
 * name, then read the next recorded intent through started().
 */
package com.example.citymanage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.example.citymanage.LocationForcegroundService;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.HomeEntity;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.module.main.MainActivity;
import com.example.citymanage.module.main.PrivacyActivity;
import com.example.citymanage.module.main.SearchActivity;
import com.google.gson.Gson;
import com.jess.arms.utils.DataHelper;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The home screen's jobs, each from the start. */
public class HomeTest extends HomeScreenTest {
    /**
     * Class name of the location service, compared against the recorded start and stop intents.
     */
    private static final String TRACKING = LocationForcegroundService.class.getName();
    /**
     * Package prefix of the app's screens; the expected class names are built as this prefix plus
     * a subpackage and a class.
     */
    private static final String M = "com.example.citymanage.module.";

    /**
     * getChildAt indexes the list's laid-out children, so position here is a child index.
     */
    private static View tile(MainActivity home, int position, int id) {
        return tiles(home).getChildAt(position).findViewById(id);
    }

    private static void tap(MainActivity home, int position) {
        click(tile(home, position, R.id.root_rl));
    }

    /** The screen the app asked for last, or the action of a component-less intent. */
    private String started() {
        // Each call consumes the next recorded intent, and null means nothing was started. The
        // home intent sent by the back key has no component, hence the fallback to the action.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /**
     * Reads the "text" field of the view tagged "watermark" in the activity's content frame.
     */
    private static Object watermark(Activity activity) {
        return field(((ViewGroup) activity.findViewById(android.R.id.content)).findViewWithTag("watermark"), "text");
    }

    /** Signed out and in again as another user: the pages' watermark names the new user. */
    @Test
    public void theWatermarkNamesTheUserSignedInNow() {
        home();
        // The first home screen is destroyed before the server's user is renamed, so the relaunch
        // has to fetch the new name.
        homeController.pause().stop().destroy();
        synchronized (server) {
            main().getAsJsonObject("user").addProperty("name", "李华");
        }
        MainActivity next = launch();
        waitUntil("the new user", () -> "李华".equals(text(next, R.id.user_name_tv)));
        // The watermark joins the current user's name and phone number: here the renamed user with
        // the unchanged phone.
        assertEquals("李华13800000001", watermark(Robolectric.buildActivity(SearchActivity.class).setup().get()));
    }

    @Test
    public void cachedHomeShowsFirstThenTheServersHomeAndUser() throws Exception {
        // Seeds a cached home with one "more" module and 120 reminders. Launching under the server
        // lock keeps the server from answering, so the screen shows only the cache: one tile and
        // the badge capped at "99+".
        DataHelper.saveDeviceData(app, "SP_Home", new Gson().fromJson("{'modules':[{'modCode':'more'}],'remindNum':120}", HomeEntity.class));
        MainActivity home;
        synchronized (server) {
            home = launch();
            assertEquals(1, tiles(home).getAdapter().getItemCount());
            assertEquals("99+", text(home, R.id.tv_num));
        }
        MainActivity h = home;
        // Once the lock is released, the server's home replaces the cache: eight tiles, badge 2,
        // one banner page, the summary line and the avatar address.
        waitUntil("the home data", () -> tiles(h).getAdapter().getItemCount() == 8 && "张明".equals(text(h, R.id.user_name_tv)));
        assertEquals("检查点通知", ((TextView) tile(home, 1, R.id.tv_tips)).getText().toString());
        assertEquals(View.VISIBLE, tile(home, 1, R.id.iv_dot).getVisibility());
        assertEquals(View.GONE, tile(home, 0, R.id.iv_dot).getVisibility());
        assertEquals("2", text(home, R.id.tv_num));
        assertEquals(1, ((ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals("未读消息 2 条    待处理模块 1 个", text(home, R.id.main_info));
        assertEquals("http://files.example/portrait/avatar.png", glideModel(home.findViewById(R.id.user_avatar_iv)));
        // Crash reports are tagged with the user's phone number.
        assertEquals("13800000001", CrashReport.getUserId());
        // The default server state brings neither a prompt nor a notice dialog.
        assertNull(ShadowDialog.getLatestDialog());
        waitUntil("the power", () -> SPUtils.getObject(app, PowerEntity.class) != null);
        assertEquals(TRACKING, shadowOf(app).getNextStartedService().getComponent().getClassName());

        // An ordinary screen carries the name-plus-phone watermark, while the privacy screen has
        // none.
        assertEquals("张明13800000001", watermark(Robolectric.buildActivity(SearchActivity.class).setup().get()));
        assertNull(((ViewGroup) Robolectric.buildActivity(PrivacyActivity.class).setup().get()
                .findViewById(android.R.id.content)).findViewWithTag("watermark"));
    }

    @Test
    public void pullingReloadsHomeUserAndNotice() {
        MainActivity home = home();
        synchronized (server) {
            main().getAsJsonObject("user").addProperty("name", "李华");
            // Marking the second notice unread raises the badge from 2 to 3, and showNumber 1
            // makes the notice dialog appear. The wait requires all three changes, so a single
            // pull must reload home, user and notice.
            main().getAsJsonObject("messages").getAsJsonArray("notice").get(1).getAsJsonObject().addProperty("read", false);
            main().getAsJsonArray("notices").get(0).getAsJsonObject().addProperty("showNumber", 1);
        }
        pull(home.findViewById(R.id.main_refresh));
        waitUntil("the new data", () -> "3".equals(text(home, R.id.tv_num)) && "李华".equals(text(home, R.id.user_name_tv))
                && ShadowDialog.getLatestDialog() != null);
        assertEquals("本周六凌晨系统维护", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notice_content)).getText().toString());
    }

    @Test
    public void tilesAndTheBannerOpenTheirScreens() {
        MainActivity home = home();
        // Tile 7 opens nothing and only shows a toast, while tapping tile 1 also clears its dot.
        tap(home, 7);
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        tap(home, 0);
        assertEquals(M + "pricesystem.PriceTaskListActivity", started());
        tap(home, 1);
        assertEquals(View.GONE, tile(home, 1, R.id.iv_dot).getVisibility());
        assertEquals(M + "pricesystem.PriceNoticeActivity", started());
        tap(home, 2);
        assertEquals(M + "rectification.RectificationActivity", started());
        tap(home, 3);
        // The map screen also receives an attachment extra, which is read straight from the
        // intent.
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(M + "pointmap.PointMapActivity", map.getComponent().getClassName());
        assertNotNull(map.getSerializableExtra("KEY_ATTACH"));

        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // The banner's first page opens the web screen with its news address in KEY_URL.
        click(banner.getChildAt(0));
        assertEquals("http://news.example/1.html", shadowOf(app).getNextStartedActivity().getStringExtra("KEY_URL"));
    }

    @Test
    public void chinaCheckActsOnTheEvaluationType() {
        MainActivity home = home();
        // With evalType 3, the check tile opens the rectification list. With 1, the home screen
        // stays open after a second gotoEval request.
        synchronized (server) {
            main().addProperty("evalType", 3);
        }
        tap(home, 5);
        waitUntil("the rectification list", () -> (M + "rectification.RectificationActivity").equals(started()));
        synchronized (server) {
            main().addProperty("evalType", 1);
        }
        tap(home, 5);
        // Counting gotoEval requests proves the second answer arrived, and idle drains its
        // handling before the check that the home screen is still open.
        waitUntil("the second answer", () -> server.log().stream().filter(r -> r.path.endsWith("gotoEval")).count() == 2);
        idle();
        assertFalse(home.isFinishing());
    }

    @Test
    public void drawerOpensItsScreens() {
        // While the lock is held, the user info has not arrived, so My info only shows a toast and
        // opens nothing.
        synchronized (server) {
            click(launch(), R.id.my_info_ll);
            assertEquals("尚未获取到用户信息", ShadowToast.getTextOfLatestToast());
            assertNull(started());
        }
        MainActivity home = homeController.get();
        waitUntil("the user", () -> "张明".equals(text(home, R.id.user_name_tv)));
        openDrawer(home);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT));
        // Entries and expected screens are paired by index; null means the entry records no
        // started activity.
        int[] entries = {R.id.toolbar_right, R.id.my_info_ll, R.id.reset_pw_ll, R.id.privacy_ll, R.id.zhengjian, R.id.feedback_ll, R.id.about_us_ll};
        String[] screens = {"message.MessageNoticeActivity", "main.MyInfoActivity", "main.ResetPw1Activity", "main.PrivacyActivity", null, null, null};
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            assertEquals(screens[i] == null ? null : M + screens[i], started());
        }
    }

    @Test
    public void cancelAccountAfterConfirming() {
        MainActivity home = home();
        // A cookie is set so that the clearing of cookies on sign-out can be observed.
        CookieManager.getInstance().setCookie("http://203.0.113.10/", "s=1");
        click(home, R.id.zhuxiao);
        // Confirming sends the cancellation request. Finishing, the removed token, the cleared
        // cookies, the stopped tracking and the server's cancelled flag all follow from that
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        waitUntil("the cancellation", home::isFinishing);
        assertNull(DataHelper.getStringSF(app, "SP_Token"));
        assertFalse(CookieManager.getInstance().hasCookies());
        assertEquals(TRACKING, shadowOf(app).getNextStoppedService().getComponent().getClassName());
        synchronized (server) {
            assertTrue(main().get("cancelled").getAsBoolean());
        }
    }

    @Test
    public void logoutAfterConfirming() {
        MainActivity home = home();
        CookieManager.getInstance().setCookie("http://203.0.113.10/", "s=1");
        click(home, R.id.logout_tv);
        // Logout needs no wait: the screen is finishing right after confirming, and no cancel
        // request appears in the server log.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive));
        assertTrue(home.isFinishing());
        assertNull(DataHelper.getStringSF(app, "SP_Token"));
        assertFalse(CookieManager.getInstance().hasCookies());
        assertEquals(TRACKING, shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(server.log().stream().noneMatch(r -> r.path.endsWith("user/cancel")));
    }

    @Test
    public void backClosesTheDrawerThenTwoQuickPressesGoHome() throws Exception {
        MainActivity home = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        openDrawer(home);
        // With the drawer open, back is consumed to close it. slide then runs the closing frames
        // so that isDrawerOpen reports the closed state.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        slide(home);
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT));
        assertNull(started());

        // The first press shows a hint toast. After the 1100 ms pause the window has passed, so
        // the next press starts nothing. The press right after it sends the home intent while the
        // activity stays alive.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNull(started());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(Intent.ACTION_MAIN, started());
        assertFalse(home.isFinishing());
    }

    @Test
    public void weekOldZipsOneLevelBelowTheGjFolderAreDeleted() throws Exception {
        // Files are placed under the GJ folder in the app's external pictures directory, with ages
        // in days. Only the 8-day zip one level down should be deleted. The 6-day zip, the
        // non-zip, the top-level zip and the zip two levels deep must remain.
        File gj = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "NewAndroid/GJFiles");
        File[] files = {file(gj, "a/old.zip", 8), file(gj, "a/new.zip", 6), file(gj, "a/old.txt", 8), file(gj, "top.zip", 8), file(gj, "a/b/deep.zip", 8)};
        home();
        assertFalse(files[0].exists());
        for (int i = 1; i < files.length; i++) {
            assertTrue(files[i].getName(), files[i].exists());
        }
    }

    /**
     * Creates the file with its parent folders and backdates its modification time. The long
     * literal keeps the product from overflowing int for ages above 24 days; 8 days gives
     * 691,200,000 ms.
     */
    private static File file(File dir, String name, int daysOld) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        f.createNewFile();
        f.setLastModified(System.currentTimeMillis() - daysOld * 24L * 3600 * 1000);
        return f;
    }
}
