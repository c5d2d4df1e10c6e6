/*
 * Deletes the stored social media records of one app through socialMediaDao on a background
 * thread, then calls onAppSocialDataDeletion on the listener from the main thread with the flag
 * given to the constructor.
 */
package com.garrero.database.deleteAsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.garrero.database.DatabaseClient;
import com.garrero.interfaces.OnDeletionCompletion;

/*This class use to delete already recorded app social media data through socialMediaDao*/
public class DeleteSocialDataAsyncTask extends AsyncTask<Void, Void, Integer> {

    private Context mContext;
    private String screenId;
    private String appId;

    OnDeletionCompletion onDeletionCompletion;

    boolean isResourceNeedToUpdated;

    /*Deletes the social media records of the given app_id
    * @param<app_id>*/
    public DeleteSocialDataAsyncTask(Context mContext, OnDeletionCompletion onDeletionCompletion, String screenId, String appId, boolean isResourceNeedToUpdated) {
        this.mContext = mContext;
        this.screenId = screenId;
        this.appId = appId;
        this.onDeletionCompletion = onDeletionCompletion;
        this.isResourceNeedToUpdated = isResourceNeedToUpdated;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Rows are selected by appId alone; the count is returned only so that AsyncTask hands it
        // to onPostExecute, which does not use it.
        return DatabaseClient.getInstance(mContext.getApplicationContext())
                .getAppDatabase()
                .socialMediaDao().
                deleteAppRecords(appId);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // Runs after doInBackground has finished, so the listener is told only once the social
        // media delete has completed.
        onDeletionCompletion.onAppSocialDataDeletion(isResourceNeedToUpdated);
    }
}
