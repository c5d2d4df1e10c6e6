/*
 * Inserts one search-history row through searchDao() on a worker thread; each row needs a new task
 * and execute(), since an AsyncTask runs only once.
 */
package com.garrero.database;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garrero.database.model.SearchHistoryModel;

public class SearchInsertionAsycTask extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    private SearchHistoryModel model;

    public SearchInsertionAsycTask(Context context, SearchHistoryModel model) {
        mContext = context;
        this.model = model;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // The database client is fetched with the application context, not the given one.
        DatabaseClient.getInstance(mContext.getApplicationContext()).getAppDatabase()
                .searchDao()
                .insert(model);
        return null;

    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Log.e("===========", "-------------");
    }
}
