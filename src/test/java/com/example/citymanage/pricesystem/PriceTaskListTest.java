/*
 * Checks the price task list: per-tab counts in the three tab titles, day headers that expand into
 * their tasks, search, date range, pull-to-refresh after a server-side change, and a failed
 * reverse-geocode lookup. waitCounts waits until all three titles match together, because each
 * reload updates them asynchronously.
 */
package com.example.citymanage.pricesystem;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.R;
import com.example.citymanage.module.pricesystem.PriceTaskDetailActivity;
import com.example.citymanage.module.pricesystem.PriceTaskListActivity;
import com.google.gson.JsonObject;
import com.jess.arms.utils.DataHelper;

import org.junit.Test;

public class PriceTaskListTest extends PriceTest {

    private static void waitCounts(PriceTaskListActivity list, String all, String unfinished, String finished) {
        // The label joins the three expected titles so a timeout names the counts it waited for.
        waitUntil("counts " + all + unfinished + finished, () -> text(list, R.id.title1_tv).equals(all)
                && text(list, R.id.title3_tv).equals(unfinished) && text(list, R.id.title4_tv).equals(finished));
    }

    @Test
    public void tabsShowTheirCountsAndDaysAndATaskOpensItsDetail() throws Exception {
        PriceTaskListActivity list = open(ARouter.getInstance().build("/PAGE/pricesystem/task/list"));
        waitCounts(list, "全部(3)", "未完成(2)", "已完成(1)");
        waitUntil("two days", () -> rows(list, R.id.evaluation_recycler) == 2);
        // Rows start as day headers, dated with the weekday.
        assertEquals("2024-05-08 星期三", rowText(list, R.id.evaluation_recycler, 0, R.id.tv_index));

        click(list, R.id.title4_tv);
        waitUntil("finished tab", () -> rowText(list, R.id.evaluation_recycler, 0, R.id.tv_index).startsWith("2024-05-06"));
        assertEquals(1, rows(list, R.id.evaluation_recycler));
        // Clicking the only header on the finished tab expands it, so the header and its one task
        // make two rows.
        row(list, R.id.evaluation_recycler, 0).performClick();
        assertEquals(2, rows(list, R.id.evaluation_recycler));
        assertEquals("人民路超市", rowText(list, R.id.evaluation_recycler, 1, R.id.tv_evaluation_name));
        // The iv_arrow view holds the task state.
        assertEquals("已完成", rowText(list, R.id.evaluation_recycler, 1, R.id.iv_arrow));

        row(list, R.id.evaluation_recycler, 1).performClick();
        PriceTaskDetailActivity detail = openStarted();
        assertEquals("人民路超市", text(detail, R.id.evaluation_title));
        waitUntil("criteria", () -> rows(detail, R.id.evaluation_recycler) == 2);
    }

    @Test
    public void searchDateRangeAndPullToRefreshReload() throws Exception {
        PriceTaskListActivity list = open(ARouter.getInstance().build("/PAGE/pricesystem/task/list"));
        waitCounts(list, "全部(3)", "未完成(2)", "已完成(1)");

        EditText search = list.findViewById(R.id.standard_search);
        search.setText("西湖");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitCounts(list, "全部(1)", "未完成(1)", "已完成(0)");
        waitUntil("one day", () -> rows(list, R.id.evaluation_recycler) == 1);
        search.setText("");
        waitCounts(list, "全部(3)", "未完成(2)", "已完成(1)");

        click(list, R.id.time_layout);
        // Months are zero-based, so the range is 1 to 7 May, and the labels are shown as
        // yyyy年MM月dd日.
        inDialog(DatePicker.class).updateDate(2024, 4, 1);
        clickInDialog("确定");
        inDialog(DatePicker.class).updateDate(2024, 4, 7);
        clickInDialog("确定");
        assertEquals("2024年05月01日", text(list, R.id.time_start));
        assertEquals("2024年05月07日", text(list, R.id.time_end));
        waitCounts(list, "全部(2)", "未完成(1)", "已完成(1)");

        // Marks the first task done directly in server state, under the server's lock, so only a
        // reload can reveal the change.
        synchronized (server) {
            JsonObject task = server.state().getAsJsonArray("priceTasks").get(0).getAsJsonObject();
            task.addProperty("status", 2);
        }
        pull(list.findViewById(R.id.evaluation_refresh));
        waitCounts(list, "全部(2)", "未完成(0)", "已完成(2)");
    }

    @Test
    public void aFailedAddressLookupKeepsTheLastAddress() throws Exception {
        PriceTaskListActivity list = open(ARouter.getInstance().build("/PAGE/pricesystem/task/list"));
        // Waits until a located address has been stored under SP_Address.
        waitUntil("the address of the fix", () -> DataHelper.getStringSF(app, "SP_Address") != null);
        String address = DataHelper.getStringSF(app, "SP_Address");
        // The reverse-geocode callback gets a null result with code 1802, and the stored address
        // must stay unchanged.
        list.onRegeocodeSearched(null, 1802);
        assertEquals(address, DataHelper.getStringSF(app, "SP_Address"));
    }
}
