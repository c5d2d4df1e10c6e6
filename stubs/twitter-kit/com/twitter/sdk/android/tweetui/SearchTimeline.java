// Stand-in for Twitter Kit's search timeline (com.twitter.sdk.android.tweetui.SearchTimeline):
// keeps its query; no tweets are fetched.
package com.twitter.sdk.android.tweetui;

public class SearchTimeline implements Timeline {

    private final String query;

    private SearchTimeline(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        return "Tweets matching " + query;
    }

    public static class Builder {
        private String query;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        /** Nothing is fetched, so the page size is not used. */
        public Builder maxItemsPerRequest(int maxItemsPerRequest) {
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline(query);
        }
    }
}
