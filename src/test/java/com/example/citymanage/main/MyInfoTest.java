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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My info, from the drawer: the user, and a new avatar picked, uploaded and saved. */
public class MyInfoTest extends HomeScreenTest {

    /** Taps the avatar; the gallery opens once the upload token is in. */
    private void openGallery(MyInfoActivity activity) {
        click(activity, R.id.user_info_avatar);
        Object presenter = field(activity, "mPresenter");
        waitUntil("the upload token", () -> field(presenter, "mOssService") != null);
    }

    private String portrait() {
        synchronized (server) {
            return main().getAsJsonObject("user").get("portrait").getAsString();
        }
    }

    @Test
    public void showsTheUserAndUploadsANewAvatar() throws Exception {
        MyInfoActivity activity = fromDrawer(home(), R.id.my_info_ll);
        int[] ids = {R.id.user_info_name, R.id.user_info_sex, R.id.user_info_phone, R.id.user_info_duty, R.id.user_info_unit};
        String[] shown = {"张明", "男", "13800000001", "巡查员", "城市管理局"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(activity, ids[i]));
        }
        openGallery(activity);
        String path = photo("avatar.png");
        Dialog progress;
        synchronized (server) {
            // the file store waits for the server, so the upload is still on
            picked(path);
            progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
        }
        waitUntil("the saved portrait", () -> path.equals(((PersonInfoEntity) DataHelper.getDeviceData(app, "SP_UserInfo")).getPortrait()));
        assertFalse(progress.isShowing());
        assertNotNull(server.file(portrait().replace("http://", "")));

        click(activity, R.id.toolbar_left);
        assertTrue(activity.isFinishing());
        homeController.pause().resume();
        assertEquals(path, glideModel(homeController.get().findViewById(R.id.user_avatar_iv)));
    }

    @Test
    public void cancellingTheProgressCancelsTheUpload() throws Exception {
        openGallery(fromDrawer(home(), R.id.my_info_ll));
        synchronized (server) {
            // the file store waits for the server, so the upload is still on when the dialog is cancelled
            picked(photo("avatar.png"));
            ShadowDialog.getLatestDialog().cancel();
            idle();
        }
        waitUntil("the failed upload", () -> "出现上传错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("http://files.example/portrait/avatar.png", portrait());
    }
}
