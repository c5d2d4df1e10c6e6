// Stand-in for Twitter Kit's timeline adapter
// (com.twitter.sdk.android.tweetui.TweetTimelineRecyclerViewAdapter): Twitter can't be reached,
// so it shows no tweets but one row, in the given style, naming the timeline it would show.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

public class TweetTimelineRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Timeline timeline;
    private final int styleResId;

    private TweetTimelineRecyclerViewAdapter(Timeline timeline, int styleResId) {
        this.timeline = timeline;
        this.styleResId = styleResId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext(), null, 0, styleResId)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(timeline.toString());
    }

    @Override
    public int getItemCount() {
        // This stub always reports one row, unlike Twitter Kit's adapter, whose row count follows
        // the tweets it has loaded from the timeline.
        return 1;
    }

    public static class Builder {
        private Timeline timeline;
        private int styleResId;

        public Builder(Context context) {
        }

        public Builder setTimeline(Timeline timeline) {
            this.timeline = timeline;
            return this;
        }

        public Builder setViewStyle(int styleResId) {
            this.styleResId = styleResId;
            return this;
        }

        public TweetTimelineRecyclerViewAdapter build() {
            return new TweetTimelineRecyclerViewAdapter(timeline, styleResId);
        }
    }
}
