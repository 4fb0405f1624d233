/*
 * Checks the supervision edit screen. A plan read back from the server state as plan(101) is
 * parsed into SuperviseDetailEntity and passed with supId 101 through the edit route. The first
 * test checks the loaded fields and media counts, confirms receivers, changes the content and adds
 * a photo, then resends. It then expects plan 101 gone and the new plan to keep the loaded file
 * keys. The second test checks that a failed reverse-geocode callback leaves the stored address in
 * place.
 */
package com.example.citymanage.supervise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.ContactPerson;
import com.example.citymanage.app.data.entity.SuperviseDetailEntity;
import com.example.citymanage.module.supervise.SuperviseEditActivity;
import com.example.citymanage.standin.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.DataHelper;
import com.luck.picture.lib.config.SelectorProviders;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Editing a supervision: its fields and media load, change, and go again with the old id. */
public class SuperviseEditTest extends SuperviseTest {
    /**
     * Set by each test when it opens the screen.
     */
    private SuperviseEditActivity a;

    @Test
    public void aPlanLoadsIsChangedAndResentWithItsOldId() throws Exception {
        // The same arguments the new-supervision tests pass as the send-camera flag 1 and the save
        // flag 0.
        signIn(1, 0);
        SuperviseDetailEntity detail = GSON.fromJson(plan(101), SuperviseDetailEntity.class);
        a = open(ARouter.getInstance().build("/PAGE/supervise/edit").withSerializable("superviseInfo", detail).withLong("supId", 101));
        assertFalse(a.isFinishing());
        assertEquals("农贸市场东门占道经营，请及时处理", text(a, R.id.et_content));
        assertEquals("2024年05月06日 09:30", text(a, R.id.occur_time));
        assertEquals("农贸市场", text(a, R.id.point_name));
        assertEquals("13800000001", text(a, R.id.point_phone));
        assertEquals("占道经营", text(a, R.id.tv_zb));
        assertEquals("农贸市场东门", text(a, R.id.tv_fsd));
        // Both counts come from the loaded plan: two pictures and one video.
        assertEquals(2, rows(a, R.id.tp_rv));
        assertEquals(1, rows(a, R.id.sp_rv));

        // the receivers are confirmed again before a resend
        click(a, R.id.supervise_send);
        // Loaded receivers do not count, so the first send stops with 请选择联系人 until contacts come
        // back.
        assertEquals("请选择联系人", toast());
        ArrayList<ContactPerson> contacts = GSON.fromJson("[{id:12,name:'王芳'}]", new TypeToken<ArrayList<ContactPerson>>() { }.getType());
        // This screen takes the contact list under request code 101. The new-supervision screen
        // uses 100.
        shadowOf(a).callOnActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("selectList", contacts));
        ((EditText) a.findViewById(R.id.et_content)).setText("东门占道经营，限今日整改");
        nextPicker();
        click(a, R.id.add_tp_ll);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pick_album));
        picked(photo("edit.png"));
        // one video is there, so the album offers two more
        nextPicker();
        click(a, R.id.add_sp_ll);
        // The cap is the three-video limit minus the one video already loaded, 3 - 1 = 2.
        assertEquals(2, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);

        click(a, R.id.supervise_send);
        waitUntil("the plan is resent", a::isFinishing);
        // The resend removes plan 101 from the server state instead of keeping both.
        assertNull("the old plan is replaced", plan(101));
        JsonObject plan = plan(0);
        assertEquals("东门占道经营，限今日整改", plan.get("content").getAsString());
        assertEquals("王芳", plan.getAsJsonArray("receivers").get(0).getAsJsonObject().get("receiverName").getAsString());
        JsonArray pictures = plan.getAsJsonObject("files").getAsJsonArray("pictures");
        // Two loaded pictures plus the one picked from the album give three.
        assertEquals(3, pictures.size());
        // The second picture still carries the key it was loaded with, so loaded media are sent
        // back by their existing key.
        assertEquals("supervise/101/p1.png", pictures.get(1).getAsJsonObject().get("fileKey").getAsString());
        JsonObject video = plan.getAsJsonObject("files").getAsJsonArray("videos").get(0).getAsJsonObject();
        assertEquals("supervise/101/v1.mp4", video.get("fileKey").getAsString());
        assertEquals("东门.mp4", video.get("fileName").getAsString());
        boolean tokenForThisPlan = false;
        for (StandInServer.Req req : server.log()) {
            // The or-assignment keeps the flag true once any request in the log matches: the file
            // token path asked with id 101.
            tokenForThisPlan |= req.path.equals("api/api/file/live/token") && "101".equals(req.param("id"));
        }
        assertEquals(true, tokenForThisPlan);
    }

    @Test
    public void aFailedAddressLookupKeepsTheStoredAddress() throws Exception {
        signIn(1, 0);
        a = open(ARouter.getInstance().build("/PAGE/supervise/edit")
                .withSerializable("superviseInfo", GSON.fromJson(plan(101), SuperviseDetailEntity.class)).withLong("supId", 101));
        // the photo button locates and stores the address
        click(a, R.id.add_tp_ll);
        String stored = DataHelper.getStringSF(app, "SP_Address");
        assertNotNull(stored);
        // Calls the callback directly with no result and a non-zero code. The stored text must
        // stay exactly as it was.
        a.onRegeocodeSearched(null, 1802);
        assertEquals(stored, DataHelper.getStringSF(app, "SP_Address"));
    }
}
