/*
 * Shows one map location from the local preview database. The data JSON stored for the appId and
 * linkedId arguments supplies a Title and a MapView object with Latitude, Longitude and
 * CenterPoint, and the template JSON supplies the background. onCreateView first checks the GPS
 * provider; if it is off on a device that has one, it asks Google Play services to prompt the user
 * to turn location on. It then starts the data load, sets up the MapView and its ready callback,
 * and starts the template load. When the data arrives, the values are stored and the map is
 * requested, and the callback drops a marker and moves the camera there.
 */
package com.garrero.actionEvents.preview.previewFragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garrero.R;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.database.DBUtils;
import com.garrero.database.DatabaseClient;
import com.garrero.fragments.SearchResultFragment;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.utility.NavigationManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MapViewTemplate_tId9 extends Fragment implements PreviewProgressUpdate {

    protected static final String TAG = "LocationOnOff";
    private String appId, appIosName, linkedId;
    String headerName;

    DownloadPreview downloadPreview;
    NavigationManager navigationManager;
    TextView tv;

    MapView mMapView;
    private GoogleMap googleMap;
    /**
     * Filled by fillMainNavigationData and read by onMapReady; they stay null until a data load
     * succeeds.
     */
    String title, latitude, Longitude, CenterPoint;
    private LinearLayout parentLl;
    private OnMapReadyCallback onMapReady;

    JSONObject templatJson;
    private DBUtils dbUtils;


    /**
     * Refresh reruns only the data load, not the template load, so the background keeps what it
     * got when the view was created.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setData();
        }
    };

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        // googleApiClient exists only if enableLoc ran, so the null check covers screens where GPS
        // was already on or absent.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the host's lifecycle calls forwarded to it: resume, pause and low memory
        // are passed on here, and creation happens in onCreateView.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Each view has its own MapView, so the map is released with the view.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }


    public MapViewTemplate_tId9() {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.refresh);
        item.setVisible(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mapview_template_tid09, container, false);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("onRefreshLocalBroadcast"));
        // Lets the host activity finish when the user touches outside its window.
        getActivity().setFinishOnTouchOutside(true);
        LocationManager service = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // enabled tells whether the GPS provider is switched on, and hasGPSDevice tells whether
        // the device has that provider at all. Only the case where GPS is present but off starts
        // enableLoc; a device with no GPS provider is left alone.
        boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (enabled) {
            boolean checkGPS = hasGPSDevice(getActivity());
        }
        boolean checkGPS = hasGPSDevice(getActivity());
        if (!enabled && checkGPS) {
            Log.e("jdoe", "Gps already enabled");
            enableLoc();
        } else {
            Log.e("jdoe", "Gps already enabled");

        }

        // The arguments must be read before setData starts, because its background query uses
        // appId and linkedId.
        appId = getArguments().getString("appId");
        linkedId = getArguments().getString("linkedId");
        appIosName = getArguments().getString("appIosName");
        headerName = getArguments().getString("header");
        // onMapReady reads latitude, Longitude, title and CenterPoint from this load's result.
        // That is why the map is requested only once the data has been read.
        setData();


        setHasOptionsMenu(true);
        // setData has already started, but its onPostExecute runs on the main thread only after
        // onCreateView returns. So mMapView and onMapReady, assigned below, are set by the time
        // fillMainNavigationData uses them.
        mMapView = (MapView) v.findViewById(R.id.mapView);
        // onCreate must get the saved state before any other MapView call. The onResume straight
        // after starts the map at once, and the fragment's own onResume forwards it again later.
        mMapView.onCreate(savedInstanceState);

        mMapView.onResume();
        try {
            // initialize prepares the Maps classes, such as CameraUpdateFactory, that onMapReady
            // uses; a failure here is only logged.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        onMapReady = new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                // The callback can arrive after the fragment is detached, when getActivity() would
                // be null, so it returns early.
                if (!isAdded()) return;
                googleMap = mMap;
                // Without either location permission the callback returns before placing anything,
                // so neither the my-location layer nor the marker appears. This class does not
                // request the permission itself.
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                googleMap.setMyLocationEnabled(true);
                // For dropping a marker at a point on the Map

                LatLng markerPosition = new LatLng(Double.parseDouble(latitude), Double.parseDouble(Longitude));
                // The coordinates come from the strings stored by fillMainNavigationData;
                // non-numeric text makes parseDouble throw NumberFormatException. With Latitude
                // "40.4" and Longitude "-3.7", the marker sits at (40.4, -3.7) with Title as its
                // title and CenterPoint as its snippet, and the camera animates there at zoom 12.
                googleMap.addMarker(new MarkerOptions().position(markerPosition).title(title).snippet(CenterPoint));
                CameraPosition cameraPosition = new CameraPosition.Builder().target(markerPosition).zoom(12).build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        };
        initViews(v);
        getTemplate();
        return v;
    }

    /**
     * Built on first use by enableLoc and disconnected in onDestroy.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Request code handed to startResolutionForResult; the user's answer to the location dialog
     * comes back to the host activity's onActivityResult with this code.
     */
    final static int REQUEST_LOCATION = 199;

    /**
     * Returns true only when the LocationManager lists the GPS provider among all its providers,
     * enabled or not. A missing manager or provider list counts as no GPS.
     */
    private boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }


    private void enableLoc() {

        // The null check means the client is built, and the settings check is made, at most once
        // per fragment instance.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // A suspended connection is reconnected straight away.
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {

                            Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                        }
                    }).build();
            googleApiClient.connect();

            // Describes a high-accuracy need, with updates every 30 000 ms and no faster than
            // every 5 000 ms. It is only passed to checkLocationSettings, and no location updates
            // are requested here.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {

                    final Status status = result.getStatus();

                    // Only RESOLUTION_REQUIRED is acted on, by showing the system dialog to turn
                    // location on; any other status, including success, leaves things as they are.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // Show the dialog asking the user to enable location
                                status.startResolutionForResult(getActivity(), REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                    }

                }
            });
        }

    }

    private void initViews(View v) {
        // As in the other preview screens, the header belongs to the host activity. appId must
        // parse as an int, or parseInt throws before the helpers are built.
        tv = (TextView) getActivity().findViewById(R.id.tv_header);
        parentLl = (LinearLayout) v.findViewById(R.id.mainParent);
        int parsedVal = Integer.parseInt(appId);
            downloadPreview = new DownloadPreview(getActivity(), this, parsedVal, appIosName, linkedId);
            navigationManager = new NavigationManager(getActivity());
            dbUtils = new DBUtils(getActivity(), "" + appId, linkedId);


    }
    /**
     * Reads the template JSON off the main thread and applies its background back on the main
     * thread. A result that cannot be parsed is only logged.
     */
    public void getTemplate() {
        class GetTasks extends AsyncTask<Void, Void, String> {


            @Override
            protected String doInBackground(Void... voids) {
                String result = DatabaseClient
                        .getInstance(getActivity())
                        .getAppDatabase()
                        .previewDataAndTemplateDao().getTemplateJson("" + appId, linkedId);
                return result;

            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                try {
                    templatJson = new JSONObject(result);
                    setThemeAndLayout(templatJson);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();
    }

    private void setThemeAndLayout(JSONObject templatJson) {
        JSONObject jsonObjectBackground = null;
        try {
            jsonObjectBackground = templatJson.getJSONObject("background");
            String background_image = jsonObjectBackground.getString("Image");
            String background_colour = jsonObjectBackground.getString("Color");

            // A non-empty Image name takes priority over Color; for example, Image "" with Color
            // "#00FF00" paints the parent green. Missing keys end in the JSONException catch. A
            // bad colour string throws IllegalArgumentException, which the catch in getTemplate's
            // onPostExecute handles.
            if (background_image.length() > 0) {
                dbUtils.getImageDataFromResource(background_image, parentLl);

            } else {
                parentLl.setBackgroundColor(Color.parseColor(background_colour));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Single entry point for the data load, used by onCreateView and by the refresh receiver.
     */
    private void setData() {
        getMainMenuData();
    }


    /**
     * The download progress callbacks from PreviewProgressUpdate need no action on this screen.
     */
    @Override
    public void onProgressUpdate(float percentageComplete) {

    }

    @Override
    public void onResourceDownloadingStart() {

    }

    @Override
    public void onDownloadCompleted(float downloadPercentage) {

    }

    /*--------------------------------------Get Plane Menu JSON-data from Db(Room Persistence Library)-----------------------------------*/
    public void getMainMenuData() {
        class GetTasks extends AsyncTask<Void, Void, String> {
            @Override
            protected String doInBackground(Void... voids) {
                Log.e("-------------- AppId", "-------------" + appId);
                Log.e("-------------- LinkedId", "-------------" + linkedId );
                String result = DatabaseClient
                        .getInstance(getActivity())
                        .getAppDatabase()
                        .previewDataAndTemplateDao().getDataJson("" +appId, linkedId);

                return result;
            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Log.e("-------------- result", "-------------" +result);
                // An empty string, or no stored row (null), leaves the previous coordinates.
                if (result != null && result.length() > 0) {
                    fillMainNavigationData(result);
                }
            }
        }
        GetTasks gt = new GetTasks();
        gt.execute();

    }

    /*--------------------------------------Fill Menu data in to ui-----------------------------------*/

    private void fillMainNavigationData(String dataJson) {
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            // The fields are overwritten in order. A data JSON with Title but no MapView object
            // updates the header and title, keeps the old coordinates, and skips the map request.
            title = jsonObject.getString("Title");
            tv.setText(title);
            JSONObject jsonObjectMapView = jsonObject.getJSONObject("MapView");
            latitude = jsonObjectMapView.getString("Latitude");
            Longitude = jsonObjectMapView.getString("Longitude");
            CenterPoint = jsonObjectMapView.getString("CenterPoint");
            // The map is requested after every successful load, so each refresh runs onMapReady
            // again with the newly stored values.
            mMapView.getMapAsync(onMapReady);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /*****************************************replace fragment******************************************/
    private void showSearchResult(String searchString) {
        // Replaces whatever is in R.id.rl_container with the search results and adds the change to
        // the back stack, so Back returns to this map.
        SearchResultFragment searchResultFragment = new SearchResultFragment(searchString);
        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.rl_container, searchResultFragment);
        ft.addToBackStack(null);
        ft.commit();
    }


}
