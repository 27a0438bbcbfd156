package golfserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registering, logging in (by phone and password, or by a bound QQ / WeChat / Weibo id) and resetting
 * the login password by a verification code.
 * <p>
 * Table "users", one row per account, read by the other modules too: id, phoneNum, password,
 * nickName, realName, headPortrait, sex ("1" male, "0" female, "" unset), serialNumber,
 * recommendCode, recommenderId (id of the user whose recommend code was given), qqId, weixinId,
 * weiboId, lon, lat, phoneToken, creTime. Other modules may add their own keys to a row.
 */
public final class AccountApi {

    public static final String USERS = "users";

    private AccountApi() {
    }

    static void register(GolfServer s) {
        // codeType "1" text, "2" voice; useType "1" registering (number must be new), "2" resetting (must exist)
        s.on("userController/ getVerificationCode.do", r -> {
            String phone = phone(r.get("phoneNum"));
            boolean known = byPhone(s, phone) != null;
            if ("1".equals(r.get("useType")) && known) {
                throw new Refusal("该手机号已注册，请直接登录");
            }
            if (!"1".equals(r.get("useType")) && !known) {
                throw new Refusal("该手机号未注册");
            }
            s.newCode(phone, "2".equals(r.get("codeType ")));
            return new GolfServer.Reply("验证码已发送", null);
        });

        s.on("userController/insertUser.do", r -> {
            String phone = phone(r.get("phoneNum"));
            if (byPhone(s, phone) != null) {
                throw new Refusal("该手机号已注册，请直接登录");
            }
            String password = r.get("password");
            if (password == null || password.isEmpty()) {
                throw new Refusal("密码不能为空");
            }
            String code = r.get("checkCode ");
            if (code == null || !code.equals(s.lastCode(phone))) {
                throw new Refusal("验证码错误");
            }
            String recommend = r.get("recommendCode");
            Map<String, Object> recommender = null;
            if (recommend != null && !recommend.isEmpty()) {
                recommender = s.db.find(USERS, "recommendCode", recommend);
                if (recommender == null) {
                    throw new Refusal("推荐码不存在");
                }
            }
            s.takeCode(phone, code);
            Map<String, Object> u = addUser(s, phone, password);
            u.put("recommenderId", recommender == null ? "" : recommender.get("id"));
            u.put("lon", text(r.get("lon ")));
            u.put("lat", text(r.get("lat  ")));
            u.put("phoneToken", text(r.get("phoneToken")));
            return new GolfServer.Reply("注册成功", null);
        });

        s.on("userController/loginUser.do", r -> {
            Map<String, Object> u = byPhone(s, text(r.get("phoneNum")).trim());
            if (u == null) {
                throw new Refusal("该手机号未注册");
            }
            if (!Db.same(u.get("password"), r.get("password"))) {
                throw new Refusal("密码错误");
            }
            if (r.get("lon ") != null && r.get("lat  ") != null) {
                u.put("lon", r.get("lon "));
                u.put("lat", r.get("lat  "));
            }
            return new GolfServer.Reply("登录成功", loginData(u, null));
        });

        s.on("userController/findWornPassword.do", r -> {
            String phone = text(r.get("phoneNum")).trim();
            Map<String, Object> u = byPhone(s, phone);
            if (u == null) {
                throw new Refusal("该手机号未注册");
            }
            String password = r.get("password ");
            if (password == null || password.isEmpty()) {
                throw new Refusal("密码不能为空");
            }
            if (!s.takeCode(phone, r.get("checkCode"))) {
                throw new Refusal("验证码错误");
            }
            u.put("password", password);
            return new GolfServer.Reply("密码已重置", null);
        });

        // the id that a platform sign-in gave, bound to an account by updateUserMsgById (qqId/weixinId/weiboId)
        s.on("UserAction.loginUserByThirdParty", r -> {
            String accountId = text(r.get("accountId"));
            Map<String, Object> u = accountId.isEmpty() ? null : s.db.where(USERS, row ->
                    accountId.equals(row.get("qqId")) || accountId.equals(row.get("weixinId"))
                            || accountId.equals(row.get("weiboId"))).stream().findFirst().orElse(null);
            if (u == null) {
                throw new Refusal("该账号未绑定，请先用手机号登录并在账号绑定中绑定");
            }
            return new GolfServer.Reply("登录成功", loginData(u, accountId));
        });
    }

    /** Adds an account as registering does (a test may call it to have a user). */
    public static Map<String, Object> addUser(GolfServer s, String phone, String password) {
        int n = s.db.table(USERS).size() + 1;
        return s.db.insert(USERS, Db.row("phoneNum", phone, "password", password, "nickName", phone,
                "realName", "", "headPortrait", "", "sex", "", "serialNumber", String.valueOf(10000000 + n),
                "recommendCode", String.valueOf(600000 + n), "recommenderId", "", "qqId", "", "weixinId", "",
                "weiboId", "", "lon", "", "lat", "", "phoneToken", "",
                "creTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    public static Map<String, Object> byPhone(GolfServer s, String phone) {
        return s.db.find(USERS, "phoneNum", phone);
    }

    /** The user the request's id names; refused when there is none (not logged in). */
    public static Map<String, Object> user(GolfServer s, String id) throws Refusal {
        Map<String, Object> u = id == null || id.isEmpty() ? null : s.db.byId(USERS, id);
        if (u == null) {
            throw new Refusal("请先登录");
        }
        return u;
    }

    /** The data of a login reply, in the fields of the app's LoginUserInfoModel. */
    static Map<String, Object> loginData(Map<String, Object> u, String openId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.get("id"));
        m.put("nickName", u.get("nickName"));
        m.put("headPortrait", u.get("headPortrait"));
        m.put("sex", u.get("sex"));
        m.put("c_real_name", u.get("realName"));
        m.put("c_recommend_code", u.get("recommendCode"));
        m.put("c_phone_num", u.get("phoneNum"));
        m.put("c_user_name", u.get("phoneNum"));
        m.put("c_user_chat", u.get("id"));
        m.put("userType", 0);
        m.put("n_del_status", "0");
        m.put("n_user_status", "0");
        m.put("opendId", openId);
        return m;
    }

    private static String phone(String p) throws Refusal {
        String phone = text(p).trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(phone.isEmpty() ? "手机号码不能为空" : "手机号码格式不正确");
        }
        return phone;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
