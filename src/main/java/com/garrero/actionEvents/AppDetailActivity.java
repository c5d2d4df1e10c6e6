/*
 * Hosts the app-detail fragment under a white toolbar and keeps the toolbar's bookmark icon in
 * step with the server's bookmark count. onCreate registers a local broadcast receiver, styles the
 * action bar, reads appId and AppType from the launching intent and passes them on to the
 * fragment. When the refresh broadcast arrives, getBookMarkCountUsingFeaturedAppAPI posts the
 * device id to the featured-app endpoint, stores the returned count in UserPreferences and
 * recolours the menu's second item. The menu saved in onCreateOptionsMenu is shared state: before
 * it is set the count is still stored, but no icon changes. onDestroy unregisters the receiver.
 */
package com.garrero.actionEvents;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.actionEvents.baseActivity.BaseActivity;
import com.garrero.fragments.AppDetailFragment;
import com.garrero.responseModel.GetFeaturedAppResponseModal;
import com.garrero.serviceConnection.RestClient;
import com.garrero.userPreferences.UserPreferences;
import com.garrero.utility.ProgressBarCustom;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class AppDetailActivity extends BaseActivity {
    Toolbar toolbar;
    RelativeLayout rl_container;
    TextView toolbar_title;
    String appId, AppType;
    private Menu menu;
    private Context mContext;

    /**
     * Runs on each local broadcast with the action "BROADCAST_REFRESH_BOOKMARK_ICON_COLOR" and
     * always refreshes with the progress dialog shown.
     */
    private BroadcastReceiver updateBookMarkIconCallBack = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getBookMarkCountUsingFeaturedAppAPI(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        mContext = this;

        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        // The instance is not kept; the static UserPreferences calls made later in this class all
        // run after this constructor.
        new UserPreferences(mContext);
        // This registration and the unregister in onDestroy must stay paired, or the receiver
        // keeps a reference to this activity after it is destroyed.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(updateBookMarkIconCallBack, new IntentFilter("BROADCAST_REFRESH_BOOKMARK_ICON_COLOR"));

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setUpActionBar();
        // getExtras() is null when the activity is started with no extras, and this line would
        // then throw; both values are forwarded to the fragment unchanged.
        appId = getIntent().getExtras().getString("appId");
        AppType = getIntent().getExtras().getString("AppType");

        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        addDetailFragment();
    }

    private void addDetailFragment() {
        Fragment fragment = new AppDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        bundle.putString("AppType", AppType);
        fragment.setArguments(bundle);
        android.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // add rather than replace, so each call stacks another fragment in rl_container; onCreate
        // calls this once.
        fragmentTransaction.add(R.id.rl_container, fragment);
        fragmentTransaction.commit();
    }

    private void setUpActionBar() {

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        Drawable mDrawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        mDrawable.setColorFilter(getResources().getColor(R.color.darkGray), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so changeBookMarkIcon can reach the items; it stays null until the framework
        // creates the menu.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.bookMark:
                startActivity(new Intent(mContext, BookMarkActivity.class));
                return true;
            case R.id.search:
                searchApp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void searchApp() {

        startActivity(new Intent(AppDetailActivity.this, SearchActivity.class));
    }

    /**
     * Builds the body {"DeviceId": ...} and encodes it as UTF-8 JSON. If put fails the body is
     * "{}"; if encoding fails typedByteArray stays null and is sent as such. Both callbacks cancel
     * the progress dialog, even when showProgress was false and none was shown.
     */
    public void getBookMarkCountUsingFeaturedAppAPI(boolean showProgress) {
        JSONObject object = new JSONObject();
        try {
            object.put("DeviceId", UserPreferences.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypedByteArray typedByteArray = null;
        try {
            typedByteArray = new TypedByteArray("application/json", object.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (showProgress) {
            new ProgressBarCustom(mContext);
            ProgressBarCustom.showProgress();
        }

        // getInstance receives the context first; get() then supplies the API used for the
        // request.
        RestClient.getInstance(mContext);
        RestClient.get().getFeaturedApp(typedByteArray, new Callback<GetFeaturedAppResponseModal>() {
            @Override
            public void success(GetFeaturedAppResponseModal getFeaturedAppResponseModal, Response response) {
                ProgressBarCustom.cancelProgress();
                // A null body leaves both the stored count and the icon unchanged.
                if (getFeaturedAppResponseModal != null) {
                    setBookMarkIcon(getFeaturedAppResponseModal.getBookmarkAppsCount());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ProgressBarCustom.cancelProgress();
            }
        });
    }

    private void setBookMarkIcon(Integer bookmarkAppsCount) {
        // Stored before the icon changes, because changeBookMarkIcon reads the count back from
        // UserPreferences rather than taking it as a parameter.
        UserPreferences.setBookmarkCount(bookmarkAppsCount);
        changeBookMarkIcon();
    }

    /**
     * A stored count of 3 picks the blue icon and 0 the plain one. The item is found by position
     * (index 1 in menu_scrolling), not by id, and a NullPointerException is swallowed, leaving the
     * current icon in place.
     */
    private void changeBookMarkIcon() {
        try {
            if (menu != null) {
                if (UserPreferences.getBookMarkCount() > 0) {
                    menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.bookmark_blue_actionbar));
                } else {
                    menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.bookmark));
                }
            }
        } catch (NullPointerException ignore) {

        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(updateBookMarkIconCallBack);
        super.onDestroy();
    }
}
