/*
 * Builds the pages of a ViewPager of featured apps. Each page inflates
 * activity_main_viewpager_item, binds the app at its position as listFeaturedAppModal, sets its
 * bookmark icon and colours its rating bar by the app's rating. The page view itself is the key
 * object: isViewFromObject compares by identity and destroyItem removes it. Taps on a page's
 * ll_upper area and its bookmark icon go to the listener given to setOnItemClick. The binding,
 * ll_upper, bookmark and rating fields hold the views of the most recently built page, and each
 * new page overwrites them.
 */
package com.garrero.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.garrero.BR;
import com.garrero.R;
import com.garrero.responseModel.GetFeaturedAppResponseModal;

import java.util.List;

public class FeaturedAppAdapter extends PagerAdapter {
   Context context;
   /**
    * Public and stored without copying; getCount and instantiateItem read it directly, so its size
    * is the page count and an empty list gives no pages.
    */
   public List<GetFeaturedAppResponseModal.ListFeaturedApp> mProducts;
   private ViewDataBinding binding;
   private LinearLayout ll_upper;
   int adapterType;
   private ImageView imageView_boomark;
   private RatingBar rating_avgRating;


   public FeaturedAppAdapter(Context mContext, List<GetFeaturedAppResponseModal.ListFeaturedApp> mProducts, int adapterType) {
      this.context = mContext;
      this.mProducts = mProducts;
      this.adapterType = adapterType;
   }

   @Override
   public int getCount() {
      return mProducts.size();
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }

   @Override
   public Object instantiateItem(final ViewGroup container, final int position) {

      View rootView = LayoutInflater.from(context).inflate(R.layout.activity_main_viewpager_item, null);
      // An exception anywhere in this block is only printed, and rootView is returned either way,
      // whether or not it has already reached addView below.
      try {

         binding = DataBindingUtil.bind(rootView);
         GetFeaturedAppResponseModal.ListFeaturedApp product = mProducts.get(position);
         binding.setVariable(BR.listFeaturedAppModal, product);
         binding.executePendingBindings();
         LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.linMain);

         rating_avgRating = (RatingBar) rootView.findViewById(R.id.rating_avgRating);


         linearLayout.setTag(position);

         container.addView(rootView);


         ll_upper = rootView.findViewById(R.id.ll_upper);


         ll_upper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Reads the id from the product captured for this page, so each page reports its
               // own app; there is no null check here, so setOnItemClick must be called first.
               onItemClickInterface.onItemClick("" + product.getApplicationId());

            }
         });


         imageView_boomark = (ImageView) rootView.findViewById(R.id.imageView_boomark);
         // The icon matches the bookmark flag only as it was when the page was built; a later
         // change shows once the page is rebuilt, which getItemPosition forces on every
         // notifyDataSetChanged.
         if (product.getIsBookmarked()) {
            imageView_boomark.setImageResource(R.drawable.selected_bookmark_s);
         } else {
            imageView_boomark.setImageResource(R.drawable.bookmark_s);
         }

         imageView_boomark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The flag is read at tap time, not build time: the value sent is 0 when the app is
               // bookmarked at that moment and 1 when it is not.
               if (product.getIsBookmarked()) {
                  if (onItemClickInterface != null) {
                     onItemClickInterface.onBookmarkClick("" + product.getApplicationId(), 0, product);
                  }
               } else {
                  if (onItemClickInterface != null) {
                     onItemClickInterface.onBookmarkClick("" + product.getApplicationId(), 1, product);
                  }
               }
            }
         });

         // The rating arrives as a string; for example "3.5" takes the yellow branch below and
         // "1.9" the red one, while a string that does not parse throws NumberFormatException and
         // ends the block before any tint is set.
         double rating = Float.parseFloat(product.getStrAppRating());


         ((LayerDrawable) rating_avgRating.getProgressDrawable()).getDrawable(0)
                 .setColorFilter(context.getResources().getColor(R.color.colorGrey), PorterDuff.Mode.SRC_ATOP);
         // Layer 0 is filtered grey and the whole drawable is tinted grey as a base, which the
         // range checks below then replace.
         Drawable progress = rating_avgRating.getProgressDrawable();
         if (progress != null) {
            DrawableCompat.setTint(progress, ContextCompat.getColor(context, R.color.colorGrey));
         }

         // Grey for 0 or less, red below 2.0, yellow from 2.0 to below 4.0 and green for 4.0 to 5.0.
         // Values above 5.0 match no range and keep the grey tint set above.
         if (rating <= 0.0) {
            rating_avgRating.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorGrey)));
            rating_avgRating.setProgressBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorGrey)));
         }
         if (rating > 0.0 && rating < 2.0) {
            rating_avgRating.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
            rating_avgRating.setProgressBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
         }
         if (rating >= 2.0 && rating < 4.0) {
            rating_avgRating.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.starYello)));
            rating_avgRating.setProgressBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.starYello)));
         }
         if (rating >= 4.0 && rating <= 5.0) {
            rating_avgRating.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.Green)));
            rating_avgRating.setProgressBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.Green)));
         }

      } catch (Exception e) {
         e.printStackTrace();
      }


      return rootView;
   }

   @Override
   public int getItemPosition(@NonNull Object object) {

      // POSITION_NONE makes the ViewPager treat every page as gone on each notifyDataSetChanged,
      // so it destroys and rebuilds them all and picks up changed data such as bookmark state.
      return POSITION_NONE;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      View view = (View) object;
      container.removeView(view);

   }


   public void setOnItemClick(OnItemClickInterface onItemClickInterface) {
      this.onItemClickInterface = onItemClickInterface;
   }

   OnItemClickInterface onItemClickInterface;

   public interface OnItemClickInterface {
      public void onItemClick(String id);

      public void onBookmarkClick(String id, int value, GetFeaturedAppResponseModal.ListFeaturedApp product);

   }


}
