/*
 * Declares the binding type for one review row: it holds the comment model that a subclass
 * renders, and it offers static factories that inflate the all_review_item layout or attach to a
 * view that already exists. Every inflate overload ends in DataBindingUtil.inflate and both bind
 * overloads end in ViewDataBinding.bind, each cast to this type. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent().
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
import com.garrero.responseModel.GetAllReviewsResponseModel;

public abstract class AllReviewItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setCommentData, which also sets a dirty bit and schedules a rebind;
   * assigning the field directly does neither.
   */
  @Bindable
  protected GetAllReviewsResponseModel.Comment mCommentData;

  protected AllReviewItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted: on the next rebind the row's texts clear and the RatingBar is set to 0.
   */
  public abstract void setCommentData(@Nullable GetAllReviewsResponseModel.Comment commentData);

  @Nullable
  public GetAllReviewsResponseModel.Comment getCommentData() {
    return mCommentData;
  }

  @NonNull
  public static AllReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the row is not added to
    // it.
    return (AllReviewItemBinding)DataBindingUtil.inflate(inflater, R.layout.all_review_item, root, attachToRoot, component);
  }

  @NonNull
  public static AllReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return (AllReviewItemBinding)DataBindingUtil.inflate(inflater, R.layout.all_review_item, null, false, component);
  }

  public static AllReviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AllReviewItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from all_review_item instead of creating a new one.
    return (AllReviewItemBinding)bind(component, view, R.layout.all_review_item);
  }
}
