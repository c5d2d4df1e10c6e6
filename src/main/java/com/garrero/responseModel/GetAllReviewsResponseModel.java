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

    public class Comment {

        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("Comment")
        @Expose
        private String comment;
        @SerializedName("Rating")
        @Expose
        private String rating;
        @SerializedName("CreatedOn")
        @Expose
        private String createdOn;

        public String getName() {
            return name;
        }

        public String getComment() {
            return comment;
        }

        public String getRating() {
            return rating;
        }

        public String getCreatedOn() {
            return createdOn;
        }
    }
}
