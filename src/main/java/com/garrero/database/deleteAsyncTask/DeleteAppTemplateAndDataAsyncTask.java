/*
 * Deletes the stored template and data records of one app through previewDataAndTemplateDao on a
 * background thread, then calls onAppTemplateDeletion on the listener from the main thread. The
 * boolean given to the constructor is carried through unchanged, so the listener receives the same
 * value the caller supplied.
 */
package com.garrero.database.deleteAsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.garrero.database.DatabaseClient;
import com.garrero.interfaces.OnDeletionCompletion;

/*This class use to delete already recorded app template and data through previewDataAndTemplateDao*/
public class DeleteAppTemplateAndDataAsyncTask extends AsyncTask<Void, Void, Integer> {

    private Context mContext;
    private String appId;

    OnDeletionCompletion onDeletionCompletion;

    /**
     * Only forwarded to onAppTemplateDeletion; this task never reads it for its own work.
     */
    boolean isResourceNeedToUpdated;

    /*Deletes the template and data records of the given app_id
    * @Params<app_id>*/
    public DeleteAppTemplateAndDataAsyncTask(Context mContext, OnDeletionCompletion onDeletionCompletion, String appId, boolean isResourceNeedToUpdated) {
        this.mContext = mContext;
        this.appId = appId;
        this.onDeletionCompletion = onDeletionCompletion;
        this.isResourceNeedToUpdated = isResourceNeedToUpdated;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return DatabaseClient.getInstance(mContext.getApplicationContext())
                .getAppDatabase()
                .previewDataAndTemplateDao().deleteAppRecords(appId);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // The listener is called whatever count the delete returned, including zero when the app
        // had no matching rows.
        super.onPostExecute(integer);
        onDeletionCompletion.onAppTemplateDeletion(isResourceNeedToUpdated);
    }
}
