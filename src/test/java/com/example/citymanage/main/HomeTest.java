package com.example.citymanage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.example.citymanage.module.main.SearchActivity;
import com.example.citymanage.weight.watermark.WatermarkView;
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

    private static View tile(MainActivity home, int position, int id) {
        return tiles(home).getChildAt(position).findViewById(id);
    }

    private String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void cachedHomeShowsFirstThenTheServersHomeAndUser() throws Exception {
        DataHelper.saveDeviceData(app, "SP_Home", new Gson().fromJson(
                "{'modules':[{'modCode':'more','modName':'旧模块'}],'remindNum':120}", HomeEntity.class));
        MainActivity home;
        synchronized (server) {
            home = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(1, tiles(home).getAdapter().getItemCount());
            assertEquals("99+", text(home, R.id.tv_num));
        }
        waitUntil("the home data", () -> tiles(home).getAdapter().getItemCount() == 8 && "张明".equals(text(home, R.id.user_name_tv)));
        assertEquals("v3.4.4", text(home, R.id.about_us_tv));
        assertEquals("检查点通知", ((TextView) tile(home, 1, R.id.tv_tips)).getText().toString());
        assertEquals(View.VISIBLE, tile(home, 1, R.id.iv_dot).getVisibility());
        assertEquals(View.GONE, tile(home, 0, R.id.iv_dot).getVisibility());
        assertEquals("2", text(home, R.id.tv_num));
        assertEquals(1, ((ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals("未读消息 2 条    待处理模块 1 个", text(home, R.id.main_info));
        assertEquals(8, ((HomeEntity) DataHelper.getDeviceData(app, "SP_Home")).getModules().size());
        assertEquals("13800000001", CrashReport.getUserId());
        assertEquals("http://files.example/portrait/avatar.png", glideModel(home.findViewById(R.id.user_avatar_iv)));
        assertNull(ShadowDialog.getLatestDialog());

        waitUntil("the power", () -> SPUtils.getObject(app, PowerEntity.class) != null);
        assertEquals(LocationForcegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        SearchActivity listed = Robolectric.buildActivity(SearchActivity.class).setup().get();
        WatermarkView mark = ((ViewGroup) listed.findViewById(android.R.id.content)).findViewWithTag("watermark");
        java.lang.reflect.Field text = WatermarkView.class.getDeclaredField("text");
        text.setAccessible(true);
        assertEquals("张明13800000001", text.get(mark));
        ViewGroup other = Robolectric.buildActivity(com.example.citymanage.module.main.PrivacyActivity.class).setup().get().findViewById(android.R.id.content);
        assertNull(other.findViewWithTag("watermark"));
    }

    @Test
    public void pullingReloadsHomeUserAndNotice() {
        MainActivity home = home();
        synchronized (server) {
            main().getAsJsonObject("user").addProperty("name", "李华");
            main().getAsJsonObject("messages").getAsJsonArray("notice").get(1).getAsJsonObject().addProperty("read", false);
            main().getAsJsonArray("notices").get(0).getAsJsonObject().addProperty("showNumber", 1);
        }
        pull(home.findViewById(R.id.main_refresh));
        waitUntil("the new data", () -> "3".equals(text(home, R.id.tv_num)) && "李华".equals(text(home, R.id.user_name_tv))
                && ShadowDialog.getLatestDialog() != null);
        assertEquals("本周六凌晨系统维护", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notice_content)).getText().toString());
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        MainActivity home = home();
        tile(home, 7, R.id.root_rl).performClick();
        idle();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

        tile(home, 0, R.id.root_rl).performClick();
        idle();
        assertEquals("com.example.citymanage.module.pricesystem.PriceTaskListActivity", started());

        tile(home, 1, R.id.root_rl).performClick();
        idle();
        assertEquals(View.GONE, tile(home, 1, R.id.iv_dot).getVisibility());
        assertEquals("com.example.citymanage.module.pricesystem.PriceNoticeActivity", started());

        tile(home, 2, R.id.root_rl).performClick();
        idle();
        assertEquals("com.example.citymanage.module.rectification.RectificationActivity", started());

        tile(home, 3, R.id.root_rl).performClick();
        idle();
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.citymanage.module.pointmap.PointMapActivity", map.getComponent().getClassName());
        assertNotNull(map.getSerializableExtra("KEY_ATTACH"));
    }

    @Test
    public void chinaCheckActsOnTheEvaluationType() {
        MainActivity home = home();
        synchronized (server) {
            main().addProperty("evalType", 3);
        }
        tile(home, 5, R.id.root_rl).performClick();
        waitUntil("the rectification list", () -> "com.example.citymanage.module.rectification.RectificationActivity".equals(started()));

        synchronized (server) {
            main().addProperty("evalType", 1);
        }
        tile(home, 5, R.id.root_rl).performClick();
        waitUntil("the second decision", () -> server.log().stream().filter(r -> r.path.endsWith("gotoEval")).count() == 2);
        idle();
        assertFalse(home.isFinishing());
    }

    @Test
    public void drawerOpensItsScreens() throws Exception {
        MainActivity home = home();
        openDrawer(home);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT));

        click(home, R.id.toolbar_right);
        assertEquals("com.example.citymanage.module.message.MessageNoticeActivity", started());
        click(home, R.id.my_info_ll);
        assertEquals("com.example.citymanage.module.main.MyInfoActivity", started());
        click(home, R.id.reset_pw_ll);
        assertEquals("com.example.citymanage.module.main.ResetPw1Activity", started());
        click(home, R.id.privacy_ll);
        assertEquals("com.example.citymanage.module.main.PrivacyActivity", started());
        for (int id : new int[]{R.id.zhengjian, R.id.feedback_ll, R.id.about_us_ll}) {
            click(home, id);
            assertNull(started());
        }
    }

    @Test
    public void myInfoWaitsForTheUser() {
        synchronized (server) {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(home, R.id.my_info_ll);
            assertEquals("尚未获取到用户信息", ShadowToast.getTextOfLatestToast());
            assertNull(started());
        }
    }

    @Test
    public void cancelAccountAfterConfirming() {
        MainActivity home = home();
        CookieManager.getInstance().setCookie("http://203.0.113.10/", "s=1");
        click(home, R.id.zhuxiao);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        waitUntil("the cancellation", home::isFinishing);
        assertNull(DataHelper.getStringSF(app, "SP_Token"));
        assertFalse(CookieManager.getInstance().hasCookies());
        assertEquals(LocationForcegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        synchronized (server) {
            assertTrue(main().get("cancelled").getAsBoolean());
        }
    }

    @Test
    public void logoutAfterConfirming() {
        MainActivity home = home();
        CookieManager.getInstance().setCookie("http://203.0.113.10/", "s=1");
        click(home, R.id.logout_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_negative).performClick();
        idle();
        assertFalse(home.isFinishing());

        click(home, R.id.logout_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        idle();
        assertTrue(home.isFinishing());
        assertNull(DataHelper.getStringSF(app, "SP_Token"));
        assertFalse(CookieManager.getInstance().hasCookies());
        assertEquals(LocationForcegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(server.log().stream().noneMatch(r -> r.path.endsWith("user/cancel")));
    }

    @Test
    public void backClosesTheDrawerThenTwoQuickPressesGoHome() throws Exception {
        MainActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        openDrawer(home);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        slide(home);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertNull(started());

        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        Thread.sleep(1100);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNull(started());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }

    @Test
    public void weekOldZipsOneLevelBelowTheGjFolderAreDeleted() throws Exception {
        File gj = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/NewAndroid/GJFiles/");
        File oldZip = file(gj, "a/old.zip", 8);
        File newZip = file(gj, "a/new.zip", 6);
        File oldOther = file(gj, "a/old.txt", 8);
        File top = file(gj, "top.zip", 8);
        File deeper = file(gj, "a/b/deep.zip", 8);
        home();
        assertFalse(oldZip.exists());
        assertTrue(newZip.exists() && oldOther.exists() && top.exists() && deeper.exists());
    }

    private static File file(File dir, String name, int daysOld) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        f.createNewFile();
        f.setLastModified(System.currentTimeMillis() - daysOld * 24L * 3600 * 1000);
        return f;
    }
}
