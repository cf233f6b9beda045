// Part of the stand-in backend: signing a personal lease (data/sign.json): checking and adding renters, pricing the
// rent, previewing the bills of a lease and signing it (the renters of contracts are edited in PersonContract's store).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renters added here join the renters found by phone (house.json "queryByPhone") under a renter id no renter has yet
 * (one more than the highest); a renter whose ID number is on the blacklist of "GET .../contract/valid" is refused,
 * one who is a renter of a signed or living contract has a valid contract. Signing a lease takes a vacant or reserved
 * room, marks it signed on the room board, takes it off the vacancy list, stores the new contract in PersonContract's
 * store with its first bill (the rent of the first pay period and the deposit, as the bill preview shows it) and
 * answers the contract. The promotions of "GET .../contract/promotion" (offered for every room) and the shop's
 * company discounts of "GET .../contract/villageCompanyDiscount" price the trial rent (calculatePromoPrice) with the
 * rent product's rate for the pay period; the bill preview, the signing (also of a reservation) and the renewals,
 * sublets and room changes of ContractFlows charge the monthly rent that trial gives for the terms they carry
 * ({@link #charge}).
 */
public final class Sign {
    private static final String V4 = "/bapp/api/v4";
    private static final String RENTERS = "GET " + V4 + "/renter/queryByPhone";
    private static final String VALID = "GET " + V4 + "/contract/valid";
    private static final String PRODUCT = "GET " + V4 + "/product/rent";
    private static final String PROMOTIONS = "GET " + V4 + "/contract/promotion";
    private static final String DISCOUNTS = "GET " + V4 + "/contract/villageCompanyDiscount";
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private Sign() {
    }

    public static void register(StubServer s) {
        s.on(VALID, (req, vars) -> {
            JsonObject out = new JsonObject();
            boolean black = false;
            for (JsonElement c : s.spec(VALID).getAsJsonArray("blacklist")) {
                black |= c.getAsString().equals(req.query.get("certNum"));
            }
            boolean valid = false;
            for (JsonElement c : PersonContract.records(s)) {
                int status = c.getAsJsonObject().get("status").getAsInt();
                for (JsonElement r : PersonContract.renters(c.getAsJsonObject())) {
                    valid |= (status == 1 || status == 3 || status == 4)
                            && String.valueOf(req.query.get("phone")).equals(str(r.getAsJsonObject(), "renterPhone"));
                }
            }
            out.addProperty("isBlacklisted", black);
            out.addProperty("hasValidContract", valid);
            return StubServer.ok(out);
        });
        s.on("POST " + V4 + "/renter", (req, vars) -> {
            JsonObject renter = req.json();
            if (str(renter, "renterName") == null || str(renter, "renterPhone") == null) {
                return StubServer.error(400, "租客姓名和手机号不能为空");
            }
            JsonArray all = s.spec(RENTERS).getAsJsonArray("data");
            String id = newRenterId(s);
            renter.addProperty("id", id);
            renter.addProperty("renterId", id);
            all.add(renter);
            return StubServer.ok(renter);
        });
        // A renter's ID and social-security photos.
        s.on("POST " + V4 + "/renter/uploadPic", (req, vars) -> {
            Matcher m = FILE_NAME.matcher(req.body);
            if (!m.find() || m.group(1).isEmpty()) {
                return StubServer.error(400, "请选择要上传的图片");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("fileName", m.group(1));
            photo.addProperty("filePath", "/files/renter/" + m.group(1));
            return StubServer.ok(photo);
        });
        s.on("POST " + V4 + "/contract/feeBillPreview", (req, vars) -> {
            JsonObject dto = req.json();
            StubServer.Answer refused = charge(s, dto);
            if (refused != null) {
                return refused;
            }
            LocalDate start = LocalDate.parse(dto.get("startTime").getAsString().substring(0, 10));
            LocalDate end = LocalDate.parse(dto.get("endTime").getAsString().substring(0, 10));
            BigDecimal rent = dto.get("actualRental").getAsBigDecimal();
            JsonArray bills = new JsonArray();
            for (LocalDate from = start; !from.isAfter(end); from = from.plusMonths(months(dto))) {
                LocalDate to = from.plusMonths(months(dto)).minusDays(1);
                JsonObject bill = new JsonObject();
                bill.addProperty("billType", 1);
                bill.addProperty("billAmount", rent.multiply(BigDecimal.valueOf(months(dto))));
                bill.addProperty("billBeginTime", from.toString());
                bill.addProperty("billEndTime", to.isAfter(end) ? end.toString() : to.toString());
                bill.addProperty("shouldPaytime", from.toString());
                bill.add("items", new JsonArray());
                bills.add(bill);
            }
            return StubServer.ok(bills);
        });
        s.on(DISCOUNTS, (req, vars) -> {
            JsonArray shop = new JsonArray();
            for (JsonElement d : s.spec(DISCOUNTS).getAsJsonArray("data")) {
                if (Auth.str(d.getAsJsonObject(), "villageId").equals(req.query.get("villageId"))) {
                    shop.add(d);
                }
            }
            return StubServer.ok(shop);
        });
        s.on("GET " + V4 + "/contract/calculatePromoPrice", (req, vars) -> {
            JsonObject terms = new JsonObject();
            req.query.forEach(terms::addProperty);
            JsonObject price = price(s, terms);
            return price.has("error") ? StubServer.error(400, Auth.str(price, "error")) : StubServer.ok(price);
        });
        s.on("POST " + V4 + "/contract/sign", (req, vars) -> {
            JsonObject dto = req.json();
            JsonObject room = House.room(s, dto.get("apartId").getAsInt());
            if (room == null || room.get("status").getAsInt() != 0 && room.get("status").getAsInt() != 1) {
                return StubServer.error(400, "房间不可签约");
            }
            StubServer.Answer refused = charge(s, dto);
            if (refused != null) {
                return refused;
            }
            JsonObject contract = new JsonObject();
            contract.addProperty("villageId", 1);
            contract.add("buildId", House.floor(s, room).get("buildId"));
            contract.add("floorId", room.get("floorId"));
            contract.add("apartId", dto.get("apartId"));
            contract.add("buildName", room.get("buildName"));
            contract.add("apartName", room.get("apartName"));
            contract.addProperty("status", 1);
            contract.addProperty("orderFee", 0);
            contract.add("files", dto.get("files"));
            terms(contract, dto);
            PersonContract.add(s, contract);
            House.setRoom(s, dto.get("apartId").getAsInt(), 2, dto.get("actualRental").getAsString());
            PersonContract.occupy(s, dto.get("apartId").getAsInt());
            firstBill(s, contract, dto);
            return StubServer.ok(contract);
        });
        // A reservation turned into a lease keeps its contract id; its room (when on the board) becomes occupied.
        s.on("POST " + V4 + "/contract/reserve/{id}/sign", (req, vars) -> {
            JsonObject contract = PersonContract.find(s, vars.get("id"));
            if (contract == null || contract.get("status").getAsInt() != 0 && contract.get("status").getAsInt() != 7) {
                return StubServer.error(400, "预定不存在或已处理");
            }
            JsonObject dto = req.json();
            StubServer.Answer refused = charge(s, dto);
            if (refused != null) {
                return refused;
            }
            contract.addProperty("status", 1);
            terms(contract, dto);
            PersonContract.numberRenters(contract);
            PersonContract.files(contract);
            House.setRoom(s, contract.get("apartId").getAsInt(), 2, dto.get("actualRental").getAsString());
            firstBill(s, contract, dto);
            return StubServer.ok(contract);
        });
        s.on("GET " + V4 + "/contract/{id}/feeBill/first", (req, vars) -> {
            for (JsonElement b : bills(s)) {
                if (vars.get("id").equals(str(b.getAsJsonObject(), "contractId"))) {
                    return StubServer.ok(b);
                }
            }
            return StubServer.error(400, "账单不存在");
        });
    }

    /**
     * The trial rent of the terms (actualRental, chargePeriodType, promotionId and companyDiscountId, from a request's
     * query or body): the rent sent times the rent product's rate for the pay period (when its period discount is on),
     * the chosen promotion's and the chosen company discount's, each a fraction (0.9 for 9折), to the cent. It is the
     * answer of calculatePromoPrice; for a promotion or company discount not on offer it holds only the error.
     */
    static JsonObject price(StubServer s, JsonObject terms) {
        JsonObject promotion = record(s.spec(PROMOTIONS), "id", Auth.str(terms, "promotionId"));
        JsonObject company = record(s.spec(DISCOUNTS), "companyDiscountId", Auth.str(terms, "companyDiscountId"));
        JsonObject out = new JsonObject();
        if (promotion == null || company == null) {
            out.addProperty("error", promotion == null ? "优惠活动不存在" : "企客框架合作不存在");
            return out;
        }
        JsonObject strategy = s.spec(PRODUCT).getAsJsonObject("data").getAsJsonObject("productRentStrategyInfoDTO");
        String[] periods = {"chargePeriodRateM", "chargePeriodRateS", "chargePeriodRateHy", "chargePeriodRateY"};
        BigDecimal period = Auth.str(strategy, "periodDiscountstatus").equals("1")
                ? rate(strategy, periods[period(terms)]) : BigDecimal.ZERO;
        BigDecimal promo = rate(promotion, "value");
        BigDecimal discount = rate(company, "companyDiscount");
        BigDecimal rent = new BigDecimal(Auth.str(terms, "actualRental"));
        BigDecimal price = rent;
        for (BigDecimal r : new BigDecimal[]{period, promo, discount}) {
            price = r.signum() > 0 ? price.multiply(r) : price;
        }
        price = new BigDecimal(PersonContract.money(price));
        out.addProperty("chargePeriodDiscount", period);
        out.addProperty("promoDiscount", promo);
        out.addProperty("companyDiscount", discount);
        out.addProperty("originPrice", rent);
        out.addProperty("promotionPrice", price);
        out.addProperty("savePrice", rent.subtract(price));
        return out;
    }

    /**
     * Charges a request's terms the trial rent ({@link #price}): its actualRental, the rent typed, becomes the trial's
     * price when a rate applies. Answers the error for a promotion or company discount not on offer, else null.
     */
    static StubServer.Answer charge(StubServer s, JsonObject dto) {
        JsonObject price = price(s, dto);
        if (price.has("error")) {
            return StubServer.error(400, Auth.str(price, "error"));
        }
        if (price.get("savePrice").getAsBigDecimal().signum() != 0) {
            dto.add("actualRental", price.get("promotionPrice"));
        }
        return null;
    }

    /** The record of the spec's data whose field is the value; an empty one when no value is given, null when none has it. */
    private static JsonObject record(JsonObject spec, String field, String value) {
        if (value == null || value.isEmpty()) {
            return new JsonObject();
        }
        for (JsonElement r : spec.getAsJsonArray("data")) {
            if (value.equals(Auth.str(r.getAsJsonObject(), field))) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** A discount rate of the record: its value when between 0 and 1, else 0 (no discount). */
    private static BigDecimal rate(JsonObject o, String field) {
        BigDecimal r = Auth.str(o, field).isEmpty() ? BigDecimal.ZERO : new BigDecimal(Auth.str(o, field));
        return r.signum() > 0 && r.compareTo(BigDecimal.ONE) < 0 ? r : BigDecimal.ZERO;
    }

    /** One more than the highest renter id in use: of the renters found by phone, on contracts and in company rooms. */
    private static String newRenterId(StubServer s) {
        JsonArray renters = new JsonArray();
        renters.addAll(s.spec(RENTERS).getAsJsonArray("data"));
        for (JsonElement c : PersonContract.records(s)) {
            renters.addAll(PersonContract.renters(c.getAsJsonObject()));
        }
        JsonObject rooms = s.spec(Company.ROOMS);
        for (JsonElement room : rooms == null ? new JsonArray() : rooms.getAsJsonArray("records")) {
            renters.addAll(room.getAsJsonObject().getAsJsonArray("renters"));
            renters.addAll(room.getAsJsonObject().getAsJsonArray("rentersOut"));
        }
        long id = 8100;
        for (JsonElement r : renters) {
            String known = Auth.str(r.getAsJsonObject(), "renterId");
            id = known.matches("\\d+") ? Math.max(id, Long.parseLong(known)) : id;
        }
        return String.valueOf(id + 1);
    }

    private static JsonArray bills(StubServer s) {
        return Bills.bills(s);
    }

    /** The terms and renters of the signing request, written to the contract; the last renter sent is the main one. */
    private static void terms(JsonObject contract, JsonObject dto) {
        for (String field : new String[]{"contractType", "chargePeriodType", "startTime", "endTime", "systemRental", "actualRental", "depositFee"}) {
            contract.add(field, dto.get(field));
        }
        contract.addProperty("rentDuration", java.time.temporal.ChronoUnit.MONTHS.between(
                LocalDate.parse(dto.get("startTime").getAsString().substring(0, 10)),
                LocalDate.parse(dto.get("endTime").getAsString().substring(0, 10)).plusDays(1)));
        JsonArray renters = dto.getAsJsonArray("renters");
        JsonObject main = renters.get(renters.size() - 1).getAsJsonObject();
        contract.addProperty("renterName", str(main, "renterName"));
        contract.addProperty("renterPhone", str(main, "renterPhone"));
        JsonArray kept = new JsonArray();
        for (int i = 0; i < renters.size(); i++) {
            JsonObject r = renters.get(i).getAsJsonObject().deepCopy();
            r.addProperty("renterType", i == renters.size() - 1 ? 1 : 2);
            kept.add(r);
        }
        contract.add("renters", kept);
    }

    /** The pay period of the terms: 0 monthly (also when none is sent), 1 quarterly, 2 half-yearly, 3 yearly. */
    private static int period(JsonObject terms) {
        return Auth.str(terms, "chargePeriodType").isEmpty() ? 0 : terms.get("chargePeriodType").getAsInt();
    }

    /** Months per pay period. */
    private static int months(JsonObject dto) {
        int[] months = {1, 3, 6, 12};
        return months[period(dto)];
    }

    /**
     * The bill a new signed lease (a signing's, or a renewal's, sublet's or room change's before move-in) starts with:
     * the rent of its first pay period and the deposit, waiting for payment.
     */
    static void firstBill(StubServer s, JsonObject contract, JsonObject dto) {
        LocalDate start = LocalDate.parse(dto.get("startTime").getAsString().substring(0, 10));
        JsonArray items = new JsonArray();
        items.add(item("房租", dto.get("actualRental").getAsBigDecimal().multiply(BigDecimal.valueOf(months(dto)))));
        items.add(item("押金", dto.get("depositFee").getAsDouble()));
        Bills.add(s, contract, 1, items, start + " 00:00:00", start.plusMonths(months(dto)).minusDays(1) + " 23:59:59",
                start + " 00:00:00");
    }

    private static JsonObject item(String name, Number amount) {
        JsonObject item = new JsonObject();
        item.addProperty("feeName", name);
        item.addProperty("feeAmount", amount);
        return item;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
