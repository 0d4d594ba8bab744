package com.global.watchvideo.dailyearn.Sapna.Api;

import com.google.a.a.SerializedName;

/**
 * JSON keys "Image" and "Video" fill these fields. A missing key leaves null.
 */
public class VideoItem {
    @SerializedName(a = "Image")
    public String image;
    @SerializedName(a = "Video")
    public String video;

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }
}
