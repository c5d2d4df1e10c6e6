/*
 * Runs one update of a stored search's timestamp on the AsyncTask background thread: the
 * constructor stores the context, key and new time, and doInBackground passes them to the search
 * DAO through the shared database client.
 */
package com.garrero.database;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garrero.database.model.SearchHistoryModel;

public class UpdateTimeStampOfSearchAsync extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    private SearchHistoryModel model;
    private String key;
    private String updatedTime;

    /**
     * Only stores the arguments; no database work happens until the task is executed.
     */
    public UpdateTimeStampOfSearchAsync(Context mContext, String key, String updatedTime) {
        this.mContext = mContext;
        this.key = key;
        this.updatedTime = updatedTime;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The DAO method takes the time first and the key second, the reverse of the constructor's
        // order.
        DatabaseClient.getInstance(mContext.getApplicationContext()).getAppDatabase()
                .searchDao().updateTimeStempOfSearch(updatedTime,key);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        Log.e("===========","-------------");
    }
}
