/*
 * Callback pair that reports a Retrofit call's result, or its failure together with the error.
 */
package com.quavalia.golf.service;

import retrofit2.Call;

public interface ResponseBean<T extends Class>{
    void onResponse(Call<T> responseBean);

    void onFailure(Call<T> call, Throwable e);
}
