/*
 * Shows download progress for a preview app and, once it reaches 100%, lets the user open that
 * app's splash screen. It reads the app details from the intent extras, binds them to the layout,
 * and starts a DownloadPreview that reports back through the PreviewProgressUpdate callbacks.
 * Until real progress arrives, a CountDownTimer fills in fake early progress. Every percentage
 * goes through updateProgressInAnimation, which sets the label, its "Done" tag and the colour
 * scheme. A local network-state broadcast switches between the data view and an offline layout,
 * and restarts the download when the network returns. The screen-on flag and a partial wake lock
 * keep the download running, and onDestroy releases them.
 */
package com.garrero.actionEvents.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.actionEvents.baseActivity.BaseActivity;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.databinding.ActivityPreviewLoadingBinding;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.responseModel.AppPreviewResponseModel;

import me.itangqi.waveloadingview.WaveLoadingView;

public class PreviewLoadingAnimation extends BaseActivity implements PreviewProgressUpdate {
    ActivityPreviewLoadingBinding binding;
    private WaveLoadingView mWaveLoadingView;
    int appId;
    String applicationName, appIosName ,creatorName,appLogoUrl;
    private TextView tv_progress;
    private  RelativeLayout ll_Data;
    private   Context mContext;
    private LocalBroadcastManager localBroadcastManager;
    DownloadPreview downloadPreview;
    private LinearLayout containerView,animationLl;
    String screenId = "";
    /**
     * Works together with the label's "Done" tag to gate the click handler; while it is false,
     * taps on the label do nothing.
     */
    private boolean isBackEnable = false;
    private boolean initAnimation = true;
    /**
     * Tick period in ms for startTimer's CountDownTimer. The timer's 100000 ms total is never
     * reached, because the timer cancels itself at count 80 or is cancelled by a real update.
     */
    private long timerInterval = 100;
    private PowerManager.WakeLock mWakeLock;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to false, so a broadcast without "network" is handled as
            // offline.
            boolean networkAvailable = intent.getBooleanExtra("network", false);
            if (networkAvailable) {
                connectionAvailable(true);
            } else {
                connectionAvailable(false);
            }
        }
    };
    CountDownTimer cTimer = null;
    /**
     * Fake-progress counter shared by the timer and connectionAvailable, which resets it to 0 when
     * the network returns.
     */
    int count = 0;
    /**
     * Created during field initialisation on the activity's thread, so the label runnable runs on
     * the UI thread; onDestroy clears any that are still pending.
     */
    private Handler handler = new Handler();

    /**
     * When the network returns, a new DownloadPreview replaces the previous one in the field and
     * the colours go back to red. When it drops, updateProgress(0) sets the wave to 0, since 0 % 5
     * == 0 and no colour branch matches, and cancelTimer stops the fake progress.
     */
    private void connectionAvailable(boolean isAvailable) {
        if (isAvailable) {
            // Clearing first keeps repeated offline broadcasts from stacking several offline
            // layouts in the container.
            containerView.removeAllViews();
            containerView.setVisibility(View.GONE);
            ll_Data.setVisibility(View.VISIBLE);
            startPreviewDownoading(appId,appIosName,screenId);
            count = 0;
            redProgress();
        } else {
            containerView.removeAllViews();
            containerView.setVisibility(View.VISIBLE);
            ll_Data.setVisibility(View.GONE);
            containerView.addView(getLayoutInflater().inflate(R.layout.no_internt_connection, null));
            updateProgress(0);
            cancelTimer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no broadcast reaches a destroyed activity.
        localBroadcastManager.unregisterReceiver(receiver);
        releaseWakeLock();
        cancelTimer();
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview_loading);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // The action string must match the one the sender uses, or network changes are never seen.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("notify_network_state_change"));
        // The order matters: setBasicInfo fills appId, appIosName and applicationName, which the
        // download needs, and initViews binds the views before any download callback touches them.
        // screenId is still "" here.
        setBasicInfo();
        initViews();
        startPreviewDownoading(appId,appIosName,screenId);
        setupAnimation();
        PowerManager powerManager = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // Acquired with no timeout, so it is held until releaseWakeLock runs in onDestroy.
        mWakeLock.acquire();
    }

    private void setBasicInfo() {
        // Assumes the launching intent carries extras; appId falls back to 0 when the key is
        // absent.
        appId = getIntent().getExtras().getInt("appId", 0);
        applicationName = getIntent().getExtras().getString("applicationName");
        creatorName = getIntent().getExtras().getString("creatorName");
        appLogoUrl = getIntent().getExtras().getString("appLogoUrl");
        appIosName = getIntent().getExtras().getString("appIosName");
        // The model only feeds the data binding for the icon, name and maker shown in the layout.
        AppPreviewResponseModel appPreviewResponseModel = new AppPreviewResponseModel();
        appPreviewResponseModel.setAppIcon(appLogoUrl);
        appPreviewResponseModel.setApplicationName(applicationName);
        appPreviewResponseModel.setAppMaker(creatorName);
        binding.setAppPreviewResponseModel(appPreviewResponseModel);
    }

    private void initViews() {
        View rootView = binding.getRoot();
        mWaveLoadingView = (WaveLoadingView) rootView.findViewById(R.id.waveLoadingView);
        // Kept hidden until onResourceDownloadingStart makes it visible.
        mWaveLoadingView.setVisibility(View.GONE);
        ll_Data = (RelativeLayout) rootView.findViewById(R.id.ll_Data);
        containerView = (LinearLayout) rootView.findViewById(R.id.containerView);
        tv_progress = (TextView) rootView.findViewById(R.id.tv_progress);
        animationLl =  (LinearLayout)rootView.findViewById(R.id.animationLl);

        tv_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isBackEnable){
                    // The tag is set to "Done" only in the perc >= 100 branch, so only a finished
                    // download opens the app.
                    if(tv_progress.getTag() != null && tv_progress.getTag().toString().equalsIgnoreCase("Done")) {
                        Intent i = new Intent();
                        i.putExtra("appId", appId);
                        i.putExtra("applicationName", applicationName);
                        i.putExtra("appIosName",appIosName);
                        // Passes on the same three extras that PreviewSplashActivity reads.
                        i.setClass(mContext, PreviewSplashActivity.class);
                        startActivity(i);
                        // Finishing here means back from the splash does not return to this
                        // loading screen.
                        finish();
                    }
                }
            }
        });
    }

    private void setupAnimation() {

        mWaveLoadingView.setShapeType(WaveLoadingView.ShapeType.RECTANGLE);
        mWaveLoadingView.setAnimDuration(5000);
        mWaveLoadingView.setAmplitudeRatio(35);
        // The wave starts at a 5% level before any progress arrives.
        mWaveLoadingView.setProgressValue(5);

        mWaveLoadingView.pauseAnimation();
        mWaveLoadingView.resumeAnimation();
        mWaveLoadingView.cancelAnimation();
        mWaveLoadingView.startAnimation();

    }


    /**
     * Fakes early progress. Ticks every 100 ms: tick 1 shows 1%, tick 2 jumps count to 25, and
     * each later tick adds 1. The label shows only multiples of 25, so 1, 25, 50 and 75 appear, 75
     * about 5 s after 25. When count hits 80 the timer stops, so it never shows 100. The first
     * onProgressUpdate stops it too. Only onProgressUpdate or onDownloadCompleted can reach Done.
     */
    void startTimer() {
        cTimer = new CountDownTimer(100000, timerInterval) {
            public void onTick(long ms) {
                if (count == 80) {
                    cTimer.cancel();
                }
                count++;
                if (count == 1) {
                    updateProgressInAnimation(count);
                }
                // jump straight from the first tick to 25%
                if (count == 2) {
                    count = 25;
                }

                if ((count % 25) == 0) {
                    updateProgressInAnimation(count);
                }

            }

            public void onFinish() {

            }
        };
        cTimer.start();
    }

    /**
     * This is the only place isBackEnable is set to true. It is also reached from the offline path,
     * from a 0% update and from onDestroy.
     */
    void cancelTimer() {
        if (cTimer != null)
            cTimer.cancel();
        isBackEnable = true;
    }

    private void startPreviewDownoading(int appId, String appIosName, String screenId) {
        downloadPreview = new DownloadPreview(this,PreviewLoadingAnimation.this, appId, appIosName,screenId,applicationName);
        downloadPreview.checkForAppExistance();
    }

    /**
     * Picks one of three cases. At perc >= 100, for example 100, the background turns green, the
     * label reads "View app now" with tag "Done", and cancelTimer enables the tap. At exactly 0
     * everything resets to white and red with tag "Not Done", and the timer stops. Any other
     * value, such as 37, sets the label to "37%" and passes the value to updateProgress.
     */
    private void updateProgressInAnimation(int perc) {
        if (perc >= 100) {
            animationLl.setBackgroundColor(getResources().getColor(R.color.green_preview));
            tv_progress.setText("View app now");
            tv_progress.setTag("Done");
            greenProgress();
            updateProgress(perc);
            cancelTimer();
            tv_progress.setClickable(true);

        } else {
            if (perc == 0) {
                animationLl.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                tv_progress.setText(0 + "%");
                tv_progress.setTag("Not Done");
                mWaveLoadingView.setProgressValue(perc);
                redProgress();
                updateProgress(perc);
                cancelTimer();
            } else {
                tv_progress.setText(perc + "%");
                updateProgress(perc);
            }

        }
    }

    /**
     * A value above 49 turns green and a value from 26 to 50 turns yellow. At 50 both branches
     * run, green first and then yellow, so the result is yellow; 25 matches neither, so the
     * previous colour stays. The wave level changes only on multiples of 5, so 37 leaves the
     * previous level in place.
     */
    private void updateProgress(int percentage) {
        if (percentage > 49) {
            greenProgress();
        }
        if (percentage > 25 && percentage <= 50) {
            yellowProgress();
        }

        if (percentage % 5 == 0) {
            mWaveLoadingView.setProgressValue(percentage);
        }

    }

    private void greenProgress() {
        mWaveLoadingView.setWaveColor(getResources().getColor(R.color.green_preview));
        tv_progress.setTextColor(getResources().getColor(R.color.Green));
        tv_progress.setTextSize(28);
        tv_progress.setBackground(getResources().getDrawable(R.drawable.rounded_corner_green));
    }

    private void redProgress() {
        mWaveLoadingView.setWaveColor(getResources().getColor(R.color.previewRed));
        tv_progress.setTextColor(getResources().getColor(R.color.red));
        tv_progress.setTextSize(32);
        tv_progress.setBackground(getResources().getDrawable(R.drawable.rounded_corner_red));
    }

    private void yellowProgress() {
        mWaveLoadingView.setWaveColor(getResources().getColor(R.color.previewYellow));
        tv_progress.setTextColor(getResources().getColor(R.color.starYello));
        tv_progress.setTextSize(32);
        tv_progress.setBackground(getResources().getDrawable(R.drawable.rounded_corner_yellow));
    }

    @Override
    public void onProgressUpdate(float progressPercentage) {
        // Real progress takes over from the fake timer, which would otherwise overwrite it.
        if (cTimer != null)
            cTimer.cancel();
        // Rounding means a report of 99.5 becomes 100 and triggers the done state.
        updateProgressInAnimation(Math.round(progressPercentage));
    }

    @Override
    public void onDownloadCompleted(float progressPercentage) {
        updateProgressInAnimation(Math.round(progressPercentage));
        // Once complete, the wave is hidden and the label stays visible, even if the 800 ms label
        // runnable has not run yet.
        mWaveLoadingView.setVisibility(View.GONE);
        tv_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResourceDownloadingStart() {
        // The 800 ms delay shows the wave before the label appears. The fake timer starts at once,
        // so a download that ends sooner stops it.
        mWaveLoadingView.setVisibility(View.VISIBLE);
        redProgress();
        startTimer();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_progress.setVisibility(View.VISIBLE);
            }
        }, 800);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which finishes the activity, so the running download is also cancelled
        // when leaving by back.
        downloadPreview.onCancel();
    }

    private void releaseWakeLock() {
        if (mWakeLock != null) {
            try {
                // Catching Throwable keeps onDestroy going when release throws.
                mWakeLock.release();
            } catch (Throwable th) {
                // ignoring this exception, probably wakeLock was already released
            }
        }
    }
}
