// Part of the stand-in backend: fee bills and the finance flow (财务流水). The bills are the records of "DATA bills" in
// data/bills.json (BillDetailBean fields, plus the coupons a bill may use under availableCoupons with their
// couponValue), the one store of the bills of the contracts in PersonContract's store; the flows are the "page" of
// "GET /bapp/api/v4/billFlow" (FlowItemBean fields). The handlers below show one bill, list the pending bills of a shop
// (the pending-bill to-do and its counts per bill type) and the bills of a company room's renters by status, work out
// the amount after coupons, add a custom or recharge bill to a contract, settle a bill (collect or refund), check the
// bills of a payment reminder and list and total the flows by the list's filters.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bill status: 0 not billed, 1 waiting for payment, 2 settled. A bill with a negative payAmount is a refund. A
 * payment (operateType 1) adds to paidAmount and settles the bill once the amount due is reached; a refund
 * (operateType 2) needs the renter's bank card and settles it at once. Each settlement adds a payment flow to the
 * bill and a flow to the finance flow list. The flow list is filtered by payType, billType, operateType, buildId,
 * floorId, apartName (part of the room name) and the time range of its payTime (startTime to endTime).
 */
public final class Bills {
    static final String BILLS = "DATA bills";
    private static final String SETTLEMENT = "GET /bapp/api/v4/feeBill/settlement";
    static final String FLOWS = "GET /bapp/api/v4/billFlow";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private Bills() {
    }

    public static void register(StubServer s) {
        AtomicInteger uploads = new AtomicInteger();
        s.on(SETTLEMENT, (req, vars) -> Auth.user(s, req) == null ? null : StubServer.ok(StubServer.page(pending(s, req), req)));
        s.on(SETTLEMENT + "/count", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return null;
            }
            java.util.Map<Integer, Integer> byType = new java.util.TreeMap<>();
            JsonArray all = pending(s, req);
            for (JsonElement e : all) {
                byType.merge(e.getAsJsonObject().get("billType").getAsInt(), 1, Integer::sum);
            }
            JsonArray types = new JsonArray();
            for (java.util.Map.Entry<Integer, Integer> t : byType.entrySet()) {
                JsonObject type = new JsonObject();
                type.addProperty("billType", t.getKey());
                type.addProperty("billTypeCount", t.getValue());
                types.add(type);
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalCount", all.size());
            out.add("feeBillTypeStatisticList", types);
            return StubServer.ok(out);
        });
        // Other feeBill routes with one segment after feeBill (payType, settlement) fall through to the data.
        s.on("GET /bapp/api/v4/feeBill/{id}", (req, vars) -> {
            if (Auth.user(s, req) == null || !vars.get("id").matches("\\d+")) {
                return null;
            }
            JsonObject bill = bill(s, vars.get("id"));
            return bill == null ? StubServer.error(400, "账单不存在") : StubServer.ok(bill);
        });
        s.on("GET /bapp/api/v4/feeBill/{id}/coupon", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return null;
            }
            JsonObject bill = bill(s, vars.get("id"));
            return bill == null ? StubServer.error(404, "账单不存在") : StubServer.ok(bill.get("availableCoupons"));
        });
        s.on("POST /finance/api/v3/feeBill/{id}/calculate", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return null;
            }
            JsonObject bill = bill(s, vars.get("id"));
            if (bill == null) {
                return StubServer.error(404, "账单不存在");
            }
            JsonObject out = bill.deepCopy();
            BigDecimal discount = discount(bill, req.json().getAsJsonArray("couponInstanceIds"), null);
            out.addProperty("couponAmount", discount);
            out.addProperty("payAmount", bill.get("payAmount").getAsBigDecimal().subtract(discount).max(BigDecimal.ZERO));
            return StubServer.ok(out);
        });
        s.on("POST /bapp/api/v4/feeBill/{id}/pay", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return null;
            }
            JsonObject bill = bill(s, vars.get("id"));
            if (bill == null) {
                return StubServer.error(404, "账单不存在");
            }
            return pay(s, bill, req.json());
        });
        // Bills added to a personal contract (BillAddActivity): custom items, or a recharge of the prepaid utilities;
        // a company room's lease falls through to Company.
        s.on("POST /bapp/api/v4/contract/{id}/feeBill/custom", (req, vars) -> {
            JsonObject contract = PersonContract.find(s, vars.get("id"));
            if (contract == null) {
                return null;
            }
            JsonObject dto = req.json();
            add(s, contract, 3, dto.getAsJsonArray("items"), Auth.str(dto, "billBeginTime"), Auth.str(dto, "billEndTime"),
                    Auth.str(dto, "shouldPaytime"));
            return StubServer.ok(null);
        });
        s.on("POST /bapp/api/v4/contract/{id}/feeBill/recharge", (req, vars) -> {
            JsonObject contract = PersonContract.find(s, vars.get("id"));
            if (contract == null) {
                return null;
            }
            String today = java.time.LocalDate.now() + " 00:00:00";
            add(s, contract, 6, rechargeItems(req.json()), today, today, today);
            return StubServer.ok(null);
        });
        // A payment reminder for the bills ticked on the pending-bill to-do; each must exist.
        s.on("POST /bapp/api/v4/feeBill/remind", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return null;
            }
            JsonArray ids = req.json().getAsJsonArray("ids");
            if (ids == null || ids.size() == 0) {
                return StubServer.error(400, "请先选择催缴账单");
            }
            for (JsonElement id : ids) {
                if (bill(s, id.getAsString()) == null) {
                    return StubServer.error(400, "账单不存在: " + id.getAsString());
                }
            }
            return StubServer.ok(null);
        });
        s.on("GET /bapp/api/v4/epContract/roomPersonFeeBill", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return null;
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : bills(s)) {
                JsonObject b = e.getAsJsonObject();
                if (Auth.str(b, "contractId").equals(req.query.get("contractId"))
                        && Auth.str(b, "billStatus").equals(req.query.get("billStatus"))) {
                    out.add(b);
                }
            }
            return StubServer.ok(out);
        });
        s.on(FLOWS, (req, vars) -> Auth.user(s, req) == null ? null : StubServer.ok(StubServer.page(filtered(s, req), req)));
        s.on(FLOWS + "/amount", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return null;
            }
            BigDecimal income = BigDecimal.ZERO;
            BigDecimal expense = BigDecimal.ZERO;
            int incomeCount = 0;
            int expenseCount = 0;
            for (JsonElement e : filtered(s, req)) {
                BigDecimal amount = e.getAsJsonObject().get("flowAmount").getAsBigDecimal();
                if (amount.signum() >= 0) {
                    income = income.add(amount);
                    incomeCount++;
                } else {
                    expense = expense.add(amount.negate());
                    expenseCount++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("income", income.setScale(2, RoundingMode.HALF_UP));
            out.addProperty("incomeCount", incomeCount);
            out.addProperty("expense", expense.setScale(2, RoundingMode.HALF_UP));
            out.addProperty("expenseCount", expenseCount);
            return StubServer.ok(out);
        });
        // The payment voucher picked on the settle screen.
        s.on("POST /bapp/api/v4/contract/file/upload", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return null;
            }
            Matcher m = FILE_NAME.matcher(req.body);
            if (!m.find() || m.group(1).isEmpty()) {
                return StubServer.error(400, "请选择要上传的文件");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("fileName", m.group(1));
            photo.addProperty("filePath", "/files/contract/" + uploads.incrementAndGet() + "-" + m.group(1));
            return StubServer.ok(photo);
        });
    }

    /** What has been paid of the bill so far (0 when it has no paidAmount). */
    static BigDecimal paid(JsonObject bill) {
        return new BigDecimal(Auth.str(bill, "paidAmount").isEmpty() ? "0" : Auth.str(bill, "paidAmount"));
    }

    /** Settles the bill by the pay DTO (FeeBillPayDTO); a merged payment settles each of its bills so. */
    static StubServer.Answer pay(StubServer s, JsonObject bill, JsonObject dto) {
        if (bill.get("billStatus").getAsInt() != 1) {
            return StubServer.error(400, "该账单不是待缴费状态");
        }
        JsonObject payment = dto.has("payment") && dto.get("payment").isJsonObject() ? dto.getAsJsonObject("payment") : null;
        if (payment == null) {
            return StubServer.error(400, "缺少支付信息");
        }
        int operateType = payment.get("operateType").getAsInt();
        int payType = payment.has("payType") ? payment.get("payType").getAsInt() : 0;
        String payTime = Auth.str(payment, "actualPayTime");
        if (payTime.isEmpty()) {
            payTime = LocalDateTime.now().format(TIME);
        }
        BigDecimal due = bill.get("payAmount").getAsBigDecimal();
        BigDecimal amount;
        if (operateType == 2) {
            JsonObject card = dto.has("bankCard") && dto.get("bankCard").isJsonObject() ? dto.getAsJsonObject("bankCard") : null;
            if (due.signum() >= 0) {
                return StubServer.error(400, "该账单不是退款账单");
            }
            if (card == null || Auth.str(card, "bankcardNum").isEmpty()) {
                return StubServer.error(400, "请选择退款账号");
            }
            amount = due;
        } else {
            if (payType <= 0) {
                return StubServer.error(400, "请选择支付方式");
            }
            try {
                amount = new BigDecimal(Auth.str(payment, "paymentAmount"));
            } catch (NumberFormatException e) {
                return StubServer.error(400, "支付金额有误");
            }
            if (amount.signum() <= 0) {
                return StubServer.error(400, "支付金额有误");
            }
            JsonArray logs = bill.getAsJsonArray("couponUseLogs");
            BigDecimal discount = discount(bill, dto.has("couponInstanceIds") && dto.get("couponInstanceIds").isJsonArray()
                    ? dto.getAsJsonArray("couponInstanceIds") : null, logs);
            if (discount.signum() > 0) {
                due = due.subtract(discount).max(BigDecimal.ZERO);
                bill.addProperty("payAmount", due);
                bill.addProperty("couponAmount", discount);
            }
        }
        BigDecimal paid = paid(bill).add(amount);
        bill.addProperty("paidAmount", PersonContract.money(paid));
        if (operateType == 2 || paid.compareTo(due) >= 0) {
            bill.addProperty("billStatus", 2);
            bill.addProperty("actualPaytime", payTime);
            bill.addProperty("overdue", 0);
        }
        JsonObject billFlow = new JsonObject();
        billFlow.addProperty("id", 1001 + s.spec(FLOWS).getAsJsonArray("page").size());
        billFlow.addProperty("flowSn", Auth.str(payment, "flowSn"));
        billFlow.addProperty("flowAmount", PersonContract.money(amount));
        billFlow.addProperty("payType", operateType == 2 ? 1 : payType);
        billFlow.addProperty("payWay", payment.has("payWay") ? payment.get("payWay").getAsInt() : 0);
        billFlow.addProperty("balanceProfit", 0);
        bill.getAsJsonArray("billFlowList").add(billFlow);

        JsonObject flow = new JsonObject();
        flow.addProperty("billId", bill.get("id").getAsInt());
        flow.addProperty("contractId", bill.get("contractId").getAsInt());
        flow.addProperty("epContractId", 0);
        flow.add("buildId", bill.get("buildId"));
        flow.add("floorId", bill.get("floorId"));
        flow.addProperty("buildName", Auth.str(bill, "buildName"));
        flow.addProperty("apartName", Auth.str(bill, "apartName"));
        flow.addProperty("renterName", Auth.str(bill, "renterName"));
        flow.addProperty("flowAmount", amount);
        flow.addProperty("billType", bill.get("billType").getAsInt());
        flow.addProperty("payType", billFlow.get("payType").getAsInt());
        flow.addProperty("payWay", billFlow.get("payWay").getAsInt());
        flow.addProperty("operateType", operateType);
        flow.addProperty("payTime", payTime);
        // The newest flow comes first.
        JsonArray flows = new JsonArray();
        flows.add(flow);
        flows.addAll(s.spec(FLOWS).getAsJsonArray("page"));
        s.spec(FLOWS).add("page", flows);
        return StubServer.ok(null);
    }

    /** Sum of the chosen coupons of the bill; the coupons used are written to logs when given. */
    private static BigDecimal discount(JsonObject bill, JsonArray ids, JsonArray logs) {
        BigDecimal sum = BigDecimal.ZERO;
        if (ids == null) {
            return sum;
        }
        for (JsonElement id : ids) {
            for (JsonElement c : bill.getAsJsonArray("availableCoupons")) {
                JsonObject coupon = c.getAsJsonObject();
                if (coupon.get("id").getAsInt() == id.getAsInt()) {
                    sum = sum.add(coupon.get("couponValue").getAsBigDecimal());
                    if (logs != null) {
                        JsonObject log = new JsonObject();
                        log.addProperty("couponName", Auth.str(coupon, "couponName"));
                        log.addProperty("couponValue", PersonContract.money(coupon.get("couponValue").getAsBigDecimal()));
                        logs.add(log);
                    }
                }
            }
        }
        return sum;
    }

    /** The bills waiting for payment of the contracts of the shop, of the bill type asked for (all when none). */
    static JsonArray pending(StubServer s, StubServer.Recorded req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : bills(s)) {
            JsonObject b = e.getAsJsonObject();
            JsonObject contract = PersonContract.find(s, Auth.str(b, "contractId"));
            if (b.get("billStatus").getAsInt() == 1 && matches(req, "billType", b)
                    && contract != null && Auth.str(contract, "villageId").equals(req.query.get("villageId"))) {
                out.add(b);
            }
        }
        return out;
    }

    private static JsonArray filtered(StubServer s, StubServer.Recorded req) {
        JsonArray out = new JsonArray();
        String apartName = req.query.getOrDefault("apartName", "").trim();
        String from = req.query.getOrDefault("startTime", "");
        String to = req.query.getOrDefault("endTime", "");
        for (JsonElement e : s.spec(FLOWS).getAsJsonArray("page")) {
            JsonObject f = e.getAsJsonObject();
            if (matches(req, "payType", f) && matches(req, "billType", f) && matches(req, "operateType", f)
                    && matches(req, "buildId", f) && matches(req, "floorId", f)
                    && (apartName.isEmpty() || Auth.str(f, "apartName").contains(apartName))
                    && (from.isEmpty() || Auth.str(f, "payTime").compareTo(from) >= 0) && (to.isEmpty() || Auth.str(f, "payTime").compareTo(to) <= 0)) {
                out.add(f);
            }
        }
        return out;
    }

    private static boolean matches(StubServer.Recorded req, String name, JsonObject flow) {
        String want = req.query.get(name);
        return want == null || want.isEmpty() || want.equals(Auth.str(flow, name));
    }


    /** Adds a bill waiting for payment to a contract of PersonContract's store, for its main renter: the items
     * ({feeName, feeAmount}) and their sum. */
    static JsonObject add(StubServer s, JsonObject contract, int billType, JsonArray items, String begin, String end, String due) {
        int id = 600;
        for (JsonElement b : bills(s)) {
            id = Math.max(id, b.getAsJsonObject().get("id").getAsInt());
        }
        id++;
        BigDecimal sum = BigDecimal.ZERO;
        JsonArray kept = new JsonArray();
        for (JsonElement e : items) {
            String fee = Auth.str(e.getAsJsonObject(), "feeAmount");
            BigDecimal amount = new BigDecimal(fee.isEmpty() ? "0" : fee);
            JsonObject item = new JsonObject();
            item.addProperty("id", kept.size() + 1);
            item.addProperty("billId", id);
            item.add("feeName", e.getAsJsonObject().get("feeName"));
            item.addProperty("feeAmount", amount);
            item.addProperty("paidAmount", 0);
            kept.add(item);
            sum = sum.add(amount);
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("id", id);
        bill.add("contractId", contract.get("id"));
        JsonArray renters = PersonContract.renters(contract);
        JsonObject renter = renters.get(renters.size() - 1).getAsJsonObject();
        for (String field : new String[]{"renterId", "renterName", "renterPhone"}) {
            bill.addProperty(field, Auth.str(renter, field));
        }
        bill.addProperty("villageName", "Riverside Apartments");
        for (String field : new String[]{"buildId", "floorId", "buildName", "apartName"}) {
            bill.add(field, contract.get(field));
        }
        bill.addProperty("billType", billType);
        bill.addProperty("billStatus", 1);
        bill.addProperty("billAmount", PersonContract.money(sum));
        bill.addProperty("payAmount", sum);
        bill.addProperty("paidAmount", "0.00");
        bill.addProperty("couponAmount", 0);
        bill.addProperty("billBeginTime", begin);
        bill.addProperty("billEndTime", end);
        bill.addProperty("shouldPaytime", due);
        bill.addProperty("overdue", 0);
        bill.add("items", kept);
        bill.add("billFlowList", new JsonArray());
        bill.add("couponUseLogs", new JsonArray());
        bill.add("availableCoupons", new JsonArray());
        bills(s).add(bill);
        return bill;
    }

    /** The one item of a recharge bill (RechargeFeeBillDTO): its remark for the fee's name, and its amount. */
    static JsonArray rechargeItems(JsonObject dto) {
        JsonObject item = new JsonObject();
        item.add("feeName", dto.get("remark"));
        item.add("feeAmount", dto.get("amount"));
        JsonArray items = new JsonArray();
        items.add(item);
        return items;
    }

    static JsonArray bills(StubServer s) {
        return s.spec(BILLS).getAsJsonArray("records");
    }

    static JsonObject bill(StubServer s, String id) {
        for (JsonElement e : bills(s)) {
            if (Auth.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
