// Part of the stand-in backend: the workbench, its figures and its to-do lists (data in
// stubs/server/data/workbench.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * What the workbench's data needs beyond plain answers (its contract lists and counts are PersonContract's, the
 * pending bills Bills'):
 * <ul>
 * <li>records read by id: a data key "RECORDS /path/{id}" holds {"idField": name, "records": [...]}, answered for
 * GET /path/{id} (the end-rent and renewal applications), and those still waiting listed for the shop of their
 * contracts (the app's 申请 tab asks for no status);</li>
 * <li>the figures of the shop asked for, counted from the stores: customers waiting for their first follow-up (the
 * 预约 count and the customer cell's mark), pending approvals (the account's: approvals belong to no shop), untreated
 * repairs and rooms to clean; reservations, leases waiting for the move-in, the end-rent to-do (applications still
 * waiting, overdue and ending leases) and renewal applications still waiting; the bills waiting for payment, the
 * overdue ones apart; offline and low-battery devices per type;</li>
 * <li>writes that screens read back: accepting an end-rent or renewal application marks it handled, so it no longer
 * counts as waiting; rejecting one marks it rejected with its reason, the user who rejected it and the time; only a
 * waiting application is accepted or rejected; cleaning a room takes it off the shop's list of rooms to clean.</li>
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
        for (String kind : new String[]{"out", "relet"}) {
            s.on("GET " + API + "/contract/apply/" + kind, (req, vars) ->
                    StubServer.ok(StubServer.page(waiting(s, kind, req.query.get("villageId")), req)));
        }
        // Accepting an application marks it with the status sent (4, handled); the end-rent form posts its fields,
        // the renewal a JSON body.
        s.on("POST " + API + "/contract/apply/out/deal", (req, vars) -> {
            java.util.Map<String, String> form = StubServer.query(req.body);
            return deal(s, "out", form.get("applyId"), form.get("status"));
        });
        s.on("POST " + API + "/contract/apply/relet/deal", (req, vars) ->
                deal(s, "relet", Auth.str(req.json(), "applyId"), Auth.str(req.json(), "status")));
        s.on("POST " + API + "/contract/apply/out/{id}/reject", (req, vars) ->
                reject(s, API + "/contract/apply/out/{id}", vars.get("id"), req));
        s.on("PUT " + API + "/contract/apply/relet/{id}/reject", (req, vars) ->
                reject(s, API + "/contract/apply/relet/{id}", vars.get("id"), req));
        s.on(DIRTY, (req, vars) -> StubServer.ok(StubServer.page(dirty(s, req.query.get("villageId")), req)));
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
            String shop = req.query.get("villageId");
            int repairs = 0;
            for (JsonElement e : Repair.orders(s)) {
                JsonObject o = e.getAsJsonObject();
                repairs += Auth.str(o, "villageId").equals(shop) && Repair.status(o) == 0 ? 1 : 0;
            }
            JsonObject out = new JsonObject();
            out.addProperty("orderNum", waitingCustomers(s, shop));
            out.addProperty("auditNum", Verify.count(s).get("auditCount").getAsInt());
            out.addProperty("repairNum", repairs);
            out.addProperty("cleanNum", dirty(s, shop).size());
            return StubServer.ok(out);
        });
        s.on("GET " + API + "/subscribes/disposed/num", (req, vars) ->
                StubServer.ok(new JsonPrimitive(waitingCustomers(s, req.query.get("villageId")))));
        s.on("GET " + API + "/contract/settlement/count", (req, vars) -> {
            String shop = req.query.get("villageId");
            JsonObject ending = PersonContract.finishCount(s, shop);
            JsonObject out = new JsonObject();
            out.addProperty("subscribeNum", PersonContract.reserveCount(s, shop).get("totalCount").getAsInt());
            out.addProperty("checkInNum", PersonContract.count(s, shop, 1));
            out.addProperty("checkOutNum", ending.get("rentOutStatusCount").getAsInt() + ending.get("overdueCount").getAsInt()
                    + ending.get("tobeExpiredCount").getAsInt());
            out.addProperty("applyRentNum", applications(s, "relet", shop));
            return StubServer.ok(out);
        });
        s.on("GET " + API + "/feeBill/settlement/amount", (req, vars) -> {
            BigDecimal[] amounts = {BigDecimal.ZERO, BigDecimal.ZERO};
            int[] counts = {0, 0};
            for (JsonElement e : Bills.pending(s, req)) {
                JsonObject bill = e.getAsJsonObject();
                int overdue = "1".equals(Auth.str(bill, "overdue")) ? 1 : 0;
                amounts[overdue] = amounts[overdue].add(new BigDecimal(Auth.str(bill, "payAmount")));
                counts[overdue]++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("noPayAmount", PersonContract.money(amounts[0]));
            out.addProperty("noPayCount", counts[0]);
            out.addProperty("overdueAmount", PersonContract.money(amounts[1]));
            out.addProperty("overdueCount", counts[1]);
            return StubServer.ok(out);
        });
        s.on("GET " + API + "/overview/device", (req, vars) ->
                StubServer.ok(Equipment.overview(s, req.query.get("villageId"))));
    }

    /** The applications (end rent "out", renewal "relet") of the shop's contracts still waiting to be handled. */
    static int applications(StubServer s, String kind, String villageId) {
        return waiting(s, kind, villageId).size();
    }

    /** The applications of the shop's contracts still waiting (applyStatus 0). */
    private static JsonArray waiting(StubServer s, String kind, String villageId) {
        JsonObject spec = s.spec("RECORDS " + API + "/contract/apply/" + kind + "/{id}");
        JsonArray mine = new JsonArray();
        for (JsonElement e : spec == null ? new JsonArray() : spec.getAsJsonArray("records")) {
            JsonObject apply = e.getAsJsonObject();
            JsonObject contract = PersonContract.find(s, Auth.str(apply, "contractId"));
            if ("0".equals(Auth.str(apply, "applyStatus")) && contract != null
                    && Auth.str(contract, "villageId").equals(villageId)) {
                mine.add(apply);
            }
        }
        return mine;
    }

    private static StubServer.Answer deal(StubServer s, String kind, String applyId, String status) {
        JsonObject record = find(s, API + "/contract/apply/" + kind + "/{id}", applyId);
        StubServer.Answer refused = refused(record);
        if (refused != null) {
            return refused;
        }
        record.addProperty("applyStatus", Integer.parseInt(status));
        return null; // recorded and answered as a write
    }

    /** Why an application can't be accepted or rejected (missing, or no longer waiting), or null if it can. */
    private static StubServer.Answer refused(JsonObject record) {
        if (record == null) {
            return StubServer.error(404, "申请不存在");
        }
        return "0".equals(Auth.str(record, "applyStatus")) ? null : StubServer.error(400, "该申请已处理");
    }

    /** The shop's customers who wait for their first follow-up (status 0, 未跟进). */
    private static int waitingCustomers(StubServer s, String villageId) {
        int n = 0;
        for (JsonElement e : Customers.customers(s)) {
            JsonObject c = e.getAsJsonObject();
            n += Auth.str(c, "villageId").equals(villageId) && "0".equals(Auth.str(c, "status")) ? 1 : 0;
        }
        return n;
    }

    /** The shop's rooms to clean. */
    private static JsonArray dirty(StubServer s, String villageId) {
        JsonObject spec = s.spec(DIRTY);
        JsonArray mine = new JsonArray();
        for (JsonElement e : spec == null ? new JsonArray() : spec.getAsJsonArray("page")) {
            if (Auth.str(e.getAsJsonObject(), "villageId").equals(villageId)) {
                mine.add(e);
            }
        }
        return mine;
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
        StubServer.Answer refused = refused(record);
        if (refused != null) {
            return refused;
        }
        record.addProperty("applyStatus", 2);
        record.addProperty("rejectReason", Auth.str(req.json(), "reason"));
        record.addProperty("operatorName", Auth.name(s, req));
        record.addProperty("updateTime", Repair.now());
        return null; // recorded and answered as a write
    }
}
