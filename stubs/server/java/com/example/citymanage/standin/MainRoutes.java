/*
 * Stand-in routes of the home screen, my info, password and the message centre (seed main.json):
 * the home answer is put together from the state, its unread count counts the unread bell
 * messages, reading a bell list marks its messages read, a saved portrait must have been uploaded
 * to the file store, and the password change checks the old password.
 */
package com.example.citymanage.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MainRoutes {
    private MainRoutes() {
    }

    static void register(StandInServer s) {
        s.api("api/biz/new_home", req -> {
            JsonObject main = main(s);
            JsonObject home = new JsonObject();
            home.add("city", main.get("city"));
            home.add("modules", main.get("modules"));
            home.addProperty("remindNum", unread(main));
            home.add("banner", main.get("banner"));
            home.add("trace", main.get("trace"));
            return home;
        });
        s.api("api/user/new_power", req -> main(s).get("power"));
        s.api("api/user/personal/info", req -> user(s));
        s.api("api/biz/translate", req -> {
            for (JsonElement e : main(s).getAsJsonArray("notices")) {
                JsonObject notice = e.getAsJsonObject();
                if (notice.get("type").getAsInt() == req.intParam("type", -1)) {
                    return notice;
                }
            }
            JsonObject none = new JsonObject();
            none.addProperty("showNumber", 0);
            return none;
        });
        s.api("api/prompt/getPrompt", req -> {
            JsonObject prompt = new JsonObject();
            prompt.add("content", main(s).get("prompt"));
            return prompt;
        });
        s.api("api/evaluation/gotoEval", req -> {
            JsonObject decide = new JsonObject();
            decide.add("type", main(s).get("evalType"));
            return decide;
        });
        s.api("api/user/cancel", req -> {
            user(s);
            main(s).addProperty("cancelled", true);
            return null;
        });
        s.api("api/user/portrait", req -> {
            String key = req.param("portrait", "");
            String url = "uploads.example/" + key;
            if (s.file(url) == null) {
                throw new StandInServer.Fail(500, "头像文件不存在");
            }
            user(s).addProperty("portrait", "http://" + url);
            return null;
        });
        s.api("api/user/pwd/reset/updatepwd-new", req -> {
            if (!main(s).get("password").getAsString().equals(req.param("oldPassword"))) {
                throw new StandInServer.Fail(500, "原密码错误");
            }
            main(s).addProperty("password", req.param("newPassword", ""));
            return null;
        });
        s.api("api/biz/notice-bell", req -> read(s, "notice"));
        s.api("api/biz/supervise-bell", req -> read(s, "supervise"));
    }

    private static JsonObject main(StandInServer s) {
        return s.state().getAsJsonObject("main");
    }

    private static JsonObject user(StandInServer s) {
        if (main(s).get("cancelled").getAsBoolean()) {
            throw new StandInServer.Fail(401, "账号已注销");
        }
        return main(s).getAsJsonObject("user");
    }

    private static int unread(JsonObject main) {
        int n = 0;
        for (String list : new String[]{"notice", "supervise"}) {
            for (JsonElement e : main.getAsJsonObject("messages").getAsJsonArray(list)) {
                n += e.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
            }
        }
        return n;
    }

    private static JsonArray read(StandInServer s, String list) {
        JsonArray messages = main(s).getAsJsonObject("messages").getAsJsonArray(list);
        JsonArray answer = messages.deepCopy();
        for (JsonElement e : messages) {
            e.getAsJsonObject().addProperty("read", true);
        }
        return answer;
    }
}
