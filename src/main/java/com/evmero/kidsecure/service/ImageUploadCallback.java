/*
 * Callback for the app image upload that ignores both success and failure, so the upload is never
 * checked or retried.
 */
package com.evmero.kidsecure.service;

import com.evmero.kidsecure.model.ServerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ImageUploadCallback implements Callback<ServerResponse> {
    @Override
    public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
    }

    @Override
    public void onFailure(Call<ServerResponse> call, Throwable t) {
    }
}
