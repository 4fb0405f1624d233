package com.example.citymanage.evaluation;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.TaskEntity;

import org.robolectric.shadows.ShadowDialog;

/** What the evaluation tests share: a task of the seed, list cells, and the answer to an alert. */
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

    public static View row(RecyclerView rv, int row) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.getChildAt(row);
    }

    public static View cell(RecyclerView rv, int row, int id) {
        return row(rv, row).findViewById(id);
    }

    /** Answers the AlertDialog on screen, which must show this message. */
    public static void answer(String msg, boolean positive) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(msg, ((TextView) dialog.findViewById(R.id.alert_msg)).getText().toString());
        dialog.findViewById(positive ? R.id.alert_positive : R.id.alert_negative).performClick();
    }

}
