// Stand-in for xUtils 2's HttpUtils: uploads and downloads handed to OkHttp; the callbacks run on the
// main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** POSTs the parameters to the url; the reply's text is the result. */
    public HttpHandler<String> send(String url, RequestParams params, final RequestCallBack<String> callBack) {
        // The request is always a POST, where xUtils 2 takes the HTTP method as send's first
        // argument. This stub also never reports upload progress through onLoading.
        Call call = CLIENT.newCall(new Request.Builder().url(url).post(params.getEntity()).build());
        final HttpHandler<String> handler = new HttpHandler<String>(call);
        callBack.onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, callBack, new HttpException(String.valueOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    succeed(handler, callBack, new ResponseInfo<String>(response.code(), body));
                } else {
                    fail(handler, callBack, new HttpException(body));
                }
            }
        });
        return handler;
    }

    /**
     * GETs the url into the file target. With autoResume a partial file is continued (when the server
     * answers a range). autoRename would take the server's file name, which the server never gives.
     */
    public HttpHandler<File> download(String url, final String target, boolean autoResume, boolean autoRename,
                                      final RequestCallBack<File> callBack) {
        // autoRename is ignored, so the file always keeps target's path, where xUtils 2 may take
        // the name from the reply's Content-Disposition header.
        final File file = new File(target);
        final long have = autoResume && file.exists() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        Call call = CLIENT.newCall(request.build());
        final HttpHandler<File> handler = new HttpHandler<File>(call);
        callBack.onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, callBack, new HttpException(String.valueOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    fail(handler, callBack, new HttpException(response.message()));
                    response.close();
                    return;
                }
                boolean append = response.code() == 206;
                long current = append ? have : 0;
                long length = response.body().contentLength();
                final long total = length < 0 ? -1 : current + length;
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buf = new byte[8192];
                    long reported = current;
                    for (int n; (n = in.read(buf)) > 0 && !handler.isCancelled(); ) {
                        out.write(buf, 0, n);
                        current += n;
                        if (current - reported >= 64 * 1024 || current == total) {
                            reported = current;
                            loading(handler, callBack, total, current);
                        }
                    }
                } catch (IOException e) {
                    fail(handler, callBack, new HttpException(String.valueOf(e)));
                    return;
                }
                succeed(handler, callBack, new ResponseInfo<File>(response.code(), file));
            }
        });
        return handler;
    }

    private static void loading(final HttpHandler<?> h, final RequestCallBack<?> cb, final long total, final long current) {
        onMain(h, new Runnable() {
            @Override
            public void run() {
                cb.onLoading(total, current, false);
            }
        });
    }

    private static <T> void succeed(HttpHandler<T> h, final RequestCallBack<T> cb, final ResponseInfo<T> info) {
        onMain(h, new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(info);
            }
        });
    }

    private static void fail(HttpHandler<?> h, final RequestCallBack<?> cb, final HttpException e) {
        onMain(h, new Runnable() {
            @Override
            public void run() {
                cb.onFailure(e, e.getMessage());
            }
        });
    }

    private static void onMain(final HttpHandler<?> h, final Runnable r) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A cancelled transfer ends silently here, where xUtils 2 would call the
                // callback's onCancelled.
                if (!h.isCancelled()) {
                    r.run();
                }
            }
        });
    }
}
