/*
 * Gson fills the list from the "array" key, and getItems returns null if the body lacks that key.
 */
package com.global.watchvideo.dailyearn.Diamond.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KannadaResponse {
    @SerializedName(value = "array")
    private List<KannadaItem> kannadaItems;

    public List<KannadaItem> getItems() {
        return kannadaItems;
    }
}
