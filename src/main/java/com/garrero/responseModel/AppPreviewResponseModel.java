/*
 * Gson binding for a short app summary: id, maker, organisation, the maker's app count, icon, an
 * iOS-side name and the application name. Each field maps by its @SerializedName key and has a
 * plain getter and setter, and a missing key leaves its field null.
 */
package com.garrero.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppPreviewResponseModel {

    /**
     * Boxed Integer rather than int, so an absent "AppId" stays null; unboxing it into an int
     * would throw NullPointerException.
     */
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("AppMaker")
    @Expose
    private String appMaker;
    @SerializedName("Organization")
    @Expose
    private String organization;
    /**
     * Also boxed, so it is null, not zero, when the server omits the count.
     */
    @SerializedName("TotalAppsByMaker")
    @Expose
    private Integer totalAppsByMaker;
    /**
     * Kept as the raw string from the server; nothing here checks whether it holds a URL or other
     * text.
     */
    @SerializedName("AppIcon")
    @Expose
    private String appIcon;
    @SerializedName("AppIOSName")
    @Expose
    private String appIOSName;
    @SerializedName("ApplicationName")
    @Expose
    private String applicationName;

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getAppIOSName() {
        return appIOSName;
    }

    public void setAppIOSName(String appIOSName) {
        this.appIOSName = appIOSName;
    }

    public String getAppMaker() {
        return appMaker;
    }

    public void setAppMaker(String appMaker) {
        this.appMaker = appMaker;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public Integer getTotalAppsByMaker() {
        return totalAppsByMaker;
    }

    public void setTotalAppsByMaker(Integer totalAppsByMaker) {
        this.totalAppsByMaker = totalAppsByMaker;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

}
