package com.example.citymanage.evaluation;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.TaskEntity;

import org.robolectric.shadows.ShadowDialog;

/** What the evaluation tests share: a task of the seed and the answer to an alert. */
public final class Fixtures {
    private Fixtures() {
    }

    public static TaskEntity task(int evalId, int pointId, int pointTypeId) {
        TaskEntity t = new TaskEntity();
        t.setEvalId(evalId);
        t.setPointId(pointId);
        t.setPointTypeId(pointTypeId);
        t.setDistrict(" 西湖区 ");
        t.setPointType("农贸市场");
        t.setPointName("文三路菜场");
        t.setPointAddr("文三路 1 号");
        return t;
    }

    /** Answers the AlertDialog on screen, which must show this message. */
    public static void answer(String msg, boolean positive) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(msg, ((TextView) dialog.findViewById(R.id.alert_msg)).getText().toString());
        dialog.findViewById(positive ? R.id.alert_positive : R.id.alert_negative).performClick();
    }

}
