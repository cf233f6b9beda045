// Part of the stand-in backend: the logged-in user's own profile (mine tab, user detail, phone and password changes)
// and the message centre, whose unread counts follow the messages marked read.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * The profile of each user starts as the data of "GET /bapp/api/v4/user/info" in mine.json, with the user's own phone;
 * changes are kept on the user. Messages are the records of "GET /bapp/api/v4/message" (each with its type and status
 * "0" unread / "1" read); the list is asked for by type and the counts are those of the unread records.
 */
final class Mine {
    private static final String USER = "/bapp/api/v4/user";
    private static final String MESSAGE = "/bapp/api/v4/message";

    private Mine() {
    }

    static void register(StubServer s) {
        s.on("GET " + USER + "/info", (req, vars) -> {
            JsonObject user = Auth.user(s, req);
            return user == null ? notLoggedIn() : StubServer.ok(info(s, user));
        });
        s.on("PUT " + USER, (req, vars) -> {
            JsonObject user = Auth.user(s, req);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject body = req.json();
            JsonObject info = info(s, user);
            for (String key : new String[]{"name", "avatar"}) {
                if (body.has(key)) {
                    if (Auth.str(body, key).trim().isEmpty()) {
                        return StubServer.error(400, "name".equals(key) ? "昵称不能为空" : "头像不能为空");
                    }
                    info.addProperty(key, Auth.str(body, key));
                }
            }
            return StubServer.ok(info);
        });
        s.on("POST " + USER + "/avatar/upload", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return notLoggedIn();
            }
            if (!req.body.contains("name=\"fileName\"")) {
                return StubServer.error(400, "请选择文件");
            }
            JsonObject file = new JsonObject();
            file.addProperty("filePath", s.url() + "/files/avatar/" + s.newCode() + ".jpg");
            return StubServer.ok(file);
        });
        s.on("PUT " + USER + "/updatePhone", (req, vars) -> {
            JsonObject user = Auth.user(s, req);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject body = req.json();
            String phone = Auth.str(body, "phone");
            String code = s.smsCodes().get(phone);
            if (code == null || !code.equals(Auth.str(body, "code"))) {
                return StubServer.error(400, "验证码错误");
            }
            if (Auth.find(s, phone) != null) {
                return StubServer.error(400, "该手机号已被使用");
            }
            s.smsCodes().remove(phone);
            info(s, user).addProperty("phone", phone);
            user.addProperty("phone", phone);
            for (Map.Entry<String, String> t : s.tokens().entrySet()) {
                if (t.getKey().equals(req.token)) {
                    t.setValue(phone);
                }
            }
            return StubServer.ok(new JsonPrimitive(true));
        });
        s.on("PUT " + USER + "/updatePwd", (req, vars) -> {
            JsonObject user = Auth.user(s, req);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject body = req.json();
            if (!Auth.str(user, "passwordSha256").equalsIgnoreCase(Auth.str(body, "oldPassword"))) {
                return StubServer.error(400, "原密码错误");
            }
            user.addProperty("passwordSha256", Auth.str(body, "newPassword"));
            return StubServer.ok(new JsonPrimitive(true));
        });

        s.on("GET " + MESSAGE, (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return notLoggedIn();
            }
            String type = req.query.getOrDefault("type", "");
            JsonArray all = new JsonArray();
            for (JsonElement m : messages(s)) {
                if (Auth.str(m.getAsJsonObject(), "type").equals(type)) {
                    all.add(m);
                }
            }
            return StubServer.ok(StubServer.page(all, req));
        });
        s.on("GET " + MESSAGE + "/num", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return notLoggedIn();
            }
            JsonArray types = s.spec("GET " + MESSAGE + "/type").getAsJsonArray("data");
            JsonArray numList = new JsonArray();
            for (JsonElement t : types) {
                String type = Auth.str(t.getAsJsonObject(), "type");
                int unread = 0;
                for (JsonElement m : messages(s)) {
                    JsonObject msg = m.getAsJsonObject();
                    if (Auth.str(msg, "type").equals(type) && !"1".equals(Auth.str(msg, "status"))) {
                        unread++;
                    }
                }
                JsonObject n = new JsonObject();
                n.addProperty("type", Integer.parseInt(type));
                n.addProperty("num", unread);
                numList.add(n);
            }
            JsonObject data = new JsonObject();
            data.add("numList", numList);
            return StubServer.ok(data);
        });
        s.on("PUT " + MESSAGE + "/{id}/read", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return notLoggedIn();
            }
            for (JsonElement m : messages(s)) {
                if (Auth.str(m.getAsJsonObject(), "id").equals(vars.get("id"))) {
                    m.getAsJsonObject().addProperty("status", "1");
                    return StubServer.ok(new JsonPrimitive(true));
                }
            }
            return StubServer.error(404, "消息不存在");
        });
        s.on("PUT " + MESSAGE + "/type/{type}/allRead", (req, vars) -> {
            if (Auth.user(s, req) == null) {
                return notLoggedIn();
            }
            for (JsonElement m : messages(s)) {
                if (Auth.str(m.getAsJsonObject(), "type").equals(vars.get("type"))) {
                    m.getAsJsonObject().addProperty("status", "1");
                }
            }
            return StubServer.ok(new JsonPrimitive(true));
        });
    }

    private static StubServer.Answer notLoggedIn() {
        return StubServer.error(401, "not logged in");
    }

    /** The user's profile, made from the seed profile on first use. */
    private static JsonObject info(StubServer s, JsonObject user) {
        if (!user.has("info")) {
            JsonObject info = s.spec("GET " + USER + "/info").getAsJsonObject("data").deepCopy();
            info.addProperty("phone", Auth.str(user, "phone"));
            user.add("info", info);
        }
        return user.getAsJsonObject("info");
    }

    private static JsonArray messages(StubServer s) {
        return s.spec("GET " + MESSAGE).getAsJsonArray("page");
    }
}
