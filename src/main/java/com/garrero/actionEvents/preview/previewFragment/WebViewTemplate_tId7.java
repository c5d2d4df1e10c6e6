/*
 * Previews an app page as web content: a background task reads the stored data JSON for the appId
 * and linkedId, and its HtmlUrl is loaded into a JavaScript-enabled WebView, with PDF links routed
 * through a viewer page. A second task applies the stored template's background to the root
 * layout. Geolocation prompts from the page are answered by comparing the requesting origin with
 * the origin of HtmlUrl, which is kept in contentOrigin. Both loads run on creation and again on
 * each local "onRefreshLocalBroadcast" broadcast.
 */
package com.garrero.actionEvents.preview.previewFragment;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.database.DBUtils;
import com.garrero.database.DatabaseClient;
import com.garrero.fragments.SearchResultFragment;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.utility.NavigationManager;
import com.garrero.utility.ProgressBarCustom;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class WebViewTemplate_tId7 extends Fragment implements PreviewProgressUpdate {
    private String appId,linkedId,appIosName;
    DownloadPreview downloadPreview;
    NavigationManager navigationManager;
    private  WebView webview;
    private TextView tv;
    private LinearLayout parentLl;
    private DBUtils dbUtils;
    String headerName;
    private String contentOrigin;
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reruns both loads, which reloads the page and recomputes contentOrigin from the
            // fresh HtmlUrl.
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
        // Hides the shared refresh action; the callback runs because onCreateView calls
        // setHasOptionsMenu(true).
        menu.findItem(R.id.refresh).setVisible(false);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle save) {
        View view = inflater.inflate(R.layout.preview_webview_fragment, container, false);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                mMessageReceiver, new IntentFilter("onRefreshLocalBroadcast"));
        appId = getArguments().getString("appId");
        linkedId = getArguments().getString("linkedId");
        appIosName = getArguments().getString("appIosName");
        headerName = getArguments().getString("header");
        setHasOptionsMenu(true);
        initViews(view);
        getTemplate();
        setData();
        return view;
    }

    private void initViews(final View view) {
        // The header TextView comes from the hosting activity's layout and keeps its current text
        // until the data's Title is set.
        tv=(TextView)getActivity().findViewById(R.id.tv_header);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric appId.
        int id=Integer.parseInt(appId);
        downloadPreview = new DownloadPreview(getActivity(), this, id, appIosName,linkedId );
        navigationManager=new NavigationManager(getActivity());
        dbUtils=new DBUtils(getActivity(),""+appId,linkedId);

        webview = (WebView)view.findViewById(R.id.webview);
        WebSettings webSetting=webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // A WebView uses only the last client set on it, so this plain client is replaced by the
        // geolocation-aware one below.
        webview.setWebChromeClient(new WebChromeClient());

        webview.setWebViewClient(new WebViewClient());


        // Asks for both location permissions with request code 0 each time the view is created;
        // the result is delivered to the activity, not to this fragment.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);

        webview.getSettings().setJavaScriptEnabled(true);
        webview
                .setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onGeolocationPermissionsShowPrompt(
                            String origin,
                            GeolocationPermissions.Callback callback) {

                        String requested = originOf(origin);
                        boolean allow = contentOrigin != null && contentOrigin.equals(requested);
                        // Passing false as retain makes the WebView ask again on each request
                        // instead of remembering the answer, so a later change of contentOrigin
                        // takes effect.
                        callback.invoke(origin, allow, false);
                    }
                });


        parentLl = (LinearLayout)view.findViewById(R.id.mainParent);
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            return null;
        }
        // Locale.US keeps the lowercase conversion independent of the device language, so the same
        // origin always compares equal.
        return uri.getScheme().toLowerCase(Locale.US) + "://" + uri.getAuthority().toLowerCase(Locale.US);
    }


JSONObject templatJson;
    public  void getTemplate(){
        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... voids) {
                return DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .previewDataAndTemplateDao().getTemplateJson(""+appId,linkedId);
            }

            @Override
            protected void onPostExecute(String template) {
                super.onPostExecute(template);
                Log.e("=========== REsult","----------------------"+template);
                try {
                    // Catching Exception also covers a null or malformed template and a bad colour
                    // from Color.parseColor; on a parse failure templatJson keeps its earlier
                    // value.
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

            // A non-empty Image wins over Color; both keys must be present or getString throws and
            // the background is left unchanged.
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
                // Skips the update when the fragment was detached while the query ran, since
                // getActivity() would then be null for the progress indicator and the views.
                if (!isAdded()) return;
                Log.e("-------------- result","-------------"+dataJson);
                // A null or empty result leaves the current page and contentOrigin as they were.
                if (dataJson != null && dataJson.length()>0){
                    fillMainNavigationData(dataJson);
                }
            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();
    }

    private void fillMainNavigationData(String mainData) {
        try {
            JSONObject jsonObject=new JSONObject(mainData);
            // Both HtmlUrl and Title are required; a missing key throws before contentOrigin or
            // the page changes, so the previous page and origin stay in place.
            String html_url=jsonObject.getString("HtmlUrl");
            String mainTitle=jsonObject.getString("Title");
            tv.setText(mainTitle);
            // contentOrigin comes from HtmlUrl before any PDF rewrite, so geolocation is compared
            // against the content's own host, not the viewer's.
            contentOrigin = originOf(html_url);
            String url = html_url;
            // PDFs are shown through the Google Docs viewer
            if (html_url.contains(".pdf")) {
                url = "https://docs.google.com/viewer?url=" + html_url;
            }
            // The constructor binds the progress indicator to this activity; showProgress and
            // cancelProgress are then called statically, opening it here and closing it when the
            // page finishes.
            new ProgressBarCustom(getActivity());
            ProgressBarCustom.showProgress();
            webview.setWebViewClient(new WebViewClient(){
                // Loads every followed link inside this same WebView instead of handing it to
                // another app.
                public boolean shouldOverrideUrlLoading(WebView view,String url){
                    view.loadUrl(url);
                    return true;
                }
                public void onPageFinished(WebView view,String url){
                    ProgressBarCustom.cancelProgress();
                }
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {

                }

            });

            webview.loadUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void showSearchResult(String searchText) {
        // Replaces the rl_container content with results for searchText and adds the change to the
        // back stack, so Back returns to this page.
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
