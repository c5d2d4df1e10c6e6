/*
 * Shows the root screen of an app preview: it reads a stored template JSON, main menu rows and
 * social media records for the app id and the fixed screen key, and builds the menu list, logo and
 * sharing controls from them. onCreateView reads the arguments, wires the views, starts
 * getTemplate and asks for missing camera and location permissions. getTemplate's background read
 * hands the JSON to setThemeAndLayout, then starts the social and main menu reads, whose results
 * fill socialRecords and the RecyclerView adapter. A local broadcast and the download-complete
 * callback both rerun that load. The share button toggles per-network buttons and opens a bottom
 * dialog whose options launch other apps, copy the link or report a share to the server.
 */
package com.garrero.actionEvents.preview.previewFragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.garrero.R;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.adapter.MainMenuAdapter;
import com.garrero.database.DBUtils;
import com.garrero.database.DatabaseClient;
import com.garrero.database.model.MainMenuModel;
import com.garrero.database.model.SideMenuModel;
import com.garrero.database.model.SocialMediaModel;
import com.garrero.fragments.ContactFragment;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.responseModel.SharingAppResponseModel;
import com.garrero.serviceConnection.RestClient;
import com.garrero.utility.NavigationManager;
import com.garrero.utility.ProgressBarCustom;
import com.garrero.utility.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Implements PreviewProgressUpdate so the DownloadPreview built in initViews can report to it; of
 * the three callbacks, only onDownloadCompleted acts, closing the progress bar and reloading the
 * screen.
 */
public class PreviewAppRootFragment extends Fragment implements PreviewProgressUpdate {

    Utils utils;


    ImageView iv_logo;
    DownloadPreview downloadPreview;
    Toolbar toolbar;
    DrawerLayout drawer;
    NavigationView navigationView;
    public String templateJson;
    /**
     * Together with appId turned into a string, this key selects the rows for every database read
     * and DBUtils image lookup in this class.
     */
    String screenId = "App_Root";
    RecyclerView recyclerView_content;
    MainMenuAdapter mainMenuadapter;
    List<SocialMediaModel> socialRecords;
    NavigationManager navigationManager;
    FloatingActionButton share_youtube, share_facebook, share_twitter, share_email,share_linkedIn;
    FloatingActionButton share;
    /**
     * True while the per-network buttons are shown and the share button shows the cross icon; only
     * openSubMenusFab and closeSubMenusFab change it.
     */
    boolean fabExpanded;
    /**
     * The list last handed to MainMenuAdapter; onRefreshScreen clears it before a reload.
     */
    List<MainMenuModel> mainMenuDataresult;
    int appId;
    String appName, appIosName;
    RelativeLayout rl_container;
    private Activity mContext;
    /**
     * onCreateView replaces this default with the actionBarColor argument, which is null when the
     * argument is absent; the value is passed on to the sharing web view fragment.
     */
    String actionBarColor = "#FF0000";

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so the receiver stops triggering reloads
        // once the fragment is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_approot, container, false);
        // Any local broadcast with the action onRefreshLocalBroadcast makes mMessageReceiver
        // reload the template and the main menu.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("onRefreshLocalBroadcast"));
        mContext = getActivity();
        // Arguments are read before initViews, which passes appId and appIosName to
        // DownloadPreview and shows appName in the header; a missing appId reads as 0.
        appId = getArguments().getInt("appId");
        appName = getArguments().getString("appName");
        appIosName = getArguments().getString("appIosName");
        actionBarColor = getArguments().getString("actionBarColor");
        setHasOptionsMenu(true);

        // initViews must run first, because the template callback writes into iv_logo, share and
        // recyclerView_content, which initViews looks up.
        initViews(view);
        getTemplate();

        // The missing ones are asked in one request, since a request made while another is
        // pending is dropped.
        List<String> permissions = new ArrayList<>();
        openLocationPermission(permissions);
        openCameraPermission(permissions);
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), permissions.toArray(new String[0]), MY_CAMERA_REQUEST_CODE);
        }

        return view;
    }

    /**
     * Request code for the combined camera and location request in onCreateView.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;

    private void openCameraPermission(List<String> permissions) {

        // CAMERA is queued only when it is not granted and no rationale is due; when a rationale
        // is due, nothing is requested for it.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA)) {

            } else {
                permissions.add(Manifest.permission.CAMERA);
            }
        }
    }

    /**
     * Coarse and fine location are added to the permissions that onCreateView requests together
     * with the camera, with code 100. Sharing uses 5001, so result handlers can tell them apart.
     */
    private void openLocationPermission(List<String> permissions) {
        // Each location permission follows the same rule as the camera, so the caller can end up
        // with an empty list and skip the request.
        if (ContextCompat.checkSelfPermission(getActivity(), ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    ACCESS_COARSE_LOCATION)) {

            } else {
                permissions.add(ACCESS_COARSE_LOCATION);
            }
        }

        if (ContextCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    ACCESS_FINE_LOCATION)) {

            } else {
                permissions.add(ACCESS_FINE_LOCATION);
            }
        }
    }

    private LinearLayout ll_back;
    private TextView tv;

    private void initViews(View view) {
        navigationManager = new NavigationManager(getActivity());
        utils = new Utils(mContext);
        // This fragment is passed as the progress listener, so a finished download calls
        // onDownloadCompleted here.
        downloadPreview = new DownloadPreview(getActivity(), this, appId, appIosName, screenId);
        ll_back = view.findViewById(R.id.ll_back);

        rl_container = view.findViewById(R.id.rl_container);
        // The header TextView lives in the hosting activity's layout, not in this fragment's view,
        // so it is found through getActivity().
        tv = (TextView) getActivity().findViewById(R.id.tv_header);
        tv.setText(appName);

        iv_logo = view.findViewById(R.id.iv_logo);
        share = view.findViewById(R.id.share);
        recyclerView_content = view.findViewById(R.id.recyclerView_contenet);
        // With no item animator, clearing and refilling the menu in onRefreshScreen redraws
        // without change animations.
        recyclerView_content.setItemAnimator(null);
        share_youtube = view.findViewById(R.id.share_youtube);
        share_facebook = view.findViewById(R.id.share_facebook);
        share_twitter = view.findViewById(R.id.share_twitter);
        share_email = view.findViewById(R.id.share_email);
        share_linkedIn = view.findViewById(R.id.share_linkedin);

        share.setImageResource(R.drawable.preivew_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap expands the network buttons and also opens the bottom share dialog
                // with the link read from the template; the next tap only collapses them.
                // Expanding relies on socialRecords having been set by getSocialInformation, and
                // sharingAppUrl is still null until the template has been applied.
                if (fabExpanded) {
                    closeSubMenusFab();
                } else {
                    openSubMenusFab();
                    shareDialog(sharingAppUrl,appName);
                }
            }
        });


        share_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllSocialOption();
                // The tag holds the button's index in socialRecords as text, set in
                // handleSocialOptionVisiblity; it is parsed back to fetch the record's URL and its
                // social type, which becomes the web view title.
                int tag = Integer.parseInt(share_youtube.getTag().toString());
                openSharingOptionFragment(socialRecords.get(tag).getUrl(), socialRecords.get(tag).getSocialType(), "");
            }
        });

        share_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllSocialOption();
                int tag = Integer.parseInt(share_facebook.getTag().toString());
                openSharingOptionFragment(socialRecords.get(tag).getUrl(), socialRecords.get(tag).getSocialType(), "");
            }
        });

        share_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllSocialOption();
                int tag = Integer.parseInt(share_twitter.getTag().toString());
                // Only the Twitter button passes the record's hash tag; the other buttons pass an
                // empty string.
                String str_hashTag = socialRecords.get(tag).getHashTag();
                openSharingOptionFragment(socialRecords.get(tag).getUrl(), socialRecords.get(tag).getSocialType(), str_hashTag);
            }
        });

        share_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllSocialOption();
                int tag = Integer.parseInt(share_email.getTag().toString());
                openSharingOptionFragment(socialRecords.get(tag).getUrl(), socialRecords.get(tag).getSocialType(), "");
            }
        });

        share_linkedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllSocialOption();
                int tag = Integer.parseInt(share_linkedIn.getTag().toString());
                openSharingOptionFragment(socialRecords.get(tag).getUrl(), socialRecords.get(tag).getSocialType(), "");
            }
        });
        // Every network button starts hidden until the share button is expanded.
        closeAllSocialOption();
    }

    /**
     * Opens the chosen network's URL in SharingWabViewFragment inside rl_container, then collapses
     * the buttons; because the transaction is on the back stack, Back returns to this menu.
     */
    private void openSharingOptionFragment(String url, String title, String hashTag) {
        SharingWabViewFragment sharingWabViewFragment = new SharingWabViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putString("actionBarColor", actionBarColor);
        args.putString("hashTag", hashTag);
        sharingWabViewFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(
                R.id.rl_container, sharingWabViewFragment
        );
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        closeSubMenusFab();
    }

    private String sharingAppUrl;

    private void setThemeAndLayout(String str_tempJson) {
        // The stored image named Logo for this app and screen goes into iv_logo before the JSON is
        // parsed, so the logo is set even when parsing fails.
        new DBUtils(mContext, appId + "", screenId).setImageBitmap(iv_logo, "Logo");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str_tempJson);
            // A template without LinkUrl leaves an empty link rather than null, and the share
            // dialog then sends or copies that empty text.
            if (jsonObject.has("LinkUrl")) {
                sharingAppUrl = jsonObject.getString("LinkUrl");
            } else {
                sharingAppUrl = "";
            }
            // A missing TableView or MenuTable throws JSONException, which is only printed;
            // sharingAppUrl has already been set by then.
            JSONObject jsonObject_table = jsonObject.getJSONObject("TableView");
            JSONObject jsonObject_menuTable = jsonObject_table.getJSONObject("MenuTable");
            String str_Image = jsonObject_menuTable.getString("Image");
            String str_tableBgColor = jsonObject_menuTable.getString("TableBackgroundColor");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads the template and the main menu; getTemplate's own callback also runs setData, so one
     * broadcast starts two main menu reads.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getTemplate();
            setData();
        }
    };

    private void addContactFragment() {
        ContactFragment addContactFragment = new ContactFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.rl_container, addContactFragment);
        fragmentTransaction.commit();
    }


    /**
     * Reads the stored template JSON off the main thread, then on the main thread keeps it in
     * templateJson, applies the logo and link, and starts the social and main menu reads.
     * templateJson is assigned before setData so that fillMainNavigationData parses the new
     * template.
     */
    public void getTemplate() {
        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... voids) {
                String template = DatabaseClient
                        .getInstance(mContext)
                        .getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getTemplateJson(appId + "", screenId);
                return template;
            }

            @Override
            protected void onPostExecute(String templateJson) {
                super.onPostExecute(templateJson);
                PreviewAppRootFragment.this.templateJson = templateJson;
                try {
                    // Any exception from setThemeAndLayout is printed so that the social and menu
                    // reads below still start.
                    setThemeAndLayout(templateJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                getSocialInformation();
                setData();

            }
        }
        GetTasks gt = new GetTasks();
        gt.execute();
    }

    private void setData() {
        getMainMenuData();
    }


    public void getSideMenuData() {
        class GetTasks extends AsyncTask<Void, Void, List<SideMenuModel>> {


            @Override
            protected List<SideMenuModel> doInBackground(Void... voids) {
                List<SideMenuModel> sideMenuList = DatabaseClient
                        .getInstance(mContext)
                        .getAppDatabase()
                        .sideMenuDao()
                        .getAll(appId + "", screenId);
                return sideMenuList;
            }

            @Override
            protected void onPostExecute(List<SideMenuModel> sideMenuRecords) {
                super.onPostExecute(sideMenuRecords);
                int size = sideMenuRecords.size();
            }
        }
        GetTasks gt = new GetTasks();
        gt.execute();

    }


    /**
     * Reads the main menu rows in the background; an empty result leaves the current adapter as it
     * is.
     */
    public void getMainMenuData() {
        class GetTasks extends AsyncTask<Void, Void, List<MainMenuModel>> {


            @Override
            protected List<MainMenuModel> doInBackground(Void... voids) {
                List<MainMenuModel> mainMenuList = DatabaseClient
                        .getInstance(mContext)
                        .getAppDatabase()
                        .mainMenuDao()
                        .getAll(appId + "", screenId);
                return mainMenuList;
            }

            @Override
            protected void onPostExecute(List<MainMenuModel> mainMenuRecords) {
                super.onPostExecute(mainMenuRecords);
                if (mainMenuRecords.size() > 0) {
                    fillMainNavigationData(mainMenuRecords);
                }
            }
        }
        GetTasks gt = new GetTasks();
        gt.execute();
    }

    /**
     * Replaces the menu data, picks the RecyclerView layout from the template's LayoutView and
     * builds a new adapter on every call.
     */
    private void fillMainNavigationData(List<MainMenuModel> mainMenuRecords) {
        // The previous list is cleared before the field points at the new one, so anything still
        // holding the old list sees it empty.
        if (mainMenuDataresult != null && mainMenuDataresult.size() > 0) {
            mainMenuDataresult.clear();
        }
        mainMenuDataresult = mainMenuRecords;
        recyclerView_content.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonObject = new JSONObject(templateJson);

            String str_viewType = "";
            String str_viewScroll = "";
            String str_layoutViewId = "";
            JSONObject jsonObject_layoutView = null;
            // isNull is true both when LayoutView is absent and when it holds JSON null; both
            // cases take the else branch below.
            if (!jsonObject.isNull("LayoutView")) {
                jsonObject_layoutView = jsonObject.getJSONObject("LayoutView");
                // ViewType, ViewScollType and LayoutViewId must all be present: a missing one
                // throws JSONException, and no adapter is set on this pass.
                str_viewType = jsonObject_layoutView.getString("ViewType");
                str_viewScroll = jsonObject_layoutView.getString("ViewScollType");
                str_layoutViewId = jsonObject_layoutView.getString("LayoutViewId");
                // LayoutViewId picks the manager: 1 gives a vertical list with item decoration, 2
                // and 3 a horizontal grid of 3 rows, and 4 a horizontal grid of 2 rows, since a
                // horizontal GridLayoutManager's span count is its row count. Any other id leaves
                // the layout manager as it was.
                if (str_layoutViewId.equalsIgnoreCase("1")) {
                    recyclerView_content.setLayoutManager(new LinearLayoutManager(mContext));
                    utils.rvItemDecoration(recyclerView_content);
                }
                if (str_layoutViewId.equalsIgnoreCase("2")) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView_content.setLayoutManager(gridLayoutManager);
                }
                if (str_layoutViewId.equalsIgnoreCase("3")) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView_content.setLayoutManager(gridLayoutManager);
                }
                if (str_layoutViewId.equalsIgnoreCase("4")) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView_content.setLayoutManager(gridLayoutManager);
                }
            } else {
                // Without LayoutView the list falls back to id 1, and the adapter receives a null
                // layout object.
                recyclerView_content.setLayoutManager(new LinearLayoutManager(mContext));
                utils.rvItemDecoration(recyclerView_content);
                str_layoutViewId = "1";
            }

            String sTagMenuTable = "MenuTable";
            // TableView and MenuTable are fetched only so that their absence throws: the
            // JSONException then skips the adapter setup below and the old adapter stays.
            JSONObject jsonObject_table = jsonObject.getJSONObject("TableView");
            JSONObject jsonObject_menuTable = jsonObject_table.getJSONObject(sTagMenuTable);

            mainMenuadapter = new MainMenuAdapter(mContext, mainMenuRecords, jsonObject_layoutView, str_layoutViewId);
            recyclerView_content.setAdapter(mainMenuadapter);
            // A tapped menu item's linked screen, app id and title are handed, with appIosName, to
            // NavigationManager.getTmplateId.
            mainMenuadapter.onItemClick(new MainMenuAdapter.OnItemClickInterface() {
                @Override
                public void onItenClick(String linkedScreen, String menuAppId, String title) {
                    navigationManager.getTmplateId(linkedScreen, menuAppId, appIosName, title);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Collapsing hides every network button and restores the share icon; openSubMenusFab shows
     * only the buttons that have a record.
     */
    private void closeSubMenusFab() {
        closeAllSocialOption();
        share.setImageResource(R.drawable.preivew_share);
        fabExpanded = false;
    }

    private void openSubMenusFab() {
        handleSocialOptionVisiblity();
        share.setImageResource(R.drawable.cross);
        fabExpanded = true;
    }


    /**
     * Keeps the social records for this screen in socialRecords; the share button is made visible
     * whether or not any record exists.
     */
    public void getSocialInformation() {
        class GetTasks extends AsyncTask<Void, Void, List<SocialMediaModel>> {


            @Override
            protected List<SocialMediaModel> doInBackground(Void... voids) {
                List<SocialMediaModel> socialRecord = DatabaseClient
                        .getInstance(mContext)
                        .getAppDatabase()
                        .socialMediaDao()
                        .getSocialMedia(appId + "", screenId);
                return socialRecord;
            }

            @Override
            protected void onPostExecute(List<SocialMediaModel> socialMediaRecords) {
                super.onPostExecute(socialMediaRecords);
                PreviewAppRootFragment.this.socialRecords = socialMediaRecords;
                Log.e("========SOCIAL RECORDS", "==========####" + socialMediaRecords.size());
                share.setVisibility(View.VISIBLE);
                if (socialRecords.size() > 0) {
                    share.setVisibility(View.VISIBLE);
                }
            }
        }
        GetTasks gt = new GetTasks();
        gt.execute();
    }

    private void closeAllSocialOption() {
        share_facebook.setVisibility(View.GONE);
        share_twitter.setVisibility(View.GONE);
        share_youtube.setVisibility(View.GONE);
        share_linkedIn.setVisibility(View.GONE);
        share_email.setVisibility(View.GONE);
    }

    /**
     * Shows one button for each recognised type, matched ignoring case, sets its icon from the
     * record's image through DBUtils and tags it with the record's index. Example: records [Email,
     * Facebook] show share_email tagged 0 and share_facebook tagged 1. If two records share a
     * type, the later index wins, and types outside the five are skipped.
     */
    private void handleSocialOptionVisiblity() {
        for (int i = 0; i < socialRecords.size(); i++) {
            if (socialRecords.get(i).getSocialType().equalsIgnoreCase("Facebook")) {
                share_facebook.setVisibility(View.VISIBLE);
                new DBUtils(mContext, appId + "", screenId).getImageDataFromResource(socialRecords.get(i).getImage(), share_facebook);
                share_facebook.setTag(i + "");
            }

            if (socialRecords.get(i).getSocialType().equalsIgnoreCase("Twitter")) {
                share_twitter.setVisibility(View.VISIBLE);
                new DBUtils(mContext, appId + "", screenId).getImageDataFromResource(socialRecords.get(i).getImage(), share_twitter);
                share_twitter.setTag(i + "");
            }

            if (socialRecords.get(i).getSocialType().equalsIgnoreCase("Youtube")) {
                share_youtube.setVisibility(View.VISIBLE);
                new DBUtils(mContext, appId + "", screenId).getImageDataFromResource(socialRecords.get(i).getImage(), share_youtube);
                share_youtube.setTag(i + "");
            }

            if (socialRecords.get(i).getSocialType().equalsIgnoreCase("linkedIn")) {
                share_linkedIn.setVisibility(View.VISIBLE);
                new DBUtils(mContext, appId + "", screenId).getImageDataFromResource(socialRecords.get(i).getImage(), share_linkedIn);
                share_linkedIn.setTag(i + "");
            }

            if (socialRecords.get(i).getSocialType().equalsIgnoreCase("Email")) {
                share_email.setVisibility(View.VISIBLE);
                new DBUtils(mContext, appId + "", screenId).getImageDataFromResource(socialRecords.get(i).getImage(), share_email);
                share_email.setTag(i + "");
            }
        }
    }

    @Override
    public void onResourceDownloadingStart() {

    }

    @Override
    public void onProgressUpdate(float progress) {

    }

    /**
     * Called when DownloadPreview finishes: closes the shared progress bar and reloads the screen
     * from the database.
     */
    @Override
    public void onDownloadCompleted(float progress) {
        ProgressBarCustom.cancelProgress();
        onRefreshScreen();
    }


    /**
     * Clears the list last passed to the adapter and notifies it so the old menu disappears, then
     * reloads the template and menu. mainMenuadapter is non-null only after fillMainNavigationData
     * has run, which also set mainMenuDataresult.
     */
    void onRefreshScreen() {
        if (mainMenuadapter != null) {
            mainMenuDataresult.clear();
            mainMenuadapter.notifyDataSetChanged();
        }
        getTemplate();
        setData();
    }


    /**
     * Builds a text/plain ACTION_SEND aimed at the first handler whose package or activity name,
     * lower-cased, contains type, so type must be given in lower case. Returns null when no
     * handler exists or none matches; a toast is shown only in the no-match case.
     */
    private Intent getShareIntent(String type, String subject, String text) {
        boolean found = false;
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        // gets the list of intents that can be loaded.
        List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(share, 0);

        System.out.println("resinfo: " + resInfo);

        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(type) || info.activityInfo.name.toLowerCase().contains(type)) {
                    share.putExtra(Intent.EXTRA_SUBJECT, subject);
                    share.putExtra(Intent.EXTRA_TEXT, text);
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (!found) {
                Toast.makeText(getActivity(), "Facebook app isn't found", Toast.LENGTH_LONG).show();
                return null;
            }

            return share;
        }
        return null;
    }

    /**
     * Shows a bottom dialog with four options for the app link: Facebook, Twitter, email and copy.
     * message joins the sharingText string, a space, appName and a newline.
     */
    public void shareDialog(String url, String appName) {

        String message= getString(R.string.sharingText)+" "+appName+"\n";
        Dialog dialog = new Dialog(new ContextThemeWrapper(getActivity(), R.style.DialogSlideAnim));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.bottom_dialog_sahre);
        // Copies the window's current attributes so that only gravity, width and height change;
        // the dialog sits at the bottom and spans the screen width.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        window.setAttributes(wmlp);

        LinearLayout tv_copyUrl = dialog.findViewById(R.id.tv_copyUrl);
        ImageButton share_facebook = dialog.findViewById(R.id.share_facebook);
        ImageButton share_twitter = dialog.findViewById(R.id.share_twitter);
        ImageButton share_gmail = dialog.findViewById(R.id.share_gmail);

        share_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    List<Intent> targetShareIntents = new ArrayList<>();
                    // Only the bare url is sent here, with the fixed subject text. When
                    // getShareIntent returns null the list stays empty, remove(0) throws
                    // IndexOutOfBoundsException and the catch shows the toast; the dialog is
                    // dismissed either way.
                    Intent facebookIntent = getShareIntent("facebook", "subject", url);
                    if (facebookIntent != null) {
                        targetShareIntents.add(facebookIntent);
                    }

                    Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Delen");
                    // The chooser gets the matched intent as its target; the remaining list, which
                    // is empty here, fills EXTRA_INITIAL_INTENTS.
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                    startActivityForResult(chooserIntent, SHARE_CONSTANT);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Facebook app isn't found", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });

        share_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, message +" "+url);
                share.setType("text/plain");

                boolean found = false;
                // gets the list of intents that can be loaded.
                List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);

                for (ResolveInfo info : resInfo) {
                    if (info.activityInfo.packageName.startsWith("com.twitter.android")) {
                        share.setClassName(
                                info.activityInfo.packageName, info.activityInfo.name);
                        found = true;
                        break;
                    }
                }
                // When nothing matches, the dialog stays open after the toast so that another
                // option can be picked.
                if (found) {
                    startActivityForResult(share, SHARE_CONSTANT);
                    dialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Twitter app isn't found", Toast.LENGTH_LONG).show();
                }

            }
        });

        share_gmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_SENDTO with a bare mailto URI limits handlers to email apps, and the
                    // empty recipient list leaves the address to the user.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.emailSubjectTitle)+": "+appName);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, message+" "+url);
                    // Started through the activity, so a result with code 5001 arrives at the
                    // activity, not at this fragment. shareThisApp runs right after the launch,
                    // without waiting for the mail to be sent, and is skipped when no mail app
                    // exists because the exception jumps past it.
                    getActivity().startActivityForResult(emailIntent, SHARE_CONSTANT);
                    shareThisApp();
                    dialog.dismiss();
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "There are no email client installed on your device.", Toast.LENGTH_LONG).show();
                }

            }
        });

        tv_copyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "URL copied.", Toast.LENGTH_LONG).show();

                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds only the link, not the message text.
                ClipData clip = ClipData.newPlainText("Url Copied", url);
                clipboard.setPrimaryClip(clip);
                dialog.dismiss();
            }
        });


        dialog.show();
    }
    /**
     * Request code for all three share launches in shareDialog.
     */
    static final int SHARE_CONSTANT = 5001;

    /**
     * Builds the body for the share report with appId as a number and ActivityId as the fixed
     * string 5; appId 12, for example, gives {"ApplicationId":12,"ActivityId":"5"}. A
     * JSONException is only printed, and the object built so far is returned.
     */
    private String createJsonRequestForActivity() {
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("ApplicationId",  appId);
            jsonObject.put("ActivityId",  "5");

        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject.toString();
    }



    /**
     * Posts that body as UTF-8 application/json through RestClient's addActivity and shows the
     * shared progress bar until a callback runs; both callbacks close it, and failure also shows
     * the ErrorMessage string.
     */
    private void shareThisApp() {
        TypedByteArray typedByteArray = null;
        try {
            typedByteArray = new TypedByteArray("application/json", createJsonRequestForActivity().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ProgressBarCustom progressBarCustom = new ProgressBarCustom(getActivity());
        ProgressBarCustom.showProgress();
        RestClient restClient = RestClient.getInstance(getActivity());
        RestClient.get().addActivity(typedByteArray,new Callback<SharingAppResponseModel>() {
            @Override
            public void success(SharingAppResponseModel sharingAppResponseModel, Response response) {

                ProgressBarCustom.cancelProgress();
                if(sharingAppResponseModel.getIsSuccess()){

                }
            }

            @Override
            public void failure(RetrofitError error) {

                ProgressBarCustom.cancelProgress();
                Toast.makeText(getActivity(), getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();


            }
        });
    }
}
