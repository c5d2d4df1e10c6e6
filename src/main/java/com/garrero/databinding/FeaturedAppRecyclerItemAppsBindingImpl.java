/*
 * Renders an application model into a row with an icon ImageView, a name TextView and a rating
 * TextView inside a root LinearLayout, plus an ll_upper container that is found by its id. The
 * constructor maps the views and calls invalidateAll. setAppData stores the model, sets a dirty
 * bit and schedules a rebind. executeBindings later takes and clears the bits under the lock and
 * pushes the model's icon, name and rating strings to the views. mDirtyFlags is the shared state,
 * and each method that uses it does so inside synchronized(this).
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
import com.garrero.responseModel.AppDetailResponseModel;

/**
 * Fills one "more apps" row of the detail page (icon, name, rating) from the model.
 */
public class FeaturedAppRecyclerItemAppsBindingImpl extends FeaturedAppRecyclerItemAppsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 4 holds ll_upper, which has an id and no expression. Slots 0–3 are the tagged bound
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_upper, 4);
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

    public FeaturedAppRecyclerItemAppsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 to 3 for the tagged views and 4 for ll_upper, as mapped
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeaturedAppRecyclerItemAppsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing inside the model is observed; bindings[4] becomes the
        // base class's public llUpper.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first rebind runs even if setAppData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed, because 0x2 alone passes the 0x3 mask in
                // executeBindings and refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing; an object that is not an Application
        // throws ClassCastException at the cast.
        if (BR.appData == variableId) {
            setAppData((AppDetailResponseModel.Application) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppData(@Nullable AppDetailResponseModel.Application AppData) {
        this.mAppData = AppData;
        synchronized(this) {
            // Bit 0 marks a model change; ORing it keeps any pending 0x2 invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed, so an edit inside an Application shows
        // only after setAppData is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock means bits set by a setAppData during binding
            // survive for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String appDataIcon = null;
        java.lang.String appDataApplicationName = null;
        java.lang.String appDataStrAppRating = null;
        com.garrero.responseModel.AppDetailResponseModel.Application appData = mAppData;

        // With dirtyFlags 0x1, 0x1 & 0x3 = 1, so the three strings are read; with 0, both reading
        // and applying are skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three strings null.
                if (appData != null) {
                    // read appData.icon
                    appDataIcon = appData.getIcon();
                    // read appData.applicationName
                    appDataApplicationName = appData.getApplicationName();
                    // read appData.strAppRating
                    appDataStrAppRating = appData.getStrAppRating();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon string goes to the app's loadImage adapter, null included; the name and
            // rating are shown as text exactly as received, with no number parsing.
            CustomBindingAdapter.loadImage(this.mboundView1, appDataIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, appDataApplicationName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, appDataStrAppRating);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appData
        flag 1 (0x2L): null
    flag mapping end*/
}
