// Part of the stand-in backend: the changes a personal lease goes through from its detail screen (end rent, renew,
// sublet, room changes) and the 呈批件 they pick; data in stubs/server/data/contract_flows.json, contracts in
// contract.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * What these flows need beyond plain answers (meter readings come from the rooms of equipment.json; the contracts are
 * the records of PersonContract's store, new ones stored there under its next id). The rent of a new lease is the
 * monthly rent the trial gives for the terms sent (Sign.charge: pay period, promotion, company discount), and the
 * lease a request ends or makes keeps the 呈批件 it picked (submissionId) as its `submission`; a new signed lease
 * (status 1) starts with its first bill as a signing's does (Sign.firstBill):
 * <ul>
 * <li>ending a lease (POST contract/{id}/finish) settles a signed, living or overdue contract (status 5), so its
 * detail shows it ended; an end type and a check-out time are required;</li>
 * <li>renewing a living or overdue lease (POST contract/{id}/relet) marks it renewed (status 2) and adds the new
 * lease (signed, status 1) with the terms of the request under the next free id; the answer is the new lease;</li>
 * <li>changing the room of a living lease (POST contract/{id}/changeRoom/renting) settles it and adds the lease of
 * the new room (living, status 3) from the start date and with the terms of the request; the answer is the new
 * lease, on the new room's building and floor (House's board);</li>
 * <li>changing the room of a signed, not yet moved-in lease (POST contract/{id}/changeRoom/sign) settles it and adds
 * the signed lease (status 1) of the chosen vacant room with the terms and renters of the request, on its building
 * and floor; the board's old room is vacant and the new one signed at the rent charged, as after a signing; the
 * answer is the new lease;</li>
 * <li>subletting a living lease (POST contract/{id}/sublease) settles it and adds the new main renter's signed lease
 * (status 1) of the same room; the answer is the new lease's id.</li>
 * <li>the approval documents (呈批件) these screens pick from (GET contract/submission) are the shop's of the status
 * asked (1 approved), from contract_flows.json, each with the content, approval flow and files the detail shows.</li>
 * </ul>
 */
final class ContractFlows {
    private static final String API = "/bapp/api/v4";
    private static final int SETTLED = 5;
    private static final String SUBMISSIONS = "GET " + API + "/contract/submission";

    private ContractFlows() {
    }

    static void register(StubServer s) {
        s.on("POST " + API + "/contract/{finishedId}/finish", (req, vars) -> finish(s, vars.get("finishedId"), req));
        s.on("POST " + API + "/contract/{reletId}/relet", (req, vars) -> relet(s, vars.get("reletId"), req));
        s.on("POST " + API + "/contract/{movedId}/changeRoom/renting", (req, vars) -> changeRoom(s, vars.get("movedId"), req));
        s.on("POST " + API + "/contract/{signedId}/changeRoom/sign", (req, vars) -> signChangeRoom(s, vars.get("signedId"), req));
        s.on("POST " + API + "/contract/{subletId}/sublease", (req, vars) -> sublease(s, vars.get("subletId"), req));
        s.on(SUBMISSIONS, (req, vars) -> {
            JsonArray shop = new JsonArray();
            for (JsonElement e : s.spec(SUBMISSIONS).getAsJsonArray("page")) {
                JsonObject d = e.getAsJsonObject();
                if (Auth.str(d, "villageId").equals(req.query.get("villageIds")) && Auth.str(d, "status").equals(req.query.get("status"))) {
                    shop.add(d);
                }
            }
            return StubServer.ok(StubServer.page(shop, req));
        });
    }

    private static StubServer.Answer finish(StubServer s, String contractId, StubServer.Recorded req) {
        JsonObject c = PersonContract.find(s, contractId);
        if (c == null) {
            return null; // another area's contract: recorded and answered as a write
        }
        JsonObject dto = req.json();
        if (!dto.has("endType") || dto.get("endType").getAsInt() < 0 || Auth.str(dto, "checkOutTime").isEmpty()) {
            return StubServer.error(400, "请填写结租类型和退租时间");
        }
        if (!Arrays.asList(1, 3, 4).contains(c.get("status").getAsInt())) {
            return StubServer.error(400, "合同当前状态不可结租");
        }
        c.addProperty("status", SETTLED);
        keepSubmission(s, c, dto);
        House.setRoom(s, c.get("apartId").getAsInt(), 0, null);
        JsonObject out = new JsonObject();
        out.addProperty("contractId", c.get("id").getAsInt());
        return StubServer.ok(out);
    }

    private static StubServer.Answer relet(StubServer s, String contractId, StubServer.Recorded req) {
        JsonObject c = PersonContract.find(s, contractId);
        if (c == null) {
            return null;
        }
        if (!Arrays.asList(3, 4).contains(c.get("status").getAsInt())) {
            return StubServer.error(400, "合同当前状态不可续租");
        }
        JsonObject dto = req.json();
        if (Auth.str(dto, "startTime").isEmpty() || Auth.str(dto, "endTime").isEmpty()) {
            return StubServer.error(400, "请选择续租时间");
        }
        StubServer.Answer refused = Sign.charge(s, dto);
        if (refused != null) {
            return refused;
        }
        JsonObject renewed = c.deepCopy();
        renewed.addProperty("status", 1);
        renewed.addProperty("startTime", Auth.str(dto, "startTime").substring(0, 10));
        renewed.addProperty("endTime", Auth.str(dto, "endTime").substring(0, 10));
        renewed.add("chargePeriodType", dto.get("chargePeriodType"));
        renewed.add("actualRental", dto.get("actualRental"));
        renewed.add("depositFee", dto.get("depositFee"));
        renewed.add("files", dto.get("files"));
        keepSubmission(s, renewed, dto);
        PersonContract.add(s, renewed);
        Sign.firstBill(s, renewed, dto);
        c.addProperty("status", 2);
        return StubServer.ok(renewed);
    }

    private static StubServer.Answer changeRoom(StubServer s, String contractId, StubServer.Recorded req) {
        JsonObject c = PersonContract.find(s, contractId);
        if (c == null) {
            return null;
        }
        if (c.get("status").getAsInt() != 3) {
            return StubServer.error(400, "只有在住合同可以换房");
        }
        JsonObject dto = req.json();
        if (Auth.str(dto, "apartId").isEmpty() || Auth.str(dto, "apartId").equals(Auth.str(c, "apartId"))) {
            return StubServer.error(400, "请选择更换的房间号");
        }
        StubServer.Answer refused = Sign.charge(s, dto);
        if (refused != null) {
            return refused;
        }
        JsonObject moved = newLease(s, c, dto);
        moved.addProperty("status", 3);
        moved.add("apartId", dto.get("apartId"));
        onBoard(s, moved);
        String name = Auth.str(dto, "apartName");
        int dot = name.indexOf('·');
        moved.addProperty("buildName", dot < 0 ? "" : name.substring(0, dot));
        moved.addProperty("apartName", dot < 0 ? name : name.substring(dot + 1));
        c.addProperty("status", SETTLED);
        House.setRoom(s, c.get("apartId").getAsInt(), 0, null);
        House.setRoom(s, dto.get("apartId").getAsInt(), 3, Auth.str(dto, "actualRental"));
        PersonContract.occupy(s, dto.get("apartId").getAsInt());
        return StubServer.ok(moved);
    }

    private static StubServer.Answer signChangeRoom(StubServer s, String contractId, StubServer.Recorded req) {
        JsonObject c = PersonContract.find(s, contractId);
        if (c == null) {
            return null;
        }
        if (c.get("status").getAsInt() != 1) {
            return StubServer.error(400, "只有签约未入住合同可以签约换房");
        }
        JsonObject dto = req.json();
        JsonObject room = PersonContract.vacantRoom(s, Auth.str(dto, "apartId"));
        if (room == null) {
            return StubServer.error(400, "房间已被占用");
        }
        if (Auth.str(dto, "startTime").isEmpty() || Auth.str(dto, "endTime").isEmpty()) {
            return StubServer.error(400, "请选择租期");
        }
        StubServer.Answer refused = Sign.charge(s, dto);
        if (refused != null) {
            return refused;
        }
        JsonObject moved = newLease(s, c, dto);
        moved.add("apartId", room.get("apartId"));
        onBoard(s, moved);
        moved.add("buildName", room.get("buildName"));
        moved.add("apartName", room.get("apartName"));
        moved.add("systemRental", dto.get("systemRental"));
        Sign.firstBill(s, moved, dto);
        c.addProperty("status", SETTLED);
        House.setRoom(s, c.get("apartId").getAsInt(), 0, null);
        House.setRoom(s, room.get("apartId").getAsInt(), 2, Auth.str(dto, "actualRental"));
        PersonContract.occupy(s, room.get("apartId").getAsInt());
        return StubServer.ok(moved);
    }

    private static StubServer.Answer sublease(StubServer s, String contractId, StubServer.Recorded req) {
        JsonObject c = PersonContract.find(s, contractId);
        if (c == null) {
            return null;
        }
        if (c.get("status").getAsInt() != 3) {
            return StubServer.error(400, "只有在住合同可以转租");
        }
        JsonObject dto = req.json();
        if (!dto.has("renters") || dto.getAsJsonArray("renters").size() == 0) {
            return StubServer.error(400, "请添加新主租客");
        }
        if (Auth.str(dto, "startTime").isEmpty() || Auth.str(dto, "endTime").isEmpty()) {
            return StubServer.error(400, "请选择租期");
        }
        StubServer.Answer refused = Sign.charge(s, dto);
        if (refused != null) {
            return refused;
        }
        JsonObject lease = newLease(s, c, dto);
        Sign.firstBill(s, lease, dto);
        c.addProperty("status", SETTLED);
        JsonObject out = new JsonObject();
        out.add("id", lease.get("id"));
        out.add("contractId", lease.get("id"));
        return StubServer.ok(out);
    }

    /**
     * A signed lease (status 1) copied from the contract with the terms, renters, files and 呈批件 of the request,
     * stored; a request without renters keeps the contract's.
     */
    private static JsonObject newLease(StubServer s, JsonObject from, JsonObject dto) {
        JsonObject lease = from.deepCopy();
        lease.addProperty("status", 1);
        for (String time : new String[]{"startTime", "endTime"}) {
            if (!Auth.str(dto, time).isEmpty()) {
                lease.addProperty(time, Auth.str(dto, time).substring(0, 10));
            }
        }
        for (String field : new String[]{"chargePeriodType", "actualRental", "depositFee", "contractType", "files"}) {
            if (dto.has(field) && !dto.get(field).isJsonNull()) {
                lease.add(field, dto.get(field));
            }
        }
        com.google.gson.JsonArray renters = dto.has("renters") && dto.get("renters").isJsonArray()
                && dto.getAsJsonArray("renters").size() > 0 ? dto.getAsJsonArray("renters") : lease.getAsJsonArray("renters");
        lease.add("renters", renters);
        if (renters.size() > 0) {
            JsonObject main = renters.get(0).getAsJsonObject();
            lease.addProperty("renterName", Auth.str(main, "renterName"));
            lease.addProperty("renterPhone", Auth.str(main, "renterPhone"));
        }
        keepSubmission(s, lease, dto);
        return PersonContract.add(s, lease);
    }

    /** The lease takes the building and floor of its room (apartId) from the board, where the board holds that room. */
    private static void onBoard(StubServer s, JsonObject lease) {
        JsonObject room = House.room(s, lease.get("apartId").getAsInt());
        if (room != null) {
            lease.add("buildId", House.floor(s, room).get("buildId"));
            lease.add("floorId", room.get("floorId"));
        }
    }

    /** The lease keeps the 呈批件 the request picked (submissionId) as its `submission`, the document the detail opens. */
    private static void keepSubmission(StubServer s, JsonObject lease, JsonObject dto) {
        String id = Auth.str(dto, "submissionId");
        for (JsonElement e : s.spec(SUBMISSIONS).getAsJsonArray("page")) {
            if (!id.isEmpty() && id.equals(Auth.str(e.getAsJsonObject(), "id"))) {
                lease.add("submission", e.deepCopy());
            }
        }
    }
}
