package com.garrero.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every review of one application, newest first.
 */
public class GetAllReviewsResponseModel {
    @SerializedName("TotalcommentsCount")
    @Expose
    private Integer totalcommentsCount;
    @SerializedName("Comments")
    @Expose
    private List<Comment> comments;

    public Integer getTotalcommentsCount() {
        return totalcommentsCount;
    }

    public List<Comment> getComments() {
        return comments;
    }

    /**
     * Same fields as a comment of the detail page.
     */
    public static class Comment extends AppDetailResponseModel.Comment {
    }
}
