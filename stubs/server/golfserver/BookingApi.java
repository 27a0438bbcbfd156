package golfserver;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Booking: ball parks with their prices by date and time, collections, special-price slots, practice
 * fields, packages, their orders (each pay way, the wallet and the free desk booking), and the order's
 * detail, cancel and delete.
 * <p>
 * Catalogue data/booking.json, keyed by park id (table "parks" of {@link PickerApi}):
 * <ul>
 * <li>"parkPrices": id, ballParkId, supplier, days ("平日", "假日" = Saturday and Sunday, "全部"),
 * startTime, endTime (the slot's start must lie in [startTime, endTime)), payType (1 full, 2 part
 * prepaid with sPrice at the desk, 3 all at the desk), price, sPrice, mPrice, integral (points given
 * per player), priCon, bookDesc, canDesc, refundTime (days before play a cancel is allowed), plat.</li>
 * <li>"specials": id, ballParkId, week (0 Sunday..6), specialQuan ("14:00-15:00"), price, origPrice,
 * limNum, buyNum, integral. A special is sold for the next such weekday from tomorrow on.</li>
 * <li>"practiceFields": id (not a park's), ballParkId (its park), hitsNumber, hitLayer, photo,
 * ballParkAbstract; "practicePrices": id, ballParkId (the practice field's id), timeDesc, price, priCon,
 * supplier, payType, useIntegral, getIntegral, descBook, descCancel, refundTime.</li>
 * <li>"combos" (packages): id, ballParkId, comboName, photo, price, wPrice, hPrice, cPriDesc, comDesc,
 * supplier, dfcNum (the single-room surcharge per room), canDesc, bookDesc, useIntegral, getIntegral,
 * limNum, buyNum, comeTime, loseTime.</li>
 * </ul>
 * Table "collections": appUserId, ballParkId (a park's or a practice field's id), createTime.
 * <p>
 * Orders are made through {@link PayCore} with orderType "0" (a park's price), "3" (a special), "5" (a
 * practice field) and "2" (a package); their detail keys follow the app's OrderModel (parkName,
 * ballParkId, publicId, playTime, playBallNum, nickName, phone, priCon, supplier, tradeType = the
 * price's payType, costPrice, getIntegral, refundTime, remark, orderAddress, useIntegralNum, ...).
 * A user's points are the key "residue" of the users row: 100 points pay 1 yuan of an order
 * (useInteger "1"); a paid order adds its getIntegral.
 */
final class BookingApi {

    static final String PRICES = "parkPrices";
    static final String SPECIALS = "specials";
    static final String PRACTICE = "practiceFields";
    static final String PRACTICE_PRICES = "practicePrices";
    static final String COMBOS = "combos";
    static final String COLLECTIONS = "collections";

    static final String TYPE_PARK = "0";
    static final String TYPE_PACKAGE = "2";
    static final String TYPE_SPECIAL = "3";
    static final String TYPE_PRACTICE = "5";

    private BookingApi() {
    }

    static void register(GolfServer s) {
        for (String t : new String[] {PRICES, SPECIALS, PRACTICE, PRACTICE_PRICES, COMBOS}) {
            s.db.insertAll(t, GolfServer.data("booking", t));
        }
        for (String type : new String[] {TYPE_PARK, TYPE_SPECIAL, TYPE_PRACTICE, TYPE_PACKAGE}) {
            PayCore.onPaid(s, type, order -> paid(s, order, 1));
        }

        // ---- parks

        // the parks of a city (and name) with their lowest price for the date and slot
        s.on("ballParkController/findBallParkReserve.do", r -> {
            Date date = date(r.get("date"));
            String name = text(r.get("ballParkName")).trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.db.where(PickerApi.PARKS, p -> Db.same(p.get("city"), r.get("city"))
                    && String.valueOf(p.get("ballParkName")).contains(name))) {
                List<Map<String, Object>> prices = prices(s, String.valueOf(p.get("id")), date, r.get("startTime"));
                if (prices.isEmpty()) {
                    continue;
                }
                double low = Double.MAX_VALUE;
                for (Map<String, Object> price : prices) {
                    low = Math.min(low, num(price.get("price")));
                }
                Map<String, Object> row = PickerApi.queryRow(p, r);
                row.put("price", low);
                row.put("priType", specials(s, String.valueOf(p.get("id")), date).isEmpty() ? 0 : 1);
                out.add(row);
            }
            return r.page(out);
        });

        s.on("ballParkController/findReserverOrcollect.do", r -> {
            Map<String, Object> p = park(s, r.get("ballParkId"));
            return Db.row("ballParkName", p.get("ballParkName"), "photo", p.get("photo"),
                    "coun", collected(s, r.userId(), p.get("id")) ? "1" : "0",
                    "ballParkAddress", p.get("ballParkAddress"), "city", p.get("city"), "lat", p.get("lat"),
                    "lon", p.get("lon"));
        });

        s.on("ballParkController/findBallParkById.do", r -> {
            Map<String, Object> p = new LinkedHashMap<>(park(s, r.get("id")));
            p.put("coun", collected(s, r.userId(), p.get("id")) ? "1" : "0");
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(p);
            return out;
        });

        // the prices of a park (type "3": its specials) for the date and the slot startTime-endTime
        s.on("ballParkController/findReserveDetailsInfoList.do", r -> {
            Map<String, Object> p = park(s, r.get("id"));
            Date date = date(r.get("date"));
            String holiday = holiday(date) ? "1" : "0";
            List<Map<String, Object>> rows = new ArrayList<>();
            if (TYPE_SPECIAL.equals(r.get("type"))) {
                for (Map<String, Object> sp : specials(s, String.valueOf(p.get("id")), date)) {
                    String[] quan = String.valueOf(sp.get("specialQuan")).split("-");
                    if (minutes(quan[0]) < minutes(r.get("endTime")) && minutes(r.get("startTime")) < minutes(quan[1])) {
                        rows.add(priceRow(p, sp.get("id"), "特价球场", "特价时段 " + sp.get("specialQuan"), holiday, 1,
                                sp.get("price"), 0, sp.get("price"), sp.get("integral"),
                                "特价名额有限，售完即止", "特价时段不可取消"));
                    }
                }
            } else {
                for (Map<String, Object> price : prices(s, String.valueOf(p.get("id")), date, r.get("startTime"))) {
                    rows.add(priceRow(p, price.get("id"), price.get("supplier"), price.get("priCon"), holiday,
                            ((Number) price.get("payType")).intValue(), price.get("price"), price.get("sPrice"),
                            price.get("mPrice"), price.get("integral"), price.get("bookDesc"), price.get("canDesc")));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("login", text(r.userId()).isEmpty() ? "N" : "Y");
            out.put("totalNum", String.valueOf(rows.size()));
            out.put("totalPage", "1");
            out.put("surNum", "0");
            out.put("datalist", rows);
            return out;
        });

        s.on("ballParkController/insertCollect.do", r -> {
            String user = String.valueOf(AccountApi.user(s, r.userId()).get("id"));
            Map<String, Object> p = s.db.byId(PRACTICE, text(r.get("ballParkId")));
            p = p != null ? p : park(s, r.get("ballParkId"));
            if (collected(s, user, p.get("id"))) {
                throw new Refusal("已收藏");
            }
            s.db.insert(COLLECTIONS, Db.row("appUserId", user, "ballParkId", p.get("id"), "createTime", now()));
            return new GolfServer.Reply("收藏成功", null);
        });

        s.on("ballParkController/deleteCollect.do", r -> {
            String user = String.valueOf(AccountApi.user(s, r.userId()).get("id"));
            if (s.db.delete(COLLECTIONS, c -> Db.same(c.get("appUserId"), user)
                    && Db.same(c.get("ballParkId"), r.get("ballParkId"))) == 0) {
                throw new Refusal("没有收藏这个球场");
            }
            return new GolfServer.Reply("取消收藏成功", null);
        });

        // ---- filling an order: the price of a park price ("1"), a special ("3") or a practice price ("5")

        s.on("ballParkController/getPriceIntegralById.do", r -> {
            String user = String.valueOf(AccountApi.user(s, r.userId()).get("id"));
            Item item = item(s, r.get("type"), r.get("id"), r.get("ballParkDate"));
            int players = Math.max(1, r.getInt("num", 1));
            BigDecimal total = item.unit.multiply(BigDecimal.valueOf(players));
            int points = points(s, user);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("ballParkName", item.name);
            out.put("timeDescription", item.time);
            out.put("price", PayCore.money(total));
            out.put("money", PayCore.money(PayCore.balance(s, user)));
            out.put("integral", String.valueOf(item.integral * players));
            out.put("residue", String.valueOf(points));
            out.put("dikouMoney", deduction(points, total));
            out.put("mem", "0");
            return out;
        });

        // at the desk (payType 3): nothing is paid now, the order stands at once
        s.on("ballParkController/addBallParkBookOrderByFree.do", r -> {
            String user = String.valueOf(AccountApi.user(s, r.userId()).get("id"));
            Map<String, Object> price = byId(s, PRICES, r.get("id"), "价格不存在");
            if (((Number) price.get("payType")).intValue() != 3) {
                throw new Refusal("该价格需要在线支付");
            }
            Map<String, Object> p = park(s, price.get("ballParkId"));
            int players = Math.max(1, r.getInt("playBallNum", 1));
            Map<String, Object> d = detail(p, price.get("id"), r.get("playBallTime"), players, r, price);
            d.put("nickName", AccountApi.user(s, user).get("nickName"));
            d.put("costPrice", num(price.get("price")) * players);
            d.put("getIntegral", 0);
            String orderNum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + String.format("%04d", s.db.table(PayCore.ORDERS).size() + 1);
            d.put("orderNum", orderNum);
            d.put("appUserId", user);
            d.put("orderType", TYPE_PARK);
            d.put("actuallyMoney", 0.0);
            d.put("payType", 0);
            d.put("payStatus", PayCore.PAID);
            d.put("delStatus", 0);
            d.put("orderTime", now());
            d.put("createTime", now());
            d.put("payTime", now());
            s.db.insert(PayCore.ORDERS, d);
            return Db.row("orderNum", orderNum);
        });

        // type "1" park price, "5" practice price; publicId the price's id; payType 1/2/3
        s.on("ballParkController/addBallParkBookOrder.do", r -> {
            String user = String.valueOf(AccountApi.user(s, r.userId()).get("id"));
            Order o = order(s, user, r, r.get("type"), r.get("publicId"), r.get("playBallTime"));
            return PayCore.createOrder(s, user, o.type, o.amount, r.get("payType"), o.detail);
        });

        s.on("homeController/addBallOrderByWallet.do", r -> {
            String user = String.valueOf(AccountApi.user(s, r.userId()).get("id"));
            Order o = order(s, user, r, r.get("type"), r.get("id"), r.get("ballParkDate"));
            return PayCore.walletOrder(s, user, r.get("payWord"), o.type, o.amount, o.detail);
        });

        // ---- specials

        s.on("specialController/findSpecialPriceByWeek.do", r -> {
            Date date = date(r.get("specialDate"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.db.findAll(PickerApi.PARKS, "city", r.get("city"))) {
                for (Map<String, Object> sp : specials(s, String.valueOf(p.get("id")), date)) {
                    out.add(Db.row("id", sp.get("id"), "specialQuan", sp.get("specialQuan"),
                            "specialDate", day(date), "ballParkId", p.get("id"), "ballParkName", p.get("ballParkName"),
                            "price", sp.get("price"), "origPrice", sp.get("origPrice"), "limNum", sp.get("limNum"),
                            "buyNum", sp.get("buyNum")));
                }
            }
            return r.page(out);
        });

        s.on("specialController/addSpecialPriceOrder.do", r -> {
            String user = String.valueOf(AccountApi.user(s, r.userId()).get("id"));
            Order o = order(s, user, r, TYPE_SPECIAL, r.get("publicId"), null);
            return PayCore.createOrder(s, user, o.type, o.amount, r.get("payType"), o.detail);
        });

        s.on("specialController/addSpecialPriceOrderByWallet.do", r -> {
            String user = String.valueOf(AccountApi.user(s, r.userId()).get("id"));
            Order o = order(s, user, r, TYPE_SPECIAL, r.get("publicId"), null);
            return PayCore.walletOrder(s, user, r.get("payWord"), o.type, o.amount, o.detail);
        });

        // ---- practice fields

        // by city (and ballParkName when searching), nearest first when the position is sent
        s.on("ballParkExeController/findBallParkExe.do", r -> {
            String name = text(r.get("ballParkName")).trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : s.db.table(PRACTICE)) {
                Map<String, Object> p = s.db.byId(PickerApi.PARKS, String.valueOf(f.get("ballParkId")));
                if (!Db.same(p.get("city"), r.get("city")) || !String.valueOf(p.get("ballParkName")).contains(name)) {
                    continue;
                }
                double low = Double.MAX_VALUE;
                for (Map<String, Object> price : s.db.findAll(PRACTICE_PRICES, "ballParkId", f.get("id"))) {
                    low = Math.min(low, num(price.get("price")));
                }
                out.add(Db.row("id", f.get("id"), "ballParkId", p.get("id"), "ballParkName", p.get("ballParkName"),
                        "ballParkPhoto", f.get("photo"), "ballParkAddress", p.get("ballParkAddress"),
                        "ballParkCity", p.get("city"), "ballParkPhone", p.get("ballParkPhone"),
                        "ballParkStyle", p.get("ballParkStyle"), "ballParkAbstract", f.get("ballParkAbstract"),
                        "price", PayCore.money(BigDecimal.valueOf(low)), "dis", PickerApi.distance(p, r),
                        "hitsNumber", String.valueOf(f.get("hitsNumber")), "hitLayer", String.valueOf(f.get("hitLayer")),
                        "holeNumber", p.get("holeNumber"), "lat", p.get("lat"), "longitude", p.get("lon"),
                        "supplier", p.get("supplier")));
            }
            out.sort((a, b) -> Double.compare(km(a.get("dis")), km(b.get("dis"))));
            return r.page(out);
        });

        s.on("ballParkController/findBallParkExerciseBookById.do", r -> {
            Map<String, Object> f = byId(s, PRACTICE, r.get("id"), "练习场不存在");
            Map<String, Object> p = park(s, f.get("ballParkId"));
            Map<String, Object> out = Db.row("id", f.get("id"), "ballParkName", p.get("ballParkName"),
                    "ballParkAddress", p.get("ballParkAddress"), "ballParkAbstract", f.get("ballParkAbstract"),
                    "hitsNumber", f.get("hitsNumber"), "hitLayer", f.get("hitLayer"), "holeNumber", p.get("holeNumber"),
                    "lat", p.get("lat"), "lon", p.get("lon"), "photo", f.get("photo"),
                    "ballParkPhone", p.get("ballParkPhone"), "coun", collected(s, r.userId(), f.get("id")) ? "1" : "0");
            out.put("priceList", s.db.findAll(PRACTICE_PRICES, "ballParkId", f.get("id")));
            return out;
        });

        // ---- packages

        // keyWord: a city, or a word of the package's or park's name; with city, only that city's
        s.on("comboController/findComboInfo.do", r -> {
            String word = text(r.get("keyWord")).trim();
            String city = text(r.get("city"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.db.table(COMBOS)) {
                Map<String, Object> p = s.db.byId(PickerApi.PARKS, String.valueOf(c.get("ballParkId")));
                boolean match = Db.same(p.get("city"), word) || String.valueOf(c.get("comboName")).contains(word)
                        || String.valueOf(p.get("ballParkName")).contains(word);
                if (match && (city.isEmpty() || Db.same(p.get("city"), city))) {
                    out.add(Db.row("id", c.get("id"), "photo", c.get("photo"), "comboName", c.get("comboName"),
                            "price", c.get("price")));
                }
            }
            return r.page(out);
        });

        s.on("comboController/findComboDetails.do", r -> {
            Map<String, Object> c = new LinkedHashMap<>(byId(s, COMBOS, r.get("id"), "套餐不存在"));
            Map<String, Object> p = park(s, c.get("ballParkId"));
            String user = text(r.userId());
            c.put("parkName", p.get("ballParkName"));
            c.put("money", user.isEmpty() ? "0.00" : PayCore.money(PayCore.balance(s, user)));
            return c;
        });

        s.on("comboController/addComboOrder.do", r -> {
            String user = String.valueOf(AccountApi.user(s, r.userId()).get("id"));
            Order o = comboOrder(s, r);
            return PayCore.createOrder(s, user, o.type, o.amount, r.get("payType"), o.detail);
        });

        s.on("comboController/addComboOrderByWallet.do", r -> {
            String user = String.valueOf(AccountApi.user(s, r.userId()).get("id"));
            Order o = comboOrder(s, r);
            return PayCore.walletOrder(s, user, r.get("payWord"), o.type, o.amount, o.detail);
        });

        // ---- an order's detail, cancel and delete

        s.on("orderController/selectOrderByOrderNum.do", r -> {
            Map<String, Object> o = text(r.get("orderNum")).isEmpty() ? s.db.byId(PayCore.ORDERS, text(r.get("id")))
                    : PayCore.order(s, r.get("orderNum"));
            if (o == null) {
                throw new Refusal("订单不存在");
            }
            return o;
        });

        // paid money goes back to the wallet; later than 18:00 refundTime days before play is refused
        s.on("orderController/cancelOrderByOrderNum.do", r -> {
            Map<String, Object> o = own(s, r);
            if (!Db.same(o.get("delStatus"), 0)) {
                throw new Refusal("订单已取消");
            }
            Date play = date(text(o.get("playTime")));
            int days = (int) num(o.get("refundTime"));
            if (play != null && days > 0) {
                // until 18:00 of the day that many days before play
                Calendar last = Calendar.getInstance();
                last.setTime(play);
                last.add(Calendar.DATE, -days);
                last.add(Calendar.HOUR_OF_DAY, 18);
                if (new Date().after(last.getTime())) {
                    throw new Refusal("已超过可取消时间，无法取消");
                }
            }
            boolean paid = Db.same(o.get("payStatus"), PayCore.PAID);
            BigDecimal money = BigDecimal.valueOf(num(o.get("actuallyMoney")));
            if (paid && money.signum() > 0) {
                PayCore.credit(s, String.valueOf(o.get("appUserId")), money, "3", String.valueOf(o.get("orderNum")));
            }
            if (paid) {
                paid(s, o, -1);
            }
            o.put("delStatus", 1);
            o.put("refundMoney", PayCore.money(paid ? money : BigDecimal.ZERO));
            return new GolfServer.Reply("取消订单成功", null);
        });

        s.on("orderController/deleteOrderByOrderNum.do", r -> {
            Map<String, Object> o = own(s, r);
            if (Db.same(o.get("delStatus"), 0) && Db.same(o.get("payStatus"), PayCore.PAID)) {
                throw new Refusal("请先取消订单");
            }
            s.db.delete(PayCore.ORDERS, row -> row == o);
            return new GolfServer.Reply("删除订单成功", null);
        });
    }

    // ---- what is booked

    /** A bookable price: its unit price, points per player, name and time text. */
    private static final class Item {
        Map<String, Object> park;
        Map<String, Object> row;
        BigDecimal unit;
        int integral;
        String name;
        String time;
        int payType;
    }

    /** type "3" a special, "5" a practice price, else a park price; time is the app's date text. */
    private static Item item(GolfServer s, String type, String id, String time) throws Refusal {
        Item it = new Item();
        if (TYPE_SPECIAL.equals(type)) {
            it.row = byId(s, SPECIALS, id, "特价不存在");
            it.park = park(s, it.row.get("ballParkId"));
            it.integral = (int) num(it.row.get("integral"));
            it.name = String.valueOf(it.park.get("ballParkName"));
            it.time = day(nextWeekday(((Number) it.row.get("week")).intValue())) + " " + it.row.get("specialQuan");
            it.payType = 1;
        } else if (TYPE_PRACTICE.equals(type)) {
            it.row = byId(s, PRACTICE_PRICES, id, "价格不存在");
            it.park = park(s, byId(s, PRACTICE, String.valueOf(it.row.get("ballParkId")), "练习场不存在")
                    .get("ballParkId"));
            it.integral = (int) num(it.row.get("getIntegral"));
            it.name = it.park.get("ballParkName") + "练习场";
            it.time = text(time).isEmpty() ? String.valueOf(it.row.get("timeDesc")) : time;
            it.payType = ((Number) it.row.get("payType")).intValue();
        } else {
            it.row = byId(s, PRICES, id, "价格不存在");
            it.park = park(s, it.row.get("ballParkId"));
            it.integral = (int) num(it.row.get("integral"));
            it.name = String.valueOf(it.park.get("ballParkName"));
            it.time = text(time);
            it.payType = ((Number) it.row.get("payType")).intValue();
        }
        it.unit = BigDecimal.valueOf(num(it.row.get("price")));
        return it;
    }

    private static final class Order {
        String type;
        BigDecimal amount;
        Map<String, Object> detail;
    }

    /** A booking of a park price, special or practice price: players × price, less the points used. */
    private static Order order(GolfServer s, String user, Req r, String appType, String id, String time)
            throws Refusal {
        String playName = text(r.get("playName")).trim();
        if (playName.isEmpty() || "null".equals(playName)) {
            throw new Refusal("请填写打球人姓名");
        }
        Item it = item(s, appType, id, time);
        if (it.payType == 3) {
            throw new Refusal("该价格在球场前台支付，请直接预订");
        }
        int players = Math.max(1, r.getInt("playBallNum", 1));
        if (TYPE_SPECIAL.equals(appType)
                && num(it.row.get("buyNum")) + players > num(it.row.get("limNum"))) {
            throw new Refusal("该特价时段名额不足");
        }
        BigDecimal total = it.unit.multiply(BigDecimal.valueOf(players));
        int off = "1".equals(r.get("useInteger")) ? deduction(points(s, user), total) : 0;
        Order o = new Order();
        o.type = TYPE_SPECIAL.equals(appType) ? TYPE_SPECIAL : TYPE_PRACTICE.equals(appType) ? TYPE_PRACTICE : TYPE_PARK;
        o.amount = total.subtract(BigDecimal.valueOf(off));
        o.detail = detail(it.park, id, it.time, players, r, it.row);
        if (o.type.equals(TYPE_PRACTICE)) {
            o.detail.put("ballParkId", it.row.get("ballParkId"));
        }
        o.detail.put("parkName", it.name);
        o.detail.put("tradeType", it.payType);
        o.detail.put("costPrice", total.doubleValue());
        o.detail.put("getIntegral", it.integral * players);
        o.detail.put("useIntegralNum", off * 100);
        return o;
    }

    /** A package order: players × the weekday or holiday price (the one the app's amount was made with) + rooms. */
    private static Order comboOrder(GolfServer s, Req r) throws Refusal {
        String playName = text(r.get("playName")).trim();
        if (playName.isEmpty() || "null".equals(playName)) {
            throw new Refusal("请填写打球人姓名");
        }
        Map<String, Object> c = byId(s, COMBOS, r.get("publicId"), "套餐不存在");
        Map<String, Object> p = park(s, c.get("ballParkId"));
        Date arrive = date(r.get("arriveTime"));
        if (arrive == null || arrive.before(tomorrow())) {
            throw new Refusal("到达日期须在明天以后");
        }
        int players = Math.max(1, r.getInt("playBallNum", 1));
        int rooms = Math.max(0, r.getInt("dfcNum", 0));
        if (num(c.get("buyNum")) + players > num(c.get("limNum"))) {
            throw new Refusal("套餐名额不足");
        }
        BigDecimal roomsCost = BigDecimal.valueOf(num(c.get("dfcNum"))).multiply(BigDecimal.valueOf(rooms));
        BigDecimal sent = PayCore.money(text(r.get("actuallyMoney")).isEmpty() ? "-1" : r.get("actuallyMoney"));
        BigDecimal amount = null;
        for (String key : new String[] {"wPrice", "hPrice"}) {
            BigDecimal total = BigDecimal.valueOf(num(c.get(key))).multiply(BigDecimal.valueOf(players)).add(roomsCost);
            if (total.compareTo(sent) == 0) {
                amount = total;
            }
        }
        if (amount == null) {
            throw new Refusal("订单金额有误，请重新下单");
        }
        Order o = new Order();
        o.type = TYPE_PACKAGE;
        o.amount = amount;
        o.detail = detail(p, c.get("id"), day(arrive), players, r, c);
        o.detail.put("ballParkId", c.get("id"));
        o.detail.put("parkName", c.get("comboName"));
        o.detail.put("ballParkPhoto", c.get("photo"));
        o.detail.put("priCon", c.get("comDesc"));
        o.detail.put("tradeType", 1);
        o.detail.put("costPrice", amount.doubleValue());
        o.detail.put("getIntegral", ((Number) c.get("getIntegral")).intValue());
        o.detail.put("useIntegralNum", 0);
        o.detail.put("dfcNum", rooms);
        return o;
    }

    /** The OrderModel keys of a booking. */
    private static Map<String, Object> detail(Map<String, Object> park, Object publicId, String playTime, int players,
            Req r, Map<String, Object> price) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("parkName", park.get("ballParkName"));
        d.put("ballParkId", park.get("id"));
        d.put("ballParkPhoto", park.get("photo"));
        d.put("publicId", String.valueOf(publicId));
        d.put("playTime", text(playTime));
        d.put("playBallNum", players);
        d.put("nickName", text(r.get("playName")).isEmpty() ? "" : r.get("playName"));
        d.put("phone", text(r.get("phone")));
        d.put("priCon", price.get("priCon") != null ? price.get("priCon") : "");
        d.put("supplier", price.get("supplier") != null ? price.get("supplier") : park.get("supplier"));
        d.put("tradeType", price.get("payType") != null ? ((Number) price.get("payType")).intValue() : 1);
        d.put("refundTime", price.get("refundTime") != null ? ((Number) price.get("refundTime")).intValue() : 0);
        d.put("remark", text(r.get("remark")));
        d.put("orderAddress", text(r.get("orderAddress")));
        d.put("tradeStatus", 0);
        d.put("userType", 0);
        d.put("isUse", 0);
        d.put("thisUseTimes", 0);
        d.put("refundMoney", "0.00");
        d.put("url", "");
        return d;
    }

    /** A paid order (sign 1) or a cancelled paid one (sign -1): the points and the sold places. */
    private static void paid(GolfServer s, Map<String, Object> order, int sign) {
        Map<String, Object> u = s.db.byId(AccountApi.USERS, String.valueOf(order.get("appUserId")));
        if (u != null) {
            int change = (int) num(order.get("getIntegral")) - (int) num(order.get("useIntegralNum"));
            u.put("residue", String.valueOf(Math.max(0, points(u) + sign * change)));
        }
        String table = TYPE_SPECIAL.equals(String.valueOf(order.get("orderType"))) ? SPECIALS
                : TYPE_PACKAGE.equals(String.valueOf(order.get("orderType"))) ? COMBOS : null;
        Map<String, Object> row = table == null ? null : s.db.byId(table, String.valueOf(order.get("publicId")));
        if (row != null) {
            row.put("buyNum", (long) num(row.get("buyNum")) + sign * (long) num(order.get("playBallNum")));
        }
    }

    // ---- tables

    private static Map<String, Object> park(GolfServer s, Object id) throws Refusal {
        return byId(s, PickerApi.PARKS, id == null ? null : String.valueOf(id), "球场不存在");
    }

    private static Map<String, Object> byId(GolfServer s, String table, String id, String missing) throws Refusal {
        Map<String, Object> row = id == null ? null : s.db.byId(table, id);
        if (row == null) {
            throw new Refusal(missing);
        }
        return row;
    }

    /** The caller's order by "id" (refused when it is another user's). */
    private static Map<String, Object> own(GolfServer s, Req r) throws Refusal {
        String user = String.valueOf(AccountApi.user(s, r.userId()).get("id"));
        Map<String, Object> o = s.db.byId(PayCore.ORDERS, text(r.get("id")));
        if (o == null || !Db.same(o.get("appUserId"), user)) {
            throw new Refusal("订单不存在");
        }
        return o;
    }

    private static boolean collected(GolfServer s, String user, Object park) {
        return !text(user).isEmpty() && !s.db.where(COLLECTIONS, c -> Db.same(c.get("appUserId"), user)
                && Db.same(c.get("ballParkId"), park)).isEmpty();
    }

    /** The park's prices for the day kind of the date whose slot holds the start time. */
    private static List<Map<String, Object>> prices(GolfServer s, String park, Date date, String start) {
        String kind = holiday(date) ? "假日" : "平日";
        int at = minutes(start);
        return s.db.where(PRICES, p -> Db.same(p.get("ballParkId"), park)
                && ("全部".equals(p.get("days")) || kind.equals(p.get("days")))
                && (at < 0 || (minutes(p.get("startTime")) <= at && at < minutes(p.get("endTime")))));
    }

    private static List<Map<String, Object>> specials(GolfServer s, String park, Date date) {
        int week = weekday(date);
        return s.db.where(SPECIALS, sp -> Db.same(sp.get("ballParkId"), park) && num(sp.get("week")) == week);
    }

    private static Map<String, Object> priceRow(Map<String, Object> p, Object id, Object supplier, Object priCon,
            String priType, int payType, Object price, Object sPrice, Object mPrice, Object integral, Object bookDesc,
            Object canDesc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(id));
        m.put("useNum", "0");
        m.put("plat", "0");
        m.put("parkName", p.get("ballParkName"));
        m.put("canDesc", canDesc);
        m.put("supplier", supplier);
        m.put("bookDesc", bookDesc);
        m.put("mem", 0);
        m.put("payType", payType);
        m.put("priCon", priCon);
        m.put("price", String.valueOf(price));
        m.put("holeNumber", p.get("holeNumber"));
        m.put("integral", String.valueOf(integral));
        m.put("priType", priType);
        m.put("sPrice", String.valueOf(sPrice));
        m.put("mPrice", String.valueOf(mPrice));
        return m;
    }

    // ---- points: the users row's "residue"; 100 points pay 1 yuan

    private static int points(GolfServer s, String user) {
        Map<String, Object> u = s.db.byId(AccountApi.USERS, user);
        return u == null ? 0 : points(u);
    }

    private static int points(Map<String, Object> u) {
        return (int) num(u.get("residue"));
    }

    /** Whole yuan the points can pay of the total. */
    static int deduction(int points, BigDecimal total) {
        return Math.max(0, Math.min(points / 100, total.intValue()));
    }

    // ---- dates and times

    /** The date at the start of the text ("2016-5-3", "2016-05-03 星期二 8:30-9:00"); null when none. */
    static Date date(String text) {
        String t = text(text).trim();
        if (t.isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
            f.setLenient(false);
            return f.parse(t.split(" ")[0]);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }

    private static boolean holiday(Date d) {
        int w = weekday(d);
        return w == 0 || w == 6;
    }

    /** 0 Sunday .. 6 Saturday; tomorrow's when there is no date. */
    private static int weekday(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d == null ? tomorrow() : d);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private static Date tomorrow() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** The first day from tomorrow on that falls on the weekday. */
    private static Date nextWeekday(int week) {
        Calendar c = Calendar.getInstance();
        c.setTime(tomorrow());
        while (c.get(Calendar.DAY_OF_WEEK) - 1 != week) {
            c.add(Calendar.DATE, 1);
        }
        return c.getTime();
    }

    /** "8:30" as minutes of the day; -1 when it is no time. */
    static int minutes(Object hm) {
        try {
            String[] p = String.valueOf(hm).trim().split(":");
            return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static double km(Object dis) {
        try {
            return Double.parseDouble(String.valueOf(dis).replace("km", ""));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    private static double num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String text(Object s) {
        return s == null ? "" : String.valueOf(s);
    }
}
