package com.quavalia.golf.bean;

/**
 * One label (tab) of the college.
 */
public class CollegeTypeBean {

    /**
     * dictId is the key of this label; label is the tab's text.
     */
    private String dictId;
    private String label;

    public String getDictId() {
        return dictId;
    }

    public String getLabel() {
        return label;
    }
}
