/*
 * Declares the one POST request that fetches the video list as JSON.
 */
package com.global.watchvideo.dailyearn.Sapna.Api;

import retrofit2.Call;
import retrofit2.http.POST;

public interface ApiInterface {
    @POST("Hindi%20Video/Hindi%20All%20Video.json")
    Call<VideoResponse> get48Video();
}
