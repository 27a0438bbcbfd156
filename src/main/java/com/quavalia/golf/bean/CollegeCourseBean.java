/*
 * Read-only record of one college course: id, cover photo, title and abstract. No setter or
 * constructor assigns them.
 */
package com.quavalia.golf.bean;

/**
 * One course of the college list.
 */
public class CollegeCourseBean {

    private String id;
    private String photo;
    private String title;
    private String abst;//摘要

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getAbst() {
        return abst;
    }
}
