/*
 * Downloads an app's preview content into the local database and tells the caller when it can be
 * shown. checkForAppExistance reads the stored request stamp. With no stamp it downloads resources
 * and then screen data and templates. With a stamp and a connection it asks the server what
 * changed, and offline it opens the stored copy. A change status picks which stored parts to
 * delete through a chain of delete tasks, whose completion callbacks start the next deletion and
 * finally the matching downloads. Results reach the caller through PreviewProgressUpdate, or
 * through RefreshCallBack in refresh mode, with progress 100 on success and 0 on failure.
 */
package com.garrero.actionEvents.preview.downloadPreview;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jacksonandroidnetworking.JacksonParserFactory;
import com.garrero.R;
import com.garrero.database.DatabaseClient;
import com.garrero.database.deleteAsyncTask.DeleteAppResourcesAsyncTask;
import com.garrero.database.deleteAsyncTask.DeleteAppTemplateAndDataAsyncTask;
import com.garrero.database.deleteAsyncTask.DeleteMainDataAsyncTask;
import com.garrero.database.deleteAsyncTask.DeleteSideDataAsyncTask;
import com.garrero.database.deleteAsyncTask.DeleteSocialDataAsyncTask;
import com.garrero.database.deleteAsyncTask.DeleteTemplateAsyncTask;
import com.garrero.database.insertAsyncTask.AppDataAsync;
import com.garrero.database.insertAsyncTask.MainMenuAsync;
import com.garrero.database.insertAsyncTask.ResourceAsyn;
import com.garrero.database.insertAsyncTask.SideMenuAsync;
import com.garrero.database.insertAsyncTask.SocialMediaAsync;
import com.garrero.database.model.MainMenuModel;
import com.garrero.database.model.PreviewDataAndTemplateModel;
import com.garrero.database.model.ResourceModel;
import com.garrero.database.model.SideMenuModel;
import com.garrero.database.model.SocialMediaModel;
import com.garrero.interfaces.OnDeletionCompletion;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.interfaces.RefreshCallBack;
import com.garrero.responseModel.AppDataResponseJsonModel;
import com.garrero.responseModel.ResourceResponseJson;
import com.garrero.responseModel.UpdateResponseModel;
import com.garrero.serviceConnection.RestClientForPreview;
import com.garrero.userPreferences.UserPreferences;
import com.garrero.utility.ConnectionDetector;
import com.garrero.utility.ProgressBarCustom;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Implements OnDeletionCompletion so the delete tasks below can hand control back here; each
 * callback receives the flag passed in and starts the next step with it.
 */
public class DownloadPreview implements OnDeletionCompletion {

    /**
     * Stored as a number but turned into text with + "" wherever it is used as a database key or
     * passed to a delete task.
     */
    int appId;
    String appName,screenId,applicationName;
    private Context mContext;
    private String currentDate;
    /**
     * Last progress value set by a step; only 0 and 100 are ever passed to onDownloadCompleted.
     */
    float progress=0;
    PreviewProgressUpdate previewProgressUpdateInterface;

    // Publish status codes reported by the update check
    private String appData = "1";
    /**
     * appData and resource are matched as substrings of the status code, while template only
     * counts when it is the whole code.
     */
    private String resource = "2";
    private String template = "5";


    private RefreshCallBack refreshCallBack;
    /**
     * isItScreenRefresh is false unless the third constructor sets it, and refreshCallBack is only
     * dereferenced when it is true, so the two must be supplied together.
     */
    boolean isItScreenRefresh = false,isLoadingRequired;

    /**
     * screenId is sent with the data request and limits the per-screen deletions; this constructor
     * leaves refresh mode off.
     */
    public DownloadPreview(Context context, PreviewProgressUpdate previewProgressUpdate, int appId, String appName,String screenId) {
        this.mContext = context;
        this.appId = appId;
        this.appName = appName;
        this.screenId=screenId;
        previewProgressUpdateInterface = previewProgressUpdate;
    }

    /**
     * Same as the first constructor, but also stores applicationName.
     */
    public DownloadPreview(Context context, PreviewProgressUpdate previewProgressUpdate, int appId, String appName,String screenId,String applicationName) {
        this.mContext = context;
        this.appId = appId;
        this.appName = appName;
        this.applicationName=applicationName;
        this.screenId=screenId;
        previewProgressUpdateInterface = previewProgressUpdate;
    }

    /**
     * Refresh-mode constructor: completion goes to refreshCallBack, and a progress bar is shown
     * while resources download.
     */
    public DownloadPreview(Context context, PreviewProgressUpdate previewProgressUpdate, int appId, String appName,String screenId,
                           boolean isItScreenRefresh,RefreshCallBack refreshCallBack) {
        this.mContext = context;
        this.appId = appId;
        this.appName = appName;
        this.screenId=screenId;
        previewProgressUpdateInterface = previewProgressUpdate;
        this.isItScreenRefresh = isItScreenRefresh;
        this.refreshCallBack=refreshCallBack;

    }


    /**
     * Entry point. Decides between a full first download, an update check and opening the stored
     * copy, based on whether a request stamp is saved for this app.
     */
    public void checkForAppExistance() {
        // The DAO query runs in doInBackground, off the UI thread; onPostExecute gets its result
        // back on the UI thread, where the network calls and callbacks start.
        class GetTasks extends AsyncTask<Void, Void, String> {
            @Override
            protected String doInBackground(Void... voids) {
                return DatabaseClient.getInstance(mContext).getAppDatabase()
                        .previewDataAndTemplateDao().getDateAndTime(appId + "");
            }

            @Override
            protected void onPostExecute(String lastRequestDateTime) {
                super.onPostExecute(lastRequestDateTime);
                // A null or empty stamp means nothing is stored for this app, so the else branch
                // does a full download. Any non-empty stamp triggers the update check when online.
                if (lastRequestDateTime != null && lastRequestDateTime.length() > 0) {
                     if (ConnectionDetector.getInstance().isConnectingToInternet(mContext)) {
                        updateCheckAPICall(lastRequestDateTime);
                     }else{
                         openPreviewNavigation();
                     }

                } else {

                    // Networking is initialised here, with a Stetho interceptor and a Jackson
                    // parser, only on the first-download branch. The two posts below each supply
                    // their own client through setOkHttpClient, with their own timeouts.
                    OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                            .addNetworkInterceptor(new StethoInterceptor())
                            .build();

                    AndroidNetworking.initialize(mContext, okHttpClient);
                    AndroidNetworking.setParserFactory(new JacksonParserFactory());
                    // true asks downloadResource to go on to screen data and templates, since a
                    // first download needs both.
                    downloadResource(true);
                }
            }
        }

        new GetTasks().execute();
    }

    /**
     * Final step of every success path and of the offline and unchanged cases. Refresh mode only
     * calls onRefresh; otherwise the caller gets onDownloadCompleted(100).
     */
    private void openPreviewNavigation() {
        if (isItScreenRefresh){
            refreshCallBack.onRefresh();
        }else{
            progress=100;
            previewProgressUpdateInterface.onDownloadCompleted(progress);
        }

    }

    /**
     * Sends the saved stamp with IsModifiedCheck set, so the server's publish status code says
     * what changed since then. That code decides which stored parts are deleted and downloaded
     * again.
     */
    private void updateCheckAPICall(String lastRequestDateTime) {
        Log.e("========", "==========REFRESH");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AppName", appName);
            jsonObject.put("IsModifiedCheck", true);
            jsonObject.put("LastRequestDatetime", lastRequestDateTime);
            jsonObject.put("VersionId", "1");
            jsonObject.put("SubEnvironmentId", UserPreferences.getSubEnvironmentId());
            jsonObject.put("ApplicationId", appId);
            jsonObject.put("EnvironmentId", UserPreferences.getEnvironmentId());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The UTF-8 catch cannot fire, because every Java platform supports UTF-8, so body is set
        // whenever the JSON was built.
        TypedByteArray body = null;
        try {
            body = new TypedByteArray("application/json", jsonObject.toString().getBytes("UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The spinner stays up for the whole check; each callback branch calls cancelProgress
        // before anything else, so it closes before the next step starts.
        new ProgressBarCustom(mContext);
        ProgressBarCustom.showProgress();


        Callback<UpdateResponseModel> callback = new Callback<UpdateResponseModel>() {
            @Override
            public void success(UpdateResponseModel updateResponseModel, Response response) {
                ProgressBarCustom.cancelProgress();

                // An empty status code means nothing changed since the stamp, so the stored copy
                // is opened.
                if (updateResponseModel.getPublishStatusCode().length() > 0) {

                    boolean isDataAndTemplateRequired = false;
                    // Worked cases: "1,2" sets both flags; "5" sets only the data flag; "15" also
                    // sets it through the "1"; "3" sets neither.
                    if (updateResponseModel.getPublishStatusCode().contains(appData) || updateResponseModel.getPublishStatusCode().equalsIgnoreCase(template)) {
                        isDataAndTemplateRequired = true;
                    }


                    boolean isAppResourceRequired = false;
                    if (updateResponseModel.getPublishStatusCode().contains(resource)) {
                        isAppResourceRequired = true;
                    }


                    // Resource deletion goes first and carries the data/template flag, so one
                    // chain can clear both. A non-empty status that sets neither flag opens the
                    // cached copy, as an empty status does.
                    if (isAppResourceRequired) {
                        // With both flags set ("1,2") the chain runs: resources deleted,
                        // onDeletionChain(true), templates and data deleted, then
                        // downloadResource(true), which fetches resources and then data.
                        deleteResources(isDataAndTemplateRequired);
                    } else if (isDataAndTemplateRequired) {
                        // Here isAppResourceRequired is always false, so the deletion chain ends
                        // in downloadDataAndTemplate alone (status "5" or "1").
                        deleteTemplateAndAllData(isAppResourceRequired);
                    } else {
                        openPreviewNavigation();
                    }

                } else {
                    openPreviewNavigation();

                }
            }

            // A failed check opens the cached copy, as the offline path does.
            @Override
            public void failure(RetrofitError error) {
                ProgressBarCustom.cancelProgress();
                openPreviewNavigation();
            }
        };

        // getInstance is called with the context before get() returns the client used for the
        // call.
        RestClientForPreview.getInstance(mContext);
        RestClientForPreview.get().UpdateCheck(body, callback);

    }



    /**
     * Posts the app identifiers to API/Resource, stores each returned resource row, then either
     * fetches screen data (flag true) or finishes through openPreviewNavigation (flag false).
     */
    private void downloadResource(boolean isDataAndTemplateRequired) {
        previewProgressUpdateInterface.onResourceDownloadingStart();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AppName", appName);
            jsonObject.put("SubEnvironmentId", UserPreferences.getSubEnvironmentId());
            jsonObject.put("ApplicationId", appId);
            jsonObject.put("EnvironmentId", UserPreferences.getEnvironmentId());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("========RESOURCE", "==========REQUEST "+jsonObject.toString());
        TypedByteArray body = null;
        try {
            body = new TypedByteArray("application/json", jsonObject.toString().getBytes("UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only refresh mode shows the spinner; a first download reports its start through
        // onResourceDownloadingStart instead.
        if (isItScreenRefresh) {
            new ProgressBarCustom(mContext);
            ProgressBarCustom.showProgress();
        }

        // Five-minute connect, read and write timeouts for this request only.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .build();


        // The tag is not used to cancel; onCancel cancels every AndroidNetworking request
        // regardless of tag.
        AndroidNetworking.post(RestClientForPreview.ROOT + "API/Resource")
                .addJSONObjectBody(jsonObject)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .setOkHttpClient(okHttpClient)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {


                            Gson gson = new GsonBuilder().create();
                            ResourceResponseJson responseJson = gson.fromJson(response.toString(), ResourceResponseJson.class);
                            // A missing resources list, or a row that cannot be read, is treated
                            // as a failed download: a refresh's progress bar closes, error toast
                            // and progress 0.
                            if (responseJson.getResources() != null) {
                                // Each row is saved by its own ResourceAsyn, which is started and
                                // not awaited, so the next request can begin before the rows are
                                // stored.
                                for (int j = 0; j < responseJson.getResources().size(); j++) {
                                    ResourceResponseJson.Resource resource = responseJson.getResources().get(j);
                                    ResourceModel resourceModel = new ResourceModel();
                                    resourceModel.setAppId(appId + "");
                                    resourceModel.setData(resource.getData());
                                    // toString on a null nested value throws, which lands in the
                                    // catch below.
                                    resourceModel.setEnvironmentId(resource.getEnvironmentId().toString());
                                    resourceModel.setModifiedOn(resource.getModifiedOn());
                                    resourceModel.setName(resource.getName());
                                    resourceModel.setResourceId(resource.getResourceId().toString());
                                    resourceModel.setResourceType(resource.getResourceType().toString());
                                    resourceModel.setResourceUrl(resource.getResourceUrl().toString());
                                    new ResourceAsyn(mContext, resourceModel).execute();
                                    // Set once per row and never reported from here; with an empty
                                    // list it keeps its earlier value, and the next report
                                    // overwrites it with 100 or 0.
                                    progress=90;

                                }
                                // Example: a first download or the "1,2" chain passes true and
                                // goes on to API/AppData; status "2" passes false and finishes
                                // here.
                                if (isDataAndTemplateRequired) {
                                    downloadDataAndTemplate();
                                } else {
                                    openPreviewNavigation();
                                }

                            } else {
                                progress=0;
                                ProgressBarCustom.cancelProgress();
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
                                previewProgressUpdateInterface.onDownloadCompleted(progress);

                            }

                        }catch (Exception e){
                            progress=0;
                            ProgressBarCustom.cancelProgress();
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
                            previewProgressUpdateInterface.onDownloadCompleted(progress);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // onCancel's cancelAll makes pending requests fail with this detail;
                        // returning here keeps a user cancel from showing an error or closing the
                        // screen.
                        if (anError.getErrorDetail().equalsIgnoreCase("requestCancelledError"))return;
                        if (mContext!=null)
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
                        // mContext must be an Activity: after reporting progress 0, the screen is
                        // closed by casting and finishing it.
                        progress=0;
                        previewProgressUpdateInterface.onDownloadCompleted(progress);
                        ((Activity) mContext).finish();
                    }
                });


    }


    /**
     * Posts the app and screen identifiers to API/AppData and stores, for each returned screen,
     * its data and template row plus its main-menu, side-menu and social-media rows. It is the
     * last download step on every path that reaches it.
     */
    public void downloadDataAndTemplate() {
        // Taken once, before the request is sent, so every screen row saved from this response
        // carries the same stamp.
        String dateTime = getCurrentDateForUpdateCheck();


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AppName", appName);
            jsonObject.put("SubEnvironmentId", UserPreferences.getSubEnvironmentId());
            jsonObject.put("ApplicationId", appId);
            jsonObject.put("EnvironmentId", UserPreferences.getEnvironmentId());
            // Only this request carries ScreenId; the resource request is app-wide.
            jsonObject.put("ScreenId", screenId);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        TypedByteArray body = null;
        try {
            body = new TypedByteArray("application/json", jsonObject.toString().getBytes("UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Two-minute timeouts, shorter than the resource request's five.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .build();


        AndroidNetworking.post(RestClientForPreview.ROOT + "API/AppData")
                .addJSONObjectBody(jsonObject)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .setOkHttpClient(okHttpClient)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            Gson gson = new GsonBuilder().create();
                            AppDataResponseJsonModel responseJson = gson.fromJson(response.toString(), AppDataResponseJsonModel.class);

                            // A missing screens list is a failure: spinner closed, progress 0
                            // reported, then the error toast.
                            if (responseJson.getScreens() != null) {

                                for (AppDataResponseJsonModel.Screen screen : responseJson.getScreens()) {

                                    PreviewDataAndTemplateModel previewDataAndTemplateModel = new PreviewDataAndTemplateModel();
                                    previewDataAndTemplateModel.setAppId(appId + "");
                                    previewDataAndTemplateModel.setScreenId(screen.getScreenId());
                                    // A screen without template info throws here, and the catch
                                    // turns it into the same failure report as a missing screens
                                    // list.
                                    previewDataAndTemplateModel.setTemplateId(screen.getTemplateInfo().getTemplateId());
                                    previewDataAndTemplateModel.setTemplateJSON(screen.getTemplateInfo().getTemplateJSON());
                                    previewDataAndTemplateModel.setModifiedOn(screen.getModifiedOn());
                                    previewDataAndTemplateModel.setCreatedOn(screen.getCreatedOn());
                                    previewDataAndTemplateModel.setDataContent(screen.getDataContent());
                                    previewDataAndTemplateModel.setDateTime(dateTime);

                                    // Each child list is optional; null lists are skipped, and
                                    // empty lists insert nothing.
                                    if (screen.getMainMenu() != null) {
                                        for (AppDataResponseJsonModel.MainMenu mainMenu : screen.getMainMenu()) {
                                            MainMenuModel mainMenuModel = new MainMenuModel();
                                            mainMenuModel.setAppId(appId + "");
                                            mainMenuModel.setScreenId(screen.getScreenId());
                                            mainMenuModel.setTitle(mainMenu.getTitle());
                                            mainMenuModel.setImagePath(mainMenu.getImagePath());
                                            mainMenuModel.setLinkedScreen(mainMenu.getLinkedScreen());
                                            mainMenuModel.setValue(mainMenu.getValue());
                                            // The value is stored as text by appending "".
                                            mainMenuModel.setMultiline(mainMenu.getMultiline() + "");
                                            mainMenuModel.setTextColor(mainMenu.getTextColor());
                                            mainMenuModel.setChannelIds(mainMenu.getChannelIds());
                                            mainMenuModel.setCellColor(mainMenu.getCellColor());
                                            new MainMenuAsync(mContext, mainMenuModel).execute();

                                        }
                                    }

                                    if (screen.getSideMenu() != null) {
                                        for (AppDataResponseJsonModel.SideMenu sideMenu : screen.getSideMenu()) {
                                            SideMenuModel sideMenuModel = new SideMenuModel();
                                            sideMenuModel.setAppId(appId + "");
                                            sideMenuModel.setScreenId(screen.getScreenId());
                                            sideMenuModel.setTitle(sideMenu.getTitle());
                                            sideMenuModel.setImagePath(sideMenu.getImagePath());
                                            sideMenuModel.setLinkedScreen(sideMenu.getLinkedScreen());
                                            sideMenuModel.setValue(sideMenu.getValue());
                                            sideMenuModel.setMultiline(sideMenu.getMultiline() + "");
                                            sideMenuModel.setTextColor(sideMenu.getTextColor());
                                            sideMenuModel.setChannelIds(sideMenu.getChannelIds());
                                            sideMenuModel.setCellColor(sideMenu.getCellColor());
                                            new SideMenuAsync(mContext, sideMenuModel).execute();
                                        }
                                    }

                                    if (screen.getSocialMedia() != null) {
                                        for (AppDataResponseJsonModel.SocialMedium socialMedia : screen.getSocialMedia()) {
                                            SocialMediaModel socialMediaModel = new SocialMediaModel();
                                            socialMediaModel.setAppId(appId + "");
                                            socialMediaModel.setScreenId(screen.getScreenId());
                                            socialMediaModel.setTitle(socialMedia.getTitle());
                                            socialMediaModel.setImageUrl(socialMedia.getImageUrl());
                                            socialMediaModel.setSocialType(socialMedia.getSocialType());
                                            socialMediaModel.setUrl(socialMedia.getUrl());
                                            socialMediaModel.setHashTag(socialMedia.getHashTag() + "");
                                            socialMediaModel.setImage(socialMedia.getImage());
                                            socialMediaModel.setColor(socialMedia.getColor());
                                            new SocialMediaAsync(mContext, socialMediaModel).execute();
                                        }
                                    }


                                    // The screen row is queued after its menu and social rows;
                                    // like them, it is not awaited.
                                    new AppDataAsync(mContext, previewDataAndTemplateModel).execute();
                                }
                                // Reached once every insert task has been started, not when they
                                // have finished.
                                progress=100;
                                previewProgressUpdateInterface.onDownloadCompleted(progress);
                                // In refresh mode the caller gets onDownloadCompleted(100) and
                                // then onRefresh, since openPreviewNavigation calls only onRefresh
                                // there.
                                if (isItScreenRefresh) {
                                    openPreviewNavigation();
                                }


                            } else {
                                progress=0;
                                ProgressBarCustom.cancelProgress();
                                previewProgressUpdateInterface.onDownloadCompleted(progress);
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();

                            }

                        }catch (Exception e){
                            progress=0;
                            ProgressBarCustom.cancelProgress();
                            previewProgressUpdateInterface.onDownloadCompleted(progress);
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                        // Same cancellation check as the resource request: cancelled requests end
                        // silently.
                        if (anError.getErrorDetail().equalsIgnoreCase("requestCancelledError"))return;

                        if (mContext!=null)
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
                        // Reports progress 0 before finishing the Activity, so the listener hears
                        // of the failure before the screen closes.
                        progress=0;
                        previewProgressUpdateInterface.onDownloadCompleted(progress);
                        ((Activity) mContext).finish();
                    }
                });
    }










    /**
     * Builds the current instant as year-month-day, 'T', hours:minutes:seconds.milliseconds and a
     * literal 'Z'.
     */
    private String getCurrentDateForUpdateCheck() {
        SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Without UTC, local time would be printed with a 'Z' suffix that claims UTC.
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date currentLocalTime = new Date();
        String utcTime = dateFormatGmt.format(currentLocalTime.getTime());
        Log.e("=----- nad time", "============" + utcTime);
        return utcTime;
    }


    /**
     * Deletes the template for this screen of this app only, with this object as the listener.
     */
    public void deleteTemplate(){
        new DeleteTemplateAsyncTask(mContext,this,screenId,appId+"").execute();
    }

    /**
     * Starts the app-wide template and data deletion. The flag travels through
     * onAppTemplateDeletion, onAppMainDataDeletion and onAppSideDataDeletion to
     * onAppSocialDataDeletion, which uses it to choose the download.
     */
    public void deleteTemplateAndAllData(boolean isAppResourceRequired){
        Log.e("deleteTemplateAnd", "_____________________");
        new DeleteAppTemplateAndDataAsyncTask(mContext, this, appId + "",isAppResourceRequired).execute();
    }

    /**
     * Starts resource deletion; the data/template flag comes back through onDeletionChain to pick
     * the next step.
     */
    public void deleteResources(boolean isDataAndTemplateRequired){
        Log.e("deleteResources", "_____________________");
        new DeleteAppResourcesAsyncTask(mContext, this, appId + "",isDataAndTemplateRequired).execute();
    }



    /**
     * Second link of the chain: after template deletion, main-menu rows for screenId and the app
     * are deleted, with the flag passed on.
     */
    @Override
    public void onAppTemplateDeletion(boolean isAppResourceRequired) {
        Log.e("onAppTemplateDeletion", "_____________________");
        new DeleteMainDataAsyncTask(mContext,this,screenId,appId+"",isAppResourceRequired).execute();
    }

    /**
     * Third link: side-menu rows for the same screen and app are deleted next.
     */
    @Override
    public void onAppMainDataDeletion(boolean isAppResourceRequired) {
        Log.e("onAppMainDataDeletion", "_____________________");
       new DeleteSideDataAsyncTask(mContext,this,screenId,appId+"",isAppResourceRequired).execute();
    }

    /**
     * Fourth link: social-media rows are deleted, the last deletion before any download.
     */
    @Override
    public void onAppSideDataDeletion(boolean isAppResourceRequired) {
        Log.e("onAppSideDataDeletion", "_____________________");
       new DeleteSocialDataAsyncTask(mContext,this,screenId,appId+"",isAppResourceRequired).execute();
    }

    /**
     * End of the deletion chain. true only arrives from the resource chain, so resources and then
     * data are fetched; false fetches screen data and templates alone.
     */
    @Override
    public void onAppSocialDataDeletion(boolean isAppResourceRequired) {
        Log.e("onAppSocialDataDeletion", "_____________________");
        if (isAppResourceRequired){
            downloadResource(true);
        }else{
            downloadDataAndTemplate();
        }
    }

    /**
     * Reached after resource deletion. true chains into the data deletion with
     * isAppResourceRequired true, so the download happens once at its end; false fetches resources
     * only and then finishes.
     */
    @Override
    public void onDeletionChain(boolean isDataAndTemplateRequired) {
        Log.e("----------CHAIN CALL", "_____________________");
        if (isDataAndTemplateRequired) {
            deleteTemplateAndAllData(true);
        }else {
            downloadResource(false);
        }
    }

    /**
     * Cancels every pending AndroidNetworking request; their onError handlers return early on the
     * cancelled detail, so no toast, callback or finish follows.
     */
    public void onCancel() {
        AndroidNetworking.cancelAll();
    }
}
