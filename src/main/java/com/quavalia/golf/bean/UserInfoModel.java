/*
 * Holds a user's profile as fifteen String fields, each with only a getter, so no value can be
 * changed through this class once the object exists. Balance, points and card count are text and
 * must be parsed before arithmetic.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

/**
 * The user's profile, passed between screens through Serializable. All values are strings for setText and for comparing with "1"/"0".
 */
public class UserInfoModel implements Serializable {

    /**
     * A fixed version id keeps an older serialized copy readable after fields change; a field not
     * in the stream stays null.
     */
    private static final long serialVersionUID = 1L;

    private String id;//用户Id
    private String nickName;//昵称
    private String realName;//真实姓名
    private String serialNumber;//用户编号
    private String recommendCode;//推荐码
    private String sex;//1 男
    private String phoneNum;
    private String headPortrait;//头像
    /**
     * Each bound-account id is its own field, so a null or empty value can be checked for each
     * account on its own.
     */
    private String qqId;
    private String weixinId;
    private String weiboId;
    private String accountSpare;//账户余额
    private String residue;//积分
    private String count;//银行卡数量
    private String times;//0 未设置支付密码

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public String getSex() {
        return sex;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getQqId() {
        return qqId;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public String getAccountSpare() {
        return accountSpare;
    }

    public String getResidue() {
        return residue;
    }

    public String getCount() {
        return count;
    }

    public String getTimes() {
        return times;
    }
}
