/*
 * Drives the read-only gathering preview for the fixture task (eval 12, point 120, type 3). The
 * left list of groups picks which indicators the right list shows. The reference link opens
 * ReferenceActivity without its toolbar, and the toolbar's left button closes the page.
 */
package com.example.citymanage.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.AppTest;
import com.example.citymanage.R;
import com.example.citymanage.module.evaluation.GatherDataPreActivity;
import com.example.citymanage.module.evaluation.ReferenceActivity;

import org.junit.Test;

public class GatherDataPreTest extends AppTest {
    static String text(RecyclerView rv, int row, int id) {
        return ((TextView) cell(rv, row, id)).getText().toString();
    }

    @Test
    public void showsGroupsAndIndicatorsReadOnly() throws Exception {
        GatherDataPreActivity pre = open(ARouter.getInstance().build("/PAGE/evaluation/gather_data_pre").withSerializable("taskEntity", Fixtures.task(12, 120, 3)));
        RecyclerView left = pre.findViewById(R.id.left_Rv);
        RecyclerView right = pre.findViewById(R.id.right_Rv);
        // Checks start once the left list holds its three groups.
        waitUntil("the criteria", () -> left.getAdapter().getItemCount() == 3);

        assertEquals("环境卫生", text(left, 0, R.id.tv_name));
        assertEquals(2, right.getAdapter().getItemCount());
        assertEquals("垃圾桶摆放整齐", text(right, 1, R.id.tv_name));
        assertEquals("0/1", text(right, 1, R.id.tv_count));
        // The first indicator row hides select_tv, so this page offers no photo picking.
        assertEquals(android.view.View.GONE, right.getChildAt(0).findViewById(R.id.select_tv).getVisibility());

        // Picking the second group replaces the right list: two indicators become one.
        row(left, 1).performClick();
        assertEquals(1, right.getAdapter().getItemCount());
        assertEquals("公示牌完好", text(right, 0, R.id.tv_name));

        click(pre, R.id.reference_tv);
        Intent reference = shadowOf(app).getNextStartedActivity();
        assertEquals(ReferenceActivity.class.getName(), reference.getComponent().getClassName());
        // The default of true means only an extra explicitly set to false passes.
        assertFalse(reference.getBooleanExtra("toolbar", true));

        click(pre, R.id.toolbar_left);
        assertTrue(pre.isFinishing());
    }
}
