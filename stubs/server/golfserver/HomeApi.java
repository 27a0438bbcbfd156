package golfserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The home page and the news tab: notices (per user, read on tap), the hot recommendations, the home
 * search of ball parks, news articles, the service centre's questions and the college's labels and
 * courses; the article, answer and course pages that the app opens by domainUrl + id.
 * <p>
 * Catalogue data/home.json: "notices" (id, type, content, creTime), "informations" (id, title, abst,
 * photo, content, creTime), "questions" (id, quesType, ques, answer), "collegeLabels" (dictId,
 * label), "colleges" (id, labelId, title, abst, photo, content).
 * <p>
 * Table "informs", the notices each user got: id (the noticeId the app sends back), appUserId, type,
 * content, creTime, isRead ("1" unread, "0" read, as the app reads it), notice (the catalogue id, or
 * null for one made by {@link #notify}). A user gets the catalogue notices of a type the first time
 * that type is asked for.
 */
public final class HomeApi {

    public static final String INFORMS = "informs";
    static final String NOTICES = "notices";
    static final String INFORMATIONS = "informations";
    static final String QUESTIONS = "questions";
    static final String LABELS = "collegeLabels";
    static final String COLLEGES = "colleges";

    static final String NOTICE_CHECK = "communityController/selectNewNoticeCommunity.do";

    private HomeApi() {
    }

    static void register(GolfServer s) {
        for (String table : new String[]{NOTICES, INFORMATIONS, QUESTIONS, LABELS, COLLEGES}) {
            s.db.insertAll(table, GolfServer.data("home", table));
        }

        // the user's notices of a type, newest first
        s.on("homeController/findInformInfo.do", r -> {
            List<Map<String, Object>> rows = informs(s, text(r.userId()), text(r.get("type")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : rows) {
                out.add(Db.row("noticeId", n.get("id"), "isRead", n.get("isRead"), "content", n.get("content"),
                        "creTime", n.get("creTime")));
            }
            return r.page(out);
        });

        s.on("homeController/readNoticeInfo.do", r -> {
            if (s.db.update(INFORMS, text(r.get("noticeId")), Db.row("isRead", "0")) == null) {
                throw new Refusal("消息不存在");
            }
            return new GolfServer.Reply("已读", null);
        });

        // "is there an unread notice": type "1" asks for the home notices; other types are the ball
        // bar's, answered by the endpoint registered before this one when there is one
        GolfServer.Endpoint ballBar = s.endpoint(NOTICE_CHECK);
        s.on(NOTICE_CHECK, r -> "1".equals(r.get("type")) || ballBar == null ? unreadMark(s, r) : ballBar.handle(r));

        // the hot recommendations: the ball parks, matches, ... taken in turn, one of each kind
        s.on("homeController/findPopularRecommend.do", r -> r.page(hot(s)));

        // the home search: the parks whose name contains parkName, as the park search's rows with the
        // name also under "parkName" (bean.Ballpark)
        s.on("homeController/findBallParkByName.do", r -> {
            String name = text(r.get("parkName")).trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.db.where(PickerApi.PARKS,
                    p -> String.valueOf(p.get("ballParkName")).contains(name))) {
                Map<String, Object> row = PickerApi.queryRow(p, r);
                row.put("parkName", p.get("ballParkName"));
                out.add(row);
            }
            return r.page(out);
        });

        // the news, newest first; keyWord (the news search) keeps those whose title contains it
        s.on("informationController/findInformationByPage.do", r -> {
            String word = text(r.get("keyWord")).trim();
            List<Map<String, Object>> rows = s.db.where(INFORMATIONS,
                    n -> String.valueOf(n.get("title")).contains(word));
            rows.sort(Comparator.comparing((Map<String, Object> n) -> String.valueOf(n.get("creTime"))).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : rows) {
                out.add(Db.row("id", n.get("id"), "title", n.get("title"), "abst", n.get("abst"),
                        "photo", n.get("photo"), "content", n.get("content")));
            }
            return withDomain(r.page(out), s, "informationController/informationDetail.do?id=");
        });

        s.on("informationController/informationDetail.do", r -> {
            Map<String, Object> n = found(s.db.byId(INFORMATIONS, text(r.get("id"))));
            return html(n.get("title"), n.get("content"));
        });

        // the service centre's questions of a quesType
        s.on("commonQuesController/findQuestionList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> q : s.db.findAll(QUESTIONS, "quesType", text(r.get("quesType")))) {
                out.add(Db.row("id", q.get("id"), "ques", q.get("ques")));
            }
            return withDomain(r.page(out), s, "commonQuesController/questionDetail.do?id=");
        });

        s.on("commonQuesController/questionDetail.do", r -> {
            Map<String, Object> q = found(s.db.byId(QUESTIONS, text(r.get("id"))));
            return html(q.get("ques"), q.get("answer"));
        });

        // the college's labels, all of them (the app sends no paging)
        s.on("collegeController/findAllLabel.do", r -> Db.row("datalist", s.db.table(LABELS)));

        // the courses of the label "id"
        s.on("collegeController/findCollegeByLabel.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.db.findAll(COLLEGES, "labelId", text(r.get("id")))) {
                out.add(Db.row("id", c.get("id"), "photo", c.get("photo"), "title", c.get("title"),
                        "abst", c.get("abst")));
            }
            return withDomain(r.page(out), s, "collegeController/collegeDetail.do?id=");
        });

        s.on("collegeController/collegeDetail.do", r -> {
            Map<String, Object> c = found(s.db.byId(COLLEGES, text(r.get("id"))));
            return html(c.get("title"), c.get("content"));
        });
    }

    /**
     * The hot rows (HotRecommendModel), one of each kind in turn; parkType says which screen a row
     * opens with ballParkId: "1" a park's booking detail, "2" a package, "3" a park's special prices
     * (its lowest), "4" a match, "5" a practice field (its lowest price).
     */
    static List<Map<String, Object>> hot(GolfServer s) {
        List<List<Map<String, Object>>> kinds = new ArrayList<>();
        List<Map<String, Object>> parks = new ArrayList<>();
        for (Map<String, Object> p : s.db.table(PickerApi.PARKS)) {
            parks.add(Db.row("ballParkId", p.get("id"), "parkType", "1", "photo", p.get("photo"),
                    "parkName", p.get("ballParkName"), "address", p.get("ballParkAddress"),
                    "price", String.valueOf(p.get("price"))));
        }
        kinds.add(parks);
        List<Map<String, Object>> matches = new ArrayList<>();
        for (Map<String, Object> m : s.db.table(MatchApi.MATCHES)) {
            matches.add(Db.row("ballParkId", m.get("id"), "parkType", "4", "photo", m.get("photo"),
                    "parkName", m.get("actName"), "address", m.get("place"), "price", String.valueOf(m.get("actFee"))));
        }
        kinds.add(matches);
        List<Map<String, Object>> combos = new ArrayList<>();
        for (Map<String, Object> c : s.db.table(BookingApi.COMBOS)) {
            Map<String, Object> p = s.db.byId(PickerApi.PARKS, String.valueOf(c.get("ballParkId")));
            combos.add(Db.row("ballParkId", c.get("id"), "parkType", "2", "photo", c.get("photo"),
                    "parkName", c.get("comboName"), "address", p == null ? "" : p.get("ballParkAddress"),
                    "price", String.valueOf(c.get("price"))));
        }
        kinds.add(combos);
        kinds.add(lowest(s, PickerApi.PARKS, BookingApi.SPECIALS, "3"));
        kinds.add(lowest(s, BookingApi.PRACTICE, BookingApi.PRACTICE_PRICES, "5"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; ; i++) {
            boolean any = false;
            for (List<Map<String, Object>> kind : kinds) {
                if (i < kind.size()) {
                    out.add(kind.get(i));
                    any = true;
                }
            }
            if (!any) {
                return out;
            }
        }
    }

    /**
     * A hot row of each park (or practice field: owners) that has rows in the price table, with its lowest
     * price; a practice field shows its park's photo, name and address.
     */
    private static List<Map<String, Object>> lowest(GolfServer s, String owners, String prices, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.db.table(owners)) {
            Map<String, Object> p = o.containsKey("ballParkId")
                    ? s.db.byId(PickerApi.PARKS, String.valueOf(o.get("ballParkId"))) : o;
            Double low = null;
            for (Map<String, Object> price : s.db.findAll(prices, "ballParkId", o.get("id"))) {
                double v = Double.parseDouble(String.valueOf(price.get("price")));
                low = low == null ? v : Math.min(low, v);
            }
            if (low != null) {
                out.add(Db.row("ballParkId", o.get("id"), "parkType", kind, "photo", p.get("photo"),
                        "parkName", p.get("ballParkName"), "address", p.get("ballParkAddress"),
                        "price", BigDecimal.valueOf(low).stripTrailingZeros().toPlainString()));
            }
        }
        return out;
    }

    /** Sends a user a notice of a type (e.g. "101", a referral notice); it shows unread in the user's list. */
    public static Map<String, Object> notify(GolfServer s, String userId, String type, String content) {
        return s.db.insert(INFORMS, Db.row("appUserId", userId, "type", type, "content", content,
                "creTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "isRead", "1",
                "notice", null));
    }

    /** The user's notices of the type, newest first; the catalogue ones of that type are given on first ask. */
    static List<Map<String, Object>> informs(GolfServer s, String userId, String type) {
        for (Map<String, Object> n : s.db.findAll(NOTICES, "type", type)) {
            if (s.db.where(INFORMS, i -> Db.same(i.get("appUserId"), userId) && Db.same(i.get("notice"), n.get("id")))
                    .isEmpty()) {
                s.db.insert(INFORMS, Db.row("appUserId", userId, "type", type, "content", n.get("content"),
                        "creTime", n.get("creTime"), "isRead", "1", "notice", n.get("id")));
            }
        }
        List<Map<String, Object>> rows = s.db.where(INFORMS,
                i -> Db.same(i.get("appUserId"), userId) && Db.same(i.get("type"), type));
        rows.sort(Comparator.comparing((Map<String, Object> i) -> String.valueOf(i.get("creTime"))).reversed());
        return rows;
    }

    /** IsExistNoticeMsg: type "1" when the user has an unread notice of the type sent before notTime. */
    static Map<String, Object> unreadMark(GolfServer s, Req r) {
        String before = text(r.get("notTime"));
        for (Map<String, Object> n : informs(s, text(r.userId()), text(r.get("type")))) {
            if ("1".equals(n.get("isRead")) && (before.isEmpty() || String.valueOf(n.get("creTime")).compareTo(before) <= 0)) {
                return Db.row("type", "1");
            }
        }
        return Db.row("type", "0");
    }

    private static Map<String, Object> withDomain(Map<String, Object> page, GolfServer s, String path) {
        page.put("domainUrl", s.baseUrl() + path);
        return page;
    }

    private static Map<String, Object> found(Map<String, Object> row) throws Refusal {
        if (row == null) {
            throw new Refusal(404, "内容不存在");
        }
        return row;
    }

    /** A plain page with a title and its text. */
    private static GolfServer.Raw html(Object title, Object body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h3>" + escape(title) + "</h3><p>" + escape(body) + "</p></body></html>";
        return new GolfServer.Raw(page.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
    }

    private static String escape(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String text(String s) {
        return s == null ? "" : s;
    }
}
