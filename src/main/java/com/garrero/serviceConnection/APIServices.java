/*
 * Declares the store's HTTP endpoints as a Retrofit interface, covering featured, live and
 * bookmarked apps, ratings, reviews, app details, categories, contact requests and activity
 * logging. Each method returns void, and Retrofit hands the parsed response model or the error to
 * the Callback. Each POST sends a prebuilt TypedInput exactly as given, so the caller builds the
 * JSON. Paths are relative and are resolved against the endpoint set on the RestAdapter that
 * creates this interface.
 */
package com.garrero.serviceConnection;

import com.garrero.responseModel.AppDetailResponseModel;
import com.garrero.responseModel.CategoryResponseModel;
import com.garrero.responseModel.ContactUsJsonResponse;
import com.garrero.responseModel.GetAllReviewsResponseModel;
import com.garrero.responseModel.GetFeaturedAppResponseModal;
import com.garrero.responseModel.GetLiveAppResponseModel;
import com.garrero.responseModel.GetRatingResponseModel;
import com.garrero.responseModel.SharingAppResponseModel;
import com.garrero.responseModel.UpdateBookmarkAppResponceModel;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.mime.TypedInput;

public interface APIServices {


    @POST("/API/FeaturedApps")
    void getFeaturedApp(@Body TypedInput jsonBody, Callback<GetFeaturedAppResponseModal> callback);

    @POST("/API/LiveApps")
    void getLiveApp(@Body TypedInput jsonBody, Callback<GetLiveAppResponseModel> callback);

    @POST("/API/AppActivity/GetAppRating")
    void getAppRating(@Body TypedInput jsonBody, Callback<GetRatingResponseModel> callback);

    /**
     * Shares ContactUsJsonResponse with contactUs, so both replies must parse into the same model.
     */
    @POST("/API/AppComment/AddNewComment")
    void addReviewAndRate(@Body TypedInput jsonBody, Callback<ContactUsJsonResponse> callback);

    @POST("/API/ApplicationDetail")
    void getApplicationDetail(@Body TypedInput jsonBody, Callback<AppDetailResponseModel> callback);

    @POST("/API/ZohoCRMApi")
    void contactUs(@Body TypedInput jsonBody, Callback<ContactUsJsonResponse> callback);

    @POST("/API/AppActivity/UpdateBookmarkApp")
    void updateBookmarkApp(@Body TypedInput jsonBody, Callback<UpdateBookmarkAppResponceModel> callback);

    /**
     * Reuses GetLiveAppResponseModel, so the bookmark list is parsed in the same shape as the live
     * app list.
     */
    @POST("/API/AppActivity/GetBookmarkApps")
    void getBookmarkApps(@Body TypedInput jsonBody, Callback<GetLiveAppResponseModel> callback);

    /**
     * The applicationId string is put into the URL path in place of {applicationId}, and Retrofit
     * URL-encodes path values by default.
     */
    @GET("/API/AppComment/GetAllComments/{applicationId}")
    void getAllReviews(@Path("applicationId") String applicationId, Callback<GetAllReviewsResponseModel> callback);

    /**
     * Takes no body or parameters, only the callback.
     */
    @GET("/API/MadStoreAppCategory")
    void getCategory(Callback<CategoryResponseModel> callback);

    @POST("/API/AppActivity/AddActivity")
    void addActivity(@Body TypedInput jsonBody, Callback<SharingAppResponseModel> callback);



}
