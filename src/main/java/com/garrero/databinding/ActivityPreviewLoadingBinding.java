/*
 * Abstract binding for activity_preview_loading: five views with ids become public fields, and the
 * app preview model is the single variable, whose setter and binding logic a subclass provides.
 * The static inflate and bind overloads get the binding from DataBindingUtil for this layout,
 * passing the default component when none is given, and cast it to this type.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.responseModel.AppPreviewResponseModel;

import me.itangqi.waveloadingview.WaveLoadingView;

public abstract class ActivityPreviewLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout animationLl;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final RelativeLayout llData;

  @NonNull
  public final TextView tvProgress;

  /**
   * Comes from the me.itangqi waveloadingview library; the generated binding writes nothing to it.
   */
  @NonNull
  public final WaveLoadingView waveLoadingView;

  /**
   * Read by the subclass when it rebinds; setting it through the setter is what marks it dirty, a
   * direct write does not.
   */
  @Bindable
  protected AppPreviewResponseModel mAppPreviewResponseModel;

  protected ActivityPreviewLoadingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout animationLl, LinearLayout containerView,
      RelativeLayout llData, TextView tvProgress, WaveLoadingView waveLoadingView) {
    // The local field count is passed on to the base class; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationLl = animationLl;
    this.containerView = containerView;
    this.llData = llData;
    this.tvProgress = tvProgress;
    this.waveLoadingView = waveLoadingView;
  }

  public abstract void setAppPreviewResponseModel(@Nullable AppPreviewResponseModel appPreviewResponseModel);

  @Nullable
  public AppPreviewResponseModel getAppPreviewResponseModel() {
    return mAppPreviewResponseModel;
  }

  @NonNull
  public static ActivityPreviewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreviewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root and attachToRoot work as in LayoutInflater: with attachToRoot true the new view is
    // added to root.
    return (ActivityPreviewLoadingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_preview_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreviewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attaching; the caller places the returned root view.
    return (ActivityPreviewLoadingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_preview_loading, null, false, component);
  }

  public static ActivityPreviewLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPreviewLoadingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from this layout rather than inflating another.
    return (ActivityPreviewLoadingBinding)bind(component, view, R.layout.activity_preview_loading);
  }
}
