// Stand-in for Twitter Kit's app credentials (com.twitter.sdk.android.core.TwitterAuthConfig);
// nothing signs in, so the key and secret are not kept.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
