/*
 * Opens the message centre from the home toolbar and checks its two tabs. Each ViewPager page is a
 * RecyclerView filled from the server. The left and right tab headers switch the page and which
 * title is coloured and underlined.
 */
package com.example.citymanage.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.citymanage.R;
import com.example.citymanage.main.HomeScreenTest;
import com.example.citymanage.module.message.MessageNoticeActivity;

import org.junit.Test;

/** The message centre, from the home screen's bell: two tabs, each a bell list from the server. */
public class MessageNoticeTest extends HomeScreenTest {

    private MessageNoticeActivity open() throws Exception {
        click(home(), R.id.toolbar_right);
        return openStarted();
    }

    /**
     * Treats the pager's child at the given index as that tab's list.
     */
    private static RecyclerView page(MessageNoticeActivity activity, int index) {
        return (RecyclerView) ((ViewPager) activity.findViewById(R.id.viewPager)).getChildAt(index);
    }

    private static String firstTitle(RecyclerView list) {
        return ((TextView) cell(list, 0, R.id.message_title)).getText().toString();
    }

    @Test
    public void bothTabsListTheirMessagesAndBackCloses() throws Exception {
        MessageNoticeActivity activity = open();
        // The server lists two notices and one supervision message, so the wait ends only when
        // both tabs have loaded.
        waitUntil("both lists", () -> page(activity, 0).getAdapter().getItemCount() == 2
                && page(activity, 1).getAdapter().getItemCount() == 1);
        assertEquals("城市管理例会", firstTitle(page(activity, 0)));
        assertEquals("督查任务待回复", firstTitle(page(activity, 1)));
        click(activity, R.id.toolbar_left);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsSwitchThePageAndMarkTheSelectedTitle() throws Exception {
        MessageNoticeActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The expected string reads as page 0, blue left title, grey right title, left underline
        // VISIBLE (0) and right underline INVISIBLE (4).
        assertEquals("0 0xff2c7be5 0xff666666 0 4", tabs(activity, pager));
        click(activity, R.id.right_ll);
        assertEquals("1 0xff666666 0xff2c7be5 4 0", tabs(activity, pager));
        click(activity, R.id.left_ll);
        assertEquals("0 0xff2c7be5 0xff666666 0 4", tabs(activity, pager));
    }

    /** Page; left and right title colours; left and right underline visibility. */
    private static String tabs(MessageNoticeActivity a, ViewPager pager) {
        // Packs the current page, both title colours in hex and both underline visibilities into
        // one string, so one assertion compares a whole tab state.
        return String.format("%d 0x%x 0x%x %d %d", pager.getCurrentItem(),
                ((TextView) a.findViewById(R.id.left_title_tv)).getCurrentTextColor(),
                ((TextView) a.findViewById(R.id.right_title_tv)).getCurrentTextColor(),
                a.findViewById(R.id.left_line_v).getVisibility(), a.findViewById(R.id.right_line_v).getVisibility());
    }
}
