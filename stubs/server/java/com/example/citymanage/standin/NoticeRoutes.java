package com.example.citymanage.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's notice routes: the contacts to pick recipients from, the upload tokens
 * of notice files, and the notices sent (state "notices": each body less the token,
 * with an id; its recipients must be contacts and its files uploaded).
 */
final class NoticeRoutes {
    private NoticeRoutes() {
    }

    static void register(StandInServer s) {
        s.api("api/user/contact/list", req -> s.state().getAsJsonArray("contacts"));
        s.api("api/file/other/token", req -> s.ossToken("notice/other/"));
        s.api("api/file/live/token", req -> s.ossToken("notice/live/"));
        s.api("api/biz/notice/submit", req -> {
            JsonObject notice = req.json.getAsJsonObject().deepCopy();
            notice.remove("token");
            for (JsonElement id : notice.getAsJsonArray("recipients")) {
                if (contact(s, id.getAsLong()) == null) {
                    throw new StandInServer.Fail(500, "收件人不存在");
                }
            }
            for (JsonElement file : notice.getAsJsonArray("files")) {
                if (s.file("uploads.example/" + file.getAsJsonObject().get("key").getAsString()) == null) {
                    throw new StandInServer.Fail(500, "文件未上传");
                }
            }
            notice.addProperty("id", s.state().getAsJsonArray("notices").size() + 1);
            s.state().getAsJsonArray("notices").add(notice);
            return null;
        });
    }

    /** The contact with this id, or null. */
    static JsonObject contact(StandInServer s, long id) {
        for (JsonElement c : s.state().getAsJsonArray("contacts")) {
            if (c.getAsJsonObject().get("id").getAsLong() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }
}
