/*
 * Maps the preview loading layout into nine slots, keeps the three bound child views and the root,
 * and starts with a full rebind. The setter sets dirty bit 0 and invalidateAll sets bit 1;
 * executeBindings takes and clears the bits under the lock and, when either was set, reads icon,
 * name and maker from the model and writes them, using nulls when there is no model.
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
import com.garrero.responseModel.AppPreviewResponseModel;

/**
 * Fills the app logo, name and maker of the preview loading screen. The progress views are driven
 * by PreviewLoadingAnimation.
 */
public class ActivityPreviewLoadingBindingImpl extends ActivityPreviewLoadingBinding  {

    /**
     * No included layouts here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4–8 hold views with ids and no expressions. Slots 0–3 are the tagged bound views.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here match the indexes the private constructor reads, e.g. containerView in
        // slot 4 goes to the base class as containerView.
        sViewsWithIds.put(R.id.containerView, 4);
        sViewsWithIds.put(R.id.ll_Data, 5);
        sViewsWithIds.put(R.id.animationLl, 6);
        sViewsWithIds.put(R.id.waveLoadingView, 7);
        sViewsWithIds.put(R.id.tv_progress, 8);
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

    public ActivityPreviewLoadingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in all, 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewLoadingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes animationLl, containerView, llData, tvProgress, waveLoadingView in
        // that order, so the slots are passed as 6, 4, 5, 8, 7.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (me.itangqi.waveloadingview.WaveLoadingView) bindings[7]
            );
        // Tags that let mapBindings find the bound views are cleared once they are mapped.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so a later bind of the same view finds it.
        setRootTag(root);
        // Schedules the first pass so the views show the model's values, or nulls, without any
        // setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: bit 1 alone already forces every view to be rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until the first pass; the field starts as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.appPreviewResponseModel == variableId) {
            setAppPreviewResponseModel((AppPreviewResponseModel) variable);
        }
        else {
            // Unknown variable ids are reported back as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppPreviewResponseModel(@Nullable AppPreviewResponseModel AppPreviewResponseModel) {
        this.mAppPreviewResponseModel = AppPreviewResponseModel;
        synchronized(this) {
            // ORed so a pending invalidateAll bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appPreviewResponseModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock; a setter running during the pass marks the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appPreviewResponseModelAppIcon = null;
        java.lang.String appPreviewResponseModelApplicationName = null;
        java.lang.String appPreviewResponseModelAppMaker = null;
        com.garrero.responseModel.AppPreviewResponseModel appPreviewResponseModel = mAppPreviewResponseModel;

        // The 0x3 mask covers both bits, so either cause gives the same full read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (appPreviewResponseModel != null) {
                    // read appPreviewResponseModel.appIcon
                    appPreviewResponseModelAppIcon = appPreviewResponseModel.getAppIcon();
                    // read appPreviewResponseModel.applicationName
                    appPreviewResponseModelApplicationName = appPreviewResponseModel.getApplicationName();
                    // read appPreviewResponseModel.appMaker
                    appPreviewResponseModelAppMaker = appPreviewResponseModel.getAppMaker();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The logo loads through the app's own loadImage adapter; name and maker use the
            // library's TextView adapter.
            CustomBindingAdapter.loadImage(this.mboundView1, appPreviewResponseModelAppIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, appPreviewResponseModelApplicationName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, appPreviewResponseModelAppMaker);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appPreviewResponseModel
        flag 1 (0x2L): null
    flag mapping end*/
}
