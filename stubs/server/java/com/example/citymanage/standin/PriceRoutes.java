/*
 * Stand-in server routes of the price system (the cj/ paths of Api.java and the OSS token its
 * uploads ask for): tasks grouped by day, their criteria, the photos and prices saved per
 * criterion, reference photos and check-point notices, read from and written to the state seeded
 * from price.json.
 */
package com.example.citymanage.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class PriceRoutes {
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private PriceRoutes() {
    }

    static void register(StandInServer s) {
        s.api("cj/cjEvaluation/findTaskLists", req -> {
            List<JsonObject> tasks = page(filter(s, "priceTasks", "date", req, true), req);
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (JsonObject t : tasks) {
                String date = t.get("date").getAsString();
                if (day == null || !day.get("date").getAsString().equals(date)) {
                    day = new JsonObject();
                    day.addProperty("date", date);
                    day.addProperty("weekDay", WEEK[LocalDate.parse(date).getDayOfWeek().getValue() - 1]);
                    day.add("data", new JsonArray());
                    days.add(day);
                }
                day.getAsJsonArray("data").add(t);
            }
            return days;
        });
        s.api("cj/cjEvaluation/findTotal", req -> {
            int all = 0;
            int finished = 0;
            for (JsonObject t : filter(s, "priceTasks", "date", req, false)) {
                all++;
                finished += t.get("status").getAsInt() == 2 ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("all", all);
            o.addProperty("unfinished", all - finished);
            o.addProperty("finished", finished);
            return o;
        });
        s.api("cj/cjCriterion/findCriterionLists", req -> {
            JsonObject task = byId(s, "priceTasks", "id", req.intParam("evalId", 0));
            String name = req.param("criterionName", "");
            JsonArray list = new JsonArray();
            for (JsonElement id : task.getAsJsonArray("criterionIds")) {
                JsonObject c = byId(s, "priceCriteria", "criterionId", id.getAsInt());
                if (c.get("criterionName").getAsString().contains(name)) {
                    JsonObject d = c.deepCopy();
                    d.addProperty("id", task.get("id").getAsInt());
                    d.addProperty("status", complete(file(s, task.get("id").getAsInt(), id.getAsInt())) ? 1 : 0);
                    list.add(d);
                }
            }
            return list;
        });
        s.api("cj/cjEvaluationFile/findById", req -> {
            int criterionId = req.intParam("criterionId", 0);
            JsonObject file = file(s, req.intParam("id", 0), criterionId);
            JsonObject o = file == null ? new JsonObject() : file.deepCopy();
            o.add("unit", byId(s, "priceCriteria", "criterionId", criterionId).get("unit"));
            return o;
        });
        s.api("cj/cjEvaluationFile/saveList", req -> {
            int evalId = req.intParam("evalId", 0);
            JsonObject task = byId(s, "priceTasks", "id", evalId);
            for (JsonElement e : req.json.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject file = fileOrNew(s, evalId, item.get("criterionId").getAsInt());
                for (String key : Arrays.asList("fileUrl1", "fileUrl2", "criterionPrice")) {
                    if (item.has(key) && !item.get(key).isJsonNull()) {
                        file.add(key, item.get(key));
                    }
                }
            }
            boolean done = true;
            for (JsonElement id : task.getAsJsonArray("criterionIds")) {
                done &= complete(file(s, evalId, id.getAsInt()));
            }
            task.addProperty("status", done ? 2 : 0);
            return null;
        });
        s.api("cj/cjEvaluationFile/save", req -> {
            if (req.param("lat") == null || req.param("lng") == null) {
                throw new StandInServer.Fail(500, "缺少定位信息");
            }
            JsonObject file = fileOrNew(s, req.intParam("evalId", 0), req.intParam("criterionId", 0));
            file.addProperty("fileUrl", req.param("fileUrl"));
            file.addProperty("lat", req.param("lat"));
            file.addProperty("lng", req.param("lng"));
            return null;
        });
        s.api("cj/cjEvaluationFile/findByEvalId", req -> {
            JsonObject file = file(s, req.intParam("evalId", 0), -1);
            JsonArray urls = new JsonArray();
            if (file != null && !file.get("fileUrl").getAsString().isEmpty()) {
                for (String url : file.get("fileUrl").getAsString().split(",")) {
                    urls.add(url);
                }
            }
            return urls;
        });
        s.api("api/file/portrait/token", req -> s.ossToken("price/"));
        s.api("cj/cjPoint/getNoticeLists", req -> page(filter(s, "priceNotices", "createTime", req, true), req));
        s.api("cj/cjPoint/getNoticeListsCount", req -> {
            int unsigned = 0;
            for (JsonObject n : filter(s, "priceNotices", "createTime", req, false)) {
                unsigned += n.get("status").getAsInt() == 0 ? 1 : 0;
            }
            return unsigned;
        });
        s.api("cj/cjPoint/checkNotice", req -> sign(s, req.param("id", "")));
        s.api("cj/cjPoint/checkNoticeAll", req -> sign(s, req.param("ids", "")));
    }

    /** The rows of a list that match pointName, the date range (both ends) and, if asked, status; newest first. */
    private static List<JsonObject> filter(StandInServer s, String list, String dateKey, StandInServer.Req req, boolean byStatus) {
        String name = req.param("pointName", "");
        String start = req.param("startTime");
        String end = req.param("endTime");
        String status = req.param("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.state().getAsJsonArray(list)) {
            JsonObject row = e.getAsJsonObject();
            String date = row.get(dateKey).getAsString();
            if (row.get("pointName").getAsString().contains(name)
                    && (start == null || end == null || date.compareTo(start) >= 0 && date.compareTo(end) <= 0)
                    && (!byStatus || status == null || row.get("status").getAsInt() == (int) Double.parseDouble(status))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get(dateKey).getAsString()).reversed());
        return rows;
    }

    private static List<JsonObject> page(List<JsonObject> rows, StandInServer.Req req) {
        int size = req.intParam("pageSize", 10);
        int from = Math.min(rows.size(), (req.intParam("current", 1) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JsonObject byId(StandInServer s, String list, String key, int id) {
        for (JsonElement e : s.state().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new StandInServer.Fail(500, "数据不存在");
    }

    private static JsonObject file(StandInServer s, int evalId, int criterionId) {
        for (JsonElement e : s.state().getAsJsonArray("priceFiles")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("evalId").getAsInt() == evalId && f.get("criterionId").getAsInt() == criterionId) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject fileOrNew(StandInServer s, int evalId, int criterionId) {
        JsonObject file = file(s, evalId, criterionId);
        if (file == null) {
            file = new JsonObject();
            file.addProperty("evalId", evalId);
            file.addProperty("criterionId", criterionId);
            s.state().getAsJsonArray("priceFiles").add(file);
        }
        return file;
    }

    /** A criterion is done once its single photo and its price are saved. */
    private static boolean complete(JsonObject file) {
        return file != null && has(file, "fileUrl1") && has(file, "criterionPrice");
    }

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().isEmpty();
    }

    private static Object sign(StandInServer s, String ids) {
        if (ids.isEmpty()) {
            throw new StandInServer.Fail(500, "请选择通知");
        }
        for (String id : ids.split(",")) {
            byId(s, "priceNotices", "id", Integer.parseInt(id)).addProperty("status", 1);
        }
        return null;
    }
}
