package com.quavalia.golf.bean;

import java.io.Serializable;

/**
 * One picture or video of a ball-bar post: imgUrl is the picture (or the video thumbnail), c_url the video file.
 */
public class ImageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both fields have only getters, and unset fields read as null.
     */
    private String imgUrl;
    private String c_url;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getC_url() {
        return c_url;
    }
}
