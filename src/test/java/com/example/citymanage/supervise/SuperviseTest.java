package com.example.citymanage.supervise;

import android.app.Activity;

import com.example.citymanage.AppTest;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jess.arms.utils.DataHelper;

import org.robolectric.shadows.ShadowToast;

/** What the supervision tests share: a signed-in user, the pickers' answers, the seeded plans. */
abstract class SuperviseTest extends AppTest {
    static final Gson GSON = new Gson();

    /** A signed-in user with these power flags, every permission granted. */
    void signIn(int sendCamera, int save) {
        PowerEntity power = new PowerEntity();
        power.setSupervise_send_camera(sendCamera);
        power.setSupervise_save(save);
        SPUtils.putObject(app, power);
        DataHelper.setStringSF(app, "SP_Token", "token-1");
        grantPermissions();
    }

    /** The power flags gone from the preferences, as when they never came from the server. */
    void noPower() {
        app.getSharedPreferences("sp_objects", 0).edit().remove(PowerEntity.class.getName()).commit();
    }

    static void tap(Activity activity, int recycler, int position, int view) {
        click(cell(activity.findViewById(recycler), position, view));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A plan of the server, the last one for 0. */
    JsonObject plan(long supId) {
        JsonObject found = null;
        for (JsonElement e : server.state().getAsJsonObject("supervise").getAsJsonArray("plans")) {
            found = supId == 0 || e.getAsJsonObject().get("supId").getAsLong() == supId ? e.getAsJsonObject() : found;
        }
        return found;
    }
}
