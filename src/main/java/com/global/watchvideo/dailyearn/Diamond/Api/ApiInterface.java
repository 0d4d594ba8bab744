/*
 * Declares four Retrofit POST calls. Each fetches one JSON feed file by a path relative to
 * ApiClient's base URL and parses it into its matching response type.
 */
package com.global.watchvideo.dailyearn.Diamond.Api;

import retrofit2.http.POST;
import retrofit2.Call;

public interface ApiInterface {
    @POST("English%20Video/English%20FullScreen%20Video.json")
    Call<SadResponse> getSad();


    @POST("Bhojpuri%20Video/Bhojpuri%20Full%20Screen%20Video.json")
    Call<KannadaResponse> getKannad();

    @POST("Gujarati%20Video/Gujarati%20Attitude%20Video.json")
    Call<AttitudeResponse> getAtiitude();

    @POST("Hindi%20Video/Hindi%20FullScreen%20Video.json")
    Call<LoveResponse> getLove();



}
