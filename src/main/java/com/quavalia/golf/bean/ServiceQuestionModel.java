package com.quavalia.golf.bean;

/**
 * One question of the service center.
 */
public class ServiceQuestionModel {

    /**
     * Both values have only getters, and unset fields read as null.
     */
    private String id;
    private String ques;//问题

    public String getId() {
        return id;
    }

    public String getQues() {
        return ques;
    }
}
