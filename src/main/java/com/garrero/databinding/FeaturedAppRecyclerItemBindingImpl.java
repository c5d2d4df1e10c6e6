/*
 * Renders an app-detail comment into a five-view row: a root LinearLayout, a name TextView, a
 * RatingBar, a date TextView and a comment TextView. The constructor maps the tagged views and
 * calls invalidateAll. setCommentData stores the model, sets a dirty bit and schedules a rebind.
 * executeBindings then takes and clears the bits under the lock, reads four strings, parses the
 * rating and updates the views. mDirtyFlags is the shared state, and each method that uses it does
 * so inside synchronized(this).
 */
package com.garrero.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.garrero.BR;
import com.garrero.responseModel.AppDetailResponseModel;

/**
 * Fills one top-review row of the detail page (name, stars, date, comment) from the model.
 */
public class FeaturedAppRecyclerItemBindingImpl extends FeaturedAppRecyclerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view here carries an expression, so none is found by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.RatingBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FeaturedAppRecyclerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, one for each tagged view, indexed 0 to 4 to match the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeaturedAppRecyclerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so a change inside a Comment shows only after
        // setCommentData is called again.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once it has been mapped, and setRootTag then links the
        // root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RatingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks a full invalidation, so the first rebind fills or clears every view even when no
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is assigned outright because it alone passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing; a non-Comment object for commentData
        // throws ClassCastException at the cast.
        if (BR.commentData == variableId) {
            setCommentData((AppDetailResponseModel.Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommentData(@Nullable AppDetailResponseModel.Comment CommentData) {
        this.mCommentData = CommentData;
        synchronized(this) {
            // ORing bit 0 keeps any pending 0x2 full invalidation.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the @Bindable property hear of the change at once, but the views update
        // only when executeBindings runs.
        notifyPropertyChanged(BR.commentData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so nothing is ever reported from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock means bits set by a setCommentData during binding
            // survive for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String commentDataName = null;
        java.lang.String commentDataRating = null;
        float commentDataRatingParseFloat = 0f;
        java.lang.String commentDataCreatedOn = null;
        java.lang.String commentDataComment = null;
        // A single read into a local means all four views use the same model object.
        com.garrero.responseModel.AppDetailResponseModel.Comment commentData = mCommentData;

        // After setCommentData, 0x1 & 0x3 = 1; after invalidateAll, 0x2 & 0x3 = 2. Either way the
        // model is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model clears every text and shows no stars.
                if (commentData != null) {
                    // read commentData.name
                    commentDataName = commentData.getName();
                    // read commentData.rating
                    commentDataRating = commentData.getRating();
                    // read commentData.createdOn
                    commentDataCreatedOn = commentData.getCreatedOn();
                    // read commentData.comment
                    commentDataComment = commentData.getComment();
                }


                // A rating of "3" gives 3.0f stars, and a null rating or null model leaves 0f. A
                // non-numeric rating makes parseFloat throw NumberFormatException.
                if (commentDataRating != null) {
                    // read Float.parseFloat(commentData.rating)
                    commentDataRatingParseFloat = java.lang.Float.parseFloat(commentDataRating);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The views are set only inside the same mask test, so a pass with no dirty bits
            // changes nothing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, commentDataName);
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView2, commentDataRatingParseFloat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, commentDataCreatedOn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, commentDataComment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentData
        flag 1 (0x2L): null
    flag mapping end*/
}
