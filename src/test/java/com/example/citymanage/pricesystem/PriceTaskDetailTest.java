/*
 * Covers the price task detail screen: its criteria with their upload state, search, opening a
 * criterion's upload screen and the reference screen, and the upload-all action. Upload-all sends
 * drafts kept in shared preferences under keys made of the task number, the criterion id, "+" and
 * a slot, e.g. "312+3" for the price of criterion 12 in task 3. After the upload the test checks
 * the server's task and file entries.
 */
package com.example.citymanage.pricesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import com.example.citymanage.R;
import com.example.citymanage.module.pricesystem.PriceTaskDetailActivity;
import com.example.citymanage.module.pricesystem.PriceTaskReferenceActivity;
import com.example.citymanage.module.pricesystem.PriceTaskUploadActivity;
import com.google.gson.JsonObject;
import com.jess.arms.utils.DataHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PriceTaskDetailTest extends PriceTest {

    @Test
    public void criteriaAreSearchedAndOpenTheUploadAndTheReference() throws Exception {
        PriceTaskDetailActivity detail = openDetail(1, "城东农贸市场");
        waitUntil("criteria", () -> rows(detail, R.id.evaluation_recycler) == 3);
        assertEquals("大米", rowText(detail, R.id.evaluation_recycler, 0, R.id.tv_evaluation_name));
        // The iv_arrow view holds the upload state, here not yet uploaded.
        assertEquals("未上传", rowText(detail, R.id.evaluation_recycler, 0, R.id.iv_arrow));

        EditText search = detail.findViewById(R.id.standard_search);
        search.setText("鸡");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("search", () -> rows(detail, R.id.evaluation_recycler) == 1);
        assertEquals("鸡蛋", rowText(detail, R.id.evaluation_recycler, 0, R.id.tv_evaluation_name));

        row(detail, R.id.evaluation_recycler, 0).performClick();
        PriceTaskUploadActivity upload = openStarted();
        assertEquals("城东农贸市场", text(upload, R.id.evaluation_title));
        waitUntil("the criterion's unit", () -> text(upload, R.id.tv_unit).equals("元/个"));
        // Opening 鸡蛋 makes the upload screen ask the server for criterion 13.
        assertEquals("13", server.log().stream().filter(r -> r.path.endsWith("findById")).findFirst().get().param("criterionId"));

        click(detail, R.id.tv_right);
        // peekNextStartedActivity leaves the intent in the queue.
        Intent reference = shadowOf(app).peekNextStartedActivity();
        assertEquals(PriceTaskReferenceActivity.class.getName(), reference.getComponent().getClassName());
        // The reference screen gets evalId "1", the same number the detail was opened with.
        assertEquals("1", reference.getStringExtra("evalId"));
    }

    @Test
    public void uploadAllSendsTheKeptDraftsAndTheTaskIsDone() throws Exception {
        PriceTaskDetailActivity detail = openDetail(3, "西湖菜场");
        waitUntil("criteria", () -> rows(detail, R.id.evaluation_recycler) == 2);
        click(detail, R.id.evaluation_upload_all);
        // Nothing has been drafted for task 3 yet, so upload-all only shows a toast.
        assertEquals("暂无需要上传的内容", ShadowToast.getTextOfLatestToast());

        // Criterion 12 gets slots 1 and 3, and criterion 13 gets all three slots.
        DataHelper.setStringSF(app, "312+1", "http://uploads.example/price/a.jpg");
        DataHelper.setStringSF(app, "312+3", "16.50");
        DataHelper.setStringSF(app, "313+1", "http://uploads.example/price/b.jpg");
        DataHelper.setStringSF(app, "313+2", "http://uploads.example/price/c.jpg");
        DataHelper.setStringSF(app, "313+3", "0.80");
        click(detail, R.id.evaluation_upload_all);
        waitUntil("uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("rows updated", () -> rowText(detail, R.id.evaluation_recycler, 1, R.id.iv_arrow).equals("已上传"));
        assertEquals("已上传", rowText(detail, R.id.evaluation_recycler, 0, R.id.iv_arrow));
        // Each uploaded draft is removed from preferences.
        assertNull(DataHelper.getStringSF(app, "313+2"));
        synchronized (server) {
            // The third task, task 3, is done with status 2. Its criterion 13 second photo and
            // price land in the fifth file entry.
            JsonObject task = server.state().getAsJsonArray("priceTasks").get(2).getAsJsonObject();
            assertEquals(2, task.get("status").getAsInt());
            JsonObject file = server.state().getAsJsonArray("priceFiles").get(4).getAsJsonObject();
            assertEquals("http://uploads.example/price/c.jpg", file.get("fileUrl2").getAsString());
            assertEquals("0.80", file.get("criterionPrice").getAsString());
        }
    }
}
