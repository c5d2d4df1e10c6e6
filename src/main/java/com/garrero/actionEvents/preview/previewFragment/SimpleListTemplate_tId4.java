/*
 * Shows a simple list page preview by reading a stored layout template and a stored data JSON for
 * the current appId and linkedId from the local database on background tasks. The template's
 * background styles the root layout, and the data's TableRows fill a RecyclerView laid out by the
 * template's MenuTable. Row taps go to NavigationManager with their action and title. A local
 * "onRefreshLocalBroadcast" broadcast reruns both loads, and the fill step reads the templatJson
 * field that the template load sets.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.actionEvents.preview.adapter.SimpleListAdapter_tId04;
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

public class SimpleListTemplate_tId4 extends Fragment implements PreviewProgressUpdate {
    /**
     * Read from the fragment arguments in onCreateView; appId must parse as an int for initViews.
     */
    private String appId,linkedId,appIosName;
    DownloadPreview downloadPreview;
    NavigationManager navigationManager;
    private RecyclerView recyclerView_content;
    private TextView tv;
    private LinearLayout parentLl;
    private DBUtils dbUtils;
   String headerName;


    /**
     * Reloads the template and then the data whenever an onRefreshLocalBroadcast intent arrives,
     * in the same order as onCreateView.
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
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        // Reached because onCreateView enables options menu callbacks with
        // setHasOptionsMenu(true); hides the shared refresh action on this page.
        menu.findItem(R.id.refresh).setVisible(false);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle save) {
        View view = inflater.inflate(R.layout.template_04, container, false);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                mMessageReceiver, new IntentFilter("onRefreshLocalBroadcast"));
        appId = getArguments().getString("appId");
        linkedId = getArguments().getString("linkedId");
        appIosName = getArguments().getString("appIosName");
        headerName = getArguments().getString("header");
        setHasOptionsMenu(true);
        // Views and helpers must exist before the loads start, since the load results write into
        // tv, parentLl and recyclerView_content and use dbUtils.
        initViews(view);
        // The template load is started first because fillMainNavigationData needs the templatJson
        // it sets.
        getTemplate();
        setData();
        return view;
    }

    private void initViews(final View view) {
        // The header TextView belongs to the hosting activity's layout, not this fragment's view;
        // it shows the header argument until the data's Title replaces it.
        tv=(TextView)getActivity().findViewById(R.id.tv_header);
        tv.setText(headerName);

        // Integer.parseInt throws NumberFormatException for a null or non-numeric appId.
        int id=Integer.parseInt(appId);
        downloadPreview = new DownloadPreview(getActivity(), this, id, appIosName,linkedId );
        navigationManager=new NavigationManager(getActivity());
        // ""+appId passes the string unchanged, or the text "null" when the argument is absent.
        dbUtils=new DBUtils(getActivity(),""+appId,linkedId);

        recyclerView_content = (RecyclerView)view.findViewById(R.id.recyclerView_contenet);
        recyclerView_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        new Utils(getActivity()).rvItemDecoration(recyclerView_content);

        parentLl = (LinearLayout)view.findViewById(R.id.mainDataView);

    }

    JSONObject templatJson;
    public  void getTemplate(){
        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... voids) {
                // The database read runs in doInBackground so the main thread is not blocked; the
                // result is handed to onPostExecute on the main thread.
                return DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .previewDataAndTemplateDao().getTemplateJson(""+appId,linkedId);
            }

            @Override
            protected void onPostExecute(String template) {
                super.onPostExecute(template);
                Log.e("=========== REsult","----------------------"+template);
                // Catching Exception, not only JSONException, also covers a null or malformed
                // template and the IllegalArgumentException that Color.parseColor throws for an
                // unparseable colour in setThemeAndLayout; if parsing fails, templatJson keeps its
                // earlier value.
                try {
                    templatJson = new JSONObject(template);
                    setThemeAndLayout(templatJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();
    }
    private void setThemeAndLayout(JSONObject jsonObject){
        try {

            JSONObject background=jsonObject.getJSONObject("background");
            String backgroundImage=background.getString("Image");
            String backgroundColor=background.getString("Color");

            // A non-empty Image takes precedence, and Color is applied only when Image is "", e.g.
            // {"Image":"","Color":"#FF0000"} paints parentLl red; both keys must exist or
            // getString throws and nothing is applied.
            if(backgroundImage.length()>0){
                dbUtils.getImageDataFromResource(backgroundImage,parentLl);


            }else {
                parentLl.setBackgroundColor(Color.parseColor(backgroundColor));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setData() {
            getMainMenuData();
    }

    public  void getMainMenuData(){
        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... voids) {
                Log.e("-------------- AppId","-------------"+appId);
                Log.e("-------------- LinkedId","-------------"+linkedId);

                String data_result = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .previewDataAndTemplateDao().getDataJson(""+appId,linkedId);
                return data_result;
            }

            @Override
            protected void onPostExecute(String dataJson) {
                super.onPostExecute(dataJson);
                Log.e("-------------- result","-------------"+dataJson);
                // A null or empty result leaves the list as it was, with no message shown.
                if (dataJson != null && dataJson.length()>0){
                    fillMainNavigationData(dataJson);
                }
            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();
    }

    private void fillMainNavigationData(String mainData) {
        recyclerView_content.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonObject=new JSONObject(mainData);
            // Expects {"Title":...,"TableRows":[...]}; a missing key throws JSONException, caught
            // below, before any adapter is set.
            JSONArray tableRows=jsonObject.getJSONArray("TableRows");
            String mainTitle=jsonObject.getString("Title");
            // The data's Title replaces the header text set from the arguments in initViews.
            tv.setText(""+mainTitle);
            // Without a stored template the rows have no menu layout, so the list stays empty.
            if (templatJson == null) return;
            // Row layout comes from TableView.MenuTable of the template, and the adapter pairs it
            // with each entry of TableRows.
            JSONObject templatMenu=templatJson.getJSONObject("TableView").getJSONObject("MenuTable");
            SimpleListAdapter_tId04 adapter= new SimpleListAdapter_tId04(getActivity(),tableRows,templatMenu);
            recyclerView_content.setAdapter(adapter);

            adapter.onItemClick(new SimpleListAdapter_tId04.OnItemClickInterface() {
                @Override
                public void onItenClick(String action,String title) {
                    // Rows with an empty action do nothing when tapped; the others open their
                    // target page through NavigationManager under the same appId.
                    if(action.length()>0){
                        navigationManager.getTmplateId(action,appId,appIosName,title);
                    }

                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the rl_container content with results for searchText and adds the change to the
     * back stack, so Back returns to this list.
     */
    private void showSearchResult(String searchText) {
        SearchResultFragment searchResultFragment=new SearchResultFragment(searchText);
        FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.rl_container,searchResultFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }
    @Override
    public void onDownloadCompleted(float progress) {

    }

    @Override
    public void onResourceDownloadingStart() {

    }

    @Override
    public void onProgressUpdate(float progress) {

    }
}
