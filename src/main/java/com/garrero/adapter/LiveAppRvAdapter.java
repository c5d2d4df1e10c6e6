/*
 * Binds live-app records into RecyclerView rows through data binding, then styles each row's
 * rating badge by hand from the parsed rating and picks the bookmark icon from the record's
 * bookmark flag. One callback, registered through onLoadMore, gets three events: reaching the last
 * row, tapping the row body and tapping the bookmark icon. Binding and clicks both read that
 * callback, so it has to be registered before rows are bound.
 */
package com.garrero.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrero.BR;
import com.garrero.R;
import com.garrero.responseModel.GetLiveAppResponseModel;

import java.util.List;

public class LiveAppRvAdapter extends RecyclerView.Adapter<LiveAppRvAdapter.BindingHolder> {

    private Context mContext;
    /**
     * Held by reference and read directly by getItemCount and every bind, so edits to it must be
     * followed by a notify call before rows reflect them.
     */
    public List<GetLiveAppResponseModel.ListLiveApp> mProducts;
    /**
     * Null until onLoadMore stores it.
     */
    OnLastIndexDetectorI onLastIndexDetectorI;

    public LiveAppRvAdapter(Context context, List<GetLiveAppResponseModel.ListLiveApp> products) {
        this.mProducts = products;
        this.mContext = context;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item, parent, false);
        return new BindingHolder(v);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        final GetLiveAppResponseModel.ListLiveApp product = mProducts.get(position);
        // Executing pending bindings at once makes the row show this record in the current pass
        // instead of the next frame, which matters when a recycled holder still shows an older
        // item.
        holder.getBinding().setVariable(BR.ListLiveAppModel, product);
        holder.getBinding().executePendingBindings();

        // The rating string must parse as a float, or parseFloat throws; the float is then widened
        // to double for the band tests.
        double rating = Float.parseFloat(product.getStrAppRating());
        // Rating bands: up to 0.0 is grey, above 0.0 and below 2.0 is red, 2.0 and below 4.0 is
        // yellow and 4.0 to 5.0 is green, so a widened 3.9 (3.9000000953...) is still yellow.
        if(rating <= 0.0)
        {
            holder.ll_ratingPad.setBackgroundResource(R.drawable.liveapp_rating_gray);
            holder.tv_rating.setTextColor(mContext.getResources().getColor(R.color.lightGray));
            holder.iv_rating.setImageResource(R.drawable.star_grey_appcard);

        }
        if(rating > 0.0 && rating < 2.0)
        {
            holder.ll_ratingPad.setBackgroundResource(R.drawable.liveapp_rating_red);
            holder.tv_rating.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.iv_rating.setImageResource(R.drawable.star_red_appcard);

        }
        if(rating >= 2.0 && rating < 4.0)
        {
            holder.ll_ratingPad.setBackgroundResource(R.drawable.liveapp_rating_yellow);
            holder.tv_rating.setTextColor(mContext.getResources().getColor(R.color.starYello));
            holder.iv_rating.setImageResource(R.drawable.star_orange_appcard);
        }
        if(rating >= 4.0 && rating <= 5.0)
        {
            holder.ll_ratingPad.setBackgroundResource(R.drawable.liveapp_rating_green);
            holder.tv_rating.setTextColor(mContext.getResources().getColor(R.color.Green));
            holder.iv_rating.setImageResource(R.drawable.star_green_featureapp);
        }



        // Fires each time the final row is bound, e.g. position 19 of a 20-item list; an empty
        // list binds no row, so it never fires.
        if(position==mProducts.size()-1){
            onLastIndexDetectorI.onLastIndexReach();
        }

        // Listeners are set again on every bind because holders are recycled, and each captures
        // the final product of this bind.
        holder.ll_upper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLastIndexDetectorI.onItemClick(""+ product.getApplicationId());
            }
        });


        if(product.getIsBookmarked()){
            holder.iv_boomark.setImageResource(R.drawable.selected_bookmark_s);
        }
        else {
            holder.iv_boomark.setImageResource(R.drawable.bookmark_s);
        }

        holder.iv_boomark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag passed is the state the tap asks for: 0 when the record is already
                // bookmarked and 1 when it is not. The record itself goes along with its id.
                if (product.getIsBookmarked()){
                    if(onLastIndexDetectorI != null) {
                        onLastIndexDetectorI.onBookmarkClick("" + product.getApplicationId(), 0, product);
                    }
                }
                else {
                    if(onLastIndexDetectorI != null) {
                        onLastIndexDetectorI.onBookmarkClick("" + product.getApplicationId(), 1, product);
                    }
                }
            }
        });

    }
    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    /**
     * Keeps the generated binding for the bound fields plus direct references to the rating badge,
     * row body and bookmark views that onBindViewHolder styles by hand.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private LinearLayout ll_ratingPad;
        private TextView tv_rating;
        private ImageView iv_rating;
        private LinearLayout ll_upper;
        private ImageView iv_boomark;

        public BindingHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
            tv_rating = (TextView) v.findViewById(R.id.tv_rating);
            iv_rating = (ImageView) v.findViewById(R.id.iv_rating);
            ll_ratingPad = (LinearLayout) v.findViewById(R.id.ll_ratingPad);
            ll_upper = (LinearLayout) v.findViewById(R.id.ll_upper);
            iv_boomark = (ImageView) v.findViewById(R.id.iv_boomark);

        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * Only stores the callback used for all three events.
     */
    public void onLoadMore(OnLastIndexDetectorI onLastIndexDetectorI){
        this.onLastIndexDetectorI = onLastIndexDetectorI;
    }
    public interface OnLastIndexDetectorI{
        void onLastIndexReach();
        void onItemClick(String appId);
        void onBookmarkClick(String appId,int bookMark, GetLiveAppResponseModel.ListLiveApp product);
    }
}
