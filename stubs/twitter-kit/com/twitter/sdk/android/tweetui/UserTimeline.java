// Stand-in for Twitter Kit's user timeline (com.twitter.sdk.android.tweetui.UserTimeline):
// keeps its screen name; no tweets are fetched.
package com.twitter.sdk.android.tweetui;

public class UserTimeline implements Timeline {

    private final String screenName;

    private UserTimeline(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public String toString() {
        return "Tweets from @" + screenName;
    }

    public static class Builder {
        private String screenName;

        public Builder screenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        /** Nothing is fetched, so the page size is not used. */
        public Builder maxItemsPerRequest(int maxItemsPerRequest) {
            return this;
        }

        public UserTimeline build() {
            return new UserTimeline(screenName);
        }
    }
}
