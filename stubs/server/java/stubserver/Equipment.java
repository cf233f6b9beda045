// Part of the stand-in backend: devices (设备) of the rooms, meter readings, door locks and lock grants. The rooms are the
// seed data of "GET /bapp/api/v4/device/apart" in data/equipment.json, each with its lock, water meter and electricity meter
// (null when none is bound), its renters, its meter readings and its lock's open records (oldest first, as opens are
// added); the devices not yet bound to a room are the "inventory" of "POST /bapp/api/v4/device/bind". Binding, unbinding,
// a manual reading, an open and a grant change these records, so the screens read back what was written.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Equipment {
    private static final String DEVICE = "/bapp/api/v4/device";
    /** The device slots of a room and the device type each holds. */
    private static final String[] SLOTS = {"lock", "electricityDevice", "waterDevice"};
    private static final int[] TYPES = {7, 10, 12};

    private Equipment() {
    }

    static void register(StubServer s) {
        Map<String, String> lockCodes = new ConcurrentHashMap<>();
        AtomicInteger ids = new AtomicInteger(5000);

        s.on("GET " + DEVICE + "/apart", (req, vars) -> list(s, req));
        s.on("GET " + DEVICE + "/apart/{apartId}", (req, vars) -> {
            JsonObject room = room(s, vars.get("apartId"));
            return room == null ? StubServer.error(404, "房间不存在") : StubServer.ok(room);
        });
        s.on("GET " + DEVICE + "/detail/apart", (req, vars) -> {
            JsonObject room = room(s, req.query.get("apartId"));
            if (room == null) {
                return StubServer.error(404, "房间不存在");
            }
            String slot = slotOf(Integer.parseInt(req.query.getOrDefault("deviceType", "7")));
            JsonObject device = device(room, slot);
            return device == null ? StubServer.error(400, "该房间未绑定设备") : StubServer.ok(device);
        });

        s.on("POST " + DEVICE + "/bind", (req, vars) -> {
            JsonObject body = req.json();
            JsonObject room = room(s, body.get("apartId").getAsString());
            String sn = str(body, "deviceSn");
            if (room == null) {
                return StubServer.error(404, "房间不存在");
            }
            JsonArray stock = inventory(s);
            for (int i = 0; i < stock.size(); i++) {
                JsonObject d = stock.get(i).getAsJsonObject();
                if (d.get("deviceSn").getAsString().equals(sn)) {
                    String slot = slotOf(d.get("deviceType").getAsInt());
                    if (device(room, slot) != null) {
                        return StubServer.error(400, "该房间已绑定同类设备，请先解绑");
                    }
                    stock.remove(i);
                    room.add(slot, d);
                    return StubServer.ok(JsonNull.INSTANCE);
                }
            }
            for (JsonElement e : rooms(s)) {
                for (String slot : SLOTS) {
                    JsonObject d = device(e.getAsJsonObject(), slot);
                    if (d != null && d.get("deviceSn").getAsString().equals(sn)) {
                        return StubServer.error(400, "设备已被其他房间绑定");
                    }
                }
            }
            return StubServer.error(400, "设备不存在");
        });
        s.on("POST " + DEVICE + "/unbind", (req, vars) -> {
            JsonObject body = req.json();
            JsonObject room = room(s, body.get("apartId").getAsString());
            String sn = str(body, "deviceSn");
            if (room != null) {
                for (int i = 0; i < SLOTS.length; i++) {
                    JsonObject d = device(room, SLOTS[i]);
                    if (d != null && d.get("deviceSn").getAsString().equals(sn)) {
                        d.addProperty("deviceType", TYPES[i]);
                        room.add(SLOTS[i], JsonNull.INSTANCE);
                        inventory(s).add(d);
                        return StubServer.ok(JsonNull.INSTANCE);
                    }
                }
            }
            return StubServer.error(400, "该房间未绑定此设备");
        });

        // Meter readings: meterType 0 water, 2 electricity.
        s.on("GET " + DEVICE + "/meter/reading", (req, vars) -> {
            String apartId = req.query.get("apartId");
            JsonObject room = room(s, apartId);
            if (room == null && (PersonContract.vacantRoom(s, apartId) != null || House.room(s, Integer.parseInt(apartId)) != null)) {
                // A room of the vacancy list or the room board without devices in this store: no reading yet.
                room = new JsonObject();
                room.addProperty("apartId", Integer.parseInt(apartId));
                room.add("readings", new JsonObject());
            }
            if (room == null) {
                return StubServer.error(404, "房间不存在");
            }
            String type = req.query.get("meterType");
            JsonArray readings = readings(room, type);
            JsonObject data = new JsonObject();
            data.addProperty("apartId", room.get("apartId").getAsInt());
            data.addProperty("meterType", Integer.parseInt(type));
            JsonObject last = readings.size() == 0 ? null : readings.get(readings.size() - 1).getAsJsonObject();
            data.addProperty("meterCur", last == null ? 0 : Double.parseDouble(last.get("meterCur").getAsString()));
            data.add("meterTime", last == null ? JsonNull.INSTANCE : last.get("date"));
            JsonObject d = device(room, "0".equals(type) ? "waterDevice" : "electricityDevice");
            if (d != null && d.has("meterCur")) {
                data.add("deviceMeterCur", d.get("meterCur"));
                data.add("meterTime", d.get("meterTime")); // the screen shows the device's reading, so its time
            }
            return StubServer.ok(data);
        });
        s.on("POST " + DEVICE + "/meter/record", (req, vars) -> {
            JsonObject body = req.json();
            JsonObject room = room(s, body.get("apartId").getAsString());
            if (room == null) {
                return StubServer.error(404, "房间不存在");
            }
            double value;
            try {
                value = Double.parseDouble(str(body, "meterRead"));
            } catch (RuntimeException e) {
                return StubServer.error(400, "读数格式不正确");
            }
            if (value < last(readings(room, body.get("meterType").getAsString()))) {
                return StubServer.error(400, "读数不能小于上次读数");
            }
            read(s, body.get("apartId").getAsString(), body.get("meterType").getAsString(), value);
            return StubServer.ok(body);
        });
        s.on("GET " + DEVICE + "/meter/record", (req, vars) -> {
            JsonObject room = room(s, req.query.get("apartId"));
            if (room == null) {
                return StubServer.error(404, "房间不存在");
            }
            String month = req.query.get("month");
            String prefix = req.query.get("year") + (month == null || month.isEmpty() ? "" : String.format("-%02d", Integer.parseInt(month)));
            JsonArray history = new JsonArray();
            double total = 0;
            for (JsonElement e : readings(room, req.query.get("meterType"))) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("date").getAsString().startsWith(prefix)) {
                    history.add(r);
                    total += r.get("quantity").getAsDouble();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalQuantity", total);
            data.add("historyList", history);
            return StubServer.ok(data);
        });

        // Door locks.
        s.on("GET " + DEVICE + "/lock/verifyEmptyRoom", (req, vars) -> {
            JsonObject room = roomOfLock(s, req.query.get("deviceId"));
            return room == null ? StubServer.error(400, "门锁不存在") : StubServer.ok(new com.google.gson.JsonPrimitive(room.getAsJsonArray("renters").size()));
        });
        s.on("POST " + DEVICE + "/lock/sendCode", (req, vars) -> {
            JsonObject body = req.json();
            String sn = str(body, "deviceId");
            String phone = str(body, "renterPhone");
            JsonObject room = roomOfLock(s, sn);
            if (room == null) {
                return StubServer.error(400, "门锁不存在");
            }
            if (!contains(room.getAsJsonArray("renters"), phone)) {
                return StubServer.error(400, "该手机号不是本房间在住租客");
            }
            lockCodes.put(sn + "/" + phone, s.newCode());
            s.smsCodes().put("lock:" + sn + "/" + phone, lockCodes.get(sn + "/" + phone));
            return StubServer.ok(JsonNull.INSTANCE);
        });
        s.on("POST " + DEVICE + "/lock/checkCode", (req, vars) -> {
            JsonObject body = req.json();
            String key = str(body, "deviceId") + "/" + str(body, "renterPhone");
            return str(body, "code") != null && str(body, "code").equals(lockCodes.get(key))
                    ? StubServer.ok(JsonNull.INSTANCE) : StubServer.error(400, "验证码错误");
        });
        s.on("POST " + DEVICE + "/lock/open", (req, vars) -> {
            JsonObject body = req.json();
            String sn = str(body, "deviceSn");
            JsonObject room = roomOfLock(s, sn);
            if (room == null) {
                return StubServer.error(400, "门锁不存在");
            }
            if (room.getAsJsonObject("lock").get("online").getAsInt() != 1) {
                return StubServer.error(400, "门锁离线，请使用蓝牙开门");
            }
            String renterPhone = str(body, "renterPhone");
            if (room.getAsJsonArray("renters").size() > 0) {
                String code = lockCodes.get(sn + "/" + renterPhone);
                if (body.get("isLiving").getAsInt() != 1 || code == null || !code.equals(str(body, "code"))) {
                    return StubServer.error(400, "房间有在住租客，请先验证租客");
                }
                lockCodes.remove(sn + "/" + renterPhone);
            }
            JsonObject record = new JsonObject();
            record.addProperty("name", str(body, "userName"));
            record.addProperty("phone", Auth.str(Auth.user(s, req), "phone")); // the app sends no phone: the opener's
            record.addProperty("openTime", now());
            record.addProperty("openType", "0"); // 远程开门, a code as DoorRecordAdapter reads it
            room.getAsJsonArray("openRecords").add(record);
            return StubServer.ok(JsonNull.INSTANCE);
        });
        s.on("GET " + DEVICE + "/lock/openRecord", (req, vars) -> {
            JsonObject room = roomOfLock(s, req.query.get("deviceId"));
            if (room == null) {
                return StubServer.error(400, "门锁不存在");
            }
            String begin = req.query.get("beginTime");
            String end = req.query.get("endTime");
            JsonArray all = new JsonArray();
            JsonArray records = room.getAsJsonArray("openRecords");
            for (int i = records.size() - 1; i >= 0; i--) {  // newest first
                String t = records.get(i).getAsJsonObject().get("openTime").getAsString();
                if ((begin == null || t.compareTo(begin) >= 0) && (end == null || t.compareTo(end) <= 0)) {
                    all.add(records.get(i));
                }
            }
            return StubServer.ok(StubServer.page(all, req));
        });
        s.on("GET " + DEVICE + "/lock/getBlueToothLock", (req, vars) -> {
            JsonObject room = roomOfLock(s, req.query.get("deviceSn"));
            JsonObject lock = room == null ? null : room.getAsJsonObject("lock");
            return lock == null || !lock.has("ble") ? StubServer.error(400, "该门锁不支持蓝牙开门") : StubServer.ok(lock.get("ble"));
        });

        // Grants: kept on the lock under "auths".
        s.on("POST " + DEVICE + "/auth/add", (req, vars) -> {
            JsonObject body = req.json();
            JsonObject room = roomOfLock(s, str(body, "deviceSn"));
            if (room == null) {
                return StubServer.error(400, "门锁不存在");
            }
            JsonObject auth = body.deepCopy();
            String id = String.valueOf(ids.incrementAndGet());
            auth.addProperty("id", id);
            auth.addProperty("authId", String.valueOf(auths(room).size() + 1));
            auths(room).add(auth);
            JsonObject result = new JsonObject();
            result.addProperty("id", id);
            result.addProperty("authId", auth.get("authId").getAsString());
            result.addProperty("userId", id); // the lock's user number: digits, as the lock takes it
            result.add("startTime", body.get("startTime"));
            result.add("endTime", body.get("endTime"));
            return StubServer.ok(result);
        });
        s.on("DELETE " + DEVICE + "/auth/{id}", (req, vars) -> {
            for (JsonElement e : rooms(s)) {
                JsonObject room = e.getAsJsonObject();
                if (device(room, "lock") != null) {
                    JsonArray auths = auths(room);
                    for (int i = 0; i < auths.size(); i++) {
                        if (auths.get(i).getAsJsonObject().get("id").getAsString().equals(vars.get("id"))) {
                            auths.remove(i);
                            return StubServer.ok(JsonNull.INSTANCE);
                        }
                    }
                }
            }
            return StubServer.error(404, "授权记录不存在");
        });
        s.on("GET " + DEVICE + "/auth/getCodeId4Ble", (req, vars) -> {
            JsonObject room = roomOfLock(s, req.query.get("deviceSn"));
            if (room == null) {
                return StubServer.error(400, "门锁不存在");
            }
            JsonObject auth = new JsonObject();
            int id = ids.incrementAndGet();
            auth.addProperty("id", id);
            auth.addProperty("authId", String.valueOf(auths(room).size() + 1));
            auth.addProperty("value", req.query.get("digitalCode"));
            auth.addProperty("name", req.query.get("name"));
            auth.addProperty("phone", req.query.get("phone"));
            auth.addProperty("startTime", req.query.get("startTime"));
            auth.addProperty("endTime", req.query.get("endTime"));
            auth.addProperty("authType", 3);
            auth.addProperty("confirmed", false);
            auths(room).add(auth);
            return StubServer.ok(auth);
        });
        s.on("GET " + DEVICE + "/auth/digCodeNotify", (req, vars) -> codeAnswer(s, req, true));
        s.on("GET " + DEVICE + "/auth/bleDigitalCodeDel", (req, vars) -> codeAnswer(s, req, false));
    }

    /** The lock took the password (confirm the record) or did not (drop it). */
    private static StubServer.Answer codeAnswer(StubServer s, StubServer.Recorded req, boolean took) {
        JsonObject room = roomOfLock(s, req.query.get("deviceSn"));
        if (room != null) {
            JsonArray auths = auths(room);
            for (int i = 0; i < auths.size(); i++) {
                JsonObject a = auths.get(i).getAsJsonObject();
                if (a.get("id").getAsString().equals(req.query.get("recordId"))) {
                    if (took) {
                        a.addProperty("confirmed", true);
                    } else {
                        auths.remove(i);
                    }
                    return StubServer.ok(JsonNull.INSTANCE);
                }
            }
        }
        return StubServer.error(404, "授权记录不存在");
    }

    private static StubServer.Answer list(StubServer s, StubServer.Recorded req) {
        Map<String, String> q = req.query;
        String type = q.get("deviceType");
        String status = q.get("status");
        String key = q.get("keyWord");
        JsonArray all = new JsonArray();
        for (JsonElement e : rooms(s)) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("villageId").getAsString().equals(q.get("villageId"))
                    || (q.get("buildId") != null && !r.get("buildId").getAsString().equals(q.get("buildId")))
                    || (q.get("floorId") != null && !r.get("floorId").getAsString().equals(q.get("floorId")))
                    || (key != null && !(r.get("buildName").getAsString() + r.get("apartName").getAsString()).contains(key))) {
                continue;
            }
            boolean match = type == null && status == null;
            for (int i = 0; i < SLOTS.length && !match; i++) {
                JsonObject d = device(r, SLOTS[i]);
                match = d != null && (type == null || type.equals(String.valueOf(TYPES[i])))
                        && (status == null || status.equals(d.get("online").getAsString()));
            }
            if (match) {
                all.add(r);
            }
        }
        return StubServer.ok(StubServer.page(all, req));
    }

    /**
     * Per device type (lock, electricity meter, water meter) of the shop's rooms: how many are offline, how many are low
     * on battery (under 20%).
     */
    static JsonArray overview(StubServer s, String villageId) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < SLOTS.length; i++) {
            int offline = 0;
            int low = 0;
            for (JsonElement e : rooms(s)) {
                JsonObject d = device(e.getAsJsonObject(), SLOTS[i]);
                if (d != null && e.getAsJsonObject().get("villageId").getAsString().equals(villageId)) {
                    offline += d.get("online").getAsInt() != 1 ? 1 : 0;
                    low += d.has("battery") && d.get("battery").getAsInt() < 20 ? 1 : 0;
                }
            }
            JsonObject type = new JsonObject();
            type.addProperty("deviceType", TYPES[i]);
            type.addProperty("offlineCount", offline);
            type.addProperty("lowBatteryCount", low);
            out.add(type);
        }
        return out;
    }

    /** The seeded rooms; the server's copy, so changes last for that server. */
    private static JsonArray rooms(StubServer s) {
        return s.spec("GET " + DEVICE + "/apart").getAsJsonArray("page");
    }

    private static JsonArray inventory(StubServer s) {
        return s.spec("POST " + DEVICE + "/bind").getAsJsonArray("inventory");
    }

    private static JsonObject room(StubServer s, String apartId) {
        for (JsonElement e : rooms(s)) {
            if (e.getAsJsonObject().get("apartId").getAsString().equals(apartId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject roomOfLock(StubServer s, String sn) {
        for (JsonElement e : rooms(s)) {
            JsonObject lock = device(e.getAsJsonObject(), "lock");
            if (lock != null && lock.get("deviceSn").getAsString().equals(sn)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject device(JsonObject room, String slot) {
        JsonElement d = room.get(slot);
        return d == null || d.isJsonNull() ? null : d.getAsJsonObject();
    }

    private static String slotOf(int deviceType) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == deviceType) {
                return SLOTS[i];
            }
        }
        return "lock";
    }

    private static JsonArray readings(JsonObject room, String meterType) {
        JsonObject all = room.getAsJsonObject("readings");
        if (!all.has(meterType)) {
            all.add(meterType, new JsonArray());
        }
        return all.getAsJsonArray(meterType);
    }

    /**
     * Adds a reading, taken now, to the room's readings of that meter type (0 cold water, 1 hot water, 2 electricity,
     * 3 gas), with what was used since the last one; a room without devices here is left.
     */
    static void read(StubServer s, String apartId, String meterType, double value) {
        JsonObject room = room(s, apartId);
        if (room == null) {
            return;
        }
        JsonArray readings = readings(room, meterType);
        JsonObject record = new JsonObject();
        record.addProperty("date", now());
        record.addProperty("meterCur", String.valueOf(value));
        record.addProperty("quantity", readings.size() == 0 ? 0 : value - last(readings));
        readings.add(record);
    }

    /** The last reading of a meter; 0 when it has none. */
    private static double last(JsonArray readings) {
        return readings.size() == 0 ? 0
                : Double.parseDouble(readings.get(readings.size() - 1).getAsJsonObject().get("meterCur").getAsString());
    }

    private static JsonArray auths(JsonObject room) {
        JsonObject lock = room.getAsJsonObject("lock");
        if (!lock.has("auths")) {
            lock.add("auths", new JsonArray());
        }
        return lock.getAsJsonArray("auths");
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement e : values) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
