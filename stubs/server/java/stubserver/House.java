// Part of the stand-in backend: the room board (filters, counts), rent records per room, renters by phone,
// room reservations and renters' refund bank cards, all from the seed data in house.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The room board is the data of "GET .../apartment/statement": floors (with the building id they belong to) holding
 * rooms. A list request is filtered by building and floor and paged over the rooms; the counts are taken from the same
 * rooms; a reservation marks its room reserved. Bank cards are kept per renter; adding or editing one changes what the
 * list answers next.
 */
public final class House {
    private static final String V4 = "/bapp/api/v4";
    private static final String BOARD = "GET " + V4 + "/apartment/statement";

    private House() {
    }

    public static void register(StubServer s) {
        s.on(BOARD, (req, vars) -> StubServer.ok(board(s, req)));
        s.on(BOARD + "/count", (req, vars) -> {
            int noRent = 0, signed = 0, rent = 0, reserve = 0;
            for (JsonElement floor : floors(s, req)) {
                for (JsonElement room : floor.getAsJsonObject().getAsJsonArray("apartments")) {
                    int status = room.getAsJsonObject().get("status").getAsInt();
                    if (status == 0) noRent++;
                    else if (status == 2 || status == 5) signed++;
                    else if (status == 3) rent++;
                    else if (status == 1) reserve++;
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("noRentNum", noRent);
            count.addProperty("signedNum", signed);
            count.addProperty("rentNum", rent);
            count.addProperty("reserveNum", reserve);
            return StubServer.ok(count);
        });
        s.on("GET " + V4 + "/apartment/contract", (req, vars) -> {
            JsonArray mine = new JsonArray();
            for (JsonElement r : s.spec("GET " + V4 + "/apartment/contract").getAsJsonArray("page")) {
                if (r.getAsJsonObject().get("apartId").getAsString().equals(req.query.get("apartId"))) {
                    mine.add(r);
                }
            }
            return StubServer.ok(page(mine, req));
        });
        s.on("GET " + V4 + "/renter/queryByPhone", (req, vars) -> {
            for (JsonElement r : s.spec("GET " + V4 + "/renter/queryByPhone").getAsJsonArray("data")) {
                if (r.getAsJsonObject().get("renterPhone").getAsString().equals(req.query.get("renterPhone"))) {
                    return StubServer.ok(r);
                }
            }
            return StubServer.ok(JsonNull.INSTANCE);
        });
        s.on("POST " + V4 + "/contract/reserve", (req, vars) -> {
            int apartId = req.json().get("apartId").getAsInt();
            JsonObject room = room(s, apartId);
            if (room == null || room.get("status").getAsInt() != 0 && room.get("status").getAsInt() != 4) {
                return StubServer.error(400, "房间不可预定");
            }
            room.addProperty("status", 1);
            JsonObject card = s.spec("GET " + V4 + "/apartment/statement/" + apartId);
            if (card != null) {
                card.getAsJsonObject("data").addProperty("status", 1);
            }
            return null;
        });
        String cards = "GET " + V4 + "/renter/{renterId}/bankCard";
        s.on(cards, (req, vars) -> {
            JsonArray mine = new JsonArray();
            for (JsonElement c : s.spec(cards).getAsJsonArray("data")) {
                if (c.getAsJsonObject().get("renterId").getAsString().equals(vars.get("renterId"))) {
                    mine.add(c);
                }
            }
            return StubServer.ok(mine);
        });
        s.on("POST " + V4 + "/renter/addBank", (req, vars) -> {
            JsonArray all = s.spec(cards).getAsJsonArray("data");
            int id = 1;
            for (JsonElement c : all) {
                id = Math.max(id, c.getAsJsonObject().get("id").getAsInt() + 1);
            }
            JsonObject card = req.json();
            card.addProperty("id", id);
            all.add(card);
            return StubServer.ok(JsonNull.INSTANCE);
        });
        s.on("PUT " + V4 + "/renter/modifyBankCard/{id}", (req, vars) -> {
            JsonArray all = s.spec(cards).getAsJsonArray("data");
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getAsJsonObject().get("id").getAsString().equals(vars.get("id"))) {
                    JsonObject card = req.json();
                    card.addProperty("id", Integer.parseInt(vars.get("id")));
                    all.set(i, card);
                    return StubServer.ok(JsonNull.INSTANCE);
                }
            }
            return StubServer.error(400, "银行卡不存在");
        });
    }

    /** The floors of the building (and floor) asked for. */
    private static JsonArray floors(StubServer s, StubServer.Recorded req) {
        String buildId = req.query.get("buildId");
        String floorId = req.query.get("floorId");
        JsonArray out = new JsonArray();
        for (JsonElement f : s.spec(BOARD).getAsJsonArray("data")) {
            JsonObject floor = f.getAsJsonObject();
            if ((buildId == null || floor.get("buildId").getAsString().equals(buildId))
                    && (floorId == null || floor.get("floorId").getAsString().equals(floorId))) {
                out.add(floor);
            }
        }
        return out;
    }

    /** One page (pageNum, pageSize) of the rooms of those floors, grouped by floor again. */
    private static JsonArray board(StubServer s, StubServer.Recorded req) {
        int size = intParam(req, "pageSize", 20);
        int from = (intParam(req, "pageNum", 1) - 1) * size;
        int index = 0;
        JsonArray out = new JsonArray();
        for (JsonElement f : floors(s, req)) {
            JsonObject floor = f.getAsJsonObject();
            JsonArray rooms = new JsonArray();
            for (JsonElement room : floor.getAsJsonArray("apartments")) {
                if (index >= from && index < from + size) {
                    rooms.add(room);
                }
                index++;
            }
            if (rooms.size() > 0) {
                JsonObject part = floor.deepCopy();
                part.add("apartments", rooms);
                out.add(part);
            }
        }
        return out;
    }

    private static JsonObject room(StubServer s, int apartId) {
        for (JsonElement f : s.spec(BOARD).getAsJsonArray("data")) {
            for (JsonElement room : f.getAsJsonObject().getAsJsonArray("apartments")) {
                if (room.getAsJsonObject().get("id").getAsInt() == apartId) {
                    return room.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject page(JsonArray all, StubServer.Recorded req) {
        int size = intParam(req, "pageSize", Math.max(all.size(), 1));
        int num = intParam(req, "pageNum", 1);
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            list.add(all.get(i));
        }
        int pages = (all.size() + size - 1) / size;
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        page.addProperty("pages", pages);
        page.addProperty("pageNum", num);
        page.addProperty("hasNextPage", num < pages);
        return page;
    }

    private static int intParam(StubServer.Recorded req, String name, int fallback) {
        String v = req.query.get(name);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }
}
