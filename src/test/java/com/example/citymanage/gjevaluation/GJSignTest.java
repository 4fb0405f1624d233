/*
 * Drives the signature screen for evaluation 21 through a whole signing. A stroke on the shared
 * pad fills the first slot, and an early submit is refused by toast. The second slot is then
 * selected, drawn, cleared and drawn again, and a final submit uploads both images. The server's
 * shared state is then read to check that the evaluation holds exactly two sign addresses, each
 * naming a file the server stored.
 */
package com.example.citymanage.gjevaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.AppTest;
import com.example.citymanage.R;
import com.example.citymanage.module.gjevaluation.GJSignActivity;
import com.example.citymanage.weight.SignView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GJSignTest extends AppTest {
    private GJSignActivity sign;

    /**
     * Feeds the pad one complete stroke: down at (10,10), moved to (60,40) and lifted there, with
     * event times of 0, 10 and 20 ms.
     */
    private static void draw(SignView pad) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
    }

    @Test
    public void twoSignaturesAreDrawnUploadedAndSubmitted() throws Exception {
        sign = open(ARouter.getInstance().build("/PAGE/gjevaluation/sign").withLong("evalId", 21));
        SignView pad = sign.findViewById(R.id.sign_view);

        draw(pad);
        // Submitting with only the first slot signed is refused by toast, yet the stroke has
        // already been placed into the first slot's image.
        click(sign, R.id.gj_sign_submit);
        assertEquals("请完成两处签名", ShadowToast.getTextOfLatestToast());
        assertNotNull(((ImageView) sign.findViewById(R.id.gj_sign_1)).getDrawable());

        // Selecting the second slot moves the highlight: its stroke frame becomes visible and the
        // first slot's frame is hidden.
        click(sign, R.id.gj_sign_2);
        assertEquals(View.VISIBLE, sign.findViewById(R.id.gj_sign_2_stroke).getVisibility());
        assertEquals(View.INVISIBLE, sign.findViewById(R.id.gj_sign_1_stroke).getVisibility());
        draw(pad);
        // Clearing leaves the pad unsigned, so only the drawing after it counts for the second
        // slot.
        click(sign, R.id.gj_sign_clear);
        assertFalse(pad.isSigned());
        draw(pad);
        click(sign, R.id.gj_sign_submit);

        // The submit finishes asynchronously after the uploads and the server call, and the
        // activity finishing marks its end.
        waitUntil("the submit", sign::isFinishing);
        assertEquals("签名提交成功", ShadowToast.getTextOfLatestToast());
        JsonArray signs = server.state().getAsJsonArray("gjEvals").get(0).getAsJsonObject().getAsJsonArray("signs");
        assertEquals(2, signs.size());
        for (int i = 0; i < 2; i++) {
            String url = signs.get(i).getAsString();
            assertTrue(url, url.startsWith("http://uploads.example/evaluation/"));
            assertNotNull(url, server.file(url.substring("http://".length())));
        }
    }
}
