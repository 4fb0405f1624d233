/*
 * Stand-in server routes of the rectification host (整改): the points to rectify, their
 * indicators, each indicator's photo rows, the upload credentials, the photo change and the
 * submission for review. State: rectPoints, rectCris, rectFiles (seed rectification.json).
 */
package com.example.citymanage.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RectificationRoutes {
    private static final String SCORE = StandInServer.RECTIFY + "/score/api/";

    private RectificationRoutes() {
    }

    static void register(StandInServer s) {
        s.route(SCORE + "point/point-list", req -> {
            String name = req.param("pointName", "");
            JsonArray out = new JsonArray();
            for (JsonElement p : s.state().getAsJsonArray("rectPoints")) {
                if (p.getAsJsonObject().get("subName").getAsString().contains(name)) {
                    out.add(p);
                }
            }
            return out;
        });
        s.route(SCORE + "cri/cri-list", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : s.state().getAsJsonArray("rectCris")) {
                JsonObject o = c.getAsJsonObject();
                if (is(o, "typeId", req.param("typeId")) && is(o, "pointId", req.param("pointId"))) {
                    out.add(o);
                }
            }
            return out;
        });
        s.route(SCORE + "bizfiles/file-list", req -> {
            cri(s, req);
            JsonArray out = new JsonArray();
            for (JsonElement f : s.state().getAsJsonArray("rectFiles")) {
                if (is(f.getAsJsonObject(), "criId", req.param("criId"))) {
                    out.add(f);
                }
            }
            return out;
        });
        s.route(SCORE + "bizfiles/getToken", req -> s.ossToken("rectification/" + cri(s, req).get("id").getAsLong()));
        s.route(SCORE + "bizfiles/file-change", req -> {
            String key = req.param("fileKey", "");
            if (s.file("uploads.example/" + key) == null) {
                throw new StandInServer.Fail(500, "文件未上传");
            }
            for (JsonElement f : s.state().getAsJsonArray("rectFiles")) {
                JsonObject o = f.getAsJsonObject();
                if (is(o, "id", req.param("id"))) {
                    String url = "http://uploads.example/" + key;
                    o.addProperty("rightFileUrl", url);
                    o.addProperty("status", "1");
                    return url;
                }
            }
            throw new StandInServer.Fail(500, "整改文件不存在");
        });
        s.route(SCORE + "bizfiles/submit", req -> {
            JsonObject cri = cri(s, req);
            if (cri.get("status").getAsInt() == 4) {
                throw new StandInServer.Fail(500, "已提交审核");
            }
            cri.addProperty("status", 4);
            return null;
        });
    }

    /** The indicator the request names by criId, typeId and pointId. */
    private static JsonObject cri(StandInServer s, StandInServer.Req req) {
        for (JsonElement c : s.state().getAsJsonArray("rectCris")) {
            JsonObject o = c.getAsJsonObject();
            if (is(o, "id", req.param("criId")) && is(o, "typeId", req.param("typeId")) && is(o, "pointId", req.param("pointId"))) {
                return o;
            }
        }
        throw new StandInServer.Fail(500, "指标不存在");
    }

    private static boolean is(JsonObject o, String field, String value) {
        return value != null && !value.isEmpty() && o.get(field).getAsLong() == (long) Double.parseDouble(value);
    }
}
