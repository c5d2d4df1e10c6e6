/*
 * Shows one RSS item whose title, link and description arrive as the feedTitle, feedUrl and
 * feedDetail arguments set by the RSS list fragment, and sets the host's header to a fixed label.
 * onCreateView reads the arguments before initViews because initViews writes them straight into
 * the layout's text views. The menu's home item returns to HomeActivity, and onPrepareOptionsMenu
 * hides the refresh item while this page is shown.
 */
package com.garrero.actionEvents.preview.previewFragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.actionEvents.home.HomeActivity;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.utility.NavigationManager;
import com.garrero.utility.ProgressBarCustom;

/**
 * The PreviewProgressUpdate callbacks are empty and do nothing.
 */
public class RssNewsDetailPage extends Fragment implements PreviewProgressUpdate {
    TextView url;
    TextView descriptionText;
    TextView titleText;
    DownloadPreview downloadPreview;
    NavigationManager navigationManager;
    private TextView tv;
    String headerName="Rss Details";
    private String feedTitle;
    private String feedUrl;
    private String feedDetail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.rss_detail_fragment, container,
                false);
        // Arguments are read before initViews, which copies them into the text views.
        feedTitle = getArguments().getString("feedTitle");
        feedUrl = getArguments().getString("feedUrl");
        feedDetail = getArguments().getString("feedDetail");
        setHasOptionsMenu(true);
        initViews(v);
        return v;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.e("===========ITEM CPOCL ","------FRAGMENT");
        switch (item.getItemId()) {
            case R.id.garrero_home:
                // CLEAR_TOP with NEW_TASK brings HomeActivity to the front and clears the
                // activities above it; finishing the current activity then drops this preview.
                Intent intent=new Intent(getActivity(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
                return true;

            case R.id.refresh:
                ProgressBarCustom pcd=new ProgressBarCustom(getActivity());
                ProgressBarCustom.showProgress();
                downloadPreview.deleteTemplate();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.refresh).setVisible(false);
    }

    private void initViews(View v) {
        // The header belongs to the host activity and shows the fixed headerName instead of the
        // item's title.
        tv = (TextView) getActivity().findViewById(R.id.tv_header);
        tv.setText(headerName);
        titleText= (TextView) v.findViewById(R.id.titleText);
        url=(TextView) v.findViewById(R.id.url);
        descriptionText=(TextView) v.findViewById(R.id.descriptionText);
        // The link view is made visible whatever visibility the layout gives it.
        url.setVisibility(View.VISIBLE);
        titleText.setText(feedTitle);
        url.setText(feedUrl);
        descriptionText.setText(feedDetail);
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
}
