/*
 * Tests the question detail screen of the GJ evaluation: answer choice, photos, remarks and
 * clearing, kept in the GJQuestion table and on the server. setUp grants permissions and empties
 * the table, and question inserts a row for eval 21, question 211, with two answers. power stores
 * the PowerEntity flags. open starts the screen with the stored row and keeps its photo and answer
 * lists in fields. Photos land in GJFiles/21/ccevaluation/211.
 */
package com.example.citymanage.gjevaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.AppTest;
import com.example.citymanage.R;
import com.example.citymanage.app.dao.DaoManager;
import com.example.citymanage.app.dao.GJQuestionDao;
import com.example.citymanage.app.data.entity.GJQuestion;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.evaluation.Fixtures;
import com.example.citymanage.module.gjevaluation.GJDetailActivity;
import com.google.gson.Gson;
import com.jess.arms.utils.DataHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class GJDetailTest extends AppTest {
    private GJQuestionDao dao;
    private GJDetailActivity detail;
    private RecyclerView photos;
    private RecyclerView answers;

    @Before
    public void setUp() {
        grantPermissions();
        dao = DaoManager.getInstance().getDaoSession().getGJQuestionDao();
        // Each test starts from an empty table, so the rows it loads are its own.
        dao.deleteAll();
    }

    private long question(int type, String remarkList) {
        // Gson's lenient reading accepts the unquoted names and single-quoted strings. remarkList
        // is spliced in as given, for example [] or an array of id and name pairs.
        GJQuestion q = new Gson().fromJson("{evalId:21,questionId:211,questionType:" + type + ",content:'门前三包是否落实',"
                + "standard:'门前无乱堆乱放',remark:'',remarks:'查看门前',answerList:[{answer:'符合',solution:''},{answer:'不符合',solution:''}],"
                + "remarkList:" + remarkList + "}", GJQuestion.class);
        return dao.insert(q);
    }

    private void power(int passPhoto) {
        PowerEntity power = new PowerEntity();
        power.setChina_camera(1);
        power.setChina_watermark(1);
        power.setQr_code_state(1);
        power.setRemarks_required(1);
        // The tests vary only passPhotoState; the other four flags are set to 1 every time.
        power.setPassPhotoState(passPhoto);
        SPUtils.putObject(app, power);
    }

    /** Opens the question as its list would: the stored row with KEY_OBJECT, the evaluation's id. */
    private void open(long id) throws Exception {
        detail = open(ARouter.getInstance().build("/PAGE/gjevaluation/detail").withObject("KEY_OBJECT", dao.load(id)).withLong("evalId", 21));
        photos = detail.findViewById(R.id.gj_detail_recycler);
        answers = detail.findViewById(R.id.rv_answer);
    }

    private void addPhoto() throws Exception {
        // The expected label is computed before the pick. The grid holds the photos plus one add
        // slot, so its item count before adding equals the photo count after: 1 item (the slot
        // alone) gives 照片（1）.
        String count = "照片（" + photos.getAdapter().getItemCount() + "）";
        tapPicker(cell(photos, 0, R.id.pick_from_camera));
        picked(photo("shot.jpg"));
        waitUntil("the kept photo", () -> text(detail, R.id.tv_count).equals(count));
    }

    private File folder() {
        // 21 is the evalId passed on open, and 211 the questionId of the inserted row.
        return new File(detail.getExternalFilesDir("Pictures"), "NewAndroid/GJFiles/21/ccevaluation/211");
    }

    @Test
    public void answersTakesPhotosWritesARemarkKeepsThemAndClears() throws Exception {
        power(0);
        long id = question(0, "[]");
        open(id);
        assertEquals("门前三包是否落实", text(detail, R.id.gj_content));
        assertEquals("门前无乱堆乱放", text(detail, R.id.gj_standard));

        row(answers, 0).performClick();
        row(answers, 1).performClick();
        // Tapping the second answer after the first moves the choice: the stored solutions read
        // "false" and "true".
        assertEquals("false", dao.load(id).getAnswerList().get(0).getSolution());
        assertEquals("true", dao.load(id).getAnswerList().get(1).getSolution());

        assertEquals(View.VISIBLE, cell(photos, 0, R.id.pick_from_gallery).getVisibility());
        addPhoto();
        assertEquals("照片（1）", text(detail, R.id.tv_count));
        assertEquals(1, folder().list().length);
        // The photo sits at position 1, after the add slot at 0, and tapping it opens the
        // picture-selector preview.
        tapPicker(cell(photos, 1, R.id.tp_iv));
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        click(detail, R.id.add_bz);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit)).setText("门前有杂物");
        edit.findViewById(R.id.submit).performClick();
        // Once a remark is saved, the tip label switches from the add prompt to 修改.
        assertEquals("修改", text(detail, R.id.tv_tips));
        click(detail, R.id.toolbar_left);
        assertTrue(detail.isFinishing());

        open(id);
        assertEquals("门前有杂物", text(detail, R.id.tv_remark));
        assertEquals("照片（1）", text(detail, R.id.tv_count));
        // Reopening from the table shows that the remark and photo were kept, and the row is
        // flagged as updated.
        assertTrue(dao.load(id).getUpdate());

        click(detail, R.id.gj_content_clear);
        Fixtures.answer("是否清除测评内容？", true);
        waitUntil("the clear", () -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing empties the answers on the server, then clears locally the photos, their
        // folder, the chosen solution and the remark tip.
        assertEquals("", server.state().getAsJsonArray("gjQuestions").get(0).getAsJsonObject().get("answers").getAsString());
        assertEquals("照片（0）", text(detail, R.id.tv_count));
        assertEquals(0, folder().list().length);
        assertEquals("", dao.load(id).getAnswerList().get(1).getSolution());
        assertEquals("添加备注", text(detail, R.id.tv_tips));
    }

    @Test
    public void deletedPhotosStayDeletedAndPresetRemarksAreJoined() throws Exception {
        power(1);
        long id = question(0, "[{id:'1',name:'有杂物'},{id:'2',name:'无公示'}]");
        open(id);
        tapPicker(cell(photos, 0, R.id.pick_from_camera));
        // Two taps on the camera slot start two location requests. After SP_Address is removed,
        // three more seconds of main-looper time must bring no location result that writes it
        // back.
        cell(photos, 0, R.id.pick_from_camera).performClick(); // a second tap asks for a second fix
        idle();
        DataHelper.removeSF(app, "SP_Address");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull("each location request stops after its fix", DataHelper.getStringSF(app, "SP_Address"));
        addPhoto();
        cell(photos, 1, R.id.del_iv).performClick();
        // Deleting the only photo drops the label to 照片（0）, and the reopen below shows it stayed
        // deleted.
        assertEquals("照片（0）", text(detail, R.id.tv_count));

        row(answers, 0).performClick();
        click(detail, R.id.toolbar_left);
        // With passPhotoState 1, leaving with an answer chosen and no photo is refused with a
        // toast.
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());

        click(detail, R.id.add_bz);
        Dialog remarks = ShadowDialog.getLatestDialog();
        LinearLayout boxes = remarks.findViewById(R.id.remarks_list);
        ((CheckBox) boxes.getChildAt(0)).setChecked(true);
        ((CheckBox) boxes.getChildAt(1)).setChecked(true);
        remarks.findViewById(R.id.remarks_submit).performClick();
        // The checked preset remarks are joined in list order with a full-width semicolon.
        assertEquals("有杂物；无公示", dao.load(id).getRemark());

        open(id);
        assertEquals("照片（0）", text(detail, R.id.tv_count));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_remark).getVisibility());
    }

    @Test
    public void aQuestionTheServerDoesNotKnowIsNotCleared() throws Exception {
        power(0);
        GJQuestion q = dao.load(question(1, "[]"));
        // The server holds no record for questionId 999, so it refuses the clear.
        q.setQuestionId(999);
        dao.update(q);
        open(q.getId());
        assertEquals(2, answers.getAdapter().getItemCount());
        addPhoto();
        click(detail, R.id.gj_content_clear);
        Fixtures.answer("是否清除测评内容？", true);
        waitUntil("the refusal", () -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The refused clear leaves the local photo in place.
        assertEquals("照片（1）", text(detail, R.id.tv_count));
    }

    @Test
    public void aFailedLookupAndALocationOpenAtTheCloseKeepTheStoredAddress() throws Exception {
        power(0);
        ARouter.getInstance().build("/PAGE/gjevaluation/detail").withObject("KEY_OBJECT", dao.load(question(0, "[]"))).withLong("evalId", 21).navigation();
        ActivityController<GJDetailActivity> controller = Robolectric.buildActivity(GJDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        DataHelper.setStringSF(app, "SP_Address", "{id:'文三路 1 号'}");
        // Neither a failed reverse-geocode result nor a location request still open at destroy may
        // change the stored address.
        controller.get().onRegeocodeSearched(null, 1802);
        controller.get().getLocation(); // as the camera button does, right before the user leaves
        controller.destroy();
        idle();
        assertEquals("{id:'文三路 1 号'}", DataHelper.getStringSF(app, "SP_Address"));
    }
}
