// Part of the stand-in backend: the data tab (数据) of the shops chosen, computed from the stores: the room board
// (house.json), the leases (PersonContract's contracts, Company's room leases), their renters and the finance flows
// (bills.json's billFlow). Nothing of it is stored.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shops are those of "villageIds" (every shop of the shop options when none is sent). A shop's rooms are the
 * board's rooms on its floors (the floor's shop name); its leases are its personal contracts (not reservations, not
 * void) and the room leases of its company contracts; a flow is the shop's by its contract or company contract.
 * <ul>
 * <li>summary: the income of all the shops' flows, this month's occupancy rate, the renters living in;</li>
 * <li>income: the money received (flows of 0 or more) by day (timeType 0) or by month (1), latest first, each with
 * its change against the period before in percent, one page (pageNum, pageSize) of periods; its ranking: each shop's
 * income between the startTime and endTime sent;</li>
 * <li>occupancy: the rooms let (signed or lived in on the board) and to let, the rate, and the rates of the last six
 * months (this month's from the board, earlier ones from the leases that covered the month) with their change in
 * points; its ranking: each shop's rate in the month of the startTime sent;</li>
 * <li>renters: the renters of the leases and those of the living leases (lived-in contracts, the renters of lived-in
 * company rooms), and how the living ones spread by sex (0 男, else 女), age, education, politics and the length of
 * their lease; a renter without the field is left out of that spread.</li>
 * </ul>
 */
final class Analysis {
    private static final String API = "GET /bapp/api/v4/analysis";
    private static final List<Integer> LET = Arrays.asList(2, 3, 5);
    private static final List<Integer> NO_LEASE = Arrays.asList(0, 7, 8, 9);
    private static final List<Integer> LIVING = Arrays.asList(3, 4);
    private static final int MONTHS = 6;

    private Analysis() {
    }

    static void register(StubServer s) {
        s.on(API + "/summary", (req, vars) -> {
            List<JsonObject> shops = shops(s, req);
            JsonObject out = new JsonObject();
            out.addProperty("totalIncome", PersonContract.money(income(s, shops, null, null)));
            out.addProperty("rentRate", rate(s, shops, YearMonth.now()).toPlainString());
            out.addProperty("livingNum", String.valueOf(renters(s, shops, true).size()));
            return StubServer.ok(out);
        });
        s.on(API + "/income", (req, vars) -> {
            List<JsonObject> shops = shops(s, req);
            boolean byMonth = "1".equals(req.query.get("timeType"));
            int last = Integer.parseInt(req.query.getOrDefault("pageNum", "1"))
                    * Integer.parseInt(req.query.getOrDefault("pageSize", "12"));
            JsonArray periods = new JsonArray();
            for (int i = 0; i < last; i++) {
                String[] p = period(byMonth, i);
                String[] before = period(byMonth, i + 1);
                BigDecimal income = income(s, shops, p[1], p[2]);
                BigDecimal previous = income(s, shops, before[1], before[2]);
                JsonObject row = new JsonObject();
                row.addProperty("time", p[0]);
                row.addProperty("income", income);
                row.addProperty("compareRate", previous.signum() == 0 ? BigDecimal.ZERO
                        : income.subtract(previous).multiply(BigDecimal.valueOf(100)).divide(previous, 1, RoundingMode.HALF_UP));
                row.addProperty("startTime", p[1]);
                row.addProperty("endTime", p[2]);
                periods.add(row);
            }
            return StubServer.ok(StubServer.page(periods, req));
        });
        s.on(API + "/income/villageRanking", (req, vars) -> {
            JsonArray out = new JsonArray();
            for (JsonObject shop : shops(s, req)) {
                JsonObject row = new JsonObject();
                row.add("villageName", shop.get("villageName"));
                row.addProperty("income", income(s, Collections.singletonList(shop), req.query.get("startTime"),
                        req.query.get("endTime")));
                out.add(row);
            }
            return StubServer.ok(out);
        });
        s.on(API + "/occupancy", (req, vars) -> {
            List<JsonObject> shops = shops(s, req);
            List<JsonObject> rooms = rooms(s, shops);
            int let = 0;
            for (JsonObject room : rooms) {
                let += LET.contains(room.get("status").getAsInt()) ? 1 : 0;
            }
            JsonObject out = new JsonObject();
            out.addProperty("rentalSum", let);
            out.addProperty("toRentSum", rooms.size() - let);
            out.addProperty("roomsSum", rooms.size());
            out.addProperty("rate", rate(s, shops, YearMonth.now()));
            JsonArray months = new JsonArray();
            for (int i = 0; i < MONTHS; i++) {
                YearMonth month = YearMonth.now().minusMonths(i);
                BigDecimal rate = rate(s, shops, month);
                JsonObject row = new JsonObject();
                row.addProperty("month", month.getMonthValue());
                row.addProperty("rate", rate);
                row.addProperty("compareRate", rate.subtract(rate(s, shops, month.minusMonths(1))));
                row.addProperty("startTime", month.atDay(1) + " 00:00:00");
                row.addProperty("endTime", month.atEndOfMonth() + " 23:59:59");
                months.add(row);
            }
            out.add("villageRentRateDTOList", months);
            return StubServer.ok(out);
        });
        s.on(API + "/occupancy/villageRanking", (req, vars) -> {
            String start = req.query.get("startTime");
            YearMonth month = start == null || start.length() < 7 ? YearMonth.now() : YearMonth.parse(start.substring(0, 7));
            JsonArray out = new JsonArray();
            for (JsonObject shop : shops(s, req)) {
                JsonObject row = new JsonObject();
                row.add("villageName", shop.get("villageName"));
                row.addProperty("rate", rate(s, Collections.singletonList(shop), month));
                out.add(row);
            }
            return StubServer.ok(out);
        });
        s.on(API + "/renter", (req, vars) -> {
            List<JsonObject> shops = shops(s, req);
            List<JsonObject> living = new ArrayList<>(renters(s, shops, true).values());
            Map<String, Integer> gender = new LinkedHashMap<>();
            Map<String, Integer> age = buckets("25岁以下", "25-35岁", "35岁以上");
            Map<String, Integer> education = new LinkedHashMap<>();
            Map<String, Integer> politics = new LinkedHashMap<>();
            Map<String, Integer> tenancy = buckets("半年以内", "一年", "一年以上");
            for (JsonObject r : living) {
                if (!Auth.str(r, "sex").isEmpty()) {
                    gender.merge("0".equals(Auth.str(r, "sex")) ? "男" : "女", 1, Integer::sum);
                }
                if (!Auth.str(r, "age").isEmpty()) {
                    int years = Integer.parseInt(Auth.str(r, "age"));
                    age.merge(years < 25 ? "25岁以下" : years <= 35 ? "25-35岁" : "35岁以上", 1, Integer::sum);
                }
                if (!Auth.str(r, "educationValue").isEmpty()) {
                    education.merge(Auth.str(r, "educationValue"), 1, Integer::sum);
                }
                if (!Auth.str(r, "politicsStatusValue").isEmpty()) {
                    politics.merge(Auth.str(r, "politicsStatusValue"), 1, Integer::sum);
                }
                int months = r.get("leaseMonths").getAsInt();
                tenancy.merge(months <= 6 ? "半年以内" : months <= 12 ? "一年" : "一年以上", 1, Integer::sum);
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalNum", renters(s, shops, false).size());
            out.addProperty("livingNum", living.size());
            out.add("gender", spread("性别分布", "%s性租客居多", "gender", gender));
            out.add("age", spread("年龄分布", "以%s为主", "age", age));
            out.add("education", spread("学历分布", "%s学历居多", "edu", education));
            out.add("politics", spread("政治面貌", "%s居多", "politics", politics));
            out.add("tenancy", spread("租期分布", "租期%s居多", "tenancy", tenancy));
            return StubServer.ok(out);
        });
    }

    /** The shops of "villageIds", or every shop when none is sent. */
    private static List<JsonObject> shops(StubServer s, StubServer.Recorded req) {
        String ids = req.query.getOrDefault("villageIds", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement v : s.spec("GET /bapp/api/v4/options/village").getAsJsonArray("data")) {
            if (ids.isEmpty() || Arrays.asList(ids.split(",")).contains(Auth.str(v.getAsJsonObject(), "id"))) {
                out.add(v.getAsJsonObject());
            }
        }
        return out;
    }

    private static boolean among(List<JsonObject> shops, String villageId) {
        for (JsonObject shop : shops) {
            if (Auth.str(shop, "id").equals(villageId)) {
                return true;
            }
        }
        return false;
    }

    /** The board's rooms of the shops. */
    private static List<JsonObject> rooms(StubServer s, List<JsonObject> shops) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement f : s.spec(House.BOARD).getAsJsonArray("data")) {
            for (JsonObject shop : shops) {
                if (Auth.str(f.getAsJsonObject(), "villageName").equals(Auth.str(shop, "villageName"))) {
                    for (JsonElement room : f.getAsJsonObject().getAsJsonArray("apartments")) {
                        out.add(room.getAsJsonObject());
                    }
                }
            }
        }
        return out;
    }

    /** The percentage of the shops' rooms let in the month: this month as the board shows them, earlier by the leases. */
    private static BigDecimal rate(StubServer s, List<JsonObject> shops, YearMonth month) {
        List<JsonObject> rooms = rooms(s, shops);
        if (rooms.isEmpty()) {
            return BigDecimal.ZERO.setScale(1);
        }
        int let = 0;
        for (JsonObject room : rooms) {
            boolean now = month.equals(YearMonth.now());
            let += (now ? LET.contains(room.get("status").getAsInt()) : leased(s, room.get("id").getAsInt(), month)) ? 1 : 0;
        }
        return BigDecimal.valueOf(let * 100L).divide(BigDecimal.valueOf(rooms.size()), 1, RoundingMode.HALF_UP);
    }

    /** Whether a lease of the room (a contract or a company room lease) ran in some part of the month. */
    private static boolean leased(StubServer s, int apartId, YearMonth month) {
        List<JsonObject> leases = new ArrayList<>();
        for (JsonElement e : PersonContract.records(s)) {
            if (!NO_LEASE.contains(e.getAsJsonObject().get("status").getAsInt())) {
                leases.add(e.getAsJsonObject());
            }
        }
        for (JsonElement e : s.spec(Company.ROOMS).getAsJsonArray("records")) {
            leases.add(e.getAsJsonObject());
        }
        for (JsonObject lease : leases) {
            if (lease.get("apartId").getAsInt() == apartId
                    && !LocalDate.parse(Auth.str(lease, "startTime").substring(0, 10)).isAfter(month.atEndOfMonth())
                    && !LocalDate.parse(Auth.str(lease, "endTime").substring(0, 10)).isBefore(month.atDay(1))) {
                return true;
            }
        }
        return false;
    }

    /** The money received by the shops' flows paid between from and to (either open when null). */
    private static BigDecimal income(StubServer s, List<JsonObject> shops, String from, String to) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : s.spec(Bills.FLOWS).getAsJsonArray("page")) {
            JsonObject flow = e.getAsJsonObject();
            String paid = Auth.str(flow, "payTime");
            BigDecimal amount = flow.get("flowAmount").getAsBigDecimal();
            if (amount.signum() >= 0 && among(shops, shopOf(s, flow))
                    && (from == null || paid.compareTo(from) >= 0) && (to == null || paid.compareTo(to) <= 0)) {
                sum = sum.add(amount);
            }
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** The shop of a flow: its contract's, or its company contract's. */
    private static String shopOf(StubServer s, JsonObject flow) {
        JsonObject c = PersonContract.find(s, Auth.str(flow, "contractId"));
        if (c != null) {
            return Auth.str(c, "villageId");
        }
        for (JsonElement e : s.spec(Company.CONTRACTS).getAsJsonArray("records")) {
            if (Auth.str(e.getAsJsonObject(), "id").equals(Auth.str(flow, "epContractId"))) {
                return Auth.str(e.getAsJsonObject(), "villageId");
            }
        }
        return "";
    }

    /** The day or month i periods before this one: its label, start and end. */
    private static String[] period(boolean byMonth, int i) {
        if (byMonth) {
            YearMonth m = YearMonth.now().minusMonths(i);
            return new String[]{m.getMonthValue() + "月", m.atDay(1) + " 00:00:00", m.atEndOfMonth() + " 23:59:59"};
        }
        LocalDate d = LocalDate.now().minusDays(i);
        return new String[]{d.format(DateTimeFormatter.ofPattern("MM-dd")), d + " 00:00:00", d + " 23:59:59"};
    }

    /**
     * The renters of the shops' leases (of the living ones only when asked), once each by renter id, each with the
     * length of its lease in months (leaseMonths).
     */
    private static Map<String, JsonObject> renters(StubServer s, List<JsonObject> shops, boolean living) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonElement e : PersonContract.records(s)) {
            JsonObject c = e.getAsJsonObject();
            int status = c.get("status").getAsInt();
            if (among(shops, Auth.str(c, "villageId")) && !NO_LEASE.contains(status) && (!living || LIVING.contains(status))) {
                add(out, PersonContract.renters(c), c);
            }
        }
        for (JsonElement e : s.spec(Company.ROOMS).getAsJsonArray("records")) {
            JsonObject room = e.getAsJsonObject();
            for (JsonElement ep : s.spec(Company.CONTRACTS).getAsJsonArray("records")) {
                if (Auth.str(ep.getAsJsonObject(), "id").equals(Auth.str(room, "epContractId"))
                        && among(shops, Auth.str(ep.getAsJsonObject(), "villageId"))
                        && (!living || room.get("status").getAsInt() == 3)) {
                    add(out, room.getAsJsonArray("renters"), room);
                    if (!living) {
                        add(out, room.getAsJsonArray("rentersOut"), room);
                    }
                }
            }
        }
        return out;
    }

    private static void add(Map<String, JsonObject> to, JsonArray renters, JsonObject lease) {
        for (JsonElement r : renters) {
            JsonObject renter = r.getAsJsonObject().deepCopy();
            LocalDate start = LocalDate.parse(Auth.str(lease, "startTime").substring(0, 10));
            LocalDate end = LocalDate.parse(Auth.str(lease, "endTime").substring(0, 10));
            renter.addProperty("leaseMonths", ChronoUnit.MONTHS.between(start, end.plusDays(1)));
            String id = Auth.str(renter, "renterId");
            to.putIfAbsent(id.isEmpty() ? Auth.str(renter, "renterPhone") : id, renter);
        }
    }

    private static Map<String, Integer> buckets(String... labels) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (String label : labels) {
            m.put(label, 0);
        }
        return m;
    }

    /** One spread of the renter analysis: {title, desc (of its largest group), detail: [{key: label, percentage}]}. */
    private static JsonObject spread(String title, String desc, String key, Map<String, Integer> counts) {
        int known = 0;
        String top = null;
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            known += c.getValue();
            top = top == null || c.getValue() > counts.get(top) ? c.getKey() : top;
        }
        JsonArray detail = new JsonArray();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            if (c.getValue() > 0) {
                JsonObject d = new JsonObject();
                d.addProperty(key, c.getKey());
                d.addProperty("percentage", BigDecimal.valueOf(c.getValue())
                        .divide(BigDecimal.valueOf(known), 4, RoundingMode.HALF_UP));
                detail.add(d);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.addProperty("desc", known == 0 ? "" : String.format(desc, top));
        out.add("detail", detail);
        return out;
    }
}
