/*
 * Drives the notice-creation screen and the addressee list through their views under Robolectric
 * and checks what reaches the server's state. The tests cover a full send with recipients, the
 * urgent type, a time, one image and one attachment; the validation toasts in their order; the
 * caps on images, videos and attachments; and the recipient preview. Each create test first stores
 * a PowerEntity with a chosen notice_camera flag and then routes to the screen by its ARouter
 * path. Helpers find popup rows by their label, write small files to external storage and wrap
 * them as LocalMedia, which is handed straight to the screen's onResult.
 */
package com.example.citymanage.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.AppTest;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.ContactPerson;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.event.TimeEvent;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.app.utils.popup.BasePopupFromTop;
import com.example.citymanage.module.notice.AddresseeListActivity;
import com.example.citymanage.module.notice.CreateNoticeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Notice: create (recipients, type, time, files, send) and the addressee list. */
public class NoticeTest extends AppTest {

    /**
     * The permission entity is stored before routing so the screen can read it when it is created.
     * Most tests pass 1; the cap test passes 0 and then expects a camera-only picker fragment
     * after a tap on the image tile.
     */
    private CreateNoticeActivity openCreate(int noticeCamera) throws Exception {
        PowerEntity power = new PowerEntity();
        power.setNotice_camera(noticeCamera);
        SPUtils.putObject(app, power);
        return open(ARouter.getInstance().build("/PAGE/notice/create"));
    }

    /**
     * Opens the type popup, read from the private mPopup field, and clicks each visible row whose
     * label equals name. If no row matches, nothing is clicked and nothing fails here, so a wrong
     * label shows up only in a later assertion. idle() lets the posted UI work run before
     * returning.
     */
    private static void chooseType(CreateNoticeActivity a, String name) throws Exception {
        click(a, R.id.type_ll);
        RecyclerView list = ((BasePopupFromTop) field(a, "mPopup")).findViewById(R.id.popup_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.popup_item_name)).getText().toString())) {
                row.performClick();
            }
        }
        idle();
    }

    /**
     * Creates the folder if needed and writes "content of " plus the name, so every file is
     * non-empty; a file of the same name is overwritten.
     */
    private static File file(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("content of " + name).getBytes());
        }
        return file;
    }

    /**
     * Each name is the MIME type with its slash replaced by the index and a dot, e.g. image/png
     * with i = 0 gives image0.png, so the count files stay distinct. All of them are written to
     * the external storage root.
     */
    private static ArrayList<LocalMedia> media(String mime, int count) throws IOException {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(LocalMedia.generateLocalMedia(file(Environment.getExternalStorageDirectory(), mime.replace("/", i + ".")).getPath(), mime));
        }
        return list;
    }

    /**
     * Reads the names from the adapter data of the recipient strip rather than from its child
     * views, so the result does not depend on which rows are laid out.
     */
    private static List<String> preview(CreateNoticeActivity a) {
        List<String> names = new ArrayList<>();
        for (Object p : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.notice_sjr_rv)).getAdapter()).getData()) {
            names.add(((ContactPerson) p).getName());
        }
        return names;
    }

    @Test
    public void createUploadsTheFilesAndSendsTheNotice() throws Exception {
        CreateNoticeActivity a = openCreate(1);
        click(a, R.id.contact_ll);
        // Picker rows 0 and 2. The server later records recipients [11,13], so these are the ids
        // behind those rows.
        pickRows(a, 0, 2);
        // The urgent label is stored on the server as type "2".
        chooseType(a, "紧急");
        ((EditText) a.findViewById(R.id.notice_title_et)).setText("停水通知");
        ((EditText) a.findViewById(R.id.notice_content_et)).setText(" 明天 停水 ");
        click(a, R.id.notice_layout_time);
        // Confirms the dialog found under the "time-pick" tag without moving its wheels, so its
        // default becomes the timing. The shown text is captured next and compared with the
        // server's timing field.
        click(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("time-pick")).requireView().findViewById(R.id.tv_sure));
        String time = ((TextView) a.findViewById(R.id.notice_time_tv)).getText().toString();
        // One PNG goes straight into the picker callback and becomes the first file entry, type 1.
        a.onResult(media("image/png", 1));
        // The PDF sits in the public Downloads folder so the attachment picker lists it as row 0.
        // It becomes the second file entry, type 3.
        file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "plan.pdf");
        click(a, R.id.add_fj_ll);
        pickRows(a, 0);

        click(a, R.id.create_notice_tv);
        // Sending runs asynchronously, and the activity finishing marks its end.
        waitUntil("the notice is sent", a::isFinishing);

        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        JsonObject notice = server.state().getAsJsonArray("notices").get(0).getAsJsonObject();
        assertEquals("停水通知", notice.get("title").getAsString());
        // The content was typed as " 明天 停水 " but is stored as "明天停水", so the inner space is
        // removed as well as the outer ones.
        assertEquals("明天停水", notice.get("content").getAsString());
        assertEquals("2", notice.get("type").getAsString());
        assertEquals(time, notice.get("timing").getAsString());
        // The recipients are compared as JSON text, so both their order and their number type
        // matter.
        assertEquals("[11,13]", notice.get("recipients").toString());
        JsonArray files = notice.getAsJsonArray("files");
        assertEquals(2, files.size());
        assertEquals(1, files.get(0).getAsJsonObject().get("type").getAsInt());
        assertEquals("plan.pdf", files.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals(3, files.get(1).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void addresseeListRemovesAndAddsPeopleAndReturnsThem() throws Exception {
        ArrayList<ContactPerson> given = new ArrayList<>();
        given.add(new ContactPerson("张伟", 1, 11, null));
        given.add(new ContactPerson("王芳", 0, 12, null));
        AddresseeListActivity a = open(ARouter.getInstance().build("/PAGE/notice/person_list").withSerializable("list", given));
        RecyclerView list = a.findViewById(R.id.recycler);
        // Deletes the first row, 张伟, so only 王芳 is left before the picker opens.
        list.getChildAt(0).findViewById(R.id.del_iv).performClick();
        click(a, R.id.add_person_tv);
        pickRows(a, 1, 2);
        // The back arrow hands the edited list back with RESULT_OK and finishes the screen, rather
        // than discarding the edits.
        click(a, R.id.toolbar_left);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<String> names = new ArrayList<>();
        for (ContactPerson p : (List<ContactPerson>) shadowOf(a).getResultIntent().getSerializableExtra("selectList")) {
            names.add(p.getName());
        }
        // The kept person comes first and is followed by the newly picked one, two names in all.
        assertEquals("[王芳, 李娜]", names.toString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachMissingFieldStopsTheSendWithItsToast() throws Exception {
        // Each tap on send follows one more filled field and expects the next toast. The checks
        // therefore run in the order recipients, type, title, time, content, and each stops at the
        // first gap.
        CreateNoticeActivity a = openCreate(1);
        click(a, R.id.create_notice_tv);
        assertEquals("请选收件人", ShadowToast.getTextOfLatestToast());
        click(a, R.id.contact_ll);
        pickRows(a, 0);
        click(a, R.id.create_notice_tv);
        assertEquals("请选类型", ShadowToast.getTextOfLatestToast());
        chooseType(a, "普通");
        click(a, R.id.create_notice_tv);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.notice_title_et)).setText("通知");
        click(a, R.id.create_notice_tv);
        assertEquals("请选择定时", ShadowToast.getTextOfLatestToast());
        // The time is set by posting a TimeEvent on the EventBus under the "TAG_time_tag" tag,
        // with no dialog involved.
        EventBus.getDefault().post(new TimeEvent("2025-03-01 08:00:00"), "TAG_time_tag");
        idle();
        click(a, R.id.create_notice_tv);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts reached the server.
        assertEquals(0, server.state().getAsJsonArray("notices").size());
    }

    @Test
    public void imagesVideosAndAttachmentsStopAtNineThreeAndThree() throws Exception {
        grantPermissions();
        CreateNoticeActivity a = openCreate(0);
        // Eight images are already attached. With notice_camera 0, the next tap on the image tile
        // opens only the camera fragment.
        a.onResult(media("image/png", 8));
        tapPicker(a.findViewById(R.id.add_tp_ll));
        assertNotNull("camera only", a.getSupportFragmentManager().findFragmentByTag("PictureOnlyCameraFragment"));
        // The ninth image reaches the limit, so the next tap shows the nine-image toast instead of
        // a picker.
        a.onResult(media("image/png", 1));
        click(a, R.id.add_tp_ll);
        assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
        // Three videos reach the video limit in the same way.
        a.onResult(media("video/mp4", 3));
        click(a, R.id.add_sp_ll);
        assertEquals("最多只能选择3个视频", ShadowToast.getTextOfLatestToast());
        // Three documents are written to Downloads so the attachment picker can offer rows 0, 1
        // and 2.
        for (int i = 0; i < 3; i++) {
            file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), i + ".doc");
        }
        click(a, R.id.add_fj_ll);
        pickRows(a, 0, 1, 2);
        click(a, R.id.add_fj_ll);
        assertEquals("最多只能选择3个附件", ShadowToast.getTextOfLatestToast());
        // Nine image rows and three attachment rows show that the refused taps added nothing.
        assertEquals(9, rows(a, R.id.notice_tp_rv));
        assertEquals(3, rows(a, R.id.notice_fj_rv));
    }

    @Test
    public void recipientsPreviewTheFirstThreeAndTheLast() throws Exception {
        CreateNoticeActivity a = openCreate(1);
        click(a, R.id.contact_ll);
        // Six people are picked. The preview shows the first three and the last one, 杨静, and the
        // count label shows all six.
        pickRows(a, 0, 1, 2, 3, 4, 5);
        assertEquals("[张伟, 王芳, 李娜, 杨静]", preview(a).toString());
        assertEquals("共6人", ((TextView) a.findViewById(R.id.notice_num_tv)).getText().toString());

        click(a, R.id.contact_ll);
        // A second tap on the contact row starts the addressee list for a result, with all six
        // people under "list". Replying with the first four under "selectList" stands for that
        // screen's return.
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        List<ContactPerson> all = (List<ContactPerson>) edit.intent.getSerializableExtra("list");
        assertEquals(6, all.size());
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK,
                new android.content.Intent().putExtra("selectList", (Serializable) new ArrayList<>(all.subList(0, 4))));
        // With only four people the preview is all four, 刘洋 being the fourth.
        assertEquals("[张伟, 王芳, 李娜, 刘洋]", preview(a).toString());
        assertEquals("共4人", ((TextView) a.findViewById(R.id.notice_num_tv)).getText().toString());
    }
}
