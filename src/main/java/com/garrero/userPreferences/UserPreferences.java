/*
 * Keeps user, session and preview-app settings in Android SharedPreferences behind static getters
 * and setters. The constructor must run before any static method, because it assigns the static
 * preferences and editors, and an earlier call fails with a NullPointerException. Each setter
 * commits at once. Getters return "", 0 or false for a key that was never set.
 */
package com.garrero.userPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences fcm_sharedPreferences;
    /**
     * One shared editor serves every setter. A commit writes all changes pending on it, not only
     * the key just set.
     */
    private static SharedPreferences.Editor dataEditor;
    private static SharedPreferences.Editor fcmEditor;
    private static String SETTINGS_PREFS = "madStoreRef";
    public static final String ENVIRONMENTID = "EnvironmentId";
    public static final String SUBENVIRONMENTID = "SubEnvironmentId";
    public static final String ENVIRONMENT = "environment";
    public static final String DEVICEID = "deviceId";
    public static final String PREVIEWCODE = "previewCode";
    public static final String FIRSTNAME = "firstName";
    public static final String LASTNAME = "lastName";
    public static final String EMAIL = "email";
    public static final String SUBENVI = "subEnvi";
    public static final String ROLE = "role";
    public static final String LOGIN_STATUS = "statuslogin";
    public static final String RATINGISPERFORMED = "ratingPerformaed";
    public static final String BOOKMARK_COUNT = "bookmarkCount";
    public static final String PREVIEW_APPID = "appId";
    public static final String PREVIEW_APP_NAME = "appName";
    public static final String PREVIEW_APP_IOS = "iosName";
    public static final String PREVIEW_ACTIONBAR_COLOR = "actionbarColor";
    /**
     * Has the same value as SETTINGS_PREFS, so fcm_sharedPreferences and sharedPreferences open
     * the same file and fcmEditor writes to the same store.
     */
    private static  String SETTINGS_FCMREFS = "madStoreRef";
    /**
     * Static, so it holds the context from the most recent construction.
     */
    private static Context mContext;
    /**
     * An instance field read only by the constructor when it opens the preference files.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public UserPreferences(Context context) {
        mContext = context;
        sharedPreferences = mContext.getSharedPreferences(SETTINGS_PREFS, PRIVATE_MODE);
        dataEditor = sharedPreferences.edit();
        fcm_sharedPreferences = mContext.getSharedPreferences(SETTINGS_FCMREFS, PRIVATE_MODE);
        fcmEditor = fcm_sharedPreferences.edit();
    }

    public static boolean isRatingOrReviewGiven(){
        return sharedPreferences.getBoolean(RATINGISPERFORMED,false);
    }
    /**
     * commit writes synchronously on the calling thread before it returns.
     */
    public static void setRatingOrReviewGiven(boolean value){
        dataEditor.putBoolean(RATINGISPERFORMED,value);
        dataEditor.commit();
    }

    public static int getBookMarkCount(){
        return sharedPreferences.getInt(BOOKMARK_COUNT,0);
    }
    public static void setBookmarkCount(int bookmarkCount){
        dataEditor.putInt(BOOKMARK_COUNT,bookmarkCount);
        dataEditor.commit();
    }

    /**
     * Returns 0 when no preview app id has been stored.
     */
    public static int getPreviewAppid(){
        return sharedPreferences.getInt(PREVIEW_APPID,0);
    }
    public static void setPreviewAppid(int appID){
        dataEditor.putInt(PREVIEW_APPID,appID);
        dataEditor.commit();
    }

    public static String getPreviewAppName(){
        return sharedPreferences.getString(PREVIEW_APP_NAME,"");
    }
    public static void setPreviewAppName(String appName){
        dataEditor.putString(PREVIEW_APP_NAME,appName);
        dataEditor.commit();
    }

    public static String getPreviewAppIosName(){
        return sharedPreferences.getString(PREVIEW_APP_IOS,"");
    }
    public static void setPreviewAppIosName(String IosName){
        dataEditor.putString(PREVIEW_APP_IOS,IosName);
        dataEditor.commit();
    }
    public static String getPreviewActionbarColor(){
        return sharedPreferences.getString(PREVIEW_ACTIONBAR_COLOR,"");
    }
    public static void setPreviewActionbarColor(String bColor){
        dataEditor.putString(PREVIEW_ACTIONBAR_COLOR,bColor);
        dataEditor.commit();
    }




    /**
     * Reads the SUBENVI key ("subEnvi"), the same key setSubEnvironmentId writes. SUBENVIRONMENTID
     * is not used here.
     */
    public static String getSubEnvironmentId() {
        return sharedPreferences.getString(SUBENVI, "");
    }

    public static void setSubEnvironmentId(String subEnvironmentId) {
        dataEditor.putString(SUBENVI, subEnvironmentId);
        dataEditor.commit();
    }


    /**
     * Stored under ENVIRONMENT ("environment"), which getEnvironmentId also reads. ENVIRONMENTID
     * is not used here.
     */
    public static void setEnvironmentId(String environmentId) {
        dataEditor.putString(ENVIRONMENT, environmentId);
        dataEditor.commit();
    }

    public static String getEnvironmentId() {
        return sharedPreferences.getString(ENVIRONMENT, "");
    }

    public static String getDeviceId() {
        return sharedPreferences.getString(DEVICEID, "");
    }

    public static void setDeviceId(String deviceId) {
        dataEditor.putString(DEVICEID, deviceId);
        dataEditor.commit();
    }

    public static String getPreviewcode() {
        return sharedPreferences.getString(PREVIEWCODE, "");
    }

    public static void setPreviewcode(String previewcode) {
        dataEditor.putString(PREVIEWCODE, previewcode);
        dataEditor.commit();
    }

    public static String getFirstname() {
        return sharedPreferences.getString(FIRSTNAME, "");
    }

    public static void setFirstname(String firstname) {
        dataEditor.putString(FIRSTNAME, firstname);
        dataEditor.commit();
    }

    public static String getLastname() {
        return sharedPreferences.getString(LASTNAME, "");
    }

    public static void setLastname(String lastname) {
        dataEditor.putString(LASTNAME, lastname);
        dataEditor.commit();
    }

    public static String getRole() {
        return sharedPreferences.getString(ROLE, "");
    }

    public static void setRole(String role) {
        dataEditor.putString(ROLE, role);
        dataEditor.commit();
    }

    public static String getEmail() {
        return sharedPreferences.getString(EMAIL, "");
    }

    public static void setEmail(String email) {
        dataEditor.putString(EMAIL, email);
        dataEditor.commit();
    }



    /**
     * Stays false until setLoginStatus(true) has been committed.
     */
    public static boolean getLoginStatus() {
        return sharedPreferences.getBoolean(LOGIN_STATUS, false);
    }

    public static void setLoginStatus(boolean statuslogin) {
        dataEditor.putBoolean(LOGIN_STATUS, statuslogin);
        dataEditor.commit();
    }



}
