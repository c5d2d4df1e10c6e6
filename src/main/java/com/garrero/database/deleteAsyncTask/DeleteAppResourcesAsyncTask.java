/*
 * Deletes the stored preview resource records of one app on a background thread and then reports
 * back through an OnDeletionCompletion listener. doInBackground performs the delete through
 * previewResourceDao, and onPostExecute, which AsyncTask runs on the main thread after it, calls
 * onDeletionChain with the flag given to the constructor.
 */
package com.garrero.database.deleteAsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.garrero.database.DatabaseClient;
import com.garrero.interfaces.OnDeletionCompletion;

/*This class use to delete already recorded app resources through previewResourceDao*/
public class DeleteAppResourcesAsyncTask  extends AsyncTask<Void, Void, Integer> {

    private Context mContext;
    private String appId;

    OnDeletionCompletion onDeletionCompletion;

    /**
     * The default false is always replaced by the constructor argument, and the value is only
     * forwarded to onDeletionChain.
     */
    boolean doWeNeedTemplateUpdate = false;

    /*Deletes the resource records of the given app_id
    * @Params<app_id>*/
    public DeleteAppResourcesAsyncTask(Context context, OnDeletionCompletion onDeletionCompletion, String appId, boolean doWeNeedTemplateUpdate) {
        this.mContext = context;
        this.appId = appId;
        this.onDeletionCompletion = onDeletionCompletion;
        this.doWeNeedTemplateUpdate = doWeNeedTemplateUpdate;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // The Integer from deleteResource reaches onPostExecute but is not passed on to the
        // listener.
        return DatabaseClient.getInstance(mContext.getApplicationContext())
                .getAppDatabase()
                .previewResourceDao().
                        deleteResource(appId);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        onDeletionCompletion.onDeletionChain(doWeNeedTemplateUpdate);
    }
}
