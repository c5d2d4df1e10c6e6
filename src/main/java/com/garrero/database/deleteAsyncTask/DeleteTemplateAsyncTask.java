/*
 * Deletes template and data records through previewDataAndTemplateDao on a background thread,
 * using both a screen id and an app id. Unlike the other delete tasks it takes no flag, and its
 * completion step only calls the base AsyncTask method.
 */
package com.garrero.database.deleteAsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.garrero.database.DatabaseClient;
import com.garrero.interfaces.OnDeletionCompletion;

public class DeleteTemplateAsyncTask extends AsyncTask<Void, Void, Integer> {

    private Context mContext;
    private String screenId;
    private String appId;
    OnDeletionCompletion onDeletionCompletion;

    public DeleteTemplateAsyncTask(Context mContext, OnDeletionCompletion onDeletionCompletion, String screenId, String appId) {
        this.mContext = mContext;
        this.screenId = screenId;
        this.appId = appId;
        this.onDeletionCompletion = onDeletionCompletion;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Both ids are handed to deleteRecords, and the count it returns is delivered to
        // onPostExecute.
        return DatabaseClient.getInstance(mContext.getApplicationContext())
                .getAppDatabase()
                .previewDataAndTemplateDao().
                deleteRecords(screenId, appId);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
    }
}
