// Stand-in for Twitter Kit's entry point (com.twitter.sdk.android.core.Twitter), a social service
// that can't be had here: there is nothing to sign in to, so initializing does nothing.
package com.twitter.sdk.android.core;

public class Twitter {

    private Twitter() {
    }

    public static void initialize(TwitterConfig twitterConfig) {
    }
}
