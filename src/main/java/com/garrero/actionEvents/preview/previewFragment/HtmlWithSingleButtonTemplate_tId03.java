/*
 * Shows a preview screen made of a header, a background and a scrolling list, all read from the
 * local Room database for the appId and linkedId passed in the fragment arguments. onCreateView
 * sets up the views and then starts two background loads. getTemplate reads the template JSON and
 * applies its background. setData reads the data JSON and puts its Title in the activity's header
 * and its TableRows in the RecyclerView. A local "onRefreshLocalBroadcast" broadcast reruns both
 * loads, and taps on list rows are handed to NavigationManager together with the app identifiers.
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
import com.garrero.actionEvents.preview.adapter.HtmlWithSingleButtonAdapter_tId03;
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
 * Passes itself to DownloadPreview as the progress listener, which is why it implements
 * PreviewProgressUpdate.
 */
public class HtmlWithSingleButtonTemplate_tId03 extends Fragment implements PreviewProgressUpdate {
    String headerName;

    private RecyclerView recyclerView_content;
    private String appId, appIosName, linkedId;
    JSONObject templatJson;
    private DBUtils dbUtils;
    private LinearLayout parentLl;

    DownloadPreview downloadPreview;
    NavigationManager navigationManager;
    TextView tv ;
    /**
     * Registered in onCreateView for the refresh broadcast; each broadcast repeats both loads the
     * view runs on creation, the template background and the list data.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getTemplate();
                setData();
        }
    };

    @Override
    public void onDestroy() {
        // Balances the registration made in onCreateView; without it LocalBroadcastManager would
        // keep holding the receiver, and through it this fragment, and would keep reloading after
        // the fragment is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    public HtmlWithSingleButtonTemplate_tId03() {}

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the menu has no R.id.refresh, so the host's menu must define
        // that item or this line throws.
        MenuItem item = menu.findItem(R.id.refresh);
        item.setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.template_04, container, false);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("onRefreshLocalBroadcast"));
        // appId must be a decimal integer string: initViews passes it to Integer.parseInt, which
        // throws for anything else, including null.
        appId = getArguments().getString("appId");
        linkedId = getArguments().getString("linkedId");
        appIosName = getArguments().getString("appIosName");
        headerName=getArguments().getString("header");
        // Needed so that onPrepareOptionsMenu is called for this fragment and can hide the refresh
        // item.
        setHasOptionsMenu(true);

        // initViews must run before the loads, because their results use the dbUtils, parentLl, tv
        // and RecyclerView that it assigns.
        initViews(view);
        getTemplate();
        setData();
        return view;
    }

    private void initViews(View view) {
        // The header TextView is looked up in the hosting activity's layout, not in this
        // fragment's view, so the activity must contain R.id.tv_header.
        tv =( TextView) getActivity().findViewById(R.id.tv_header);
        int parsed =Integer.parseInt(appId) ;
        downloadPreview=new DownloadPreview(getActivity(),this,parsed,appIosName,linkedId);
        navigationManager = new NavigationManager(getActivity());
        dbUtils =new DBUtils(getActivity(), "" +appId, linkedId);
        recyclerView_content = (RecyclerView)view. findViewById(R.id.recyclerView_contenet);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView_content.setLayoutManager(layoutManager);
        new Utils(getActivity()).rvItemDecoration(recyclerView_content); // To add space in RV

        parentLl = (LinearLayout) view.findViewById(R.id.mainDataView);


    }

    public void getTemplate() {
        class GetTasks extends AsyncTask<Void, Void, String> {


            @Override
            protected String doInBackground(Void... voids) {
                // Runs off the main thread because Room refuses main-thread queries by default;
                // the string is handed to onPostExecute on the main thread.
                String result = DatabaseClient
                        .getInstance(getActivity())
                        .getAppDatabase()
                        .previewDataAndTemplateDao().getTemplateJson("" +appId, linkedId);
                return result;
            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Log.e("=========== REsult", "----------------------" +result);

                try {
                    // A result that cannot be parsed as JSON is caught below and only logged, so
                    // the background stays as the layout defines it.
                    templatJson = new JSONObject(result);
                    setThemeAndLayout(templatJson) ;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();
    }

    private void setThemeAndLayout( JSONObject templateJson) {
        JSONObject jsonObjectBackground = null;
        try {
            jsonObjectBackground = templateJson.getJSONObject("background");
            String background_image = jsonObjectBackground.getString("Image");
            String background_colour = jsonObjectBackground.getString("Color");

            // A non-empty Image name takes priority over Color: {"Image":"","Color":"#FF0000"}
            // gives a red background, while any Image name hands loading to DBUtils. A missing key
            // throws JSONException and leaves the background unchanged. A bad colour string makes
            // parseColor throw IllegalArgumentException, which reaches the catch in getTemplate's
            // onPostExecute.
            if(background_image.length() > 0){
                dbUtils.getImageDataFromResource(background_image, parentLl);

            }else {
                parentLl.setBackgroundColor(Color.parseColor(background_colour));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single entry point for the list load, used both by onCreateView and by the refresh receiver.
     */
    private void setData() {
        getMainMenuData();
    }



    /**
     * The progress callbacks from PreviewProgressUpdate take no action on this screen.
     */
    @Override
    public void onProgressUpdate(float percentageComplete) {

    }

    @Override
    public void onResourceDownloadingStart() {

    }

    @Override
    public void onDownloadCompleted(float downloadPercentage) {

    }
    /*--------------------------------------Get Plane Menu JSON-data from Db(Room Persistence Library)-----------------------------------*/
    public void getMainMenuData() {

        class GetTasks extends AsyncTask<Void, Void, String> {
            @Override
            protected String doInBackground(Void... voids) {
                Log.e("-------------- AppId", "-------------" +appId);
                Log.e("-------------- LinkedId", "-------------" +linkedId);

                String result = DatabaseClient
                        .getInstance(getActivity())
                        .getAppDatabase()
                        .previewDataAndTemplateDao().getDataJson("" +appId, linkedId);

                return result;
            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Log.e("-------------- result", "-------------" +result);

                // An empty string, or no stored row (null), leaves the list as it was.
                if (result != null && result.length() > 0) {
                    fillMainNavigationData(result);
                }
            }
        }
        GetTasks gt = new GetTasks();
        gt.execute();

    }

    /*--------------------------------------Fill Menu data in to ui-----------------------------------*/
    private void fillMainNavigationData(String dataJson) {
        // The list is made visible before parsing. If Title is missing, the list keeps its
        // previous adapter. If only TableRows is missing, the new Title still reaches the header.
        recyclerView_content.setVisibility(View.VISIBLE);
        JSONArray dataArr = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(dataJson);
            String header =jsonObject.getString("Title");
            tv.setText(header);
            dataArr = jsonObject.getJSONArray("TableRows");
            // A new adapter is built on every load, so a refresh replaces the whole list. Its
            // click listener forwards the row's action and name, with appId and appIosName, to
            // NavigationManager.
            final HtmlWithSingleButtonAdapter_tId03 Adapter = new HtmlWithSingleButtonAdapter_tId03(getActivity(), dataArr) ;
            recyclerView_content.setAdapter(Adapter);
            Adapter.onItemClick(new HtmlWithSingleButtonAdapter_tId03.OnItemClickInterface() {
                @Override
                public void onItenClick(String action, String name) {
                    navigationManager.getTmplateId(action, appId, appIosName, name);

                }
            });



        } catch (JSONException e) {
            e.printStackTrace();
        }



    }


    /*****************************************replace fragment******************************************/
    private void showSearchResult(String searchString) {
        // Replaces whatever is in R.id.rl_container with the search results and adds the change to
        // the back stack, so Back returns to this preview.
        SearchResultFragment searchResultFragment = new SearchResultFragment(searchString);
        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.rl_container, searchResultFragment);
        ft.addToBackStack(null);
        ft.commit();
    }
}
