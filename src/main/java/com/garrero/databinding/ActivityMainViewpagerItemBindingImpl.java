/*
 * Maps the inflated view tree into eight slots, keeps the bound views and starts with a full
 * rebind. Two dirty bits drive it: bit 0 is set when the model changes, bit 1 by invalidateAll.
 * executeBindings takes and clears the bits under the lock, reads icon, name, school and rating
 * text from the model, parses the rating to a float and writes all four views at once whenever
 * either bit was set.
 */
package com.garrero.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.garrero.Binding.CustomBindingAdapter;
import com.garrero.BR;
import com.garrero.R;
import com.garrero.responseModel.GetFeaturedAppResponseModal;

/**
 * Fills the featured-app page (icon, name, school, star rating) from the model. The star tint and
 * the bookmark icon are set by FeaturedAppAdapter.
 */
public class ActivityMainViewpagerItemBindingImpl extends ActivityMainViewpagerItemBinding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5–7 hold views with ids and no expressions. Slots 0–4 are the tagged bound views.
        sViewsWithIds = new SparseIntArray();
        // The numbers are slot indexes in the array mapBindings returns, matching the casts in the
        // private constructor.
        sViewsWithIds.put(R.id.linMain, 5);
        sViewsWithIds.put(R.id.ll_upper, 6);
        sViewsWithIds.put(R.id.imageView_boomark, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityMainViewpagerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in all, 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainViewpagerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (ratingAvgRating) is a bound view handed to the base class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RatingBar) bindings[4]
            );
        // Bound views are tagged in the layout so mapBindings can find them; the tags are cleared
        // once they are mapped.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.ratingAvgRating.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Makes the first pass bind everything, with a null model if none has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping bit 0, since bit 1 alone already forces a full
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so a new binding reports pending work until its first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, telling the caller this layout has no such variable.
        if (BR.listFeaturedAppModal == variableId) {
            setListFeaturedAppModal((GetFeaturedAppResponseModal.ListFeaturedApp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListFeaturedAppModal(@Nullable GetFeaturedAppResponseModal.ListFeaturedApp ListFeaturedAppModal) {
        this.mListFeaturedAppModal = ListFeaturedAppModal;
        synchronized(this) {
            // ORed so a pending invalidateAll bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listFeaturedAppModal);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so no field change asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock; a setter called during the pass sets fresh bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String listFeaturedAppModalIcon = null;
        java.lang.String listFeaturedAppModalApplicationName = null;
        java.lang.String listFeaturedAppModalSchoolName = null;
        java.lang.String listFeaturedAppModalStrAppRating = null;
        float listFeaturedAppModalStrAppRatingParseFloat = 0f;
        com.garrero.responseModel.GetFeaturedAppResponseModal.ListFeaturedApp listFeaturedAppModal = mListFeaturedAppModal;

        // 0x3 covers both bits, so a model change and an invalidateAll lead to the same full read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model clears every text, loads no icon and shows no stars.
                if (listFeaturedAppModal != null) {
                    // read listFeaturedAppModal.icon
                    listFeaturedAppModalIcon = listFeaturedAppModal.getIcon();
                    // read listFeaturedAppModal.applicationName
                    listFeaturedAppModalApplicationName = listFeaturedAppModal.getApplicationName();
                    // read listFeaturedAppModal.schoolName
                    listFeaturedAppModalSchoolName = listFeaturedAppModal.getSchoolName();
                    // read listFeaturedAppModal.strAppRating
                    listFeaturedAppModalStrAppRating = listFeaturedAppModal.getStrAppRating();
                }


                // A null rating gives 0 stars; otherwise the text is parsed, e.g. "4.5" gives
                // 4.5f, and text that is not a number makes parseFloat throw.
                if (listFeaturedAppModalStrAppRating != null) {
                    // read Float.parseFloat(listFeaturedAppModal.strAppRating)
                    listFeaturedAppModalStrAppRatingParseFloat = java.lang.Float.parseFloat(listFeaturedAppModalStrAppRating);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon goes through the app's own adapter; the texts and the rating use the
            // library's standard adapters.
            CustomBindingAdapter.loadImageWithMoreCurve(this.mboundView1, listFeaturedAppModalIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, listFeaturedAppModalApplicationName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, listFeaturedAppModalSchoolName);
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingAvgRating, listFeaturedAppModalStrAppRatingParseFloat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listFeaturedAppModal
        flag 1 (0x2L): null
    flag mapping end*/
}
