// Stand-in for the YouTube Android Player API's player (com.google.android.youtube.player.YouTubePlayer)
// and its callbacks; YouTubePlayerView hands out the player.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads a video without playing it. */
    void cueVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
