// Part of the stand-in backend: the option lists several screens share (the floors of a building).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

final class Options {
    private Options() {
    }

    static void register(StubServer s) {
        // The floors of the building asked for, from "DATA floors" (building id to its floors).
        s.on("GET /bapp/api/v4/options/floor", (req, vars) -> {
            JsonElement floors = s.spec("DATA floors").get(req.query.getOrDefault("buildId", ""));
            return StubServer.ok(floors == null ? new JsonArray() : floors);
        });
    }
}
