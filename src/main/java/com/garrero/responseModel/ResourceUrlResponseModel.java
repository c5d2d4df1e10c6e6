/*
 * Gson binding for a reply carrying a file URL, a success flag, a message and a server timestamp,
 * each mapped by its @SerializedName key.
 */
package com.garrero.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourceUrlResponseModel {

    @SerializedName("FileUrl")
    @Expose
    private String fileUrl;
    @SerializedName("ServerResponseDateTime")
    @Expose
    private String serverResponseDateTime;
    /**
     * Boxed Boolean that is null when "IsSuccess" is absent, so it cannot be unboxed without a
     * check.
     */
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;
    /**
     * Object-typed: a string message becomes a String, a JSON object becomes a map, and JSON null
     * stays null.
     */
    @SerializedName("Message")
    @Expose
    private Object message;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getServerResponseDateTime() {
        return serverResponseDateTime;
    }

    public void setServerResponseDateTime(String serverResponseDateTime) {
        this.serverResponseDateTime = serverResponseDateTime;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

}
