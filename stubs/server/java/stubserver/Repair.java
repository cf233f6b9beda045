// Part of the stand-in backend: repair orders. The seed orders are the "page" of "GET /bapp/api/v4/repair/new" in
// data/repair.json; the handlers below list them by status and keyword, show one, and change them as the app's
// repair screens do (report, accept, void, complete, change time, sync, rework, photo upload).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An order is kept flat: the fields of ReportRepairBean plus villageId, repairTime, syncTime, lastRepairId,
 * repairPhotoList, processDTOList and repairCommentDTO. Status: 0 untreated, 1 repairing, 2 to evaluate,
 * 3 completed, 4 voided, 5 withdrawn. Process type 1 is the acceptance, 2 the completion, 3 the voiding.
 */
public final class Repair {
    static final String BASE = "/bapp/api/v4/repair";
    static final String LIST = "GET " + BASE + "/new";
    static final String ROOMS = "GET " + BASE + "/apartList";
    private static final String[] COUNT_NAMES = {"untreated", "repairing", "evaluating", "completed", "invalid", "canceled"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private Repair() {
    }

    public static void register(StubServer s) {
        AtomicInteger uploads = new AtomicInteger();
        s.on(LIST, (req, vars) -> Auth.user(s, req) == null ? null : StubServer.ok(list(s, req)));
        s.on(ROOMS, (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return null;
            }
            // Type 1 asks for the public areas, anything else for the rooms.
            JsonObject all = s.spec(ROOMS).getAsJsonObject("data");
            JsonObject data = new JsonObject();
            data.add("builds", all.get("1".equals(req.query.get("type")) ? "publicBuilds" : "builds"));
            return StubServer.ok(data);
        });
        s.on("POST " + BASE + "/uploadPic", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return null;
            }
            Matcher m = FILE_NAME.matcher(req.body);
            if (!m.find() || m.group(1).isEmpty()) {
                return StubServer.error(400, "请选择要上传的图片");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("fileName", m.group(1));
            photo.addProperty("filePath", "/files/repair/" + uploads.incrementAndGet() + "-" + m.group(1));
            return StubServer.ok(photo);
        });
        s.on("POST " + BASE, (req, vars) -> Auth.user(s, req) == null ? null : add(s, req.json()));
        s.on("PUT " + BASE + "/modifyTime", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return null;
            }
            JsonObject body = req.json();
            JsonObject order = find(s, body.get("id").getAsInt());
            if (order == null) {
                return StubServer.error(400, "报修单不存在");
            }
            if (status(order) > 1) {
                return StubServer.error(400, "当前状态不可修改预约时间");
            }
            order.add("orderTime", body.get("orderTime"));
            return StubServer.ok(JsonNull.INSTANCE);
        });
        s.on("POST " + BASE + "/sync/{repairNo}", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return null;
            }
            JsonObject order = byNo(s, vars.get("repairNo"));
            if (order == null) {
                return StubServer.error(400, "报修单不存在");
            }
            order.addProperty("syncTime", now());
            return StubServer.ok(JsonNull.INSTANCE);
        });
        s.on("POST " + BASE + "/rework", (req, vars) -> Auth.user(s, req) == null ? null : rework(s, req.json()));
        s.on("PUT " + BASE + "/{id}/admissibility", (req, vars) -> {
            JsonObject u = Auth.user(s, req);
            if (u == null) {
                return null;
            }
            JsonObject body = req.json();
            return step(s, vars.get("id"), 0, 0, 1, 1, Auth.str(body, "processName"), Auth.str(body, "processPhone"),
                    Auth.str(body, "processContent"));
        });
        s.on("PUT " + BASE + "/{id}/invalid", (req, vars) -> {
            JsonObject u = Auth.user(s, req);
            if (u == null) {
                return null;
            }
            JsonObject body = req.json();
            if (Auth.str(body, "processContent").isEmpty()) {
                return StubServer.error(400, "请填写作废原因");
            }
            return step(s, vars.get("id"), 0, 1, 4, 3, Auth.str(body, "processName"), Auth.str(body, "processPhone"),
                    Auth.str(body, "processContent"));
        });
        s.on("PUT " + BASE + "/{id}/complete", (req, vars) -> {
            JsonObject u = Auth.user(s, req);
            if (u == null) {
                return null;
            }
            // The completion is recorded under the worker who accepted the order.
            JsonObject order = find(s, number(vars.get("id")));
            JsonObject accept = order == null ? null : process(order, 1);
            String name = accept == null ? Auth.str(u.getAsJsonObject("profile"), "realName") : Auth.str(accept, "processName");
            String phone = accept == null ? Auth.str(u, "phone") : Auth.str(accept, "processPhone");
            StubServer.Answer a = step(s, vars.get("id"), 1, 1, 2, 2, name, phone, Auth.str(req.json(), "processContent"));
            if (order != null && a.status == 200) {
                order.addProperty("crepairTime", now());
            }
            return a;
        });
        s.on("GET " + BASE + "/{id}", (req, vars) -> {
            if (Auth.user(s, req) == null || number(vars.get("id")) < 0) {
                return null;
            }
            JsonObject order = find(s, number(vars.get("id")));
            return order == null ? StubServer.error(404, "报修单不存在") : StubServer.ok(detail(order));
        });
    }

    /** The logged-in user asking, or null (then the request falls through to the token check). */

    static JsonArray orders(StubServer s) {
        return s.spec(LIST).getAsJsonArray("page");
    }

    private static JsonObject list(StubServer s, StubServer.Recorded req) {
        String village = req.query.get("villageId");
        String keyword = req.query.getOrDefault("keyword", "").trim();
        int status = number(req.query.getOrDefault("status", "0"));
        int[] counts = new int[COUNT_NAMES.length];
        JsonArray matching = new JsonArray();
        for (JsonElement e : orders(s)) {
            JsonObject o = e.getAsJsonObject();
            if (village != null && !village.equals(Auth.str(o, "villageId"))) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(o, keyword)) {
                continue;
            }
            counts[status(o)]++;
            if (status(o) == status) {
                matching.add(item(o));
            }
        }
        JsonObject pageInfo = StubServer.page(matching, req);
        JsonObject count = new JsonObject();
        int all = 0;
        for (int i = 0; i < counts.length; i++) {
            count.addProperty(COUNT_NAMES[i], counts[i]);
            all += counts[i];
        }
        count.addProperty("allCount", all);
        JsonObject data = new JsonObject();
        data.add("pageInfo", pageInfo);
        data.add("repairCount", count);
        return data;
    }

    private static boolean matches(JsonObject o, String keyword) {
        for (String f : new String[]{"repairNo", "buildName", "apartName", "itemValue", "repairName", "repairPhone", "content"}) {
            if (Auth.str(o, f).toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /** A row of the list (RepairNewItem). */
    private static JsonObject item(JsonObject o) {
        JsonObject i = new JsonObject();
        i.add("id", o.get("id"));
        i.add("orderNo", o.get("repairNo"));
        for (String f : new String[]{"buildName", "apartName", "icon", "itemValue", "repairName", "repairTime", "reworkStatus",
                "lastRepairId", "syncTime"}) {
            if (o.has(f)) {
                i.add(f, o.get(f));
            }
        }
        return i;
    }

    /** The detail (RepairDetailBean). */
    private static JsonObject detail(JsonObject o) {
        JsonObject dto = o.deepCopy();
        dto.remove("repairPhotoList");
        dto.remove("processDTOList");
        dto.remove("repairCommentDTO");
        JsonObject apartment = new JsonObject();
        apartment.add("buildName", o.get("buildName"));
        apartment.add("apartName", o.get("apartName"));
        JsonObject d = new JsonObject();
        d.add("repairDTO", dto);
        d.add("apartmentDetailDTO", apartment);
        d.add("repairCommentDTO", o.has("repairCommentDTO") ? o.get("repairCommentDTO") : JsonNull.INSTANCE);
        d.add("processDTOList", o.has("processDTOList") ? o.get("processDTOList") : new JsonArray());
        d.add("repairPhotoList", o.has("repairPhotoList") ? o.get("repairPhotoList") : new JsonArray());
        return d;
    }

    /** Moves an order whose status is within [from, to] to the next status, with a process record. */
    private static StubServer.Answer step(StubServer s, String id, int from, int to, int next, int type, String name,
                                          String phone, String content) {
        JsonObject order = find(s, number(id));
        if (order == null) {
            return StubServer.error(400, "报修单不存在");
        }
        if (status(order) < from || status(order) > to) {
            return StubServer.error(400, "当前状态不可执行该操作");
        }
        if (type == 1 && (name.isEmpty() || phone.isEmpty())) {
            return StubServer.error(400, "请填写维修人及电话");
        }
        JsonObject p = new JsonObject();
        p.addProperty("processType", type);
        p.addProperty("processName", name);
        p.addProperty("processPhone", phone);
        p.addProperty("processContent", content);
        p.addProperty("processTime", now());
        if (!order.has("processDTOList")) {
            order.add("processDTOList", new JsonArray());
        }
        order.getAsJsonArray("processDTOList").add(p);
        order.addProperty("status", next);
        return StubServer.ok(JsonNull.INSTANCE);
    }

    private static StubServer.Answer add(StubServer s, JsonObject body) {
        JsonObject place = place(s, body.has("apartId") ? body.get("apartId").getAsInt() : -1);
        if (place == null) {
            return StubServer.error(400, "报修位置不存在");
        }
        JsonObject item = body.has("item") && body.get("item").isJsonObject() ? body.getAsJsonObject("item") : null;
        if (item == null || Auth.str(item, "itemValue").isEmpty()) {
            return StubServer.error(400, "请选择报修项目");
        }
        if (Auth.str(body, "content").trim().isEmpty() || Auth.str(body, "orderTime").isEmpty()) {
            return StubServer.error(400, "请填写故障描述和预约时间");
        }
        int id = 0;
        for (JsonElement e : orders(s)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        id++;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("repairNo", String.format("WX%s%04d", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")), id));
        o.addProperty("villageId", place.get("villageId").getAsInt());
        o.add("buildName", place.get("buildName"));
        o.add("apartName", place.get("apartName"));
        o.addProperty("repairArea", body.has("repairArea") ? body.get("repairArea").getAsInt() : 0);
        o.add("icon", item.has("icon") ? item.get("icon") : JsonNull.INSTANCE);
        o.add("itemValue", item.get("itemValue"));
        o.add("content", body.get("content"));
        o.add("repairName", body.get("repairName"));
        o.add("repairPhone", body.get("repairPhone"));
        o.add("orderTime", body.get("orderTime"));
        o.add("crepairTime", JsonNull.INSTANCE);
        o.addProperty("canRepair", body.has("canRepair") && !body.get("canRepair").isJsonNull() ? body.get("canRepair").getAsInt() : 0);
        o.addProperty("status", 0);
        o.add("reworkStatus", JsonNull.INSTANCE);
        o.addProperty("repairTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")));
        o.add("repairPhotoList", body.has("fileList") && body.get("fileList").isJsonArray() ? body.get("fileList") : new JsonArray());
        o.add("processDTOList", new JsonArray());
        orders(s).add(o);
        JsonObject answer = o.deepCopy();
        answer.remove("repairPhotoList");
        answer.remove("processDTOList");
        return StubServer.ok(answer);
    }

    /** A rework opens a new untreated order after a synced order that is waiting for its evaluation or done. */
    private static StubServer.Answer rework(StubServer s, JsonObject body) {
        JsonObject old = byNo(s, Auth.str(body, "repairNo"));
        if (old == null) {
            return StubServer.error(400, "报修单不存在");
        }
        if (!old.has("reworkStatus") || old.get("reworkStatus").isJsonNull() || old.get("reworkStatus").getAsInt() != 1
                || status(old) < 2 || status(old) > 3) {
            return StubServer.error(400, "该报修单不可返工");
        }
        if (Auth.str(body, "reworkReason").isEmpty() || Auth.str(body, "orderTime").isEmpty()) {
            return StubServer.error(400, "请填写返工原因和预约时间");
        }
        int id = 0;
        for (JsonElement e : orders(s)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        id++;
        JsonObject o = old.deepCopy();
        o.addProperty("id", id);
        o.addProperty("repairNo", Auth.str(old, "repairNo") + "-R");
        o.add("content", body.get("reworkReason"));
        o.add("orderTime", body.get("orderTime"));
        o.add("crepairTime", JsonNull.INSTANCE);
        o.addProperty("status", 0);
        o.addProperty("reworkStatus", 0);
        o.addProperty("lastRepairId", old.get("id").getAsInt());
        o.addProperty("repairTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")));
        o.add("repairPhotoList", body.has("fileList") ? body.get("fileList") : new JsonArray());
        o.add("processDTOList", new JsonArray());
        o.add("repairCommentDTO", JsonNull.INSTANCE);
        orders(s).add(o);
        old.addProperty("reworkStatus", 2);
        return StubServer.ok(JsonNull.INSTANCE);
    }

    /** The room or public area with that id from the location lists, with its building name and village. */
    private static JsonObject place(StubServer s, int apartId) {
        JsonObject all = s.spec(ROOMS).getAsJsonObject("data");
        for (String kind : new String[]{"builds", "publicBuilds"}) {
            for (JsonElement b : all.getAsJsonArray(kind)) {
                for (JsonElement f : b.getAsJsonObject().getAsJsonArray("floors")) {
                    for (JsonElement a : f.getAsJsonObject().getAsJsonArray("apartments")) {
                        if (a.getAsJsonObject().get("id").getAsInt() == apartId) {
                            JsonObject p = a.getAsJsonObject().deepCopy();
                            p.add("buildName", b.getAsJsonObject().get("buildName"));
                            p.add("villageId", b.getAsJsonObject().get("villageId"));
                            return p;
                        }
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject process(JsonObject order, int type) {
        JsonObject found = null;
        if (order.has("processDTOList")) {
            for (JsonElement e : order.getAsJsonArray("processDTOList")) {
                if (e.getAsJsonObject().get("processType").getAsInt() == type) {
                    found = e.getAsJsonObject();
                }
            }
        }
        return found;
    }

    public static JsonObject find(StubServer s, int id) {
        for (JsonElement e : orders(s)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byNo(StubServer s, String repairNo) {
        for (JsonElement e : orders(s)) {
            if (Auth.str(e.getAsJsonObject(), "repairNo").equals(repairNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int status(JsonObject o) {
        return o.get("status").getAsInt();
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
