/*
 * Drives the rectification list and detail screens through the home tile's route, against the
 * shared server whose state and request log the tests read and change directly. Setup grants
 * permissions, stores evaluation_camera 0, and registers an app that answers the image-capture
 * intent. The helpers lay the window out at a fixed size, collect the visible texts depth-first,
 * tap a row by its text and reach the detail's RecyclerView rows. A typical test opens the list,
 * taps an indicator and waits until the detail has rows and its presenter's mOssClient is set.
 * Only then does it act on photos, upload, save, submit or share.
 */
package com.example.citymanage.rectification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.AppTest;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.MediaInfo;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.module.rectification.RectificationActivity;
import com.example.citymanage.module.rectification.RectificationDetailActivity;
import com.example.citymanage.module.video.PictureActivity;
import com.example.citymanage.module.video.ShareActivity;
import com.example.citymanage.standin.StandInServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jess.arms.utils.DataHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 整改, run from the home tile's route: the list, the detail, its photos, upload, submit and share. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RectificationTest extends AppTest {

    @Before
    public void grantAndPower() {
        // Runs before every test. Tests that need evaluation_camera 1 call power(1) again before
        // the detail opens.
        grantPermissions();
        power(0);
        // a camera app for the capture intent
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering this resolve info lets the capture intent resolve to an activity under
        // Robolectric, so the detail can start the camera.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    private void power(int evaluationCamera) {
        // Replaces the PowerEntity kept by SPUtils. One test later removes it again from the
        // sp_objects preferences by the class name.
        SPUtils.putObject(app, new Gson().fromJson("{\"evaluation_camera\":" + evaluationCamera + ",\"address_watermark\":1}", PowerEntity.class));
    }

    /** The visible texts of the laid-out screen. */
    static List<String> screen(Activity a) {
        View root = a.getWindow().getDecorView();
        // A fixed 1080 by 4000 exact measure and layout gives the views sizes and lets the
        // RecyclerView create its children. Each call lays the screen out again, so the texts
        // reflect the current adapter data.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Skips both INVISIBLE and GONE views together with their whole subtree, so hidden bars
        // and rows add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Parent text comes before children's text, which makes the result a depth-first pre-order
        // list.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the list row that shows the text. */
    static void tapRow(Activity a, String text) {
        // The layout has to run first, or the rows would not exist to be searched.
        screen(a);
        List<View> found = new ArrayList<>();
        // findViewsWithText takes an ArrayList; found is one, and the double cast only satisfies
        // the declared type. The flag matches views whose text contains the given text, not only
        // equal text.
        a.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match and throws IndexOutOfBoundsException if nothing shows the text.
        View view = found.get(0);
        // Climbs from the matched text view to the nearest ancestor with a click listener, which
        // is the row itself. If no ancestor listens, the loop ends in an exception.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps a view of the detail's photo row. */
    static void tapInRow(RectificationDetailActivity detail, int row, int id) {
        // getChildAt counts the laid-out child views, so the row number equals the adapter
        // position only while the first row is the first child.
        tapPicker(rows(detail).getChildAt(row).findViewById(id));
    }

    static RecyclerView rows(Activity a) {
        screen(a);
        return a.findViewById(R.id.redetai_recycler);
    }

    static String rowText(RectificationDetailActivity detail, int row) {
        // Returns "" when the whole window shows nothing. Otherwise it joins the row's visible
        // texts with single spaces, so texts ["A", "未通过"] give "A 未通过".
        return screen(detail).isEmpty() ? "" : String.join(" ", texts(rows(detail).getChildAt(row)));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private RectificationActivity openList() throws Exception {
        RectificationActivity list = open(ARouter.getInstance().build("/PAGE/rectification/main"));
        // The list loads asynchronously, so the wait lasts until the first point's indicator text
        // is laid out.
        waitUntil("the first point's indicators", () -> screen(list).contains("地面无积水、无垃圾"));
        return list;
    }

    private RectificationDetailActivity openDetail(RectificationActivity list, String indicator) throws Exception {
        tapRow(list, indicator);
        // The detail is started by the row tap, so the test takes it from the next started
        // activity instead of building it.
        RectificationDetailActivity detail = openStarted();
        Object presenter = field(detail, "mPresenter");
        // Waits for both the rows and the presenter's mOssClient. Tests that upload would
        // otherwise race the request that sets up the client.
        waitUntil("the photo rows and the upload token", () -> rows(detail).getChildCount() > 0 && field(presenter, "mOssClient") != null);
        return detail;
    }

    /**
     * Takes only the first PUT in the log and returns the bytes the server stored under host/path.
     * It returns null when nothing was uploaded.
     */
    private byte[] uploaded() {
        for (StandInServer.Req req : server.log()) {
            if (req.method.equals("PUT")) {
                return server.file(req.host + "/" + req.path);
            }
        }
        return null;
    }

    /**
     * Returns the element held in the server's state itself, so addProperty on it changes what the
     * server answers next. An absent id fails the test with the array name and id.
     */
    private JsonObject stateOf(String array, long id) {
        for (JsonElement e : server.state().getAsJsonArray(array)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(array + " " + id);
    }

    @Test
    public void listShowsEachPointsIndicatorsAndSearchesByName() throws Exception {
        RectificationActivity list = openList();
        List<String> shown = screen(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("解放路农贸市场", "湖滨公园", "地面无积水、无垃圾", "待整改", "摊位摆放整齐", "已提交")));

        TextView search = list.findViewById(R.id.standard_search);
        search.setText("湖滨");
        // The search runs when the search field is clicked after its text is set. The request log
        // then has to show pointName 湖滨 on the point-list call.
        search.performClick();
        waitUntil("the found point only", () -> !screen(list).contains("解放路农贸市场") && screen(list).contains("绿化带无裸土"));
        assertTrue(server.log().stream().anyMatch(r -> r.path.endsWith("point/point-list") && "湖滨".equals(r.param("pointName"))));
    }

    @Test
    public void detailShowsTheIndicatorAndCountsRowsDoneButNotFailed() throws Exception {
        RectificationDetailActivity detail = openDetail(openList(), "地面无积水、无垃圾");
        List<String> shown = screen(detail);
        // 5001 done, 5002 failed (status ends in 3), 5003 not taken
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("地面无积水、无垃圾", "1/3", "暂存", "提交审核")));
        // With status 1 on rectCris 1001 the detail shows the 暂存 and 提交审核 actions, but not the 审核中
        // state.
        assertFalse(shown.contains("审核中"));
        assertEquals(3, rows(detail).getChildCount());
        assertTrue(rowText(detail, 1).contains("未通过"));

        // pull to refresh shows what changed on the server
        stateOf("rectFiles", 5002).addProperty("status", "1");
        // Changing 5002 to status 1 first makes the count rise from 1/3 to 2/3 once the pull
        // reloads the rows.
        pull(detail.findViewById(R.id.srl_refresh));
        waitUntil("the refreshed count", () -> screen(detail).contains("2/3"));
    }

    @Test
    public void photoOpensTheViewerWithTheTappedOneFirst() throws Exception {
        RectificationDetailActivity detail = openDetail(openList(), "地面无积水、无垃圾");
        // Row 0 has both photos. Tapping the right one must put the after photo first in the
        // viewer's list, with the before photo second.
        tapInRow(detail, 0, R.id.iv_right);
        PictureActivity viewer = openStarted();
        @SuppressWarnings("unchecked")
        List<MediaInfo> given = (List<MediaInfo>) viewer.getIntent().getSerializableExtra("KEY_LIST");
        assertEquals("http://uploads.example/rect/rect_after.png", given.get(0).getFileUrl());
        assertEquals("http://uploads.example/rect/rect_before.png", given.get(1).getFileUrl());
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) viewer.findViewById(R.id.picture_pager)).getAdapter().getCount());
    }

    @Test
    public void recaptureWatermarksWithTheCurrentAddressUploadsAndShowsTheNewPhoto() throws Exception {
        RectificationDetailActivity detail = openDetail(openList(), "地面无积水、无垃圾");
        // the row without a rectified photo: its empty photo takes one
        tapInRow(detail, 2, R.id.iv_right);
        // getNextStartedActivity removes the intent it returns, so later checks see only
        // activities started after this one.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app).getNextStartedActivity().getAction());
        // The address is written asynchronously after a location fix, so the check waits for it
        // before reading it.
        waitUntil("the current address", () -> DataHelper.getStringSF(app, "SP_Address") != null);
        assertTrue(DataHelper.getStringSF(app, "SP_Address").contains("30.274085°N, 120.155070°E"));

        Path shot = Paths.get(photo("shot.jpg"));
        picked(shot.toString());
        waitUntil("the new photo in the row", () -> screen(detail).contains("2/3") && rowText(detail, 2).contains("已整改"));
        byte[] sent = uploaded();
        // Equal bytes, together with the watermark found in them below, show that the stamp is
        // written back into the shot file before the file is sent.
        assertArrayEquals(Files.readAllBytes(shot), sent);
        // the watermark band darkens the bottom-left of the photo, the top stays as taken
        Bitmap stamped = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // Compares the blue channel 5 pixels from the top with 5 pixels from the bottom on the
        // left edge. The bottom must be more than 40 lower.
        assertTrue(Color.blue(stamped.getPixel(5, 5)) - Color.blue(stamped.getPixel(5, stamped.getHeight() - 5)) > 40);
        // 1001 is the rectCris id the detail belongs to, so the stored URL is filed under that
        // criterion.
        assertTrue(stateOf("rectFiles", 5003).get("rightFileUrl").getAsString().startsWith("http://uploads.example/rectification/1001/"));
    }

    @Test
    public void aSecondRecaptureBeforeTheFirstFixLeavesNoLocationRunning() throws Exception {
        RectificationDetailActivity detail = openDetail(openList(), "地面无积水、无垃圾");
        // the camera is cancelled and the row tapped again before the first fix
        for (int tap = 0; tap < 2; tap++) {
            // Each pass sets up the next picker and taps recapture again, so the second tap comes
            // before any fix for the first.
            nextPicker();
            rows(detail).getChildAt(2).findViewById(R.id.tv_recamera).performClick();
        }
        idle();
        // Clearing the address after everything queued has run means any value written during the
        // next five seconds could only come from a location request still running.
        DataHelper.removeSF(app, "SP_Address");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(DataHelper.getStringSF(app, "SP_Address"));
    }

    @Test
    public void recaptureWithoutStoredPowerFlagsOpensTheCamera() throws Exception {
        RectificationDetailActivity detail = openDetail(openList(), "地面无积水、无垃圾");
        // Removes the PowerEntity that SPUtils stored, so the tap runs with no power flags at all.
        app.getSharedPreferences("sp_objects", 0).edit().remove(PowerEntity.class.getName()).commit();
        tapInRow(detail, 2, R.id.tv_recamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void galleryPickWhenThePowerFlagSaysSoIsUploadedAsItIs() throws Exception {
        // Must come before the detail opens, so that the tap sees evaluation_camera 1.
        power(1);
        RectificationDetailActivity detail = openDetail(openList(), "地面无积水、无垃圾");
        tapInRow(detail, 1, R.id.tv_recamera);
        // With the flag set, the tap opens the picture selector instead of the camera.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        String picked = photo("picked.jpg");
        picked(picked);
        waitUntil("the failed row redone", () -> screen(detail).contains("2/3"));
        // The picked file goes up byte for byte, so no watermark is added on this path.
        assertArrayEquals(Files.readAllBytes(Paths.get(picked)), uploaded());
        // The uploaded photo moves the failed row 5002 to status 1, which is what raises the count
        // to 2/3.
        assertEquals("1", stateOf("rectFiles", 5002).get("status").getAsString());
    }

    @Test
    public void uploadProgressStaysOnTheRowBeingUploaded() throws Exception {
        RectificationDetailActivity detail = openDetail(openList(), "地面无积水、无垃圾");
        tapInRow(detail, 2, R.id.tv_recamera);
        // The lock is held for the whole block, including the wait for 上传 100%.
        synchronized (server) {
            // the server holds the upload's answer and the photo change, so the row keeps showing the upload
            picked(photo("shot.jpg"));
            // while it uploads, the user looks at another row's photo
            rows(detail).getChildAt(0).findViewById(R.id.iv_left).performClick();
            waitUntil("the whole upload on its row", () -> rowText(detail, 2).contains("上传 100%"));
            // Only row 2 may show the 上传 progress text, while row 0 shows none.
            assertFalse(rowText(detail, 0), rowText(detail, 0).contains("上传"));
        }
    }

    @Test
    public void saveCloses() throws Exception {
        RectificationDetailActivity detail = openDetail(openList(), "地面无积水、无垃圾");
        detail.findViewById(R.id.redetai_save).performClick();
        // Saving shows the 暂存成功 toast and finishes the detail.
        assertEquals("暂存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void submitAsksThenSendsForReviewAndTheStateShows() throws Exception {
        RectificationActivity list = openList();
        RectificationDetailActivity detail = openDetail(list, "地面无积水、无垃圾");
        detail.findViewById(R.id.redetai_submit).performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(screenOf(ask).contains("内容提交审核后，不可以再进行修改，是否确认提交"));
        // The negative button closes the question without sending, so rectCris 1001 stays at
        // status 1.
        click(ask.findViewById(R.id.alert_negative));
        assertEquals(1, stateOf("rectCris", 1001).get("status").getAsInt());

        // The second submit goes through the inherited click helper.
        click(detail, R.id.redetai_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        waitUntil("the submission", detail::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The confirmed submission moves rectCris 1001 from status 1 to status 4 on the server.
        assertEquals(4, stateOf("rectCris", 1001).get("status").getAsInt());

        // back on the list the indicator shows as submitted, and its detail has no bottom bar
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        // The list already showed one 已提交 indicator, so two of them means the submitted one
        // changed state.
        waitUntil("both indicators submitted", () -> screen(list).stream().filter("已提交"::equals).count() == 2);
        RectificationDetailActivity again = openDetail(list, "地面无积水、无垃圾");
        // A submitted indicator's detail hides the whole ll_bottom bar, save and submit included.
        assertEquals(View.GONE, again.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void refusedSubmissionTellsWhyAndStays() throws Exception {
        RectificationDetailActivity detail = openDetail(openList(), "地面无积水、无垃圾");
        // meanwhile submitted elsewhere
        stateOf("rectCris", 1001).addProperty("status", 4);
        click(detail, R.id.redetai_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        // The server refuses because 1001 is already at status 4. The screen must show the
        // server's reason and must not close.
        waitUntil("the server's answer", () -> "已提交审核".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    private static List<String> screenOf(android.app.Dialog dialog) {
        List<String> out = new ArrayList<>();
        // Unlike screen, this collects from the dialog's window without laying it out first.
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    @Test
    public void shareMakesTheLongScreenshotAndOpensTheSharePage() throws Exception {
        RectificationDetailActivity detail = openDetail(openList(), "地面无积水、无垃圾");
        detail.findViewById(R.id.tv_share).performClick();
        ShareActivity share = openStarted();
        @SuppressWarnings("unchecked")
        List<MediaInfo> given = (List<MediaInfo>) share.getIntent().getSerializableExtra("KEY_LIST");
        Bitmap shot = BitmapFactory.decodeFile(given.get(0).getFileUrl());
        // The shared image is the first item's fileUrl, decoded as a local file. It must be at
        // least as tall as the rows' RecyclerView, so the screenshot covers the whole list.
        assertTrue(shot.getHeight() >= rows(detail).getHeight());

        share.findViewById(R.id.share_send).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // share_send starts a chooser. The actual ACTION_SEND intent travels inside it as
        // EXTRA_INTENT, with a content URI as its stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
