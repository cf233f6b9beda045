// Part of the stand-in backend: company contracts, the rooms let under them, the moves in and out of those rooms and
// their bills (data in stubs/server/data/company.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * What the company contract data needs beyond plain answers:
 * <ul>
 * <li>records read by id: company contracts ("DATA epContracts", GET epContract/{id}; an id not among them falls
 * through to the other data files) and their rooms ("DATA epRooms", GET epContract/contract/{contractId} by the
 * room's lease id, with the company record of its contract);</li>
 * <li>lists filtered as the backend does: company contracts of the shop by status (with their rooms, the rooms lived
 * in and the amount of their bills, counted from the rooms), rooms of a contract by status
 * (0 = all) and their counts, the unpaid and settled bill totals of each room of a contract, the bills of a room
 * ("feeBills" of the room) by status, and one of those bills by id;</li>
 * <li>figures worked out from the rooms' bills: a room lease's unpaid amount; a contract's company bills, one per
 * period (the bills of its rooms with the same cycle and bill type, newest first, named by the pay period of the
 * room's lease the cycle begins in), and the rooms each of them covers;</li>
 * <li>writes that the room screen reads back: moving a renter in adds him to the room's renters (a room waiting for
 * its renters is then lived in, on the room board too), moving renters out moves them to the room's history (the
 * meter readings sent with either are kept on the room's meters, Equipment's store), ending the lease ends the room
 * (vacant on the board); editing a renter of a room (PUT renter/update/{renterId}) changes him there; a custom or
 * recharge bill added to a room's lease (POST contract/{id}/feeBill/custom|recharge) joins the room's bills, waiting
 * for payment.</li>
 * </ul>
 */
final class Company {
    private static final String EP = "/bapp/api/v4/epContract";
    static final String CONTRACTS = "DATA epContracts";
    static final String ROOMS = "DATA epRooms";
    private static final int WAITING = 2;
    private static final int LIVING = 3;
    private static final int ENDED = 5;

    private Company() {
    }

    static void register(StubServer s) {
        java.util.concurrent.atomic.AtomicInteger bills = new java.util.concurrent.atomic.AtomicInteger(6200);
        s.on("GET " + EP, (req, vars) -> {
            JsonArray mine = new JsonArray();
            String status = req.query.get("status");
            for (JsonElement e : s.spec(CONTRACTS).getAsJsonArray("records")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("villageId").getAsString().equals(req.query.get("villageId"))
                        && (status == null || status.isEmpty() || c.get("status").getAsString().equals(status))) {
                    mine.add(figures(s, c));
                }
            }
            return StubServer.ok(StubServer.page(mine, req));
        });
        s.on("GET " + EP + "/{id}", (req, vars) -> {
            JsonObject c = find(s, CONTRACTS, "id", vars.get("id"));
            return c == null ? null : StubServer.ok(figures(s, c));
        });
        s.on("GET " + EP + "/{id}/room", (req, vars) -> {
            if (find(s, CONTRACTS, "id", vars.get("id")) == null) {
                return StubServer.error(404, "企业合同不存在");
            }
            String status = req.query.get("status");
            JsonArray mine = new JsonArray();
            for (JsonObject r : rooms(s, vars.get("id"))) {
                if (status == null || "0".equals(status) || r.get("status").getAsString().equals(status)) {
                    JsonObject row = r.deepCopy();
                    row.addProperty("num", r.getAsJsonArray("renters").size());
                    mine.add(row);
                }
            }
            return StubServer.ok(StubServer.page(mine, req));
        });
        s.on("GET " + EP + "/{id}/room/count", (req, vars) -> {
            JsonObject count = new JsonObject();
            int all = 0;
            int free = 0;
            int renting = 0;
            int ended = 0;
            for (JsonObject r : rooms(s, vars.get("id"))) {
                all++;
                int st = r.get("status").getAsInt();
                free += st == WAITING ? 1 : 0;
                renting += st == LIVING ? 1 : 0;
                ended += st == ENDED ? 1 : 0;
            }
            count.addProperty("allNum", all);
            count.addProperty("noRentNum", free);
            count.addProperty("rentingNum", renting);
            count.addProperty("rentEndNum", ended);
            return StubServer.ok(count);
        });
        s.on("GET " + EP + "/{id}/feeBill", (req, vars) -> {
            JsonObject c = find(s, CONTRACTS, "id", vars.get("id"));
            if (c == null) {
                return StubServer.error(404, "企业合同不存在");
            }
            JsonArray rows = new JsonArray();
            java.math.BigDecimal noPayAll = java.math.BigDecimal.ZERO;
            for (JsonObject r : rooms(s, vars.get("id"))) {
                int noPayNum = 0;
                int completeNum = 0;
                java.math.BigDecimal noPay = java.math.BigDecimal.ZERO;
                java.math.BigDecimal complete = java.math.BigDecimal.ZERO;
                for (JsonElement e : r.getAsJsonArray("feeBills")) {
                    JsonObject b = e.getAsJsonObject();
                    if (b.get("billStatus").getAsInt() == 2) {
                        completeNum++;
                        complete = complete.add(b.get("billAmount").getAsBigDecimal());
                    } else {
                        noPayNum++;
                        noPay = noPay.add(b.get("payAmount").getAsBigDecimal());
                    }
                }
                noPayAll = noPayAll.add(noPay);
                JsonObject row = new JsonObject();
                for (String k : new String[]{"contractId", "buildName", "floorName", "apartName", "status"}) {
                    row.add(k, r.get(k));
                }
                row.addProperty("noPayNum", noPayNum);
                row.addProperty("noPayAmount", PersonContract.money(noPay));
                row.addProperty("completeNum", completeNum);
                row.addProperty("completeAmount", PersonContract.money(complete));
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            for (String k : new String[]{"companyName", "bailorName", "endTime"}) {
                out.add(k, c.get(k));
            }
            out.addProperty("noPayAllAmount", PersonContract.money(noPayAll));
            out.add("epcFeeBillLists", rows);
            return StubServer.ok(out);
        });
        s.on("GET " + EP + "/contract/{contractId}", (req, vars) -> {
            JsonObject r = find(s, ROOMS, "contractId", vars.get("contractId"));
            if (r == null) {
                return StubServer.error(404, "房间合同不存在");
            }
            java.math.BigDecimal noPay = java.math.BigDecimal.ZERO;
            for (JsonElement b : r.getAsJsonArray("feeBills")) {
                noPay = noPay.add(unpaid(b.getAsJsonObject()));
            }
            r.addProperty("noPayAmount", PersonContract.money(noPay));
            r.add("company", company(s, r));
            return StubServer.ok(r);
        });
        s.on("GET " + EP + "/epFeeBill", (req, vars) -> {
            java.util.Map<String, JsonObject> periods = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            for (JsonObject r : rooms(s, req.query.get("epContractId"))) {
                for (JsonElement e : r.getAsJsonArray("feeBills")) {
                    JsonObject b = e.getAsJsonObject();
                    JsonObject p = periods.get(period(b));
                    if (p == null) {
                        p = new JsonObject();
                        p.addProperty("period", "第" + periodNumber(r, b) + "期");
                        for (String k : new String[]{"billBeginTime", "billEndTime", "billType"}) {
                            p.add(k, b.get(k));
                        }
                        p.add("shouldRemindTime", b.get("shouldPaytime"));
                        p.addProperty("paySide", 1);
                        p.addProperty("num", 0);
                        p.addProperty("billAmount", 0);
                        p.addProperty("payAmount", 0);
                        periods.put(period(b), p);
                    }
                    p.addProperty("num", p.get("num").getAsInt() + 1);
                    p.addProperty("billAmount", p.get("billAmount").getAsBigDecimal().add(b.get("billAmount").getAsBigDecimal()));
                    p.addProperty("payAmount", p.get("payAmount").getAsBigDecimal().add(unpaid(b)));
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : periods.values()) {
                p.addProperty("paidAmount", PersonContract.money(p.get("billAmount").getAsBigDecimal().subtract(p.get("payAmount").getAsBigDecimal())));
                out.add(p);
            }
            return StubServer.ok(out);
        });
        s.on("GET " + EP + "/epFeeBill/period", (req, vars) -> {
            String wanted = req.query.get("beginTime") + "|" + req.query.get("endTime") + "|" + req.query.get("billType");
            JsonArray out = new JsonArray();
            for (JsonObject r : rooms(s, req.query.get("epContractId"))) {
                for (JsonElement e : r.getAsJsonArray("feeBills")) {
                    JsonObject b = e.getAsJsonObject();
                    if (period(b).equals(wanted)) {
                        JsonObject row = new JsonObject();
                        for (String k : new String[]{"buildName", "apartName"}) {
                            row.add(k, r.get(k));
                        }
                        row.add("billAmount", b.get("billAmount"));
                        row.addProperty("payAmount", unpaid(b));
                        row.add("items", b.get("items"));
                        out.add(row);
                    }
                }
            }
            return StubServer.ok(out);
        });
        // Bills added to a company room's lease (BillAddActivity); a personal contract's are added by Bills.
        s.on("POST /bapp/api/v4/contract/{leaseId}/feeBill/custom", (req, vars) -> {
            JsonObject room = find(s, ROOMS, "contractId", vars.get("leaseId"));
            if (room == null) {
                return null;
            }
            JsonObject body = req.json();
            JsonArray items = new JsonArray();
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            for (JsonElement e : body.getAsJsonArray("items")) {
                java.math.BigDecimal amount = e.getAsJsonObject().get("feeAmount").getAsBigDecimal();
                JsonObject item = new JsonObject();
                item.add("feeName", e.getAsJsonObject().get("feeName"));
                item.addProperty("feeAmount", amount);
                sum = sum.add(amount);
                items.add(item);
            }
            addBill(room, bills, 3, sum, items, body.get("billBeginTime"), body.get("billEndTime"), body.get("shouldPaytime"));
            return StubServer.ok(JsonNull.INSTANCE);
        });
        s.on("POST /bapp/api/v4/contract/{leaseId}/feeBill/recharge", (req, vars) -> {
            JsonObject room = find(s, ROOMS, "contractId", vars.get("leaseId"));
            if (room == null) {
                return null;
            }
            JsonObject body = req.json();
            JsonElement today = new com.google.gson.JsonPrimitive(java.time.LocalDate.now() + " 00:00:00");
            addBill(room, bills, 6, body.get("amount").getAsBigDecimal(), Bills.rechargeItems(body), today, today, today);
            return StubServer.ok(JsonNull.INSTANCE);
        });
        s.on("GET " + EP + "/contract/{contractId}/feeBill", (req, vars) -> {
            JsonObject r = find(s, ROOMS, "contractId", vars.get("contractId"));
            if (r == null) {
                return StubServer.error(404, "房间合同不存在");
            }
            JsonArray mine = new JsonArray();
            for (JsonElement b : r.getAsJsonArray("feeBills")) {
                if (b.getAsJsonObject().get("billStatus").getAsString().equals(req.query.get("billStatus"))) {
                    mine.add(b);
                }
            }
            return StubServer.ok(mine);
        });
        s.on("GET " + EP + "/contract/feeBill/{id}", (req, vars) -> {
            for (JsonElement r : s.spec(ROOMS).getAsJsonArray("records")) {
                for (JsonElement b : r.getAsJsonObject().getAsJsonArray("feeBills")) {
                    if (b.getAsJsonObject().get("id").getAsString().equals(vars.get("id"))) {
                        return StubServer.ok(b);
                    }
                }
            }
            return StubServer.error(404, "账单不存在");
        });
        // A renter living in a company room is edited in its room; other renters fall through to the signing handlers.
        s.on("PUT /bapp/api/v4/renter/update/{renterId}", (req, vars) -> {
            for (JsonElement r : s.spec(ROOMS).getAsJsonArray("records")) {
                for (JsonElement e : r.getAsJsonObject().getAsJsonArray("renters")) {
                    JsonObject renter = e.getAsJsonObject();
                    if (renter.get("renterId").getAsString().equals(vars.get("renterId"))) {
                        for (java.util.Map.Entry<String, JsonElement> f : req.json().entrySet()) {
                            if (!f.getKey().matches("id|renterId|renterMapId|contractId")) {
                                renter.add(f.getKey(), f.getValue());
                            }
                        }
                        return StubServer.ok(JsonNull.INSTANCE);
                    }
                }
            }
            return null;
        });
        s.on("PUT " + EP + "/contract/renterIn", (req, vars) -> {
            JsonObject body = req.json();
            JsonObject room = find(s, ROOMS, "contractId", body.get("contractId").getAsString());
            if (room == null) {
                return StubServer.error(404, "房间合同不存在");
            }
            JsonObject renter = body.getAsJsonObject("renter").deepCopy();
            String renterId = renter.has("renterId") ? renter.get("renterId").getAsString() : "8600";
            renter.addProperty("renterId", renterId);
            renter.addProperty("renterMapId", "7" + renterId);
            renter.addProperty("id", "9" + renterId);
            renter.addProperty("contractId", room.get("contractId").getAsInt());
            renter.add("startTime", body.get("startTime"));
            renter.add("endTime", room.get("endTime"));
            renter.addProperty("checkInTime", body.get("startTime").getAsString() + " 00:00:00");
            room.getAsJsonArray("renters").add(renter);
            meters(s, room, body);
            if (room.get("status").getAsInt() == WAITING) {
                room.addProperty("status", LIVING);
                House.setRoom(s, room.get("apartId").getAsInt(), 3, null);
            }
            return StubServer.ok(room);
        });
        s.on("PUT " + EP + "/contract/renterOut", (req, vars) -> {
            JsonObject body = req.json();
            JsonObject room = find(s, ROOMS, "id", body.get("roomId").getAsString());
            if (room == null) {
                return StubServer.error(404, "房间不存在");
            }
            JsonArray leaving = body.getAsJsonArray("renters");
            if (leaving == null || leaving.size() == 0) {
                return StubServer.error(400, "请选择租客");
            }
            JsonArray stay = new JsonArray();
            for (JsonElement e : room.getAsJsonArray("renters")) {
                boolean out = false;
                for (JsonElement l : leaving) {
                    // The app sends each leaving renter with its id set to the renter map id.
                    out |= e.getAsJsonObject().get("renterMapId").getAsString().equals(l.getAsJsonObject().get("id").getAsString());
                }
                if (out) {
                    e.getAsJsonObject().addProperty("checkOutTime",
                            new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                    room.getAsJsonArray("rentersOut").add(e);
                } else {
                    stay.add(e);
                }
            }
            room.add("renters", stay);
            meters(s, room, body);
            return StubServer.ok(JsonNull.INSTANCE);
        });
        s.on("PUT " + EP + "/contract/{contractId}/finish", (req, vars) -> {
            JsonObject room = find(s, ROOMS, "contractId", vars.get("contractId"));
            if (room == null) {
                return StubServer.error(404, "房间合同不存在");
            }
            if (room.get("status").getAsInt() != WAITING) {
                return StubServer.error(400, "房间已有租客入住，请先办理搬出");
            }
            room.addProperty("status", ENDED);
            House.setRoom(s, room.get("apartId").getAsInt(), 0, null);
            return StubServer.ok(JsonNull.INSTANCE);
        });
    }

    /** Keeps the meter readings sent with a move in or out on the room's meters, where the next move reads them. */
    private static void meters(StubServer s, JsonObject room, JsonObject body) {
        JsonObject meter = body.has("meter") && body.get("meter").isJsonObject() ? body.getAsJsonObject("meter") : new JsonObject();
        String[] byType = {"coldWaterMeter", "hotWaterMeter", "elecMeter", "gasMeter"};
        for (int type = 0; type < byType.length; type++) {
            if (!Auth.str(meter, byType[type]).isEmpty()) {
                Equipment.read(s, room.get("apartId").getAsString(), String.valueOf(type), Double.parseDouble(Auth.str(meter, byType[type])));
            }
        }
    }

    /** Adds a bill waiting for payment (billType 3 custom, 6 recharge) to the room's bills. */
    private static void addBill(JsonObject room, java.util.concurrent.atomic.AtomicInteger ids, int billType,
                                java.math.BigDecimal amount, JsonArray items, JsonElement begin, JsonElement end, JsonElement due) {
        JsonObject bill = new JsonObject();
        bill.addProperty("id", ids.incrementAndGet());
        bill.add("contractId", room.get("contractId"));
        bill.add("villageName", room.getAsJsonObject("epContract").get("villageName"));
        bill.add("buildName", room.get("buildName"));
        bill.add("apartName", room.get("apartName"));
        bill.addProperty("billType", billType);
        bill.addProperty("billStatus", 1);
        bill.addProperty("billAmount", amount);
        bill.addProperty("payAmount", amount);
        bill.add("billBeginTime", begin);
        bill.add("billEndTime", end);
        bill.add("shouldPaytime", due);
        bill.add("billFlowList", new JsonArray());
        bill.addProperty("totalAmount", 0);
        bill.add("items", items);
        room.getAsJsonArray("feeBills").add(bill);
    }

    /** Sets the contract's figures from its rooms: how many there are, how many are lived in, their bills' amount. */
    private static JsonObject figures(StubServer s, JsonObject c) {
        java.util.List<JsonObject> rooms = rooms(s, c.get("id").getAsString());
        int living = 0;
        java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
        for (JsonObject r : rooms) {
            living += r.get("status").getAsInt() == LIVING ? 1 : 0;
            for (JsonElement b : r.getAsJsonArray("feeBills")) {
                amount = amount.add(b.getAsJsonObject().get("billAmount").getAsBigDecimal());
            }
        }
        c.addProperty("apartmentCount", rooms.size());
        c.addProperty("rentingCount", living);
        c.addProperty("billAmount", amount);
        return c;
    }

    /** What is still to pay of a bill: nothing once it is settled (billStatus 2). */
    private static java.math.BigDecimal unpaid(JsonObject bill) {
        return bill.get("billStatus").getAsInt() == 2 ? java.math.BigDecimal.ZERO : bill.get("payAmount").getAsBigDecimal();
    }

    /** The key of a company bill (a period): newest first when sorted, then its cycle and bill type. */
    private static String period(JsonObject bill) {
        return bill.get("billBeginTime").getAsString() + "|" + bill.get("billEndTime").getAsString() + "|"
                + bill.get("billType").getAsString();
    }

    /** Which pay period (月/季/半年/年付) of the room's lease the bill begins in, counted from the lease's start. */
    private static long periodNumber(JsonObject room, JsonObject bill) {
        JsonObject terms = room.getAsJsonObject("rentDetail");
        java.time.YearMonth start = java.time.YearMonth.parse(terms.get("startTime").getAsString().substring(0, 7));
        java.time.YearMonth begin = java.time.YearMonth.parse(bill.get("billBeginTime").getAsString().substring(0, 7));
        int[] months = {1, 3, 6, 12};
        return start.until(begin, java.time.temporal.ChronoUnit.MONTHS) / months[terms.get("chargePeriodType").getAsInt()] + 1;
    }

    /** The company a room is let to: the one company record of the room's company contract. */
    static JsonObject company(StubServer s, JsonObject room) {
        return find(s, CONTRACTS, "id", room.get("epContractId").getAsString()).getAsJsonObject("company");
    }

    private static java.util.List<JsonObject> rooms(StubServer s, String epContractId) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : s.spec(ROOMS).getAsJsonArray("records")) {
            if (e.getAsJsonObject().get("epContractId").getAsString().equals(epContractId)) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    static JsonObject find(StubServer s, String data, String key, String value) {
        for (JsonElement e : s.spec(data).getAsJsonArray("records")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
