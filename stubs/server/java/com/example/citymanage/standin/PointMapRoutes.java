package com.example.citymanage.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The stand-in server's point map routes, from state "mapAreas" (areId, areName), "mapPoints"
 * (the points, each in an area) and "mapStates" (the filter's options). A point's state follows
 * its score: 0 not done, 1 pass (100), 2 basic pass (90 and up), 3 fail.
 */
final class PointMapRoutes {
    private PointMapRoutes() {
    }

    static void register(StandInServer s) {
        s.api("api/map/panoramic", req -> {
            JsonObject info = new JsonObject();
            info.add("allInfo", allInfo(points(s, null)));
            JsonArray areas = new JsonArray();
            JsonObject all = new JsonObject();
            all.addProperty("areId", "");
            all.addProperty("areName", "全部");
            areas.add(all);
            areas.addAll(s.state().getAsJsonArray("mapAreas"));
            info.add("selectAre", areas);
            info.add("ranking", ranking(points(s, null), p -> areaName(s, p.get("areId").getAsString())));
            return info;
        });
        s.api("api/map/panoramic-info", req -> {
            JsonObject info = new JsonObject();
            info.add("allInfo", allInfo(points(s, req.param("areaId"))));
            return info;
        });
        s.api("api/map/panoramic-type", req -> ranking(points(s, req.param("areaId")), p -> p.get("pointType").getAsString()));
        s.api("api/map/point-status", req -> {
            JsonObject filter = new JsonObject();
            filter.add("select", s.state().getAsJsonArray("mapStates"));
            JsonArray answer = new JsonArray();
            answer.add(filter);
            return answer;
        });
        // 500 m around the given position, in the named area (any other name: all), of the state
        s.api("api/circle/find-points", req -> {
            String areaId = null;
            for (JsonElement a : s.state().getAsJsonArray("mapAreas")) {
                if (a.getAsJsonObject().get("areName").getAsString().equals(req.param("areaName"))) {
                    areaId = a.getAsJsonObject().get("areId").getAsString();
                }
            }
            double lat = Double.parseDouble(req.param("lat"));
            double lng = Double.parseDouble(req.param("lng"));
            int state = req.intParam("state", -1);
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject p : points(s, areaId)) {
                if (distance(lat, lng, p.get("addrLat").getAsDouble(), p.get("addrLon").getAsDouble()) <= 500
                        && (state < 0 || state(p) == state)) {
                    near.add(p);
                }
            }
            return near;
        });
    }

    /** The points of an area ("-1", empty or null: all). */
    private static List<JsonObject> points(StandInServer s, String areaId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : s.state().getAsJsonArray("mapPoints")) {
            if (areaId == null || areaId.isEmpty() || areaId.equals("-1") || p.getAsJsonObject().get("areId").getAsString().equals(areaId)) {
                list.add(p.getAsJsonObject());
            }
        }
        return list;
    }

    private static int state(JsonObject point) {
        double score = point.get("pointScore").getAsDouble();
        return score == 0 ? 0 : score == 100 ? 1 : score >= 90 ? 2 : 3;
    }

    private static JsonObject allInfo(List<JsonObject> points) {
        int[] counts = new int[4];
        for (JsonObject p : points) {
            counts[state(p)]++;
        }
        JsonObject all = new JsonObject();
        all.addProperty("total", points.size());
        all.addProperty("pass", counts[1]);
        all.addProperty("jbpass", counts[2]);
        all.addProperty("nopass", counts[3]);
        all.addProperty("notdo", counts[0]);
        return all;
    }

    /** Groups by name, best average score first. */
    private static JsonArray ranking(List<JsonObject> points, Function<JsonObject, String> name) {
        Map<String, double[]> groups = new LinkedHashMap<>();
        for (JsonObject p : points) {
            double[] g = groups.computeIfAbsent(name.apply(p), k -> new double[2]);
            g[0] += p.get("pointScore").getAsDouble();
            g[1]++;
        }
        List<Map.Entry<String, double[]>> sorted = new ArrayList<>(groups.entrySet());
        sorted.sort((a, b) -> Double.compare(b.getValue()[0] / b.getValue()[1], a.getValue()[0] / a.getValue()[1]));
        JsonArray ranks = new JsonArray();
        for (Map.Entry<String, double[]> e : sorted) {
            JsonObject row = new JsonObject();
            row.addProperty("areaName", e.getKey());
            ranks.add(row);
        }
        return ranks;
    }

    private static String areaName(StandInServer s, String areaId) {
        for (JsonElement a : s.state().getAsJsonArray("mapAreas")) {
            if (a.getAsJsonObject().get("areId").getAsString().equals(areaId)) {
                return a.getAsJsonObject().get("areName").getAsString();
            }
        }
        return areaId;
    }

    /** Metres along the great circle. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }
}
