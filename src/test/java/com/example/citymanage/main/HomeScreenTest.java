package com.example.citymanage.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.citymanage.AppTest;
import com.example.citymanage.R;
import com.example.citymanage.module.main.MainActivity;
import com.google.gson.JsonObject;
import com.jess.arms.utils.DataHelper;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Tests that start where the user starts: the home screen, signed in, with the server's data. */
public abstract class HomeScreenTest extends AppTest {
    protected ActivityController<MainActivity> homeController;

    /** The home screen as it opens, its answers still to come. */
    protected MainActivity launch() {
        homeController = Robolectric.buildActivity(MainActivity.class).setup();
        return homeController.get();
    }

    /** Closes the home screen, so that no answer to this test's requests reaches the next test. */
    @After
    public void closeHome() {
        if (homeController != null) {
            homeController.pause().stop().destroy();
        }
    }

    protected MainActivity home() {
        DataHelper.setStringSF(app, "SP_Token", "stand-in-token");
        MainActivity home = launch();
        waitUntil("the home data", () -> tiles(home).getAdapter().getItemCount() == 8 && "张明".equals(text(home, R.id.user_name_tv)));
        return home;
    }

    /** Taps an entry of the home screen's drawer and opens the screen that was asked for. */
    protected <T extends Activity> T fromDrawer(MainActivity home, int id) throws Exception {
        openDrawer(home);
        click(home, id);
        return openStarted();
    }

    protected static void openDrawer(MainActivity home) {
        click(home, R.id.toolbar_left);
        slide(home);
    }

    /** The host draws no frames: runs the drawer's slide as frames would. */
    protected static void slide(MainActivity home) {
        View drawer = home.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    protected static RecyclerView tiles(MainActivity home) {
        return home.findViewById(R.id.recycler);
    }

    /** The address Glide was last asked to show in the view. */
    protected static Object glideModel(View view) {
        return field(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model");
    }

    /** The server's state of these screens, to read or change under its lock. */
    protected JsonObject main() {
        return server.state().getAsJsonObject("main");
    }
}
