package com.example.citymanage.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.citymanage.main.HomeScreenTest;
import com.example.citymanage.module.main.MainActivity;
import com.example.citymanage.R;
import com.example.citymanage.module.message.MessageNoticeActivity;

import org.junit.Test;

/** The message centre: two tabs, each a bell list from the server. */
public class MessageNoticeTest extends HomeScreenTest {

    private MessageNoticeActivity open() throws Exception {
        MainActivity home = home();
        click(home, R.id.toolbar_right);
        return openStarted();
    }

    private static RecyclerView page(MessageNoticeActivity activity, int index) {
        return (RecyclerView) activity.<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewPager).getChildAt(index);
    }

    private static String firstTitle(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(0).findViewById(R.id.message_title)).getText().toString();
    }

    @Test
    public void bothTabsListTheirMessagesAndBackCloses() throws Exception {
        MessageNoticeActivity activity = open();
        waitUntil("both lists", () -> page(activity, 0).getAdapter().getItemCount() == 2
                && page(activity, 1).getAdapter().getItemCount() == 1);
        assertEquals("城市管理例会", firstTitle(page(activity, 0)));
        assertEquals("督查任务待回复", firstTitle(page(activity, 1)));

        activity.findViewById(R.id.toolbar_left).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsSwitchThePageAndMarkTheSelectedTitle() throws Exception {
        MessageNoticeActivity activity = open();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewPager);
        TextView left = activity.findViewById(R.id.left_title_tv);
        TextView right = activity.findViewById(R.id.right_title_tv);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Color.parseColor("#2C7BE5"), left.getCurrentTextColor());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.right_line_v).getVisibility());

        activity.findViewById(R.id.right_ll).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.parseColor("#2C7BE5"), right.getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), left.getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_line_v).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.left_line_v).getVisibility());

        activity.findViewById(R.id.left_ll).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.left_line_v).getVisibility());
    }
}
