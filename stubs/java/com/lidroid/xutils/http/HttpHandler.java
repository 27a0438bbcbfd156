// Stand-in for xUtils 2's HttpHandler: a running transfer (an OkHttp call) that can be cancelled; a
// cancelled transfer calls back no more.
package com.lidroid.xutils.http;

import okhttp3.Call;

public class HttpHandler<T> {

    private final Call call;
    private volatile boolean cancelled;

    public HttpHandler(Call call) {
        this.call = call;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        call.cancel();
    }
}
