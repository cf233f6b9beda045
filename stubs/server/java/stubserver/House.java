// Part of the stand-in backend: the room board (filters, counts), a room's card and detail, renters by phone, room
// reservations and renters' refund bank cards, from the seed data in house.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The room board is the data of "GET .../apartment/statement": floors (with the building id, shop name and floor count
 * of their building) holding rooms. A list request is filtered by building, floor, status, layout, facing and listed
 * price and paged over the rooms, a signed or lived-in room overdue once its current lease's end has passed; the
 * counts are taken from the rooms of the same filters but the status. A room's card and detail are read from its board
 * record, its layout (photos and facilities, in the layout options), the lock bound to it (equipment.json) and its
 * current lease: a contract of PersonContract's store, or the company room lease (Company's store) of the company
 * contract the room is let to. A reservation stores a reservation contract, marks the
 * room reserved at the reserved rent and takes it off the vacancy list. Bank cards are kept per renter; adding or
 * editing one changes what the list answers next.
 */
public final class House {
    private static final String V4 = "/bapp/api/v4";
    static final String BOARD = "GET " + V4 + "/apartment/statement";

    private House() {
    }

    public static void register(StubServer s) {
        s.on(BOARD, (req, vars) -> StubServer.ok(board(s, req)));
        s.on(BOARD + "/count", (req, vars) -> {
            int noRent = 0, signed = 0, rent = 0, reserve = 0;
            for (JsonElement floor : floors(s, req, false)) {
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
        s.on(BOARD + "/{apartId}", (req, vars) -> {
            JsonObject room = room(s, Integer.parseInt(vars.get("apartId")));
            return room == null ? StubServer.error(404, "房间不存在") : StubServer.ok(card(s, room));
        });
        s.on("GET " + V4 + "/apartment/{apartId}", (req, vars) -> {
            if (!vars.get("apartId").matches("\\d+")) {
                return null;
            }
            JsonObject room = room(s, Integer.parseInt(vars.get("apartId")));
            return room == null ? StubServer.error(404, "房间不存在") : StubServer.ok(detail(s, room));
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
            JsonObject dto = req.json();
            int apartId = dto.get("apartId").getAsInt();
            JsonObject room = room(s, apartId);
            JsonObject vacant = PersonContract.vacantRoom(s, String.valueOf(apartId));
            if (room == null ? vacant == null : room.get("status").getAsInt() != 0 && room.get("status").getAsInt() != 4) {
                return StubServer.error(400, "房间不可预定");
            }
            JsonObject renter = dto.getAsJsonObject("reserveRenter").deepCopy();
            if (Auth.str(renter, "renterName").isEmpty() || Auth.str(renter, "renterPhone").isEmpty()) {
                return StubServer.error(400, "请填写预定租客");
            }
            JsonObject where = room != null ? room : vacant;
            JsonObject c = new JsonObject();
            c.addProperty("villageId", 1);
            c.add("buildId", room != null ? floor(s, room).get("buildId") : null);
            c.add("floorId", room != null ? room.get("floorId") : null);
            c.addProperty("apartId", apartId);
            c.add("buildName", where.get("buildName"));
            c.add("apartName", where.get("apartName"));
            c.addProperty("contractType", 0);
            c.addProperty("status", 0);
            for (String field : new String[]{"chargePeriodType", "startTime", "endTime", "rentDuration", "systemRental", "actualRental", "orderFee"}) {
                c.add(field, dto.get(field));
            }
            c.addProperty("depositFee", "0");
            c.addProperty("renterName", Auth.str(renter, "renterName"));
            c.addProperty("renterPhone", Auth.str(renter, "renterPhone"));
            c.add("files", new JsonArray());
            renter.addProperty("renterType", 0);
            PersonContract.renters(c).add(renter);
            PersonContract.add(s, c);
            setRoom(s, apartId, 1, dto.get("actualRental").getAsString());
            PersonContract.occupy(s, apartId);
            return StubServer.ok(c);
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

    /** The floors of the building (and floor) asked for, holding only the rooms that pass the other filters. */
    private static JsonArray floors(StubServer s, StubServer.Recorded req, boolean byStatus) {
        String buildId = req.query.get("buildId");
        String floorId = req.query.get("floorId");
        String name = req.query.getOrDefault("unionName", "");
        JsonArray out = new JsonArray();
        for (JsonElement f : s.spec(BOARD).getAsJsonArray("data")) {
            JsonObject floor = f.getAsJsonObject();
            if ((buildId == null || floor.get("buildId").getAsString().equals(buildId))
                    && (floorId == null || floor.get("floorId").getAsString().equals(floorId))) {
                JsonArray rooms = new JsonArray();
                for (JsonElement r : floor.getAsJsonArray("apartments")) {
                    JsonObject room = r.getAsJsonObject();
                    double price = Double.parseDouble(Auth.str(room, "price"));
                    if ((!byStatus || among(req, "statusList", room, "status")) && among(req, "apartmentLayoutIdList", room, "apartmentLayoutId")
                            && among(req, "towardList", room, "toward")
                            && (!req.query.containsKey("minPrice") || price >= Double.parseDouble(req.query.get("minPrice")))
                            && (!req.query.containsKey("maxPrice") || price <= Double.parseDouble(req.query.get("maxPrice")))
                            && (Auth.str(room, "buildName") + "·" + Auth.str(room, "apartName")).contains(name)) {
                        rooms.add(room);
                    }
                }
                JsonObject part = floor.deepCopy();
                part.add("apartments", rooms);
                out.add(part);
            }
        }
        return out;
    }

    /** Whether the room's field is one of the values of the (repeated) parameter; true when none is sent. */
    private static boolean among(StubServer.Recorded req, String param, JsonObject room, String field) {
        String wanted = req.query.get(param);
        return wanted == null || wanted.isEmpty() || java.util.Arrays.asList(wanted.split(",")).contains(Auth.str(room, field));
    }

    /** One page (pageNum, pageSize) of the rooms of those floors, grouped by floor again, each dated by its lease. */
    private static JsonArray board(StubServer s, StubServer.Recorded req) {
        int size = intParam(req, "pageSize", 20);
        int from = (intParam(req, "pageNum", 1) - 1) * size;
        int index = 0;
        JsonArray out = new JsonArray();
        for (JsonElement f : floors(s, req, true)) {
            JsonObject floor = f.getAsJsonObject();
            JsonArray rooms = new JsonArray();
            for (JsonElement room : floor.getAsJsonArray("apartments")) {
                if (index >= from && index < from + size) {
                    rooms.add(dated(s, room.getAsJsonObject()));
                }
                index++;
            }
            if (rooms.size() > 0) {
                floor.add("apartments", rooms);
                out.add(floor);
            }
        }
        return out;
    }

    /** The quick card of a room (HouseDialogBean). */
    private static JsonObject card(StubServer s, JsonObject room) {
        JsonObject floor = floor(s, room);
        JsonObject layout = layout(s, room);
        JsonObject card = new JsonObject();
        card.add("villageName", floor.get("villageName"));
        for (String k : new String[]{"buildName", "apartName", "area", "toward", "status", "price", "contractPrice"}) {
            card.add(k, room.get(k));
        }
        card.addProperty("deviceId", lock(s, room.get("id").getAsInt()));
        JsonObject layoutPopup = new JsonObject();
        layoutPopup.add("name", layout.get("name"));
        layoutPopup.add("fileList", layout.get("fileList"));
        card.add("apartmentLayoutPopupDTO", layoutPopup);
        card.addProperty("contractId", 0);
        card.add("contractPopupDTO", null);
        card.add("epContractPopupDTO", null);
        int status = room.get("status").getAsInt();
        if (status == 0 || status == 4) {
            return card;
        }
        JsonObject c = lease(s, room);
        if (c != null && !c.has("epContractId")) {
            int cs = c.get("status").getAsInt();
            JsonObject popup = new JsonObject();
            popup.add("renterName", c.get("renterName"));
            popup.add("renterPhone", c.get("renterPhone"));
            popup.addProperty("renterType", cs == 0 || cs > 6 ? 0 : cs == 1 || cs == 6 ? 1 : 2);
            popup.addProperty("status", cs);
            popup.add("endTime", c.get("endTime"));
            card.add("contractId", c.get("id"));
            card.add("contractPopupDTO", popup);
        } else if (c != null) {
            JsonObject company = Company.find(s, Company.CONTRACTS, "id", c.get("epContractId").getAsString());
            if (company != null) {
                JsonObject popup = new JsonObject();
                for (String k : new String[]{"id", "companyName", "bailorName", "bailorPhone", "status", "endTime"}) {
                    popup.add(k, company.get(k));
                }
                card.add("contractId", c.get("contractId"));
                card.add("epContractPopupDTO", popup);
            }
        }
        return card;
    }

    /**
     * The room's current lease: the newest contract of the store on it still in hand (reserved, signed or living), else
     * the last company room lease of the room (Company's store); null when there is none.
     */
    private static JsonObject lease(StubServer s, JsonObject room) {
        JsonArray contracts = PersonContract.records(s);
        for (int i = contracts.size() - 1; i >= 0; i--) {
            JsonObject c = contracts.get(i).getAsJsonObject();
            if (c.get("apartId").getAsInt() == room.get("id").getAsInt() && java.util.Arrays.asList(0, 1, 3, 4, 6, 7, 8).contains(c.get("status").getAsInt())) {
                return c;
            }
        }
        JsonObject lease = null;
        JsonObject rooms = s.spec(Company.ROOMS);
        for (JsonElement e : rooms == null ? new JsonArray() : rooms.getAsJsonArray("records")) {
            lease = e.getAsJsonObject().get("apartId").getAsInt() == room.get("id").getAsInt() ? e.getAsJsonObject() : lease;
        }
        return lease;
    }

    /**
     * The room as the board shows it, with the figures of its lease's end for a signed or lived-in room: past the end
     * it is overdue (overdue 0 and overdueDays since the end), else not (overdue 1 and maturityDays to the end), as
     * HouseStatusAdapter reads them.
     */
    private static JsonObject dated(StubServer s, JsonObject room) {
        JsonObject out = room.deepCopy();
        int status = room.get("status").getAsInt();
        JsonObject lease = status == 2 || status == 3 ? lease(s, room) : null;
        Long left = lease == null ? null : java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                java.time.LocalDate.parse(Auth.str(lease, "endTime").substring(0, 10)));
        out.addProperty("overdue", left != null && left < 0 ? 0 : 1);
        out.addProperty("overdueDays", left != null && left < 0 ? -left : null);
        out.addProperty("maturityDays", left != null && left >= 0 ? left : null);
        return out;
    }

    /** The detail of a room (ApartmentDetailBean). */
    private static JsonObject detail(StubServer s, JsonObject room) {
        JsonObject floor = floor(s, room);
        JsonObject layout = layout(s, room);
        JsonObject simple = new JsonObject();
        simple.add("villageName", floor.get("villageName"));
        simple.add("floorName", floor.get("floorName"));
        simple.add("totalFloorNum", floor.get("totalFloorNum"));
        for (String k : new String[]{"buildName", "apartName", "price", "area", "toward", "lease"}) {
            simple.add(k, room.get(k));
        }
        JsonObject layoutDto = new JsonObject();
        layoutDto.add("name", layout.get("name"));
        JsonArray files = new JsonArray();
        for (JsonElement f : layout.getAsJsonArray("fileList")) {
            JsonObject file = new JsonObject();
            file.add("filePath", f);
            files.add(file);
        }
        layoutDto.add("fileList", files);
        layoutDto.add("assetList", layout.get("assetList"));
        JsonObject out = new JsonObject();
        out.add("buildName", room.get("buildName"));
        out.add("apartName", room.get("apartName"));
        out.add("apartmentSimpleDTO", simple);
        out.add("apartmentLayoutSimpleDTO", layoutDto);
        return out;
    }

    /** The room's layout from the layout options: name, photos and facilities. */
    private static JsonObject layout(StubServer s, JsonObject room) {
        for (JsonElement l : s.spec("GET " + V4 + "/options/apartmentLayout").getAsJsonArray("data")) {
            if (l.getAsJsonObject().get("id").equals(room.get("apartmentLayoutId"))) {
                return l.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no layout of room " + room.get("id"));
    }

    /** The serial number of the lock bound to the room (equipment.json), or null. */
    private static String lock(StubServer s, int apartId) {
        for (JsonElement r : s.spec("GET " + V4 + "/device/apart").getAsJsonArray("page")) {
            JsonObject device = r.getAsJsonObject();
            if (device.get("apartId").getAsInt() == apartId && device.get("lock").isJsonObject()) {
                return Auth.str(device.getAsJsonObject("lock"), "deviceSn");
            }
        }
        return null;
    }

    /** The board floor the room is on. */
    static JsonObject floor(StubServer s, JsonObject room) {
        for (JsonElement f : s.spec(BOARD).getAsJsonArray("data")) {
            if (f.getAsJsonObject().get("floorId").equals(room.get("floorId"))) {
                return f.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no floor of room " + room.get("id"));
    }

    /**
     * Sets the status (and, when given, the contract rent) of a room on the board; a room made vacant is vacant from
     * today (freeDays 0). Rooms not on it are left.
     */
    static void setRoom(StubServer s, int apartId, int status, String contractPrice) {
        JsonObject room = room(s, apartId);
        if (room != null) {
            room.addProperty("status", status);
            if (status == 0) {
                room.addProperty("freeDays", 0);
            }
            if (contractPrice != null) {
                room.addProperty("contractPrice", new java.math.BigDecimal(contractPrice).stripTrailingZeros().toPlainString());
            }
        }
    }

    static JsonObject room(StubServer s, int apartId) {
        for (JsonElement f : s.spec(BOARD).getAsJsonArray("data")) {
            for (JsonElement room : f.getAsJsonObject().getAsJsonArray("apartments")) {
                if (room.getAsJsonObject().get("id").getAsInt() == apartId) {
                    return room.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static int intParam(StubServer.Recorded req, String name, int fallback) {
        String v = req.query.get(name);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }
}
