/*
 * Shows either a web page or a Twitter timeline, chosen by the hashTag argument. An empty hashTag
 * loads url in a JavaScript-enabled WebView that keeps link clicks inside itself, while a
 * non-empty one hides the WebView and shows tweets in the RecyclerView. onCreateView first starts
 * SetUpTwitter, whose background step initializes the Twitter SDK with keys from string resources;
 * only its onPostExecute builds the timeline adapter, so the timeline is attached after
 * initialization finishes. A value containing "#" becomes a search query, for example "#android",
 * and any other value such as "android" is used as a screen name for that user's timeline.
 */
package com.garrero.actionEvents.preview.previewFragment;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.utility.ProgressBarCustom;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TweetTimelineRecyclerViewAdapter;
import com.twitter.sdk.android.tweetui.UserTimeline;

public class SharingWabViewFragment extends Fragment{

    DrawerLayout drawer_layout;
    private TextView tv_Header;
    private WebView webView;
    String url;
    /**
     * Replaced by the hashTag argument in onCreateView.
     */
    private  String hashTag="";
    String title;
    private RecyclerView recyclerView;
    View view;
    String actionBarColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Started before the views are looked up; that is safe because onPostExecute runs on the
        // UI thread, which cannot happen until onCreateView has returned and assigned the fields
        // it uses.
        SharingWabViewFragment.SetUpTwitter setUpTwitter=new SharingWabViewFragment.SetUpTwitter();
        setUpTwitter.execute();

        view = inflater.inflate(
                R.layout.preview_webview_fragment, container,
                false);
        setHasOptionsMenu(true);
        url = getArguments().getString("url");
        title = getArguments().getString("title");
        hashTag = getArguments().getString("hashTag");
        actionBarColor = getArguments().getString("actionBarColor");

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        drawer_layout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        tv_Header = (TextView) getActivity().findViewById(R.id.tv_header);
        tv_Header.setText(title);

        webView = (WebView) view.findViewById(R.id.webview);
        // Sets the same header, visibility and layout manager that onPostExecute sets again, so
        // the list area shows before the Twitter setup finishes.
        if(hashTag.length()>0){
            tv_Header.setText(title+" ("+hashTag+")");
            Log.e("========HASHTAG","---------"+hashTag);
            recyclerView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            if(hashTag.contains("#")){



            }else{

            }

        }else{
            // JavaScript is turned on, and WebViewController keeps every followed link inside this
            // WebView.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewController());
            webView.loadUrl(url);
        }

        return view;
    }

    /**
     * Builds a TwitterConfig with debug logging and the consumer key and secret from string
     * resources, then initializes the SDK; it must run before any timeline is built.
     */
    private void setUpTwitter() {
        TwitterConfig config = new TwitterConfig.Builder(getActivity())
                .logger(new DefaultLogger(Log.DEBUG))//enable debug logging
                .twitterAuthConfig(new TwitterAuthConfig(getResources().getString(R.string.CONSUMER_KEY), getResources().getString(R.string.CONSUMER_SECRET)))//pass the created app Consumer KEY and Secret also called API Key and Secret
                .debug(true)//enable debug mode
                .build();

        //finally initialize twitter with created configs
        Twitter.initialize(config);
    }

    class SetUpTwitter extends AsyncTask<Void,Void,Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new ProgressBarCustom(getActivity());
            ProgressBarCustom.showProgress();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Initialization runs off the UI thread while the progress indicator is showing.
            setUpTwitter();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The progress indicator is cancelled first, whichever branch follows.
            ProgressBarCustom.cancelProgress();

            if(hashTag.length()>0){
                tv_Header.setText(title+" ("+hashTag+")");
                Log.e("========HASHTAG","---------"+hashTag);
                recyclerView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(mLayoutManager);

                if(hashTag.contains("#")){
                    // Searches for the hashtag text and asks for at most 10 tweets per request.
                    final SearchTimeline searchTimeline = new SearchTimeline.Builder()
                            .query(hashTag)
                            .maxItemsPerRequest(10)
                            .build();

                    final TweetTimelineRecyclerViewAdapter adapter = new TweetTimelineRecyclerViewAdapter.Builder(getActivity())
                            .setTimeline(searchTimeline)
                            .setViewStyle(R.style.tw__ComposerClose)
                            .build();

                    recyclerView.setAdapter(adapter);

                }else{
                    // Any value without "#" is treated as a screen name, with at most 10 tweets
                    // per request.
                    final UserTimeline userTimeline = new UserTimeline.Builder()
                            .screenName(hashTag)
                            .maxItemsPerRequest(10)
                            .build();
                    final TweetTimelineRecyclerViewAdapter adapter =
                            new TweetTimelineRecyclerViewAdapter.Builder(getActivity())
                                    .setTimeline(userTimeline)
                                    .setViewStyle(R.style.tw__ComposerClose)
                                    .build();
                    recyclerView.setAdapter(adapter);
                }
            }

        }
    }




    /**
     * Tints the support action bar with actionBarColor through Color.parseColor and colours the up
     * arrow grey.
     */
    private void setUpActionBar(){
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(actionBarColor)));

        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.colorGrey), PorterDuff.Mode.SRC_ATOP);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    /**
     * Loads every clicked URL in the same WebView and returns true to mark the navigation as
     * handled.
     */
    public class WebViewController extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the host's refresh item while this fragment is shown.
        menu.findItem(R.id.refresh).setVisible(false);
    }



}
