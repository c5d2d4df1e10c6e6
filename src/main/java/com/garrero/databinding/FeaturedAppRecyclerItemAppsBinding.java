/*
 * Declares the binding type for a featured-app row: it exposes the ll_upper LinearLayout as a
 * public field, holds the application model that a subclass renders, and offers static factories
 * that inflate featured_app_recycler_item_apps or bind a view that already exists. The inflate
 * overloads end in DataBindingUtil.inflate and the bind overloads end in ViewDataBinding.bind,
 * each cast to this type. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;

import com.garrero.R;
import com.garrero.responseModel.AppDetailResponseModel;

public abstract class FeaturedAppRecyclerItemAppsBinding extends ViewDataBinding {
  /**
   * Assigned once from the view the subclass found by its id, so callers can use it without a
   * findViewById lookup.
   */
  @NonNull
  public final LinearLayout llUpper;

  /**
   * Written by the subclass's setAppData, which also sets a dirty bit and schedules a rebind;
   * assigning the field directly does neither.
   */
  @Bindable
  protected AppDetailResponseModel.Application mAppData;

  protected FeaturedAppRecyclerItemAppsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llUpper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUpper = llUpper;
  }

  /**
   * Null is accepted: on the next rebind the icon loader receives null and the name and rating
   * texts clear.
   */
  public abstract void setAppData(@Nullable AppDetailResponseModel.Application appData);

  @Nullable
  public AppDetailResponseModel.Application getAppData() {
    return mAppData;
  }

  @NonNull
  public static FeaturedAppRecyclerItemAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeaturedAppRecyclerItemAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the row is not added to
    // it.
    return (FeaturedAppRecyclerItemAppsBinding)DataBindingUtil.inflate(inflater, R.layout.featured_app_recycler_item_apps, root, attachToRoot, component);
  }

  @NonNull
  public static FeaturedAppRecyclerItemAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeaturedAppRecyclerItemAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and does not attach, so the caller adds the row itself.
    return (FeaturedAppRecyclerItemAppsBinding)DataBindingUtil.inflate(inflater, R.layout.featured_app_recycler_item_apps, null, false, component);
  }

  public static FeaturedAppRecyclerItemAppsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FeaturedAppRecyclerItemAppsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from featured_app_recycler_item_apps instead of creating a new
    // one.
    return (FeaturedAppRecyclerItemAppsBinding)bind(component, view, R.layout.featured_app_recycler_item_apps);
  }
}
