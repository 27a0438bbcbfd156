package golfserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.function.Consumer;

/**
 * The server side of paying: wallets, orders and the report that an order was paid.
 * <p>
 * Table "wallets", one row per user: appUserId, accountSpare (the balance, "0.00"), payWord (the pay
 * password, "" until set). Table "walletRecords": appUserId, changeMoney ("+100.00" / "-20.00"),
 * changeTime, recordType ({@link #RECORD_PAY} spent, {@link #RECORD_RECHARGE} recharged, or the
 * caller's own), orderNum.
 * <p>
 * Table "orders", read by the order lists: the keys of the app's OrderModel that paying fills in,
 * orderNum, appUserId, orderType (the type the order was made with), actuallyMoney (a number),
 * payType ("1" WeChat, "2" Alipay, "3" UnionPay, "4" wallet), payStatus ({@link #UNPAID} or
 * {@link #PAID}), delStatus (0), orderTime, createTime, payTime, plus the detail keys that the
 * module making the order passes (parkName, playTime, ballParkId, publicId, ...).
 * <p>
 * A module makes an order with {@link #createOrder} (SDK ways: the reply is what that way needs) or
 * {@link #walletOrder} (paid at once from the wallet), and says what a paid order of its type does
 * with {@link #onPaid}; the app reports an SDK payment with orderController/orderPaySuccess.do.
 */
public final class PayCore {

    public static final String WALLETS = "wallets";
    public static final String WALLET_RECORDS = "walletRecords";
    public static final String ORDERS = "orders";

    public static final String RECORD_PAY = "1";
    public static final String RECORD_RECHARGE = "2";

    public static final int UNPAID = 1;
    public static final int PAID = 2;

    public static final String WECHAT = "1";
    public static final String ALIPAY = "2";
    public static final String UNIONPAY = "3";
    public static final String WALLET = "4";

    /** The WeChat merchant number put into WeChat prepay replies. */
    static final String WECHAT_PARTNER_ID = "1900000109";

    private static final Map<GolfServer, Map<String, List<Consumer<Map<String, Object>>>>> LISTENERS =
            Collections.synchronizedMap(new WeakHashMap<>());
    private static final Random RANDOM = new Random();

    private PayCore() {
    }

    static void register(GolfServer s) {
        // appUserId, payType, orderNum, and (from most screens) type, which the order already knows
        s.on("orderController/orderPaySuccess.do", r -> {
            Map<String, Object> order = order(s, r.get("orderNum"));
            if (order == null || !Db.same(order.get("appUserId"), r.userId())) {
                throw new Refusal("订单不存在");
            }
            if (Db.same(order.get("payStatus"), PAID)) {
                throw new Refusal("订单已支付");
            }
            String payType = r.get("payType");
            markPaid(s, order, payType == null || payType.isEmpty() ? String.valueOf(order.get("payType")) : payType);
            return new GolfServer.Reply("支付成功", null);
        });
    }

    // ---- wallet

    /** The user's wallet row, made empty (balance 0, no pay password) on first use. */
    public static Map<String, Object> wallet(GolfServer s, String userId) {
        Map<String, Object> w = s.db.find(WALLETS, "appUserId", userId);
        if (w == null) {
            w = s.db.insert(WALLETS, Db.row("appUserId", userId, "accountSpare", "0.00", "payWord", ""));
        }
        return w;
    }

    public static BigDecimal balance(GolfServer s, String userId) {
        return new BigDecimal(String.valueOf(wallet(s, userId).get("accountSpare")));
    }

    public static boolean hasPayPassword(GolfServer s, String userId) {
        return !String.valueOf(wallet(s, userId).get("payWord")).isEmpty();
    }

    public static void setPayPassword(GolfServer s, String userId, String payWord) {
        wallet(s, userId).put("payWord", payWord);
    }

    /** Adds the amount to the balance and records it with the record type. */
    public static void credit(GolfServer s, String userId, BigDecimal amount, String recordType, String orderNum) {
        move(s, userId, amount, recordType, orderNum);
    }

    /**
     * A wallet payment: the pay password must be set and match, and the balance must cover the amount,
     * which then leaves the wallet (recorded as {@link #RECORD_PAY}).
     */
    public static void payByWallet(GolfServer s, String userId, String payWord, BigDecimal amount, String orderNum)
            throws Refusal {
        if (!hasPayPassword(s, userId)) {
            throw new Refusal("请先设置支付密码");
        }
        if (!Db.same(wallet(s, userId).get("payWord"), payWord)) {
            throw new Refusal("支付密码错误");
        }
        if (balance(s, userId).compareTo(amount) < 0) {
            throw new Refusal("余额不足");
        }
        move(s, userId, amount.negate(), RECORD_PAY, orderNum);
    }

    private static void move(GolfServer s, String userId, BigDecimal change, String recordType, String orderNum) {
        Map<String, Object> w = wallet(s, userId);
        w.put("accountSpare", money(balance(s, userId).add(change)));
        s.db.insert(WALLET_RECORDS, Db.row("appUserId", userId,
                "changeMoney", (change.signum() < 0 ? "" : "+") + money(change), "changeTime", now(),
                "recordType", recordType, "orderNum", orderNum == null ? "" : orderNum));
    }

    // ---- orders

    /**
     * Makes an unpaid order and answers what the app's pay way needs to start paying it: Alipay
     * (OrderNumModel) {orderNum}; WeChat (WechatPayBean) {orderNum, partnerid, prepayid, pay_package,
     * noncestr, timestamp, sign}; UnionPay (UnionPayBean) {orderNum, tradeNum}. The wallet way is
     * {@link #walletOrder}.
     */
    public static Map<String, Object> createOrder(GolfServer s, String userId, String type, BigDecimal amount,
            String payWay, Map<String, ?> detail) throws Refusal {
        if (!WECHAT.equals(payWay) && !ALIPAY.equals(payWay) && !UNIONPAY.equals(payWay)) {
            throw new Refusal("请选择支付方式");
        }
        checkOrder(userId, amount);
        Map<String, Object> order = newOrder(s, nextOrderNum(s), userId, type, amount, payWay, detail);
        String orderNum = (String) order.get("orderNum");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("orderNum", orderNum);
        if (WECHAT.equals(payWay)) {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
            // The prepay id is made here from the order number, and the sign below is worked out
            // locally. A real WeChat prepay id is issued by WeChat's unified-order call, so this
            // one is known to no WeChat server.
            String prepayId = "wx" + orderNum;
            reply.put("partnerid", WECHAT_PARTNER_ID);
            reply.put("prepayid", prepayId);
            reply.put("pay_package", "Sign=WXPay");
            reply.put("noncestr", nonce);
            reply.put("timestamp", timestamp);
            reply.put("sign", md5("noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WECHAT_PARTNER_ID
                    + "&prepayid=" + prepayId + "&timestamp=" + timestamp));
        } else if (UNIONPAY.equals(payWay)) {
            reply.put("tradeNum", "2" + orderNum);
        }
        return reply;
    }

    /**
     * An order paid at once from the wallet (pay way "4"): the pay password and balance are checked
     * as {@link #payByWallet} does, the order is made paid and its type's listeners run. Answers
     * {orderNum} (OrderNumModel).
     */
    public static Map<String, Object> walletOrder(GolfServer s, String userId, String payWord, String type,
            BigDecimal amount, Map<String, ?> detail) throws Refusal {
        checkOrder(userId, amount);
        String orderNum = nextOrderNum(s);
        payByWallet(s, userId, payWord, amount, orderNum);
        Map<String, Object> order = newOrder(s, orderNum, userId, type, amount, WALLET, detail);
        markPaid(s, order, WALLET);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("orderNum", orderNum);
        return reply;
    }

    public static Map<String, Object> order(GolfServer s, String orderNum) {
        return orderNum == null || orderNum.isEmpty() ? null : s.db.find(ORDERS, "orderNum", orderNum);
    }

    /** Says what a paid order of this type does; the listener gets the order row, already paid. */
    public static void onPaid(GolfServer s, String type, Consumer<Map<String, Object>> listener) {
        LISTENERS.computeIfAbsent(s, k -> new HashMap<>())
                .computeIfAbsent(type, k -> new ArrayList<>()).add(listener);
    }

    /** Marks the order paid by the pay way and runs the listeners of its type. */
    public static void markPaid(GolfServer s, Map<String, Object> order, String payWay) {
        order.put("payStatus", PAID);
        order.put("payType", payWay);
        order.put("payTime", now());
        Map<String, List<Consumer<Map<String, Object>>>> byType = LISTENERS.get(s);
        List<Consumer<Map<String, Object>>> listeners = byType == null ? null
                : byType.get(String.valueOf(order.get("orderType")));
        if (listeners != null) {
            for (Consumer<Map<String, Object>> l : new ArrayList<>(listeners)) {
                l.accept(order);
            }
        }
    }

    private static void checkOrder(String userId, BigDecimal amount) throws Refusal {
        if (userId == null || userId.isEmpty()) {
            throw new Refusal("请先登录");
        }
        if (amount == null || amount.signum() < 0) {
            throw new Refusal("金额不正确");
        }
    }

    private static Map<String, Object> newOrder(GolfServer s, String orderNum, String userId, String type,
            BigDecimal amount, String payWay, Map<String, ?> detail) {
        Map<String, Object> row = new LinkedHashMap<>();
        if (detail != null) {
            row.putAll(detail);
        }
        String time = now();
        row.put("orderNum", orderNum);
        row.put("appUserId", userId);
        row.put("orderType", type);
        row.put("actuallyMoney", amount.doubleValue());
        row.put("payType", payWay);
        row.put("payStatus", UNPAID);
        row.put("delStatus", 0);
        row.put("orderTime", time);
        row.put("createTime", time);
        row.put("payTime", "");
        return s.db.insert(ORDERS, row);
    }

    private static String nextOrderNum(GolfServer s) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", s.db.table(ORDERS).size() + 1);
    }

    // ---- money

    /** An amount as the app sends it ("12", "12.5"); refuses what is not one. */
    public static BigDecimal money(String text) throws Refusal {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            throw new Refusal("金额不正确");
        }
    }

    /** An amount as the tables keep it: two decimals, "12.50". */
    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
