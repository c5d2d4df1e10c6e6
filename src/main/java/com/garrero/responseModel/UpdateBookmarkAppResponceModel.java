/*
 * Gson maps the bookmark-change answer onto three boxed fields. Each is null when its key is
 * absent.
 */
package com.garrero.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bookmark change succeeded only when IsSuccess is true and Message is "Success".
 */
public class UpdateBookmarkAppResponceModel {
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Null when absent, so unboxing it throws NullPointerException.
     */
    @SerializedName("BookmarkAppsCount")
    @Expose
    private Integer bookmarkAppsCount;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public Integer getBookmarkAppsCount() {
        return bookmarkAppsCount;
    }
}
