package com.example.citymanage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.citymanage.R;
import com.example.citymanage.module.main.ResetPw1Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reset password: the screen's checks, then the server's check of the old password. */
public class ResetPasswordTest extends HomeScreenTest {

    private ResetPw1Activity open() throws Exception {
        return fromDrawer(home(), R.id.reset_pw_ll);
    }

    private void submit(ResetPw1Activity activity, String old, String pw, String pw2) {
        ((EditText) activity.findViewById(R.id.reset_password_old)).setText(old);
        ((EditText) activity.findViewById(R.id.reset_password)).setText(pw);
        ((EditText) activity.findViewById(R.id.reset_password_double)).setText(pw2);
        activity.findViewById(R.id.reset_commit).performClick();
        idle();
    }

    private String password() {
        synchronized (server) {
            return server.state().getAsJsonObject("main").get("password").getAsString();
        }
    }

    @Test
    public void changesThePasswordAndCloses() throws Exception {
        ResetPw1Activity activity = open();
        submit(activity, "123456", "abc789", "abc789");
        waitUntil("the answer", activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc789", password());
    }

    @Test
    public void emptyOrDifferingFieldsAreToldAndNothingIsSent() throws Exception {
        ResetPw1Activity activity = open();
        submit(activity, "", "abc789", "abc789");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        submit(activity, "123456", "", "abc789");
        assertEquals("请输入新密码并确认", ShadowToast.getTextOfLatestToast());
        submit(activity, "123456", "abc789", "");
        assertEquals("请输入新密码并确认", ShadowToast.getTextOfLatestToast());
        submit(activity, "123456", "abc789", "abc780");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(server.log().stream().noneMatch(r -> r.path.contains("updatepwd")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        ResetPw1Activity activity = open();
        submit(activity, "000000", "abc789", "abc789");
        waitUntil("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("123456", password());
    }
}
