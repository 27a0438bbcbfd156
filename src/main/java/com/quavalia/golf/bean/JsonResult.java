package com.quavalia.golf.bean;

/**
 * A reply of the server with its payload in data.
 */
public class JsonResult<T> extends JsonResultCode {

    /**
     * data is null until setData runs. T carries no type at runtime.
     */
    T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
