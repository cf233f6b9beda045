// Part of the stand-in backend: safety patrol (安全巡检). The seed tasks are the "page" of
// "GET /bapp/api/v4/safetyInspection/task" in data/patrol.json and the floors the "data" of
// "GET /bapp/api/v4/safetyInspection/floor"; the handlers list them for a month, show one, record inspections and add
// custom items.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.YearMonth;

/**
 * A regular task (inspectionType 0) recurs every month; a custom one (inspectionType 1) belongs to the month it was
 * reported in ("month"). Each inspection in "inspections" carries its month; a task's status in a month is that of
 * its last inspection there: 0 not inspected, 1 qualified, 2 not qualified.
 */
public final class Patrol {
    static final String BASE = "/bapp/api/v4/safetyInspection";
    static final String TASKS = "GET " + BASE + "/task";
    static final String FLOORS = "GET " + BASE + "/floor";
    private static final String[] STATUS_NAMES = {"未巡检", "合格", "不合格"};

    private Patrol() {
    }

    public static void register(StubServer s) {
        s.on(TASKS, (req, vars) -> Auth.user(s, req) == null ? null : StubServer.ok(page(s, req)));
        s.on(FLOORS, (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return null;
            }
            String month = month(req.query.get("date"));
            JsonArray floors = new JsonArray();
            for (JsonElement e : s.spec(FLOORS).getAsJsonArray("data")) {
                JsonObject f = e.getAsJsonObject();
                if (!Auth.str(f, "buildId").equals(req.query.get("buildId")) || !Auth.str(f, "villageId").equals(req.query.get("villageId"))) {
                    continue;
                }
                int unInspected = 0;
                int unQualified = 0;
                for (JsonElement t : tasks(s)) {
                    JsonObject task = t.getAsJsonObject();
                    if (Auth.str(task, "floorId").equals(Auth.str(f, "id")) && inMonth(task, month)) {
                        int status = status(task, month);
                        unInspected += status == 0 ? 1 : 0;
                        unQualified += status == 2 ? 1 : 0;
                    }
                }
                JsonObject floor = f.deepCopy();
                floor.addProperty("unInspectionNum", unInspected);
                floor.addProperty("unQualifiedNum", unQualified);
                floors.add(floor);
            }
            return StubServer.ok(floors);
        });
        s.on("GET " + BASE + "/task/{taskId}", (req, vars) -> {
            if (Auth.user(s, req) == null || !vars.get("taskId").matches("\\d+")) {
                return null;
            }
            JsonObject task = find(s, vars.get("taskId"));
            return task == null ? StubServer.error(404, "巡检任务不存在") : StubServer.ok(detail(task, month(null)));
        });
        s.on("POST " + BASE + "/task/{taskId}/inspect", (req, vars) -> {
            JsonObject user = Auth.user(s, req);
            if (user == null) {
                return null;
            }
            JsonObject task = find(s, vars.get("taskId"));
            if (task == null) {
                return StubServer.error(400, "巡检任务不存在");
            }
            JsonObject body = req.json();
            String status = Auth.str(body, "status");
            if (!status.equals("1") && !status.equals("2")) {
                return StubServer.error(400, "请选择巡检结果");
            }
            String month = month(null);
            if (!inMonth(task, month)) {
                return StubServer.error(400, "该巡检任务不在本月");
            }
            if (status(task, month) == 1 && Auth.str(task, "inspectionType").equals("0")) {
                return StubServer.error(400, "本月已巡检合格");
            }
            StubServer.Answer bad = checkReport(body);
            if (bad != null) {
                return bad;
            }
            task.getAsJsonArray("inspections").add(inspection(task, body, Integer.parseInt(status),
                    status.equals("2") ? Integer.parseInt(Auth.str(body, "dangerType").isEmpty() ? "0" : Auth.str(body, "dangerType")) : 0,
                    user, month));
            return StubServer.ok(JsonNull.INSTANCE);
        });
        s.on("POST " + BASE + "/task", (req, vars) -> {
            JsonObject user = Auth.user(s, req);
            if (user == null) {
                return null;
            }
            JsonObject body = req.json();
            JsonObject floor = null;
            for (JsonElement e : s.spec(FLOORS).getAsJsonArray("data")) {
                JsonObject f = e.getAsJsonObject();
                if (Auth.str(f, "id").equals(Auth.str(body, "floorId")) && Auth.str(f, "buildId").equals(Auth.str(body, "buildId"))
                        && Auth.str(f, "villageId").equals(Auth.str(body, "villageId"))) {
                    floor = f;
                }
            }
            if (floor == null) {
                return StubServer.error(400, "楼栋楼层不存在");
            }
            if (Auth.str(body, "inspectionName").isEmpty() || Auth.str(body, "inspectionLocation").isEmpty()) {
                return StubServer.error(400, "请输入巡检项和地点");
            }
            StubServer.Answer bad = checkReport(body);
            if (bad != null) {
                return bad;
            }
            int id = 0;
            for (JsonElement t : tasks(s)) {
                id = Math.max(id, t.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject task = new JsonObject();
            task.addProperty("id", id + 1);
            task.add("villageId", body.get("villageId"));
            task.add("buildId", body.get("buildId"));
            task.add("floorId", body.get("floorId"));
            task.addProperty("inspectionType", 1);
            task.addProperty("month", month(null));
            task.add("inspectionName", body.get("inspectionName"));
            task.add("inspectionLocation", body.get("inspectionLocation"));
            task.add("inspectionContent", body.get("inspectionResult"));
            task.addProperty("inspectionMethod", "");
            task.add("fileList", body.get("fileList"));
            task.add("inspections", new JsonArray());
            // A custom item reports a hazard found on the round, so it starts as not qualified.
            task.getAsJsonArray("inspections").add(inspection(task, body, 2, body.has("dangerType") ? body.get("dangerType").getAsInt() : 0,
                    user, month(null)));
            tasks(s).add(task);
            return StubServer.ok(JsonNull.INSTANCE);
        });
    }

    private static StubServer.Answer checkReport(JsonObject body) {
        if (Auth.str(body, "inspectionResult").trim().isEmpty()) {
            return StubServer.error(400, "请输入描述");
        }
        if (!body.has("fileList") || !body.get("fileList").isJsonArray() || body.getAsJsonArray("fileList").size() == 0) {
            return StubServer.error(400, "请上传现场照片");
        }
        return null;
    }

    private static JsonObject inspection(JsonObject task, JsonObject body, int status, int danger, JsonObject user, String month) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("dangerType", danger);
        r.add("inspectionResult", body.get("inspectionResult"));
        r.add("inspectionTaskId", task.get("id"));
        r.addProperty("inspectionTime", Repair.now());
        r.addProperty("inspector", Auth.str(user.getAsJsonObject("profile"), "realName"));
        r.add("fileList", body.get("fileList"));
        r.addProperty("month", month);
        return r;
    }

    static JsonArray tasks(StubServer s) {
        return s.spec(TASKS).getAsJsonArray("page");
    }

    private static JsonObject page(StubServer s, StubServer.Recorded req) {
        String month = month(req.query.get("date"));
        JsonArray matching = new JsonArray();
        for (JsonElement e : tasks(s)) {
            JsonObject task = e.getAsJsonObject();
            if (!Auth.str(task, "villageId").equals(req.query.get("villageId")) || !Auth.str(task, "buildId").equals(req.query.get("buildId"))
                    || !Auth.str(task, "floorId").equals(req.query.get("floorId")) || !inMonth(task, month)) {
                continue;
            }
            String status = req.query.get("status");
            if (status != null && !status.isEmpty() && !status.equals(String.valueOf(status(task, month)))) {
                continue;
            }
            matching.add(detail(task, month));
        }
        return StubServer.page(matching, req);
    }

    /** The task as PatrolDetailBean / PatrolHomeBean for that month. */
    private static JsonObject detail(JsonObject task, String month) {
        JsonObject d = task.deepCopy();
        d.remove("inspections");
        d.remove("month");
        int status = status(task, month);
        d.addProperty("status", status);
        d.addProperty("statusName", STATUS_NAMES[status]);
        JsonArray records = new JsonArray();
        for (JsonElement r : task.getAsJsonArray("inspections")) {
            JsonObject record = r.getAsJsonObject().deepCopy();
            record.remove("month");
            records.add(record);
        }
        d.add("inspectionList", records);
        return d;
    }

    private static boolean inMonth(JsonObject task, String month) {
        return Auth.str(task, "inspectionType").equals("0") || Auth.str(task, "month").equals(month);
    }

    private static int status(JsonObject task, String month) {
        int status = 0;
        for (JsonElement r : task.getAsJsonArray("inspections")) {
            if (Auth.str(r.getAsJsonObject(), "month").equals(month)) {
                status = r.getAsJsonObject().get("status").getAsInt();
            }
        }
        return status;
    }

    private static JsonObject find(StubServer s, String id) {
        for (JsonElement t : tasks(s)) {
            if (Auth.str(t.getAsJsonObject(), "id").equals(id)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** The month asked for ("yyyy-MM"), the current one when none is given. */
    private static String month(String asked) {
        return asked == null || asked.isEmpty() ? YearMonth.now().toString() : asked;
    }
}
