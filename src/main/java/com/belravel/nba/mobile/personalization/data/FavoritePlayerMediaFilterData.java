/*
 * Gson reads the media filter JSON into this class. Each field's SerializedName annotation fixes
 * its JSON key, so renaming a Java field leaves the format that is read unchanged.
 */
package com.belravel.nba.mobile.personalization.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Which media the favourite-player feed shows, from a JSON document such as
 * {@code {"mediaTypes": ["VIDEO", "NEWS"], "maxItemsPerPlayer": 5}}: only items of the listed
 * types (all types when the list is absent or empty), at most the given number per player
 * (no limit when 0 or absent).
 */
public class FavoritePlayerMediaFilterData {
    @SerializedName("mediaTypes")
    public List<String> mediaTypes;

    @SerializedName("maxItemsPerPlayer")
    public int maxItemsPerPlayer;
}
