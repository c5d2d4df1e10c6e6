/*
 * Declares typed, non-null references to the views of the featured_app_detail_page layout, plus
 * two bindable variables: a click handler and an app detail model. The static inflate overloads
 * create the view tree through DataBindingUtil with the layout fixed. The bind overloads attach to
 * an already inflated view of that layout. Both return the concrete binding cast to this type. The
 * variable setters are abstract, so the subclass decides how a change reaches the views, while the
 * getters just return the stored fields.
 */
package com.garrero.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.actionEvents.AppDetailActivity;
import com.garrero.responseModel.AppDetailResponseModel;

public abstract class FeaturedAppDetailPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLlPreview;

  @NonNull
  public final ImageView commentBtn;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ImageButton ivBoomark;

  @NonNull
  public final LinearLayout llData;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View llNoDataFound;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final RatingBar ratingLarge;

  @NonNull
  public final RatingBar ratingsmall;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewApps;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final TextView tvAddReview;

  @NonNull
  public final TextView tvFeaturedAppRating;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvTeachersInfo;

  @NonNull
  public final Button viewMoreBtn;

  /**
   * Written through setClickHandler in the subclass and read back by getClickHandler.
   */
  @Bindable
  protected AppDetailActivity mClickHandler;

  /**
   * Holds the last model passed to setAppDetailResponseModel and stays null until one is set.
   */
  @Bindable
  protected AppDetailResponseModel mAppDetailResponseModel;

  /**
   * Stores each view reference as given; the subclass passes them from its bindings array, and
   * _localFieldCount tells the base class how many observable fields it will track.
   */
  protected FeaturedAppDetailPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnLlPreview, ImageView commentBtn,
      LinearLayout containerView, ImageButton ivBoomark, LinearLayout llData, View llNoDataFound,
      LinearLayout llRating, RatingBar ratingLarge, RatingBar ratingsmall, RecyclerView recyclerView,
      RecyclerView recyclerViewApps, ImageView shareBtn, TextView tvAddReview,
      TextView tvFeaturedAppRating, TextView tvTags, TextView tvTeachersInfo, Button viewMoreBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLlPreview = btnLlPreview;
    this.commentBtn = commentBtn;
    this.containerView = containerView;
    this.ivBoomark = ivBoomark;
    this.llData = llData;
    this.llNoDataFound = llNoDataFound;
    this.llRating = llRating;
    this.ratingLarge = ratingLarge;
    this.ratingsmall = ratingsmall;
    this.recyclerView = recyclerView;
    this.recyclerViewApps = recyclerViewApps;
    this.shareBtn = shareBtn;
    this.tvAddReview = tvAddReview;
    this.tvFeaturedAppRating = tvFeaturedAppRating;
    this.tvTags = tvTags;
    this.tvTeachersInfo = tvTeachersInfo;
    this.viewMoreBtn = viewMoreBtn;
  }

  /**
   * Implementations decide whether storing a new handler also schedules a rebind.
   */
  public abstract void setClickHandler(@Nullable AppDetailActivity clickHandler);

  @Nullable
  public AppDetailActivity getClickHandler() {
    return mClickHandler;
  }

  /**
   * Implementations store the model and schedule a rebind so the views reflect it.
   */
  public abstract void setAppDetailResponseModel(@Nullable AppDetailResponseModel appDetailResponseModel);

  @Nullable
  public AppDetailResponseModel getAppDetailResponseModel() {
    return mAppDetailResponseModel;
  }

  /**
   * Uses the app-wide default DataBindingComponent; root is the optional parent used for layout
   * params, and attachToRoot decides whether the new tree is added to it.
   */
  @NonNull
  public static FeaturedAppDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeaturedAppDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FeaturedAppDetailPageBinding)DataBindingUtil.inflate(inflater, R.layout.featured_app_detail_page, root, attachToRoot, component);
  }

  @NonNull
  public static FeaturedAppDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static FeaturedAppDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FeaturedAppDetailPageBinding)DataBindingUtil.inflate(inflater, R.layout.featured_app_detail_page, null, false, component);
  }

  /**
   * Binds to a view of this layout that is already inflated, using the default component.
   */
  public static FeaturedAppDetailPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the library builds the binding registered for featured_app_detail_page
   * over the given view.
   */
  public static FeaturedAppDetailPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FeaturedAppDetailPageBinding)bind(component, view, R.layout.featured_app_detail_page);
  }
}
