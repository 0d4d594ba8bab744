/*
 * Gson fills the list from the body's "array" key, so getItems returns null when that key is
 * absent.
 */
package com.global.watchvideo.dailyearn.Diamond.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttitudeResponse {
    @SerializedName(value = "array")
    private List<AttitudeItem> attitudeItems;

    public List<AttitudeItem> getItems() {
        return attitudeItems;
    }

}
