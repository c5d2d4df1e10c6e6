/*
 * Declares the binding type for a review row built from the app-detail comment model: it holds
 * that model for a subclass to render and offers static factories that inflate
 * featured_app_recycler_item or bind a view that already exists. Every inflate overload ends in
 * DataBindingUtil.inflate and each bind overload ends in ViewDataBinding.bind, cast to this type.
 * The overloads that take no component use DataBindingUtil.getDefaultComponent().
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

import com.garrero.R;
import com.garrero.responseModel.AppDetailResponseModel;

public abstract class FeaturedAppRecyclerItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setCommentData, which also sets its dirty bit and schedules a
   * rebind; assigning the field directly does neither.
   */
  @Bindable
  protected AppDetailResponseModel.Comment mCommentData;

  protected FeaturedAppRecyclerItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted: on the next rebind the row's texts clear and the stars go to 0.
   */
  public abstract void setCommentData(@Nullable AppDetailResponseModel.Comment commentData);

  @Nullable
  public AppDetailResponseModel.Comment getCommentData() {
    return mCommentData;
  }

  @NonNull
  public static FeaturedAppRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeaturedAppRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the row is not added to
    // it.
    return (FeaturedAppRecyclerItemBinding)DataBindingUtil.inflate(inflater, R.layout.featured_app_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static FeaturedAppRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeaturedAppRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and does not attach, so the caller adds the row itself.
    return (FeaturedAppRecyclerItemBinding)DataBindingUtil.inflate(inflater, R.layout.featured_app_recycler_item, null, false, component);
  }

  public static FeaturedAppRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FeaturedAppRecyclerItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from featured_app_recycler_item instead of creating a new one.
    return (FeaturedAppRecyclerItemBinding)bind(component, view, R.layout.featured_app_recycler_item);
  }
}
