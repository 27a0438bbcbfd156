package golfserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Red envelopes: grabbing them, their records, my sent and received ones, and claiming a physical one.
 * <p>
 * Table "redEnvelopes", one row per envelope: id, appUserId (the sender), kind ({@link #COMMUNITY} an
 * envelope of a ball-bar post, {@link #CHAT} one sent in a chat), communityId (the post's id; "" in a
 * chat), title (the blessing), redType ("1" lucky, "2" normal, {@link #PHYSICAL} a prize), redMoney
 * (the total, "12.00"), redNum (count), surNum (count left), surMoney (money left), redName (the
 * prize), address (where a prize is picked up), reserveType (how a prize may be claimed: "1" pickup,
 * "2" post, "3" either), offTime (last day of a prize claim), orderNum, createTime.
 * <p>
 * Table "redGrabs", one row per grab, its id the app's recordId: envelopeId, appUserId, redMoney (the
 * share; "0.00" for a prize), createTime, and for a prize redStatus ("-1" no way chosen, "2" pickup
 * chosen, "4" post chosen and waiting to be sent, "3" sent, "1" received), wayType (the chosen way,
 * "1" pickup, "2" post), consignee, phoneNum, postAddress, courCompany, courNum.
 * <p>
 * The sending screens (ball bar, chat) make envelopes with {@link #create} once the order is paid.
 */
public final class RedEnvelopeApi {

    public static final String ENVELOPES = "redEnvelopes";
    public static final String GRABS = "redGrabs";

    /** kind: the envelope of a ball-bar post (found by the post's id, grabType "1"). */
    public static final String COMMUNITY = "1";
    /** kind: an envelope sent in a chat (found by its own id). */
    public static final String CHAT = "2";

    public static final String LUCKY = "1";
    public static final String NORMAL = "2";
    public static final String PHYSICAL = "3";

    /** Wallet record type of a grabbed share. */
    public static final String RECORD_RED = "3";

    private static final Random RANDOM = new Random();

    private RedEnvelopeApi() {
    }

    static void register(GolfServer s) {
        // {communityId, appUserId, grabType}: "1" grabbed by me, "2" still to grab, "3" none left
        s.on("communityController/grabRedPackageStatus.do", r -> {
            Map<String, Object> env = envelope(s, r.get("communityId"), r.get("grabType"));
            String state = grabOf(s, env, r.userId()) != null ? "1" : num(env.get("surNum")) > 0 ? "2" : "3";
            return Db.row("redState", state);
        });

        // the ball bar's grab {communityId: the post, appUserId, redDesc, grabType "1"}
        s.on("communityController/grabRedPackage.do", r ->
                grabReply(s, grab(s, envelope(s, r.get("communityId"), r.get("grabType")), r.userId())));

        // the chat's grab {communityId: the envelope, appUserId}
        s.on("messageController/grabRedPackage.do", r ->
                grabReply(s, grab(s, envelope(s, r.get("communityId"), CHAT), r.userId())));

        // {communityId, appUserId, grabType, pageLabel ("0" paged by offset/numPerPage, "1" all)}
        s.on("communityController/grabRedPackageRecordList.do", r -> {
            Map<String, Object> env = envelope(s, r.get("communityId"), r.get("grabType"));
            List<Map<String, Object>> grabs = s.db.findAll(GRABS, "envelopeId", env.get("id"));
            String best = bestGrab(env, grabs);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : grabs) {
                Map<String, Object> u = s.db.byId(AccountApi.USERS, String.valueOf(g.get("appUserId")));
                boolean prize = PHYSICAL.equals(env.get("redType"));
                rows.add(Db.row("headPortrait", u == null ? "" : u.get("headPortrait"),
                        "nickName", u == null ? "" : u.get("nickName"),
                        "createTime", g.get("createTime"),
                        "entityName", entityName(env),
                        "luckyOnes", prize || Db.same(g.get("id"), best) ? "1" : "0",
                        "redType", env.get("redType"),
                        "redMoney", g.get("redMoney"),
                        "unit", prize ? "个" : "元"));
            }
            Map<String, Object> mine = grabOf(s, env, r.userId());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", env.get("title"));
            m.put("redType", env.get("redType"));
            m.put("redName", env.get("redName"));
            m.put("redMoney", env.get("redMoney"));
            m.put("gradMoney", mine == null ? "0.00" : mine.get("redMoney"));
            m.put("surMoney", env.get("surMoney"));
            m.put("redNum", env.get("redNum"));
            m.put("surNum", env.get("surNum"));
            m.put("datalist", "1".equals(r.get("pageLabel")) ? rows : r.page(rows).get("datalist"));
            return m;
        });

        // {appUserId, pageLabel, offset, numPerPage, redType: "1" sent, "2" received}, newest first
        s.on("userController/myGrebRedPackage.do", r -> {
            String me = AccountApi.user(s, r.userId()).get("id").toString();
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            if ("1".equals(r.get("redType"))) {
                Map<String, Object> u = s.db.byId(AccountApi.USERS, me);
                for (Map<String, Object> env : s.db.findAll(ENVELOPES, "appUserId", me)) {
                    rows.add(myRow(env, u, env.get("createTime"), env.get("redMoney")));
                    sum = sum.add(new BigDecimal(String.valueOf(env.get("redMoney"))));
                }
            } else {
                for (Map<String, Object> g : s.db.findAll(GRABS, "appUserId", me)) {
                    Map<String, Object> env = s.db.byId(ENVELOPES, String.valueOf(g.get("envelopeId")));
                    Map<String, Object> sender = s.db.byId(AccountApi.USERS, String.valueOf(env.get("appUserId")));
                    rows.add(myRow(env, sender, g.get("createTime"), g.get("redMoney")));
                    sum = sum.add(new BigDecimal(String.valueOf(g.get("redMoney"))));
                }
            }
            Collections.reverse(rows);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalNum", String.valueOf(rows.size()));
            m.put("sumMoney", PayCore.money(sum));
            m.put("datalist", r.page(rows).get("datalist"));
            return m;
        });

        // {recordId: my grab, appUserId}: the prize's claim state
        s.on("communityController/selectUserReserveType.do", r -> {
            Map<String, Object> g = myGrab(s, r.get("recordId"), r.userId());
            Map<String, Object> env = s.db.byId(ENVELOPES, String.valueOf(g.get("envelopeId")));
            boolean prize = PHYSICAL.equals(env.get("redType"));
            String status = !prize ? "5" : "-1".equals(g.get("redStatus")) && expired(env) ? "0"
                    : String.valueOf(g.get("redStatus"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("recordId", g.get("id"));
            m.put("appUserId", g.get("appUserId"));
            m.put("actNum", actNum(env, g));
            m.put("redNum", env.get("redNum"));
            m.put("surNum", env.get("surNum"));
            m.put("redName", env.get("redName"));
            m.put("redStatus", status);
            m.put("address", env.get("address"));
            m.put("offTime", env.get("offTime"));
            // once a way is chosen, the way itself: "1" pickup, "2" post
            m.put("reserveType", g.get("wayType") != null ? g.get("wayType") : env.get("reserveType"));
            m.put("courCompany", g.get("courCompany"));
            m.put("courNum", g.get("courNum"));
            return m;
        });

        // {recordId, appUserId, type: "3" pickup, "1" post with consignee, phoneNum, address}
        s.on("communityController/updateDeliveryMsg.do", r -> {
            Map<String, Object> g = myGrab(s, r.get("recordId"), r.userId());
            Map<String, Object> env = s.db.byId(ENVELOPES, String.valueOf(g.get("envelopeId")));
            if (!PHYSICAL.equals(env.get("redType"))) {
                throw new Refusal("现金红包不可邮寄");
            }
            if (!"-1".equals(g.get("redStatus"))) {
                throw new Refusal("已选择过领取方式");
            }
            if (expired(env)) {
                throw new Refusal("红包已过期");
            }
            String reserve = String.valueOf(env.get("reserveType"));
            String type = r.get("type");
            if ("3".equals(type)) {
                if ("2".equals(reserve)) {
                    throw new Refusal("该红包只能邮寄");
                }
                g.put("redStatus", "2");
                g.put("wayType", "1");
            } else if ("1".equals(type)) {
                if ("1".equals(reserve)) {
                    throw new Refusal("该红包只能现场领取");
                }
                String consignee = text(r.get("consignee")).trim();
                String phone = text(r.get("phoneNum")).trim();
                String address = text(r.get("address")).trim();
                if (consignee.isEmpty() || phone.isEmpty() || address.isEmpty()) {
                    throw new Refusal("地址内容请填写完整！");
                }
                if (!phone.matches("1\\d{10}")) {
                    throw new Refusal("手机号码格式不正确");
                }
                g.put("redStatus", "4");
                g.put("wayType", "2");
                g.put("consignee", consignee);
                g.put("phoneNum", phone);
                g.put("postAddress", address);
            } else {
                throw new Refusal("请选择领取方式");
            }
            return Db.row("recordId", g.get("id"), "consignee", g.get("consignee"),
                    "phoneNum", g.get("phoneNum"), "address", g.get("postAddress"));
        });
    }

    // ---- for the sending modules and the tests

    /**
     * Makes a cash envelope of a paid order: redType {@link #LUCKY} (random shares) or {@link #NORMAL}
     * (equal shares), the total and the count; kind {@link #COMMUNITY} with the post's id, or {@link #CHAT}
     * with communityId "" (the chat message then carries the returned row's "id").
     */
    public static Map<String, Object> create(GolfServer s, String senderId, String kind, String communityId,
            String redType, String title, BigDecimal total, int count, String orderNum) throws Refusal {
        if (count < 1) {
            throw new Refusal("红包个数不正确");
        }
        if (total == null || total.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(count))) < 0) {
            throw new Refusal("单个红包金额不能少于0.01元");
        }
        return s.db.insert(ENVELOPES, envelopeRow(senderId, kind, communityId, redType, title, total, count,
                orderNum, "", "", "", ""));
    }

    /**
     * Makes a prize envelope of a ball-bar post: count prizes named redName, claimed by pickup at address
     * (reserveType "1"), by post ("2") or either ("3") up to offTime ("yyyy-MM-dd HH:mm:ss").
     */
    public static Map<String, Object> createPhysical(GolfServer s, String senderId, String communityId,
            String title, String redName, int count, String address, String reserveType, String offTime) {
        return s.db.insert(ENVELOPES, envelopeRow(senderId, COMMUNITY, communityId, PHYSICAL, title,
                BigDecimal.ZERO, count, "", redName, address, reserveType, offTime));
    }

    /** The envelope of a ball-bar post, or null. */
    public static Map<String, Object> ofPost(GolfServer s, String communityId) {
        return s.db.where(ENVELOPES, e -> COMMUNITY.equals(e.get("kind")) && Db.same(e.get("communityId"), communityId))
                .stream().findFirst().orElse(null);
    }

    /** The id of the user's grab of the post's envelope (the app's recordId), or "". */
    public static String grabRecordId(GolfServer s, String communityId, String userId) {
        Map<String, Object> env = ofPost(s, communityId);
        Map<String, Object> g = env == null ? null : grabOf(s, env, userId);
        return g == null ? "" : String.valueOf(g.get("id"));
    }

    /**
     * The user takes one share of what remains: a lucky envelope a random share (at least 0.01 and
     * leaving 0.01 for each one left), a normal one an equal share, the last one all that is left; a
     * cash share goes into the wallet. Refused when none is left or the user has grabbed it already.
     */
    public static Map<String, Object> grab(GolfServer s, Map<String, Object> env, String userId) throws Refusal {
        AccountApi.user(s, userId);
        if (grabOf(s, env, userId) != null) {
            throw new Refusal("您已经领取过该红包");
        }
        int left = num(env.get("surNum"));
        if (left <= 0) {
            throw new Refusal("手慢了，红包派完了");
        }
        BigDecimal rest = new BigDecimal(String.valueOf(env.get("surMoney")));
        BigDecimal share;
        if (PHYSICAL.equals(env.get("redType"))) {
            share = BigDecimal.ZERO;
        } else if (left == 1) {
            share = rest;
        } else if (LUCKY.equals(env.get("redType"))) {
            // cents in [1, 2 * average], so that each one left still gets 0.01
            long cents = rest.movePointRight(2).longValue();
            long most = Math.min(cents - (left - 1), Math.max(1, 2 * cents / left));
            share = BigDecimal.valueOf(1 + (long) (RANDOM.nextDouble() * most)).min(BigDecimal.valueOf(most))
                    .movePointLeft(2);
        } else {
            share = rest.divide(BigDecimal.valueOf(left), 2, RoundingMode.DOWN);
        }
        env.put("surNum", String.valueOf(left - 1));
        env.put("surMoney", PayCore.money(rest.subtract(share)));
        Map<String, Object> g = s.db.insert(GRABS, Db.row("envelopeId", env.get("id"), "appUserId", userId,
                "redMoney", PayCore.money(share), "createTime", now(),
                "redStatus", "-1", "wayType", null, "consignee", "", "phoneNum", "", "postAddress", "",
                "courCompany", "", "courNum", ""));
        if (share.signum() > 0) {
            PayCore.credit(s, userId, share, RECORD_RED, String.valueOf(env.get("orderNum")));
        }
        return g;
    }

    // ---- rows

    private static Map<String, Object> envelopeRow(String senderId, String kind, String communityId,
            String redType, String title, BigDecimal total, int count, String orderNum, String redName,
            String address, String reserveType, String offTime) {
        return Db.row("appUserId", senderId, "kind", kind, "communityId", communityId == null ? "" : communityId,
                "title", title == null || title.isEmpty() ? "恭喜发财！" : title, "redType", redType,
                "redMoney", PayCore.money(total), "redNum", String.valueOf(count), "surNum", String.valueOf(count),
                "surMoney", PayCore.money(total), "redName", redName, "address", address,
                "reserveType", reserveType, "offTime", offTime, "orderNum", orderNum == null ? "" : orderNum,
                "createTime", now());
    }

    /**
     * The envelope a request names: by grabType "1" the envelope of the post whose id is communityId,
     * otherwise the envelope whose own id it is.
     */
    static Map<String, Object> envelope(GolfServer s, String communityId, String grabType) throws Refusal {
        Map<String, Object> env = COMMUNITY.equals(grabType) ? ofPost(s, communityId)
                : s.db.byId(ENVELOPES, text(communityId));
        if (env == null) {
            throw new Refusal("红包不存在");
        }
        return env;
    }

    private static Map<String, Object> grabOf(GolfServer s, Map<String, Object> env, String userId) {
        return s.db.where(GRABS, g -> Db.same(g.get("envelopeId"), env.get("id")) && Db.same(g.get("appUserId"), userId))
                .stream().findFirst().orElse(null);
    }

    private static Map<String, Object> myGrab(GolfServer s, String recordId, String userId) throws Refusal {
        Map<String, Object> g = s.db.byId(GRABS, text(recordId));
        if (g == null || !Db.same(g.get("appUserId"), userId)) {
            throw new Refusal("红包记录不存在");
        }
        return g;
    }

    private static Map<String, Object> grabReply(GolfServer s, Map<String, Object> g) {
        Map<String, Object> env = s.db.byId(ENVELOPES, String.valueOf(g.get("envelopeId")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("recordId", g.get("id"));
        m.put("redType", env.get("redType"));
        m.put("redNum", env.get("redNum"));
        m.put("redSurNum", num(env.get("surNum")));
        m.put("redName", env.get("redName"));
        m.put("address", env.get("address"));
        m.put("resType", env.get("reserveType"));
        m.put("redMoney", g.get("redMoney"));
        return m;
    }

    /** The best-luck grab of a lucky envelope once it is all grabbed (the first of equal ones), or null. */
    private static String bestGrab(Map<String, Object> env, List<Map<String, Object>> grabs) {
        if (!LUCKY.equals(env.get("redType")) || num(env.get("surNum")) > 0) {
            return null;
        }
        Map<String, Object> best = null;
        for (Map<String, Object> g : grabs) {
            if (best == null || new BigDecimal(String.valueOf(g.get("redMoney")))
                    .compareTo(new BigDecimal(String.valueOf(best.get("redMoney")))) > 0) {
                best = g;
            }
        }
        return best == null ? null : String.valueOf(best.get("id"));
    }

    private static Map<String, Object> myRow(Map<String, Object> env, Map<String, Object> user, Object time,
            Object money) {
        return Db.row("id", env.get("id"), "createTime", time,
                "nickName", user == null ? "" : user.get("nickName"),
                "headPortrait", user == null ? "" : user.get("headPortrait"),
                "entityName", entityName(env), "redType", env.get("redType"), "redMoney", money,
                "redNum", env.get("redNum"), "surNum", env.get("surNum"));
    }

    /** "拼手气" for a lucky envelope, "普通红包" for a normal one, the prize's name for a prize. */
    private static Object entityName(Map<String, Object> env) {
        return LUCKY.equals(env.get("redType")) ? "拼手气" : NORMAL.equals(env.get("redType")) ? "普通红包"
                : env.get("redName");
    }

    private static String actNum(Map<String, Object> env, Map<String, Object> g) {
        return String.format("%06d%04d", num(env.get("id")), num(g.get("id")));
    }

    private static boolean expired(Map<String, Object> env) {
        String off = text((String) env.get("offTime"));
        try {
            return !off.isEmpty() && new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(off).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static int num(Object o) {
        try {
            return Integer.parseInt(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
