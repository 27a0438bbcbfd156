/*
 * Collects what one share needs in five mutable String fields; each has a getter and a setter, so
 * a caller builds it step by step and nothing here is required or checked.
 */
package com.quavalia.golf.bean;

/**
 * What a share carries: title, text, the link, and the picture by URL or by local path.
 */
public class ShareBean {

    private String title;
    private String textContent;
    private String contentUrl;
    /**
     * photoUrl and photoPath are independent; either, both or neither may be set, and this class
     * does not choose between them.
     */
    private String photoUrl;
    private String photoPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
