/*
 * Base for the price-system tests. Before each test it stores a token and a power object with both
 * watermark flags set, grants permissions and enables the GPS provider on the shadow
 * LocationManager. Subclasses then open the task detail or upload screen through its ARouter
 * route, passing an entity parsed from a small JSON text, and read list rows through the inherited
 * RecyclerView row helper.
 */
package com.example.citymanage.pricesystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.AppTest;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.data.entity.PriceTaskDetailEntity;
import com.example.citymanage.app.data.entity.PriceTaskEntity;
import com.example.citymanage.app.utils.SPUtils;
import com.google.gson.Gson;
import com.jess.arms.utils.DataHelper;

import org.junit.Before;

/** What the price-system tests share: a signed-in user with watermark rights, and the screens' rows. */
public abstract class PriceTest extends AppTest {
    @Before
    public void signIn() throws Exception {
        // The value only has to be present under the SP_Token key of the DataHelper preferences.
        DataHelper.setStringSF(app, "SP_Token", "tk");
        // Only the two watermark fields appear in the JSON, so every other PowerEntity field is
        // left as Gson builds it.
        SPUtils.putObject(app, new Gson().fromJson("{\"address_watermark\":1,\"field_watermark\":1}", PowerEntity.class));
        grantPermissions();
        // Without this, the shadow LocationManager would report GPS as off to the screens that
        // locate the user.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The name is spliced straight into the JSON text, so it must not contain a double quote or a
     * backslash.
     */
    protected <T extends Activity> T openDetail(int id, String name) throws Exception {
        return open(ARouter.getInstance().build("/PAGE/pricesystem/task/detail")
                .withObject("KEY_OBJECT", new Gson().fromJson("{\"id\":" + id + ",\"pointName\":\"" + name + "\"}", PriceTaskEntity.PriceTask.class)));
    }

    /** The upload screen as the task detail opens it for one criterion. */
    protected <T extends Activity> T openUpload(int evalId, int criterionId) throws Exception {
        // evalId goes in twice, as the evalId string extra and as the detail's id. The task name
        // is built from it, so 7 gives "任务7".
        return open(ARouter.getInstance().build("/PAGE/pricesystem/task/upload")
                .withString("evalId", String.valueOf(evalId))
                .withString("taskName", "任务" + evalId)
                .withObject("KEY_OBJECT", new Gson().fromJson("{\"id\":" + evalId + ",\"criterionId\":" + criterionId + "}", PriceTaskDetailEntity.PriceTaskDetail.class)));
    }

    protected static View row(Activity a, int id, int position) {
        // Casts the found view and delegates to the inherited row(RecyclerView, int). A view that
        // is not a RecyclerView fails with ClassCastException.
        return row((RecyclerView) a.findViewById(id), position);
    }

    protected static String rowText(Activity a, int id, int position, int textId) {
        // textId must name a TextView inside that row, or the cast fails.
        return ((TextView) row(a, id, position).findViewById(textId)).getText().toString();
    }
}
