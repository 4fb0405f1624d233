/*
 * Drives the supervision reply and revoke pages against plan 102 on the test server, and checks
 * what the server stores afterwards. reply() and revoke() each sign in and open their page through
 * ARouter, passing a serialized entity. pickInto taps a row's second media cell and answers the
 * chooser dialog, and opened() reads which preview a later tap started. replyFiles reads the
 * stored reply's files back from the server. Tests that send a reply wait for the page to finish
 * before they read the server state.
 */
package com.example.citymanage.supervise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.MediaInfo;
import com.example.citymanage.app.data.entity.SuperviseDetailEntity;
import com.example.citymanage.app.data.entity.SuperviseRevokeEntity;
import com.example.citymanage.module.supervise.SuperviseReplyActivity;
import com.example.citymanage.module.supervise.SuperviseRevokeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jess.arms.utils.DataHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Replying to a supervision, and withdrawing a reply to change and send it again. */
public class SuperviseReplyTest extends SuperviseTest {

    /**
     * signIn(1, 0) sets the camera flag to 1 and the save flag to 0. Plan 102 is read from the
     * server state and converted into the detail entity that the page takes under superviseInfo.
     */
    private SuperviseReplyActivity reply() throws Exception {
        signIn(1, 0);
        return open(ARouter.getInstance().build("/PAGE/supervise/reply")
                .withSerializable("superviseInfo", GSON.fromJson(plan(102), SuperviseDetailEntity.class)));
    }

    /**
     * Album is the default choice; the camera overload is used only by the test that removes the
     * stored power flags.
     */
    private void pickInto(android.app.Activity a, int row, String path) throws Exception {
        pickInto(a, row, R.id.pick_album, path);
    }

    /**
     * Tapping supervise_item_media_2 opens the chooser, so the latest dialog must be read after
     * the tap; picked(path) follows once a choice is clicked.
     */
    private void pickInto(android.app.Activity a, int row, int choice, String path) throws Exception {
        nextPicker();
        tap(a, R.id.supervise_recycler, row, R.id.supervise_item_media_2);
        click(ShadowDialog.getLatestDialog().findViewById(choice));
        picked(path);
    }

    /** Where the last tap went: the picture page's first file, or the video preview's position. */
    private String opened() {
        // Other started activities are skipped; the loop stops at the first intent that carries
        // either the picture list or the video preview position.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (!intent.hasExtra("KEY_LIST") && !intent.hasExtra("com.luck.picture.lib.current_preview_position")) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (intent.hasExtra("com.luck.picture.lib.current_preview_position")) {
            // An intent without the position would yield video@-1.
            return "video@" + intent.getIntExtra("com.luck.picture.lib.current_preview_position", -1);
        }
        List<MediaInfo> list = (List<MediaInfo>) intent.getSerializableExtra("KEY_LIST");
        // Only the first listed file counts, cut to the text after its last slash, so a URL ending
        // in /p2.png gives p2.png.
        return list.get(0).getFileUrl().substring(list.get(0).getFileUrl().lastIndexOf('/') + 1);
    }

    private String replyFiles(long supId) {
        StringBuilder files = new StringBuilder();
        for (JsonElement e : plan(supId).getAsJsonObject("reply").getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            // Each JsonElement is appended through its toString, so numeric ids and types print
            // bare and every pair ends in a space. Files 511 (type 1) and 512 (type 2) give "511:1
            // 512:2 ", and an empty list gives "".
            files.append(f.get("fileId")).append(':').append(f.get("fileType")).append(' ');
        }
        return files.toString();
    }

    @Test
    public void aReplyWithAPhotoAndAVideoIsSentAndEachRowPreviewsItsOwnItem() throws Exception {
        SuperviseReplyActivity a = reply();
        assertEquals("步行街垃圾未清运", ((TextView) a.findViewById(R.id.supervise_content_tv)).getText().toString());
        pickInto(a, 0, photo("reply.png"));
        pickInto(a, 1, photo("reply.mp4"));

        // Row 1's first media cell previews p2.png, which is not picked in this test, while its
        // second cell holds the video just picked.
        tap(a, R.id.supervise_recycler, 1, R.id.supervise_item_media_1);
        assertEquals("p2.png", opened());
        tap(a, R.id.supervise_recycler, 0, R.id.supervise_item_media_2);
        assertEquals("reply.png", opened());
        nextPicker();
        tap(a, R.id.supervise_recycler, 1, R.id.supervise_item_media_2);
        // The video opens the preview at position 0 instead of the picture list.
        assertEquals("video@0", opened());

        ((EditText) a.findViewById(R.id.supervise_content)).setText("已清运完毕");
        click(a, R.id.supervise_reply);
        waitUntil("the reply is sent", a::isFinishing);
        assertEquals("已清运完毕", plan(102).getAsJsonObject("reply").get("content").getAsString());
        // The picked png is stored with file type 1 and the mp4 with type 2.
        assertEquals("511:1 512:2 ", replyFiles(102));
    }

    @Test
    public void aReplyNeedsItsText() throws Exception {
        SuperviseReplyActivity a = reply();
        // The reply text is still empty when it is sent.
        click(a, R.id.supervise_reply);
        assertEquals("回复内容必填", toast());
    }

    @Test
    public void aFailedAddressLookupKeepsTheStoredAddress() throws Exception {
        SuperviseReplyActivity a = reply();
        String stored = DataHelper.getStringSF(app, "SP_Address");
        assertNotNull(stored);
        // A null result with a nonzero code is a failed lookup, and it must leave SP_Address as it
        // was.
        a.onRegeocodeSearched(null, 1802);
        assertEquals(stored, DataHelper.getStringSF(app, "SP_Address"));
    }

    @Test
    public void aCameraPhotoWithoutStoredPowerFlagsFillsItsRow() throws Exception {
        SuperviseReplyActivity a = reply();
        // This runs after reply(), because signIn has just stored the flags; the camera pick must
        // still fill row 0.
        noPower();
        pickInto(a, 0, R.id.pick_camera, photo("shot.png"));
        tap(a, R.id.supervise_recycler, 0, R.id.supervise_item_media_2);
        assertEquals("shot.png", opened());

        SuperviseRevokeActivity again = revoke();
        // revoke() signs in again and so stores the flags anew, which is why they are removed a
        // second time.
        noPower();
        pickInto(again, 1, R.id.pick_camera, photo("again.png"));
        tap(again, R.id.supervise_recycler, 1, R.id.supervise_item_media_2);
        assertEquals("again.png", opened());
    }

    private SuperviseRevokeActivity revoke() throws Exception {
        signIn(1, 0);
        // The entity mirrors plan 102: the plan's content, the stored reply text as replayContent,
        // and the plan's pictures as fileList.
        JsonObject plan = plan(102);
        JsonObject reply = plan.getAsJsonObject("reply");
        JsonObject entity = new JsonObject();
        entity.add("supId", plan.get("supId"));
        entity.add("content", plan.get("content"));
        entity.add("replayContent", reply.get("content"));
        JsonArray files = new JsonArray();
        for (JsonElement e : plan.getAsJsonObject("files").getAsJsonArray("pictures")) {
            // deepCopy lets rFileUrl be added without altering the object read from the server
            // state.
            JsonObject f = e.getAsJsonObject().deepCopy();
            for (JsonElement r : reply.getAsJsonArray("files")) {
                // A picture gets rFileUrl only when a reply file has the same fileId; pictures
                // without a match get none.
                if (r.getAsJsonObject().get("fileId").equals(f.get("fileId"))) {
                    f.add("rFileUrl", r.getAsJsonObject().get("fileUrl"));
                }
            }
            files.add(f);
        }
        entity.add("fileList", files);
        return open(ARouter.getInstance().build("/PAGE/supervise/revoke")
                .withSerializable("superviseInfo", GSON.fromJson(entity, SuperviseRevokeEntity.class)));
    }

    @Test
    public void theEarlierReplyLoadsIsChangedAndSentAgain() throws Exception {
        SuperviseRevokeActivity a = revoke();
        EditText text = a.findViewById(R.id.supervise_content);
        assertEquals("已清运", text.getText().toString());
        // Row 0 has an earlier reply file and shows its delete icon, while row 1 has none.
        assertEquals(View.VISIBLE, cell(a.findViewById(R.id.supervise_recycler), 0, R.id.del_iv).getVisibility());
        assertEquals(View.GONE, cell(a.findViewById(R.id.supervise_recycler), 1, R.id.del_iv).getVisibility());

        pickInto(a, 1, photo("again.png"));
        text.setText("已清运并冲洗");
        click(a, R.id.supervise_reply);
        waitUntil("the reply is sent again", a::isFinishing);
        assertEquals("已清运并冲洗", plan(102).getAsJsonObject("reply").get("content").getAsString());
        // The new picture in row 1 is stored as 512 with type 1, next to the kept 511.
        assertEquals("511:1 512:1 ", replyFiles(102));
    }

    @Test
    public void changingOnlyTheTextKeepsTheEarlierFile() throws Exception {
        SuperviseRevokeActivity a = revoke();
        ((EditText) a.findViewById(R.id.supervise_content)).setText("已清运，明日复查");
        click(a, R.id.supervise_reply);
        waitUntil("the reply is sent again", a::isFinishing);
        assertEquals("511:1 ", replyFiles(102));
        JsonObject kept = plan(102).getAsJsonObject("reply").getAsJsonArray("files").get(0).getAsJsonObject();
        // The kept file still has the key it was stored under.
        assertEquals("supervise/102/r1.png", kept.get("fileKey").getAsString());
    }
}
