package com.quavalia.golf.bean;

import java.io.Serializable;

/**
 * 绑定的银行卡. Passed to DelBankCardActivity in a Bundle, so it is Serializable.
 */
public class BankCard implements Serializable {

    /**
     * A fixed id keeps the Bundle copy readable. Change it only together with the class's
     * serialized form.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String bankNumber;//卡号
    private String openingBank;//开户银行

    public String getId() {
        return id;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getOpeningBank() {
        return openingBank;
    }
}
