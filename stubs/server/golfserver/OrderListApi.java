package golfserver;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's order lists (cancel, delete) and membership cards (their use list, the annual fee).
 * <p>
 * Orders are PayCore's table "orders"; the lists show the paid ones, newest first. An order's tab:
 * "1" (unused, or signed up for a match) until its playTime has passed, then "0" (used, or ended,
 * shown as payStatus 3 交易成功); a cancelled one (delStatus not 0) is only under 全部. Cancelling and
 * deleting an order are BookingApi's (orderController/cancelOrderByOrderNum.do, deleteOrderByOrderNum.do).
 * <p>
 * Table "memberCards": id, appUserId, cardName, cardNumber, cardType, userName, annualFee,
 * useNumber, surplusNumber, delStatus ("0" valid), endTime (valid until, "yyyy-MM-dd"); the reply
 * gives the id as cardId too. Table "memberCardUses": cardId, cardName (the ball park), useTimes,
 * useTime. Cards are issued by the club, not the app: a test or the data put them in.
 */
public final class OrderListApi {

    public static final String MEMBER_CARDS = "memberCards";
    public static final String MEMBER_USES = "memberCardUses";
    /** The order type of a card's annual fee (the type ContinuePayActivity reports it with). */
    public static final String ANNUAL_FEE = "7";
    static final int USED = 3;

    private OrderListApi() {
    }

    static void register(GolfServer s) {
        PayCore.onPaid(s, ANNUAL_FEE, order -> renew(s.db.byId(MEMBER_CARDS, String.valueOf(order.get("cardId")))));

        // orderType "0" ball parks (with the special-price and practice-field bookings), "2" packages,
        // "4" matches; the tab comes as "use" (or "apply" for matches): "" all, "1", "0"
        s.on("orderController/findOrderList.do", r -> {
            String userId = AccountApi.user(s, r.userId()).get("id").toString();
            List<String> kinds = "0".equals(r.get("orderType")) ? Arrays.asList("0", "3", "5")
                    : Collections.singletonList(String.valueOf(r.get("orderType")));
            String want = "4".equals(r.get("orderType")) ? r.get("apply") : r.get("use");
            Date now = new Date();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : s.db.where(PayCore.ORDERS, o -> Db.same(o.get("appUserId"), userId)
                    && kinds.contains(String.valueOf(o.get("orderType"))) && !Db.same(o.get("payStatus"), PayCore.UNPAID))) {
                String tab = tab(o, now);
                if (want == null || want.isEmpty() || want.equals(tab)) {
                    Map<String, Object> shown = new LinkedHashMap<>(o);
                    if ("0".equals(tab)) {
                        shown.put("payStatus", USED);
                    }
                    rows.add(0, shown);
                }
            }
            return r.page(rows);
        });

        s.on("membershipController/selectMemberCardList.do", r -> {
            String userId = AccountApi.user(s, r.userId()).get("id").toString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.db.findAll(MEMBER_CARDS, "appUserId", userId)) {
                Map<String, Object> shown = new LinkedHashMap<>(c);
                shown.put("cardId", c.get("id"));
                rows.add(shown);
            }
            return r.page(rows);
        });

        s.on("membershipController/selectMembershipUseList.do", r -> {
            Map<String, Object> card = card(s, r);
            List<Map<String, Object>> rows = s.db.findAll(MEMBER_USES, "cardId", card.get("id"));
            Collections.reverse(rows);
            return r.page(rows);
        });

        // payType "1" WeChat, "2" Alipay, "3" UnionPay: an order for the card's fee, paid by orderPaySuccess
        s.on("membershipController/addCardAnnualFeeOrder.do", r -> {
            Map<String, Object> card = card(s, r);
            return PayCore.createOrder(s, card.get("appUserId").toString(), ANNUAL_FEE, fee(card, r),
                    r.get("payType"), Db.row("cardId", card.get("id"), "parkName", card.get("cardName")));
        });

        // paid from the wallet at once; the app sends the pay password as "payword"
        s.on("membershipController/cardAnnualFeeSuccess.do", r -> {
            Map<String, Object> card = card(s, r);
            return PayCore.walletOrder(s, card.get("appUserId").toString(), r.get("payword"), ANNUAL_FEE,
                    fee(card, r), Db.row("cardId", card.get("id"), "parkName", card.get("cardName")));
        });
    }

    /**
     * The tab an order falls in at the time: null when cancelled (only under 全部), "0" once its
     * playTime has passed (a day given without a time passes at its end), else "1".
     */
    static String tab(Map<String, Object> order, Date now) {
        if (!Db.same(order.get("delStatus"), 0)) {
            return null;
        }
        Date play = time(order.get("playTime"));
        if (play != null && String.valueOf(order.get("playTime")).trim().length() <= 10) {
            play = new Date(play.getTime() + 24L * 3600 * 1000);
        }
        return play != null && play.before(now) ? "0" : "1";
    }

    /** A card's next year: valid a year past its end (or past today, when it has run out). */
    static void renew(Map<String, Object> card) {
        if (card == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        Date end = time(card.get("endTime"));
        if (end != null && end.after(c.getTime())) {
            c.setTime(end);
        }
        c.add(Calendar.YEAR, 1);
        card.put("endTime", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        card.put("delStatus", "0");
    }

    private static Map<String, Object> card(GolfServer s, Req r) throws Refusal {
        String userId = AccountApi.user(s, r.userId()).get("id").toString();
        Map<String, Object> card = s.db.byId(MEMBER_CARDS, r.get("cardId"));
        if (card == null || !Db.same(card.get("appUserId"), userId)) {
            throw new Refusal("会籍卡不存在");
        }
        return card;
    }

    /** The fee is the card's; a request for another amount is refused. */
    private static BigDecimal fee(Map<String, Object> card, Req r) throws Refusal {
        BigDecimal fee = new BigDecimal(String.valueOf(card.get("annualFee")));
        String asked = r.get("rechargeMoney");
        if (asked != null && !asked.isEmpty() && PayCore.money(asked).compareTo(fee) != 0) {
            throw new Refusal("金额不正确");
        }
        return fee;
    }

    private static Date time(Object v) {
        if (v == null) {
            return null;
        }
        String t = String.valueOf(v).trim();
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat p = new SimpleDateFormat(f);
                p.setLenient(false);
                return p.parse(t);
            } catch (ParseException e) {
                // the next form
            }
        }
        return null;
    }
}
