/*
 * Inserts one PreviewDataAndTemplateModel row through previewDataAndTemplateDao on a background
 * thread, then writes a fixed error-level log entry once AsyncTask is back on the main thread. The
 * task returns nothing and notifies no listener.
 */
package com.garrero.database.insertAsyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garrero.database.DatabaseClient;
import com.garrero.database.model.PreviewDataAndTemplateModel;

public class AppDataAsync extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    private PreviewDataAndTemplateModel model;

    public AppDataAsync(Context mContext, PreviewDataAndTemplateModel model) {
        this.mContext = mContext;
        this.model = model;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The database is reached through the application context, not through the passed context
        // itself.
        DatabaseClient.getInstance(mContext.getApplicationContext())
                .getAppDatabase()
                .previewDataAndTemplateDao().
                insert(model);
        return null;

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Log.e("===========", "-------------");
    }
}
