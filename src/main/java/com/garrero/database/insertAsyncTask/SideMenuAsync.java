/*
 * Inserts one SideMenuModel row through sideMenuDao on a background thread, then writes a fixed
 * error-level log entry once AsyncTask is back on the main thread. The task returns nothing and
 * notifies no listener.
 */
package com.garrero.database.insertAsyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garrero.database.DatabaseClient;
import com.garrero.database.model.SideMenuModel;

public class SideMenuAsync extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    private SideMenuModel model;

    public SideMenuAsync(Context mContext, SideMenuModel model) {
        this.mContext = mContext;
        this.model = model;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The database is reached through the application context, not through the passed context
        // itself.
        DatabaseClient.getInstance(mContext.getApplicationContext())
                .getAppDatabase()
                .sideMenuDao().
                insert(model);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Log.e("===========", "-------------");
    }
}
