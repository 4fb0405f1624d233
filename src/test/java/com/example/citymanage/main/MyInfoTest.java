package com.example.citymanage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.PersonInfoEntity;
import com.example.citymanage.module.main.MyInfoActivity;
import com.jess.arms.utils.DataHelper;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

/** My info: the cached user, and a new avatar picked, uploaded and saved. */
public class MyInfoTest extends HomeScreenTest {
    private File picked;

    @Before
    public void picture() throws Exception {
        picked = new File(app.getCacheDir(), "picked.png");
        try (InputStream in = getClass().getResourceAsStream("/standin/files/avatar.png")) {
            Files.copy(in, picked.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private MyInfoActivity open() throws Exception {
        return fromDrawer(home(), R.id.my_info_ll);
    }

    /** Taps the avatar and answers the gallery with the picked file, as PictureSelector does. */
    private void pickAvatar(MyInfoActivity activity) throws Exception {
        // the picker ignores a tap within 600 ms of its last one, by a clock that starts at 100 ms here
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
        activity.findViewById(R.id.user_info_avatar).performClick();
        waitUntil("the upload token", () -> server.log().stream().anyMatch(r -> r.path.endsWith("portrait/token")));
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        long end = System.currentTimeMillis() + 500;
        waitUntil("the token's answer", () -> System.currentTimeMillis() > end);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    private String portrait() {
        synchronized (server) {
            return server.state().getAsJsonObject("main").getAsJsonObject("user").get("portrait").getAsString();
        }
    }

    @Test
    public void showsTheUserAndUploadsANewAvatar() throws Exception {
        MyInfoActivity activity = open();
        assertEquals("张明", text(activity, R.id.user_info_name));
        assertEquals("男", text(activity, R.id.user_info_sex));
        assertEquals("13800000001", text(activity, R.id.user_info_phone));
        assertEquals("巡查员", text(activity, R.id.user_info_duty));
        assertEquals("城市管理局", text(activity, R.id.user_info_unit));

        pickAvatar(activity);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil("the saved portrait", () -> picked.getAbsolutePath().equals(((PersonInfoEntity) DataHelper.getDeviceData(app, "SP_UserInfo")).getPortrait()));
        assertFalse(progress.isShowing());
        String url = portrait();
        assertTrue(url, url.startsWith("http://uploads.example/"));
        assertNotNull(server.file(url.substring(7)));

        click(activity, R.id.toolbar_left);
        assertTrue(activity.isFinishing());
        homeController.pause().resume();
        assertEquals(picked.getAbsolutePath(), glideModel(homeController.get().findViewById(R.id.user_avatar_iv)));
    }

    @Test
    public void cancellingTheProgressCancelsTheUpload() throws Exception {
        // a large picture, so that the upload is still running when the dialog is cancelled
        Files.write(picked.toPath(), new byte[8 << 20]);
        MyInfoActivity activity = open();
        pickAvatar(activity);
        ShadowDialog.getLatestDialog().cancel();
        waitUntil("the failed upload", () -> "出现上传错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("http://files.example/portrait/avatar.png", portrait());
    }
}
