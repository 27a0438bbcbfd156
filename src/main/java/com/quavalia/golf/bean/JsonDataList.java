package com.quavalia.golf.bean;

import java.util.List;

/**
 * A page of a list; domainUrl is the base of the detail pages of its rows.
 */
public class JsonDataList<T> {

    /**
     * datalist is null, not empty, until it is set, so check it before iterating.
     */
    List<T> datalist;
    String domainUrl;

    public List<T> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<T> datalist) {
        this.datalist = datalist;
    }

    public String getDomainUrl() {
        return domainUrl;
    }
}
