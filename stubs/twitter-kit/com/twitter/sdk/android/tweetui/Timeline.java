// Stand-in for Twitter Kit's timeline type (com.twitter.sdk.android.tweetui.Timeline); its
// toString names the tweets it stands for.
package com.twitter.sdk.android.tweetui;

public interface Timeline {
}
