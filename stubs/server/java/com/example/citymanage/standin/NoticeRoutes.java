package com.example.citymanage.standin;

import com.google.gson.JsonArray;

/**
 * The stand-in server's notice routes: the contacts to pick recipients from, the OSS upload
 * credentials, and the notices sent (state "notices", each as its JSON body less the token).
 */
final class NoticeRoutes {
    private NoticeRoutes() {
    }

    static void register(StandInServer s) {
        s.api("api/user/contact/list", req -> s.state().getAsJsonArray("contacts"));
    }
}
