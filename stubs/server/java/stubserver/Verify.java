// Part of the stand-in backend: approvals (审核). The audit records are the seed data of "GET /bapp/api/v4/audit"
// in data/verify.json; the lists, the pending counts and the detail are read from them, and a review or a
// withdrawal changes the record's status and records who did it and when, so a passed request leaves the pending list
// and the counts drop.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records: {id, status (0 pending, 1 passed, 2 rejected, 3 withdrawn), moduleType, moduleName, createTime, level,
 * content (the module's content bean), flows}. verifyList/applyList filter them by status and moduleType and page
 * them, applyList keeping the logged-in user's own (the operator of the first flow, the application); verifyOption (PUT)
 * takes {status, content} and appends a flow of the logged-in user at the time of the act.
 */
final class Verify {
    private static final String AUDIT = "/bapp/api/v4/audit";

    private Verify() {
    }

    static void register(StubServer s) {
        s.on("GET " + AUDIT + "/count", (req, vars) -> StubServer.ok(count(s)));
        s.on("GET " + AUDIT, (req, vars) -> list(s, req, null));
        s.on("GET " + AUDIT + "/apply", (req, vars) -> list(s, req, Auth.name(s, req)));
        s.on("GET " + AUDIT + "/{id}", (req, vars) -> {
            JsonObject r = find(s, vars.get("id"));
            return r == null ? StubServer.error(404, "审核记录不存在") : StubServer.ok(r);
        });
        s.on("PUT " + AUDIT + "/{id}", (req, vars) -> {
            JsonObject r = find(s, vars.get("id"));
            if (r == null) {
                return StubServer.error(404, "审核记录不存在");
            }
            if (r.get("status").getAsInt() != 0) {
                return StubServer.error(400, "该审核已处理");
            }
            JsonObject body = req.json();
            int status = body.get("status").getAsInt();
            r.addProperty("status", status);
            JsonObject flow = new JsonObject();
            flow.addProperty("status", status);
            flow.addProperty("operatorName", Auth.name(s, req));
            flow.addProperty("level", r.has("level") ? r.get("level").getAsInt() : 1);
            flow.add("content", body.get("content"));
            flow.addProperty("createTime", Repair.now());
            if (!r.has("flows") || !r.get("flows").isJsonArray()) {
                r.add("flows", new JsonArray());
            }
            r.getAsJsonArray("flows").add(flow);
            return StubServer.ok(new JsonObject());
        });
    }

    /** The pending requests (status 0): their number and their number per module. */
    static JsonObject count(StubServer s) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        int total = 0;
        for (JsonElement e : records(s)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("status").getAsInt() == 0) {
                counts.merge(r.get("moduleType").getAsInt(), 1, Integer::sum);
                total++;
            }
        }
        JsonArray modules = new JsonArray();
        for (Map.Entry<Integer, Integer> c : counts.entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("moduleType", c.getKey());
            m.addProperty("examineCount", c.getValue());
            modules.add(m);
        }
        JsonObject data = new JsonObject();
        data.addProperty("auditCount", total);
        data.add("moduleCounts", modules);
        return data;
    }

    /** The seeded records; the server's copy, so changes last for that server. */
    private static JsonArray records(StubServer s) {
        JsonObject spec = s.spec("GET " + AUDIT);
        return spec == null ? new JsonArray() : spec.getAsJsonArray("page");
    }

    private static JsonObject find(StubServer s, String id) {
        for (JsonElement e : records(s)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The records of that status and module, only the applicant's when one is given. */
    private static StubServer.Answer list(StubServer s, StubServer.Recorded req, String applicant) {
        int status = Integer.parseInt(req.query.getOrDefault("status", "0"));
        int module = Integer.parseInt(req.query.getOrDefault("moduleType", "0"));
        JsonArray all = new JsonArray();
        for (JsonElement e : records(s)) {
            JsonObject r = e.getAsJsonObject();
            // Refund drafts (-2) are listed with the pending applications' module like any other status.
            if (r.get("status").getAsInt() == status && r.get("moduleType").getAsInt() == module && (applicant == null
                    || applicant.equals(Auth.str(r.getAsJsonArray("flows").get(0).getAsJsonObject(), "operatorName")))) {
                all.add(r);
            }
        }
        return StubServer.ok(StubServer.page(all, req));
    }
}
