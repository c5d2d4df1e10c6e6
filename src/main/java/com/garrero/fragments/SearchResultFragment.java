/*
 * Shows a grid of search results for one keyword, fetched page by page from a REST service, and
 * keeps that grid in step with network state and bookmark changes made here or elsewhere. Network
 * broadcasts switch the screen between the result list and an inflated offline view, and a
 * reconnect reloads from page one. A null adapter is the shared signal that the next successful
 * response replaces the list instead of appending to it, so every reload path nulls it first.
 * Sorting goes out through a bottom view and comes back through onFilterChange, while isVisited,
 * set in onResume and cleared in onPause, decides whether a bookmark refresh broadcast triggers a
 * reload.
 */
package com.garrero.fragments;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.AppDetailActivity;
import com.garrero.adapter.LiveAppRvAdapter;
import com.garrero.interfaces.BottomFilter;
import com.garrero.responseModel.GetLiveAppResponseModel;
import com.garrero.responseModel.GetLiveAppResponseModel.ListLiveApp;
import com.garrero.responseModel.UpdateBookmarkAppResponceModel;
import com.garrero.serviceConnection.RestClient;
import com.garrero.userPreferences.UserPreferences;
import com.garrero.utility.ConnectionDetector;
import com.garrero.utility.ProgressBarCustom;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class SearchResultFragment extends Fragment implements BottomFilter {
    private RecyclerView rv_searchResult;
    /**
     * Backing list for the adapter: replaced by the first page of a load, appended to by later
     * pages, and searched by both bookmark paths to flip a single entry.
     */
    public List<ListLiveApp> liveAppData = new ArrayList<ListLiveApp>();
    private LinearLayout floatingButton, containerView;
    /**
     * Null means no list is on screen for the current query, so the next successful page builds a
     * new adapter rather than appending.
     */
    LiveAppRvAdapter adapter;
    RelativeLayout ll_noData;
    /**
     * Kept as strings because they are trimmed and sent as strings in the request; orderBy must
     * stay numeric because the sort button parses it with Integer.parseInt.
     */
    String pageSize = "20";
    String orderBy = "0";
    String searchKeyword = "";
    String filterCategory = "";
    /**
     * One-based page number, raised by one each time the grid reports its last item.
     */
    int pageIndex = 1;
    private LocalBroadcastManager localBroadcastManager;
    TextView tv_Header;

    public SearchResultFragment() {
    }

    /**
     * Stores the keyword under "searchKeyword", the key onCreate reads back.
     */
    public SearchResultFragment(String searchKeyword) {
        Bundle arguments = new Bundle();
        arguments.putString("searchKeyword", searchKeyword);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyword is kept in the arguments, so a fragment that the system re-creates keeps it.
        searchKeyword = getArguments().getString("searchKeyword");
    }

    /**
     * Listens for "notify_network_state_change"; a broadcast without the "network" extra is
     * handled as offline.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean status = intent.getBooleanExtra("network", false);
            if (status) {
                dataLoadOnNetworkHandler(true);
            } else {
                dataLoadOnNetworkHandler(false);
            }
        }
    };

    /**
     * Online: shows the action bar, resets paging, drops the offline view and reloads with a
     * spinner. Offline: hides the list, button and bar and inflates the no-connection layout,
     * clearing containerView first so repeated offline broadcasts do not stack copies.
     */
    private void dataLoadOnNetworkHandler(boolean status) {
        if (status) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            resetEverthing();
            containerView.removeAllViews();
            containerView.setVisibility(View.GONE);
            rv_searchResult.setVisibility(View.VISIBLE);

            getLiveApp(true);
        } else {
            ll_noData.setVisibility(View.GONE);
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
            floatingButton.setVisibility(View.GONE);
            rv_searchResult.setVisibility(View.GONE);
            containerView.removeAllViews();
            containerView.setVisibility(View.VISIBLE);
            containerView.addView(getActivity().getLayoutInflater().inflate(R.layout.no_internt_connection, null));

        }
    }

    /**
     * orderBy is left alone, so a chosen sort survives a reconnect; nulling the adapter makes the
     * reload replace the list.
     */
    private void resetEverthing() {
        pageSize = "20";
        pageIndex = 1;
        adapter = null;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_result_base, container, false);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Registered with the view so that onDestroyView can release them in the same lifecycle
        // span.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("notify_network_state_change"));
        localBroadcastManager.registerReceiver(bookmarkChangeReceiver, new IntentFilter("notify_bookmark_change"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBookMark, new IntentFilter("BROADCAST_REFRESH_BOOKMARK"));
        initViews(view);

        // Picks the first screen from the current connection, since no network broadcast may
        // arrive before the user sees the fragment.
        if (!ConnectionDetector.getInstance().isConnectingToInternet(getActivity())) {
            dataLoadOnNetworkHandler(false);
        } else {
            dataLoadOnNetworkHandler(true);
        }
        return view;

    }


    private void initViews(View view) {
        floatingButton = (LinearLayout) view.findViewById(R.id.floatingButton);
        rv_searchResult = (RecyclerView) view.findViewById(R.id.rv_searchResult);
        int gridColumn = getResources().getInteger(R.integer.gridview_columns);
        rv_searchResult.setLayoutManager(new GridLayoutManager(getActivity(), gridColumn));
        ll_noData = (RelativeLayout) view.findViewById(R.id.ll_noData);
        ll_noData.setVisibility(View.GONE);
        containerView = (LinearLayout) view.findViewById(R.id.containerView);
        // The title view is looked up in the host activity, not in this layout, so the activity
        // must supply toolbar_title before this runs.
        tv_Header = (TextView) getActivity().findViewById(R.id.toolbar_title);
        tv_Header.setText(searchKeyword);
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current sort as the preselected choice; the bottom view reports the
                // new choice through onFilterChange because this fragment is its BottomFilter.
                ProgressBarCustom.sortBottomView(getActivity(), Integer.parseInt(orderBy), SearchResultFragment.this);
            }
        });
    }

    /**
     * Builds the page request; for the first page with default sort it yields pageIndex 1 as a
     * number, with pageSize "20" and orderBy "0" as strings, plus the keyword, category and device
     * id.
     */
    private String createRequestJsonForLiveApp() {
        JSONObject jsonObjSend = new JSONObject();
        try {
            jsonObjSend.put("pageIndex", pageIndex);
            jsonObjSend.put("pageSize", pageSize.trim());
            jsonObjSend.put("orderBy", orderBy.trim());
            jsonObjSend.put("searchKeyword", searchKeyword.trim());
            jsonObjSend.put("filterCategory", filterCategory.trim());
            jsonObjSend.put("DeviceId", UserPreferences.getDeviceId());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObjSend.toString();
    }

    /**
     * showProgress is true for a fresh load and false for scroll paging; it also decides whether
     * an empty result replaces the list with the no-data view.
     */
    private void getLiveApp(final boolean showProgress) {
        Log.e("===============", "==============" + createRequestJsonForLiveApp());
        TypedByteArray byteArr = null;
        try {
            byteArr = new TypedByteArray(
                    "application/json", createRequestJsonForLiveApp().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (showProgress) {
            new ProgressBarCustom(getActivity());
            ProgressBarCustom.showProgress();
        }
        RestClient.getInstance(getActivity());
        RestClient.get().getLiveApp(byteArr, new Callback<GetLiveAppResponseModel>() {
            @Override
            public void success(GetLiveAppResponseModel liveResponse, Response response) {
                ProgressBarCustom.cancelProgress();

                if (liveResponse.getListLiveApps() != null) {
                    if (liveResponse.getListLiveApps().size() > 0) {
                        showNoData(false);
                        // Judged by the size of the latest page alone, so a final page of one item
                        // hides the sort button even when the list holds many.
                        if (liveResponse.getListLiveApps().size() > 1) {
                            floatingButton.setVisibility(View.VISIBLE);
                        } else {
                            floatingButton.setVisibility(View.GONE);
                        }

                        // Example: page 1 returns 20 items and builds the adapter; reaching the
                        // end asks for page 2, whose 5 items are appended for 25 in all; an empty
                        // page 3 leaves the list unchanged.
                        if (adapter == null) {
                            liveAppData.clear();
                            liveAppData = liveResponse.getListLiveApps();
                            adapter = new LiveAppRvAdapter(getActivity(), liveAppData);
                            adapter.onLoadMore(new LiveAppRvAdapter.OnLastIndexDetectorI() {
                                @Override
                                public void onLastIndexReach() {

                                    // The index is raised before the request, so the request body
                                    // already carries the next page number.
                                    pageIndex++;
                                    getLiveApp(false);
                                }

                                @Override
                                public void onItemClick(String appId) {
                                    Intent intent = new Intent();
                                    intent.putExtra("appId", appId);
                                    intent.putExtra("AppType", "LiveApp");
                                    intent.setClass(getActivity(), AppDetailActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onBookmarkClick(String appId, int isBookMark, ListLiveApp liveApp) {
                                    // Bookmark taps always show the spinner, which the update
                                    // callback dismisses.
                                    updateBookmarkApp(true, appId, isBookMark, liveApp);
                                }
                            });
                            rv_searchResult.setAdapter(adapter);
                        } else {
                            // Appends to the same list object the adapter was built on, so
                            // notifyDataSetChanged is enough to show the new rows.
                            liveAppData.addAll(liveResponse.getListLiveApps());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty page reached by scrolling is treated as the end of results and
                        // leaves the current list on screen.
                        if (showProgress) {
                            showNoData(true);
                        }
                    }

                } else {
                    if (showProgress) {
                        showNoData(true);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Skips the toast when the fragment is detached, since getResources needs an
                // attached activity.
                if (!isAdded()) return;
                ProgressBarCustom.cancelProgress();
                Toast.makeText(getActivity(), getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Toggles between the grid and the no-data layout; true hides the grid.
     */
    private void showNoData(boolean isNoMore) {
        if (isNoMore) {
            rv_searchResult.setVisibility(View.GONE);
            ll_noData.setVisibility(View.VISIBLE);
        } else {
            rv_searchResult.setVisibility(View.VISIBLE);
            ll_noData.setVisibility(View.GONE);
        }
    }

    /**
     * A new sort restarts from page one with a spinner, and the null adapter makes the response
     * replace the old rows.
     */
    @Override
    public void onFilterChange(String selectedValue) {
        orderBy = selectedValue;
        pageIndex = 1;
        adapter = null;
        getLiveApp(true);
    }


    private void updateBookmarkApp(final boolean showProgress, String appid, int isBookMark, final ListLiveApp listLiveApp) {
        TypedByteArray byteArr = null;
        try {
            byteArr = new TypedByteArray(
                    "application/json", createRequestJsonForUpdateBookmarkApp(appid, isBookMark).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (showProgress) {
            new ProgressBarCustom(getActivity());
            ProgressBarCustom.showProgress();
        }
        RestClient.getInstance(getActivity());
        RestClient.get().updateBookmarkApp(byteArr, new Callback<UpdateBookmarkAppResponceModel>() {
            @Override
            public void success(UpdateBookmarkAppResponceModel responseModel, Response response) {

                // The update only counts when the flag is set and the message equals "Success"
                // ignoring case; any other reply just dismisses the spinner.
                if (responseModel.getIsSuccess() && responseModel.getMessage().equalsIgnoreCase("Success")) {
                    ProgressBarCustom.cancelProgress();
                    if (liveAppData.size() > 0) {

                        // Other screens listening for this broadcast reload their lists; this
                        // fragment hears it too but skips the reload while resumed.
                        sendBookMarkRefreshIntent();

                        int i = 0;
                        for (i = 0; i < liveAppData.size(); i++) {
                            // Finds the row with the tapped item's application id, flips the
                            // tapped object's flag and stores that object back at the found index.
                            if (liveAppData.get(i).getApplicationId() == listLiveApp.getApplicationId()) {
                                if (listLiveApp.getIsBookmarked()) {
                                    listLiveApp.setIsBookmarked(false);
                                } else {
                                    listLiveApp.setIsBookmarked(true);
                                }
                                liveAppData.set(i, listLiveApp);
                                break;
                            }
                        }
                        // A reconnect or sort change nulls the adapter until the reload returns.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    ProgressBarCustom.cancelProgress();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                if (!isAdded()) return;
                ProgressBarCustom.cancelProgress();
                Toast.makeText(getActivity(), getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The bookmark value is sent as the int the adapter supplied, alongside the application id and
     * device id.
     */
    private String createRequestJsonForUpdateBookmarkApp(String appId, int isBookMark) {
        JSONObject jsonObjSend = new JSONObject();
        try {
            jsonObjSend.put("ApplicationId", appId);
            jsonObjSend.put("IsBookMark", isBookMark);
            jsonObjSend.put("DeviceId", UserPreferences.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObjSend.toString();
    }

    /**
     * Handles "notify_bookmark_change" sent from other screens; only "LiveApp" messages carrying a
     * non-zero appId flip the matching row, and 0 doubles as the missing-extra default.
     */
    private final BroadcastReceiver bookmarkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getExtras().getString("Message");
            if (message.equalsIgnoreCase("LiveApp")) {
                if (intent.hasExtra("appId")) {
                    int appId = intent.getIntExtra("appId", 0);
                    if (appId != 0) {
                        if (liveAppData != null && liveAppData.size() > 0) {
                            int i = 0;
                            for (i = 0; i < liveAppData.size(); i++) {
                                ListLiveApp liveApp = liveAppData.get(i);
                                if (liveApp.getApplicationId() == appId) {
                                    if (liveApp.getIsBookmarked()) {
                                        liveApp.setIsBookmarked(false);
                                    } else {
                                        liveApp.setIsBookmarked(true);
                                    }
                                    liveAppData.set(i, liveApp);
                                    break;
                                }
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    };
    // Reloads the list only while this fragment is not in the foreground
    private BroadcastReceiver refreshBookMark = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("Refresh Bookmark", "---------BOOKMARK >" + isVisited);
            // While resumed, the broadcast is taken as this fragment's own tap and ignored;
            // otherwise the list is rebuilt from page one on return.
            if (!isVisited) {
                adapter = null;
                dataLoadOnNetworkHandler(true);
            }
        }
    };

    /**
     * Asks every registered list, including this one, to refresh its bookmark state.
     */
    void sendBookMarkRefreshIntent() {
        Intent intent = new Intent("BROADCAST_REFRESH_BOOKMARK");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onDestroyView() {
        // All three receivers are registered in onCreateView, so they are released with the view.
        localBroadcastManager.unregisterReceiver(receiver);
        localBroadcastManager.unregisterReceiver(bookmarkChangeReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBookMark);
        super.onDestroyView();
    }

    /**
     * True only between onResume and onPause, that is while the fragment is in the foreground.
     */
    boolean isVisited = false;

    @Override
    public void onResume() {
        super.onResume();
        Log.e("Refresh Bookmark", "---------ON RESUME >" + isVisited);
        // Set after the base call so the flag reflects a completed resume.
        isVisited = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so refresh broadcasts sent while another screen is on top cause a
        // reload.
        isVisited = false;
        Log.e("Refresh Bookmark", "---------onPause >" + isVisited);
    }
}
