/*
 * Gson binding for an update reply holding a server timestamp, a publish status code, a success
 * flag and a message, each mapped by its exact @SerializedName key.
 */
package com.garrero.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateResponseModel {

    @SerializedName("ServerResponseDateTime")
    @Expose
    private String serverResponseDateTime;
    /**
     * The status code is kept as a string; a numeric JSON value still binds as its text.
     */
    @SerializedName("PublishStatusCode")
    @Expose
    private String publishStatusCode;
    /**
     * Boxed Boolean that is null when absent; check it before unboxing.
     */
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;
    /**
     * Object-typed, so its Java type depends on the JSON value and must be checked before casting.
     */
    @SerializedName("Message")
    @Expose
    private Object message;

    public String getPublishStatusCode() {
        return publishStatusCode;
    }

    public void setPublishStatusCode(String publishStatusCode) {
        this.publishStatusCode = publishStatusCode;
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
