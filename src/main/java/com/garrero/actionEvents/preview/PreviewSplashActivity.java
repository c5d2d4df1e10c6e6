/*
 * Shows a splash image for a preview app for two seconds, then opens the app's root preview
 * screen. It reads the app id and names from the intent, loads "default.png" for the "App_Root"
 * screen through DBUtils, and forwards the same extras. It picks the tablet or phone root activity
 * from Utils.isTablet.
 */
package com.garrero.actionEvents.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.garrero.R;
import com.garrero.actionEvents.baseActivity.BaseActivity;
import com.garrero.database.DBUtils;
import com.garrero.userPreferences.UserPreferences;
import com.garrero.utility.Utils;

public class PreviewSplashActivity extends BaseActivity {
    private ImageView imageView;
    String applicationName,appIosName;
    String screenId = "App_Root";
    private Context mContext;
    int appId;
    /**
     * Delay in ms before the root screen opens.
     */
    private static int SPLASH_TIME_OUT = 2000;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_splash_activity_main);
        mContext = this;
        imageView = (ImageView) findViewById(R.id.imageView);
        appId = getIntent().getExtras().getInt("appId", 0);
        applicationName = getIntent().getExtras().getString("applicationName");
        appIosName = getIntent().getExtras().getString("appIosName");


        // The int id is turned into the string key DBUtils expects, for example 42 becomes "42".
        DBUtils dbUtils = new DBUtils(mContext, ""+appId, screenId);
        dbUtils.getImageDataFromResource("default.png", imageView);

        new UserPreferences(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent();
                i.putExtra("appId", appId);
                i.putExtra("applicationName", applicationName);
                i.putExtra("appIosName",appIosName);
                i.setClass(mContext, PreviewAppRootActivity.class);
                // The class set above is only a default; this check decides the final target.
                if (new Utils(mContext).isTablet()) {
                    i.setClass(mContext, PreviewAppRootActivity_Tablet.class);

                }else{
                    i.setClass(mContext, PreviewAppRootActivity.class);
                }
                startActivity(i);
                // Finishing keeps the splash out of the back stack, so back from the root screen
                // does not return here.
                finish();
            }
        },SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed before the time is up, e.g. by back, does not open the root screen.
        handler.removeCallbacksAndMessages(null);
    }

}
