package com.global.watchvideo.dailyearn.Sapna.Api;

import d.OkHttpClient;

import d.b.HttpLoggingInterceptor;

import f.Retrofit;

import f.a.a.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Builds a new client on every call. BODY logging writes full request and response bodies to
     * the log.
     */
    public static Retrofit createRetrofit() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.a(logging);

        // ApiInterface paths resolve against this base, which must end with "/".
        Retrofit retrofit = new Retrofit.Builder()
                .a("http://videos.example/app/Video%20Category/")
                .a(GsonConverterFactory.a())
                .a(httpClient.a())
                .a();
        return retrofit;
    }
}
