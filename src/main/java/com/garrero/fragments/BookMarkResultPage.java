/*
 * Shows the bookmarked apps for this device in a grid, loaded from the server by device id, and
 * switches between the list, an empty-state view and a no-connection layout. onCreateView
 * registers three local broadcast receivers, then picks the online or offline path through
 * dataLoadOnNetworkHandler. On the online path, getLiveApp posts the request and, on success,
 * builds a new adapter over the response list. The adapter's callbacks open the detail screen or
 * call updateBookmarkApp, which reloads the list and broadcasts a refresh once the server accepts
 * the change. isVisited, set by onResume and onPause, decides whether a refresh broadcast triggers
 * a reload.
 */
package com.garrero.fragments;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.AppDetailActivity;
import com.garrero.adapter.LiveAppRvAdapter;
import com.garrero.interfaces.BottomFilter;
import com.garrero.responseModel.GetLiveAppResponseModel;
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
 * Implementing BottomFilter lets the sort sheet opened from floatingButton report the chosen order
 * back through onFilterChange.
 */
public class BookMarkResultPage extends Fragment implements BottomFilter{
	private RecyclerView rv_searchResult;
	/**
	 * Replaced by the response's list on every non-empty load. bookmarkChangeReceiver flips
	 * bookmark flags inside it in place.
	 */
	public List<GetLiveAppResponseModel.ListLiveApp> liveAppData=new ArrayList<GetLiveAppResponseModel.ListLiveApp>();
	LiveAppRvAdapter adapter;
	private LocalBroadcastManager localBroadcastManager;
	private LinearLayout floatingButton,containerView;
	/**
	 * orderBy is parsed with Integer.parseInt when the sort sheet opens, so it must hold an
	 * integer string such as "0". onFilterChange overwrites it, and resetEverthing restores
	 * pageSize to "20".
	 */
	String pageSize="20",orderBy="0",searchKeyword="",filterCategory="";
	/**
	 * Starts at 1, is incremented each time the adapter reports reaching its last item, and goes
	 * back to 1 on a network reload or a filter change.
	 */
	int pageIndex=1;
	RelativeLayout ll_noData;
	TextView tv_Header;
	String header="Bookmarks";


	public BroadcastReceiver receiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without the "network" extra counts as offline, because the default
			// passed here is false.
			if (intent.getBooleanExtra("network",false)){
				dataLoadOnNetworkHandler(true);
			}else{
				dataLoadOnNetworkHandler(false);
			}
		}
	};

	/**
	 * The online path resets paging, clears any no-connection layout and reloads with progress.
	 * The offline path hides the action bar, list, empty view and sort button and shows the
	 * no-connection layout. Both paths call removeAllViews first, so repeated offline broadcasts
	 * leave one copy of that layout rather than several.
	 */
	private void dataLoadOnNetworkHandler(boolean hasNetwork){

		if (hasNetwork){
			((AppCompatActivity)getActivity()).getSupportActionBar().show();
			resetEverthing();
			containerView.removeAllViews();
			containerView.setVisibility(View.GONE);
			rv_searchResult.setVisibility(View.VISIBLE);
			getLiveApp(true);
		}else {
			ll_noData.setVisibility(View.GONE);
			((AppCompatActivity)getActivity()).getSupportActionBar().hide();
			floatingButton.setVisibility(View.GONE);
			rv_searchResult.setVisibility(View.GONE);
			containerView.removeAllViews();
			containerView.setVisibility(View.VISIBLE);
			containerView.addView(getActivity().getLayoutInflater()
					.inflate(R.layout.no_internt_connection, null));
		}
	}

	/**
	 * Dropping the adapter means the next successful load always builds a fresh one instead of
	 * reusing a stale one.
	 */
	private void resetEverthing(){
		pageSize="20";
		pageIndex=1;
		adapter=null;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.search_result_base, container, false);
		localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// The three receivers are registered each time a view is created, which pairs them with
		// the unregistering in onDestroyView.
		localBroadcastManager.registerReceiver(receiver, new IntentFilter("notify_network_state_change"));
		localBroadcastManager.registerReceiver(bookmarkChangeReceiver, new IntentFilter("notify_bookmark_change"));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBookMark, new IntentFilter("BROADCAST_REFRESH_BOOKMARK"));


		initViews(view);
		// The starting state comes from a direct connectivity check, so the page does not wait for
		// a network broadcast to show something.
		if (!ConnectionDetector.getInstance().isConnectingToInternet(getActivity())) {
			dataLoadOnNetworkHandler(false);
		} else {
			dataLoadOnNetworkHandler(true);

		}
		return view;
	}

	private void initViews(View view){
		floatingButton=(LinearLayout)view.findViewById(R.id.floatingButton);

		rv_searchResult=(RecyclerView)view.findViewById(R.id.rv_searchResult);
		// use a grid layout manager with no.of columns from xml
		int columns = getResources().getInteger(R.integer.gridview_columns);
		// The column count comes from an integer resource, so it can differ between resource
		// configurations.
		rv_searchResult.setLayoutManager(new GridLayoutManager(getActivity(), columns));
		ll_noData=(RelativeLayout)view.findViewById(R.id.ll_noData);
		ll_noData.setVisibility(View.GONE);

		containerView=(LinearLayout)view.findViewById(R.id.containerView);
		// The title view is looked up in the host activity, not in this fragment's layout, so the
		// activity must contain R.id.toolbar_title.
		tv_Header=(TextView)getActivity().findViewById(R.id.toolbar_title);

		tv_Header.setText(header);
		floatingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The sheet receives the current order as an int and this fragment as its
				// callback; the choice comes back through onFilterChange.
				ProgressBarCustom.sortBottomView(getActivity(),Integer.parseInt(orderBy),BookMarkResultPage.this);
			}
		});

		floatingButton.setVisibility(View.GONE);
	}


	/**
	 * The body carries only the device id, so the server picks the bookmarks by device alone.
	 */
	private String createRequestJsonForLiveApp(){
		JSONObject jsonObject= new JSONObject();
		try {

			jsonObject.put("DeviceId", UserPreferences.getDeviceId());


		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}

	private void getLiveApp(boolean showProgress){
		TypedByteArray typedByteArray = null;
		Log.e("===============","=============="+createRequestJsonForLiveApp());
		try {
			// UTF-8 is a charset every Java platform must support, so in practice the catch does
			// not run and the body is not left null.
			typedByteArray = new TypedByteArray("application/json", createRequestJsonForLiveApp().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (showProgress) {
			new ProgressBarCustom(getActivity());
			ProgressBarCustom.showProgress();
		}
		RestClient.getInstance(getActivity());
		RestClient.get().getBookmarkApps(typedByteArray, new Callback<GetLiveAppResponseModel>() {
			@Override
			public void success(GetLiveAppResponseModel getLiveAppResponseModel, Response response) {
				ProgressBarCustom.cancelProgress();
				// A null list or an empty list shows the empty state only when showProgress is
				// true. An empty list also sets the title to "Bookmarks (0)", while three apps
				// give "Bookmarks (3)".
				if (getLiveAppResponseModel.getListLiveApps()!=null) {

					if (getLiveAppResponseModel.getListLiveApps().size()>0) {
						tv_Header.setText(header+" ("+getLiveAppResponseModel.getListLiveApps().size()+")");
						showNoData(false);
						if (getLiveAppResponseModel.getListLiveApps().size()>1){
							floatingButton.setVisibility(View.GONE);
						}else{
							floatingButton.setVisibility(View.GONE);
						}
						// The previous list is emptied before the field points at the response's
						// list, which the new adapter receives and bookmarkChangeReceiver later
						// edits.
						liveAppData.clear();
						liveAppData=getLiveAppResponseModel.getListLiveApps();
						adapter = new LiveAppRvAdapter(getActivity(), liveAppData);

						// The callbacks capture this fragment, so clicks in the grid route back
						// into startActivity and updateBookmarkApp here.
						adapter.onLoadMore(new LiveAppRvAdapter.OnLastIndexDetectorI() {
							@Override
							public void onLastIndexReach() {
								pageIndex++;

							}

							@Override
							public void onItemClick(String appId) {
								Intent detailIntent=new Intent();
								detailIntent.putExtra("appId",appId);
								detailIntent.putExtra("AppType","LiveApp");
								detailIntent.setClass(getActivity(),AppDetailActivity.class);
								startActivity(detailIntent);

							}

							@Override
							public void onBookmarkClick(String appId, int isBookmark,
							                            GetLiveAppResponseModel.ListLiveApp listLiveApp) {
								// The toggle goes to the server with a progress dialog. The grid
								// changes only after the reload that follows a successful update.
								updateBookmarkApp(true,appId,isBookmark,listLiveApp);
							}
						});
						rv_searchResult.setAdapter(adapter);
					}else{
						tv_Header.setText(header +" (0)");
						if (showProgress) {
							showNoData(true);
						}
					}

				}else{
					if (showProgress){
						showNoData(true);
					}
				}
			}

			@Override
			public void failure(RetrofitError error) {
				// Returning when detached keeps getResources and getActivity from running without
				// an activity.
				if (!isAdded()) return;
				ProgressBarCustom.cancelProgress();
				Toast.makeText(getActivity(),getResources().getString(R.string.ErrorMessage),Toast.LENGTH_LONG).show();
			}
		});

	}
	/**
	 * Keeps the list and the empty view mutually exclusive: exactly one of the two is visible
	 * after each call.
	 */
	private void showNoData(boolean flag){
		if (flag){
			rv_searchResult.setVisibility(View.GONE);
			ll_noData.setVisibility(View.VISIBLE);
		}else {
			rv_searchResult.setVisibility(View.VISIBLE);
			ll_noData.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFilterChange(String filterValue) {
		// A new sort order restarts paging from page 1 and reloads with a progress dialog.
		orderBy=filterValue;
		pageIndex=1;
		adapter = null;
		getLiveApp(true);
	}

	private final BroadcastReceiver bookmarkChangeReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only when the "Message" extra equals "LiveApp", ignoring case. The id is read
			// as an int, and 0, the default, is treated as no id. Only the first matching entry is
			// flipped: for example, app 42 marked as bookmarked becomes unbookmarked, and then the
			// whole grid redraws.
			if (intent.getExtras().getString("Message").equalsIgnoreCase("LiveApp")){
				if (intent.hasExtra("appId")){
					int appId=intent.getIntExtra("appId",0);
					if (appId!=0 && liveAppData!=null && liveAppData.size()>0){
						for (int index=0;index<liveAppData.size();index++){
							GetLiveAppResponseModel.ListLiveApp app=liveAppData.get(index);
							if (app.getApplicationId()==appId){
								if (app.getIsBookmarked()){
									app.setIsBookmarked(false);
								}else{
									app.setIsBookmarked(true);
								}
								liveAppData.set(index,app);
								break;
							}
						}
						if (adapter!=null){
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	};

	private BroadcastReceiver refreshBookMark = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			Log.e("Refresh Bookmark","---------BOOKMARK >");
			// A reload happens only while the page is not resumed. The refresh this page
			// broadcasts after its own update reaches it while it is resumed, so it does not load
			// the list a second time.
			if (!isVisited)
				getLiveApp(true);

		}
	};


	/*
	Bookmark App
	 */

	private void updateBookmarkApp(boolean showProgress,String appId,int isBookmark,
	                               GetLiveAppResponseModel.ListLiveApp listLiveApp){
		// Only a response with isSuccess true and the message "Success" stores the new bookmark
		// count, reloads and broadcasts. Any other outcome just dismisses the progress dialog and
		// leaves the list as it is.
		TypedByteArray typedByteArray = null;
		try {
			typedByteArray = new TypedByteArray("application/json", createRequestJsonForUpdateBookmarkApp(appId,isBookmark).getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (showProgress) {
			new ProgressBarCustom(getActivity());
			ProgressBarCustom.showProgress();
		}
		RestClient.getInstance(getActivity());
		RestClient.get().updateBookmarkApp(typedByteArray, new Callback<UpdateBookmarkAppResponceModel>() {
			@Override
			public void success(UpdateBookmarkAppResponceModel updateBookmarkAppResponceModel, Response response) {
				if (updateBookmarkAppResponceModel.getIsSuccess()){
					if (updateBookmarkAppResponceModel.getMessage().equalsIgnoreCase("Success")) {
						ProgressBarCustom.cancelProgress();
						UserPreferences.setBookmarkCount(updateBookmarkAppResponceModel.getBookmarkAppsCount());
						// A page that left its activity (e.g. on rotation) has nothing to reload.
						if (isAdded())
							getLiveApp(true);
						sendBookMarkRefreshIntent();


					}else {
						ProgressBarCustom.cancelProgress();
					}
				}else {
					ProgressBarCustom.cancelProgress();
				}

			}

			@Override
			public void failure(RetrofitError error) {
				if (!isAdded()) return;
				ProgressBarCustom.cancelProgress();
				Toast.makeText(getActivity(),getResources().getString(R.string.ErrorMessage),Toast.LENGTH_LONG).show();
			}
		});

	}
	/**
	 * ApplicationId is sent as the string the adapter passed in, and IsBookMark as the int it
	 * supplied.
	 */
	private String createRequestJsonForUpdateBookmarkApp(String appId,int isBookMark){
		JSONObject jsonObject= new JSONObject();
		try {
			jsonObject.put("ApplicationId", appId);
			jsonObject.put("IsBookMark", isBookMark);
			jsonObject.put("DeviceId", UserPreferences.getDeviceId());


		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}

	/**
	 * BROADCAST_REFRESH_BOOKMARK also reaches this page's refreshBookMark; the second action asks
	 * listeners to recolour bookmark icons.
	 */
	void sendBookMarkRefreshIntent(){
		Intent intentBroadCast = new Intent("BROADCAST_REFRESH_BOOKMARK");
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intentBroadCast);
		Intent intentIconBroad = new Intent("BROADCAST_REFRESH_BOOKMARK_ICON_COLOR");
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intentIconBroad);
	}




	@Override
	public void onDestroyView() {
		// All three receivers are registered in onCreateView, so they are released with the view.
		localBroadcastManager.unregisterReceiver(receiver);
		localBroadcastManager.unregisterReceiver(bookmarkChangeReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBookMark);
		super.onDestroyView();
	}
	/**
	 * True only between onResume and onPause; refreshBookMark reads it.
	 */
	boolean isVisited=false;
	@Override
	public void onResume() {
		super.onResume();
		Log.e("Refresh Bookmark","---------ON RESUME >"+isVisited);
		isVisited=true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isVisited=false;
		Log.e("Refresh Bookmark","---------onPause >"+isVisited);
	}
}
