/*
 * Tests the criterion upload screen and the reference-photo screen. Picked photos are uploaded to
 * the server, and their URLs are kept as drafts in shared preferences under the task number and
 * the criterion id followed by "+1" for the single photo, "+2" for the comma-separated grid and
 * "+3" for the typed price. Values already saved on the server replace a criterion's drafts. The
 * reference screen saves its photo list with the device latitude into the server's priceFiles and
 * makes one save request for each tap.
 */
package com.example.citymanage.pricesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.R;
import com.example.citymanage.module.pricesystem.PriceTaskReferenceActivity;
import com.example.citymanage.module.pricesystem.PriceTaskUploadActivity;
import com.google.gson.JsonObject;
import com.jess.arms.utils.DataHelper;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics make the watermark be drawn into real pixels, which one test decodes and
 * compares.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PriceTaskUploadTest extends PriceTest {

    @Test
    public void photosAreWatermarkedUploadedAndKeptAsDraftsWithThePrice() throws Exception {
        // Task 1 and criterion 11, so this test's drafts live under "111+".
        PriceTaskUploadActivity upload = openUpload(1, 11);
        waitUntil("loaded", () -> text(upload, R.id.tv_unit).equals("元/斤"));

        tapPicker(upload.findViewById(R.id.pick_layout1));
        picked(photo("single.png"));
        waitUntil("single photo uploaded", () -> DataHelper.getStringSF(app, "111+1") != null);
        String single = DataHelper.getStringSF(app, "111+1");
        assertTrue(single, single.startsWith("http://uploads.example/price/"));
        assertNotNull(server.file(single.substring("http://".length())));
        assertEquals(View.VISIBLE, upload.findViewById(R.id.tp_layout1).getVisibility());

        tapPicker(row(upload, R.id.reference_rv, 0).findViewById(R.id.pick_layout));
        picked(photo("shot.png"));
        waitUntil("grid photo uploaded", () -> DataHelper.getStringSF(app, "111+2") != null);
        String grid = DataHelper.getStringSF(app, "111+2");
        byte[] sent = server.file(grid.substring("http://".length()));
        Bitmap uploaded = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // A pixel near the top and a pixel just above the bottom edge differ, which shows the
        // watermark band drawn along the bottom.
        assertNotEquals("the watermark's band at the bottom", uploaded.getPixel(1, 1), uploaded.getPixel(1, uploaded.getHeight() - 2));
        // The grid shows the new photo plus the add tile.
        assertEquals(2, rows(upload, R.id.reference_rv));

        ((EditText) upload.findViewById(R.id.et_input)).setText("3.20");
        // Typing the price stores its draft at once, with no save tap.
        assertEquals("3.20", DataHelper.getStringSF(app, "111+3"));
    }

    @Test
    public void aDeletedPhotoDoesNotComeBack() throws Exception {
        DataHelper.setStringSF(app, "112+2", "http://uploads.example/price/a.jpg,http://uploads.example/price/b.jpg");
        PriceTaskUploadActivity upload = openUpload(1, 12);
        // Two drafted grid photos and the add tile make three rows.
        waitUntil("drafts shown", () -> rows(upload, R.id.reference_rv) == 3);
        click(row(upload, R.id.reference_rv, 0).findViewById(R.id.del_iv));
        upload.finish();

        PriceTaskUploadActivity again = openUpload(1, 12);
        waitUntil("loaded", () -> text(again, R.id.tv_unit).equals("元/斤"));
        assertEquals(2, rows(again, R.id.reference_rv));
        // The deleted photo is also dropped from the draft, so a new screen shows only b.jpg and
        // the add tile.
        assertEquals("http://uploads.example/price/b.jpg", DataHelper.getStringSF(app, "112+2"));
    }

    @Test
    public void savedValuesWinOverDraftsWhichStayPerCriterion() throws Exception {
        DataHelper.setStringSF(app, "211+3", "9.99");
        DataHelper.setStringSF(app, "213+3", "1.10");
        PriceTaskUploadActivity saved = openUpload(2, 11);
        // Task 2 already has a saved price, 2.60, which replaces the 9.99 draft and makes the
        // field read-only and the delete icon hidden.
        waitUntil("saved price", () -> text(saved, R.id.et_input).equals("2.60"));
        assertFalse(saved.findViewById(R.id.et_input).isEnabled());
        assertEquals(View.GONE, saved.findViewById(R.id.del_iv1).getVisibility());
        assertNull(DataHelper.getStringSF(app, "211+3"));
        // Only the draft of the opened criterion is removed; criterion 13's draft stays.
        assertEquals("1.10", DataHelper.getStringSF(app, "213+3"));
    }

    @Test
    public void aFailedLoadIsTold() throws Exception {
        // Criterion 99 makes the server answer with an error message, which the screen shows as a
        // toast.
        openUpload(1, 99);
        waitUntil("the server's message", () -> "数据不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void referencePhotosLoadAndANewWatermarkedOneIsUploadedAndSaved() throws Exception {
        PriceTaskReferenceActivity reference = openReference("2");
        // One photo already saved plus the add tile.
        waitUntil("saved photo and add tile", () -> rows(reference, R.id.reference_rv) == 2);
        tapPicker(row(reference, R.id.reference_rv, 1).findViewById(R.id.pick_layout));
        picked(photo("ref.png"));
        assertEquals(3, rows(reference, R.id.reference_rv));

        click(reference, R.id.toolbar_right);
        waitUntil("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reference.isFinishing());
        String[] urls;
        synchronized (server) {
            JsonObject file = server.state().getAsJsonArray("priceFiles").get(2).getAsJsonObject();
            urls = file.get("fileUrl").getAsString().split(",");
            // The saved entry carries the device fix latitude, 30.274085.
            assertEquals("30.274085", file.get("lat").getAsString());
        }
        // The existing URL stays first, and the new photo is appended under a separate photos
        // host.
        assertEquals("http://uploads.example/price/2-ref.jpg", urls[0]);
        assertTrue(urls[1], urls[1].startsWith("http://photos.example/price/"));
        // Fetching the new URL must yield at least one byte.
        try (InputStream in = new URL(urls[1]).openStream()) {
            assertTrue("the saved photo is served", in.read() >= 0);
        }
    }

    @Test
    public void twoSaveTapsBeforeTheFixSaveOnceEachAndThenStopLocating() throws Exception {
        PriceTaskReferenceActivity reference = openReference("2");
        waitUntil("saved photo and add tile", () -> rows(reference, R.id.reference_rv) == 2);
        // both taps land before the first fix
        reference.doClick(reference.findViewById(R.id.toolbar_right));
        reference.doClick(reference.findViewById(R.id.toolbar_right));
        // idleFor runs the main-looper tasks that are due within five simulated seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil("one save per tap", () -> server.log().stream().filter(r -> r.path.endsWith("cjEvaluationFile/save")).count() >= 2);
        // The short pause gives a late third save time to arrive before the count is checked to be
        // exactly two.
        Thread.sleep(500);
        assertEquals(2, server.log().stream().filter(r -> r.path.endsWith("cjEvaluationFile/save")).count());
    }

    private PriceTaskReferenceActivity openReference(String evalId) throws Exception {
        return open(ARouter.getInstance().build("/PAGE/pricesystem/task/reference").withString("evalId", evalId));
    }
}
