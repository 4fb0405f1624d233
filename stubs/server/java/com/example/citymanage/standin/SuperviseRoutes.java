/*
 * Stand-in server routes of the supervision screens (new, edit, reply, revoke, search): plans,
 * their replies, points and types live in state "supervise" (seed supervise.json); receivers are
 * named from the notice part's "contacts", uploads go with its OSS token.
 */
package com.example.citymanage.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class SuperviseRoutes {
    private SuperviseRoutes() {
    }

    static void register(StandInServer s) {
        s.api("api/biz/supervise/point-submit-new", req -> submit(s, req, 0));
        s.api("api/biz/supervise/spot-submit", req -> submit(s, req, 1));
        s.api("api/biz/supervise/replay", req -> {
            JsonObject plan = plan(s, Long.parseLong(req.param("superviseId", "0")));
            require(req, "content", "回复内容必填");
            JsonObject reply = new JsonObject();
            reply.addProperty("content", req.param("content"));
            reply.add("files", files(s, req.json.getAsJsonObject().getAsJsonArray("files")));
            plan.add("reply", reply);
            return null;
        });
        s.api("api/biz/supervise/list-search", req -> {
            String keyword = req.param("keyword", "");
            JsonArray plans = new JsonArray();
            for (JsonElement e : sup(s).getAsJsonArray("plans")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("title").getAsString().contains(keyword) || p.get("content").getAsString().contains(keyword)) {
                    plans.add(hit(p.get("supId").getAsLong(), p.get("title").getAsString()));
                }
            }
            JsonObject result = new JsonObject();
            result.add("supList", plans);
            result.add("pointList", named(sup(s).getAsJsonArray("points"), keyword));
            result.add("typeList", named(sup(s).getAsJsonArray("types"), keyword));
            return result;
        });
    }

    private static JsonObject sup(StandInServer s) {
        return s.state().getAsJsonObject("supervise");
    }

    private static JsonObject plan(StandInServer s, long supId) {
        for (JsonElement e : sup(s).getAsJsonArray("plans")) {
            if (e.getAsJsonObject().get("supId").getAsLong() == supId) {
                return e.getAsJsonObject();
            }
        }
        throw new StandInServer.Fail(500, "督办不存在");
    }

    private static void require(StandInServer.Req req, String name, String msg) {
        if (req.param(name, "").trim().isEmpty() || req.param(name).equals("[]")) {
            throw new StandInServer.Fail(500, msg);
        }
    }

    /**
     * Stores a plan (supType 0 at a point, 1 at a named spot); with oldSupId it replaces that one.
     */
    private static Object submit(StandInServer s, StandInServer.Req req, int type) {
        require(req, "recipients", "请选择联系人");
        require(req, "time", "请选择发生时间");
        require(req, "content", "内容必填");
        require(req, type == 0 ? "pointId" : "pointName", type == 0 ? "请选择点位" : "请输入点位名称");
        if (type == 0) {
            require(req, "subId", "请选择指标");
        }
        JsonObject body = req.json.getAsJsonObject();
        JsonArray plans = sup(s).getAsJsonArray("plans");
        if (body.has("oldSupId")) {
            plans.remove(plan(s, body.get("oldSupId").getAsLong()));
        }
        long supId = sup(s).get("nextId").getAsLong();
        sup(s).addProperty("nextId", supId + 1);
        JsonObject plan = new JsonObject();
        plan.addProperty("supId", supId);
        plan.addProperty("supType", type);
        plan.addProperty("title", req.param("title", ""));
        plan.addProperty("content", req.param("content"));
        plan.addProperty("occurTime", req.param("time"));
        JsonArray pictures = new JsonArray();
        JsonArray videos = new JsonArray();
        for (JsonElement f : files(s, body.getAsJsonArray("files"))) {
            (f.getAsJsonObject().get("fileType").getAsInt() == 2 ? videos : pictures).add(f);
        }
        JsonObject files = new JsonObject();
        files.add("pictures", pictures);
        files.add("videos", videos);
        plan.add("files", files);
        JsonArray receivers = new JsonArray();
        for (JsonElement id : body.getAsJsonArray("recipients")) {
            JsonObject receiver = new JsonObject();
            receiver.addProperty("receiverId", id.getAsLong());
            JsonObject contact = NoticeRoutes.contact(s, id.getAsLong());
            if (contact != null) {
                receiver.add("receiverName", contact.get("name"));
                receiver.add("receiverGender", contact.get("gender"));
                receiver.add("portrait", contact.get("portrait"));
            }
            receivers.add(receiver);
        }
        plan.add("receivers", receivers);
        for (String key : new String[]{"pointId", "pointName", "pointAddr", "dutyPerson", "dutyPhone", "typeId",
                "occurredName", "occurredAddr"}) {
            plan.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
        }
        plan.add("addrLat", body.get("occurredLat"));
        plan.add("addrLon", body.get("occurredLon"));
        JsonArray subs = new JsonArray();
        for (String id : req.param("subId", "").split(",")) {
            if (!id.isEmpty()) {
                JsonObject sub = new JsonObject();
                sub.addProperty("subId", Long.parseLong(id));
                subs.add(sub);
            }
        }
        plan.add("subList", subs);
        plans.add(plan);
        return null;
    }

    /**
     * The sent files as the detail shows them: the uploaded key under the file host.
     */
    private static JsonArray files(StandInServer s, JsonArray sent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject f = e.getAsJsonObject();
            JsonObject m = new JsonObject();
            long id = sup(s).get("nextId").getAsLong();
            sup(s).addProperty("nextId", id + 1);
            m.addProperty("fileId", f.has("fileId") && f.get("fileId").getAsLong() > 0 ? f.get("fileId").getAsLong() : id);
            m.add("fileType", f.get("type"));
            m.addProperty("fileUrl", sup(s).get("fileHost").getAsString() + f.get("key").getAsString());
            m.add("fileKey", f.get("key"));
            m.add("fileName", f.get("name"));
            out.add(m);
        }
        return out;
    }

    private static JsonArray named(JsonArray all, String keyword) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("name").getAsString().contains(keyword)) {
                out.add(hit(o.get("id").getAsLong(), o.get("name").getAsString()));
            }
        }
        return out;
    }

    private static JsonObject hit(long id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }
}
