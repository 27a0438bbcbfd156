package com.quavalia.golf.wechatpay;

/**
 * The prepay data of a WeChat payment as the server creates it. WechatPay reads the fields
 * directly to build its PayReq.
 */
public class WechatPayBean {

    /**
     * Package-private so WechatPay in the same package reads them without getters.
     */
    String partnerid;//商户号
    String prepayid;//预支付交易会话Id
    String pay_package;//扩展字段
    String noncestr;//随机字符串
    String timestamp;//时间戳
    String sign;//签名
    String orderNum;//订单号
    /**
     * Callers put the amount of the payment here before handing the bean to WechatPay.
     */
    String type;

    public String getOrderNum() {
        return orderNum;
    }

    /**
     * The only setter; all other fields come from the server.
     */
    public void setType(String type) {
        this.type = type;
    }
}
