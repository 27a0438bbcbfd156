package com.quavalia.golf.service;

import android.os.Handler;
import android.os.Looper;

import com.quavalia.golf.configs.Config;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    // Replies reach the listeners on the main thread, as Retrofit does on a device; off Dalvik
    // (Robolectric) it would call them on OkHttp's thread.
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    };

    public static <T> T createServiceFrom(final Class<T> serviceClass) {
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl(Config.server)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new RequestClient())
                .callbackExecutor(MAIN_THREAD)
                .build();
        return adapter.create(serviceClass);
    }

}
