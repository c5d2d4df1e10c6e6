/*
 * Shows app details fetched from the preview web service. onCreateView reads the arguments, binds
 * four text views and posts a request at once. The reply either fills the views or opens a
 * wrong-code dialog. Two local broadcasts re-run the same request: "onRefreshLocalBroadcast"
 * simply refetches, while "notify_network_state_change" first swaps between the detail layout and
 * an inflated no-connection view. Both receivers live from onCreateView to onDestroyView. The
 * isAdded checks in the callbacks stop a late reply from touching views or resources after the
 * fragment has left its activity.
 */
package com.garrero.actionEvents.preview.previewFragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.database.DBUtils;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.responseModel.AppPreviewResponseModel;
import com.garrero.serviceConnection.RestClientForPreview;
import com.garrero.userPreferences.UserPreferences;
import com.garrero.utility.NavigationManager;
import com.garrero.utility.ProgressBarCustom;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class AboutTheAppFragment extends Fragment implements PreviewProgressUpdate
{
    private TextView tv;
    private DBUtils dbUtils;
    DownloadPreview downloadPreview;
    NavigationManager navigationManager;

    private String appId, appIosName, linkedId;
    private TextView tv_appName, tv_appMaker, tv_organization, tv_NoOfApp;
    private LinearLayout containerView;    String headerName;
    private LinearLayout parentLl;
    private LocalBroadcastManager localBroadcastManager;
    String appPreviewCode;
    /**
     * Handles network-state broadcasts. A missing "network" extra reads as false, so such an
     * intent shows the offline view.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            boolean isOnline = intent.getBooleanExtra("network", false);
            if (isOnline)
            {
                connectionAvailable(true);
            }
            else
            {
                connectionAvailable(false);
            }
        }
    };

    /**
     * Online clears any offline view, hides the container, shows the main layout and refetches.
     * Offline does the reverse and inflates the no-connection layout into the emptied container.
     * Because the container is emptied first, repeated offline broadcasts never stack several
     * copies.
     */
    private void connectionAvailable(boolean value)
    {
        if (value)
        {
            //Web Service API Call
            containerView.removeAllViews();
            containerView.setVisibility(View.GONE);
            parentLl.setVisibility(View.VISIBLE);
            getPreviewInfo();
        }
        else
        {
            containerView.removeAllViews();
            containerView.setVisibility(View.VISIBLE);
            parentLl.setVisibility(View.GONE);
            // Inflated with a null root, so the root layout params from the XML are not applied
            // and the container's defaults are used instead.
            containerView.addView(getActivity().getLayoutInflater().inflate(R.layout.no_internt_connection, null));
        }
    }
    @Override
    public void onDestroyView()
    {
        // Both receivers are registered in onCreateView and have to be unregistered with its view.
        // Otherwise a view recreated from the back stack registers them once more.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        localBroadcastManager.unregisterReceiver(receiver);
        super.onDestroyView();
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        MenuItem reset = menu.findItem(R.id.refresh);
        reset.setVisible(false);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.preview_aboutus_app, container, false);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("onRefreshLocalBroadcast"));

        // Kept in a field so that onDestroyView unregisters the receiver through the same manager
        // instance.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("notify_network_state_change"));


        // The caller must supply these arguments. appId must also parse as an int in initViews.
        appId = this.getArguments().getString("appId");
        linkedId = this.getArguments().getString("linkedId");
        appIosName = this.getArguments().getString("appIosName");
        headerName = this.getArguments().getString("header");
        appPreviewCode=this.getArguments().getString("appPreviewCode");

        setHasOptionsMenu(true);
        initViews(v);

        // The first fetch starts right away, before any network broadcast arrives, whatever the
        // connection state.
        getPreviewInfo();


        return v;
    }

    private void initViews(View v)
    {

        // The header lives in the activity layout, not in this fragment's view, so it is looked up
        // through getActivity().
        tv = (TextView) getActivity().findViewById(R.id.tv_header);
        tv.setText("App Info");

        // Integer.parseInt throws NumberFormatException when appId is null or not numeric. For
        // example, "12" gives 12, but "abc" fails before any view is bound.
        int app_id = Integer.parseInt(appId);
        downloadPreview=new DownloadPreview(getActivity(),this,app_id,appIosName,linkedId);
        navigationManager=new NavigationManager(getActivity());
        dbUtils = new DBUtils(getActivity(), "" + appId,linkedId);

        containerView= (LinearLayout) v.findViewById(R.id.containerView);
        parentLl= (LinearLayout) v.findViewById(R.id.mainParent);

        tv_appName= (TextView) v.findViewById(R.id.tv_appName);
        tv_appMaker= (TextView) v.findViewById(R.id.tv_appMaker);
        tv_organization= (TextView) v.findViewById(R.id.tv_organization);
        tv_NoOfApp= (TextView) v.findViewById(R.id.tv_NoOfApp);
    }


    /**
     * Refetches on the refresh action without touching the online/offline view swap.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            getPreviewInfo();
        }
    };


    /**
     * PreviewProgressUpdate requires these download callbacks, but this screen leaves them empty.
     */
    @Override
    public void onProgressUpdate(float percentage)
    {

    }

    @Override
    public void onResourceDownloadingStart()
    {

    }

    @Override
    public void onDownloadCompleted(float percentage)
    {

    }



    /**
     * Builds a JSON body with the preview code, device id, environment id and an empty IPAddress,
     * then encodes it as UTF-8. It posts the body through the Retrofit preview client and keeps a
     * progress dialog up until either callback runs.
     */
    private void getPreviewInfo()
    {

        JSONObject json = new JSONObject();

        try
        {
            json.put("AppPreviewCode", UserPreferences.getPreviewcode());
            json.put("IPAddress","");
            json.put("DeviceId",UserPreferences.getDeviceId());
            json.put("EnvironmentId",UserPreferences.getEnvironmentId());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // If encoding failed, byt would stay null and be passed to the call as is. Every Java
        // platform supports UTF-8, so the catch exists only to handle the checked exception.
        TypedByteArray byt = null;
        try
        {
            byt = new TypedByteArray("application/json", json.toString().getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException e1)
        {
            e1.printStackTrace();
        }
        ProgressBarCustom custom = new ProgressBarCustom(getActivity());
        custom.showProgress();

        // getInstance is called first and its result discarded; the service is then reached
        // through the static get().
        RestClientForPreview.getInstance(getActivity());
        RestClientForPreview.get().getAppPreview(byt, new Callback<AppPreviewResponseModel>()
        {
            @Override
            public void success(AppPreviewResponseModel responceData, Response response)
            {
                // The dialog is cancelled before the isAdded check, so it never stays up after the
                // fragment has left its activity.
                ProgressBarCustom.cancelProgress();
                if (!isAdded()) return;

                // An app id that is null or prints as an empty string means no app matched the
                // sent code, so the wrong-code dialog is shown instead of the details.
                if(responceData.getAppId() != null && responceData.getAppId().toString().length() > 0)
                {
                    tv_appName.setText(responceData.getApplicationName());
                    tv_appMaker.setText(responceData.getAppMaker());
                    tv_organization.setText(responceData.getOrganization());
                    // Concatenating with "" turns the count into text. Passing an int straight to
                    // setText would be read as a string resource id.
                    tv_NoOfApp.setText(""+responceData.getTotalAppsByMaker());
                }
                else
                {
                    ProgressBarCustom.customDialog(getActivity(), getResources().getString(R.string.wrongPreviewCode), false);
                }
            }


            @Override
            public void failure(RetrofitError error)
            {
                ProgressBarCustom.cancelProgress();
                if (!isAdded()) return;

                // Every transport or HTTP error gets the same generic message, and the
                // RetrofitError detail is not shown.
                String errorMessage = getResources().getString(R.string.ErrorMessage);
                Toast toast = Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG);
                toast.show();
            }
        });


    }
}
