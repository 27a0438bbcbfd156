/*
 * Builds Retrofit service proxies against Config.server with RxJava call adapters, Gson conversion
 * and RequestClient, so each service call has its query rewritten into the msg form.
 */
package com.quavalia.golf.service;

import com.quavalia.golf.configs.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    public static <T> T createServiceFrom(final Class<T> serviceClass) {
        // A new Retrofit and a new RequestClient are built on every call, and nothing is cached.
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl(Config.server)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new RequestClient())
                .build();
        return adapter.create(serviceClass);
    }

}
