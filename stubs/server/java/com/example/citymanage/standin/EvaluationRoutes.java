/*
 * Stand-in routes of the evaluation part (gather data, GJ question clear, GJ signature), answered
 * from the state seeded by evaluation.json.
 */
package com.example.citymanage.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class EvaluationRoutes {
    private EvaluationRoutes() {
    }

    static void register(StandInServer s) {
        // 标准参照: the criterion groups of a point type
        s.api("api/biz/criterion/refer/item-all", req -> {
            JsonObject data = new JsonObject();
            data.add("refItem", new JsonArray());
            for (JsonElement e : s.state().getAsJsonArray("criteria")) {
                if (e.getAsJsonObject().get("pointTypeId").getAsString().equals(req.param("pointTypeId"))) {
                    data.add("refItem", e.getAsJsonObject().get("refItem"));
                }
            }
            return data;
        });
        // 点位状态: status 2 with the place where the evaluation was finished
        s.api("api/biz/eval/status", req -> {
            JsonObject task = find(s.state().getAsJsonArray("evalTasks"), req, "evalId", "pointId");
            if (req.param("status") == null || req.param("evlLat") == null || req.param("evlLag") == null) {
                throw new StandInServer.Fail(500, "参数不完整");
            }
            task.addProperty("status", req.intParam("status", 0));
            task.addProperty("evlLat", Double.parseDouble(req.param("evlLat")));
            task.addProperty("evlLag", Double.parseDouble(req.param("evlLag")));
            return null;
        });
        // 清除暂存表: the stored answers and remark of one question
        s.api("api/evaluation/clearTask", req -> {
            JsonObject question = find(s.state().getAsJsonArray("gjQuestions"), req, "evalId", "questionId");
            question.addProperty("answers", "");
            question.addProperty("remark", "");
            return null;
        });
        // evaluation files are uploaded under evaluation/
        s.api("api/evaluation/getToken", req -> s.ossToken("evaluation/"));
        // 签收提交: the uploaded signature urls of an evaluation
        s.api("api/evaluation/sign-submit", req -> {
            JsonObject eval = find(s.state().getAsJsonArray("gjEvals"), req, "evalId");
            JsonArray signs = new JsonArray();
            for (String name : new String[]{"sign1", "sign2"}) {
                if (req.param(name) == null || req.param(name).isEmpty()) {
                    throw new StandInServer.Fail(500, "签名不完整");
                }
                signs.add(req.param(name));
            }
            eval.add("signs", signs);
            return null;
        });
    }

    /** The record whose keys equal the request's parameters, or a failed envelope. */
    private static JsonObject find(JsonArray list, StandInServer.Req req, String... keys) {
        for (JsonElement e : list) {
            boolean all = true;
            for (String key : keys) {
                all &= e.getAsJsonObject().get(key).getAsString().equals(asLong(req.param(key)));
            }
            if (all) {
                return e.getAsJsonObject();
            }
        }
        throw new StandInServer.Fail(500, "记录不存在");
    }

    private static String asLong(String v) {
        return v == null ? null : String.valueOf((long) Double.parseDouble(v));
    }
}
