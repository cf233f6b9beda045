// Part of the stand-in backend: signing a personal lease (data/sign.json): checking a renter, adding and updating
// renters, previewing the bills of a lease and signing it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renters added here join the renters found by phone (house.json "queryByPhone"); a renter whose ID number is on the
 * blacklist of "GET .../contract/valid" is refused, one with a signed lease here has a valid contract. Signing a lease
 * takes a vacant or reserved room, marks it occupied on the room board and answers the new contract.
 */
public final class Sign {
    private static final String V4 = "/bapp/api/v4";
    private static final String RENTERS = "GET " + V4 + "/renter/queryByPhone";
    private static final String VALID = "GET " + V4 + "/contract/valid";
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private Sign() {
    }

    public static void register(StubServer s) {
        JsonArray signed = new JsonArray();
        s.on(VALID, (req, vars) -> {
            JsonObject out = new JsonObject();
            boolean black = false;
            for (JsonElement c : s.spec(VALID).getAsJsonArray("blacklist")) {
                black |= c.getAsString().equals(req.query.get("certNum"));
            }
            boolean valid = false;
            for (JsonElement c : signed) {
                for (JsonElement r : c.getAsJsonObject().getAsJsonArray("renters")) {
                    valid |= String.valueOf(req.query.get("phone")).equals(str(r.getAsJsonObject(), "renterPhone"));
                }
            }
            out.addProperty("isBlacklisted", black);
            out.addProperty("hasValidContract", valid);
            return StubServer.ok(out);
        });
        s.on("POST " + V4 + "/renter", (req, vars) -> {
            JsonObject renter = req.json();
            if (str(renter, "renterName") == null || str(renter, "renterPhone") == null) {
                return StubServer.error(400, "租客姓名和手机号不能为空");
            }
            JsonArray all = s.spec(RENTERS).getAsJsonArray("data");
            String id = String.valueOf(8100 + all.size());
            renter.addProperty("id", id);
            renter.addProperty("renterId", id);
            all.add(renter);
            return StubServer.ok(renter);
        });
        s.on("PUT " + V4 + "/renter/update/{id}", (req, vars) -> {
            JsonArray all = s.spec(RENTERS).getAsJsonArray("data");
            for (int i = 0; i < all.size(); i++) {
                if (vars.get("id").equals(str(all.get(i).getAsJsonObject(), "renterId"))) {
                    JsonObject renter = req.json();
                    renter.addProperty("id", vars.get("id"));
                    all.set(i, renter);
                    return StubServer.ok(null);
                }
            }
            return StubServer.error(400, "租客不存在");
        });
        // A renter's ID and social-security photos.
        s.on("POST " + V4 + "/renter/uploadPic", (req, vars) -> {
            Matcher m = FILE_NAME.matcher(req.body);
            if (!m.find() || m.group(1).isEmpty()) {
                return StubServer.error(400, "请选择要上传的图片");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("fileName", m.group(1));
            photo.addProperty("filePath", "/files/renter/" + m.group(1));
            return StubServer.ok(photo);
        });
        // Removing a renter from a contract (by the contract-renter id) drops it from the contract's renters.
        s.on("DELETE " + V4 + "/contract/renter/{id}", (req, vars) -> {
            for (JsonElement c : s.spec(PersonContract.CONTRACTS).getAsJsonArray("records")) {
                JsonArray renters = c.getAsJsonObject().getAsJsonArray("renters");
                for (int i = 0; renters != null && i < renters.size(); i++) {
                    if (vars.get("id").equals(str(renters.get(i).getAsJsonObject(), "renterMapId"))) {
                        renters.remove(i);
                        return StubServer.ok(null);
                    }
                }
            }
            return StubServer.error(400, "租客不存在");
        });
        s.on("POST " + V4 + "/contract/feeBillPreview", (req, vars) -> {
            JsonObject dto = req.json();
            int[] months = {1, 3, 6, 12};
            int step = months[dto.has("chargePeriodType") ? dto.get("chargePeriodType").getAsInt() : 0];
            LocalDate start = LocalDate.parse(dto.get("startTime").getAsString().substring(0, 10));
            LocalDate end = LocalDate.parse(dto.get("endTime").getAsString().substring(0, 10));
            double rent = dto.get("actualRental").getAsDouble();
            JsonArray bills = new JsonArray();
            for (LocalDate from = start; !from.isAfter(end); from = from.plusMonths(step)) {
                LocalDate to = from.plusMonths(step).minusDays(1);
                JsonObject bill = new JsonObject();
                bill.addProperty("billType", 1);
                bill.addProperty("billAmount", rent * step);
                bill.addProperty("billBeginTime", from.toString());
                bill.addProperty("billEndTime", to.isAfter(end) ? end.toString() : to.toString());
                bill.addProperty("shouldPaytime", from.toString());
                bill.add("items", new JsonArray());
                bills.add(bill);
            }
            return StubServer.ok(bills);
        });
        s.on("POST " + V4 + "/contract/sign", (req, vars) -> {
            JsonObject dto = req.json();
            JsonObject room = room(s, dto.get("apartId").getAsInt());
            if (room == null || room.get("status").getAsInt() != 0 && room.get("status").getAsInt() != 1) {
                return StubServer.error(400, "房间不可签约");
            }
            room.addProperty("status", 3);
            JsonObject contract = new JsonObject();
            contract.addProperty("id", 3100 + signed.size());
            contract.add("apartId", dto.get("apartId"));
            contract.add("contractType", dto.get("contractType"));
            contract.add("startTime", dto.get("startTime"));
            contract.add("endTime", dto.get("endTime"));
            contract.add("renters", dto.get("renters"));
            contract.add("files", dto.get("files"));
            contract.addProperty("status", 1);
            signed.add(contract);
            bills(s).add(firstBill(contract, room, dto, 600 + signed.size()));
            return StubServer.ok(contract);
        });
        // A reservation turned into a lease keeps its contract id; its room (when on the board) becomes occupied.
        s.on("POST " + V4 + "/contract/reserve/{id}/sign", (req, vars) -> {
            JsonObject contract = PersonContract.find(s, PersonContract.CONTRACTS, vars.get("id"));
            if (contract == null || contract.get("status").getAsInt() != 0 && contract.get("status").getAsInt() != 7) {
                return StubServer.error(400, "预定不存在或已处理");
            }
            JsonObject dto = req.json();
            JsonObject room = room(s, dto.get("apartId").getAsInt());
            if (room != null) {
                room.addProperty("status", 3);
            }
            contract.addProperty("status", 1);
            contract.add("startTime", dto.get("startTime"));
            contract.add("endTime", dto.get("endTime"));
            contract.add("actualRental", dto.get("actualRental"));
            contract.add("renters", dto.get("renters"));
            if (!contract.has("files") || contract.get("files").isJsonNull()) {
                contract.add("files", new JsonArray());
            }
            JsonObject where = room != null ? room : contract;
            bills(s).add(firstBill(contract, where, dto, 700 + bills(s).size()));
            return StubServer.ok(contract);
        });
        s.on("GET " + V4 + "/contract/{id}/feeBill/first", (req, vars) -> {
            for (JsonElement b : bills(s)) {
                if (vars.get("id").equals(str(b.getAsJsonObject(), "contractId"))) {
                    return StubServer.ok(b);
                }
            }
            return StubServer.error(400, "账单不存在");
        });
    }

    private static JsonArray bills(StubServer s) {
        return s.spec(Bills.BILLS).getAsJsonArray("data");
    }

    /** The bill a new lease starts with: the first month's rent and the deposit, waiting for payment. */
    private static JsonObject firstBill(JsonObject contract, JsonObject room, JsonObject dto, int id) {
        double rent = dto.get("actualRental").getAsDouble();
        double deposit = dto.get("depositFee").getAsDouble();
        LocalDate start = LocalDate.parse(dto.get("startTime").getAsString().substring(0, 10));
        JsonObject bill = new JsonObject();
        bill.addProperty("id", id);
        bill.addProperty("contractId", contract.get("id").getAsInt());
        JsonObject renter = dto.getAsJsonArray("renters").get(dto.getAsJsonArray("renters").size() - 1).getAsJsonObject();
        bill.addProperty("renterId", str(renter, "renterId"));
        bill.addProperty("renterName", str(renter, "renterName"));
        bill.addProperty("renterPhone", str(renter, "renterPhone"));
        bill.addProperty("buildName", str(room, "buildName"));
        bill.addProperty("apartName", str(room, "apartName"));
        bill.addProperty("billType", 1);
        bill.addProperty("billStatus", 1);
        bill.addProperty("billAmount", String.format("%.2f", rent + deposit));
        bill.addProperty("payAmount", rent + deposit);
        bill.addProperty("paidAmount", "0.00");
        bill.addProperty("couponAmount", 0);
        bill.addProperty("billBeginTime", start + " 00:00:00");
        bill.addProperty("billEndTime", start.plusMonths(1).minusDays(1) + " 23:59:59");
        bill.addProperty("shouldPaytime", start + " 00:00:00");
        JsonArray items = new JsonArray();
        items.add(item(1, id, "房租", rent));
        items.add(item(2, id, "押金", deposit));
        bill.add("items", items);
        bill.add("billFlowList", new JsonArray());
        bill.add("couponUseLogs", new JsonArray());
        bill.add("availableCoupons", new JsonArray());
        return bill;
    }

    private static JsonObject item(int id, int billId, String name, double amount) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("billId", billId);
        item.addProperty("feeName", name);
        item.addProperty("feeAmount", amount);
        item.addProperty("paidAmount", 0);
        return item;
    }

    private static JsonObject room(StubServer s, int apartId) {
        for (JsonElement f : s.spec("GET " + V4 + "/apartment/statement").getAsJsonArray("data")) {
            for (JsonElement room : f.getAsJsonObject().getAsJsonArray("apartments")) {
                if (room.getAsJsonObject().get("id").getAsInt() == apartId) {
                    return room.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
