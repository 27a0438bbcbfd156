package com.quavalia.golf.bean;

/**
 * One news item of the advisory (资讯) list.
 */
public class AdvisoryNoticeBean {

    /**
     * All fields are read-only text, including the id.
     */
    private String id;//资讯Id
    private String title;//标题
    private String abst;//摘要
    private String photo;//封面图片
    private String content;//内容

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAbst() {
        return abst;
    }

    public String getPhoto() {
        return photo;
    }

    public String getContent() {
        return content;
    }
}
