/*
 * Shows a preview screen of an app's photo or video gallery, built from two JSON strings stored in
 * the local database. onCreateView reads the fragment arguments, sets up helpers and views, and
 * calls getTemplate. getTemplate loads the template JSON and applies its background. It then
 * always chains to getMainMenuData, which loads the data JSON, sets the header title and
 * templateID, and fills the RecyclerView. templateID is shared by the list builder and the
 * adapter: when it equals videoTid, the screen shows video cells that open a video player;
 * otherwise it shows a photo grid that opens a full-screen photo page.
 */
package com.garrero.actionEvents.preview.previewFragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrero.R;
import com.garrero.actionEvents.preview.PhotoGalleryFullScreenPage;
import com.garrero.actionEvents.preview.VideoFullScreenPage;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.database.DBUtils;
import com.garrero.database.DatabaseClient;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.utility.NavigationManager;
import com.garrero.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoGellaryTemplateFragment_tId8 extends Fragment implements PreviewProgressUpdate {

    TextView tv;
    JSONObject templatJson;
    private DBUtils dbUtils;
    private RecyclerView rv_images;
    DownloadPreview downloadPreview;
    NavigationManager navigationManager;
    private String appId, appIosName, linkedId;
    /**
     * videoTid is the TemplateId value that switches the screen, the list builder, the cell layout
     * and the click action into video mode; it is compared with equalsIgnoreCase.
     */
    String headerName, videoTid = "15";
    /**
     * Public and static, so the list outlives this fragment instance and any class can reach it.
     * Each initViews call clears the old list and puts a new one in its place.
     */
    public static List<ImageModel> imageData;
    private LinearLayout parentLl;
    /**
     * Stays empty until getMainMenuData parses the data JSON, so the video checks fail and photo
     * mode is assumed before then.
     */
    String templateID = "";


    /**
     * Holds one gallery item. Video items fill only Desc, ThumnailURL, Descriptioncolor and
     * ImageURL, and ImageURL holds the entry's VideoURL. Photo items fill every field except
     * ScreenTitle... no, all seven fields.
     */
    public class ImageModel {

        String Desc, ThumnailURL, ScreenTitle, Title, ImageURL, Descriptioncolor, Titlecolor;


        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String desc) {
            Desc = desc;
        }

        public String getThumnailURL() {
            return ThumnailURL;
        }

        public void setThumnailURL(String thumnailURL) {
            ThumnailURL = thumnailURL;
        }

        public String getScreenTitle() {
            return ScreenTitle;
        }

        public void setScreenTitle(String screenTitle) {
            ScreenTitle = screenTitle;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public void setImageURL(String imageURL) {
            ImageURL = imageURL;
        }

        public String getTitlecolor() {
            return Titlecolor;
        }

        public void setTitlecolor(String titlecolor) {
            Titlecolor = titlecolor;
        }

        public String getDescriptioncolor() {
            return Descriptioncolor;
        }

        public void setDescriptioncolor(String descriptioncolor) {
            Descriptioncolor = descriptioncolor;
        }
    }

    /**
     * Any "onRefreshLocalBroadcast" intent reruns the whole load chain, so the background, header
     * and list are rebuilt from the database.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getTemplate();
        }

    };

    @Override
    public void onDestroy() {
        // if activity is destroyed
        // we are unregistering the receiver
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Hides the host menu's refresh item while this preview is shown, because reloading is
     * triggered by the local broadcast instead.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.refresh).setVisible(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_gallery_template, container, false);
        // Registered here and unregistered in onDestroy, so refresh broadcasts reach the fragment
        // for its whole life.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("onRefreshLocalBroadcast"));
        // Precondition: the fragment must be created with arguments holding appId, linkedId,
        // appIosName and header, or the reads below fail.
        Bundle bundle = this.getArguments();
        appId = bundle.getString("appId");
        linkedId = bundle.getString("linkedId");
        appIosName = bundle.getString("appIosName");
        headerName = bundle.getString("header");
        setHasOptionsMenu(true);
        initViews(view);
        getTemplate();
        return view;
    }

    /**
     * Must run before getTemplate, because the async callbacks use dbUtils, tv, parentLl,
     * rv_images and imageData.
     */
    private void initViews(View view) {
        // The old list is cleared before the field is replaced, so an adapter left over from an
        // earlier instance sees it empty.
        if (imageData != null && imageData.size() > 0) {
            imageData.clear();
        }
        // The header TextView belongs to the host activity's layout, not to this fragment's view.
        tv = (TextView) getActivity().findViewById(R.id.tv_header);
        // appId must be a decimal integer string, or parseInt throws NumberFormatException here.
        int id = Integer.parseInt(appId);
        downloadPreview = new DownloadPreview(getActivity(), this, id, appIosName, linkedId);
        navigationManager = new NavigationManager(getActivity());
        dbUtils = new DBUtils(getActivity(), appId + "", linkedId);
        rv_images = (RecyclerView) view.findViewById(R.id.rv_images);
        parentLl = (LinearLayout) view.findViewById(R.id.mainParent);
        imageData = new ArrayList<>();
    }


    /**
     * Step one of the load chain. The database read runs off the main thread, and onPostExecute
     * goes on to setThemeAndLayout or, on failure, straight to setData.
     */
    public void getTemplate() {

        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... voids) {

                String data = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getTemplateJson(appId + "", linkedId);

                return data;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.e("=========== REsult", "-JONAS---------------------" + s);
                // The broad catch also handles a null or malformed template string. The gallery
                // is then loaded without the template's background.
                try {
                    templatJson = new JSONObject(s);
                    setThemeAndLayout(templatJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    setData();
                }
            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();

    }

    /**
     * A non-empty "Image" name takes priority over "Color". Both keys are read before the branch,
     * so a background object missing either key goes to the catch and no background is set.
     * setData runs after the try in every case, so the list still loads.
     */
    private void setThemeAndLayout(JSONObject templatJson) {

        try {
            Log.e("===========templateID", "---------------" + templateID);
            JSONObject object = templatJson.getJSONObject("background");
            String imageName = object.getString("Image");
            String colorCode = object.getString("Color");
            // For example, {"Image":"","Color":"#FF0000"} paints the parent layout red, while
            // {"Image":"bg","Color":""} hands the name "bg" to dbUtils, which is called with
            // parentLl.
            if (imageName.length() > 0) {
                dbUtils.getImageDataFromResource(imageName, parentLl);
            } else {
                // A color code that Color.parseColor cannot read throws IllegalArgumentException.
                // The catch below handles it, so the gallery still loads.
                parentLl.setBackgroundColor(Color.parseColor(colorCode));
            }


        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        setData();
    }

    private void setData() {
        getMainMenuData();

    }

    /**
     * Step two of the load chain. The data JSON supplies TemplateId and Title first, and the
     * gallery arrays are read again from the same string in fillMainNavigationData.
     */
    public void getMainMenuData() {

        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... voids) {

                String data = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getDataJson(appId + "", linkedId);

                return data;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Stops if the fragment was detached while the query ran, because the views and
                // getActivity() are no longer usable.
                if (!isAdded()) return;
                // An empty data string, or no stored row (null), leaves the header and the list
                // unchanged.
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject appObject = new JSONObject(s);
                        // templateID has to be set before fillMainNavigationData, which picks the
                        // video or photo branch from it.
                        templateID = appObject.getString("TemplateId");
                        String appName = appObject.getString("Title");
                        tv.setText(appName);
                        fillMainNavigationData(s);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();
    }


    /**
     * Rebuilds imageData in place and attaches a new adapter each time. If the array or any
     * required key is missing, a JSONException skips the layout and adapter setup for that run,
     * and the items added so far stay in imageData.
     */
    private void fillMainNavigationData(String s) {
        imageData.clear();
        // For example, a TemplateId of "15" matches videoTid and reads "VideoGallery"; any other
        // value reads "ImageGallery".
        if (templateID.equalsIgnoreCase(videoTid)) {
            try {

                JSONObject dataObject = new JSONObject(s);
                JSONArray jsonArray = dataObject.getJSONArray("VideoGallery");
                if (jsonArray != null) {
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ImageModel imageModel = new ImageModel();
                        imageModel.setDesc(jsonObject.getString("Desc"));
                        imageModel.setThumnailURL(jsonObject.getString("ThumnailURL"));
                        imageModel.setDescriptioncolor(jsonObject.getString("Descriptioncolor"));
                        // The video link is stored in the ImageURL field so that the click handler
                        // reads one field in both modes.
                        imageModel.setImageURL(jsonObject.getString("VideoURL"));
                        imageData.add(imageModel);

                    }
                    // Tablets get a three-column grid for videos and phones a single-column list.
                    // For example, 7 videos on a tablet make 3 rows (3, 3, 1).
                    Utils utils = new Utils(getActivity());
                    if (utils.isTablet()) {
                        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
                        rv_images.setLayoutManager(mLayoutManager);
                    } else {
                        rv_images.setLayoutManager(new LinearLayoutManager(getActivity()));
                    }
                    ImageGalleryAdapter adapter = new ImageGalleryAdapter(getActivity(), imageData);
                    rv_images.setAdapter(adapter);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            try {

                JSONObject jsonObject = new JSONObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("ImageGallery");
                if (jsonArray != null) {
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {

                        JSONObject gellaryObject = jsonArray.getJSONObject(i);
                        ImageModel imageModel = new ImageModel();
                        imageModel.setDesc(gellaryObject.getString("Desc"));
                        imageModel.setThumnailURL(gellaryObject.getString("ThumnailURL"));
                        imageModel.setDescriptioncolor(gellaryObject.getString("Descriptioncolor"));
                        imageModel.setImageURL(gellaryObject.getString("ImageURL"));
                        imageModel.setScreenTitle(gellaryObject.getString("ScreenTitle"));
                        imageModel.setTitle(gellaryObject.getString("Title"));
                        imageModel.setTitlecolor(gellaryObject.getString("Titlecolor"));
                        imageData.add(imageModel);
                    }


                    // Photos use a grid in both cases: 4 columns on tablets, 2 on phones. For
                    // example, 10 photos on a phone fill 5 rows.
                    Utils utils = new Utils(getActivity());
                    GridLayoutManager mLayoutManager = null;
                    if (utils.isTablet()) {
                        mLayoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
                    } else {
                        mLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
                    }
                    rv_images.setLayoutManager(mLayoutManager);
                    ImageGalleryAdapter adapter = new ImageGalleryAdapter(getActivity(), imageData);
                    rv_images.setAdapter(adapter);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Renders imageData, choosing the cell layout, the caption and the click target from the
     * fragment's current templateID each time it is called.
     */
    private class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.MyViewHolder> {
        private Context mContext;
        /**
         * The list passed in is the same object as the fragment's static imageData, so clearing or
         * refilling that list changes what this adapter shows.
         */
        List<ImageModel> imageData;

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView mPhotoImageView;
            TextView tv_imageName;

            public MyViewHolder(View itemView) {
                super(itemView);
                mPhotoImageView = (ImageView) itemView.findViewById(R.id.iv_photo);
                tv_imageName = (TextView) itemView.findViewById(R.id.tv_imageName);
                itemView.setOnClickListener(this);
            }

            /**
             * getAdapterPosition returns NO_POSITION while the item is being removed or rebound,
             * so taps at that moment are ignored.
             */
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (templateID.equalsIgnoreCase(videoTid)) {

                    if (position != RecyclerView.NO_POSITION) {
                        String videoId = imageData.get(position).getImageURL();
                        // Strips the fixed watch-page URL prefix, so only the video id is passed
                        // to VideoFullScreenPage; a URL in any other form is passed on whole.
                        videoId = videoId.replace("https://www.youtube.com/watch?v=", "");
                        Intent intent = new Intent(mContext, VideoFullScreenPage.class);
                        intent.putExtra("videoID", videoId);
                        startActivity(intent);
                    }
                } else {
                    if (position != RecyclerView.NO_POSITION) {
                        ImageModel imageModel = imageData.get(position);
                        Intent intent = new Intent(mContext, PhotoGalleryFullScreenPage.class);
                        // Only the index is sent to the full-screen page, not the item itself.
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            }
        }


        public ImageGalleryAdapter(Context mContext, List<ImageModel> imageData) {
            this.mContext = mContext;
            this.imageData = imageData;
        }

        /**
         * The layout is chosen per call rather than by view type, so both modes share one
         * view-holder class.
         */
        @Override
        public ImageGalleryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView;
            if (templateID.equalsIgnoreCase(videoTid)) {
                itemView = inflater.inflate(R.layout.rv_video_gallery_cell, parent, false);
            } else {
                itemView = inflater.inflate(R.layout.rv_cell_photo_gallery, parent, false);
            }

            MyViewHolder viewHolder = new MyViewHolder(itemView);
            return viewHolder;
        }

        /**
         * Video items have no Title, because the video branch never sets it, so the caption comes
         * from Desc in video mode and from Title in photo mode. An empty caption hides the
         * TextView, which keeps the cell from showing a blank line.
         */
        @Override
        public void onBindViewHolder(ImageGalleryAdapter.MyViewHolder holder, int position) {

            ImageModel imageModel = imageData.get(position);
            Glide.with(mContext).load(imageModel.getThumnailURL()).into(holder.mPhotoImageView);
            if (templateID.equalsIgnoreCase(videoTid)) {
                if (imageModel.getDesc().length() > 0) {
                    holder.tv_imageName.setText(imageModel.getDesc());
                    holder.tv_imageName.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_imageName.setVisibility(View.GONE);
                }
            } else {
                if (imageModel.getTitle().length() > 0) {
                    holder.tv_imageName.setText(imageModel.getTitle());
                    holder.tv_imageName.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_imageName.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public int getItemCount() {
            return imageData.size();
        }
    }


    /**
     * The fragment takes no action on these PreviewProgressUpdate callbacks; the three methods
     * only satisfy the interface.
     */
    @Override
    public void onResourceDownloadingStart() {

    }

    @Override
    public void onProgressUpdate(float progress) {

    }

    @Override
    public void onDownloadCompleted(float progress) {

    }
}
