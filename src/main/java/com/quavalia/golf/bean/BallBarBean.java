/*
 * Holds one ball-bar post so that it can be put in an Intent as a Serializable extra, which is how
 * the "my posts" screen hands a tapped post to the details screen. Most fields have a getter and a
 * setter. The create time, share count, comment count and red-envelope type have only getters, so
 * code outside the class can read them but not set them. Each count is kept as the String it
 * arrives as, so any arithmetic on it needs a parse first.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One ball-bar post, passed between screens through Serializable.
 * type: "1" image, "2" text, "3" video, "4" image and text, "5" red envelope; isGoods "-1" means not praised.
 */
public class BallBarBean implements Serializable {

    /**
     * Deserialization checks this fixed id against the class. Changing the fields without changing
     * the id gives no error for that reason; changing the id makes beans written earlier fail to
     * read back with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String id;//球吧Id
    private String appUserId;//发帖人Id
    private String headPortrait;//头像
    private String nickName;//昵称
    private String phoneNum;
    private String createTime;//发布时间
    private String content;//内容
    private String type;//类型
    private String location;//位置
    /**
     * Set through setIsGoods, so a screen can mark a post as praised without reloading it.
     */
    private String isGoods;//是否点赞
    private String shareNumber;//分享数
    private String commentNumber;//评论数
    /**
     * A String like the other counts, so raising it after a praise means parsing it, adding one
     * and writing it back through setGoodsNumber.
     */
    private String goodsNumber;//点赞数
    private String redType;//红包类型 -1 无红包
    /**
     * Serialization writes this list with the bean, so every ImageBean in it must be serializable
     * too, or writing the bean throws NotSerializableException.
     */
    private List<ImageBean> list;//图片/视频

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIsGoods() {
        return isGoods;
    }

    public void setIsGoods(String isGoods) {
        this.isGoods = isGoods;
    }

    public String getShareNumber() {
        return shareNumber;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getRedType() {
        return redType;
    }

    public List<ImageBean> getList() {
        return list;
    }

    public void setList(List<ImageBean> list) {
        this.list = list;
    }
}
