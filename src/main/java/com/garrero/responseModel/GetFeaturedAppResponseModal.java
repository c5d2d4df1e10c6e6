/*
 * Gson binding for a featured-apps listing: a bookmark count, a typed list of featured apps, an
 * untyped live-apps list, a row count, a server timestamp and a CurrentMADstoreVersion string.
 * Each ListFeaturedApp row is a plain holder of app id, name, icon, bookmark and featured flags,
 * preview counts and ratings. Fields map by their exact @SerializedName keys, which mix PascalCase
 * and camelCase, and a missing key leaves its field null.
 */
package com.garrero.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFeaturedAppResponseModal {

    /**
     * Boxed Integer bound from "BookmarkAppsCount"; it is null when absent, so callers comparing
     * or unboxing it must check first.
     */
    @SerializedName("BookmarkAppsCount")
    @Expose
    private Integer BookmarkAppsCount;

    /**
     * Elements are untyped: each JSON object in this list becomes a Gson map, not a
     * ListFeaturedApp, so callers reading it get keys and values rather than getters.
     */
    @SerializedName("listLiveApps")
    @Expose
    private List<Object> listLiveApps = null;
    /**
     * The typed list of rows; null, not empty, when "listFeaturedApps" is absent.
     */
    @SerializedName("listFeaturedApps")
    @Expose
    private List<ListFeaturedApp> listFeaturedApps = null;
    /**
     * Row count as reported by the server; nothing here checks it against the size of either list.
     */
    @SerializedName("rowCount")
    @Expose
    private Integer rowCount;
    @SerializedName("ServerResponseDateTime")
    @Expose
    private String serverResponseDateTime;
    /**
     * Version kept as an opaque string; no version parsing or comparison happens in this class.
     */
    @SerializedName("CurrentMADstoreVersion")
    @Expose
    private String CurrentMADstoreVersion;

    public Integer getBookmarkAppsCount() {
        return BookmarkAppsCount;
    }

    public void setBookmarkAppsCount(Integer bookmarkAppsCount) {
        BookmarkAppsCount = bookmarkAppsCount;
    }

    public List<Object> getListLiveApps() {
        return listLiveApps;
    }

    public void setListLiveApps(List<Object> listLiveApps) {
        this.listLiveApps = listLiveApps;
    }

    public List<ListFeaturedApp> getListFeaturedApps() {
        return listFeaturedApps;
    }

    public void setListFeaturedApps(List<ListFeaturedApp> listFeaturedApps) {
        this.listFeaturedApps = listFeaturedApps;
    }

    public Integer getRowCount() {
        return rowCount;
    }

    public void setRowCount(Integer rowCount) {
        this.rowCount = rowCount;
    }

    public String getServerResponseDateTime() {
        return serverResponseDateTime;
    }

    public void setServerResponseDateTime(String serverResponseDateTime) {
        this.serverResponseDateTime = serverResponseDateTime;
    }

    public String getCurrentMADstoreVersion() {
        return CurrentMADstoreVersion;
    }

    public void setCurrentMADstoreVersion(String currentMADstoreVersion) {
        CurrentMADstoreVersion = currentMADstoreVersion;
    }
/**
 * One featured-app row; it is an inner class of the response model and binds the same eleven keys
 * as GetLiveAppResponseModel.ListLiveApp, but as a separate type.
 */
public class ListFeaturedApp {

        @SerializedName("ApplicationId")
        @Expose
        private Integer applicationId;
        /**
         * Boxed Boolean holding true, false or null when absent, so a direct if
         * (getIsBookmarked()) throws NullPointerException on a missing key.
         */
        @SerializedName("IsBookmarked")
        @Expose
        private Boolean isBookmarked;
        @SerializedName("ApplicationName")
        @Expose
        private String applicationName;
        @SerializedName("Icon")
        @Expose
        private String icon;
        @SerializedName("AppIOSName")
        @Expose
        private String appIOSName;
        /**
         * Numeric count kept beside a separate string form in "strPreviewCount"; the two are bound
         * independently and nothing here keeps them consistent.
         */
        @SerializedName("PreviewCount")
        @Expose
        private Integer previewCount;
        @SerializedName("IsFeaturedApp")
        @Expose
        private Boolean isFeaturedApp;
        @SerializedName("strPreviewCount")
        @Expose
        private String strPreviewCount;
        /**
         * The rating arrives as a string, alongside "strAppRating"; neither is parsed to a number
         * here.
         */
        @SerializedName("AppRating")
        @Expose
        private String appRating;
        @SerializedName("strAppRating")
        @Expose
        private String strAppRating;
        @SerializedName("SchoolName")
        @Expose
        private String schoolName;


        public Integer getApplicationId() {
            return applicationId;
        }

        public void setApplicationId(Integer applicationId) {
            this.applicationId = applicationId;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAppIOSName() {
            return appIOSName;
        }

        public void setAppIOSName(String appIOSName) {
            this.appIOSName = appIOSName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        /**
         * Named getIsFeaturedApp rather than isFeaturedApp; Gson reads the field and ignores
         * accessors, so the naming does not affect parsing.
         */
        public Boolean getIsFeaturedApp() {
            return isFeaturedApp;
        }

        public void setIsFeaturedApp(Boolean isFeaturedApp) {
            this.isFeaturedApp = isFeaturedApp;
        }

        public Integer getPreviewCount() {
            return previewCount;
        }

        public void setPreviewCount(Integer previewCount) {
            this.previewCount = previewCount;
        }

        public String getStrPreviewCount() {
            return strPreviewCount;
        }

        public void setStrPreviewCount(String strPreviewCount) {
            this.strPreviewCount = strPreviewCount;
        }

        public String getAppRating() {
            return appRating;
        }

        public void setAppRating(String appRating) {
            this.appRating = appRating;
        }

        public String getStrAppRating() {
            return strAppRating;
        }

        public void setStrAppRating(String strAppRating) {
            this.strAppRating = strAppRating;
        }

        public Boolean getIsBookmarked() {
            return isBookmarked;
        }

        public void setIsBookmarked(Boolean isBookmarked) {
            this.isBookmarked = isBookmarked;
        }
}
}
