/*
 * Declares the binding type for a live-app list row. It exposes five views found by id, namely two
 * ImageViews, two LinearLayouts and a TextView, as public final fields, and it holds the live-app
 * model that a subclass renders. It also offers static factories that inflate recyclerview_item or
 * bind a view that already exists. The inflate overloads end in DataBindingUtil.inflate and the
 * bind overloads end in ViewDataBinding.bind, each cast to this type. The overloads that take no
 * component use DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.garrero.R;
import com.garrero.responseModel.GetLiveAppResponseModel;

public abstract class RecyclerviewItemBinding extends ViewDataBinding {
  /**
   * This field and the four views below it are assigned once in the constructor from views the
   * subclass passes in, so callers can use them without findViewById.
   */
  @NonNull
  public final ImageView ivBoomark;

  @NonNull
  public final ImageView ivRating;

  @NonNull
  public final LinearLayout llRatingPad;

  @NonNull
  public final LinearLayout llUpper;

  @NonNull
  public final TextView tvRating;

  /**
   * Set through the subclass's setListLiveAppModel, which flags the change for the next rebind.
   */
  @Bindable
  protected GetLiveAppResponseModel.ListLiveApp mListLiveAppModel;

  protected RecyclerviewItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBoomark, ImageView ivRating, LinearLayout llRatingPad,
      LinearLayout llUpper, TextView tvRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBoomark = ivBoomark;
    this.ivRating = ivRating;
    this.llRatingPad = llRatingPad;
    this.llUpper = llUpper;
    this.tvRating = tvRating;
  }

  /**
   * Its annotation allows null for the model.
   */
  public abstract void setListLiveAppModel(@Nullable GetLiveAppResponseModel.ListLiveApp ListLiveAppModel);

  @Nullable
  public GetLiveAppResponseModel.ListLiveApp getListLiveAppModel() {
    return mListLiveAppModel;
  }

  @NonNull
  public static RecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the row is not added to
    // it.
    return (RecyclerviewItemBinding)DataBindingUtil.inflate(inflater, R.layout.recyclerview_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and does not attach, so the caller adds the row itself.
    return (RecyclerviewItemBinding)DataBindingUtil.inflate(inflater, R.layout.recyclerview_item, null, false, component);
  }

  public static RecyclerviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerviewItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from recyclerview_item instead of creating a new one.
    return (RecyclerviewItemBinding)bind(component, view, R.layout.recyclerview_item);
  }
}
