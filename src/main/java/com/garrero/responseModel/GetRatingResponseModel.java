package com.garrero.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rating this device gave the application before, or "" when it gave none.
 */
public class GetRatingResponseModel {
    @SerializedName("Rating")
    @Expose
    private String rating;

    public String getRating() {
        return rating;
    }
}
