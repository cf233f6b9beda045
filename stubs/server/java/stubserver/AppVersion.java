// Part of the stand-in backend: the app's update check (V3 command 5111), answered from the latest version in
// data/login.json.
package stubserver;

import com.google.gson.JsonObject;

/**
 * The spec of the check's route holds "latest": {version, info, url, upgrade}. An app that sends an older version is
 * told of it (existnewver "1" with the notes, the package address and whether the update is forced); any other gets
 * existnewver "0".
 */
final class AppVersion {
    private static final String CHECK = "POST /device/api/v3/app/deviceNoUserJumpUtil";

    private AppVersion() {
    }

    static void register(StubServer s) {
        s.on(CHECK, (req, vars) -> {
            JsonObject latest = s.spec(CHECK).getAsJsonObject("latest");
            String sent = Auth.str(req.json().getAsJsonObject("param"), "version");
            JsonObject param = new JsonObject();
            if (older(sent, Auth.str(latest, "version"))) {
                param = latest.deepCopy();
                param.addProperty("existnewver", "1");
            } else {
                param.addProperty("existnewver", "0");
            }
            JsonObject data = new JsonObject();
            data.add("param", param);
            return StubServer.ok(data);
        });
    }

    /** Whether version a comes before version b, compared number by number (1.9 before 1.10). */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }
}
