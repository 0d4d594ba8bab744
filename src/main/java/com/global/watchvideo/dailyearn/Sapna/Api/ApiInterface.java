package com.global.watchvideo.dailyearn.Sapna.Api;

import f.Call;
import f.b.o;

public interface ApiInterface {
    /**
     * Path is relative to the RetrofitClient base URL, and its spaces stay percent-encoded.
     */
    @o(a = "Hindi%20Video/Hindi%20All%20Video.json")
    Call<VideoResponse> get48Video();
}
