/*
 * Reaches the password-reset screen from the drawer, fills its three fields and submits. The
 * screen's own validation toasts are checked first, then the server's answer. The server's stored
 * password is read under its lock to confirm whether the change took effect.
 */
package com.example.citymanage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.citymanage.R;
import com.example.citymanage.module.main.ResetPw1Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reset password, from the drawer: the screen's checks, then the server's check of the old password. */
public class ResetPasswordTest extends HomeScreenTest {

    /**
     * Fills the old, new and confirm fields in that order, taps commit and returns the latest
     * toast. Callers must pass at least three values.
     */
    private static String submit(ResetPw1Activity activity, String... fields) {
        int[] ids = {R.id.reset_password_old, R.id.reset_password, R.id.reset_password_double};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(fields[i]);
        }
        click(activity, R.id.reset_commit);
        return ShadowToast.getTextOfLatestToast();
    }

    private String password() {
        synchronized (server) {
            return main().get("password").getAsString();
        }
    }

    @Test
    public void changesThePasswordAndCloses() throws Exception {
        ResetPw1Activity activity = fromDrawer(home(), R.id.reset_pw_ll);
        submit(activity, "123456", "abc789", "abc789");
        waitUntil("the answer", activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc789", password());
    }

    @Test
    public void missingOrDifferingFieldsAreToldAndAWrongOldPasswordIsRefused() throws Exception {
        ResetPw1Activity activity = fromDrawer(home(), R.id.reset_pw_ll);
        // Each local rule is checked in turn: missing old password, missing new or confirm field,
        // and differing new passwords. None of these submissions may send an updatepwd request.
        assertEquals("请输入原密码", submit(activity, "", "abc789", "abc789"));
        assertEquals("请输入新密码并确认", submit(activity, "123456", "", "abc789"));
        assertEquals("请输入新密码并确认", submit(activity, "123456", "abc789", ""));
        assertEquals("两次输入的新密码不一致", submit(activity, "123456", "abc789", "abc780"));
        assertTrue(server.log().stream().noneMatch(r -> r.path.contains("updatepwd")));

        // A wrong old password passes the local checks but the server refuses it, leaving the
        // screen open and the stored password unchanged.
        submit(activity, "000000", "abc789", "abc789");
        waitUntil("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("123456", password());
    }
}
