/*
 * Shows a list of RssFeedModel items as rows with a title and a description, and passes the title,
 * link and description of a tapped row to the OnItemClick callback set through onFeedClick. The
 * adapter reads the list it was given directly, so onFeedClick must be called before any row can
 * be tapped.
 */
package com.garrero.actionEvents.preview.RSSFeeds;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrero.R;

import java.util.List;

public class RssFeedListAdapter extends RecyclerView.Adapter<RssFeedListAdapter.FeedModelViewHolder>{

    private List<RssFeedModel> mRssFeedModels;
    OnItemClick onItemClick;


    /**
     * The list is kept by reference, so changes made to it elsewhere appear only after the adapter
     * is notified.
     */
    public RssFeedListAdapter(List<RssFeedModel> rssFeedModels) {

        this.mRssFeedModels = rssFeedModels;
    }

    @Override
    public FeedModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rssFeedView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rss_feed_rvcell,
                        parent,
                        false);
        return new FeedModelViewHolder(rssFeedView);
    }

    @Override
    public void onBindViewHolder(final FeedModelViewHolder holder, final int position) {

        final RssFeedModel rssFeedModel = mRssFeedModels.get(position);
        // Both text views are looked up on each bind, because the holder keeps only the root view
        // and the clickable layout.
        TextView hedding =  ((TextView) holder.rssFeedView.findViewById(R.id.titleText));
        hedding.setText(rssFeedModel.title);
        TextView description = ((TextView) holder.rssFeedView.findViewById(R.id.descriptionText));
        description.setText( rssFeedModel.description);

        // A new listener is set on each bind so that it captures the model for this position, and
        // a recycled holder never reports the item it showed before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onClick(rssFeedModel.title, rssFeedModel.link, rssFeedModel.description);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mRssFeedModels.size();
    }

    public static class FeedModelViewHolder extends RecyclerView.ViewHolder {

        private View rssFeedView;
        LinearLayout layout;

        public FeedModelViewHolder(View v) {
            super(v);
            // mainParent is the area that takes clicks, so a tap anywhere in it reports the row.
            layout = (LinearLayout) v.findViewById(R.id.mainParent);
            rssFeedView = v;
        }
    }


    public interface OnItemClick{
        public void onClick(String hedding, String link, String description);
    }

    public void onFeedClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
}
