package golfserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Matches and signing up for them, and the banners of every screen.
 * <p>
 * Table "matches" (data/matches.json): id, photo, actName, applyEndTime, startTime, isFee ("0" free,
 * "1" paid), actFee, actType (the state: "1" open, "3" closed, "4" under way, "5" over; an open match
 * whose sign-ups reach maxNum answers "2" full), maxNum, integral (points a paid sign-up gives),
 * place, content.
 * <p>
 * Table "matchApplies", one row per sign-up: matchId, appUserId, name, sex, phone, city, badDot,
 * actuallyMoney, payType ("0" free, else the pay way), orderNum ("" when free), createTime. A paid
 * sign-up is made when its order (type {@link #ORDER_TYPE}) is paid.
 * <p>
 * Table "banners" (data/banners.json): moduleType ("1" home, "2" matches, "3" news), photoPath, url
 * (a path under this server, or a full address), title, content; listed in file order.
 */
final class MatchApi {

    static final String MATCHES = "matches";
    static final String APPLIES = "matchApplies";
    static final String BANNERS = "banners";
    /** The orderType of a match order (OrderDetailActivity's case 4). */
    static final String ORDER_TYPE = "4";
    /** The wallet record of a sign-up fee given back. */
    static final String RECORD_REFUND = "3";
    static final String PAGE = "competitionController/showActivity.do";

    private static final String[] STATE_REFUSALS = {"", "", "报名人数已满", "报名已截止", "赛事已开始，不能报名", "赛事已结束"};

    private MatchApi() {
    }

    static void register(GolfServer s) {
        s.db.insertAll(MATCHES, GolfServer.data("matches", MATCHES));
        s.db.insertAll(BANNERS, GolfServer.data("banners", BANNERS));

        // keyWord (a part of the name, "" for all), id (one match, as the details screen asks), offset, numPerPage
        s.on("competitionController/findCompetitionActivity.do", r -> {
            String keyWord = text(r.get("keyWord")).trim().toLowerCase();
            String id = text(r.get("id"));
            List<Map<String, Object>> rows = s.db.where(MATCHES, m ->
                    String.valueOf(m.get("actName")).toLowerCase().contains(keyWord)
                            && (id.isEmpty() || Db.same(m.get("id"), id)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : rows) {
                out.add(item(s, m));
            }
            return r.page(out);
        });

        s.on(PAGE, r -> {
            Map<String, Object> m = s.db.byId(MATCHES, text(r.get("id")));
            if (m == null) {
                throw new Refusal(404, "赛事不存在");
            }
            return new GolfServer.Raw(page(s, m).getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
        });

        // "1" when the user has signed up for the match, else "0"
        s.on("competitionController/findApplyExist.do", r ->
                apply(s, text(r.get("id")), r.userId()) != null ? "1" : "0");

        s.on("competitionController/deleteApply.do", r -> {
            AccountApi.user(s, r.userId());
            Map<String, Object> a = apply(s, text(r.get("id")), r.userId());
            if (a == null) {
                throw new Refusal("您还没有报名该赛事");
            }
            String state = state(s, s.db.byId(MATCHES, String.valueOf(a.get("matchId"))));
            if ("4".equals(state) || "5".equals(state)) {
                throw new Refusal("赛事已开始，不能取消报名");
            }
            Map<String, Object> order = PayCore.order(s, String.valueOf(a.get("orderNum")));
            if (order != null) {
                // the fee goes back to the wallet, whatever way it was paid
                BigDecimal fee = new BigDecimal(String.valueOf(a.get("actuallyMoney")));
                PayCore.credit(s, r.userId(), fee, RECORD_REFUND, String.valueOf(order.get("orderNum")));
                order.put("delStatus", 1);
                order.put("refundMoney", PayCore.money(fee));
            }
            s.db.delete(APPLIES, row -> row == a);
            return new GolfServer.Reply("已取消报名", null);
        });

        // free: id, appUserId, actuallyMoney "0", badDot, name, sex, phone, city; by wallet also payWord
        s.on("competitionController/insertApplyByWallet.do", r -> {
            Map<String, Object> m = checkApply(s, r);
            Map<String, Object> reply = new LinkedHashMap<>();
            if (free(m)) {
                addApply(s, r.userId(), String.valueOf(m.get("id")), r.params, BigDecimal.ZERO, "0", "");
                reply.put("orderNum", "");
                return new GolfServer.Reply("报名成功", reply);
            }
            String payWord = text(r.get("payWord"));
            if (payWord.isEmpty()) {
                throw new Refusal("该赛事需付费报名，请输入支付密码");
            }
            return new GolfServer.Reply("支付成功",
                    PayCore.walletOrder(s, r.userId(), payWord, ORDER_TYPE, fee(m), detail(s, m, r.params)));
        });

        // the SDK ways (payType "1" WeChat, "2" Alipay, "3" UnionPay): an unpaid order; the sign-up comes when it is paid
        s.on("competitionController/insertApply.do", r -> {
            Map<String, Object> m = checkApply(s, r);
            if (free(m)) {
                throw new Refusal("免费赛事无需支付，请直接报名");
            }
            return PayCore.createOrder(s, r.userId(), ORDER_TYPE, fee(m), text(r.get("payType")),
                    detail(s, m, r.params));
        });

        PayCore.onPaid(s, ORDER_TYPE, order -> {
            String matchId = String.valueOf(order.get("ballParkId"));
            String userId = String.valueOf(order.get("appUserId"));
            if (apply(s, matchId, userId) == null) {
                Map<String, String> form = new LinkedHashMap<>();
                form.put("name", String.valueOf(order.get("nickName")));
                form.put("phone", String.valueOf(order.get("phone")));
                form.put("sex", String.valueOf(order.get("sex")));
                form.put("city", String.valueOf(order.get("city")));
                form.put("badDot", String.valueOf(order.get("badDot")));
                addApply(s, userId, matchId, form, new BigDecimal(String.valueOf(order.get("actuallyMoney"))),
                        String.valueOf(order.get("payType")), String.valueOf(order.get("orderNum")));
            }
        });

        // the points a sign-up gives, and the price to pay (the fee; no points are taken off it)
        s.on("competitionController/findActifityFeeByIdAppUserid.do", r -> {
            Map<String, Object> m = match(s, text(r.get("id")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("getIntegral", String.valueOf(m.get("integral")));
            out.put("useIntegral", "0");
            out.put("price", PayCore.money(fee(m)));
            return out;
        });

        // moduleType "1" home, "2" matches, "3" news; offset, numPerPage
        s.on("homeController/findAdvertisement.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : s.db.findAll(BANNERS, "moduleType", text(r.get("moduleType")))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", b.get("id"));
                m.put("photoPath", b.get("photoPath"));
                m.put("url", address(s, text((String) b.get("url"))));
                m.put("title", b.get("title"));
                m.put("content", b.get("content"));
                out.add(m);
            }
            return r.page(out);
        });
    }

    // ---- matches

    private static Map<String, Object> match(GolfServer s, String id) throws Refusal {
        Map<String, Object> m = id.isEmpty() ? null : s.db.byId(MATCHES, id);
        if (m == null) {
            throw new Refusal("赛事不存在");
        }
        return m;
    }

    /** The state as the list shows it: an open match is full once its sign-ups reach maxNum. */
    static String state(GolfServer s, Map<String, Object> m) {
        String state = String.valueOf(m.get("actType"));
        int max = Integer.parseInt(String.valueOf(m.get("maxNum")));
        if ("1".equals(state) && s.db.findAll(APPLIES, "matchId", m.get("id")).size() >= max) {
            return "2";
        }
        return state;
    }

    private static boolean free(Map<String, Object> m) {
        return "0".equals(String.valueOf(m.get("isFee")));
    }

    private static BigDecimal fee(Map<String, Object> m) {
        return free(m) ? BigDecimal.ZERO : new BigDecimal(String.valueOf(m.get("actFee")));
    }

    /** A match in the fields of the app's MatchActivityBean. */
    private static Map<String, Object> item(GolfServer s, Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", m.get("id"));
        out.put("photo", m.get("photo"));
        out.put("actName", m.get("actName"));
        out.put("applyEndTime", m.get("applyEndTime"));
        out.put("startTime", m.get("startTime"));
        out.put("isFee", m.get("isFee"));
        out.put("actFee", free(m) ? "0" : PayCore.money(fee(m)));
        out.put("actType", state(s, m));
        out.put("url", address(s, PAGE + "?id=" + m.get("id")));
        return out;
    }

    private static String address(GolfServer s, String url) {
        return url.isEmpty() || url.matches("^[a-zA-Z]+://.*") ? url : s.baseUrl() + url;
    }

    /** The match's own page, which the details screen shows. */
    private static String page(GolfServer s, Map<String, Object> m) {
        String fee = free(m) ? "免费" : "￥" + PayCore.money(fee(m)) + "/人";
        String[] states = {"", "报名中", "报名已满", "报名截止", "进行中", "活动结束"};
        int state = Integer.parseInt(state(s, m));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(m.get("actName")) + "</title>"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<h2>" + esc(m.get("actName")) + "</h2>"
                + "<p>活动时间：" + esc(m.get("startTime")) + "</p>"
                + "<p>报名截止时间：" + esc(m.get("applyEndTime")) + "</p>"
                + "<p>地点：" + esc(m.get("place")) + "</p>"
                + "<p>费用：" + fee + "</p>"
                + "<p>状态：" + (state > 0 && state < states.length ? states[state] : "") + "（已报名 "
                + s.db.findAll(APPLIES, "matchId", m.get("id")).size() + "/" + esc(m.get("maxNum")) + " 人）</p>"
                + "<p>" + esc(m.get("content")) + "</p></body></html>";
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- sign-ups

    private static Map<String, Object> apply(GolfServer s, String matchId, String userId) {
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        List<Map<String, Object>> rows = s.db.where(APPLIES, a ->
                Db.same(a.get("matchId"), matchId) && Db.same(a.get("appUserId"), userId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** What every sign-up needs: a user, an open match not yet signed up for, a name and a phone. */
    private static Map<String, Object> checkApply(GolfServer s, Req r) throws Refusal {
        AccountApi.user(s, r.userId());
        Map<String, Object> m = match(s, text(r.get("id")));
        int state = Integer.parseInt(state(s, m));
        if (state != 1) {
            throw new Refusal(state > 1 && state < STATE_REFUSALS.length ? STATE_REFUSALS[state] : "该赛事暂不能报名");
        }
        if (apply(s, String.valueOf(m.get("id")), r.userId()) != null) {
            throw new Refusal("您已报名该赛事，请勿重复报名");
        }
        if (text(r.get("name")).trim().isEmpty()) {
            throw new Refusal("请输入你的姓名");
        }
        if (text(r.get("phone")).trim().isEmpty()) {
            throw new Refusal("请输入你的手机号");
        }
        return m;
    }

    /** The order's detail: the keys of the app's OrderModel, and the rest of the form to sign up with once paid. */
    private static Map<String, Object> detail(GolfServer s, Map<String, Object> m, Map<String, String> form) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ballParkId", m.get("id"));
        d.put("parkName", m.get("actName"));
        d.put("ballParkPhoto", m.get("photo"));
        d.put("playTime", m.get("startTime"));
        d.put("orderAddress", m.get("place"));
        d.put("nickName", text(form.get("name")).trim());
        d.put("phone", text(form.get("phone")).trim());
        d.put("sex", text(form.get("sex")));
        d.put("city", text(form.get("city")));
        d.put("badDot", text(form.get("badDot")));
        d.put("getIntegral", m.get("integral"));
        d.put("costPrice", fee(m).doubleValue());
        // OrderDetailActivity opens url + ballParkId
        d.put("url", address(s, PAGE + "?id="));
        return d;
    }

    private static void addApply(GolfServer s, String userId, String matchId, Map<String, String> form,
            BigDecimal money, String payType, String orderNum) {
        s.db.insert(APPLIES, Db.row("matchId", matchId, "appUserId", userId,
                "name", text(form.get("name")).trim(), "sex", text(form.get("sex")),
                "phone", text(form.get("phone")).trim(), "city", text(form.get("city")),
                "badDot", text(form.get("badDot")), "actuallyMoney", PayCore.money(money), "payType", payType,
                "orderNum", orderNum, "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
