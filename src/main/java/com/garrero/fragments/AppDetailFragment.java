/*
 * Loads one app's detail from the server by the id passed in the fragment arguments and binds it
 * into the detail layout. It switches between the data, no-data and no-connection screens as
 * network broadcasts arrive. A bookmark toggle posts the new state, changes the icon only after
 * the server confirms, and then sends local broadcasts so other screens and this fragment can
 * refresh. A bottom share dialog hands the app link to other apps or the clipboard; a recorded
 * share is posted to the server and followed by a fresh detail request. The fields hold the views
 * found once in onCreateView plus the last loaded detail, which every click handler reads.
 */
package com.garrero.fragments;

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
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.AppDetailActivity;
import com.garrero.actionEvents.preview.PreviewLoadingAnimation;
import com.garrero.adapter.DetailPageAllAppsAdapter;
import com.garrero.adapter.DetailPageAllReviewAdapter;
import com.garrero.databinding.FeaturedAppDetailPageBinding;
import com.garrero.responseModel.AppDetailResponseModel;
import com.garrero.responseModel.SharingAppResponseModel;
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

/**
 * Detail screen for a single app. It expects arguments with "appId" and "AppType" and a host
 * activity that has an action bar, a toolbar_title view and an rl_container layout.
 */
public class AppDetailFragment extends Fragment {
    /**
     * Id read from the arguments. It is used in the detail and share requests and passed to the
     * review fragments.
     */
    String appId;
    FeaturedAppDetailPageBinding binding;
    LinearLayout btn_llPreview;
    Button viewMoreBtn;
    TextView tv_tags,tv_Header;
    DetailPageAllReviewAdapter allReviewAdapter;
    DetailPageAllAppsAdapter allAppsAdapter;
    RecyclerView recyclerViewApps, reviewRecyclerView;
    RatingBar ratingsmall,ratingLarge;
    ImageView shareBtn,commentBtn;
    RelativeLayout ll_noDataFound;
    LinearLayout ll_Data;
    private LinearLayout containerView;
    AppDetailResponseModel detailData;
    private TextView tv_addReview,tv_teachersInfo;
    private LinearLayout ll_rating;
    /**
     * Taken from the "AppType" argument and only sent back as the "Message" extra of the
     * bookmark-change broadcast.
     */
    String appType;
    ImageView iv_boomark;
    /**
     * Request code for share launches. onActivityResult records a share only when this code comes
     * back.
     */
    static final int SHARE_CONSTANT = 5001;
    boolean isSharedOptionClicked=false;
    /**
     * Mirrors the server's bookmark state. It is set from each detail response and again after a
     * confirmed update, and it decides whether a tap sends 0 or 1.
     */
    boolean isBookmarkchecked=false;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Listens for "notify_network_state_change". An intent without the "network" extra falls back
     * to false and is treated as offline.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("network", false)) {
                connectionAvailable(true);

            }
            else connectionAvailable(false);
        }
    };

    /**
     * When online, it clears the offline layout, restores the data views and action bar, and
     * starts a new detail request each time. When offline, it hides the action bar and shows the
     * no-connection layout instead of the data.
     */
    private void connectionAvailable(boolean isConnected) {
        if (isConnected) {
            containerView.removeAllViews();
            containerView.setVisibility(View.GONE);
            ll_Data.setVisibility(View.VISIBLE);
            btn_llPreview.setVisibility(View.VISIBLE);
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            getAppDetail();
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
            // Views are cleared first so that repeated offline broadcasts do not stack several
            // copies of the no-connection layout.
            containerView.removeAllViews();
            containerView.setVisibility(View.VISIBLE);
            ll_Data.setVisibility(View.GONE);
            btn_llPreview.setVisibility(View.GONE);
            containerView.addView(getActivity().getLayoutInflater().inflate(R.layout.no_internt_connection, null));
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached here. The binding root is what onCreateView returns, and every later view
        // lookup searches under it.
        binding = DataBindingUtil.inflate(inflater, R.layout.featured_app_detail_page, container, false);
        // Arguments must be set before the view is created. An absent key gives a null id or type.
        appId = getArguments().getString("appId");
        appType = getArguments().getString("AppType");

        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Both receivers stay registered while the view exists and are removed in onDestroyView.
        localBroadcastManager.registerReceiver(receiver,new IntentFilter("notify_network_state_change"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((refreshBookMark), new IntentFilter("BROADCAST_REFRESH_BOOKMARK"));
        // View lookup has to come before connectionAvailable, because that method touches
        // containerView, ll_Data and btn_llPreview straight away.
        initAdaptersAndViews();
        // The starting screen follows the current connection state. The online branch also sends
        // the first detail request.
        if (!ConnectionDetector.getInstance().isConnectingToInternet(getActivity())) {
                connectionAvailable(false);

        } else  {
                connectionAvailable(true);
            }
        return binding.getRoot();
    }

    /**
     * Builds the request body, for example {"ApplicationId":"12","DeviceId":"<device id>"}. The id
     * goes in as a JSON string because appId is a String.
     */
    private String createRequestJsonForAppDetail() {
        JSONObject appDetail = new JSONObject();
        try {
            appDetail.put("ApplicationId", appId);
            appDetail.put("DeviceId", UserPreferences.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appDetail.toString();
    }

    /**
     * Posts the detail request while a progress dialog is shown. A response fills the screen or
     * shows the no-data state, and a failure only shows a toast.
     */
    private void getAppDetail() {

        TypedByteArray typedByteArray = null;
        try {
            // If encoding fails, typedByteArray stays null and the request is still sent.
            typedByteArray = new TypedByteArray("application/json", createRequestJsonForAppDetail().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new ProgressBarCustom(getActivity());
        ProgressBarCustom.showProgress();
        // getInstance is called with the activity before the static get() is used, in the same
        // order as every request in this class.
        RestClient.getInstance(getActivity());
        RestClient.get().getApplicationDetail(typedByteArray, new Callback<AppDetailResponseModel>() {
            @Override
            public void success(final AppDetailResponseModel appDetailResponseModel, Response response) {


                // The progress dialog is cancelled before the isAdded check, so it is dismissed
                // even if the fragment has been detached.
                ProgressBarCustom.cancelProgress();
                // Once detached, getActivity() is null and views and resources cannot be used, so
                // the response is dropped.
                if (!isAdded()) return;
                try {
                    if (appDetailResponseModel != null) {
                        // The title view belongs to the activity's toolbar, not to this fragment's
                        // binding.
                        tv_Header=(TextView)getActivity().findViewById(R.id.toolbar_title);
                        tv_Header.setText(appDetailResponseModel.getApplicationName());
                        // An id of 0 means the server found no such app. A null id throws here,
                        // and the catch below shows the no-data screen.
                        if (appDetailResponseModel.getApplicationId().intValue() == 0) {
                            ll_noDataFound.setVisibility(View.VISIBLE);
                            ll_Data.setVisibility(View.GONE);
                            btn_llPreview.setVisibility(View.GONE);

                        } else {
                            ll_noDataFound.setVisibility(View.GONE);
                            ll_Data.setVisibility(View.VISIBLE);
                            btn_llPreview.setVisibility(View.VISIBLE);
                            // Kept only for a real app. The preview, share and bookmark handlers
                            // all check it before acting.
                            detailData = appDetailResponseModel;
                            // Every space becomes " - ", so "math science art" is shown as "math -
                            // science - art".
                            tv_tags.setText(appDetailResponseModel.getTags().replace(" "," - "));
                            // Hands the whole model to the layout's data binding so bound fields
                            // are filled.
                            binding.setAppDetailResponseModel(appDetailResponseModel);
                            if (appDetailResponseModel.getIsBookmarked()) {
                                isBookmarkchecked=true;
                                iv_boomark.setBackgroundResource(R.drawable.selected_bookmark_s);
                            }else {
                                isBookmarkchecked=false;
                                iv_boomark.setBackgroundResource(R.drawable.bookmark_dark);
                            }

                            populateReviewRv(appDetailResponseModel.getComments());
                            populateAllApsRv(appDetailResponseModel.getApplications());

                            // The detail can be reloaded, so start the teacher list afresh
                            tv_teachersInfo.setText("");
                            // Joins the names with ", " and leaves no trailing separator. Teachers
                            // A, B and C give "A, B, C"; one teacher gives just the name.
                            if(appDetailResponseModel.getTeachers()!=null) {
                                for (int i = 0; i < appDetailResponseModel.getTeachers().size(); i++) {
                                    if((appDetailResponseModel.getTeachers().size()-1)==i){
                                        tv_teachersInfo.append(appDetailResponseModel.getTeachers().get(i).getName());
                                    }else {
                                        tv_teachersInfo.append(appDetailResponseModel.getTeachers().get(i).getName() + ", ");
                                    }
                                }
                            }

                            // A rating string that cannot be parsed throws NumberFormatException,
                            // which leads to the no-data screen. A null rating paints 0 and leaves
                            // ratingGlobal at its previous value.
                            if (appDetailResponseModel.getStrAppRating() != null) {
                                setRatingValue(Float.parseFloat(appDetailResponseModel.getStrAppRating()));
                                // Saved so onResume can repaint the bars with the same colour
                                // band.
                                ratingGlobal=Float.parseFloat(appDetailResponseModel.getStrAppRating());
                            } else {
                                setRatingValue(0.0f);
                            }
                        }

                    } else {
                        ll_noDataFound.setVisibility(View.VISIBLE);
                        ll_Data.setVisibility(View.GONE);
                        btn_llPreview.setVisibility(View.GONE);

                    }
                }catch (Exception e){
                    // A detail that cannot be shown whole shows the no-data screen.
                    ll_noDataFound.setVisibility(View.VISIBLE);
                    ll_Data.setVisibility(View.GONE);
                    btn_llPreview.setVisibility(View.GONE);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                ProgressBarCustom.cancelProgress();
                if (!isAdded()) return;
                // The current screen is left as it is; only an error toast is shown.
                Toast.makeText(getActivity(), getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Last parsed rating, reapplied in onResume. It starts at 0, so the first resume paints grey
     * bars before any detail arrives.
     */
    private float ratingGlobal=0.f;
    /**
     * Both bars first get grey on every layer. The bands below then recolour them: 0 or less stays
     * grey, above 0 and below 2.0 is red, 2.0 and below 4.0 yellow, 4.0 to 5.0 green.
     */
    private void setRatingValue(Float rating) {
        ratingsmall.setRating(rating);
        ratingLarge.setRating(rating);

        // Tint the star drawables according to the rating value

        LayerDrawable smallStars = (LayerDrawable) ratingsmall.getProgressDrawable();
        // Layer 0 of the bar's LayerDrawable is the empty-star background. It is filtered grey on
        // both bars.
        smallStars.getDrawable(0).setColorFilter(getActivity().getResources().getColor(R.color.colorGrey), PorterDuff.Mode.SRC_ATOP);

        LayerDrawable largeStars = (LayerDrawable) ratingLarge.getProgressDrawable();
        largeStars.getDrawable(0).setColorFilter(getActivity().getResources().getColor(R.color.colorGrey), PorterDuff.Mode.SRC_ATOP);

        // Tints the whole progress drawable grey before the band checks below pick a colour.
        Drawable largeProgress = ratingLarge.getProgressDrawable();
        if (largeProgress != null){
            DrawableCompat.setTint(largeProgress, ContextCompat.getColor(getActivity(), R.color.colorGrey));
        }
        Drawable smallProgress = ratingsmall.getProgressDrawable();
        if (smallProgress != null){
            DrawableCompat.setTint(smallProgress, ContextCompat.getColor(getActivity(), R.color.colorGrey));

        }

        // The bands do not overlap and are checked in turn. For example 1.5 gives red, 2.0 gives
        // yellow because the band starts inclusively, and 4.0 gives green.
        if (rating <= 0) {
            ratingsmall.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorGrey)));
            ratingsmall.setProgressBackgroundTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorGrey)));

            ratingLarge.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorGrey)));
            ratingLarge.setProgressBackgroundTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorGrey)));

        }
        // Only the red band also sets the background tint, so the empty stars turn red too. Yellow
        // and green change only the filled part.
        if (rating > 0 && rating < 2.0) {

            ratingsmall.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.red)));
            ratingsmall.setProgressBackgroundTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.red)));

            ratingLarge.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.red)));
            ratingLarge.setProgressBackgroundTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.red)));
        }

        if (rating >= 2.0 && rating < 4.0) {
            ratingsmall.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.starYello)));
            ratingLarge.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.starYello)));
        }

        if (rating >= 4.0 && rating <= 5.0) {
            ratingsmall.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.Green)));
            ratingLarge.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.Green)));
        }

    }

    /**
     * Finds every view under the binding root and wires the clicks. The review text, the rating
     * row and the comment button all open the add-review screen.
     */
    private void initAdaptersAndViews() {

        ratingsmall = (RatingBar) binding.getRoot().findViewById(R.id.ratingsmall);
        commentBtn = (ImageView) binding.getRoot().findViewById(R.id.commentBtn);
        btn_llPreview = (LinearLayout) binding.getRoot().findViewById(R.id.btn_llPreview);
        tv_tags = (TextView) binding.getRoot().findViewById(R.id.tv_tags);
        tv_addReview = (TextView) binding.getRoot().findViewById(R.id.tv_addReview);
        ll_rating = (LinearLayout) binding.getRoot().findViewById(R.id.ll_rating);
        ratingLarge = (RatingBar) binding.getRoot().findViewById(R.id.ratingLarge);
        tv_teachersInfo = (TextView) binding.getRoot().findViewById(R.id.tv_teachersInfo);
        reviewRecyclerView = (RecyclerView) binding.getRoot().findViewById(R.id.recyclerView);
        recyclerViewApps = (RecyclerView) binding.getRoot().findViewById(R.id.recyclerViewApps);
        containerView = (LinearLayout) binding.getRoot().findViewById(R.id.containerView);
        ll_Data = (LinearLayout) binding.getRoot().findViewById(R.id.ll_Data);
        ll_noDataFound = (RelativeLayout) binding.getRoot().findViewById(R.id.ll_noDataFound);
        shareBtn = (ImageView) binding.getRoot().findViewById(R.id.shareBtn);
        viewMoreBtn = (Button) binding.getRoot().findViewById(R.id.viewMoreBtn);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSharedOptionClicked=true;
                onShareClick();
            }
        });
        viewMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewAllReview();
            }
        });

        tv_addReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addReviewFragment();
            }
        });
        ll_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addReviewFragment();
            }
        });
        // Does nothing until a detail with an id has loaded. The preview code is stored in
        // UserPreferences before the preview activity starts.
        btn_llPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailData != null && detailData.getApplicationId() != null) {

                    UserPreferences.setPreviewcode(detailData.getAppPreviewCode());
                    Intent intent = new Intent();
                    intent.putExtra("appId", detailData.getApplicationId());
                    intent.putExtra("applicationName", detailData.getApplicationName());
                    intent.putExtra("creatorName", detailData.getSchool().getName());
                    intent.putExtra("appLogoUrl", detailData.getIcon());
                    intent.putExtra("appIosName", detailData.getAppIOSName());
                    intent.setClass(getActivity(), PreviewLoadingAnimation.class);
                    startActivity(intent);
                }
            }
        });
        iv_boomark = (ImageView) binding.getRoot().findViewById(R.id.iv_boomark);
        iv_boomark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bookmarked app sends 0 to remove the bookmark, otherwise 1 to add it. Local
                // state flips only after the server confirms. Until the detail has loaded, a tap
                // does nothing.
                if (detailData == null) {
                    return;
                }
                if(isBookmarkchecked) {
                    // The Integer id is turned into a String by concatenation, so 12 becomes "12".
                    updateBookmarkApp(true, detailData.getApplicationId() + "", 0);
                }else {
                    updateBookmarkApp(true, detailData.getApplicationId() + "", 1);
                }
            }
        });
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addReviewFragment();
            }
        });
    }

    /**
     * Makes a new adapter on every load and replaces the one from the previous detail. The list is
     * vertical.
     */
    private void populateReviewRv(List<AppDetailResponseModel.Comment> reviewList) {
        allReviewAdapter = new DetailPageAllReviewAdapter(getActivity(), reviewList);
        reviewRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        reviewRecyclerView.setLayoutManager(mLayoutManager);
        reviewRecyclerView.setItemAnimator(new DefaultItemAnimator());
        reviewRecyclerView.setAdapter(allReviewAdapter);

    }

    /**
     * Horizontal list of related apps. Tapping one opens a new detail activity with AppType
     * "LiveApp", whatever this screen's own type is.
     */
    private void populateAllApsRv(List<AppDetailResponseModel.Application> appList) {

        allAppsAdapter = new DetailPageAllAppsAdapter(getActivity(), appList);
        recyclerViewApps.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewApps.setLayoutManager(mLayoutManager);
        recyclerViewApps.setItemAnimator(new DefaultItemAnimator());
        recyclerViewApps.setAdapter(allAppsAdapter);

        allAppsAdapter.setOnItemClick(new DetailPageAllAppsAdapter.OnItemClickInterface() {
            @Override
            public void onItemClick(String appId) {

                Intent intent = new Intent();
                intent.putExtra("appId", appId);
                intent.putExtra("AppType", "LiveApp");
                intent.setClass(getActivity(), AppDetailActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Only opens the dialog once a loaded detail has a link. Before that, a tap does nothing.
     */
    private void onShareClick() {
        if (detailData != null && detailData.getLinkUrl() != null) {
            shareDialog(detailData.getLinkUrl(), detailData.getApplicationName());
        }
    }

    /**
     * Replaces the content of the activity's rl_container and adds the step to the back stack.
     * This destroys the view, which unregisters both receivers; going back recreates the view and
     * fetches the detail again.
     */
    private void onViewAllReview() {
        AllReviewsFragment allReviewsFragment = new AllReviewsFragment(appId);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.rl_container, allReviewsFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Any result code, cancel included, leads to a recorded share when the request code matches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("=========", "--------" + requestCode);
        if (requestCode == SHARE_CONSTANT) {
                shareThisApp();

        }
    }

    /**
     * Builds the share-activity body: the app id with the fixed ActivityId string "5".
     */
    private String createJsonRequestForActivity() {

        JSONObject requestjson = new JSONObject();
        try {
            requestjson.put("ApplicationId", appId);
            requestjson.put("ActivityId", "5");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestjson.toString();
    }

    /**
     * Posts the share activity to the server. On success it reloads the detail so the screen shows
     * the server's current values.
     */
    private void shareThisApp() {

        TypedByteArray typedByteArray = null;
        try {
            typedByteArray = new TypedByteArray("application/json", createJsonRequestForActivity().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new ProgressBarCustom(getActivity());
        ProgressBarCustom.showProgress();
        RestClient.getInstance(getActivity());
        RestClient.get().addActivity(typedByteArray, new Callback<SharingAppResponseModel>() {
            @Override
            public void success(SharingAppResponseModel responseModel, Response response) {
                ProgressBarCustom.cancelProgress();
                if (!isAdded()) return;
                if (responseModel.getIsSuccess()) {
                    getAppDetail();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ProgressBarCustom.cancelProgress();
                if (!isAdded()) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same back-stack replace as onViewAllReview, so returning from the review form rebuilds the
     * view and reloads the detail.
     */
    private void addReviewFragment() {
        AddReviewFragment addReviewFragment = new AddReviewFragment(appId);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.rl_container, addReviewFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    /**
     * Sends bookMark, 1 to add or 0 to remove. Local state changes only when the response has
     * isSuccess and a message equal to "Success", ignoring case; any other answer leaves the icon
     * and flag as they were.
     */
    private void updateBookmarkApp(boolean isProgress,String appId,final int bookMark) {
        TypedByteArray typedByteArray = null;
        try {
            typedByteArray = new TypedByteArray("application/json", createRequestJsonForUpdateBookmarkApp(appId, bookMark).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (isProgress) {
            new ProgressBarCustom(getActivity());
            ProgressBarCustom.showProgress();
        }
        RestClient.getInstance(getActivity());
        RestClient.get().updateBookmarkApp(typedByteArray, new Callback<UpdateBookmarkAppResponceModel>() {
            @Override
            public void success(final UpdateBookmarkAppResponceModel responseModel, Response response) {
                ProgressBarCustom.cancelProgress();
                if (responseModel.getIsSuccess() && responseModel.getMessage().equalsIgnoreCase("Success")) {
                        // The icon-colour broadcast and the refresh broadcast go out before the
                        // local flag flips. The refresh broadcast also reaches this fragment's own
                        // refreshBookMark, which ignores it while the fragment is resumed.
                        sendBookMarkCount();
                        sendBookMarkRefreshIntent();
                    if (bookMark == 1) {

                        isBookmarkchecked=true;
                        iv_boomark.setBackgroundResource(R.drawable.selected_bookmark_s);
                        // Tells listeners which app changed, with appType as "Message" and the id
                        // when a detail is loaded. The add and remove branches send the same
                        // broadcast.
                        Intent localIntent = new Intent("notify_bookmark_change");
                        localIntent.putExtra("Message", appType);
                        if(detailData!=null){
                            localIntent.putExtra("appId",detailData.getApplicationId());
                        }
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(localIntent);
                    } else {

                        isBookmarkchecked=false;
                        iv_boomark.setBackgroundResource(R.drawable.bookmark_dark);
                        Intent localIntent = new Intent("notify_bookmark_change");
                        localIntent.putExtra("Message", appType);
                        if(detailData!=null){
                            localIntent.putExtra("appId",detailData.getApplicationId());
                        }
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(localIntent);

                   }
                }


            }

            @Override
            public void failure(RetrofitError error) {
                ProgressBarCustom.cancelProgress();
                if (!isAdded()) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Builds the bookmark body with IsBookMark as a number, for example
     * {"ApplicationId":"12","IsBookMark":1,"DeviceId":"<device id>"}.
     */
    private String createRequestJsonForUpdateBookmarkApp(String appId, int bookMark) {

        JSONObject requestjson = new JSONObject();
        try {
            requestjson.put("ApplicationId", appId);
            requestjson.put("IsBookMark", bookMark);
            requestjson.put("DeviceId", UserPreferences.getDeviceId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestjson.toString();
    }

    /**
     * True between onResume and onPause, and read by refreshBookMark.
     */
    boolean isVisited = false;

    /**
     * Reloads through connectionAvailable(true) only while this fragment is not resumed, for
     * example when a related app's detail activity on top changes a bookmark.
     */
    private BroadcastReceiver refreshBookMark = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("Refresh Bookmark", "---------DETAIL >"+isVisited);
            if (!isVisited) {
                connectionAvailable(true);
            }
        }
    };

    /**
     * Sends the broadcast that refreshBookMark listens for, here and in any other registered
     * receiver.
     */
    void sendBookMarkRefreshIntent() {
        Intent localIntent = new Intent("BROADCAST_REFRESH_BOOKMARK");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(localIntent);
    }

    /**
     * No extras are sent; receivers only learn that the bookmark icon colour should be refreshed.
     */
    void sendBookMarkCount() {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("BROADCAST_REFRESH_BOOKMARK_ICON_COLOR"));
    }
    @Override
    public void onDestroyView() {
        // Both receivers are registered in onCreateView, so they are unregistered with the view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBookMark);
        // Same LocalBroadcastManager instance that registered the network receiver in
        // onCreateView.
        localBroadcastManager.unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * Repaints the rating bars from ratingGlobal and asks listeners to refresh the bookmark icon
     * colour every time the fragment comes to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        isVisited=true;
        setRatingValue(ratingGlobal);
        sendBookMarkCount();
        Log.e("========","--------------DETAIL FRAGMENT");
    }
    @Override
    public void onPause() {
        super.onPause();
        isVisited=false;

    }
    /**
     * Looks for the first ACTION_SEND text handler whose lowercased package or activity name
     * contains type, which callers pass in lowercase. A match gets the subject, the text and that
     * package. If handlers exist but none match, a toast is shown and null is returned; if no
     * handler exists at all, null is returned without a toast.
     */
    private Intent getShareIntent(String type, String subject, String text) {
        boolean found = false;
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        // gets the list of intents that can be loaded.
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(share, 0);

        System.out.println("resinfo: " + resInfo);

        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {

                if (info.activityInfo.packageName.toLowerCase().contains(type) ||
                        info.activityInfo.name.toLowerCase().contains(type)) {


                    share.putExtra(Intent.EXTRA_SUBJECT, subject);
                    share.putExtra(Intent.EXTRA_TEXT, text);
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;

                }

            }
            if (!found) {

                Toast.makeText(getActivity(), "Facebook app isn't found",
                        Toast.LENGTH_LONG).show();

                return null;
            }
            return share;

        }
        return null;

    }

    /**
     * Shows a full-width bottom dialog of share targets. The message is the sharingText resource,
     * a space, the app name and a newline.
     */
    public void shareDialog(final String url, final String appName) {
        final String message= getString(R.string.sharingText)+" "+appName+"\n";
        final Dialog dialog = new Dialog(new ContextThemeWrapper(getActivity(), R.style.DialogSlideAnim));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setContentView(R.layout.bottom_dialog_sahre);

        // Copies the window's current attributes first so that only gravity, width and height are
        // overridden.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);


        LinearLayout tv_copy = (LinearLayout) dialog.findViewById(R.id.tv_copyUrl);

        ImageButton share_facebook = (ImageButton) dialog.findViewById(R.id.share_facebook);
        ImageButton share_twitter = (ImageButton) dialog.findViewById(R.id.share_twitter);
        ImageButton share_gmail = (ImageButton) dialog.findViewById(R.id.share_gmail);

        share_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final String subject = "subject";
                    List<Intent> targetedShareIntents = new ArrayList<Intent>();
                    // Only the bare url is passed as text here; the message is not included.
                    final Intent facebookIntent = getShareIntent("facebook", subject,
                            url);
                    if (facebookIntent != null) {
                        targetedShareIntents.add(facebookIntent);
                    }

                    // If no target matched, the list is empty and remove(0) throws. The catch then
                    // shows the toast, and the dialog is dismissed in both cases.
                    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Delen");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
                    // The result comes back with SHARE_CONSTANT, and onActivityResult then records
                    // the share.
                    startActivityForResult(chooserIntent, SHARE_CONSTANT);

                 } catch (Exception e) {
                    Toast.makeText(getActivity(), "Facebook app isn't found",
                            Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });

        share_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is message, a space and the url. Because message ends with a newline,
                // the url starts a new line after a leading space.
                Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, message+" "+url);
                sendIntent.setType("text/plain");
                boolean found = false;

                final PackageManager packageManager = getActivity().getPackageManager();

                // Picks the first default handler whose package name starts with the checked
                // prefix and targets its activity class directly.
                final List<ResolveInfo> list = packageManager.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);

                for (final ResolveInfo resolveInfo: list) {
                    if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                        sendIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                        found = true;
                        break;
                    }
                }


                // If no matching app is found, the dialog stays open so another option can be
                // chosen.
                if (found) {
                    startActivityForResult(sendIntent, SHARE_CONSTANT);
                    dialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Twitter app isn't found",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        share_gmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // The mailto: data with ACTION_SENDTO limits handlers to mail apps. The
                    // recipient list is empty and the subject is the emailSubjectTitle resource,
                    // ": " and the app name.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[0]);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.emailSubjectTitle)+": "+appName);
                    intent.putExtra(Intent.EXTRA_TEXT,message+" "+url);
                    // Launched through the activity rather than the fragment. The share is then
                    // recorded right away with shareThisApp, without waiting for a result.
                    getActivity().startActivityForResult(intent, SHARE_CONSTANT);

                    shareThisApp();
                    dialog.dismiss();
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "There are no email client installed on your device.", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Copies only the url, not the message. The toast is shown before the clipboard is
        // written.
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),"URL copied.",Toast.LENGTH_LONG).show();
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Url Copied", url);
                clipboard.setPrimaryClip(clip);

                dialog.dismiss();
            }
        });

        dialog.show();


    }

}
