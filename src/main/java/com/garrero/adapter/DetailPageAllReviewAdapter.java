/*
 * Shows the comments of an app detail page in a RecyclerView. It inflates
 * featured_app_recycler_item for each row and passes the Comment at that position to the row as
 * the commentData variable through data binding. Each holder binds its view once on creation and
 * reuses that binding whenever the row is recycled. The row count follows the stored list, so an
 * empty list shows nothing.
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
import com.garrero.responseModel.AppDetailResponseModel;

import java.util.List;

public class DetailPageAllReviewAdapter extends RecyclerView.Adapter<DetailPageAllReviewAdapter.BindingHolder> {
   /**
    * The constructor stores the caller's list itself, not a copy, so the caller's later changes to
    * it decide what the rows show.
    */
   List<AppDetailResponseModel.Comment> commentData;
   private Context mContext;

   public DetailPageAllReviewAdapter(Context mContext, List<AppDetailResponseModel.Comment> commentData) {
      this.commentData = commentData;
      this.mContext = mContext;
   }

   @Override
   public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflate the layout, initialize the View Holder
      View v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.featured_app_recycler_item, parent, false);

      return new BindingHolder(v);
   }

   @Override
   public void onBindViewHolder(BindingHolder holder, int position) {
      // Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView
      AppDetailResponseModel.Comment comment = commentData.get(position);
      // executePendingBindings applies the comment before the row is drawn.
      holder.getBinding().setVariable(BR.commentData, comment);
      holder.getBinding().executePendingBindings();

   }
   @Override
   public int getItemCount() {
      return commentData.size();
   }

   public static class BindingHolder extends RecyclerView.ViewHolder {
      private ViewDataBinding binding;
      private ImageView iv_rating;
      private LinearLayout ll_ratingPad;
      private TextView tv_rating;

      public BindingHolder(View v) {
         super(v);
         // DataBindingUtil.bind attaches to the view that was already inflated, and the holder
         // keeps the result so each view is bound only once.
         binding = DataBindingUtil.bind(v);

      }
      public ViewDataBinding getBinding() {
         return binding;
      }
   }



}
