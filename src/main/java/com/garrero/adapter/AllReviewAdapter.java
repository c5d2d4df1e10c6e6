/*
 * Shows a list of review comments in a RecyclerView, one all_review_item row per comment, through
 * data binding. Each holder binds its row view once when it is created. Every bind passes the
 * comment at that position into that binding as the commentData variable. The constructor stores
 * the caller's list itself rather than a copy, so the caller's later changes to it decide what
 * rows show.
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
import com.garrero.responseModel.GetAllReviewsResponseModel;

import java.util.List;

public class AllReviewAdapter extends RecyclerView.Adapter<AllReviewAdapter.BindingHolder> {
   /**
    * The row count and each row's content are read straight from this list on every call, so an
    * empty list shows no rows.
    */
   List<GetAllReviewsResponseModel.Comment> commentData;
   private Context mContext;

   public AllReviewAdapter(Context mContext, List<GetAllReviewsResponseModel.Comment> commentData) {
      this.commentData = commentData;
      this.mContext = mContext;
   }

   @Override
   public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflate the layout, initialize the View Holder
      View v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.all_review_item, parent, false);

      return new BindingHolder(v);
   }

   @Override
   public void onBindViewHolder(BindingHolder holder, int position) {
      // Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView
      GetAllReviewsResponseModel.Comment comment = commentData.get(position);
      // executePendingBindings applies it at once, so a recycled row shows the new comment when
      // drawn.
      holder.getBinding().setVariable(BR.commentData, comment);
      holder.getBinding().executePendingBindings();

   }
   @Override
   public int getItemCount() {
      return commentData.size();
   }



   /**
    * Keeps the binding made once for its row view, so onBindViewHolder can reuse it each time the
    * row is recycled instead of binding the view again.
    */
   public static class BindingHolder extends RecyclerView.ViewHolder {
      private ViewDataBinding binding;
      private ImageView iv_rating;
      private LinearLayout ll_ratingPad;
      private TextView tv_rating;

      public BindingHolder(View v) {
         super(v);
         binding = DataBindingUtil.bind(v);
      }

      public ViewDataBinding getBinding() {
         return binding;
      }
   }



}
