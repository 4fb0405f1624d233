package com.example.citymanage.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.AppTest;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.TaskEntity;
import com.example.citymanage.module.evaluation.GatherDataPreActivity;

import org.junit.Test;

public class GatherDataPreTest extends AppTest {
    static TaskEntity task(int evalId, int pointId, int pointTypeId) {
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

    static String text(RecyclerView rv, int row, int id) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsGroupsAndIndicatorsReadOnly() throws Exception {
        ARouter.getInstance().build("/PAGE/evaluation/gather_data_pre").withSerializable("taskEntity", task(12, 120, 3)).navigation();
        GatherDataPreActivity pre = openStarted();
        RecyclerView left = pre.findViewById(R.id.left_Rv);
        RecyclerView right = pre.findViewById(R.id.right_Rv);
        waitUntil("the criteria", () -> left.getAdapter().getItemCount() == 3);

        assertEquals("环境卫生", text(left, 0, R.id.tv_name));
        assertEquals(2, right.getAdapter().getItemCount());
        assertEquals("垃圾桶摆放整齐", text(right, 1, R.id.tv_name));
        assertEquals("0/1", text(right, 1, R.id.tv_count));
        assertEquals(android.view.View.GONE, right.getChildAt(0).findViewById(R.id.select_tv).getVisibility());

        left.getChildAt(1).performClick();
        assertEquals(1, right.getAdapter().getItemCount());
        assertEquals("公示牌完好", text(right, 0, R.id.tv_name));

        pre.findViewById(R.id.toolbar_left).performClick();
        assertTrue(pre.isFinishing());
    }
}
