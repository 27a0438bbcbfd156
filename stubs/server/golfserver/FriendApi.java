package golfserver;

import com.hyphenate.chat.EMChatServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finding users and their profiles for the message tab, and making two users friends by a scanned QR code.
 * <p>
 * Friends are the contacts of the chat service (EMChatServer, the in-process replacement of the chat SDK's
 * server): the backend asks it whether two users are friends and tells it when a QR code makes them
 * friends, as a backend does through the chat service's server API. A user's profile row is in
 * {@link AccountApi#USERS}; "city" is the user's own key when a module set it.
 */
public final class FriendApi {

    private FriendApi() {
    }

    static void register(GolfServer s) {
        // {phoneNum, appUserId}: the users with that phone number; refused when there is none
        s.on("messageController/selectUserList.do", r -> {
            String me = text(r.userId());
            String phone = text(r.get("phoneNum")).trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : s.db.findAll(AccountApi.USERS, "phoneNum", phone)) {
                rows.add(detail(u, me, null, null));
            }
            if (rows.isEmpty()) {
                throw new Refusal("没有匹配的用户");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("datalist", rows);
            return m;
        });

        // {appUserId, appUserIdB, lon, lat}: user B's profile as user A sees it (fd "1" when friends)
        s.on("messageController/selectUserDetailByUserId.do", r -> {
            Map<String, Object> u = s.db.byId(AccountApi.USERS, text(r.get("appUserIdB")));
            if (u == null) {
                throw new Refusal("用户不存在");
            }
            return detail(u, text(r.userId()), r.get("lon"), r.get("lat"));
        });

        // {appUserId, appUserIdB}: the user who scanned and the user of the QR code become friends
        s.on("messageController/addFriendByTwoCode.do", r -> {
            String me = AccountApi.user(s, r.userId()).get("id").toString();
            Map<String, Object> other = s.db.byId(AccountApi.USERS, text(r.get("appUserIdB")));
            if (other == null) {
                throw new Refusal("用户不存在");
            }
            String otherId = String.valueOf(other.get("id"));
            if (otherId.equals(me)) {
                throw new Refusal("不能添加自己为好友");
            }
            if (areFriends(me, otherId)) {
                throw new Refusal("你们已经是好友了");
            }
            makeFriends(me, otherId);
            return new GolfServer.Reply("添加好友成功", null);
        });
    }

    /** True when the two users are contacts of each other on the chat service. */
    public static boolean areFriends(String a, String b) {
        synchronized (EMChatServer.get()) {
            EMChatServer.Account account = EMChatServer.get().find(a);
            return account != null && account.contacts.contains(b);
        }
    }

    /** Makes the two users contacts of each other on the chat service. */
    public static void makeFriends(String a, String b) {
        synchronized (EMChatServer.get()) {
            EMChatServer.get().account(a).contacts.add(b);
            EMChatServer.get().account(b).contacts.add(a);
        }
    }

    /** A user in the fields of the app's UserInfoDetailBean, as the user "me" sees it. */
    private static Map<String, Object> detail(Map<String, Object> u, String me, String lon, String lat) {
        String id = String.valueOf(u.get("id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("nickName", u.get("nickName"));
        m.put("phoneNum", u.get("phoneNum"));
        m.put("headPortrait", u.get("headPortrait"));
        m.put("sex", u.get("sex"));
        m.put("fd", areFriends(me, id) ? "1" : "0");
        m.put("dis", distance(lon, lat, u.get("lon"), u.get("lat")));
        m.put("city", u.get("city") == null ? "" : u.get("city"));
        return m;
    }

    /** The distance between two positions as "1.2km", or "" when either is unknown. */
    private static String distance(Object lon1, Object lat1, Object lon2, Object lat2) {
        try {
            double x1 = Double.parseDouble(String.valueOf(lon1));
            double y1 = Double.parseDouble(String.valueOf(lat1));
            double x2 = Double.parseDouble(String.valueOf(lon2));
            double y2 = Double.parseDouble(String.valueOf(lat2));
            if ((x1 == 0 && y1 == 0) || (x2 == 0 && y2 == 0)) {
                return "";
            }
            double p1 = Math.toRadians(y1);
            double p2 = Math.toRadians(y2);
            double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                    + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(x2 - x1) / 2), 2);
            double km = 2 * 6371.0 * Math.asin(Math.sqrt(h));
            return String.format("%.1fkm", km);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
