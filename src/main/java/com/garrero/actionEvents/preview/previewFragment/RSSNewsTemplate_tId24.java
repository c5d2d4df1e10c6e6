/*
 * Shows an RSS feed in a preview screen by reading a template JSON and a data JSON from the local
 * database, styling the views from the template, then downloading and parsing the feed named in
 * the data. Control runs onCreateView → initViews → getTemplate → setThemeAndLayout and setData →
 * getMainMenuData → fillMainNavigationData → FetchFeedTask → parseFeed. Each database or network
 * stage is started from the previous stage's onPostExecute, so it runs on the UI thread only after
 * the earlier result arrives. The appId and linkedId arguments key both database queries, and
 * initViews must run before any post-execute step because those steps use the views it looks up. A
 * local broadcast named onRefreshLocalBroadcast restarts the chain from getTemplate, and tapping a
 * listed item opens RssNewsDetailPage with that item's title, link and description.
 */
package com.garrero.actionEvents.preview.previewFragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.preview.RSSFeeds.RssFeedListAdapter;
import com.garrero.actionEvents.preview.RSSFeeds.RssFeedModel;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.database.DBUtils;
import com.garrero.database.DatabaseClient;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.utility.NavigationManager;
import com.garrero.utility.ProgressBarCustom;
import com.garrero.utility.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The PreviewProgressUpdate callbacks are empty here; the interface lets this fragment be passed
 * as the listener to the DownloadPreview built in initViews.
 */
public class RSSNewsTemplate_tId24 extends Fragment implements PreviewProgressUpdate {

    private TextView tv;
    /**
     * Holds the template last parsed in getTemplate's onPostExecute; it is replaced on every
     * refresh.
     */
    JSONObject templatJson;
    private String appId;
    private String linkedId;
    private String appIosName;
    private RecyclerView recyclerView_content;
    private LinearLayout parentLl;
    private DBUtils dbUtils;
    DownloadPreview downloadPreview;
    NavigationManager navigationManager;
    String headerName;
    /**
     * Written by FetchFeedTask on its background thread and read in that task's onPostExecute to
     * build the adapter.
     */
    private List<RssFeedModel> mFeedModelList;
    /**
     * These three hold the channel-level title, link and description that parseFeed finds outside
     * any item element.
     */
    private String mFeedTitle;
    private String mFeedLink;
    private String mFeedDescription;

    public RSSNewsTemplate_tId24() {
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the host's refresh item while this list is shown.
        menu.findItem(R.id.refresh).setVisible(false);
    }

    /**
     * Any refresh broadcast re-reads the template and data rows and fetches the feed again.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getTemplate();
        }
    };
    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView so the receiver does not outlive the
        // fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.template_04, container,
                false);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("onRefreshLocalBroadcast"));

        // appId must be a decimal string because initViews parses it, for example "12" becomes 12;
        // a missing or non-numeric value throws NumberFormatException there.
        appId = getArguments().getString("appId");
        linkedId = getArguments().getString("linkedId");
        appIosName = getArguments().getString("appIosName");
        headerName = getArguments().getString("header");
        setHasOptionsMenu(true);
        initViews(v);
        getTemplate();
        return v;
    }

    private void initViews(View v) {
        // The header TextView belongs to the host activity, not to this layout; it is cleared here
        // and later set to the data's Title.
        tv = (TextView) getActivity().findViewById(R.id.tv_header);
        tv.setText("");
        // DownloadPreview takes the numeric form, while DBUtils and the DAO queries take appId as
        // a string.
        int androidAppId = Integer.parseInt(appId);
        downloadPreview= new DownloadPreview(getActivity(),this,androidAppId,appIosName,linkedId);

        navigationManager = new NavigationManager(getActivity());
        dbUtils = new DBUtils(getActivity(),appId + "",linkedId);
        recyclerView_content = (RecyclerView) v.findViewById(R.id.recyclerView_contenet);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView_content.setLayoutManager(mLayoutManager);
        new Utils(getActivity()).rvItemDecoration(recyclerView_content);
        parentLl= (LinearLayout) v.findViewById(R.id.mainDataView);
    }

    /**
     * Loads the template row on a background thread, then styles the views and starts the data
     * query from onPostExecute.
     */
    public void getTemplate(){
        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... voids) {
                String template = DatabaseClient
                        .getInstance(getActivity())
                        .getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getTemplateJson(appId + "",linkedId);
                return template;
            }
            @Override
            protected void onPostExecute(String template) {
                super.onPostExecute(template);
                Log.e("=========== REsult","----------------------"+template);
                try {
                    // A null or malformed template, or a bad colour, is caught and only printed,
                    // so setData still runs and the feed loads with the layout's own background.
                    templatJson=new JSONObject(template);
                    setThemeAndLayout(templatJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setData();
            }
        }
        GetTasks gt = new GetTasks();
        gt.execute();
    }
    private void setThemeAndLayout(JSONObject templatJson) {
        try {
            // Expects a background object with Image and Color keys; a missing key throws
            // JSONException, which is caught below and leaves both backgrounds unchanged.
            JSONObject background = templatJson.getJSONObject("background");
            String Image=background.getString("Image");
            String Color=background.getString("Color");

            // A non-empty Image takes priority and DBUtils applies it to both views; otherwise
            // Color goes through Color.parseColor, for example "#FF0000" gives red. An unparseable
            // colour throws IllegalArgumentException, which escapes this catch and lands in
            // getTemplate's catch.
            if(Image.length()>0){
                dbUtils.getImageDataFromResource(Image,parentLl);
                dbUtils.getImageDataFromResource(Image,recyclerView_content);
            }else{
                parentLl.setBackgroundColor(android.graphics.Color.parseColor(Color));
                recyclerView_content.setBackgroundColor(android.graphics.Color.parseColor(Color));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void setData() {
        getMainMenuData();
    }

    @Override
    public void onProgressUpdate(float newProgress) {

    }
    @Override
    public void onDownloadCompleted(float newProgress) {

    }

    @Override
    public void onResourceDownloadingStart() {

    }


    /**
     * Reads the data row off the UI thread; its onPostExecute hands the JSON to
     * fillMainNavigationData.
     */
    public void getMainMenuData(){
        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... voids) {
                Log.e("-------------- AppId","-------------"+appId);
                Log.e("-------------- LinkedId","-------------"+linkedId);

                String dataJson = DatabaseClient
                .getInstance(getActivity())
                .getAppDatabase()
                .previewDataAndTemplateDao()
                .getDataJson(appId + "",linkedId);
                return dataJson;
            }
            @Override
            protected void onPostExecute(String dataJson) {
                super.onPostExecute(dataJson);
                // Stops when the fragment is no longer attached, because the next step uses views
                // and getActivity.
                if (!isAdded()) return;
                Log.e("-------------- result","-------------"+dataJson);
                // An empty data string, or no stored row (null), skips the feed fetch, so the list
                // keeps whatever it showed before.
                if(dataJson != null && dataJson.length()>0){
                    fillMainNavigationData(dataJson);
                }
            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();
    }

    /**
     * Expects data shaped as {"Title": ..., "RSSView": {"Url": ...}}. The header gets Title before
     * the feed download starts, and a missing key aborts without any fetch.
     */
    private void fillMainNavigationData(String dataJson) {
        recyclerView_content.setVisibility(View.VISIBLE);
        JSONObject dataJsonObject=null;

        try {
            dataJsonObject=new JSONObject(dataJson);

            JSONObject rssView=dataJsonObject.getJSONObject("RSSView");
            String Url=rssView.getString("Url");
            String title=dataJsonObject.getString("Title");
            tv.setText(title);
            Log.e("========URL","--------------"+Url);
            new FetchFeedTask(Url).execute();


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Walks the XML once with a pull parser, collecting title, link and description until all
     * three are set. A complete triple inside an item becomes an RssFeedModel; one outside any
     * item goes to the channel fields. For example, a channel with title A, link L and description
     * D followed by one item t, l, d sets mFeedTitle to A and returns a list with one model (t, l,
     * d).
     */
    public List<RssFeedModel> parseFeed(InputStream inputStream) throws XmlPullParserException, IOException {
        String title = null;
        String link = null;
        String description = null;
        boolean isItem = false;
        List<RssFeedModel> items = new ArrayList<>();

        try{
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlPullParser.setInput(inputStream, null);

            // Moves onto the root element so that the loop's first next() steps past it; the
            // root's own name is never checked.
            xmlPullParser.nextTag();
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT){
                int eventType = xmlPullParser.getEventType();

                String name = xmlPullParser.getName();
                // Text, whitespace and other nameless events are skipped.
                if(name == null)
                    continue;

                if(eventType == XmlPullParser.END_TAG) {
                    if(name.equalsIgnoreCase("item")) {
                        isItem = false;
                    }
                    continue;
                }

                if (eventType == XmlPullParser.START_TAG) {
                    if(name.equalsIgnoreCase("item")) {
                        isItem = true;
                        continue;
                    }
                }
                // Only title, link and description hold a value. Any other element, such as
                // <channel>, is passed over so that its first child is read as its own tag.
                if (!name.equalsIgnoreCase("title") && !name.equalsIgnoreCase("link") && !name.equalsIgnoreCase("description"))
                    continue;

                Log.d("MyXmlParser", "Parsing name ==> " + name);
                // An element with no text leaves result as "", so it still counts as set; after
                // text, nextTag moves to the element's end tag and the loop's next() moves beyond
                // it.
                String result = "";
                if (xmlPullParser.next() == XmlPullParser.TEXT) {
                    result = xmlPullParser.getText();
                    xmlPullParser.nextTag();
                }

                if (name.equalsIgnoreCase("title")) {
                    title = result;
                } else if (name.equalsIgnoreCase("link")) {
                    link = result;
                } else if (name.equalsIgnoreCase("description")) {
                    description = result;
                }

                // isItem is also cleared, so each complete triple closes the current item, and any
                // triple that follows before another item start tag is stored as channel data.
                if (title != null && link != null && description != null) {
                    if(isItem) {
                        RssFeedModel item = new RssFeedModel(title, link, description);
                        items.add(item);
                    }
                    else {
                        mFeedTitle = title;
                        mFeedLink = link;
                        mFeedDescription = description;
                    }

                    title = null;
                    link = null;
                    description = null;
                    isItem = false;
                }
            }

            return items;
        } finally {
            // Closes the stream whether parsing returns or throws.
            inputStream.close();
        }
    }

    /**
     * Downloads and parses the feed off the UI thread, then binds the list or shows an error
     * toast.
     */
    private class FetchFeedTask extends AsyncTask<Void, Void, Boolean> {

        private String urlLink;

        public FetchFeedTask(String Url) {
            this.urlLink=Url;
        }

        @Override
        protected void onPreExecute() {
            // Shows the shared progress indicator; onPostExecute cancels it for every outcome.
            ProgressBarCustom pcd=new ProgressBarCustom(getActivity());
            ProgressBarCustom.showProgress();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // A null or empty URL fails at once, which leads to the "Invalid Rss feed url" toast.
            if (TextUtils.isEmpty(urlLink))
                return false;

            try {
                if(!urlLink.startsWith("http://") && !urlLink.startsWith("https://"))
                    urlLink = "http://" + urlLink;

                URL url = new URL(urlLink);
                // The stream goes to parseFeed, which closes it.
                InputStream inputStream = url.openConnection().getInputStream();
                mFeedModelList = parseFeed(inputStream);
                return true;
            } catch (IOException e) {
                Log.e("", "Error", e);
            } catch (XmlPullParserException e) {
                Log.e("", "Error", e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Cancelled before the attachment check so the progress indicator is not left showing
            // after the fragment is detached.
            ProgressBarCustom.cancelProgress();
            if (!isAdded()) return;

            if (success) {
                // A new adapter is built on each successful fetch and replaces whatever list was
                // shown before.
                RssFeedListAdapter rssFeedListAdapter = new RssFeedListAdapter(mFeedModelList);
                recyclerView_content.setAdapter(rssFeedListAdapter);

                rssFeedListAdapter.onFeedClick(new RssFeedListAdapter.OnItemClick() {
                    @Override
                    public void onClick(String title,String url,String detail) {
                        // The argument keys must match the ones RssNewsDetailPage reads in its
                        // onCreateView.
                        Fragment fr=new RssNewsDetailPage();
                        Bundle args = new Bundle();
                        // Adding string to Bundle
                        args.putString("feedTitle", title);
                        args.putString("feedUrl",url);
                        args.putString("feedDetail",detail);
                        fr.setArguments(args);
                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // Replacing the content container and adding the change to the back stack
                        // lets Back return to this list; its view is then rebuilt, so onCreateView
                        // runs again and the feed is fetched again.
                        ft.replace(R.id.rl_container, fr);
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                });
            } else {
                Toast.makeText(getActivity(),
                        "Invalid Rss feed url", Toast.LENGTH_LONG).show();
            }
        }
    }

}
