package com.quavalia.golf.bean;

/**
 * The answer of the version check: code "1" means a newer version at url.
 */
public class UpdateInfo {

    /**
     * A String. Null or any value other than "1" means no newer version.
     */
    private String code;
    private String ver;//版本
    private String url;//下载地址

    public String getCode() {
        return code;
    }

    public String getVer() {
        return ver;
    }

    public String getUrl() {
        return url;
    }
}
