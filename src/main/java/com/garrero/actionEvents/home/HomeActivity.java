/*
 * Builds the store's home screen and keeps its two app lists in step with the server. onCreate
 * stores the device and environment ids, creates the REST clients, wires the toolbar, drawer and
 * side list, registers a local bookmark-refresh receiver and calls loadApps. loadApps resets
 * paging and fires the featured and live requests; each live response either starts a new grid
 * adapter or appends to the current one, and reaching the last row asks for the next page.
 * Bookmark taps from either list post to the server and, on a confirmed success, call loadApps
 * again, as does any "BROADCAST_REFRESH_BOOKMARK" broadcast.
 */
package com.garrero.actionEvents.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.AppDetailActivity;
import com.garrero.actionEvents.BookMarkActivity;
import com.garrero.actionEvents.SearchActivity;
import com.garrero.actionEvents.SidePanelActivity;
import com.garrero.actionEvents.baseActivity.BaseActivity;
import com.garrero.adapter.FeaturedAppAdapter;
import com.garrero.adapter.LiveAppRvAdapter;
import com.garrero.responseModel.GetFeaturedAppResponseModal;
import com.garrero.responseModel.GetLiveAppResponseModel;
import com.garrero.responseModel.UpdateBookmarkAppResponceModel;
import com.garrero.serviceConnection.RestClient;
import com.garrero.serviceConnection.RestClientForPreview;
import com.garrero.userPreferences.UserPreferences;
import com.garrero.utility.ProgressBarCustom;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The store's home and the app's launcher: featured apps in a pager, live apps in a grid that loads
 * the next page at its last row, and a drawer whose rows open SidePanelActivity with "id" 1 to 9.
 */
public class HomeActivity extends BaseActivity {
    ViewPager vp_featuredApps;
    RecyclerView rv_liveApps;
    DrawerLayout drawer_layout;
    /**
     * Null means the next non-empty live response builds a fresh adapter; any other value means
     * responses are appended to it.
     */
    LiveAppRvAdapter liveAppAdapter;
    /**
     * Page of live apps to request next; starts at 1, is reset to 1 by loadApps and is raised by
     * one each time the grid reports its last row.
     */
    int pageIndex = 1;
    /**
     * Sent in the request body as the JSON string "20", not as a number.
     */
    String pageSize = "20";

    // Bookmarks changed on another screen (detail page, bookmarks list) reload the cards.
    private BroadcastReceiver refreshBookMark = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Starts again from page 1 and rebuilds both the pager and the grid.
            loadApps();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        new UserPreferences(this);
        // Stored before loadApps runs, because jsonBody adds this id to every request body.
        UserPreferences.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        UserPreferences.setEnvironmentId(getString(R.string.environment_id));
        UserPreferences.setSubEnvironmentId(getString(R.string.sub_environment_id));
        // Called only for its effect; the returned instance is not kept here.
        RestClientForPreview.getInstance(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer_layout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_layout.addDrawerListener(toggle);
        // Synced after the toggle is added as a listener so the toolbar icon matches the drawer's
        // current state.
        toggle.syncState();
        ListView lv_sidePanel = (ListView) findViewById(R.id.lv_sidePanel);
        lv_sidePanel.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.side_panel_items)));
        lv_sidePanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawer_layout.closeDrawers();
                // Positions start at 0, so the first row sends "id" 1 and the third row sends 3.
                startActivity(new Intent(HomeActivity.this, SidePanelActivity.class).putExtra("id", position + 1));
            }
        });

        vp_featuredApps = (ViewPager) findViewById(R.id.vp_featuredApps);
        rv_liveApps = (RecyclerView) findViewById(R.id.rv_liveApps);
        // The column count comes from an integer resource, so it can differ per screen
        // configuration.
        rv_liveApps.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.gridview_columns)));
        // Created before loadApps, whose requests go through RestClient.get().
        RestClient.getInstance(this);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshBookMark, new IntentFilter("BROADCAST_REFRESH_BOOKMARK"));
        loadApps();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshBookMark);
        super.onDestroy();
    }

    private void loadApps() {
        // Both resets come before the requests: a leftover adapter would make the new first page
        // be appended to the old list instead of replacing it.
        pageIndex = 1;
        liveAppAdapter = null;
        // The two requests run independently, so their callbacks may arrive in either order.
        getFeaturedApp();
        getLiveApp();
    }

    /**
     * Adds "DeviceId" to the given object itself and encodes it as UTF-8 JSON; for example an
     * empty object becomes one holding only "DeviceId" and the stored id. On a JSON or encoding
     * error it prints the trace and returns null.
     */
    private TypedByteArray jsonBody(JSONObject object) {
        try {
            object.put("DeviceId", UserPreferences.getDeviceId());
            return new TypedByteArray("application/json", object.toString().getBytes("UTF-8"));
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void openApp(String appId) {
        Intent intent = new Intent(this, AppDetailActivity.class);
        intent.putExtra("appId", appId);
        // Every caller, the featured pager included, opens the detail screen with AppType
        // "LiveApp".
        intent.putExtra("AppType", "LiveApp");
        startActivity(intent);
    }

    private void getFeaturedApp() {
        RestClient.get().getFeaturedApp(jsonBody(new JSONObject()), new Callback<GetFeaturedAppResponseModal>() {
            @Override
            public void success(GetFeaturedAppResponseModal featuredResponse, Response response) {
                // Each success replaces the pager's adapter with a new one built from this
                // response.
                FeaturedAppAdapter adapter = new FeaturedAppAdapter(HomeActivity.this, featuredResponse.getListFeaturedApps(), 1);
                adapter.setOnItemClick(new FeaturedAppAdapter.OnItemClickInterface() {
                    @Override
                    public void onItemClick(String id) {
                        openApp(id);
                    }

                    @Override
                    public void onBookmarkClick(String id, int value, GetFeaturedAppResponseModal.ListFeaturedApp product) {
                        // The product argument is not used; only the id and the new bookmark value
                        // are sent.
                        updateBookmarkApp(id, value);
                    }
                });
                vp_featuredApps.setAdapter(adapter);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the pager keeps whatever adapter it already had.
                Toast.makeText(HomeActivity.this, getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks for page pageIndex with page size 20, orderBy "0" and an empty search keyword and
     * category filter.
     */
    private void getLiveApp() {
        JSONObject object = new JSONObject();
        try {
            object.put("pageIndex", pageIndex);
            object.put("pageSize", pageSize);
            object.put("orderBy", "0");
            object.put("searchKeyword", "");
            object.put("filterCategory", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RestClient.get().getLiveApp(jsonBody(object), new Callback<GetLiveAppResponseModel>() {
            @Override
            public void success(GetLiveAppResponseModel liveResponse, Response response) {
                List<GetLiveAppResponseModel.ListLiveApp> apps = liveResponse.getListLiveApps();
                // A null or empty page changes nothing, so scrolling past the last real page adds
                // no rows.
                if (apps == null || apps.isEmpty()) {
                    return;
                }
                // The first page after loadApps builds the adapter and hooks paging and clicks;
                // later pages take the append branch.
                if (liveAppAdapter == null) {
                    liveAppAdapter = new LiveAppRvAdapter(HomeActivity.this, apps);
                    liveAppAdapter.onLoadMore(new LiveAppRvAdapter.OnLastIndexDetectorI() {
                        @Override
                        public void onLastIndexReach() {
                            // Raised before the call so the request asks for the following page,
                            // e.g. 1 then 2.
                            pageIndex++;
                            getLiveApp();
                        }

                        @Override
                        public void onItemClick(String appId) {
                            openApp(appId);
                        }

                        @Override
                        public void onBookmarkClick(String appId, int bookMark, GetLiveAppResponseModel.ListLiveApp product) {
                            updateBookmarkApp(appId, bookMark);
                        }
                    });
                    rv_liveApps.setAdapter(liveAppAdapter);
                } else {
                    // Appends straight into the adapter's own list, then redraws the whole grid.
                    liveAppAdapter.mProducts.addAll(apps);
                    liveAppAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(HomeActivity.this, getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts the app id and its new bookmark value while a progress spinner is shown; both
     * callbacks cancel the spinner before anything else.
     */
    private void updateBookmarkApp(String appId, int isBookMark) {
        JSONObject object = new JSONObject();
        try {
            object.put("ApplicationId", appId);
            object.put("IsBookMark", isBookMark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ProgressBarCustom(this);
        ProgressBarCustom.showProgress();
        RestClient.get().updateBookmarkApp(jsonBody(object), new Callback<UpdateBookmarkAppResponceModel>() {
            @Override
            public void success(UpdateBookmarkAppResponceModel responseModel, Response response) {
                ProgressBarCustom.cancelProgress();
                // Both lists reload only when isSuccess is true and the message reads "Success" in
                // any letter case; any other reply leaves the screen as it is, with no message.
                if (responseModel.getIsSuccess() && responseModel.getMessage().equalsIgnoreCase("Success")) {
                    loadApps();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ProgressBarCustom.cancelProgress();
                // The lists are not reloaded on failure.
                Toast.makeText(HomeActivity.this, getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The bookmark and search items open their screens; every other item goes to the base
        // class.
        switch (item.getItemId()) {
            case R.id.bookMark:
                startActivity(new Intent(this, BookMarkActivity.class));
                return true;
            case R.id.search:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
