package golfserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet: the pay password (set once, then reset by an SMS code), the balance with the number of
 * bank cards, recharging by Alipay, WeChat or UnionPay (an order that PayCore's orderPaySuccess makes
 * paid, which credits the wallet), the recharge records, and the bound bank cards.
 * <p>
 * The balance and records are PayCore's tables "wallets" and "walletRecords". Table "bankCards": id,
 * appUserId, bankNumber, realName, IDCard, userPhone, accountType, openingBank, delStatus ("0" bound,
 * "1" deleted), createTime.
 */
final class WalletApi {

    public static final String BANK_CARDS = "bankCards";
    /** The order type of a recharge; none of the order lists asks for it. */
    public static final String RECHARGE = "6";

    private WalletApi() {
    }

    static void register(GolfServer s) {
        PayCore.onPaid(s, RECHARGE, order -> PayCore.credit(s, String.valueOf(order.get("appUserId")),
                BigDecimal.valueOf(((Number) order.get("actuallyMoney")).doubleValue()),
                PayCore.RECORD_RECHARGE, String.valueOf(order.get("orderNum"))));

        s.on("walletController/setPayWordWalletById.do", r -> {
            String userId = AccountApi.user(s, r.userId()).get("id").toString();
            if (PayCore.hasPayPassword(s, userId)) {
                throw new Refusal("支付密码已设置，请通过找回支付密码修改");
            }
            PayCore.setPayPassword(s, userId, payWord(r.get("payWord")));
            return new GolfServer.Reply("设置成功", null);
        });

        // reset by the SMS code sent to the account's own phone (getVerificationCode, useType "2")
        s.on("walletController/updatePayWordWalletById.do", r -> {
            Map<String, Object> u = AccountApi.user(s, r.userId());
            String phone = r.get("phoneNum");
            if (!Db.same(u.get("phoneNum"), phone)) {
                throw new Refusal("手机号与当前账号不符");
            }
            String payWord = payWord(r.get("newPayWord"));
            if (!s.takeCode(phone, r.get("cheCode"))) {
                throw new Refusal("验证码错误");
            }
            PayCore.setPayPassword(s, u.get("id").toString(), payWord);
            return new GolfServer.Reply("修改成功", null);
        });

        s.on("walletController/findWalletDetailById.do", r -> {
            String userId = AccountApi.user(s, r.userId()).get("id").toString();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accountSpare", PayCore.money(PayCore.balance(s, userId)));
            m.put("count", String.valueOf(cards(s, userId).size()));
            return m;
        });

        // changeMoney, type = the pay way; answers what that way needs to start paying
        s.on("walletController/addWalletById.do", r -> {
            String userId = AccountApi.user(s, r.userId()).get("id").toString();
            BigDecimal amount = PayCore.money(r.get("changeMoney") == null ? "" : r.get("changeMoney"));
            if (amount.signum() <= 0) {
                throw new Refusal("请输入正确的充值金额");
            }
            return PayCore.createOrder(s, userId, RECHARGE, amount, r.get("type"),
                    Db.row("parkName", "钱包充值"));
        });

        // recordType: PayCore.RECORD_RECHARGE "2" or RECORD_PAY "1"; newest first
        s.on("walletController/findWalletRecordList.do", r -> {
            String userId = AccountApi.user(s, r.userId()).get("id").toString();
            String type = r.get("recordType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : s.db.where(PayCore.WALLET_RECORDS, row ->
                    Db.same(row.get("appUserId"), userId)
                            && (type == null || type.isEmpty() || Db.same(row.get("recordType"), type)))) {
                // the amount as a number: the list puts its own "+" before it
                Map<String, Object> shown = new LinkedHashMap<>(row);
                shown.put("changeMoney", String.valueOf(row.get("changeMoney")).replaceFirst("^\\+", ""));
                rows.add(0, shown);
            }
            return r.page(rows);
        });

        s.on("WalletAction.selectBankCardList", r ->
                r.page(cards(s, AccountApi.user(s, r.userId()).get("id").toString())));

        s.on("WalletAction.addBindBankCard", r -> {
            String userId = AccountApi.user(s, r.userId()).get("id").toString();
            String number = text(r.get("bankNumber"));
            if (!number.matches("\\d{19}")) {
                throw new Refusal("请输入正确的19位银行卡卡号");
            }
            for (String key : new String[]{"realName", "IDCard", "userPhone", "openingBank"}) {
                if (text(r.get(key)).isEmpty()) {
                    throw new Refusal("请填写完整的银行卡信息");
                }
            }
            for (Map<String, Object> card : cards(s, userId)) {
                if (number.equals(card.get("bankNumber"))) {
                    throw new Refusal("该银行卡已绑定");
                }
            }
            s.db.insert(BANK_CARDS, Db.row("appUserId", userId, "bankNumber", number,
                    "realName", r.get("realName"), "IDCard", r.get("IDCard"), "userPhone", r.get("userPhone"),
                    "accountType", text(r.get("accountType")), "openingBank", r.get("openingBank"),
                    "delStatus", "0"));
            return new GolfServer.Reply("添加成功", null);
        });

        // delStatus "1" unbinds the card (kept in the table, no longer listed)
        s.on("WalletAction.updateBindBankById", r -> {
            String userId = AccountApi.user(s, r.userId()).get("id").toString();
            Map<String, Object> card = s.db.byId(BANK_CARDS, text(r.get("id")));
            if (card == null || !Db.same(card.get("appUserId"), userId) || !Db.same(card.get("delStatus"), "0")) {
                throw new Refusal("银行卡不存在");
            }
            if (!"1".equals(r.get("delStatus"))) {
                throw new Refusal("操作不正确");
            }
            card.put("delStatus", "1");
            return new GolfServer.Reply("操作成功", null);
        });
    }

    /** The user's bound cards, oldest first. */
    static List<Map<String, Object>> cards(GolfServer s, String userId) {
        return new ArrayList<>(s.db.where(BANK_CARDS, row ->
                Db.same(row.get("appUserId"), userId) && Db.same(row.get("delStatus"), "0")));
    }

    /** A pay password is six digits. */
    static String payWord(String payWord) throws Refusal {
        if (payWord == null || !payWord.matches("\\d{6}")) {
            throw new Refusal("支付密码须为6位数字");
        }
        return payWord;
    }

    private static String text(String s) {
        return s == null ? "" : s.trim();
    }
}
