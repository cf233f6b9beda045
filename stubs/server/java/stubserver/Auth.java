// Part of the stand-in backend: users, login by password or SMS code, and the token every other call needs.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Users come from the "users" array of the data files: {phone, passwordSha256, profile:{...LoginBean fields}}.
 * The app sends the password as its SHA-256 hex; login answers the profile with a fresh token.
 */
final class Auth {
    private static final String BAPP = "/bapp/api/v4/user/login";

    private Auth() {
    }

    static void register(StubServer s) {
        s.onPublic("POST " + BAPP, (req, vars) -> {
            JsonObject body = req.json();
            JsonObject user = find(s, str(body, "phone"));
            if (user == null || !str(user, "passwordSha256").equalsIgnoreCase(str(body, "password"))) {
                return StubServer.error(400, "账号或密码错误");
            }
            return StubServer.ok(session(s, user));
        });
        s.onPublic("GET /bapp/system/api/v4/login/getImage", (req, vars) -> {
            String key = s.newToken("captcha");
            s.tokens().remove(key);
            String answer = s.newCode().substring(2);
            s.captchas().put(key, answer);
            JsonObject data = new JsonObject();
            data.addProperty("key", key);
            data.addProperty("image", Captcha.png(answer));
            return StubServer.ok(data);
        });
        s.onPublic("GET " + BAPP + "/getCode", (req, vars) -> {
            String phone = req.query.getOrDefault("phone", "");
            String answer = s.captchas().remove(req.query.getOrDefault("imageCodeKey", ""));
            if (answer == null || !answer.equalsIgnoreCase(req.query.getOrDefault("imageCode", ""))) {
                return StubServer.error(400, "图形验证码错误");
            }
            if (find(s, phone) == null && "11".equals(req.query.get("type"))) {
                return StubServer.error(400, "该手机号未注册");
            }
            String code = s.newCode();
            s.smsCodes().put(phone, code);
            System.out.println("stand-in server: SMS code for " + phone + " is " + code);
            return StubServer.ok(new JsonPrimitive("验证码已发送"));
        });
        s.onPublic("POST " + BAPP + "/code", (req, vars) -> {
            JsonObject body = req.json();
            String phone = str(body, "phone");
            JsonObject user = find(s, phone);
            String code = s.smsCodes().get(phone);
            if (user == null || code == null || !code.equals(str(body, "code"))) {
                return StubServer.error(400, "验证码错误");
            }
            s.smsCodes().remove(phone);
            return StubServer.ok(session(s, user));
        });
        s.onPublic("PUT " + BAPP + "/forgetPwd", (req, vars) -> {
            JsonObject body = req.json();
            String phone = str(body, "phone");
            JsonObject user = find(s, phone);
            String code = s.smsCodes().get(phone);
            if (user == null || code == null || !code.equals(str(body, "code"))) {
                return StubServer.error(400, "验证码错误");
            }
            s.smsCodes().remove(phone);
            // The app sends the new password as typed; the server keeps its SHA-256, which later logins send.
            user.addProperty("passwordSha256", StubServer.sha256(str(body, "password")));
            return StubServer.ok(new JsonPrimitive("密码已重置"));
        });
        // Asked before login, so it needs no token.
        s.onPublic("GET /bapp/api/v4/pageGraying/platform", (req, vars) -> StubServer.ok(new JsonPrimitive(false)));
    }

    private static JsonObject session(StubServer s, JsonObject user) {
        JsonObject profile = user.getAsJsonObject("profile").deepCopy();
        profile.addProperty("phone", str(user, "phone"));
        profile.addProperty("token", s.newToken(str(user, "phone")));
        return profile;
    }

    static JsonObject find(StubServer s, String phone) {
        for (JsonElement u : s.users()) {
            if (str(u.getAsJsonObject(), "phone").equals(phone)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user whose token the request carries, or null. */
    static JsonObject user(StubServer s, StubServer.Recorded req) {
        String phone = req.token == null ? null : s.tokens().get(req.token);
        return phone == null ? null : find(s, phone);
    }

    /** The name of the user whose token the request carries. */
    static String name(StubServer s, StubServer.Recorded req) {
        return str(user(s, req).getAsJsonObject("profile"), "realName");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
