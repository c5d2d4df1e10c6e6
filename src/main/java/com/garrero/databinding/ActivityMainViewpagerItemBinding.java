/*
 * Abstract binding for the activity_main_viewpager_item layout: it exposes four views with ids as
 * fields and holds the featured-app variable, while a subclass supplies the setter and the binding
 * logic. The static inflate and bind methods obtain the instance from DataBindingUtil for this
 * layout id and cast it to this type; overloads without a component pass the default one.
 */
package com.garrero.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.garrero.R;
import com.garrero.responseModel.GetFeaturedAppResponseModal;

public abstract class ActivityMainViewpagerItemBinding extends ViewDataBinding {
  /**
   * The four view fields are final and filled once, by the subclass constructor, from the mapped
   * views.
   */
  @NonNull
  public final ImageView imageViewBoomark;

  @NonNull
  public final LinearLayout linMain;

  @NonNull
  public final LinearLayout llUpper;

  @NonNull
  public final RatingBar ratingAvgRating;

  /**
   * Read by the subclass when it rebinds; changing it through the setter is what marks it dirty
   * and requests a rebind, a direct write does not.
   */
  @Bindable
  protected GetFeaturedAppResponseModal.ListFeaturedApp mListFeaturedAppModal;

  protected ActivityMainViewpagerItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imageViewBoomark, LinearLayout linMain, LinearLayout llUpper,
      RatingBar ratingAvgRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewBoomark = imageViewBoomark;
    this.linMain = linMain;
    this.llUpper = llUpper;
    this.ratingAvgRating = ratingAvgRating;
  }

  public abstract void setListFeaturedAppModal(@Nullable GetFeaturedAppResponseModal.ListFeaturedApp listFeaturedAppModal);

  @Nullable
  public GetFeaturedAppResponseModal.ListFeaturedApp getListFeaturedAppModal() {
    return mListFeaturedAppModal;
  }

  @NonNull
  public static ActivityMainViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates the layout, optionally into root, and returns the binding DataBindingUtil creates
    // for it.
    return (ActivityMainViewpagerItemBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main_viewpager_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given and nothing is attached, so the caller adds the returned root view
    // itself.
    return (ActivityMainViewpagerItemBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main_viewpager_item, null, false, component);
  }

  public static ActivityMainViewpagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainViewpagerItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ActivityMainViewpagerItemBinding)bind(component, view, R.layout.activity_main_viewpager_item);
  }
}
