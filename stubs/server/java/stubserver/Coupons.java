// Part of the stand-in backend: coupons (data/coupons.json). The coupon definitions are the "page" of
// "GET /bapp/api/v4/coupon", the coupons handed out to renters that of "GET /bapp/api/v4/coupon/instance"; the handlers
// list them by the filters sent and keep what the coupon screens write (list, unlist, delete, create, grant, recycle).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A definition carries enable (1 listed, 0 not) and its fee (parentType, feeType); its sendCount and useCount are
 * counted from the handed-out coupons. A handed-out coupon keeps a copy of its definition in "coupon"; status 0 未使用,
 * 1 已使用, 2 已过期, 3 已回收, 4 未生效. A grant makes one for each phone sent, or for a group (groupTypes) one for each
 * renter of the renter register (house.json's "queryByPhone" records); the renter's name comes from that register or
 * an earlier grant to the phone. Deleting a definition recycles its unused coupons. The writes answer their data-file
 * answer (hasAudit "1": done without an audit).
 */
final class Coupons {
    private static final String BASE = "/bapp/api/v4/coupon";
    private static final String GRANTED = "GET " + BASE + "/instance";
    private static final String REFERRAL = "GET /bapp/api/v4/contract/coupons";
    private static final String RENTERS = "GET /bapp/api/v4/renter/queryByPhone";

    private Coupons() {
    }

    static void register(StubServer s) {
        s.on("GET " + BASE, (req, vars) -> {
            JsonArray kept = new JsonArray();
            for (JsonElement e : coupons(s)) {
                if (!req.query.containsKey("enable") || req.query.get("enable").equals(Auth.str(e.getAsJsonObject(), "enable"))) {
                    kept.add(counted(s, e.getAsJsonObject()));
                }
            }
            return StubServer.ok(StubServer.page(kept, req));
        });
        s.on("GET " + BASE + "/{id}", (req, vars) -> {
            JsonObject c = find(coupons(s), vars.get("id"));
            return c == null ? null : StubServer.ok(counted(s, c));
        });
        s.on("PUT " + BASE + "/{id}/enable", (req, vars) -> {
            JsonObject c = find(coupons(s), vars.get("id"));
            if (c == null) {
                return StubServer.error(404, "优惠券不存在");
            }
            c.addProperty("enable", 1);
            c.addProperty("launchTime", Repair.now());
            return null; // recorded and answered as a write
        });
        s.on("PUT " + BASE + "/{id}/disable", (req, vars) -> {
            JsonObject c = find(coupons(s), vars.get("id"));
            if (c == null) {
                return StubServer.error(404, "优惠券不存在");
            }
            c.addProperty("enable", 0);
            return null;
        });
        s.on("DELETE " + BASE + "/{id}", (req, vars) -> {
            JsonObject c = find(coupons(s), vars.get("id"));
            if (c == null) {
                return StubServer.error(404, "优惠券不存在");
            }
            coupons(s).remove(c);
            for (JsonElement e : granted(s)) {
                JsonObject g = e.getAsJsonObject();
                if (Auth.str(g.getAsJsonObject("coupon"), "id").equals(vars.get("id")) && recyclable(g)) {
                    g.addProperty("status", 3);
                }
            }
            return null;
        });
        s.on("POST " + BASE, (req, vars) -> {
            JsonObject c = req.json();
            c.addProperty("id", nextId(coupons(s)));
            c.addProperty("createTime", Repair.now());
            if (c.get("enable").getAsInt() == 1) {
                c.addProperty("launchTime", Repair.now());
            }
            coupons(s).add(c);
            return null;
        });
        s.on("POST " + BASE + "/allocate", (req, vars) -> grant(s, req.json()));
        s.on("POST " + BASE + "/recycle", (req, vars) -> {
            for (JsonElement id : req.json().getAsJsonArray("ids")) {
                JsonObject g = find(granted(s), id.getAsString());
                if (g == null || !recyclable(g)) {
                    return StubServer.error(400, "只能回收未使用或未生效的优惠券");
                }
            }
            for (JsonElement id : req.json().getAsJsonArray("ids")) {
                find(granted(s), id.getAsString()).addProperty("status", 3);
            }
            return null;
        });
        s.on(GRANTED, (req, vars) -> {
            JsonArray kept = new JsonArray();
            for (JsonElement e : granted(s)) {
                if (passes(e.getAsJsonObject(), req)) {
                    kept.add(e);
                }
            }
            return StubServer.ok(StubServer.page(kept, req));
        });
        s.on("GET " + BASE + "/instance/detail/{id}", (req, vars) -> {
            JsonObject g = find(granted(s), vars.get("id"));
            return g == null ? StubServer.error(404, "优惠券不存在") : StubServer.ok(g);
        });
    }

    private static JsonArray coupons(StubServer s) {
        return s.spec("GET " + BASE).getAsJsonArray("page");
    }

    private static JsonArray granted(StubServer s) {
        return s.spec(GRANTED).getAsJsonArray("page");
    }

    /** The definition with its hand-out and use counts. */
    private static JsonObject counted(StubServer s, JsonObject c) {
        int sent = 0;
        int used = 0;
        for (JsonElement e : granted(s)) {
            JsonObject g = e.getAsJsonObject();
            if (Auth.str(g.getAsJsonObject("coupon"), "id").equals(Auth.str(c, "id"))) {
                sent++;
                used += g.get("status").getAsInt() == 1 ? 1 : 0;
            }
        }
        JsonObject answer = c.deepCopy();
        answer.addProperty("sendCount", sent);
        answer.addProperty("useCount", used);
        return answer;
    }

    /** CouponGrantChooseDialog's filters and the renter-name search; the grant dates are days (yyyy-MM-dd). */
    private static boolean passes(JsonObject g, StubServer.Recorded req) {
        JsonObject c = g.getAsJsonObject("coupon");
        String day = Auth.str(g, "allocateTime").substring(0, 10);
        return Auth.str(g, "renterName").contains(req.query.getOrDefault("renterName", ""))
                && matches(req, "couponType", Auth.str(g, "couponType")) && matches(req, "status", Auth.str(g, "status"))
                && matches(req, "parentType", Auth.str(c, "parentType")) && matches(req, "feeType", Auth.str(c, "feeType"))
                && day.compareTo(req.query.getOrDefault("startTime", day)) >= 0
                && day.compareTo(req.query.getOrDefault("endTime", day)) <= 0;
    }

    private static boolean matches(StubServer.Recorded req, String param, String value) {
        return !req.query.containsKey(param) || req.query.get(param).equals(value);
    }

    private static StubServer.Answer grant(StubServer s, JsonObject body) {
        String couponId = Auth.str(body, "couponId");
        JsonObject coupon = find(coupons(s), couponId);
        if (coupon == null && s.spec(REFERRAL) != null) {
            coupon = find(s.spec(REFERRAL).getAsJsonArray("page"), couponId); // the referral coupons of a lease
        }
        if (coupon == null) {
            return StubServer.error(404, "优惠券不存在");
        }
        JsonArray phones = new JsonArray();
        JsonArray register = s.spec(RENTERS) == null ? new JsonArray() : s.spec(RENTERS).getAsJsonArray("data");
        if (body.has("groupTypes") && !body.get("groupTypes").isJsonNull()) {
            for (JsonElement r : register) {
                phones.add(r.getAsJsonObject().get("renterPhone"));
            }
        } else {
            phones = body.getAsJsonArray("renterPhones");
        }
        LocalDateTime now = LocalDateTime.now();
        DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        boolean fixed = coupon.has("validityType") && coupon.get("validityType").getAsInt() == 1;
        for (JsonElement phone : phones) {
            JsonObject g = new JsonObject();
            g.addProperty("id", nextId(granted(s)));
            g.addProperty("status", fixed && Auth.str(coupon, "validStartTime").compareTo(now.format(time)) > 0 ? 4 : 0);
            g.add("couponName", coupon.get("couponName"));
            g.addProperty("couponType", coupon.has("couponType") ? coupon.get("couponType").getAsInt() : 0);
            g.add("feeTypeName", coupon.get("feeTypeName"));
            g.addProperty("renterName", renterName(s, register, phone.getAsString()));
            g.add("renterPhone", phone);
            g.addProperty("allocateTime", now.format(time));
            g.addProperty("endTime", fixed ? Auth.str(coupon, "validEndTime")
                    : now.plusDays(coupon.get("duration").getAsInt()).format(time));
            for (String f : new String[]{"contractId", "contractStartTime", "contractEndTime", "referredName", "referredPhone",
                    "desc"}) {
                if (body.has(f)) {
                    g.add(f, body.get(f));
                }
            }
            g.add("coupon", coupon.deepCopy());
            granted(s).add(g);
        }
        return null; // recorded and answered as a write
    }

    private static String renterName(StubServer s, JsonArray register, String phone) {
        for (JsonArray from : new JsonArray[]{register, granted(s)}) {
            for (JsonElement r : from) {
                if (Auth.str(r.getAsJsonObject(), "renterPhone").equals(phone)) {
                    return Auth.str(r.getAsJsonObject(), "renterName");
                }
            }
        }
        return "";
    }

    private static boolean recyclable(JsonObject g) {
        int status = g.get("status").getAsInt();
        return status == 0 || status == 4;
    }

    private static int nextId(JsonArray records) {
        int id = 0;
        for (JsonElement e : records) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        return id + 1;
    }

    private static JsonObject find(JsonArray records, String id) {
        for (JsonElement e : records) {
            if (Auth.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
