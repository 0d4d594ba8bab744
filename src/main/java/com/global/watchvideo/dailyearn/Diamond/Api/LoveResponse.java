/*
 * Gson fills the list from the body's "array" key, and it stays null when that key is missing.
 */
package com.global.watchvideo.dailyearn.Diamond.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoveResponse {
    @SerializedName(value = "array")
    private List<LoveItem> loveItems;

    public List<LoveItem> getItems() {
        return loveItems;
    }
}
