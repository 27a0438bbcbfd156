/*
 * Holds one banner advertisement: its image path, link address, title and content. It has getters
 * only and no setters.
 */
package com.quavalia.golf.bean;

/**
 * One advertisement of a banner.
 */
public class BannerModer {

    private String photoPath;//图片
    private String url;//链接
    private String title;
    private String content;

    public String getPhotoPath() {
        return photoPath;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
