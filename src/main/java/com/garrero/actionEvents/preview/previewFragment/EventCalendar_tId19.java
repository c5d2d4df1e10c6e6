/*
 * Shows a preview screen that lists calendar events fetched from a remote service, with a search
 * box that filters the list, and each row opening either a detail fragment or the system
 * calendar's insert screen. onCreateView reads the arguments, builds the views in initViews, then
 * starts two independent loads: getTemplate reads the stored template JSON off the main thread to
 * set the background and then chains into getMainMenuData to put the stored Title in the activity
 * header; getCalendarInformation posts a JSON request and fills the RecyclerView on success. A
 * local "onRefreshLocalBroadcast" repeats both loads, and the receiver registered in onCreateView
 * is unregistered in onDestroy.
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
import android.provider.CalendarContract;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.preview.adapter.EventCalendarRvAdapter;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.database.DBUtils;
import com.garrero.database.DatabaseClient;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.responseModel.GetCalendarDataResponse;
import com.garrero.serviceConnection.RestClientForPreview;
import com.garrero.userPreferences.UserPreferences;
import com.garrero.utility.NavigationManager;
import com.garrero.utility.ProgressBarCustom;
import com.garrero.utility.Utils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The PreviewProgressUpdate callbacks are implemented empty, so the DownloadPreview built in
 * initViews reports progress to nothing on this screen.
 */
public class EventCalendar_tId19 extends Fragment implements PreviewProgressUpdate {
    /**
     * Null until a response with at least one event arrives; each later non-empty response
     * replaces it, and the search listener in initViews filters whichever adapter is current.
     */
    EventCalendarRvAdapter adapter;
    //params
    private String appId;
    private String linkedId;
    private String appIosName;
    //header
    String headerName;
    private TextView tv;
    //content
    private LinearLayout parentLl;
    private RecyclerView recyclerView_content;
    //db data storage variable
    private DBUtils dbUtils;
    //Navigation manager
    NavigationManager navigationManager;
    //download obj
    DownloadPreview downloadPreview;
    private SearchView search;

    /**
     * Holds the template parsed by the most recent getTemplate result, or the previous one if
     * parsing failed.
     */
    JSONObject templatJson;
    // Reloads the template and calendar data whenever an "onRefreshLocalBroadcast" is broadcasted.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getTemplate();
            getCalendarInformation();
        }
    };

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView so the receiver stops calling into this
        // fragment once it is destroyed.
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
        // initViews parses it with Integer.parseInt.
        Bundle b = getArguments();
        appId = b.getString("appId");
        linkedId = b.getString("linkedId");
        appIosName = b.getString("appIosName");
        headerName = b.getString("header");

        setHasOptionsMenu(true);
        // Must run before the loads below, because their callbacks write to tv, parentLl,
        // recyclerView_content and search, which initViews assigns.
        initViews(rootView);
        //call Json
        getTemplate();
        getCalendarInformation();
        return rootView;
    }

    private void getCalendarInformation() {
        // Request body identifying the screen: the app name and ids from the arguments plus the
        // environment ids stored in UserPreferences.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("AppName", appIosName);
            jsonObj.put("SubEnvironmentId", UserPreferences.getSubEnvironmentId());
            jsonObj.put("ApplicationId", appId);
            jsonObj.put("EnvironmentId", UserPreferences.getEnvironmentId());
            jsonObj.put("ScreenId", linkedId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // UTF-8 is a charset every Java platform must support, so getBytes does not throw here in
        // practice and the body is always built.
        TypedByteArray typedByteArray = null;
        try {
            typedByteArray = new TypedByteArray("application/json", jsonObj.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //for loader
        new ProgressBarCustom(getActivity());
        // The spinner is shown through a static call after constructing it with the activity, and
        // both callbacks below cancel it.
        ProgressBarCustom.showProgress();
        //call response
        RestClientForPreview.getInstance(getActivity());

        RestClientForPreview.get().getCalendar(typedByteArray, new Callback<GetCalendarDataResponse>() {
            @Override
            public void success(GetCalendarDataResponse getCalendarDataResponse, Response response) {
                // The spinner is cancelled before the isAdded check so it closes even when the
                // fragment has already been detached.
                ProgressBarCustom.cancelProgress();
                if (!isAdded()) return;
                // A null or empty event list leaves the search box hidden and keeps whatever
                // adapter was set by an earlier response.
                if (getCalendarDataResponse.getEvents() != null && getCalendarDataResponse.getEvents().size() > 0) {
                    //set visible
                    search.setVisibility(View.VISIBLE);

                    //set adapter
                    adapter = new EventCalendarRvAdapter(getActivity(), getCalendarDataResponse.getEvents());
                    recyclerView_content.setAdapter(adapter);
                    // Row taps open the detail screen; the plus icon hands the whole event to
                    // addEventIntoCalendar.
                    adapter.onItemClick(new EventCalendarRvAdapter.OnItemClickInterface() {
                        @Override
                        public void onItenClick(String eventTitle, String startDate, String endDate, String startTime, String endTime, String detail,
                                                boolean allDay, String location, String startTimeString, String endTimeString, String eventDay) {
                            //open next fragment
                            Fragment fragment = new EventCalendarDetaiPageFragment();
                            //send Data
                            Bundle bundle = new Bundle();
                            // Each clicked value is passed under a key of the same name so the
                            // detail fragment can read them back from its arguments.
                            bundle.putString("eventTitle", eventTitle);
                            bundle.putString("eventDay", eventDay);
                            bundle.putString("startDate", startDate);
                            bundle.putString("endDate", endDate);
                            bundle.putString("startTime", startTime);
                            bundle.putString("endTime", endTime);
                            bundle.putString("detail", detail);
                            bundle.putBoolean("allDay", allDay);
                            bundle.putString("location", location);
                            bundle.putString("startTimeString", startTimeString);
                            bundle.putString("endTimeString", endTimeString);

                            fragment.setArguments(bundle);

                            // Replaces the content of rl_container and adds to the back stack, so
                            // Back returns to this list.
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.rl_container, fragment);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();

                        }

                        @Override
                        public void onPlusIconClick(GetCalendarDataResponse.Event item) {
                            addEventIntoCalendar(item);
                        }
                    });

                }
            }

            @Override
            public void failure(RetrofitError error) {
                ProgressBarCustom.cancelProgress();
                if (!isAdded()) return;
                // Errors are shown only as a toast; the list keeps its previous contents.
                Toast.makeText(getActivity(), getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds an insert intent for the system calendar from one event, taking the time before the
     * sign in each time string as milliseconds. For example a start string "1500+0200" splits into
     * {"1500", "0200"} and beginTime becomes 1500. The sign is detected only in the start string
     * and the end string is split on the same character; when both signs appear the minus split
     * runs last and wins.
     */
    private void addEventIntoCalendar(GetCalendarDataResponse.Event item) {
        boolean hasPlusSign = item.getStartTimeString().contains("+");
        String[] startTimeArray = null;
        String[] endTimeArray = null;
        if (hasPlusSign) {
            startTimeArray = item.getStartTimeString().split("\\+");
            endTimeArray = item.getEndTimeString().split("\\+");
        }

        boolean hasMinusSign = item.getStartTimeString().contains("-");
        if (hasMinusSign) {
            startTimeArray = item.getStartTimeString().split("\\-");
            endTimeArray = item.getEndTimeString().split("\\-");
        }

        long beginTime = Long.parseLong(startTimeArray[0]);
        long endTime = Long.parseLong(endTimeArray[0]);
        // ACTION_INSERT opens the calendar app's editor prefilled with these values, so the user
        // still confirms before anything is saved, and the event is marked busy.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, item.getTitle())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, item.getLocation())
                .putExtra(CalendarContract.Events.DESCRIPTION, item.getDescription())
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, item.getAllDay())
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
        startActivity(intent);
    }

    private void initViews(View rootView) {
        // The search box is looked up here but stays hidden until a non-empty response makes it
        // visible.
        search = (SearchView) rootView.findViewById(R.id.search);
        //header Title
        tv = (TextView) getActivity().findViewById(R.id.tv_header);
        tv.setText("");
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

        // Filtering runs on every keystroke; onQueryTextSubmit returns false so the SearchView
        // keeps its default submit handling.
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.getFilter().filter(query);
                return false;
            }
        });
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

    /**
     * Reads the template JSON for this appId and linkedId through a local AsyncTask: the database
     * query runs in doInBackground and the result is applied in onPostExecute on the main thread.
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
                    // Any exception while parsing or applying the template is caught here,
                    // including an IllegalArgumentException from Color.parseColor, which the
                    // JSONException handler in setThemeAndLayout does not catch.
                    templatJson = new JSONObject(str);
                    setThemeAndLayout(templatJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //set content First Template data
                setData();
            }
        }
        GetTasks get = new GetTasks();
        get.execute();
    }

    /**
     * A non-empty background Image name is drawn into parentLl by dbUtils; only when it is empty
     * is Color parsed, e.g. "#FF0000" gives red. A missing key throws JSONException and leaves the
     * background unchanged.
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

    /**
     * Only delegates to getMainMenuData, which the template callback reaches after the template
     * has been applied.
     */
    private void setData() {
        //get data
        getMainMenuData();
    }

    /**
     * Loads this screen's data JSON from the database. An empty result, or no stored row, leaves
     * the header blank.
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
        //get object String to JSONObject
        try {
            JSONObject jsonObject = new JSONObject(mainNavigationJson);
            // getString throws if Title is absent; the exception is caught and the header stays
            // blank.
            String Title = jsonObject.getString("Title");
            tv.setText(Title);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The refresh menu item is hidden on this screen; here reloads come through the local
        // broadcast instead.
        menu.findItem(R.id.refresh).setVisible(false);
    }
}
