/*
 * Runs an in-app preview of one stored app whose id and names arrive as intent extras. On create
 * it starts two background database reads, first the template JSON and then the side menu rows.
 * AsyncTask.execute runs them one after the other, so templateJson and actionBarColor are set
 * before the drawer is filled and the home fragment is placed. When online it also posts an
 * activity record to the server. Once the menu is loaded, a Timer checks the server every 20
 * seconds for a newer publication than the stored date and time. An automatic check asks the user
 * with a dialog, while a refresh chosen from the menu downloads at once through DownloadPreview;
 * isManualRefresh, dialog and updateCheckTimer carry that state between calls.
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
 * Acts as the RefreshCallBack and PreviewProgressUpdate handed to DownloadPreview, so the download
 * reports back to this screen.
 */
public class PreviewAppRootActivity extends AppCompatActivity implements RefreshCallBack, PreviewProgressUpdate {
    Toolbar toolbar;
    private Context mContext;
    int appId;
    String appName;
    String appIosName;
    CoordinatorLayout htab_maincontent;
    private LinearLayout ll_back;
    RelativeLayout rl_container;
    DrawerLayout drawer;
    NavigationView navigationView;
    RecyclerView rv_view_inside_nav;
    NavigationManager navigationManager;
    TextView tv_header;
    Utils utils;
    /**
     * Paired with appId as the key for every template, side menu and image lookup this screen
     * makes in the database.
     */
    String screenId = "App_Root";
    /**
     * Raw template JSON, null until getTemplate's background read returns; fillSideNavigationData
     * parses it again for the drawer styling.
     */
    public String templateJson;
    /**
     * Passed on to the home fragment and UserPreferences; it stays null unless the header is
     * visible and has no background image.
     */
    String actionBarColor;
    List<SocialMediaModel> socialRecords;
    private boolean isRefreshDialogOpen = false;
    boolean fabExpanded;
    protected boolean enabled = true;
    private DownloadPreview downloadPreview;
    /**
     * True only between a refresh tap and the answer or failure that reports on it.
     */
    protected boolean isManualRefresh = false;
    private RefreshCallBack refreshCallBack;
    private PreviewProgressUpdate previewProgressUpdateInterface;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Cancelled by the dialog's No button and by onDestroy; a cancelled java.util.Timer cannot
     * schedule again, so automatic checks do not come back while this activity lives.
     */
    Timer updateCheckTimer = new Timer();
    /**
     * The last update dialog shown; kept so a later automatic check can dismiss it before opening
     * another.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls that setUpActionBar and initViews
        // make.
        setContentView(R.layout.activity_preview_approot);

        mContext = this;
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered before anything else and unregistered in onDestroy; the receiver swaps the
        // no-connection layout in and out of containerView.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("notify_network_state_change"));

        // A missing appId extra becomes 0; the extras bundle itself is expected to be present.
        appId = getIntent().getExtras().getInt("appId", 0);
        appName = getIntent().getExtras().getString("applicationName");
        appIosName = getIntent().getExtras().getString("appIosName");
        // Toolbar and drawer come first because setThemeAndLayout, run after the template read,
        // styles the action bar and navigationView.
        setUpActionBar();
        initViews();
        getTemplate();
        // Sets the header text at once; the side menu it also requests arrives later and is what
        // places the home fragment.
        setData();

        containerView = (LinearLayout) findViewById(R.id.containerView);
        boolean isConnectedToInternet  = ConnectionDetector.getInstance().isConnectingToInternet(getApplicationContext());
        // Offline, the no-connection layout fills the container and the activity record is not
        // sent; online, the container is emptied and the record is posted.
        if (!isConnectedToInternet) {
            containerView.removeAllViews();
            containerView.addView(getLayoutInflater().inflate(R.layout.no_internt_connection, null));

        } else {
            containerView.removeAllViews();
            previewCodeApiCall();

        }
    }

    /**
     * Builds the body for the activity record, e.g. appId 12 gives
     * {"ApplicationId":12,"ActivityId":"6"}; a JSONException is only printed and whatever was put
     * so far is returned.
     */
    private String createJsonRequestForActivity() {
        JSONObject jsonObjectPart = new JSONObject();
        try {
            jsonObjectPart.put("ApplicationId", appId);
            jsonObjectPart.put("ActivityId", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObjectPart.toString();
    }

    /**
     * Posts the activity record as a UTF-8 JSON body while the shared progress spinner is shown,
     * and closes the spinner on both success and failure.
     */
    private void previewCodeApiCall() {
        TypedByteArray byteRequest = null;
        String requestJson = createJsonRequestForActivity();
        try {
            byteRequest = new TypedByteArray("application/json", requestJson.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new ProgressBarCustom(mContext);
        ProgressBarCustom.showProgress();
        RestClient.getInstance(mContext);
        RestClient.get().addActivity(byteRequest, new Callback<SharingAppResponseModel>() {
            @Override
            public void success(SharingAppResponseModel sharingAppResponseModel, Response response) {
                ProgressBarCustom.cancelProgress();
                boolean isSuccess = sharingAppResponseModel.getIsSuccess();
                // Only a reply marked successful tells bookmark listeners to reload; an
                // unsuccessful reply closes the spinner silently.
                if (isSuccess) {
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
     * Sends a local broadcast with no extras; only receivers in this process registered for
     * "BROADCAST_REFRESH_BOOKMARK" get it.
     */
    void sendBookMarkRefreshIntent() {
        Intent intent = new Intent("BROADCAST_REFRESH_BOOKMARK");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    private void initViews() {
        // Both point at this activity so DownloadPreview calls onRefresh and the progress methods
        // below; appRefresh builds a fresh DownloadPreview with the same arguments each time.
        refreshCallBack = this;
        previewProgressUpdateInterface = this;
        utils = new Utils(mContext);
        downloadPreview = new DownloadPreview(mContext, previewProgressUpdateInterface, appId, appIosName, "", true, refreshCallBack);

        navigationManager = new NavigationManager(this);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        tv_header = (TextView) findViewById(R.id.tv_header);
        htab_maincontent = (CoordinatorLayout) findViewById(R.id.htab_maincontent);
        rv_view_inside_nav = (RecyclerView) findViewById(R.id.rv_view_inside_nav);

        // The custom back row closes the whole preview without the exit prompt that the home menu
        // item and the back key use.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Applies the template's look: the stored background image goes onto the main content, the
     * header is shown or hidden and coloured, and the drawer gets either a stored image or a
     * colour.
     */
    private void setThemeAndLayout(String json) {
        new DBUtils(mContext, appId + "", screenId).setImageBitmap(htab_maincontent, "background");
        // Only JSONException is caught here; a bad colour from Color.parseColor or a non-numeric
        // Font throws out to the catch in getTemplate, so the rest of the styling is skipped.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject ViewHeaderTitle = jsonObject.getJSONObject("ViewHeaderTitle");
            String isHeaderVisible = ViewHeaderTitle.getString("isHeaderVisible");
            // The header is shown only for the text "true" in any case; any other value hides the
            // action bar.
            if (isHeaderVisible.equalsIgnoreCase("true")) {
                getSupportActionBar().show();
                String BackgroundImage = ViewHeaderTitle.getString("BackgroundImage");
                String BackgroundColor = ViewHeaderTitle.getString("BackgroundColor");
                String TextColor = ViewHeaderTitle.getString("TextColor");
                String Font = ViewHeaderTitle.getString("Font");
                if (BackgroundImage.length() > 0) {
                } else {
                    // actionBarColor is assigned only here, so a header with a background image
                    // leaves it unchanged.
                    actionBarColor = BackgroundColor;
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(BackgroundColor)));
                }

                tv_header.setTextColor(Color.parseColor(TextColor));
                // Font is read as the text size in sp, e.g. "18" gives 18sp.
                tv_header.setTextSize(Float.parseFloat(Font));
            } else {
                getSupportActionBar().hide();
            }

            JSONObject TableViewObject = jsonObject.getJSONObject("TableView");
            JSONObject NavigationTable = TableViewObject.getJSONObject("NavigationTable");
            String Image = NavigationTable.getString("Image");
            String TableBackgroundColor = NavigationTable.getString("TableBackgroundColor");
            // A non-empty image name wins over TableBackgroundColor for the drawer background.
            if (Image.length() > 0) {
                new DBUtils(mContext, appId + "", screenId).getImageDataFromResource(Image, navigationView);
            } else {
                navigationView.setBackgroundColor(Color.parseColor(TableBackgroundColor));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the preview's identity in UserPreferences and in the fragment arguments; it runs
     * after the template read, so actionBarColor already reflects the template.
     */
    private void addPreviewHomeFragment() {
        new UserPreferences(mContext);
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
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace clears every fragment in rl_container, including template fragments added on top
        // by openTemplateId_04.
        ft.replace(R.id.rl_container, fragment);
        // Called from an AsyncTask callback that can arrive after state is saved, so state loss is
        // accepted.
        ft.commitAllowingStateLoss();
    }


    private void setUpActionBar() {
        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the toggle's drawer icon; the custom menu icon is set afterwards so it is
        // not overwritten.
        toggle.syncState();

        toolbar.setNavigationIcon(R.drawable.preview_menu_50);

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Raises the drawer above its siblings in drawing order so it draws and takes touches on
        // top of the content.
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
            case R.id.refresh:
                // The flag must be set before the check starts, because the database read and the
                // server answer look at it later to choose a direct download over the dialog.
                isManualRefresh = true;
                checkForAppExistance();
                return true;

            case R.id.garrero_home:
                // Passes true from the menu item, whereas onBackPressed passes false.
                navigationManager.onExitPermissionAsk(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Shows the spinner and starts a new DownloadPreview run; onRefresh closes the spinner when
     * that run reports back.
     */
    private void appRefresh() {
        new ProgressBarCustom(mContext);
        ProgressBarCustom.showProgress();
        downloadPreview = new DownloadPreview(mContext, previewProgressUpdateInterface, appId, appIosName, "", true, refreshCallBack);
        downloadPreview.checkForAppExistance();
    }


    /**
     * Reads the template JSON off the main thread and applies it on the main thread; it has to run
     * before getSideMenuData so the drawer and home fragment see the parsed template.
     */
    public void getTemplate() {
        class GetTasks extends AsyncTask<Void, Void, String> {
            @Override
            protected String doInBackground(Void... voids) {
                return DatabaseClient.getInstance(mContext).getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getTemplateJson(appId + "", screenId);
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                templateJson = jsonString;
                try {
                    setThemeAndLayout(templateJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        new GetTasks().execute();
    }


    private void setData() {
        getSideMenuData();
        Log.e("Name", "====APPLICATION NAME" + appName);
        tv_header.setText(appName);
    }


    /**
     * Loads the drawer rows for this app and screen; its callback places the home fragment and
     * starts the periodic update check, so both happen once the menu read returns.
     */
    public void getSideMenuData() {
        class GetTasks extends AsyncTask<Void, Void, List<SideMenuModel>> {
            @Override
            protected List<SideMenuModel> doInBackground(Void... voids) {
                return DatabaseClient.getInstance(mContext).getAppDatabase()
                        .sideMenuDao()
                        .getAll(appId + "", screenId);
            }

            @Override
            protected void onPostExecute(List<SideMenuModel> sideMenuList) {
                super.onPostExecute(sideMenuList);
                Log.e("SIDE PANEL LIST SIZE", "------------" + sideMenuList.size());
                // An empty menu leaves the drawer list unset, but the home fragment and timer are
                // still started.
                if (sideMenuList.size() > 0) {
                    fillSideNavigationData(sideMenuList);
                }

                addPreviewHomeFragment();
                checkForUpdatePeriodically();
            }
        }
        new GetTasks().execute();
    }


    /**
     * For lists longer than three it inserts a blank SideMenuModel whose appId is "Seprator"
     * before the last three rows; lists of three or fewer are shown as they are.
     */
    private void fillSideNavigationData(List<SideMenuModel> sideMenuList) {
        int recoredIndex = 0;
        List<SideMenuModel> menuWithSeparator = new ArrayList<>();
        if (sideMenuList.size() > 3) {
            // a separator entry goes in before the last three items
            int separatorIndex = sideMenuList.size() - 3;
            // Runs size + 1 times: one pass adds the separator and the rest copy every source item
            // once, so recoredIndex never passes the last index. For 5 items separatorIndex is 2,
            // giving item0, item1, separator, item2, item3, item4.
            for (int i = 0; i <= sideMenuList.size(); i++) {
                if (separatorIndex == i) {
                    SideMenuModel recordObject = new SideMenuModel();
                    recordObject.setAppId("Seprator");
                    menuWithSeparator.add(recordObject);
                } else {
                    menuWithSeparator.add(sideMenuList.get(recoredIndex));
                    recoredIndex = recoredIndex + 1;
                }
            }

            sideMenuList = menuWithSeparator;
        }

        try {
            // Needs templateJson from getTemplate; the NavigationTable object goes to the adapter
            // for styling the rows.
            JSONObject jsonObject = new JSONObject(templateJson);
            JSONObject TableViewObject = jsonObject.getJSONObject("TableView");
            JSONObject navigationTable = TableViewObject.getJSONObject("NavigationTable");

            rv_view_inside_nav.setLayoutManager(new LinearLayoutManager(mContext));

            SideMenuAdapter adapter = new SideMenuAdapter(mContext, sideMenuList, navigationTable);
            rv_view_inside_nav.setAdapter(adapter);

            adapter.onItemClick(new SideMenuAdapter.OnItemClickInterface() {
                @Override
                public void onItenClick(String templateIDLinked, String fromScreenId, String appId) {
                    drawer.closeDrawer(Gravity.START, false);
                    navigationManager.getTmplateId(templateIDLinked, fromScreenId, appIosName, appId);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the soft keyboard using the focused view's window token, falling back to a new View so
     * the call never works on a null view.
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
     * Looks up the template number linked to a menu entry; the parameter order (linked id, appId,
     * screen) differs from the adapter callback's order.
     */
    public void getTmplateId(String templateIDLinked, String appId, String fromScreenId) {
        class GetTasks extends AsyncTask<Void, Void, String> {
            @Override
            protected String doInBackground(Void... voids) {
                return DatabaseClient.getInstance(mContext).getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getTemplatId(templateIDLinked + "", appId);
            }

            @Override
            protected void onPostExecute(String templateID) {
                super.onPostExecute(templateID);
                // The stored value must be a numeric string; only template 4 opens a screen and
                // any other number is ignored.
                switch (Integer.parseInt(templateID)) {
                    case 4:
                        openTemplateId_04(appId, fromScreenId, templateIDLinked);
                        break;
                }
            }
        }
        new GetTasks().execute();
    }

    /**
     * Holds the no-connection layout when offline and is emptied when the network returns.
     */
    private LinearLayout containerView;

    /**
     * Passes the ids to the template fragment as strings under "appId", "fromScreenId" and
     * "linkedId".
     */
    private void openTemplateId_04(String appId, String fromScreenId, String templateIDLinked) {
        Fragment fragment = new SimpleListTemplate_tId4();
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        bundle.putString("fromScreenId", fromScreenId);
        bundle.putString("linkedId", templateIDLinked);
        fragment.setArguments(bundle);

        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The template fragment is added over the home fragment rather than replacing it.
        // Like the home fragment, this runs from an AsyncTask callback that may arrive after
        // onSaveInstanceState, so the state loss is accepted.
        transaction.add(R.id.rl_container, fragment);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Closes the spinner that appRefresh opened and relays a local "onRefreshLocalBroadcast" so
     * other listeners in the app can reload the refreshed data.
     */
    @Override
    public void onRefresh() {
        Log.e("111111", "------- 222222 111111111 ");
        ProgressBarCustom.cancelProgress();
        Intent intent = new Intent("onRefreshLocalBroadcast");
        LocalBroadcastManager.getInstance(PreviewAppRootActivity.this).sendBroadcast(intent);
    }

    /**
     * Handles "notify_network_state_change" broadcasts; a missing "network" extra reads as false
     * and is treated as offline.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean networkAvailable = intent.getBooleanExtra("network", false);
            if (networkAvailable) {
                enabled = true;
                containerView.removeAllViews();
            } else {

                enabled = false;
                containerView.removeAllViews();
                containerView.addView(getLayoutInflater().inflate(R.layout.no_internt_connection, null));
                try {
                    // Closing the drawer is attempted while offline; any exception from it is
                    // swallowed so the overlay is still shown.
                    drawer.closeDrawer(Gravity.START);
                } catch (Exception e) {
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
        // Stops the timer so no tick posts checkForAppExistance onto a destroyed activity.
        updateCheckTimer.cancel();
    }


    /**
     * Download progress is not shown on this screen; the spinner from appRefresh is the only
     * progress feedback.
     */
    @Override
    public void onResourceDownloadingStart() {

    }

    @Override
    public void onProgressUpdate(float percentage) {

    }

    @Override
    public void onDownloadCompleted(float downloadlProgress) {

    }



    /**
     * Runs on the Timer's own thread and hops to the UI thread, where the AsyncTask is started and
     * dialogs are shown; the first check runs at once, then every 20000 ms (20 seconds) at a fixed
     * rate.
     */
    void checkForUpdatePeriodically() {
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("====PERIODICALLY UPDATE", "----------");
                        checkForAppExistance();
                    }
                });
            }
        };
        updateCheckTimer.scheduleAtFixedRate(doAsynchronousTask, 0, 20000);//Adjust time for update time interval
    }


    /**
     * Reads the stored last-request date and time for this app; that value is the baseline sent to
     * the server to ask whether a newer publication exists.
     */
    public void checkForAppExistance() {
        class GetTasks extends AsyncTask<Void, Void, String> {
            @Override
            protected String doInBackground(Void... voids) {
                return DatabaseClient.getInstance(mContext).getAppDatabase()
                        .previewDataAndTemplateDao().getDateAndTime(appId + "");
            }

            @Override
            protected void onPostExecute(String dateAndTime) {
                super.onPostExecute(dateAndTime);
                // An app with no stored date and time is never checked, and offline checks are
                // skipped. A refresh the user asked for then says so and is cleared, so a later
                // periodic check still asks before downloading.
                if (dateAndTime != null && dateAndTime.length() > 0) {
                    boolean isConnectedToInternet = ConnectionDetector.getInstance().isConnectingToInternet(mContext);
                    if (isConnectedToInternet) {
                        updateCheckAPICall(dateAndTime);
                        return;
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

    /**
     * Sends the stored date and time with the app name, ids and environment ids from
     * UserPreferences; e.g. appId 12 sends "ApplicationId":12 and "LastRequestDatetime" set to the
     * stored value.
     */
    private void updateCheckAPICall(String dateAndTime) {
        JSONObject jsonForUpdate = new JSONObject();
        try {
            jsonForUpdate.put("AppName", appName);
            jsonForUpdate.put("IsModifiedCheck", true);
            jsonForUpdate.put("LastRequestDatetime", dateAndTime);
            jsonForUpdate.put("VersionId", "1");
            jsonForUpdate.put("SubEnvironmentId", UserPreferences.getSubEnvironmentId());
            jsonForUpdate.put("ApplicationId", appId);
            jsonForUpdate.put("EnvironmentId", UserPreferences.getEnvironmentId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TypedByteArray byteRequest = null;
        try {
            byteRequest = new TypedByteArray("application/json", jsonForUpdate.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Each answer keeps the kind of check that asked for it, so a periodic check answered
        // after the refresh tap is not taken for the refresh.
        final boolean manualRefresh = isManualRefresh;
        RestClientForPreview.getInstance(mContext);
        RestClientForPreview.get().UpdateCheck(byteRequest, new Callback<UpdateResponseModel>() {
            @Override
            public void success(UpdateResponseModel updateCheckResponseModel, Response response) {
                // The user has left: no dialog or download is started for a finishing screen.
                if (isFinishing()) return;
                // Closes the spinner for every answer, whether the check was periodic or manual.
                ProgressBarCustom.cancelProgress();
                String publishStatusCode = updateCheckResponseModel.getPublishStatusCode();
                // A non-empty publish status code means an update exists; an empty one means none,
                // which only a manual refresh reports.
                if (publishStatusCode.length() > 0) {
                    if (!manualRefresh) {
                        // Any earlier dialog is dismissed first, so repeated periodic checks leave
                        // only the newest dialog on screen.
                        if (dialog != null) {
                            dialog.dismiss();
                            updateAskDialog();
                        } else {
                            updateAskDialog();
                        }
                    } else {
                        // A manual refresh downloads straight away without asking.
                        appRefresh();
                        // Cleared so the next timer tick behaves as an automatic check.
                        isManualRefresh = false;
                    }
                } else {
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
     * Builds a dialog with no title and a transparent window that a touch outside does not close;
     * it is stored in dialog so the next automatic check can replace it.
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
            public void onClick(View v) {
                // Yes starts the same download a manual refresh does, then closes the dialog.
                appRefresh();
                dialog.dismiss();
                isRefreshDialogOpen = false;
            }
        });

        Button btnNo = (Button) dialog.findViewById(R.id.cancel);
        btnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                isRefreshDialogOpen = false;
                // No stops all automatic checks for this activity; the refresh menu item still
                // works because it calls checkForAppExistance directly.
                updateCheckTimer.cancel();
            }
        });
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        // Gets the fragment findFragmentById returns for the container; only the home fragment
        // leads to the exit prompt.
        Fragment homePageFragmentInstance = getFragmentManager().findFragmentById(R.id.rl_container);
        if (homePageFragmentInstance instanceof PreviewAppRootFragment) {
            // Passes false here, whereas the home menu item passes true.
            navigationManager.onExitPermissionAsk(false);
        } else {
            // With a template fragment in the container, the default back handling runs instead.
            super.onBackPressed();
        }
    }
}
