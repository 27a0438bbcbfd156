package golfserver;


import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ball bar (球友吧): posts with photos, videos or a red envelope, their comments, replies and praises,
 * what concerns me ("about me") and its notice; sending red envelopes from the feed and from a chat; a
 * user's profile as the chat screens show it.
 * <p>
 * Table "communities", one row per post: id, appUserId (the author), content, type ("1" photos, "2" text,
 * "3" video, "4" photos and text, "5" red envelope), postType ("4" ball bar, "1" a ball park's, with
 * ballParkId), location, redType ("-1" none, else the envelope's), shareNumber, createTime, and images: a
 * list of {imgUrl (the photo or the video's thumbnail), c_url (the photo or the video)}.
 * <p>
 * Table "communityComments": id, communityId, appUserId, commentContent, createTime, TYPE ("1" a comment,
 * "2" a reply), toUser (the user replied to, "" for a comment).
 * <p>
 * Table "communityGoods" (praises): communityId, appUserId, createTime.
 * <p>
 * Table "communityNoticeSeen": appUserId, seenTime (when the user last looked at "about me").
 * <p>
 * A red envelope is paid as an order of type {@link #ORDER_TYPE} (walletController/sendRedPackage.do),
 * then made by insertCommunity (type "5") or messageController/sendRedPackage.do from the paid order,
 * once per order; the envelope itself lives in {@link RedEnvelopeApi}.
 */
public final class BallBarApi {

    public static final String POSTS = "communities";
    public static final String COMMENTS = "communityComments";
    public static final String GOODS = "communityGoods";
    public static final String SEEN = "communityNoticeSeen";

    /** The order type of a red envelope (the app reports it to orderPaySuccess as type "8"). */
    public static final String ORDER_TYPE = "8";

    private BallBarApi() {
    }

    static void register(GolfServer s) {
        // {ctype: "2" everybody's / "1" mine, postType ("4" ball bar, "1" a park's with ballParkId),
        //  appUserId, offset, numPerPage, pageLabel}: newest first
        s.on("communityController/findCommunityList.do", r -> {
            String me = r.userId();
            boolean mine = "1".equals(r.get("ctype"));
            String postType = r.get("postType");
            String park = r.get("ballParkId");
            List<Map<String, Object>> posts = s.db.where(POSTS, p -> (!mine || Db.same(p.get("appUserId"), me))
                    && (postType == null || postType.isEmpty() || Db.same(p.get("postType"), postType))
                    && (park == null || park.isEmpty() || Db.same(p.get("ballParkId"), park)));
            Collections.reverse(posts);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : posts) {
                rows.add(postRow(s, p, me));
            }
            return r.page(rows);
        });

        // {appUserId, location, type, content, imgUrl (comma-joined paths; the thumbnail of a video), url (the
        //  video), postType, ballParkId; for type "5" redNum, redMoney, redType, orderNum}
        s.on("communityController/insertCommunity.do", r -> {
            String me = AccountApi.user(s, r.userId()).get("id").toString();
            String type = text(r.get("type"));
            String content = text(r.get("content")).trim();
            String imgUrl = text(r.get("imgUrl")).trim();
            List<Map<String, Object>> images = new ArrayList<>();
            if ("3".equals(type)) {
                String url = text(r.get("url")).trim();
                if (url.isEmpty() || imgUrl.isEmpty()) {
                    throw new Refusal("视频上传失败");
                }
                images.add(Db.row("imgUrl", imgUrl, "c_url", url));
            } else if ("1".equals(type) || "4".equals(type)) {
                if (imgUrl.isEmpty()) {
                    throw new Refusal("图片上传失败");
                }
                for (String path : imgUrl.split(",")) {
                    images.add(Db.row("imgUrl", path, "c_url", path));
                }
            } else if (!"2".equals(type) && !"5".equals(type)) {
                throw new Refusal("发帖类型不正确");
            }
            if (("2".equals(type) || "4".equals(type)) && content.isEmpty()) {
                throw new Refusal("输入的内容不能为空");
            }
            Map<String, Object> order = null;
            if ("5".equals(type)) {
                order = paidEnvelopeOrder(s, r.get("orderNum"), me);
                if (content.isEmpty()) {
                    content = "恭喜发财！";
                }
            }
            String postType = text(r.get("postType"));
            Map<String, Object> post = s.db.insert(POSTS, Db.row("appUserId", me, "content", content, "type", type,
                    "postType", postType.isEmpty() ? "4" : postType, "ballParkId", text(r.get("ballParkId")),
                    "location", text(r.get("location")), "redType", order == null ? "-1" : order.get("redType"),
                    "shareNumber", "0", "createTime", now(), "images", images));
            if (order != null) {
                Map<String, Object> env = RedEnvelopeApi.create(s, me, RedEnvelopeApi.COMMUNITY,
                        String.valueOf(post.get("id")), String.valueOf(order.get("redType")), content,
                        new BigDecimal(String.valueOf(order.get("actuallyMoney"))),
                        Integer.parseInt(String.valueOf(order.get("redNum"))), String.valueOf(order.get("orderNum")));
                order.put("envelopeId", env.get("id"));
            }
            return new GolfServer.Reply("发送成功", null);
        });

        // {communityId, appUserId}: the author deletes the post, with its comments and praises
        s.on("communityController/deleteCommunity.do", r -> {
            Map<String, Object> post = post(s, r.get("communityId"));
            if (!Db.same(post.get("appUserId"), r.userId())) {
                throw new Refusal("只能删除自己的帖子");
            }
            Object id = post.get("id");
            s.db.delete(POSTS, p -> Db.same(p.get("id"), id));
            s.db.delete(COMMENTS, c -> Db.same(c.get("communityId"), id));
            s.db.delete(GOODS, g -> Db.same(g.get("communityId"), id));
            return new GolfServer.Reply("删除成功", null);
        });

        // {communityId, appUserId, offset, numPerPage}: the comments and replies, oldest first, and my
        // grab's record id of the post's red envelope
        s.on("communityController/findCommentByCommunityId.do", r -> {
            Map<String, Object> post = post(s, r.get("communityId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.db.findAll(COMMENTS, "communityId", post.get("id"))) {
                Map<String, Object> u = user(s, c.get("appUserId"));
                Map<String, Object> to = user(s, c.get("toUser"));
                rows.add(Db.row("appUserId", c.get("appUserId"), "headPortrait", u.get("headPortrait"),
                        "nickName", u.get("nickName"), "phoneNum", u.get("phoneNum"),
                        "commentContent", c.get("commentContent"), "createTime", c.get("createTime"),
                        "TYPE", c.get("TYPE"), "toNickName", to.get("nickName"), "toPhoneNum", to.get("phoneNum")));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("recordId", RedEnvelopeApi.grabRecordId(s, String.valueOf(post.get("id")), r.userId()));
            m.put("datalist", r.page(rows).get("datalist"));
            return m;
        });

        // {communityId, appUserId}: who praised it, newest first
        s.on("communityController/findCommunityGoodsById.do", r -> {
            Map<String, Object> post = post(s, r.get("communityId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : s.db.findAll(GOODS, "communityId", post.get("id"))) {
                Map<String, Object> u = user(s, g.get("appUserId"));
                rows.add(0, Db.row("headPortrait", u.get("headPortrait"), "userName", u.get("nickName"),
                        "phoneNum", u.get("phoneNum"), "creatTime", g.get("createTime")));
            }
            return Db.row("datalist", rows);
        });

        // {communityId, appUserId}: praises, or takes the praise back; answers the count and my praise
        s.on("communityController/updateGoods.do", r -> {
            Map<String, Object> post = post(s, r.get("communityId"));
            String me = AccountApi.user(s, r.userId()).get("id").toString();
            Object id = post.get("id");
            boolean praised = s.db.delete(GOODS, g -> Db.same(g.get("communityId"), id)
                    && Db.same(g.get("appUserId"), me)) == 0;
            if (praised) {
                s.db.insert(GOODS, Db.row("communityId", id, "appUserId", me, "createTime", now()));
            }
            return Db.row("goodsNum", String.valueOf(s.db.findAll(GOODS, "communityId", id).size()),
                    "myGood", praised ? "1" : "0");
        });

        // {communityId, appUserId, commentContent}
        s.on("communityController/insertCooment.do", r -> {
            comment(s, r, null);
            return new GolfServer.Reply("评论成功", null);
        });

        // {communityId, appUserId, commentContent, toUser}
        s.on("communityController/insertReplyContent.do", r -> {
            String to = text(r.get("toUser"));
            if (to.isEmpty() || s.db.byId(AccountApi.USERS, to) == null) {
                throw new Refusal("回复的用户不存在");
            }
            comment(s, r, to);
            return new GolfServer.Reply("回复成功", null);
        });

        // {appUserId, offset, numPerPage, pageLabel}: praises and comments of others on my posts and replies
        // to me, newest first; looking at them clears the notice
        s.on("communityController/findRelatedList.do", r -> {
            String me = AccountApi.user(s, r.userId()).get("id").toString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Related item : related(s, me)) {
                rows.add(item.row);
            }
            Map<String, Object> seen = s.db.find(SEEN, "appUserId", me);
            if (seen == null) {
                s.db.insert(SEEN, Db.row("appUserId", me, "seenTime", now()));
            } else {
                seen.put("seenTime", now());
            }
            return r.page(rows);
        });

        // {notTime, type "2", appUserId}: type "1" when something concerns me since I last looked at it
        s.on("communityController/selectNewNoticeCommunity.do", r -> {
            String me = AccountApi.user(s, r.userId()).get("id").toString();
            Map<String, Object> seen = s.db.find(SEEN, "appUserId", me);
            String since = seen == null ? "" : String.valueOf(seen.get("seenTime"));
            String until = text(r.get("notTime"));
            for (Related item : related(s, me)) {
                if (item.time.compareTo(since) > 0 && (until.isEmpty() || item.time.compareTo(until) <= 0)) {
                    return Db.row("type", "1");
                }
            }
            return Db.row("type", "0");
        });

        // a red envelope's order {appUserId, payType ("1" WeChat, "2" Alipay, "3" UnionPay, "4" wallet with
        // payWord), redMoney (the total), redType ("1" lucky, "2" normal), redNum}
        s.on("walletController/sendRedPackage.do", r -> {
            String me = AccountApi.user(s, r.userId()).get("id").toString();
            String redType = text(r.get("redType"));
            if (!RedEnvelopeApi.LUCKY.equals(redType) && !RedEnvelopeApi.NORMAL.equals(redType)) {
                throw new Refusal("红包类型不正确");
            }
            int count = r.getInt("redNum", 0);
            if (count < 1) {
                throw new Refusal("红包个数不正确");
            }
            BigDecimal total = PayCore.money(text(r.get("redMoney")));
            if (total.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(count))) < 0) {
                throw new Refusal("单个红包金额不能少于0.01元");
            }
            Map<String, Object> detail = Db.row("redType", redType, "redNum", String.valueOf(count));
            if (PayCore.WALLET.equals(r.get("payType"))) {
                return PayCore.walletOrder(s, me, r.get("payWord"), ORDER_TYPE, total, detail);
            }
            return PayCore.createOrder(s, me, ORDER_TYPE, total, r.get("payType"), detail);
        });

        // a chat's red envelope from its paid order {appUserId, title, redNum, redMoney, redType, orderNum}:
        // answers its id, which the chat message carries
        s.on("messageController/sendRedPackage.do", r -> {
            String me = AccountApi.user(s, r.userId()).get("id").toString();
            Map<String, Object> order = paidEnvelopeOrder(s, r.get("orderNum"), me);
            Map<String, Object> env = RedEnvelopeApi.create(s, me, RedEnvelopeApi.CHAT, "",
                    String.valueOf(order.get("redType")), text(r.get("title")).trim(),
                    new BigDecimal(String.valueOf(order.get("actuallyMoney"))),
                    Integer.parseInt(String.valueOf(order.get("redNum"))), String.valueOf(order.get("orderNum")));
            order.put("envelopeId", env.get("id"));
            return Db.row("id", env.get("id"));
        });
    }

    // ---- posts

    /** Adds a ball-bar post as publishing does (type "2" text, "4" photos and text with their paths). */
    public static Map<String, Object> addPost(GolfServer s, String userId, String type, String content,
            String... imagePaths) {
        List<Map<String, Object>> images = new ArrayList<>();
        for (String path : imagePaths) {
            images.add(Db.row("imgUrl", path, "c_url", path));
        }
        return s.db.insert(POSTS, Db.row("appUserId", userId, "content", content, "type", type, "postType", "4",
                "ballParkId", "", "location", "", "redType", "-1", "shareNumber", "0", "createTime", now(),
                "images", images));
    }

    private static Map<String, Object> post(GolfServer s, String id) throws Refusal {
        Map<String, Object> p = s.db.byId(POSTS, text(id));
        if (p == null) {
            throw new Refusal("该帖子已删除");
        }
        return p;
    }

    /** A post in the fields of the app's BallBarBean, seen by the user me (isGoods "-1": not praised by me). */
    private static Map<String, Object> postRow(GolfServer s, Map<String, Object> p, String me) {
        Object id = p.get("id");
        Map<String, Object> u = user(s, p.get("appUserId"));
        List<Map<String, Object>> goods = s.db.findAll(GOODS, "communityId", id);
        boolean praised = goods.stream().anyMatch(g -> Db.same(g.get("appUserId"), me));
        return Db.row("id", id, "appUserId", p.get("appUserId"), "headPortrait", u.get("headPortrait"),
                "nickName", u.get("nickName"), "phoneNum", u.get("phoneNum"), "createTime", p.get("createTime"),
                "content", p.get("content"), "type", p.get("type"), "location", p.get("location"),
                "isGoods", praised ? "1" : "-1", "shareNumber", p.get("shareNumber"),
                "commentNumber", String.valueOf(s.db.findAll(COMMENTS, "communityId", id).size()),
                "goodsNumber", String.valueOf(goods.size()), "redType", p.get("redType"), "list", p.get("images"));
    }

    private static void comment(GolfServer s, Req r, String toUser) throws Refusal {
        Map<String, Object> post = post(s, r.get("communityId"));
        String me = AccountApi.user(s, r.userId()).get("id").toString();
        String content = text(r.get("commentContent")).trim();
        if (content.isEmpty()) {
            throw new Refusal("评论内容不能为空");
        }
        s.db.insert(COMMENTS, Db.row("communityId", post.get("id"), "appUserId", me, "commentContent", content,
                "createTime", now(), "TYPE", toUser == null ? "1" : "2", "toUser", toUser == null ? "" : toUser));
    }

    // ---- about me

    private static final class Related {
        final String time;
        final long order;
        final Map<String, Object> row;

        Related(String time, long order, Map<String, Object> row) {
            this.time = time;
            this.order = order;
            this.row = row;
        }
    }

    /**
     * What concerns me, newest first: others' praises of my posts (isGood "1"), others' comments on my posts
     * and others' replies to me (isGood "0", with the replies that follow between them and the post's
     * people as commentList).
     */
    private static List<Related> related(GolfServer s, String me) {
        List<Related> items = new ArrayList<>();
        for (Map<String, Object> p : s.db.table(POSTS)) {
            Object id = p.get("id");
            boolean mine = Db.same(p.get("appUserId"), me);
            if (mine) {
                for (Map<String, Object> g : s.db.findAll(GOODS, "communityId", id)) {
                    if (Db.same(g.get("appUserId"), me)) {
                        continue;
                    }
                    Map<String, Object> liker = user(s, g.get("appUserId"));
                    Map<String, Object> row = aboutRow(s, p, liker);
                    row.put("isGood", "1");
                    row.put("upNickName", liker.get("nickName"));
                    row.put("upPhoneNum", liker.get("phoneNum"));
                    row.put("cCreateTime", g.get("createTime"));
                    items.add(new Related(String.valueOf(g.get("createTime")), 0, row));
                }
            }
            List<Map<String, Object>> comments = s.db.findAll(COMMENTS, "communityId", id);
            for (Map<String, Object> c : comments) {
                if (Db.same(c.get("appUserId"), me) || !(mine && "1".equals(c.get("TYPE")) || Db.same(c.get("toUser"), me))) {
                    continue;
                }
                Map<String, Object> commenter = user(s, c.get("appUserId"));
                Map<String, Object> row = aboutRow(s, p, commenter);
                row.put("isGood", "0");
                row.put("cAppUserId", c.get("appUserId"));
                row.put("cNickName", commenter.get("nickName"));
                row.put("cPhoneNum", commenter.get("phoneNum"));
                row.put("cCommentContent", c.get("commentContent"));
                row.put("cCreateTime", c.get("createTime"));
                List<Map<String, Object>> thread = new ArrayList<>();
                for (Map<String, Object> later : comments) {
                    if (Long.parseLong(String.valueOf(later.get("id"))) > Long.parseLong(String.valueOf(c.get("id")))
                            && "2".equals(later.get("TYPE"))
                            && (Db.same(later.get("toUser"), c.get("appUserId"))
                            || Db.same(later.get("appUserId"), c.get("appUserId")))) {
                        Map<String, Object> from = user(s, later.get("appUserId"));
                        Map<String, Object> to = user(s, later.get("toUser"));
                        thread.add(Db.row("cNickName", from.get("nickName"), "cPhoneNum", from.get("phoneNum"),
                                "cCommentContent", later.get("commentContent"), "TYPE", later.get("TYPE"),
                                "toNickName", to.get("nickName"), "toPhoneNum", to.get("phoneNum")));
                    }
                }
                row.put("commentList", thread);
                items.add(new Related(String.valueOf(c.get("createTime")),
                        Long.parseLong(String.valueOf(c.get("id"))), row));
            }
        }
        items.sort(Comparator.comparing((Related i) -> i.time).thenComparingLong(i -> i.order).reversed());
        return items;
    }

    /** The post part of an "about me" row; headPortrait is the one who praised or commented. */
    private static Map<String, Object> aboutRow(GolfServer s, Map<String, Object> p, Map<String, Object> actor) {
        Map<String, Object> author = user(s, p.get("appUserId"));
        return Db.row("communityId", p.get("id"), "appUserId", p.get("appUserId"),
                "headPortrait", actor.get("headPortrait"), "nickName", author.get("nickName"),
                "phoneNum", author.get("phoneNum"), "content", p.get("content"), "location", p.get("location"),
                "ntype", p.get("type"), "resList", p.get("images"));
    }

    // ---- red envelopes

    /** The user's paid red-envelope order, not yet made into an envelope. */
    private static Map<String, Object> paidEnvelopeOrder(GolfServer s, String orderNum, String me) throws Refusal {
        Map<String, Object> order = PayCore.order(s, orderNum);
        if (order == null || !Db.same(order.get("appUserId"), me) || !Db.same(order.get("orderType"), ORDER_TYPE)) {
            throw new Refusal("订单不存在");
        }
        if (!Db.same(order.get("payStatus"), PayCore.PAID)) {
            throw new Refusal("订单未支付");
        }
        if (order.get("envelopeId") != null) {
            throw new Refusal("该订单的红包已发出");
        }
        return order;
    }

    // ---- users

    /** The user's row, or an empty row for a user that is gone (or none named). */
    private static Map<String, Object> user(GolfServer s, Object id) {
        Map<String, Object> u = id == null ? null : s.db.byId(AccountApi.USERS, String.valueOf(id));
        return u != null ? u : Db.row("nickName", "", "headPortrait", "", "phoneNum", "");
    }


    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
