/*
 * Holds one attitude feed entry. Gson writes the JSON keys Image, Video and Name into the public
 * fields and leaves any missing key null.
 */
package com.global.watchvideo.dailyearn.Diamond.Api;

import com.google.gson.annotations.SerializedName;

public class AttitudeItem {
    @SerializedName(value = "Image")
    public String image;
    @SerializedName(value = "Video")
    public String video;
    @SerializedName(value = "Name")
    public String name;

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getName() {
        return name;
    }
}
