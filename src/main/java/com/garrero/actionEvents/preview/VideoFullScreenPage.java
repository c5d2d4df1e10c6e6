/*
 * Plays a YouTube video full screen, with no title bar and no status bar. It reads a "videoID"
 * extra, which may be a bare id or a URL, and initialises the player view with this activity as
 * listener. On success it strips the known URL prefixes and cues the video. On failure it shows
 * the library's recovery dialog for recoverable errors, or a toast otherwise, and returning from
 * that dialog retries initialisation.
 */
package com.garrero.actionEvents.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.garrero.R;

public class VideoFullScreenPage extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {

    /**
     * Request code that links the recovery dialog to onActivityResult.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    private YouTubePlayerView youTubeView;
    String videoID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_fullscreen);
        videoID = getIntent().getExtras().getString("videoID");
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // Fills the error_player format string with the failure reason's text.
            String errorMessage =
                    String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // When the player restored its own state, cueing again is skipped.
        if (!wasRestored) {
            if(videoID.contains("https://")){
                videoID = videoID.replace("https://youtu.be/","").replace("https://www.youtube.com/watch?v=","");
            }
            // cueVideo loads the video without starting playback; the user starts it.
            player.cueVideo(videoID);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * The YouTubePlayerView itself serves as the Provider, so a retry initialises the same view.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }
}
