/*
 * Checks the supervision search page. A search types the text, fires the keyboard's search action,
 * and waits for either the empty view or the point section to show; shown() then reduces each
 * section to one number. The wait takes the point section as the sign of results, so it needs that
 * section to appear whenever anything is found.
 */
package com.example.citymanage.supervise;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.AppTest;
import com.example.citymanage.R;
import com.example.citymanage.module.supervise.SuperviseSearch1Activity;

import org.junit.Test;

/** Supervision search: text search, three sections with their "more", the empty view. */
public class SuperviseSearchTest extends AppTest {
    /**
     * search sets this field and shown reads it, so a test must call search first.
     */
    private SuperviseSearch1Activity a;

    private void search(String text) throws Exception {
        a = open(ARouter.getInstance().build("/PAGE/supervise/search"));
        EditText edit = a.findViewById(R.id.search_edit);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the answer", () -> a.findViewById(R.id.search_null).getVisibility() == View.VISIBLE
                || a.findViewById(R.id.result_point_layout).getVisibility() == View.VISIBLE);
    }

    /**
     * A section that is gone gives -1; otherwise the result is items times ten plus one when its
     * more view shows. Three points with more give 31, and one plan without more gives 10.
     */
    private int shown(int section, int recycler, int more) {
        RecyclerView list = a.findViewById(recycler);
        return a.findViewById(section).getVisibility() == View.GONE ? -1
                : list.getAdapter().getItemCount() * 10 + (a.findViewById(more).getVisibility() == View.VISIBLE ? 1 : 0);
    }

    @Test
    public void resultsComeInThreeSectionsEachWithItsMore() throws Exception {
        search("市场");
        // one plan, four points of which three show with "more", one type
        assertEquals(10, shown(R.id.result_supervice_layout, R.id.result_supervice_recycler, R.id.result_supervice_more));
        assertEquals(31, shown(R.id.result_point_layout, R.id.result_point_recycler, R.id.result_point_more));
        assertEquals(10, shown(R.id.result_type_layout, R.id.result_type_recycler, R.id.result_type_more));
        // With results present, the empty view must stay hidden.
        assertEquals(View.GONE, a.findViewById(R.id.search_null).getVisibility());
    }

    @Test
    public void nothingFoundShowsTheEmptyView() throws Exception {
        search("不存在的点位");
        assertEquals(-1, shown(R.id.result_supervice_layout, R.id.result_supervice_recycler, R.id.result_supervice_more));
        assertEquals(-1, shown(R.id.result_point_layout, R.id.result_point_recycler, R.id.result_point_more));
        assertEquals(-1, shown(R.id.result_type_layout, R.id.result_type_recycler, R.id.result_type_more));
    }
}
