/*
 * Checks the price notice list and detail screens against the server's priceNotices: tab counts,
 * search, date range, signing every unsigned notice shown, and signing one from its detail.
 * unsignedOnServer counts the entries with status 0 while holding the server's monitor, the same
 * lock the tests take whenever they read server state.
 */
package com.example.citymanage.pricesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.R;
import com.example.citymanage.module.pricesystem.PriceNoticeActivity;
import com.example.citymanage.module.pricesystem.PriceNoticeDetailActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PriceNoticeTest extends PriceTest {

    private int unsignedOnServer() {
        int n = 0;
        synchronized (server) {
            for (JsonElement e : server.state().getAsJsonArray("priceNotices")) {
                // Adds 1 for each notice with status 0 and 0 for any other status.
                n += e.getAsJsonObject().get("status").getAsInt() == 0 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void tabsSearchDatesAndTheWholePageIsSigned() throws Exception {
        PriceNoticeActivity list = open(ARouter.getInstance().build("/PAGE/pricesystem/notice"));
        // The unsigned tab title carries its count in brackets.
        waitUntil("unsigned count and rows", () -> text(list, R.id.title1_tv).equals("未签收(2)")
                && rows(list, R.id.evaluation_recycler) == 2);
        assertEquals("明码标价整改", rowText(list, R.id.evaluation_recycler, 0, R.id.tv_evaluation_name));
        // The iv_arrow view holds the status text of the row.
        assertEquals("未签收", rowText(list, R.id.evaluation_recycler, 0, R.id.iv_arrow));

        click(list, R.id.title4_tv);
        waitUntil("signed tab", () -> rowText(list, R.id.evaluation_recycler, 0, R.id.iv_arrow).equals("已签收"));
        assertEquals(1, rows(list, R.id.evaluation_recycler));
        // Signing the whole page from the signed tab finds nothing unsigned and only shows a
        // toast.
        click(list, R.id.tv_right);
        assertEquals("暂无未签收的通知", ShadowToast.getTextOfLatestToast());

        click(list, R.id.title1_tv);
        EditText search = list.findViewById(R.id.standard_search);
        search.setText("人民路");
        // The search runs on the IME search action, not on each change of text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("search", () -> text(list, R.id.title1_tv).equals("未签收(1)"));
        // Clearing the field reloads the full list without any IME action.
        search.setText("");
        waitUntil("all again", () -> text(list, R.id.title1_tv).equals("未签收(2)") && rows(list, R.id.evaluation_recycler) == 2);
        click(list, R.id.time_layout);
        // DatePicker months are zero-based, so 4 is May. The first dialog sets the start date, 3
        // May, and the second sets the end date, 31 May.
        inDialog(DatePicker.class).updateDate(2024, 4, 3);
        clickInDialog("确定");
        inDialog(DatePicker.class).updateDate(2024, 4, 31);
        clickInDialog("确定");
        waitUntil("range", () -> rows(list, R.id.evaluation_recycler) == 1);

        // Signing the page signs only the one row left by the filters, so one notice stays
        // unsigned on the server.
        click(list, R.id.tv_right);
        waitUntil("signed", () -> text(list, R.id.title1_tv).equals("未签收(0)"));
        assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, unsignedOnServer());
    }

    @Test
    public void theDetailSignsItAndTheListShowsTheNewState() throws Exception {
        ARouter.getInstance().build("/PAGE/pricesystem/notice").navigation();
        // The started intent is built into a controller by hand so the test can pause and resume
        // the list around the detail screen.
        ActivityController<PriceNoticeActivity> controller = Robolectric.buildActivity(PriceNoticeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        PriceNoticeActivity list = controller.get();
        waitUntil("list", () -> rows(list, R.id.evaluation_recycler) == 2);

        row(list, R.id.evaluation_recycler, 1).performClick();
        controller.pause();
        PriceNoticeDetailActivity detail = openStarted();
        assertEquals("五月价格检查通知", text(detail, R.id.tv_title));
        assertEquals("请于5月10日前完成本月价格采集。", text(detail, R.id.tv_content));
        assertEquals("签收", text(detail, R.id.tv_btn));

        click(detail, R.id.tv_btn);
        waitUntil("signed", () -> text(detail, R.id.tv_btn).equals("已签收"));
        // After signing, the button reads 已签收 and is disabled.
        assertFalse(detail.findViewById(R.id.tv_btn).isEnabled());
        assertEquals(1, unsignedOnServer());

        click(detail, R.id.toolbar_left);
        assertTrue(detail.isFinishing());
        // Resuming the list reloads it, and it then shows one unsigned notice.
        controller.resume();
        waitUntil("list refreshed", () -> text(list, R.id.title1_tv).equals("未签收(1)")
                && rows(list, R.id.evaluation_recycler) == 1);
    }
}
