/*
 * Gson model for one video entry, where the JSON keys "Image" and "Video" fill the two public
 * fields.
 */
package com.global.watchvideo.dailyearn.Sapna.Api;

import com.google.gson.annotations.SerializedName;

public class VideoItem {
    @SerializedName("Image")
    public String image;
    @SerializedName("Video")
    public String video;

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }
}
