package golfserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Mine tab: the profile (read and changed), feedback, the version check, the people a user
 * referred (and the referral notice a recommender gets, shown by HomeApi's notices of type "101"),
 * the parks a user played (footprints) and the user's collections.
 * <p>
 * Collections are the table "collections" (appUserId, ballParkId) of the booking module; a collected id
 * with a row in its "practiceFields" is a practice field. Points are the users row's "residue".
 * <p>
 * Catalogue data/mine.json: "versions" (versionCode, versionName, url, size); each version's file is
 * stored under its url, so downloadFile.do serves it. Table "suggestions": id, appUserId, content,
 * creTime.
 */
final class MineApi {

    static final String VERSIONS = "versions";
    static final String SUGGESTIONS = "suggestions";

    /** The keys of a user row that updateUserMsgById may change. */
    private static final String[] EDITABLE = {"nickName", "realName", "phoneNum", "sex", "headPortrait", "password",
            "qqId", "weixinId", "weiboId", "phoneToken"};
    private static final String[] PLATFORM_IDS = {"qqId", "weixinId", "weiboId"};

    private MineApi() {
    }

    static void register(GolfServer s) {
        s.db.insertAll(VERSIONS, GolfServer.data("mine", VERSIONS));
        for (Map<String, Object> v : s.db.table(VERSIONS)) {
            s.storeFile(String.valueOf(v.get("url")), apk(v));
        }

        // registering with a recommend code sends the recommender a referral notice (type "101")
        GolfServer.Endpoint register = s.endpoint("userController/insertUser.do");
        s.on("userController/insertUser.do", r -> {
            Object reply = register.handle(r);
            Map<String, Object> u = AccountApi.byPhone(s, r.get("phoneNum").trim());
            if (u != null && !String.valueOf(u.get("recommenderId")).isEmpty()) {
                String phone = String.valueOf(u.get("phoneNum"));
                HomeApi.notify(s, String.valueOf(u.get("recommenderId")), "101",
                        "您推荐的好友" + phone.substring(0, 3) + "****" + phone.substring(7) + "已注册成功");
            }
            return reply;
        });

        // appUserId, basic: the profile with the balance, the bank-card count and whether a pay password is set
        s.on("userController/findUserBasicMsg.do", r -> basic(s, AccountApi.user(s, r.userId())));

        // appUserId and the keys to change (nickName, realName, phoneNum, sex, headPortrait, password,
        // qqId / weixinId / weiboId, phoneToken)
        s.on("userController/updateUserMsgById.do", r -> {
            Map<String, Object> u = AccountApi.user(s, r.userId());
            Map<String, Object> changes = new LinkedHashMap<>();
            for (String key : EDITABLE) {
                if (r.get(key) != null) {
                    changes.put(key, r.get(key).trim());
                }
            }
            if (changes.isEmpty()) {
                throw new Refusal("没有要修改的内容");
            }
            for (String key : new String[]{"nickName", "password", "phoneNum"}) {
                if (changes.containsKey(key) && changes.get(key).toString().isEmpty()) {
                    throw new Refusal("输入内容不能为空");
                }
            }
            Object phone = changes.get("phoneNum");
            if (phone != null) {
                if (!phone.toString().matches("1\\d{10}")) {
                    throw new Refusal("手机号码格式不正确");
                }
                Map<String, Object> other = AccountApi.byPhone(s, phone.toString());
                if (other != null && other != u) {
                    throw new Refusal("该手机号已注册");
                }
            }
            for (String key : PLATFORM_IDS) {
                Object id = changes.get(key);
                if (id != null && !id.toString().isEmpty() && !s.db.where(AccountApi.USERS,
                        other -> other != u && Db.same(other.get(key), id)).isEmpty()) {
                    throw new Refusal("该账号已绑定其他用户");
                }
            }
            u.putAll(changes);
            return new GolfServer.Reply("修改成功", basic(s, u));
        });

        s.on("userController/addUserSuggestionBack.do", r -> {
            Map<String, Object> u = AccountApi.user(s, r.userId());
            String content = r.get("content") == null ? "" : r.get("content").trim();
            if (content.isEmpty()) {
                throw new Refusal("请输入您宝贵的意见再提交");
            }
            s.db.insert(SUGGESTIONS, Db.row("appUserId", u.get("id"), "content", content, "creTime", now()));
            return new GolfServer.Reply("提交成功", null);
        });

        // ver: the app's versionCode; code "1" with the newest version's name and file when it is newer
        s.on("userController/checkAppVersion.do", r -> {
            int ver = r.getInt("ver", 0);
            Map<String, Object> newest = null;
            for (Map<String, Object> v : s.db.table(VERSIONS)) {
                if (code(v) > ver && (newest == null || code(v) > code(newest))) {
                    newest = v;
                }
            }
            if (newest == null) {
                return Db.row("code", "0", "ver", "", "url", "");
            }
            return Db.row("code", "1", "ver", newest.get("versionName"), "url", newest.get("url"));
        });

        // the people who registered with the user's recommend code, with their paid orders
        s.on("userController/myShareUserList.do", r -> {
            Map<String, Object> u = AccountApi.user(s, r.userId());
            List<Map<String, Object>> people = new ArrayList<>();
            for (Map<String, Object> p : s.db.findAll(AccountApi.USERS, "recommenderId", u.get("id"))) {
                BigDecimal sum = BigDecimal.ZERO;
                List<Map<String, Object>> paid = paidOrders(s, p.get("id"));
                for (Map<String, Object> o : paid) {
                    sum = sum.add(new BigDecimal(String.valueOf(o.get("actuallyMoney"))));
                }
                people.add(Db.row("nickName", p.get("nickName"), "orderNum", String.valueOf(paid.size()),
                        "sumMoney", PayCore.money(sum)));
            }
            Map<String, Object> page = r.page(people);
            int per = Math.max(1, r.getInt("numPerPage", 10));
            page.put("recommendCode", u.get("recommendCode"));
            page.put("totalNum", String.valueOf(people.size()));
            page.put("totalPage", String.valueOf((people.size() + per - 1) / per));
            return page;
        });

        // the parks of the user's paid orders: how many parks and cities, each park with its place and price
        s.on("userController/selectUserTrackByUserId.do", r -> {
            Map<String, Object> u = AccountApi.user(s, r.userId());
            Set<Map<String, Object>> parks = new LinkedHashSet<>();
            for (Map<String, Object> o : paidOrders(s, u.get("id"))) {
                Map<String, Object> park = o.get("ballParkId") == null ? null
                        : s.db.byId(PickerApi.PARKS, String.valueOf(o.get("ballParkId")));
                if (park != null) {
                    parks.add(park);
                }
            }
            Set<Object> cities = new LinkedHashSet<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : parks) {
                cities.add(p.get("city"));
                list.add(Db.row("parkName", p.get("ballParkName"), "price", String.valueOf(p.get("price")),
                        "lat", p.get("lat"), "longitude", p.get("lon")));
            }
            return Db.row("parkCount", String.valueOf(parks.size()), "cityCount", String.valueOf(cities.size()),
                    "dataList", list);
        });

        // the parks and practice fields the user collected (insertCollect), newest first, in the shape of
        // listAllOrderBean: a practice field has its hitsNumber / hitLayer, a park has "0" for both
        s.on("collectController/selectCollectList.do", r -> {
            Map<String, Object> u = AccountApi.user(s, r.userId());
            List<Map<String, Object>> collected = s.db.findAll(BookingApi.COLLECTIONS, "appUserId", u.get("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = collected.size() - 1; i >= 0; i--) {
                String id = String.valueOf(collected.get(i).get("ballParkId"));
                Map<String, Object> field = s.db.byId(BookingApi.PRACTICE, id);
                Map<String, Object> p = s.db.byId(PickerApi.PARKS,
                        field != null ? String.valueOf(field.get("ballParkId")) : id);
                out.add(Db.row("id", id, "ballParkId", id, "ballParkName", p.get("ballParkName"),
                        "ballParkPhoto", field != null ? field.get("photo") : p.get("photo"),
                        "ballParkAddress", p.get("ballParkAddress"), "ballParkCity", p.get("city"),
                        "ballParkPhone", p.get("ballParkPhone"), "ballParkStyle", p.get("ballParkStyle"),
                        "holeNumber", p.get("holeNumber"), "price", String.valueOf(p.get("price")),
                        "dis", PickerApi.distance(p, r), "lat", p.get("lat"), "longitude", p.get("lon"),
                        "hitsNumber", field != null ? String.valueOf(field.get("hitsNumber")) : "0",
                        "hitLayer", field != null ? String.valueOf(field.get("hitLayer")) : "0"));
            }
            return r.page(out);
        });
    }

    /** The profile in the fields of the app's UserInfoModel. */
    static Map<String, Object> basic(GolfServer s, Map<String, Object> u) {
        String id = String.valueOf(u.get("id"));
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"id", "nickName", "realName", "serialNumber", "recommendCode", "sex",
                "phoneNum", "headPortrait", "qqId", "weixinId", "weiboId"}) {
            m.put(key, u.get(key));
        }
        m.put("accountSpare", PayCore.money(PayCore.balance(s, id)));
        m.put("residue", u.get("residue") == null ? "0" : String.valueOf(u.get("residue")));
        m.put("count", String.valueOf(s.db.where(WalletApi.BANK_CARDS,
                c -> Db.same(c.get("appUserId"), id) && Db.same(c.get("delStatus"), "0")).size()));
        m.put("times", PayCore.hasPayPassword(s, id) ? "1" : "0");
        return m;
    }

    static List<Map<String, Object>> paidOrders(GolfServer s, Object userId) {
        return s.db.where(PayCore.ORDERS,
                o -> Db.same(o.get("appUserId"), userId) && Db.same(o.get("payStatus"), PayCore.PAID));
    }

    private static int code(Map<String, Object> version) {
        return ((Number) version.get("versionCode")).intValue();
    }

    /** The bytes of a version's install file: its size, filled from its name. */
    private static byte[] apk(Map<String, Object> version) {
        byte[] name = String.valueOf(version.get("url")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] b = new byte[((Number) version.get("size")).intValue()];
        for (int i = 0; i < b.length; i++) {
            b[i] = name[i % name.length];
        }
        return b;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
