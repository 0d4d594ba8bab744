/*
 * Builds a new Retrofit instance on each call, with Gson for JSON and an OkHttp client that logs
 * every request and response in full.
 */
package com.global.watchvideo.dailyearn.Diamond.Api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit create() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(interceptor);
        // The base URL comes from the feed.url system property, or the default when it is unset;
        // Retrofit requires a base URL that ends with a slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("feed.url", "https://www.videofeed.example/app/Video%20Category/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientBuilder.build())
                .build();
    }
}
