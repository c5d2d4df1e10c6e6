/*
 * Deletes the stored main menu records of one app through mainMenuDao on a background thread, then
 * calls onAppMainDataDeletion on the listener from the main thread with the flag given to the
 * constructor.
 */
package com.garrero.database.deleteAsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.garrero.database.DatabaseClient;
import com.garrero.interfaces.OnDeletionCompletion;

/*This class use to delete already recorded app main menu data through mainMenuDao*/
public class DeleteMainDataAsyncTask extends AsyncTask<Void, Void, Integer> {

    private Context mContext;
    private String screenId;
    private String appId;

    OnDeletionCompletion onDeletionCompletion;

    boolean isResourceNeedToUpdated;

    /*Deletes the main menu records of the given app_id
    * @params<app_id>*/
    public DeleteMainDataAsyncTask(Context mContext, OnDeletionCompletion onDeletionCompletion, String screenId, String appId, boolean isResourceNeedToUpdated) {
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
                .mainMenuDao().
                deleteAppRecords(appId);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // Runs after doInBackground has finished, so the listener is told only once the main menu
        // delete has completed.
        onDeletionCompletion.onAppMainDataDeletion(isResourceNeedToUpdated);
    }
}
