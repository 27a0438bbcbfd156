package golfserver;

import com.hyphenate.chat.EMChatServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Invitations to play in the same city (同城约球): posting, the lists (all, mine, my sign-ups), comments
 * and replies, signing up and cancelling, and the poster's closing, reopening and deleting.
 * <p>
 * Tables:
 * <ul>
 * <li>"appoints", one row per invitation: id, appUserId (the poster), ballParkId (a row of "parks"),
 * city, palyBallDate, palyBallTime, title, content, isOpenApply ("0" open to sign-ups, "1" closed),
 * type ("1" open, "0" ended), pubName (the chat group of the invitation), viewNum, delStatus ("1"
 * deleted), createTime.</li>
 * <li>"appointComments": id, ballId (the invitation), appUserId (the author), content, replyUserId and
 * forId (the user and the comment replied to; "" on a plain comment), createTime.</li>
 * <li>"appointApplies", one row per sign-up: id, ballId, appUserId, createTime.</li>
 * </ul>
 * A sign-up joins the user to the invitation's chat group on the chat server, as the app's backend
 * does; cancelling it takes the user out again.
 */
final class InvitationApi {

    static final String APPOINTS = "appoints";
    static final String COMMENTS = "appointComments";
    static final String APPLIES = "appointApplies";

    private InvitationApi() {
    }

    static void register(GolfServer s) {
        // type "" every invitation, "1" the ones the user posted, "2" the ones the user signed up for;
        // newest first
        s.on("appointBallController/findAppointBall.do", r -> {
            String type = text(r.get("type"));
            String user = text(r.userId());
            if (!type.isEmpty()) {
                AccountApi.user(s, user);
            }
            List<Map<String, Object>> rows = s.db.where(APPOINTS, a -> !"1".equals(a.get("delStatus"))
                    && ("1".equals(type) ? Db.same(a.get("appUserId"), user)
                    : !"2".equals(type) || signUp(s, a.get("id"), user) != null));
            Collections.reverse(rows);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : rows) {
                out.add(listRow(s, a));
            }
            return r.page(out);
        });

        s.on("appointBallController/addAppointBall.do", r -> {
            Map<String, Object> u = AccountApi.user(s, r.userId());
            Map<String, Object> park = s.db.byId("parks", text(r.get("ballParkId")));
            if (park == null) {
                throw new Refusal("请选择球场");
            }
            String content = text(r.get("content")).trim();
            if (content.isEmpty()) {
                throw new Refusal("请输入打球内容");
            }
            String city = text(r.get("city")).trim();
            boolean open = !"1".equals(r.get("isOpenApply"));
            s.db.insert(APPOINTS, Db.row("appUserId", u.get("id"), "ballParkId", park.get("id"),
                    "city", city.isEmpty() ? park.get("city") : city, "palyBallDate", text(r.get("palyBallDate")),
                    "palyBallTime", text(r.get("palyBallTime")), "title", text(r.get("title")), "content", content,
                    "isOpenApply", open ? "0" : "1", "type", open ? "1" : "0", "pubName", text(r.get("pubName")),
                    "viewNum", 0, "delStatus", "0", "createTime", now()));
            return new GolfServer.Reply("发布成功", null);
        });

        // the invitation's comments, and applyFlag "1" when the user applyId has signed up; counts a view
        s.on("appointBallController/findAppointById.do", r -> {
            Map<String, Object> a = appoint(s, r.get("id"));
            a.put("viewNum", Long.parseLong(String.valueOf(a.get("viewNum"))) + 1);
            List<Map<String, Object>> comments = s.db.findAll(COMMENTS, "ballId", a.get("id"));
            Collections.reverse(comments);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : comments) {
                out.add(commentRow(s, c));
            }
            Map<String, Object> m = pageInfo(r, out);
            m.put("applyFlag", signUp(s, a.get("id"), text(r.get("applyId"))) != null ? "1" : "0");
            return m;
        });

        s.on("appointBallController/addBallDiscuss.do", r -> comment(s, r, "", ""));

        s.on("appointBallController/addBallReplyDiscuss.do", r -> {
            Map<String, Object> c = s.db.byId(COMMENTS, text(r.get("forId")));
            if (c == null || !Db.same(c.get("ballId"), r.get("ballId"))) {
                throw new Refusal("回复的评论不存在");
            }
            return comment(s, r, String.valueOf(c.get("appUserId")), String.valueOf(c.get("id")));
        });

        // the users signed up, in the order they came
        s.on("appointBallController/findAppointApplyById.do", r -> {
            Map<String, Object> a = appoint(s, r.get("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.db.findAll(APPLIES, "ballId", a.get("id"))) {
                Map<String, Object> u = s.db.byId(AccountApi.USERS, String.valueOf(p.get("appUserId")));
                out.add(Db.row("id", p.get("id"), "ballId", p.get("ballId"), "appUserId", p.get("appUserId"),
                        "userNick", u == null ? "" : u.get("nickName"), "userPortrait", u == null ? "" : u.get("headPortrait"),
                        "createTime", p.get("createTime"), "applyTime", p.get("createTime"), "updateTime", p.get("createTime")));
            }
            return pageInfo(r, out);
        });

        s.on("appointApplyController/applyAppointBall.do", r -> {
            Map<String, Object> u = AccountApi.user(s, r.userId());
            Map<String, Object> a = appoint(s, r.get("id"));
            if (Db.same(a.get("appUserId"), u.get("id"))) {
                throw new Refusal("不能参加自己发布的约球");
            }
            if (!"0".equals(a.get("isOpenApply"))) {
                throw new Refusal("该约球已结束报名");
            }
            if (signUp(s, a.get("id"), String.valueOf(u.get("id"))) != null) {
                throw new Refusal("您已报名该约球");
            }
            s.db.insert(APPLIES, Db.row("ballId", a.get("id"), "appUserId", u.get("id"), "createTime", now()));
            EMChatServer.get().groupMembers(String.valueOf(a.get("pubName"))).add(String.valueOf(u.get("id")));
            return new GolfServer.Reply("报名成功", null);
        });

        // applyId: the user cancelling
        s.on("appointApplyController/cancelAppointBall.do", r -> {
            String user = text(r.get("applyId"));
            Map<String, Object> a = appoint(s, r.get("id"));
            Map<String, Object> p = signUp(s, a.get("id"), user);
            if (p == null) {
                throw new Refusal("您未报名该约球");
            }
            s.db.delete(APPLIES, row -> row == p);
            EMChatServer.get().groupMembers(String.valueOf(a.get("pubName"))).remove(user);
            return new GolfServer.Reply("已取消报名", null);
        });

        // the poster's changes: delStatus "1" deletes; otherwise ballType is the new type ("0" ended,
        // "1" open) and isOpenApply the sign-up state that goes with it
        s.on("appointBallController/updateStatusById.do", r -> {
            Map<String, Object> a = appoint(s, r.get("id"));
            if (!Db.same(a.get("appUserId"), r.userId())) {
                throw new Refusal("只有发起人可以修改该约球");
            }
            if ("1".equals(r.get("delStatus"))) {
                a.put("delStatus", "1");
                return new GolfServer.Reply("删除成功", null);
            }
            String ballType = text(r.get("ballType"));
            if (!"0".equals(ballType) && !"1".equals(ballType)) {
                throw new Refusal("参数错误");
            }
            a.put("type", ballType);
            a.put("isOpenApply", "1".equals(ballType) ? "0" : "1");
            return new GolfServer.Reply("1".equals(ballType) ? "已开启报名" : "已结束报名", null);
        });
    }

    private static GolfServer.Reply comment(GolfServer s, Req r, String replyUserId, String forId) throws Refusal {
        Map<String, Object> u = AccountApi.user(s, r.userId());
        Map<String, Object> a = appoint(s, r.get("ballId"));
        String content = text(r.get("content")).trim();
        if (content.isEmpty()) {
            throw new Refusal("评论内容不能为空");
        }
        s.db.insert(COMMENTS, Db.row("ballId", a.get("id"), "appUserId", u.get("id"), "content", content,
                "replyUserId", replyUserId, "forId", forId, "createTime", now()));
        return new GolfServer.Reply("评论成功", null);
    }

    /** The invitation of that id, refused when there is none or it was deleted. */
    private static Map<String, Object> appoint(GolfServer s, String id) throws Refusal {
        Map<String, Object> a = s.db.byId(APPOINTS, text(id));
        if (a == null || "1".equals(a.get("delStatus"))) {
            throw new Refusal("该约球不存在或已删除");
        }
        return a;
    }

    private static Map<String, Object> signUp(GolfServer s, Object ballId, String user) {
        for (Map<String, Object> p : s.db.findAll(APPLIES, "ballId", ballId)) {
            if (Db.same(p.get("appUserId"), user)) {
                return p;
            }
        }
        return null;
    }

    /** An invitation in the fields of LocalTogetherBean, with its poster and counts. */
    private static Map<String, Object> listRow(GolfServer s, Map<String, Object> a) {
        Map<String, Object> u = s.db.byId(AccountApi.USERS, String.valueOf(a.get("appUserId")));
        Map<String, Object> park = s.db.byId("parks", String.valueOf(a.get("ballParkId")));
        Map<String, Object> m = new LinkedHashMap<>(a);
        m.put("headPortrait", u == null ? "" : u.get("headPortrait"));
        m.put("userNick", u == null ? "" : u.get("nickName"));
        m.put("phoneNum", u == null ? "" : u.get("phoneNum"));
        m.put("ballParkName", park == null ? "" : park.get("ballParkName"));
        m.put("balParkCity", a.get("city") + (park == null ? "" : " " + park.get("ballParkName")));
        m.put("viewNum", String.valueOf(a.get("viewNum")));
        m.put("discussNum", String.valueOf(s.db.findAll(COMMENTS, "ballId", a.get("id")).size()));
        m.put("applyNum", String.valueOf(s.db.findAll(APPLIES, "ballId", a.get("id")).size()));
        return m;
    }

    /** A comment in the fields of LocalTogetherCommentBean: its author, and the user replied to. */
    private static Map<String, Object> commentRow(GolfServer s, Map<String, Object> c) {
        Map<String, Object> u = s.db.byId(AccountApi.USERS, String.valueOf(c.get("appUserId")));
        Map<String, Object> to = s.db.byId(AccountApi.USERS, String.valueOf(c.get("replyUserId")));
        Map<String, Object> m = new LinkedHashMap<>(c);
        m.put("delStatus", "0");
        m.put("userNick", u == null ? "" : u.get("nickName"));
        m.put("phoneNum", u == null ? "" : u.get("phoneNum"));
        m.put("headPortrait", u == null ? "" : u.get("headPortrait"));
        m.put("toUserNick", to == null ? "" : to.get("nickName"));
        m.put("toPhoneNum", to == null ? "" : to.get("phoneNum"));
        m.put("toHeadPortrait", to == null ? "" : to.get("headPortrait"));
        return m;
    }

    /** The page asked for, as resultList with totalNum, totalPage and lim. */
    private static Map<String, Object> pageInfo(Req r, List<Map<String, Object>> rows) {
        int per = Math.max(1, r.getInt("numPerPage", 10));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalNum", String.valueOf(rows.size()));
        m.put("totalPage", String.valueOf((rows.size() + per - 1) / per));
        m.put("lim", String.valueOf(per));
        m.put("resultList", r.page(rows).get("datalist"));
        return m;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
