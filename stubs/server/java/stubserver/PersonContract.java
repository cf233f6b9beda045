// Part of the stand-in backend: personal contracts, their bills and the changes made from the contract detail
// (data in stubs/server/data/contract.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * What the contract data needs beyond plain answers:
 * <ul>
 * <li>records read by id: a data key "DATA name" holds a list of records with an "id"; contracts
 * (GET contract/{id}; an id not among them falls through to the workbench's records), renters (GET
 * renter/renter/{id}) and bills (their contract's bill list by status, GET feeBill/MultiBill by ids);</li>
 * <li>writes that the detail screen reads back: paying several bills settles them; cancelling a reservation and
 * revoking a contract void it; changing the room of a reservation moves it to the chosen vacant room.</li>
 * </ul>
 */
final class PersonContract {
    private static final String API = "/bapp/api/v4";
    static final String CONTRACTS = "DATA contracts";
    static final String RENTERS = "DATA renters";
    static final String BILLS = "DATA contract bills";
    private static final int VOID = 9;

    private PersonContract() {
    }

    static void register(StubServer s) {
        s.on("GET " + API + "/contract/{contractId}", (req, vars) -> {
            JsonObject c = find(s, CONTRACTS, vars.get("contractId"));
            return c == null ? null : StubServer.ok(c);
        });
        s.on("GET " + API + "/renter/renter/{renterId}", (req, vars) -> {
            JsonObject r = find(s, RENTERS, vars.get("renterId"));
            return r == null ? StubServer.error(404, "租客不存在") : StubServer.ok(r);
        });
        s.on("GET " + API + "/contract/{contractId}/feeBill", (req, vars) -> bills(s, vars.get("contractId"), req));
        s.on("GET " + API + "/feeBill/MultiBill", (req, vars) -> {
            JsonArray out = new JsonArray();
            String ids = req.query.get("ids");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject bill = find(s, BILLS, id);
                if (bill == null) {
                    return StubServer.error(404, "账单不存在: " + id);
                }
                out.add(bill);
            }
            return StubServer.ok(out);
        });
        s.on("POST " + API + "/feeBill/MultiPay", (req, vars) -> multiPay(s, req));
        s.on("PUT " + API + "/contract/reserve/{contractId}/cancel", (req, vars) ->
                setVoid(s, vars.get("contractId"), Arrays.asList(0, 7), "预定不存在或已处理"));
        s.on("PUT " + API + "/contract/{contractId}/terminate", (req, vars) ->
                setVoid(s, vars.get("contractId"), Arrays.asList(1, 6, 8), "合同不可撤销"));
        s.on("POST " + API + "/contract/{contractId}/changeRoom/reserve", (req, vars) -> changeRoom(s, vars.get("contractId"), req));
    }

    static JsonObject find(StubServer s, String key, String id) {
        JsonObject spec = s.spec(key);
        if (spec == null || id == null) {
            return null;
        }
        for (JsonElement e : spec.getAsJsonArray("records")) {
            if (Auth.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The contract's bills of the asked status (1 pending, 2 settled), with the pending total. */
    private static StubServer.Answer bills(StubServer s, String contractId, StubServer.Recorded req) {
        JsonObject spec = s.spec(BILLS);
        if (spec == null) {
            return null;
        }
        String status = req.query.getOrDefault("status", "1");
        JsonArray list = new JsonArray();
        BigDecimal noPay = BigDecimal.ZERO;
        int noPayNum = 0;
        for (JsonElement e : spec.getAsJsonArray("records")) {
            JsonObject bill = e.getAsJsonObject();
            if (!Auth.str(bill, "contractId").equals(contractId)) {
                continue;
            }
            if (Auth.str(bill, "billStatus").equals("1")) {
                noPay = noPay.add(new BigDecimal(Auth.str(bill, "payAmount")));
                noPayNum++;
            }
            if (Auth.str(bill, "billStatus").equals(status)) {
                list.add(bill);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("noPayAmount", noPay.setScale(2).toPlainString());
        data.addProperty("noPayNum", noPayNum);
        data.add("feeBills", list);
        return StubServer.ok(data);
    }

    /** Settles each bill of the request, as long as all are still pending. */
    private static StubServer.Answer multiPay(StubServer s, StubServer.Recorded req) {
        JsonArray ids = req.json().getAsJsonArray("billIds");
        if (ids == null || ids.size() < 2) {
            return StubServer.error(400, "请至少选择两笔账单");
        }
        for (JsonElement id : ids) {
            JsonObject bill = find(s, BILLS, id.getAsString());
            if (bill == null || !Auth.str(bill, "billStatus").equals("1")) {
                return StubServer.error(400, "账单已结清或不存在");
            }
        }
        for (JsonElement id : ids) {
            JsonObject bill = find(s, BILLS, id.getAsString());
            bill.addProperty("billStatus", 2);
            bill.add("paidAmount", bill.get("payAmount"));
        }
        return StubServer.ok(null);
    }

    private static StubServer.Answer setVoid(StubServer s, String contractId, List<Integer> from, String refused) {
        JsonObject c = find(s, CONTRACTS, contractId);
        if (c == null) {
            return null; // another area's contract: recorded and answered as a write
        }
        if (!from.contains(c.get("status").getAsInt())) {
            return StubServer.error(400, refused);
        }
        c.addProperty("status", VOID);
        return StubServer.ok(null);
    }

    /** Moves the reservation to the vacant room of the request, with its new terms. */
    private static StubServer.Answer changeRoom(StubServer s, String contractId, StubServer.Recorded req) {
        JsonObject c = find(s, CONTRACTS, contractId);
        if (c == null) {
            return StubServer.error(404, "预定不存在");
        }
        JsonObject dto = req.json();
        JsonObject room = vacantRoom(s, Auth.str(dto, "apartId"));
        if (room == null) {
            return StubServer.error(400, "房间已被占用");
        }
        c.addProperty("apartId", room.get("apartId").getAsInt());
        c.addProperty("buildName", room.get("buildName").getAsString());
        c.addProperty("apartName", room.get("apartName").getAsString());
        for (String field : new String[]{"startTime", "endTime", "chargePeriodType", "systemRental", "actualRental"}) {
            if (dto.has(field) && !dto.get(field).isJsonNull()) {
                c.add(field, dto.get(field));
            }
        }
        return StubServer.ok(c);
    }

    /** The room of the vacancy list with that id, with its building's name; null when it isn't vacant. */
    static JsonObject vacantRoom(StubServer s, String apartId) {
        JsonObject spec = s.spec("GET " + API + "/options/apartment/vacancy");
        if (spec == null) {
            return null;
        }
        for (JsonElement b : spec.getAsJsonArray("data")) {
            for (JsonElement f : b.getAsJsonObject().getAsJsonArray("floors")) {
                for (JsonElement a : f.getAsJsonObject().getAsJsonArray("apartments")) {
                    if (Auth.str(a.getAsJsonObject(), "apartId").equals(apartId)) {
                        JsonObject room = a.getAsJsonObject().deepCopy();
                        room.add("buildName", b.getAsJsonObject().get("buildName"));
                        return room;
                    }
                }
            }
        }
        return null;
    }
}
