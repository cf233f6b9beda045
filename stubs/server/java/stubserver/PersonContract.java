// Part of the stand-in backend: the store of contracts (reservations and personal leases), their renters, bills,
// balances and settlement previews, and the changes made from the contract detail (data in
// stubs/server/data/contract.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The store: "DATA contracts" holds one record per contract in the detail's form (PersonContractDetialBean):
 * <pre>
 * {id, villageId, buildId, floorId, apartId, buildName, apartName, contractType, status, chargePeriodType,
 *  renterName, renterPhone (the main renter), startTime, endTime, createTime, rentDuration, systemRental,
 *  actualRental, depositFee, orderFee, hasAudit, renters: [{id, renterId, renterMapId, contractId, renterType, ...}],
 *  files: [...], prepayAccountList: [{accountType, accountName, remainAmount}], submission}
 * </pre>
 * status: 0 reserved, 1 signed, 2 renewed, 3 living, 4 overdue, 5 ended, 7 reservation overdue, 8 reservation
 * unpaid, 9 void; chargePeriodType: 0 monthly, 1 quarterly, 2 half-yearly, 3 yearly. A contract's bills are the
 * records of Bills' store with its contractId. Every list is projected from these records (see {@link #row}; the
 * company room leases of Company's store join the lists as rows of their own), and every write changes them.
 * New contracts (signing, reservations, renewals, sublets, room changes) take the next id from 3100 up.
 * <ul>
 * <li>lists: the contract list and its to-do forms (GET contract: shop, status, building, floor, contract type,
 * start date range, keyword), the end-rent to-do (GET contract/finish: 0 living leases past their end, 1 ending
 * within 30 days), the counts of the reservation and end-rent to-dos, the leases of a room (GET apartment/contract);</li>
 * <li>a contract, its renters (GET renter/renter/{renterId}), its bills by status, its prepaid balances;</li>
 * <li>writes: paying several bills, cancelling a reservation or revoking a contract (void), moving a reservation
 * to a vacant room, the lease-terms change (applied, or held for review when the contract module's audit is on),
 * a renter added, edited or removed, the move-in (living);</li>
 * <li>the settlement preview (finishPreview): the deposit back, the unpaid bills that begin by the end date sent
 * (with what was paid of them already, which the total leaves out), the unused part of paid rent after it; for a
 * reservation its order fee back, unless cancelled for breach.</li>
 * </ul>
 */
final class PersonContract {
    private static final String API = "/bapp/api/v4";
    static final String CONTRACTS = "DATA contracts";
    static final String REGISTRY = "GET " + API + "/renter/queryByPhone";
    private static final int VOID = 9;
    private static final List<Integer> RESERVED = Arrays.asList(0, 7, 8);
    private static final List<Integer> LIVING = Arrays.asList(3, 4);

    private PersonContract() {
    }

    static void register(StubServer s) {
        s.on("GET " + API + "/contract", (req, vars) -> StubServer.ok(StubServer.page(list(s, req), req)));
        s.on("GET " + API + "/contract/finish", (req, vars) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject r : rows(s, req.query.get("villageId"))) {
                if (ending(r, "0".equals(req.query.get("status")))) {
                    rows.add(r);
                }
            }
            return StubServer.ok(StubServer.page(rows, req));
        });
        s.on("GET " + API + "/contract/settlement/finish/count", (req, vars) ->
                StubServer.ok(finishCount(s, req.query.get("villageId"))));
        s.on("GET " + API + "/contract/settlement/reserve/count", (req, vars) ->
                StubServer.ok(reserveCount(s, req.query.get("villageId"))));
        s.on("GET " + API + "/apartment/contract", (req, vars) -> {
            JsonArray mine = new JsonArray();
            for (JsonObject r : rows(s, null)) {
                if (Auth.str(r, "apartId").equals(req.query.get("apartId"))) {
                    mine.add(r);
                }
            }
            return StubServer.ok(StubServer.page(mine, req));
        });
        // Other GET contract/{name} routes (status, valid, coupons...) fall through to their handlers and data.
        s.on("GET " + API + "/contract/{contractId}", (req, vars) -> {
            if (!vars.get("contractId").matches("\\d+")) {
                return null;
            }
            JsonObject c = find(s, vars.get("contractId"));
            return c == null ? StubServer.error(400, "合同不存在") : StubServer.ok(c);
        });
        s.on("GET " + API + "/contract/{contractId}/account", (req, vars) -> {
            JsonObject c = find(s, vars.get("contractId"));
            if (c == null) {
                return StubServer.error(400, "合同不存在");
            }
            JsonArray accounts = c.has("prepayAccountList") ? c.getAsJsonArray("prepayAccountList") : new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement a : accounts) {
                total = total.add(new BigDecimal(Auth.str(a.getAsJsonObject(), "remainAmount")));
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalAccount", money(total));
            out.add("prepayAccountList", accounts);
            return StubServer.ok(out);
        });
        s.on("GET " + API + "/renter/renter/{renterId}", (req, vars) -> {
            JsonArray all = records(s);
            for (int i = all.size() - 1; i >= 0; i--) {
                for (JsonElement r : renters(all.get(i).getAsJsonObject())) {
                    if (Auth.str(r.getAsJsonObject(), "renterId").equals(vars.get("renterId"))) {
                        return StubServer.ok(r);
                    }
                }
            }
            return StubServer.error(404, "租客不存在");
        });
        // A renter's record is changed in the renters found by phone and in every contract he is a renter of.
        s.on("PUT " + API + "/renter/update/{id}", (req, vars) -> {
            boolean found = false;
            JsonObject registry = s.spec(REGISTRY);
            JsonArray known = registry == null ? new JsonArray() : registry.getAsJsonArray("data");
            for (int i = 0; i < known.size(); i++) {
                if (vars.get("id").equals(Auth.str(known.get(i).getAsJsonObject(), "renterId"))) {
                    JsonObject renter = req.json();
                    renter.addProperty("id", vars.get("id"));
                    known.set(i, renter);
                    found = true;
                }
            }
            for (JsonElement c : records(s)) {
                for (JsonElement e : renters(c.getAsJsonObject())) {
                    JsonObject renter = e.getAsJsonObject();
                    if (Auth.str(renter, "renterId").equals(vars.get("id"))) {
                        for (java.util.Map.Entry<String, JsonElement> f : req.json().entrySet()) {
                            if (!f.getKey().matches("id|renterId|renterMapId|contractId|renterType") && !f.getValue().isJsonNull()) {
                                renter.add(f.getKey(), f.getValue());
                            }
                        }
                        found = true;
                    }
                }
            }
            return found ? StubServer.ok(null) : StubServer.error(400, "租客不存在");
        });
        s.on("POST " + API + "/contract/renter", (req, vars) -> {
            JsonObject renter = req.json();
            JsonObject c = find(s, Auth.str(renter, "contractId"));
            if (c == null) {
                return StubServer.error(400, "合同不存在");
            }
            if (Auth.str(renter, "renterName").isEmpty() || Auth.str(renter, "renterPhone").isEmpty()) {
                return StubServer.error(400, "租客姓名和手机号不能为空");
            }
            int n = 0;
            for (JsonElement other : records(s)) {
                n += renters(other.getAsJsonObject()).size();
            }
            String suffix = c.get("id").getAsString() + "0" + n;
            if (Auth.str(renter, "renterId").isEmpty()) {
                renter.addProperty("renterId", "8" + suffix);
            }
            renter.addProperty("id", "9" + suffix);
            renter.addProperty("renterMapId", "7" + suffix);
            renter.add("contractId", c.get("id"));
            renters(c).add(renter);
            return StubServer.ok(null);
        });
        // Removing a renter from a contract (by the contract-renter id) drops it from the contract's renters.
        s.on("DELETE " + API + "/contract/renter/{id}", (req, vars) -> {
            for (JsonElement c : records(s)) {
                JsonArray renters = renters(c.getAsJsonObject());
                for (int i = 0; i < renters.size(); i++) {
                    if (vars.get("id").equals(Auth.str(renters.get(i).getAsJsonObject(), "renterMapId"))) {
                        renters.remove(i);
                        return StubServer.ok(null);
                    }
                }
            }
            return StubServer.error(400, "租客不存在");
        });
        s.on("GET " + API + "/contract/{contractId}/feeBill", (req, vars) -> bills(s, vars.get("contractId"), req));
        s.on("GET " + API + "/feeBill/MultiBill", (req, vars) -> {
            JsonArray out = new JsonArray();
            String ids = req.query.get("ids");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject bill = Bills.bill(s, id);
                if (bill == null) {
                    return StubServer.error(404, "账单不存在: " + id);
                }
                out.add(bill);
            }
            return StubServer.ok(out);
        });
        s.on("POST " + API + "/feeBill/MultiPay", (req, vars) -> multiPay(s, req));
        s.on("PUT " + API + "/contract/reserve/{contractId}/cancel", (req, vars) ->
                setVoid(s, vars.get("contractId"), RESERVED, "预定不存在或已处理"));
        s.on("PUT " + API + "/contract/{contractId}/terminate", (req, vars) ->
                setVoid(s, vars.get("contractId"), Arrays.asList(1, 6, 8), "合同不可撤销"));
        s.on("POST " + API + "/contract/{contractId}/changeRoom/reserve", (req, vars) -> changeRoom(s, vars.get("contractId"), req));
        s.on("PUT " + API + "/contract/{contractId}/change", (req, vars) -> change(s, vars.get("contractId"), req));
        s.on("PUT " + API + "/contract/{contractId}/checkIn", (req, vars) -> {
            JsonObject c = find(s, vars.get("contractId"));
            if (c == null) {
                return StubServer.error(400, "合同不存在");
            }
            if (c.get("status").getAsInt() != 1) {
                return StubServer.error(400, "只有签约未入住的合同可以入住");
            }
            JsonObject dto = req.json();
            if (dto.has("fileList")) {
                files(c).addAll(dto.getAsJsonArray("fileList"));
            }
            c.addProperty("status", 3);
            c.addProperty("checkInTime", LocalDate.now().toString());
            House.setRoom(s, c.get("apartId").getAsInt(), 3, null);
            return StubServer.ok(c);
        });
        s.on("POST " + API + "/contract/{contractId}/finishPreview", (req, vars) -> {
            JsonObject c = find(s, vars.get("contractId"));
            return c == null ? StubServer.error(400, "合同不存在") : StubServer.ok(preview(s, c, req.json()));
        });
    }

    /**
     * The counts of the end-rent to-do's tabs: applications still waiting, living leases past their end, living leases
     * ending within 30 days.
     */
    static JsonObject finishCount(StubServer s, String villageId) {
        int overdue = 0;
        int soon = 0;
        for (JsonObject r : rows(s, villageId)) {
            overdue += ending(r, true) ? 1 : 0;
            soon += ending(r, false) ? 1 : 0;
        }
        JsonObject count = new JsonObject();
        count.addProperty("rentOutStatusCount", Workbench.applications(s, "out", villageId));
        count.addProperty("overdueCount", overdue);
        count.addProperty("tobeExpiredCount", soon);
        return count;
    }

    /** The counts of the reservation to-do's tabs: reserved, reservation overdue, waiting for its payment. */
    static JsonObject reserveCount(StubServer s, String villageId) {
        int[] byStatus = new int[13];
        for (JsonObject r : rows(s, villageId)) {
            byStatus[r.get("status").getAsInt()]++;
        }
        JsonObject count = new JsonObject();
        count.addProperty("totalCount", byStatus[0] + byStatus[7] + byStatus[8]);
        count.addProperty("reserveCount", byStatus[0]);
        count.addProperty("expireCount", byStatus[7]);
        count.addProperty("waitPayCount", byStatus[8]);
        return count;
    }

    /** How many rows of the shop's contract list have that status (1: the move-in to-do's leases). */
    static int count(StubServer s, String villageId, int status) {
        int n = 0;
        for (JsonObject r : rows(s, villageId)) {
            n += r.get("status").getAsInt() == status ? 1 : 0;
        }
        return n;
    }

    static JsonArray records(StubServer s) {
        return s.spec(CONTRACTS).getAsJsonArray("records");
    }

    static JsonObject find(StubServer s, String id) {
        for (JsonElement e : records(s)) {
            if (Auth.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Stores a new contract under the next free id (from 3100 up, past the company room leases too); its renters get
     * their contract-renter ids.
     */
    static JsonObject add(StubServer s, JsonObject c) {
        int id = 3099;
        for (JsonElement e : records(s)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        for (JsonObject r : companyRows(s)) {
            id = Math.max(id, r.get("id").getAsInt());
        }
        c.addProperty("id", ++id);
        c.addProperty("hasAudit", 0);
        c.addProperty("createTime", LocalDate.now() + " 00:00:00");
        numberRenters(c);
        records(s).add(c);
        return c;
    }

    /** Gives the contract's renters their contract-renter ids (id, renterMapId) and the contract's id. */
    static void numberRenters(JsonObject c) {
        JsonArray renters = renters(c);
        for (int i = 0; i < renters.size(); i++) {
            JsonObject r = renters.get(i).getAsJsonObject();
            r.addProperty("id", "9" + c.get("id").getAsString() + i);
            r.addProperty("renterMapId", "7" + c.get("id").getAsString() + i);
            r.add("contractId", c.get("id"));
        }
    }

    static JsonArray renters(JsonObject c) {
        if (!c.has("renters") || !c.get("renters").isJsonArray()) {
            c.add("renters", new JsonArray());
        }
        return c.getAsJsonArray("renters");
    }

    static JsonArray files(JsonObject c) {
        if (!c.has("files") || !c.get("files").isJsonArray()) {
            c.add("files", new JsonArray());
        }
        return c.getAsJsonArray("files");
    }

    /** A contract as the lists show it (PersonContractListBean, FinishApplyBean, the rent records of a room). */
    private static JsonObject row(JsonObject c) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"id", "villageId", "buildId", "floorId", "apartId", "buildName", "apartName", "renterName",
                "renterPhone", "startTime", "endTime", "createTime", "status", "rentDuration"}) {
            row.add(k, c.get(k));
        }
        row.addProperty("applyId", 0);
        row.add("epContractId", null);
        row.addProperty("ningQingStation", 0);
        return row;
    }

    /** The company room leases (Company's store) as rows; a room waiting for its renters reads as signed. */
    private static java.util.List<JsonObject> companyRows(StubServer s) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        JsonObject rooms = s.spec(Company.ROOMS);
        for (JsonElement e : rooms == null ? new JsonArray() : rooms.getAsJsonArray("records")) {
            JsonObject room = e.getAsJsonObject();
            JsonObject company = Company.company(s, room);
            JsonObject row = new JsonObject();
            row.add("id", room.get("contractId"));
            for (String k : new String[]{"buildId", "floorId", "apartId", "buildName", "apartName", "startTime", "endTime", "rentDuration"}) {
                row.add(k, room.get(k));
            }
            for (JsonElement ep : s.spec(Company.CONTRACTS).getAsJsonArray("records")) {
                if (Auth.str(ep.getAsJsonObject(), "id").equals(Auth.str(room, "epContractId"))) {
                    row.add("villageId", ep.getAsJsonObject().get("villageId"));
                }
            }
            row.addProperty("companyName", Auth.str(company, "companyName"));
            row.addProperty("renterName", Auth.str(company, "bailorName"));
            row.addProperty("renterPhone", Auth.str(company, "bailorPhone"));
            row.addProperty("createTime", "");
            row.addProperty("status", room.get("status").getAsInt() == 2 ? 1 : room.get("status").getAsInt());
            row.addProperty("applyId", 0);
            row.addProperty("epContractId", room.get("epContractId").getAsInt());
            row.addProperty("ningQingStation", 0);
            out.add(row);
        }
        return out;
    }

    /** The rows of every contract of the shop (all shops when null): personal ones first, then the company rooms. */
    private static java.util.List<JsonObject> rows(StubServer s, String villageId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : records(s)) {
            out.add(row(e.getAsJsonObject()));
        }
        out.addAll(companyRows(s));
        out.removeIf(r -> villageId != null && !villageId.isEmpty() && !Auth.str(r, "villageId").equals(villageId));
        return out;
    }

    /** The contract list: the filters the list screen, the to-do lists and the search send. */
    private static JsonArray list(StubServer s, StubServer.Recorded req) {
        String status = req.query.getOrDefault("status", "");
        String type = req.query.getOrDefault("contractType", "0");
        String keyword = req.query.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject r : rows(s, req.query.get("villageId"))) {
            boolean company = !Auth.str(r, "companyName").isEmpty();
            String start = Auth.str(r, "startTime");
            if ((status.isEmpty() || Arrays.asList(status.split(",")).contains(Auth.str(r, "status")))
                    && matches(req, "buildId", r) && matches(req, "floorId", r)
                    && (type.equals("0") || type.equals("1") != company)
                    && (req.query.getOrDefault("startTime", "").isEmpty() || start.compareTo(req.query.get("startTime")) >= 0)
                    && (req.query.getOrDefault("endTime", "").isEmpty() || start.compareTo(req.query.get("endTime")) <= 0)
                    && (keyword.isEmpty() || (Auth.str(r, "renterName") + "|" + Auth.str(r, "renterPhone") + "|" + Auth.str(r, "companyName")
                    + "|" + Auth.str(r, "buildName") + "·" + Auth.str(r, "apartName")).toLowerCase(Locale.ROOT).contains(keyword))) {
                out.add(r);
            }
        }
        return out;
    }

    private static boolean matches(StubServer.Recorded req, String name, JsonObject row) {
        String want = req.query.get(name);
        return want == null || want.isEmpty() || want.equals(Auth.str(row, name));
    }

    /** Whether a living lease is past its end (overdue) or, when not, ends within 30 days; sets its overdueDays. */
    private static boolean ending(JsonObject row, boolean overdue) {
        if (!LIVING.contains(row.get("status").getAsInt())) {
            return false;
        }
        long days = ChronoUnit.DAYS.between(LocalDate.parse(Auth.str(row, "endTime").substring(0, 10)), LocalDate.now());
        row.addProperty("overdueDays", days);
        return overdue ? days > 0 : days <= 0 && days >= -30;
    }

    /** The contract's bills of the asked status (1 pending, 2 settled), with the pending total. */
    private static StubServer.Answer bills(StubServer s, String contractId, StubServer.Recorded req) {
        String status = req.query.getOrDefault("status", "1");
        JsonArray list = new JsonArray();
        BigDecimal noPay = BigDecimal.ZERO;
        int noPayNum = 0;
        for (JsonObject bill : billsOf(s, contractId)) {
            if (Auth.str(bill, "billStatus").equals("1")) {
                noPay = noPay.add(new BigDecimal(Auth.str(bill, "payAmount")));
                noPayNum++;
            }
            if (Auth.str(bill, "billStatus").equals(status)) {
                list.add(bill);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("noPayAmount", money(noPay));
        data.addProperty("noPayNum", noPayNum);
        data.add("feeBills", list);
        return StubServer.ok(data);
    }

    private static java.util.List<JsonObject> billsOf(StubServer s, String contractId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : Bills.bills(s)) {
            if (Auth.str(e.getAsJsonObject(), "contractId").equals(contractId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Settles each bill of billList by its own payment as one bill is settled (Bills.pay), as long as all are still
     * pending. */
    private static StubServer.Answer multiPay(StubServer s, StubServer.Recorded req) {
        JsonArray list = req.json().getAsJsonArray("billList");
        if (list == null || list.size() < 2) {
            return StubServer.error(400, "请至少选择两笔账单");
        }
        for (JsonElement e : list) {
            JsonObject bill = Bills.bill(s, Auth.str(e.getAsJsonObject(), "billId"));
            if (bill == null || !Auth.str(bill, "billStatus").equals("1")) {
                return StubServer.error(400, "账单已结清或不存在");
            }
        }
        for (JsonElement e : list) {
            StubServer.Answer a = Bills.pay(s, Bills.bill(s, Auth.str(e.getAsJsonObject(), "billId")), e.getAsJsonObject());
            if (a.status != 200) {
                return a;
            }
        }
        return StubServer.ok(null);
    }

    /** Voids the contract; its room on the board is vacant again. */
    private static StubServer.Answer setVoid(StubServer s, String contractId, List<Integer> from, String refused) {
        JsonObject c = find(s, contractId);
        if (c == null) {
            return StubServer.error(400, "合同不存在");
        }
        if (!from.contains(c.get("status").getAsInt())) {
            return StubServer.error(400, refused);
        }
        c.addProperty("status", VOID);
        House.setRoom(s, c.get("apartId").getAsInt(), 0, null);
        return StubServer.ok(null);
    }

    /** Moves the reservation to the vacant room of the request, with its new terms. */
    private static StubServer.Answer changeRoom(StubServer s, String contractId, StubServer.Recorded req) {
        JsonObject c = find(s, contractId);
        if (c == null) {
            return StubServer.error(404, "预定不存在");
        }
        JsonObject dto = req.json();
        JsonObject room = vacantRoom(s, Auth.str(dto, "apartId"));
        if (room == null) {
            return StubServer.error(400, "房间已被占用");
        }
        House.setRoom(s, c.get("apartId").getAsInt(), 0, null);
        occupy(s, room.get("apartId").getAsInt());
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

    /**
     * The lease-terms change: each item is a term (0 pay period, 1 rent, 2 end date) and its new value. When the
     * contract module's audit is on (GET module answers type 0) the change waits for review instead.
     */
    private static StubServer.Answer change(StubServer s, String contractId, StubServer.Recorded req) {
        JsonObject c = find(s, contractId);
        if (c == null) {
            return StubServer.error(400, "合同不存在");
        }
        if (Auth.str(c, "hasAudit").equals("1")) {
            return StubServer.error(400, "合同变更审核中");
        }
        JsonObject module = s.spec("GET " + API + "/module");
        if (module != null && "0".equals(Auth.str(module.getAsJsonObject("data"), "type"))) {
            c.addProperty("hasAudit", 1);
            return StubServer.ok(null);
        }
        for (JsonElement e : req.json().getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            String value = Auth.str(item, "value");
            switch (item.get("type").getAsInt()) {
                case 0:
                    c.addProperty("chargePeriodType", Integer.parseInt(value));
                    break;
                case 1:
                    c.addProperty("actualRental", Double.parseDouble(value));
                    break;
                case 2:
                    c.addProperty("endTime", value);
                    c.addProperty("rentDuration", ChronoUnit.MONTHS.between(LocalDate.parse(Auth.str(c, "startTime")),
                            LocalDate.parse(value).plusDays(1)));
                    break;
                default:
                    return StubServer.error(400, "未知的变更项");
            }
        }
        return StubServer.ok(null);
    }

    /** The settlement of ending (or cancelling) the contract at the check-out date of the request. */
    private static JsonObject preview(StubServer s, JsonObject c, JsonObject dto) {
        JsonArray items = new JsonArray();
        String today = LocalDate.now().toString();
        if (RESERVED.contains(c.get("status").getAsInt())) {
            if (!"1".equals(Auth.str(dto, "cancelOrderType"))) {
                items.add(item(0, "定金退还", "定金", 0, new BigDecimal(Auth.str(c, "orderFee")).negate(), today, today));
            }
        } else {
            LocalDate out = LocalDate.parse((Auth.str(dto, "checkOutTime").isEmpty() ? Auth.str(c, "endTime")
                    : Auth.str(dto, "checkOutTime")).substring(0, 10));
            String deposit = Auth.str(c, "depositFee");
            if (!deposit.isEmpty() && new BigDecimal(deposit).signum() > 0) {
                items.add(item(0, "押金退还", "押金", 1, new BigDecimal(deposit).negate(), today, today));
            }
            for (JsonObject bill : billsOf(s, c.get("id").getAsString())) {
                LocalDate from = LocalDate.parse(Auth.str(bill, "billBeginTime").substring(0, 10));
                LocalDate to = LocalDate.parse(Auth.str(bill, "billEndTime").substring(0, 10));
                BigDecimal amount = new BigDecimal(Auth.str(bill, "payAmount"));
                String name = bill.getAsJsonArray("items").size() == 0 ? "账单"
                        : Auth.str(bill.getAsJsonArray("items").get(0).getAsJsonObject(), "feeName");
                if (bill.get("billStatus").getAsInt() == 1 && !from.isAfter(out)) {
                    JsonObject line = item(bill.get("id").getAsInt(), name, name, bill.get("billType").getAsInt(), amount,
                            from.toString(), to.toString());
                    line.addProperty("paidAmount", Bills.paid(bill));
                    items.add(line);
                } else if (bill.get("billStatus").getAsInt() == 2 && bill.get("billType").getAsInt() == 1 && to.isAfter(out)
                        && !from.isAfter(out)) {
                    long unused = ChronoUnit.DAYS.between(out, to);
                    long all = ChronoUnit.DAYS.between(from, to) + 1;
                    BigDecimal back = amount.multiply(BigDecimal.valueOf(unused)).divide(BigDecimal.valueOf(all), 2, RoundingMode.HALF_UP);
                    items.add(item(bill.get("id").getAsInt(), "房租退还", name, 1, back.negate(), out.plusDays(1).toString(), to.toString()));
                }
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement i : items) {
            JsonObject line = i.getAsJsonObject();
            total = total.add(line.get("feeAmount").getAsBigDecimal())
                    .subtract(line.has("paidAmount") ? line.get("paidAmount").getAsBigDecimal() : BigDecimal.ZERO);
        }
        JsonObject out = new JsonObject();
        out.addProperty("payAmount", total);
        out.add("items", items);
        return out;
    }

    private static JsonObject item(int billId, String name, String parent, int parentType, BigDecimal amount, String from, String to) {
        JsonObject item = new JsonObject();
        item.addProperty("billId", billId);
        item.addProperty("feeName", name);
        item.addProperty("feeType", 1);
        item.addProperty("parentName", parent);
        item.addProperty("parentType", parentType);
        item.addProperty("feeAmount", amount.setScale(2, RoundingMode.HALF_UP));
        item.addProperty("feeBeginTime", from);
        item.addProperty("feeEndTime", to);
        return item;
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

    /** Takes the room off the vacancy list (it was reserved or let). */
    static void occupy(StubServer s, int apartId) {
        JsonObject spec = s.spec("GET " + API + "/options/apartment/vacancy");
        for (JsonElement b : spec == null ? new JsonArray() : spec.getAsJsonArray("data")) {
            for (JsonElement f : b.getAsJsonObject().getAsJsonArray("floors")) {
                JsonArray rooms = f.getAsJsonObject().getAsJsonArray("apartments");
                for (int i = rooms.size() - 1; i >= 0; i--) {
                    if (rooms.get(i).getAsJsonObject().get("apartId").getAsInt() == apartId) {
                        rooms.remove(i);
                    }
                }
            }
        }
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
