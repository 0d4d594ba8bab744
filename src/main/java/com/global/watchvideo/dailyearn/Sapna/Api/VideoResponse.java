/*
 * Gson wrapper for the feed, whose video list sits under the JSON key "array".
 */
package com.global.watchvideo.dailyearn.Sapna.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResponse {
    @SerializedName("array")
    private List<VideoItem> videos;
    public List<VideoItem> getVideos() {
        return videos;
    }
}
