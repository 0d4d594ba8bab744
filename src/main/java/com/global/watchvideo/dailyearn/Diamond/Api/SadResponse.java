/*
 * Gson fills the list from the "array" key, and getItems yields null when the body has no such
 * key.
 */
package com.global.watchvideo.dailyearn.Diamond.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SadResponse {
    @SerializedName(value = "array")
    private List<SadItem> sadItems;

    public List<SadItem> getItems() {
        return sadItems;
    }

}
