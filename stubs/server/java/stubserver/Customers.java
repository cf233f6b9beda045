// Part of the stand-in backend: customer sources (客源管理), kept in the "page" of "GET /bapp/api/v4/subscribes/disposed"
// in data/customers.json; the list is filtered as the app asks, and adding, editing, assigning and follow-ups are kept.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * A customer is kept as CustomerListBean reads it, with assignOperId beside assignOperName. subscribeType 0 is a public
 * customer, 1 a private one (assigned to a butler); status 0 未跟进 … 6 已签约. A follow-up's operAction sets the status
 * (7 跟进中 → 1, 1 已去电 → 2 … 5 已签约 → 6); assigning records action 0, releasing action 6, each under the user asking.
 */
final class Customers {
    private static final String BASE = "/bapp/api/v4/subscribes/disposed";
    private static final String[] FILTERS = {"sourceType", "subSource", "subscribeType", "assignOperId", "status"};
    /** What adding or editing may set; the rest is the server's. */
    private static final String[] EDITABLE = {"subName", "subPhone", "sourceType", "subSource", "subTime", "apartmentLayoutId",
            "apartmentLayoutName", "rooms", "subRentMin", "subRentMax", "subTenancy", "subInTime", "subInNum", "workAddress",
            "description"};

    private Customers() {
    }

    static void register(StubServer s) {
        s.on("GET " + BASE, (req, vars) -> StubServer.ok(StubServer.page(list(s, req), req)));
        s.on("GET " + BASE + "/{id}", (req, vars) -> {
            JsonObject c = find(s, vars.get("id"));
            return c == null ? null : StubServer.ok(c);
        });
        s.on("POST " + BASE, (req, vars) -> {
            JsonObject body = req.json();
            int id = 0;
            for (JsonElement e : customers(s)) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", id + 1);
            c.add("villageId", body.get("villageId"));
            c.addProperty("villageName", villageName(s, Auth.str(body, "villageId")));
            copy(body, c);
            c.addProperty("subscribeType", 0);
            c.addProperty("status", 0);
            c.addProperty("createTime", Repair.now());
            c.add("processList", new JsonArray());
            customers(s).add(c);
            return StubServer.ok(c);
        });
        s.on("PUT " + BASE + "/{id}", (req, vars) -> {
            JsonObject c = find(s, vars.get("id"));
            if (c == null) {
                return StubServer.error(404, "客源不存在");
            }
            copy(req.json(), c);
            return StubServer.ok(c);
        });
        s.on("PUT " + BASE + "/{id}/assign", (req, vars) -> {
            JsonObject c = find(s, vars.get("id"));
            if (c == null) {
                return StubServer.error(404, "客源不存在");
            }
            JsonObject body = req.json();
            boolean assign = body.has("assignOperId") && !body.get("assignOperId").isJsonNull();
            c.addProperty("subscribeType", assign ? 1 : 0);
            c.add("assignOperId", assign ? body.get("assignOperId") : JsonNull.INSTANCE);
            c.add("assignOperName", assign ? body.get("assignOperName") : JsonNull.INSTANCE);
            process(s, req, c, assign ? 0 : 6, assign ? Auth.str(body, "assignOperName") : "");
            return StubServer.ok(c);
        });
        s.on("POST " + BASE + "/{id}/processes", (req, vars) -> {
            JsonObject c = find(s, vars.get("id"));
            if (c == null) {
                return StubServer.error(404, "客源不存在");
            }
            JsonObject body = req.json();
            int action = body.get("operAction").getAsInt();
            c.addProperty("status", action == 7 ? 1 : action + 1);
            process(s, req, c, action, Auth.str(body, "subProContent"));
            return StubServer.ok(JsonNull.INSTANCE);
        });
    }

    static JsonArray customers(StubServer s) {
        return s.spec("GET " + BASE).getAsJsonArray("page");
    }

    /** The customers of the shops asked for that pass every filter sent; the registration time lies in beginTime…endTime. */
    private static JsonArray list(StubServer s, StubServer.Recorded req) {
        JsonArray kept = new JsonArray();
        String villages = req.query.get("villageIds");
        String begin = req.query.getOrDefault("beginTime", "");
        String end = req.query.getOrDefault("endTime", "");
        for (JsonElement e : customers(s)) {
            JsonObject c = e.getAsJsonObject();
            boolean pass = villages == null || Arrays.asList(villages.split(",")).contains(Auth.str(c, "villageId"));
            for (String f : FILTERS) {
                String wanted = req.query.get(f);
                pass &= wanted == null || wanted.equals(Auth.str(c, f));
            }
            String created = Auth.str(c, "createTime");
            pass &= (begin.isEmpty() || created.compareTo(begin) >= 0) && (end.isEmpty() || created.compareTo(end) <= 0);
            if (pass) {
                kept.add(c);
            }
        }
        return kept;
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (String f : EDITABLE) {
            if (from.has(f)) {
                to.add(f, from.get(f));
            }
        }
    }

    private static void process(StubServer s, StubServer.Recorded req, JsonObject c, int action, String content) {
        JsonObject p = new JsonObject();
        p.addProperty("operAction", action);
        p.addProperty("operName", Auth.name(s, req));
        p.addProperty("subProContent", content);
        p.addProperty("subProTime", Repair.now());
        c.getAsJsonArray("processList").add(p);
    }

    private static JsonObject find(StubServer s, String id) {
        for (JsonElement e : customers(s)) {
            if (Auth.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String villageName(StubServer s, String villageId) {
        for (JsonElement v : s.spec("GET /bapp/api/v4/options/village").getAsJsonArray("data")) {
            if (Auth.str(v.getAsJsonObject(), "id").equals(villageId)) {
                return Auth.str(v.getAsJsonObject(), "villageName");
            }
        }
        return "";
    }
}
