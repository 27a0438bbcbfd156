package com.quavalia.golf.bean;

/**
 * Whether there is a new notice: type "1" means yes.
 */
public class IsExistNoticeMsg {

    /**
     * Compare with equals("1"). An unset type is null, which means no new notice.
     */
    private String type;

    public String getType() {
        return type;
    }
}
