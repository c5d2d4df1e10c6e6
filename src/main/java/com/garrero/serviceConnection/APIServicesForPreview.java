/*
 * Declares the Retrofit endpoints for previewing an app, covering the preview itself, its loader
 * URL, resources, app data, calendar data, update checks and email. All seven are POSTs that take
 * a caller-built TypedInput body and return their parsed model, or the error, on a Callback.
 */
package com.garrero.serviceConnection;

import com.garrero.responseModel.AppDataResponseJsonModel;
import com.garrero.responseModel.AppPreviewResponseModel;
import com.garrero.responseModel.EmailResponseModel;
import com.garrero.responseModel.GetCalendarDataResponse;
import com.garrero.responseModel.ResourceResponseJson;
import com.garrero.responseModel.ResourceUrlResponseModel;
import com.garrero.responseModel.UpdateResponseModel;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

public interface APIServicesForPreview {


    @POST("/API/AppPreview")
    void getAppPreview(@Body TypedInput jsonBody, Callback<AppPreviewResponseModel> callback);

    @POST("/API/PreviewLoader")
    void getResourceUrl(@Body TypedInput jsonBody, Callback<ResourceUrlResponseModel> callback);

    @POST("/API/Resource")
    void getAppResource(@Body TypedInput jsonBody, Callback<ResourceResponseJson> callback);

    @POST("/API/AppData")
    void getAppData(@Body TypedInput jsonBody, Callback<AppDataResponseJsonModel> callback);

    @POST("/API/Calendar")
    void getCalendar(@Body TypedInput jsonBody, Callback<GetCalendarDataResponse> callback);

    /**
     * UpdateCheck and Email are capitalized method names and must be called exactly as spelled.
     */
    @POST("/API/UpdateCheck")
    void UpdateCheck(@Body TypedInput jsonBody, Callback<UpdateResponseModel> callback);

    @POST("/API/Email")
    void Email(@Body TypedInput jsonBody, Callback<EmailResponseModel> callback);

}
