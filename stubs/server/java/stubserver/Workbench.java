// Part of the stand-in backend: the workbench and its to-do lists (data in stubs/server/data/workbench.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * What the workbench's data needs beyond plain answers (its contract lists and counts are PersonContract's, the
 * pending bills Bills'):
 * <ul>
 * <li>records read by id: a data key "RECORDS /path/{id}" holds {"idField": name, "records": [...]}, answered for
 * GET /path/{id} (the end-rent and renewal applications);</li>
 * <li>writes that screens read back: rejecting an end-rent or renewal application marks it rejected with its reason,
 * cleaning a room takes it off the dirty list and lowers the workbench's clean count.</li>
 * </ul>
 */
final class Workbench {
    private static final String API = "/bapp/api/v4";
    private static final String DIRTY = "GET " + API + "/repair/apartment/list";
    private static final List<String> BY_ID = Arrays.asList(API + "/contract/apply/out/{id}",
            API + "/contract/apply/relet/{id}");

    private Workbench() {
    }

    static void register(StubServer s) {
        for (String path : BY_ID) {
            s.on("GET " + path, (req, vars) -> {
                JsonObject record = find(s, path, vars.get("id"));
                return record == null ? null : StubServer.ok(record);
            });
        }
        s.on("POST " + API + "/contract/apply/out/{id}/reject", (req, vars) ->
                reject(s, API + "/contract/apply/out/{id}", vars.get("id"), req));
        s.on("PUT " + API + "/contract/apply/relet/{id}/reject", (req, vars) ->
                reject(s, API + "/contract/apply/relet/{id}", vars.get("id"), req));
        s.on("POST " + API + "/repair/apartment/clean", (req, vars) -> {
            JsonObject spec = s.spec(DIRTY);
            String apartId = Auth.str(req.json(), "apartId");
            JsonArray rooms = spec == null ? new JsonArray() : spec.getAsJsonArray("page");
            for (int i = 0; i < rooms.size(); i++) {
                if (Auth.str(rooms.get(i).getAsJsonObject(), "id").equals(apartId)) {
                    rooms.remove(i);
                    return null; // recorded and answered as a write
                }
            }
            return StubServer.error(400, "房间不在待清洁列表中");
        });
        s.on("GET " + API + "/overview/transaction", (req, vars) -> {
            JsonObject spec = s.spec("GET " + API + "/overview/transaction");
            JsonObject dirty = s.spec(DIRTY);
            if (spec != null && spec.has("data") && dirty != null) {
                spec.getAsJsonObject("data").addProperty("cleanNum", dirty.getAsJsonArray("page").size());
            }
            return null;
        });
    }

    private static JsonObject find(StubServer s, String path, String id) {
        JsonObject spec = s.spec("RECORDS " + path);
        if (spec == null) {
            return null;
        }
        String field = spec.get("idField").getAsString();
        for (JsonElement e : spec.getAsJsonArray("records")) {
            if (Auth.str(e.getAsJsonObject(), field).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static StubServer.Answer reject(StubServer s, String path, String id, StubServer.Recorded req) {
        JsonObject record = find(s, path, id);
        if (record == null) {
            return StubServer.error(404, "申请不存在");
        }
        if (record.has("applyStatus") && record.get("applyStatus").getAsInt() == 2) {
            return StubServer.error(400, "该申请已驳回");
        }
        record.addProperty("applyStatus", 2);
        record.addProperty("rejectReason", Auth.str(req.json(), "reason"));
        record.addProperty("operatorName", "Wang Fang");
        return null; // recorded and answered as a write
    }
}
