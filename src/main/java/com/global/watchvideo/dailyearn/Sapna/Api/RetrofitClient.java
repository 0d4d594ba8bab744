/*
 * Builds a Retrofit instance that parses responses with Gson and logs all traffic through OkHttp;
 * each call builds a fresh client and Retrofit object.
 */
package com.global.watchvideo.dailyearn.Sapna.Api;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static Retrofit createRetrofit() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level writes headers and full request and response bodies to the log.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);

        // The feed.url system property replaces the default base URL; relative paths such as
        // ApiInterface's resolve under it, and Retrofit rejects a base URL without a trailing
        // slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("feed.url", "http://videos.example/app/Video%20Category/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        return retrofit;
    }
}
