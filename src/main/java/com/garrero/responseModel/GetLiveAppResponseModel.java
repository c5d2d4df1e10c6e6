/*
 * Gson binding for a live-apps listing, the counterpart of the featured-apps response: here the
 * live list is typed and the featured list is untyped. Besides the two lists it carries a row
 * count and a server timestamp, each mapped by its exact @SerializedName key. A missing key leaves
 * its field null, and there is no logic beyond getters and setters.
 */
package com.garrero.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLiveAppResponseModel {

    /**
     * Typed rows; null rather than empty when the key is absent or null in the JSON.
     */
    @SerializedName("listLiveApps")
    @Expose
    private List<ListLiveApp> listLiveApps = null;
    /**
     * Untyped elements, so featured entries in this response come back as Gson maps rather than
     * objects with getters.
     */
    @SerializedName("listFeaturedApps")
    @Expose
    private List<Object> listFeaturedApps = null;
    /**
     * Count reported by the server, not derived from either list's size.
     */
    @SerializedName("rowCount")
    @Expose
    private Integer rowCount;
    /**
     * Raw server timestamp text, unparsed.
     */
    @SerializedName("ServerResponseDateTime")
    @Expose
    private String serverResponseDateTime;

    public List<ListLiveApp> getListLiveApps() {
        return listLiveApps;
    }

    public void setListLiveApps(List<ListLiveApp> listLiveApps) {
        this.listLiveApps = listLiveApps;
    }

    public List<Object> getListFeaturedApps() {
        return listFeaturedApps;
    }

    public void setListFeaturedApps(List<Object> listFeaturedApps) {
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

    /**
     * One live-app row with the same eleven keys as GetFeaturedAppResponseModal.ListFeaturedApp
     * but a separate type, so code handling both must treat them apart.
     */
    public class ListLiveApp {

        @SerializedName("ApplicationId")
        @Expose
        private Integer applicationId;
        @SerializedName("ApplicationName")
        @Expose
        private String applicationName;
        /**
         * Boxed Boolean that is null when absent, so unboxing it in a condition throws
         * NullPointerException.
         */
        @SerializedName("IsBookmarked")
        @Expose
        private Boolean isBookmarked;
        @SerializedName("Icon")
        @Expose
        private String icon;
        @SerializedName("AppIOSName")
        @Expose
        private String appIOSName;
        /**
         * The integer and string forms of the preview count come from separate keys and are not
         * reconciled here.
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
         * The rating is kept as text in both "AppRating" and "strAppRating"; nothing here converts
         * either to a number.
         */
        @SerializedName("AppRating")
        @Expose
        private String appRating;
        @SerializedName("strAppRating")
        @Expose
        private String strAppRating;
        /**
         * Bound from "SchoolName", and null if the row lacks that key.
         */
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

        /**
         * Returns the boxed value as stored, which may be null.
         */
        public Boolean getIsBookmarked() {
            return isBookmarked;
        }

        public void setIsBookmarked(Boolean isBookmarked) {
            this.isBookmarked = isBookmarked;
        }

    }
}
