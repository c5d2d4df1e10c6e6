/*
 * Gson maps one JSON answer onto these fields through @SerializedName keys. RestClient uses a
 * plain new Gson(), which ignores @Expose, so each annotated field is read. A key that is absent
 * leaves its field null. Nested arrays become lists of Comment, Application and Teacher, and the
 * School key becomes a single object. The getters only read what Gson filled.
 */
package com.garrero.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One application's detail page. An ApplicationId of 0 means the server has no such application.
 */
public class AppDetailResponseModel {
    /**
     * Boxed, so an absent key gives null, and unboxing that null in a comparison such as == 0
     * throws NullPointerException.
     */
    @SerializedName("ApplicationId")
    @Expose
    private Integer applicationId;
    @SerializedName("ApplicationName")
    @Expose
    private String applicationName;
    @SerializedName("Tags")
    @Expose
    private String tags;
    /**
     * Boxed Boolean: an absent key gives null, not false, so test it with Boolean.TRUE.equals.
     */
    @SerializedName("IsBookmarked")
    @Expose
    private Boolean isBookmarked;
    /**
     * May hold fewer entries than getCommentCount reports, so count this list only for display and
     * take the total from commentCount.
     */
    @SerializedName("Comments")
    @Expose
    private List<Comment> comments;
    @SerializedName("Applications")
    @Expose
    private List<Application> applications;
    @SerializedName("Teachers")
    @Expose
    private List<Teacher> teachers;
    /**
     * The rating comes as text, for example "4.5", and has to be parsed before it can be compared
     * as a number.
     */
    @SerializedName("strAppRating")
    @Expose
    private String strAppRating;
    /**
     * A count delivered as text, unlike shareCount and commentCount, which are Integers.
     */
    @SerializedName("strPreviewCount")
    @Expose
    private String strPreviewCount;
    @SerializedName("ShareCount")
    @Expose
    private Integer shareCount;
    @SerializedName("CommentCount")
    @Expose
    private Integer commentCount;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    /**
     * Kept as the server's raw string; nothing here parses it.
     */
    @SerializedName("PublishedOn")
    @Expose
    private String publishedOn;
    @SerializedName("ModifiedOn")
    @Expose
    private String modifiedOn;
    @SerializedName("Icon")
    @Expose
    private String icon;
    /**
     * Only the school's name is mapped. Check getSchool() for null before calling getName().
     */
    @SerializedName("School")
    @Expose
    private School school;
    @SerializedName("AppIOSName")
    @Expose
    private String appIOSName;
    @SerializedName("AppPreviewCode")
    @Expose
    private String appPreviewCode;
    @SerializedName("LinkUrl")
    @Expose
    private String linkUrl;

    /**
     * Each getter returns the stored reference. The lists are not copied, so a caller that changes
     * one changes it for every holder of this model.
     */
    public Integer getApplicationId() {
        return applicationId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getTags() {
        return tags;
    }

    public Boolean getIsBookmarked() {
        return isBookmarked;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<Application> getApplications() {
        return applications;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public String getStrAppRating() {
        return strAppRating;
    }

    public String getStrPreviewCount() {
        return strPreviewCount;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getPublishedOn() {
        return publishedOn;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public String getIcon() {
        return icon;
    }

    public School getSchool() {
        return school;
    }

    public String getAppIOSName() {
        return appIOSName;
    }

    public String getAppPreviewCode() {
        return appPreviewCode;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * The newest reviews only; CommentCount tells how many there are in all.
     */
    public static class Comment {

        /**
         * Gson fills these fields for every entry of the Comments array;
         * GetAllReviewsResponseModel reuses them through its subclass.
         */
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("Comment")
        @Expose
        private String comment;
        /**
         * The rating is text, not a number.
         */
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

    /**
     * Another application of the same school.
     */
    public class Application {

        /**
         * Uses the same JSON keys as the top-level fields of the same name.
         */
        @SerializedName("ApplicationId")
        @Expose
        private Integer applicationId;
        @SerializedName("ApplicationName")
        @Expose
        private String applicationName;
        @SerializedName("Icon")
        @Expose
        private String icon;
        @SerializedName("strAppRating")
        @Expose
        private String strAppRating;

        public Integer getApplicationId() {
            return applicationId;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public String getIcon() {
            return icon;
        }

        public String getStrAppRating() {
            return strAppRating;
        }
    }

    /**
     * Wraps the School object, which carries only Name.
     */
    public class School {

        @SerializedName("Name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * One entry of the Teachers array; only Name is mapped.
     */
    public class Teacher {

        @SerializedName("Name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }
}
