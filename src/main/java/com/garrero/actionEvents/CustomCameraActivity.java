/*
 * Loads a stored logo image for an app from the local database, asks for camera and storage
 * permissions, switches off system auto-rotation while it is shown, and hands the loaded bitmap to
 * CapturePreview when either camera image is tapped. The bitmap field is filled asynchronously by
 * getImageDataFromResource, so taps before the load finishes, or when nothing was found, do
 * nothing. autoRotation links onCreate, onRestart and onStop: it stays -1 unless the setting was
 * read and overwritten. onImageSaved, from CapturePreview.OnImageSaved, reports a saved capture
 * with a toast.
 */
package com.garrero.actionEvents;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.baseActivity.BaseActivity;
import com.garrero.actionEvents.preview.CustomCamera.CapturePreview;
import com.garrero.database.DBUtils;
import com.garrero.database.DatabaseClient;
import com.garrero.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class CustomCameraActivity extends BaseActivity implements CapturePreview.OnImageSaved {

    /**
     * Static, so they are shared by every instance and reassigned each time onCreate runs.
     */
    public static ImageView camera_img, camera_img2, profile_img;
    String appId, linkedId, header, appIosName;
    /**
     * Null until the database load decodes a non-empty base64 string; both click handlers check it
     * before use.
     */
    Bitmap bitmap;
    // The user's auto-rotation setting while this screen keeps it switched off; -1 when left as is.
    int autoRotation = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_custom_camera);

        // Each value comes from the intent's extras, which must be present; appId also selects
        // rows in the database lookups.
        appId = getIntent().getExtras().getString("appId");
        linkedId = getIntent().getExtras().getString("linkedId");
        header = getIntent().getExtras().getString("header");
        appIosName = getIntent().getExtras().getString("appIosName");

        camera_img = (ImageView) findViewById(R.id.camera_img);
        camera_img2 = (ImageView) findViewById(R.id.camera_img2);
        profile_img = (ImageView) findViewById(R.id.profile_img);

        // Two lookups of the same name: this one fills bitmap asynchronously, while DBUtils loads
        // the image into profile_img.
        getImageDataFromResource("logo.png");
        DBUtils dbUtils = new DBUtils(this, appId, linkedId);
        dbUtils.getImageDataFromResource("logo.png", profile_img);

        // Only one permission request can be pending, so the missing ones are asked for together.
        List<String> missing = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // When Android says a rationale should be shown, the permission is left out of this
            // request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.CAMERA)) {
            } else {
                missing.add(permission.CAMERA);
            }
        }

        if (ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.READ_EXTERNAL_STORAGE)) {
            } else {
                missing.add(permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.WRITE_EXTERNAL_STORAGE)) {
            } else {
                missing.add(permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (!missing.isEmpty()) {
            // Request code 121 marks this request in the permission result.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 121);
        }
        // Turn off auto-rotation; on API 23+ this needs the write-settings permission first
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // In this branch rotation is not changed and autoRotation stays -1, so onRestart
                // and onStop leave the setting alone for this instance even after the permission
                // is granted.
                startActivityForResult(intent, 200);
            } else {
                // ACCELEROMETER_ROTATION is a system-wide setting, so this also affects other
                // apps; onStop gives them the user's setting back.
                autoRotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                // getInt above falls back to 0 if the setting is absent, so autoRotation is then 0
                // and onStop writes 0 back.
                Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            }
        } else {
            // Below API 23 no write-settings permission is needed, so the same save-then-disable
            // runs directly.
            autoRotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        }

        camera_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the asynchronous load completes are ignored.
                if (bitmap != null)
                    CapturePreview.takeAPicture(profile_img, CustomCameraActivity.this, bitmap);
            }
        });
        camera_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap != null)
                    CapturePreview.takeAPicture(profile_img, CustomCameraActivity.this, bitmap);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Switches auto-rotation off again, as onCreate did.
        if (autoRotation != -1)
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Writes back the saved value, e.g. 1 turns auto-rotation on again for the rest of the
        // system.
        if (autoRotation != -1)
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, autoRotation);
    }

    /**
     * The query runs in doInBackground, off the main thread, with the name lowercased ("Logo.PNG"
     * becomes "logo.png") and the current appId; the result is decoded on the main thread in
     * onPostExecute. Each call starts a new task.
     */
    public void getImageDataFromResource(final String imageName) {
        class GetTasks extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Log.e("===========", "========== imageName Below" + imageName);
            }

            @Override
            protected String doInBackground(Void... voids) {
                return DatabaseClient.getInstance(CustomCameraActivity.this).getAppDatabase()
                        .previewResourceDao()
                        .getImageData(imageName.toLowerCase(), appId);
            }

            @Override
            protected void onPostExecute(String baseString) {
                super.onPostExecute(baseString);
                Log.e("==========", "=========BASE 64" + baseString);
                // A null or empty result leaves bitmap as it was.
                if (baseString != null && baseString.length() > 0) {
                    Utils utils = new Utils(CustomCameraActivity.this);
                    bitmap = utils.convertBase64ToImage(baseString);
                }
            }
        }
        new GetTasks().execute();
    }

    @Override
    public void onImageSaved() {
        Toast.makeText(this, "Captured image has been saved.", Toast.LENGTH_LONG).show();
    }
}
