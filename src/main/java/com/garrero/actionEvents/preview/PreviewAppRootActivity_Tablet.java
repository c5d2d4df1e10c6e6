/*
 * Shows a tablet preview of a built app from template data stored locally. onCreate reads the app
 * id and names from the intent, sets up the toolbar and drawer, and starts background database
 * reads. Those reads return the "App_Root" template JSON and the side menu rows; the results style
 * the header and drawer and then install the root preview fragment. A local broadcast about
 * network state swaps the content area for a no-connection layout. After the side menu loads, a
 * timer asks the server every 20 s whether a newer publish exists. An answer either prompts the
 * user or, for a refresh the user requested, downloads at once through DownloadPreview, with
 * isManualRefresh tying the menu item, the timestamp lookup and the network callbacks together.
 */
package com.garrero.actionEvents.preview;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.actionEvents.preview.previewFragment.PreviewAppRootFragment;
import com.garrero.actionEvents.preview.previewFragment.SimpleListTemplate_tId4;
import com.garrero.adapter.SideMenuAdapter;
import com.garrero.database.DBUtils;
import com.garrero.database.DatabaseClient;
import com.garrero.database.model.SideMenuModel;
import com.garrero.database.model.SocialMediaModel;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.interfaces.RefreshCallBack;
import com.garrero.responseModel.SharingAppResponseModel;
import com.garrero.responseModel.UpdateResponseModel;
import com.garrero.serviceConnection.RestClient;
import com.garrero.serviceConnection.RestClientForPreview;
import com.garrero.userPreferences.UserPreferences;
import com.garrero.utility.ConnectionDetector;
import com.garrero.utility.NavigationManager;
import com.garrero.utility.ProgressBarCustom;
import com.garrero.utility.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Serves as its own RefreshCallBack, so DownloadPreview reports a finished refresh to onRefresh;
 * the PreviewProgressUpdate methods at the end do nothing.
 */
public class PreviewAppRootActivity_Tablet extends AppCompatActivity implements RefreshCallBack, PreviewProgressUpdate {

    private LinearLayout containerView;
    /**
     * Paired with appId as the key for every template and side menu lookup in the local database.
     */
    String screenId = "App_Root";
    CoordinatorLayout htab_maincontent;
    RecyclerView rv_view_inside_nav;
    RelativeLayout rl_container;
    private Context mContext;

    Toolbar toolbar;
    TextView tv_header;
    private LinearLayout ll_back;

    DrawerLayout drawer;
    NavigationView navigationView;

    /**
     * Filled by getTemplate's task and read again by fillSideNavigationData. onCreate starts that
     * task before the side menu task, so with AsyncTask's default serial execution the template
     * result is set first.
     */
    public String templateJson;
    NavigationManager navigationManager;
    List<SocialMediaModel> socialRecords;
    private RefreshCallBack refreshCallBack;
    Utils utils;

    Dialog dialog;
    private LocalBroadcastManager localBroadcastManager;
    private boolean isRefreshDialogOpen = false;

    protected boolean enabled = true;
    /**
     * Read from the launching intent, defaulting to 0 when the extra is absent; it is also the
     * value sent in the request bodies.
     */
    int appId;


    /**
     * Listens for "notify_network_state_change". A missing "network" extra counts as offline.
     * Going online only empties the container and does not reload anything. Going offline shows
     * the no-connection layout and closes the drawer, and any exception from closing it is
     * swallowed.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            boolean networkStatus = intent.getBooleanExtra("network", false);
            if (networkStatus) {
                enabled = true;
                containerView.removeAllViews();
            } else {
                enabled = false;
                containerView.removeAllViews();
                containerView.addView(getLayoutInflater().inflate(R.layout.no_internt_connection, null));
                try {
                    drawer.closeDrawer(Gravity.START);
                } catch (Exception e) {
                }
            }
        }
    };

    boolean fabExpanded;
    String appName,appIosName, actionBarColor;
    /**
     * One timer per activity. It is cancelled in onDestroy and when the user declines an update,
     * and a cancelled java.util.Timer cannot take new tasks.
     */
    Timer updateCheckTimer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before setData, because setData writes to tv_header, which initViews
        // looks up. getTemplate starts before setData so that the template read is queued ahead of
        // the side menu read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_approot);
        mContext = this;

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("notify_network_state_change"));
        // getExtras() is dereferenced directly, so this activity expects to be started with extras
        // carrying appId, applicationName and appIosName.
        appId = getIntent().getExtras().getInt("appId", 0);
        appName = getIntent().getExtras().getString("applicationName");
        appIosName = getIntent().getExtras().getString("appIosName");
        setUpActionBar();
        initViews();
        getTemplate();
        setData();

        containerView = (LinearLayout) findViewById(R.id.containerView);
        // The activity-record call is sent only when online at creation; otherwise the
        // no-connection layout is shown, and a later reconnect broadcast does not send the call.
        boolean isInternetPresent = ConnectionDetector.getInstance().isConnectingToInternet(this.getApplicationContext());
        // check for Internet status
        if (!isInternetPresent) {
            containerView.removeAllViews();
            containerView.addView(getLayoutInflater().inflate(R.layout.no_internt_connection, null));
        } else {
            containerView.removeAllViews();
            previewCodeApiCall();
        }
    }

    /**
     * Request body for the activity-record call: the current appId plus the fixed string "6" as
     * ActivityId. A JSONException only leaves the object partly filled.
     */
    private String createJsonRequestForActivity() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ApplicationId", appId);
            jsonObject.put("ActivityId", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Posts the activity record with a blocking progress bar. A successful response whose flag is
     * true triggers the bookmark refresh broadcast. A network failure closes the progress bar and
     * shows the generic error toast. A response with a false flag only closes the bar.
     */
    private void previewCodeApiCall() {
        TypedByteArray byteArray = null;
        try {
            // UTF-8 is always supported on Android, so the catch is not reached in practice.
            byteArray = new TypedByteArray("application/json", createJsonRequestForActivity().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        new ProgressBarCustom(mContext);
        ProgressBarCustom.showProgress();

        RestClient.getInstance(mContext);
        RestClient.get().addActivity(byteArray, new Callback<SharingAppResponseModel>() {
            @Override
            public void success(SharingAppResponseModel responseModel, Response response) {
                ProgressBarCustom.cancelProgress();
                if (responseModel.getIsSuccess()) {
                    sendBookMarkRefreshIntent();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ProgressBarCustom.cancelProgress();
                Toast.makeText(mContext, getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sent through the local broadcast manager, so only receivers inside this app registered for
     * "BROADCAST_REFRESH_BOOKMARK" see it.
     */
    void sendBookMarkRefreshIntent() {
        Intent intent = new Intent("BROADCAST_REFRESH_BOOKMARK");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Both callback fields must point at this activity before DownloadPreview is built, because
     * they are passed into its constructor here and again in appRefresh.
     */
    private void initViews() {
        refreshCallBack = this;
        previewProgressUpdateInterface = this;
        utils = new Utils(mContext);

        // This instance is replaced by a new one on every appRefresh, so it is only the initial
        // one.
        downloadPreview = new DownloadPreview(mContext, previewProgressUpdateInterface, appId, appIosName, "", true, refreshCallBack);
        navigationManager = new NavigationManager(this);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        tv_header = (TextView) findViewById(R.id.tv_header);
        htab_maincontent = (CoordinatorLayout) findViewById(R.id.htab_maincontent);
        rv_view_inside_nav = (RecyclerView) findViewById(R.id.rv_view_inside_nav);

        // The custom back control finishes the activity directly and skips the exit prompt used by
        // onBackPressed.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Applies the stored background image, then the header and drawer styling from the template
     * JSON. A JSONException stops at the first missing key and leaves the remaining styling
     * unapplied. Color or number parse errors propagate to getTemplate's catch.
     */
    private void setThemeAndLayout(String response) {
        new DBUtils(mContext, "" + appId, screenId).setImageBitmap(htab_maincontent, "background");
        try {
            JSONObject rootObject = new JSONObject(response);
            //VIEW HEADER
            JSONObject headerObject = rootObject.getJSONObject("ViewHeaderTitle");

            // Visibility is a string flag compared case-insensitively, so "True" and "TRUE" also
            // show the bar.
            if (headerObject.getString("isHeaderVisible").equalsIgnoreCase("true")) {
                getSupportActionBar().show();
                String imagePath = headerObject.getString("BackgroundImage");
                String headerBgColor = headerObject.getString("BackgroundColor");
                String textColor = headerObject.getString("TextColor");
                String font = headerObject.getString("Font");

                // The background color is used only when no header image path is given. Otherwise
                // actionBarColor stays null, and that null is what addPreviewHomeFragment stores
                // and passes on.
                if (imagePath.length() <= 0) {
                    actionBarColor = headerBgColor;
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(headerBgColor)));
                }
                tv_header.setTextColor(Color.parseColor(textColor));
                // The Font value is parsed as a float and used directly as the header text size,
                // so "18" gives a size of 18.
                tv_header.setTextSize(Float.parseFloat(font));

            } else {
                getSupportActionBar().hide();
            }

            //NAVIAGTION TABLE
            JSONObject tableViewObject = rootObject.getJSONObject("TableView");
            JSONObject navTitleObject = tableViewObject.getJSONObject("NavigationTable");

            String navBgImage = navTitleObject.getString("Image");
            String navBgColor = navTitleObject.getString("TableBackgroundColor");

            // A non-empty drawer image takes priority over the table background color.
            if (navBgImage.length() > 0) {
                new DBUtils(mContext, "" + appId, screenId).getImageDataFromResource(navBgImage, navigationView);
            } else {
                navigationView.setBackgroundColor(Color.parseColor(navBgColor));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the preview app values in UserPreferences and also passes them in the fragment bundle.
     * It runs after the template read, so actionBarColor has already been decided.
     */
    private void addPreviewHomeFragment() {
        UserPreferences.setPreviewAppid(appId);
        UserPreferences.setPreviewActionbarColor(actionBarColor);
        UserPreferences.setPreviewAppName(appName);
        UserPreferences.setPreviewAppIosName(appIosName);

        Fragment fragment = new PreviewAppRootFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("appId", appId);
        bundle.putString("appName", appName);
        bundle.putString("appIosName", appIosName);
        bundle.putString("actionBarColor", actionBarColor);

        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace() removes whatever sits in rl_container, including stacked template fragments.
        fragmentTransaction.replace(R.id.rl_container, fragment);
        // Called from an AsyncTask callback that may run after the state is saved, so the state
        // loss is accepted.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Wires the drawer toggle to the toolbar. The custom navigation icon is set after syncState so
     * that it replaces the icon the toggle sets.
     */
    private void setUpActionBar() {
        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        toolbar.setNavigationIcon(R.drawable.preview_menu_50);

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Raised above sibling views so the drawer receives touches over the content.
        navigationView.bringToFront();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview_homepage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.e("===========ITEM CPOCL ", "------FRAGMENT");
        int id = item.getItemId();
        switch (id) {
            case R.id.garrero_home:
                // The home item asks for exit permission with true, while the back key asks with
                // false.
                navigationManager.onExitPermissionAsk(true);
                break;
            case R.id.refresh:
                // The flag tells the update callback to refresh directly instead of prompting. It
                // is cleared when the check ends.
                isManualRefresh = true;
                checkForAppExistance();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private DownloadPreview downloadPreview;
    private PreviewProgressUpdate previewProgressUpdateInterface;

    /**
     * Shows the progress bar and starts a fresh DownloadPreview check. The bar is closed in
     * onRefresh, once DownloadPreview calls back through refreshCallBack.
     */
    private void appRefresh() {
        new ProgressBarCustom(mContext);
        ProgressBarCustom.showProgress();
        downloadPreview = new DownloadPreview(mContext, previewProgressUpdateInterface, appId, appIosName, "", true, refreshCallBack);
        downloadPreview.checkForAppExistance();
    }

    /**
     * Loads this app's root template JSON off the main thread, then applies it on the main thread.
     * Any exception from the styling is logged and the screen keeps its defaults.
     */
    public void getTemplate() {
        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... voids) {
                return DatabaseClient.getInstance(mContext).getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getTemplateJson("" + appId, screenId);
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                templateJson = response;
                try {
                    setThemeAndLayout(templateJson);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        new GetTasks().execute();
    }

    /**
     * Starts the side menu read, which in turn installs the home fragment and starts the update
     * timer, and sets the header text to the app name at once.
     */
    private void setData() {
        getSideMenuData();
        Log.e("Name", "====APPLICATION NAME" + appName);
        tv_header.setText(appName);

    }

    /**
     * The home fragment and the periodic update checks start here even when the menu list is
     * empty. The timer therefore begins only after both database reads have finished.
     */
    public void getSideMenuData() {
        class GetTasks extends AsyncTask<Void, Void, List<SideMenuModel>> {

            @Override
            protected List<SideMenuModel> doInBackground(Void... voids) {
                return DatabaseClient.getInstance(mContext).getAppDatabase()
                        .sideMenuDao()
                        .getAll("" + appId, screenId);
            }

            @Override
            protected void onPostExecute(List<SideMenuModel> list) {
                super.onPostExecute(list);
                if (list.size() > 0) {
                    fillSideNavigationData(list);
                }
                addPreviewHomeFragment();
                checkForUpdatePeriodically();
            }
        }
        new GetTasks().execute();
    }

    /**
     * Lists of three or fewer items are used as they are, with no separator. The separator applies
     * only when there are more than three items. The adapter is then built with the drawer styling
     * taken from templateJson.
     */
    private void fillSideNavigationData(List<SideMenuModel> list) {
        List<SideMenuModel> menuWithSeparator = new ArrayList<>();
        //FOR SET SECTION BETWEEN SIDE MENU
        int separatorIndex = list.size() - 3;
        int countValue = 0;
        if (list.size() > 3) {
            // The loop runs size + 1 times and puts a separator entry at index size - 3, so it
            // sits just before the last three items. For 5 items, separatorIndex is 2 and
            // menuWithSeparator becomes items 0, 1, separator, 2, 3, 4, giving 6 entries. countValue
            // only advances on non-separator slots, so every original item is copied exactly once.
            for (int i = 0; i <= list.size(); i++) {
                if (separatorIndex == i) {
                    // The separator entry is a new model whose only set field is appId "Seprator".
                    SideMenuModel sidemenuModel = new SideMenuModel();
                    sidemenuModel.setAppId("Seprator");
                    menuWithSeparator.add(sidemenuModel);
                } else {
                    menuWithSeparator.add(list.get(countValue));
                    countValue++;
                }
            }
        } else {
            menuWithSeparator = list;
        }

        try {
            // If templateJson cannot be parsed, the drawer gets no adapter and stays empty.
            JSONObject rootObject = new JSONObject(templateJson);
            JSONObject tableView = rootObject.getJSONObject("TableView");
            JSONObject navigationTable = tableView.getJSONObject("NavigationTable");

            rv_view_inside_nav.setLayoutManager(new LinearLayoutManager(mContext));
            SideMenuAdapter sideMenuAdapter = new SideMenuAdapter(mContext, menuWithSeparator, navigationTable);
            rv_view_inside_nav.setAdapter(sideMenuAdapter);
            sideMenuAdapter.onItemClick(new SideMenuAdapter.OnItemClickInterface() {
                @Override
                public void onItenClick(String linkedId, String fromScreenId, String appId) {
                    // The drawer closes without animation before navigation starts, so the next
                    // screen does not open under a sliding drawer.
                    drawer.closeDrawer(Gravity.START, false);
                    // NavigationManager takes linkedId, fromScreenId, appIosName and appId in that
                    // order.
                    navigationManager.getTmplateId(linkedId, fromScreenId, appIosName, appId);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a throwaway view when nothing has focus, so the window token lookup always has a view
     * to read.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Note the parameter order (linkedId, appId, fromScreenId), which differs from
     * NavigationManager's. The looked-up template id is parsed as an integer. Only id 4 opens a
     * screen; any other id does nothing.
     */
    public void getTmplateId(final String linkedId, final String appId, final String fromScreenId) {
        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... voids) {
                return DatabaseClient.getInstance(mContext).getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getTemplatId("" + linkedId, appId);
            }

            @Override
            protected void onPostExecute(String templateId) {
                super.onPostExecute(templateId);
                if (Integer.parseInt(templateId) == 4) {
                    openTemplateId_04(appId, fromScreenId, linkedId);

                }
            }
        }
        new GetTasks().execute();
    }

    private void openTemplateId_04(String appId, String fromScreenId, String linkedId) {
        Fragment fragmentTemplate = new SimpleListTemplate_tId4();
        Bundle bundle = new Bundle();
        // Unlike the home fragment, which gets an int, this fragment receives appId as a String.
        bundle.putString("appId", appId);
        bundle.putString("fromScreenId", fromScreenId);
        bundle.putString("linkedId", linkedId);

        fragmentTemplate.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add() stacks the template over the root fragment without a back stack entry, so
        // back-press handling depends on whichever fragment is on top.
        // Called from an AsyncTask callback that may run after the state is saved, like the home
        // fragment, so the state loss is accepted.
        fragmentTransaction.add(R.id.rl_container, fragmentTemplate);
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Reached when DownloadPreview finishes a refresh. It closes the progress bar opened by
     * appRefresh and broadcasts "onRefreshLocalBroadcast" so that listening screens can reload.
     */
    @Override
    public void onRefresh() {
        Log.e("111111", "------- 222222 111111111 ");
        ProgressBarCustom.cancelProgress();
        Intent intent = new Intent("onRefreshLocalBroadcast");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling here stops the network receiver and the 20 s checks from
        // touching a destroyed activity.
        localBroadcastManager.unregisterReceiver(receiver);
        updateCheckTimer.cancel();
    }

    /**
     * Set only by the refresh menu item. It is cleared on each path that ends a check: no
     * timestamp or offline, failure, no update, or direct refresh.
     */
    protected boolean isManualRefresh = false;

    void checkForUpdatePeriodically() {
        // The first check runs at once, then every 20000 ms (20 s). A cancelled java.util.Timer
        // cannot be scheduled again, so once updateCheckTimer is cancelled, periodic checks stay off for the life
        // of this activity.
        updateCheckTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread. The check is moved to the UI thread
                // because it starts an AsyncTask and may show toasts.
                PreviewAppRootActivity_Tablet.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("====PERIODICALLY UPDATE", "----------");
                        checkForAppExistance();
                    }
                });
            }
        }, 0, 20000);
    }

    /**
     * Reads the stored last request time for this app, then sends the update check only when that
     * time is non-empty and the device is online.
     */
    public void checkForAppExistance() {
        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... voids) {
                return DatabaseClient.getInstance(mContext).getAppDatabase()
                        .previewDataAndTemplateDao().getDateAndTime("" + appId);
            }

            @Override
            protected void onPostExecute(String lastRequestDatetime) {
                super.onPostExecute(lastRequestDatetime);
                // With no stored request time, or while offline, no update check is sent. A refresh
                // the user asked for then says so and is cleared, so a later periodic check still
                // asks before downloading.
                if (lastRequestDatetime != null) {
                    if (lastRequestDatetime.length() > 0) {
                        boolean isnetPresent = ConnectionDetector.getInstance().isConnectingToInternet(mContext);
                        if (isnetPresent) {
                            updateCheckAPICall(lastRequestDatetime);
                            return;
                        }
                    }
                }
                if (isManualRefresh) {
                    Toast.makeText(mContext, getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
                    isManualRefresh = false;
                }
            }
        }
        new GetTasks().execute();
    }

    private void updateCheckAPICall(String lastRequestDatetime) {
        final JSONObject jsonObject = new JSONObject();
        try {
            // The server compares LastRequestDatetime against its publish state. VersionId is sent
            // as the fixed string "1", and both environment ids come from UserPreferences.
            jsonObject.put("AppName", appName);
            jsonObject.put("IsModifiedCheck", true);
            jsonObject.put("LastRequestDatetime", lastRequestDatetime);
            jsonObject.put("VersionId", "1");
            jsonObject.put("SubEnvironmentId", UserPreferences.getSubEnvironmentId());
            jsonObject.put("ApplicationId", appId);
            jsonObject.put("EnvironmentId", UserPreferences.getEnvironmentId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypedByteArray typedByteArray = null;
        try {
            typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Each answer keeps the kind of check that asked for it, so a periodic check answered
        // after the refresh tap is not taken for the refresh.
        final boolean manualRefresh = isManualRefresh;
        RestClientForPreview.getInstance(mContext);
        RestClientForPreview.get().UpdateCheck(typedByteArray, new Callback<UpdateResponseModel>() {
            @Override
            public void success(UpdateResponseModel updateResponseModel, Response response) {
                // The user has left: no dialog or download is started for a finishing screen.
                if (isFinishing()) return;
                ProgressBarCustom.cancelProgress();
                // A non-empty publish status code means an update is available.
                if (updateResponseModel.getPublishStatusCode().length() > 0) {

                    // For a periodic check, any open prompt is dismissed before a new one is
                    // built. Repeated 20 s answers therefore replace the dialog instead of
                    // stacking copies.
                    if (!manualRefresh) {
                        if (dialog != null) {
                            dialog.dismiss();
                            updateAskDialog();
                        } else {
                            updateAskDialog();
                        }
                    } else {
                        // A refresh the user requested skips the prompt and downloads at once.
                        appRefresh();
                        isManualRefresh = false;
                    }
                } else {
                    // A periodic check that finds no update stays silent; only a requested refresh
                    // reports "No update found."
                    if (manualRefresh) {
                        Toast.makeText(mContext, "No update found.", Toast.LENGTH_LONG).show();
                        isManualRefresh = false;
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A refresh the user asked for reports the failure and is cleared, so the next
                // periodic check asks before downloading.
                if (manualRefresh) {
                    Toast.makeText(mContext, getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
                    isManualRefresh = false;
                }
            }
        });
    }

    /**
     * Builds the update prompt. Touching outside does not close it, but the back key still can,
     * and that leaves the timer running. OK starts appRefresh. Cancel stops the timer, so no
     * further prompts appear on this screen.
     */
    public void updateAskDialog() {
        isRefreshDialogOpen = true;
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_update_ask);
        Button btnDialogOk = (Button) dialog.findViewById(R.id.btnDialogOk);
        btnDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appRefresh();
                dialog.dismiss();
                isRefreshDialogOpen = false;
            }
        });
        Button btnCancel = (Button) dialog.findViewById(R.id.cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isRefreshDialogOpen = false;
                updateCheckTimer.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Checks which fragment is on top of rl_container. Template fragments are added without a
        // back stack entry, so only the root fragment leads to the exit prompt; any other goes to
        // the default activity handling.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.rl_container);
        if (fragment instanceof PreviewAppRootFragment)
            navigationManager.onExitPermissionAsk(false);
        else
            super.onBackPressed();
    }

    /**
     * Progress callbacks from DownloadPreview are ignored here; the progress bar is closed only
     * through onRefresh or the update callbacks.
     */
    @Override
    public void onProgressUpdate(float currentPercent) {

    }

    @Override
    public void onDownloadCompleted(float totalResources) {

    }

    @Override
    public void onResourceDownloadingStart() {

    }
}
