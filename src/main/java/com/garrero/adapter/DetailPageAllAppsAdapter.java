/*
 * Lists applications in a RecyclerView with data binding, passing each Application to its
 * featured_app_recycler_item_apps row as the appData variable. A tap on a row's ll_upper area
 * sends that app's id, as a String, to the OnItemClickInterface given to setOnItemClick. That
 * listener must be set before any row is tapped, because the click handler calls it without a null
 * check. Each holder finds ll_upper once when it is created, and each bind replaces its click
 * listener.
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

public class DetailPageAllAppsAdapter extends RecyclerView.Adapter<DetailPageAllAppsAdapter.BindingHolder> {
   List<AppDetailResponseModel.Application> appData;
   private Context mContext;
   private LinearLayout ll_upper;


   public DetailPageAllAppsAdapter(Context mContext, List<AppDetailResponseModel.Application> appData) {
      this.appData = appData;
      this.mContext = mContext;
   }

   @Override
   public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflate the layout, initialize the View Holder
      View v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.featured_app_recycler_item_apps, parent, false);
      return new BindingHolder(v);

   }



   @Override
   public void onBindViewHolder(BindingHolder holder, int position) {
      // Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView
      AppDetailResponseModel.Application app = appData.get(position);

      // Binding is flushed immediately so recycled rows show current data.
      holder.getBinding().setVariable(BR.appData, app);
      holder.getBinding().executePendingBindings();


      // A new listener is set on every bind, so a recycled row reports the id of the app it shows
      // now, not the one it showed before.
      holder.ll_upper.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Concatenating with an empty string turns the id into a String whatever its type.
            onItemClickInterface.onItemClick("" + app.getApplicationId());

         }
      });

   }

   @Override
   public int getItemCount() {
      return appData.size();
   }


   public void setOnItemClick(OnItemClickInterface onItemClickInterface) {
      this.onItemClickInterface = onItemClickInterface;
   }

   OnItemClickInterface onItemClickInterface;

   public interface OnItemClickInterface {
      public void onItemClick(String id);
   }


   public static class BindingHolder extends RecyclerView.ViewHolder  {
      private ViewDataBinding binding;
      private ImageView iv_rating;
      private LinearLayout ll_upper;
      private TextView tv_rating;

      public BindingHolder(View v) {
         super(v);
         binding = DataBindingUtil.bind(v);
         // Looked up once here, so onBindViewHolder can attach a click listener without searching
         // the view tree on every bind.
         ll_upper = v.findViewById(R.id.ll_upper);

      }
      public ViewDataBinding getBinding() {
         return binding;
      }
   }



}
