/*
 * Checks rules the home screen applies to server data: the unread badge's display thresholds,
 * starting and stopping the location tracking service from the trace power, and when the prompt
 * and notice dialogs appear. Each test edits the shared server state under its lock, then opens or
 * pull-refreshes the home screen. It then waits until the screen or the saved power reflects the
 * change.
 */
package com.example.citymanage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.example.citymanage.LocationForcegroundService;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.module.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** What the home screen's jobs rest on: the badge's thresholds, tracking on and off, the dialogs' conditions. */
public class HomeRulesTest extends HomeScreenTest {

    /**
     * Replaces the notice messages with n unread entries and empties the supervise list, so the
     * unread total is exactly n. Holding the server's lock keeps it from reading a half-written
     * list.
     */
    private void unread(int n) {
        synchronized (server) {
            JsonArray list = new JsonArray();
            for (int i = 0; i < n; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("read", false);
                list.add(m);
            }
            main().getAsJsonObject("messages").add("notice", list);
            main().getAsJsonObject("messages").add("supervise", new JsonArray());
        }
    }

    /**
     * Pulls the refresh layout, then polls until the condition holds; the name given is used to
     * describe the wait.
     */
    private void refresh(MainActivity home, String what, java.util.function.BooleanSupplier until) {
        pull(home.findViewById(R.id.main_refresh));
        waitUntil(what, until);
    }

    @Test
    public void badgeIsHiddenAtZeroANumberUpTo99AndThen99Plus() {
        unread(0);
        MainActivity home = home();
        TextView badge = home.findViewById(R.id.tv_num);
        assertEquals(View.GONE, badge.getVisibility());
        // 99 is the last count shown as digits, 100 switches to the capped "99+" text, and going
        // back to 0 hides the badge again.
        unread(99);
        refresh(home, "99", () -> "99".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        unread(100);
        refresh(home, "99+", () -> "99+".equals(badge.getText().toString()));
        unread(0);
        refresh(home, "no badge", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void traceOneStartsTrackingAnyOtherValueStopsIt() {
        MainActivity home = home();
        // With the server's default power, opening the home screen starts the tracking service.
        waitUntil("tracking", () -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(LocationForcegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        synchronized (server) {
            main().getAsJsonObject("power").addProperty("supervise_trace", 2);
        }
        // Waiting on the saved power makes sure the refresh's answer has been handled before the
        // stop is checked.
        refresh(home, "the new power", () -> SPUtils.getObject(app, PowerEntity.class).getSupervise_trace() == 2);
        assertEquals(LocationForcegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The stop must not be followed by a new start.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void withoutATraceTrackingIsLeftAlone() {
        synchronized (server) {
            // With a null trace, neither a start nor a stop may be issued. idle drains pending
            // main-looper work so that a late call would still be caught.
            main().add("trace", JsonNull.INSTANCE);
        }
        home();
        waitUntil("the power", () -> SPUtils.getObject(app, PowerEntity.class) != null);
        idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void promptAndNoticeDialogsShowWhenTheServerHasThem() {
        synchronized (server) {
            main().addProperty("prompt", "请更新到最新版本");
            // A prompt text together with showNumber 1 on the first notice should give two
            // dialogs.
            main().getAsJsonArray("notices").get(0).getAsJsonObject().addProperty("showNumber", 1);
        }
        home();
        waitUntil("two dialogs", () -> ShadowDialog.getShownDialogs().size() == 2);
        String texts = "";
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The prompt and notice dialogs use different layouts, so the text view is found by
            // whichever content id the dialog has. Each dialog is recorded as "showing:text" so
            // one assertion checks that both are open with their words.
            TextView content = d.findViewById(d.findViewById(R.id.content) != null ? R.id.content : R.id.notice_content);
            texts += d.isShowing() + ":" + content.getText() + " ";
        }
        assertTrue(texts, texts.contains("true:请更新到最新版本 ") && texts.contains("true:本周六凌晨系统维护 "));
    }
}
