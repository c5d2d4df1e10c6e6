// Stand-in for the YouTube Android Player API's base activity
// (com.google.android.youtube.player.YouTubeBaseActivity). The real one serves players drawn by
// the YouTube app, which no machine here has; this one is a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
