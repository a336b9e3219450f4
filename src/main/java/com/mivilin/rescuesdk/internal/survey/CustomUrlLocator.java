package com.mivilin.rescuesdk.internal.survey;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.inject.Inject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks a custom survey's request URL for the survey to show; the answer is JSON with a
 * "SurveyUrl" member.
 */
public class CustomUrlLocator {

    public interface LocatorCallback {
        void onSuccess(String url);

        void onFailure();
    }

    private final OkHttpClient client;
    private final Gson gson;

    @Inject
    public CustomUrlLocator(OkHttpClient client, Gson gson) {
        this.client = client;
        this.gson = gson;
    }

    /**
     * Answers on OkHttp's thread; a failed request, a non-2xx status, a bad body or a missing URL
     * reports failure.
     */
    public void locate(final LocatorCallback callback, String requestUrl) {
        client.newCall(new Request.Builder().url(requestUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = null;
                try {
                    if (response.isSuccessful()) {
                        url = gson.fromJson(response.body().string(), CustomSurveyUrlResponseModel.class)
                                .getSurveyUrl();
                    }
                } catch (JsonParseException | NullPointerException e) {
                    url = null;
                } finally {
                    response.close();
                }
                if (url != null) {
                    callback.onSuccess(url);
                } else {
                    callback.onFailure();
                }
            }
        });
    }
}
