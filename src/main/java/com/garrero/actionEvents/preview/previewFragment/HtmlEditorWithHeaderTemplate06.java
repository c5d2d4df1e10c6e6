/*
 * Shows a preview screen that renders a stored table as a list under the activity header, reading
 * both its template and its data from the local database. onCreateView reads the arguments, builds
 * the views, then starts getTemplate and setData as two separate AsyncTasks keyed by appId and
 * linkedId: the template sets the background, and the data sets the header Title and fills the
 * RecyclerView from its TableRows array. A local "onRefreshLocalBroadcast" repeats both loads
 * until onDestroy unregisters the receiver.
 */
package com.garrero.actionEvents.preview.previewFragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.actionEvents.preview.adapter.HtmlEditorWithHeaderListaAdapter_tId06;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.database.DBUtils;
import com.garrero.database.DatabaseClient;
import com.garrero.fragments.SearchResultFragment;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.utility.NavigationManager;
import com.garrero.utility.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The PreviewProgressUpdate callbacks are implemented empty, so progress from the DownloadPreview
 * built in initViews is ignored.
 */
public class HtmlEditorWithHeaderTemplate06 extends Fragment implements PreviewProgressUpdate {
    //params
    private String appId;
    private String linkedId;
    private String appIosName;
    //header
    String headerName;
    /**
     * The activity's header view; it is not cleared here, so it keeps its earlier text until a
     * Title is loaded.
     */
    TextView tv;
    //content
    private LinearLayout parentLl;
    private RecyclerView recyclerView_content;
    //db data storage variable
    private DBUtils dbUtils;
    //Navigation manager
    NavigationManager navigationManager;
    //download obj
    DownloadPreview downloadPreview;

    JSONObject templatJson;
    // Reloads the template and data whenever an "onRefreshLocalBroadcast" is broadcasted.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getTemplate();
            setData();
        }
    };

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView so refresh broadcasts stop reaching this
        // fragment after it is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.template_04, container, false);
        //refresh
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("onRefreshLocalBroadcast"));
        // The arguments must carry these keys, and appId must be a decimal integer string because
        // initViews parses it.
        Bundle b = getArguments();
        appId = b.getString("appId");
        linkedId = b.getString("linkedId");
        appIosName = b.getString("appIosName");
        headerName = b.getString("header");

        setHasOptionsMenu(true);
        initViews(rootView);
        //call Json
        getTemplate();
        // The data load starts here on its own rather than from the template callback, so the
        // title and list do not depend on the template succeeding.
        setData();

        return rootView;
    }

    private void initViews(View rootView) {
        //header Title
        tv = (TextView) getActivity().findViewById(R.id.tv_header);
        //convert app id str to int
        int appIdInt = Integer.parseInt(appId);
        //object of downloadPreview
        downloadPreview = new DownloadPreview(getActivity(), this, appIdInt, appIosName, linkedId);
        //navigation Manager
        navigationManager = new NavigationManager(getActivity());
        //db Utilities
        dbUtils = new DBUtils(getActivity(), appId + "", linkedId);
        //content
        recyclerView_content = (RecyclerView) rootView.findViewById(R.id.recyclerView_contenet);
        recyclerView_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        new Utils(getActivity()).rvItemDecoration(recyclerView_content);
        parentLl = (LinearLayout) rootView.findViewById(R.id.mainDataView);
    }

    /**
     * Runs the template query in doInBackground and applies the result in onPostExecute on the
     * main thread.
     */
    public void getTemplate() {
        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... voids) {
                String s = DatabaseClient
                        .getInstance(getActivity())
                        .getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getTemplateJson(appId + "", linkedId);

                return s;
            }

            @Override
            protected void onPostExecute(String str) {
                super.onPostExecute(str);
                Log.e("=========== REsult", "----------------------" + str);
                //set theme and Layout
                try {
                    // The broad catch also covers a null result and an IllegalArgumentException
                    // from Color.parseColor, neither of which setThemeAndLayout catches itself.
                    templatJson = new JSONObject(str);
                    setThemeAndLayout(templatJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        GetTasks get = new GetTasks();
        get.execute();
    }

    /**
     * A non-empty Image name is drawn by dbUtils into parentLl; otherwise Color is parsed, e.g.
     * "#336699". A missing key throws JSONException and leaves the background as it was.
     */
    private void setThemeAndLayout(JSONObject templatJson) {
        try {
            JSONObject backgroundObj = templatJson.getJSONObject("background");
            String backgroundImage = backgroundObj.getString("Image");
            String backgroundColor = backgroundObj.getString("Color");
            if (backgroundImage.length() > 0) {
                dbUtils.getImageDataFromResource(backgroundImage, parentLl);
            } else {
                parentLl.setBackgroundColor(Color.parseColor(backgroundColor));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setData() {
        //get data
        getMainMenuData();
    }

    /**
     * Loads the data JSON off the main thread; a null or empty result skips fillMainNavigationData
     * and leaves the header and list unchanged.
     */
    public void getMainMenuData() {
        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... voids) {
                Log.e("-------------- AppId", "-------------" + appId);
                Log.e("-------------- LinkedId", "-------------" + linkedId);
                String data = DatabaseClient
                        .getInstance(getActivity())
                        .getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getDataJson(appId + "", linkedId);
                return data;
            }

            @Override
            protected void onPostExecute(String str) {
                super.onPostExecute(str);
                Log.e("-------------- result", "-------------" + str);
                if (str != null && str.length() > 0)
                    fillMainNavigationData(str);
            }
        }
        GetTasks get = new GetTasks();
        get.execute();
    }

    private void fillMainNavigationData(String mainNavigationJson) {

        // The list is made visible before parsing, so it stays visible even if the JSON below
        // fails.
        recyclerView_content.setVisibility(View.VISIBLE);
        //get object String to JSONObject
        try {
            JSONObject JsonObj = new JSONObject(mainNavigationJson);
            // Title is optional; without it the header keeps its current text.
            if (JsonObj.has("Title")) {
                String Title = JsonObj.getString("Title");
                tv.setText(Title);
            }
            // TableRows is required: if it is missing a JSONException skips the adapter, and any
            // earlier adapter stays in place. Each successful call sets a new adapter in place of
            // the previous one.
            JSONArray TableRows = JsonObj.getJSONArray("TableRows");
            //set Adapter
            HtmlEditorWithHeaderListaAdapter_tId06 adapter = new HtmlEditorWithHeaderListaAdapter_tId06(getActivity(), TableRows);
            recyclerView_content.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showSearchResult(String startsWith) {
        // Opens SearchResultFragment for the given prefix in rl_container, added to the back stack
        // so Back returns to this screen.
        Fragment fragment = new SearchResultFragment(startsWith);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.rl_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onProgressUpdate(float progress) {
    }

    @Override
    public void onDownloadCompleted(float progress) {
    }

    @Override
    public void onResourceDownloadingStart() {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The refresh menu item is hidden here; reloads on this screen come through the local
        // broadcast.
        menu.findItem(R.id.refresh).setVisible(false);
    }
}
