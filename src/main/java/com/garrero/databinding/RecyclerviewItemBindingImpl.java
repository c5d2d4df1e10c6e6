/*
 * Binds one live-app card to a GetLiveAppResponseModel.ListLiveApp. mapBindings finds the card's
 * nine views and puts them into slots. The constructor hands slots 4–8 to the base class, keeps
 * slots 0–3 as its own fields and calls invalidateAll. setListLiveAppModel, called directly or
 * through setVariable, stores the model, sets a dirty flag and asks for a rebind. executeBindings
 * then takes the flags, reads four strings from the model and pushes them into the icon and the
 * three texts. mDirtyFlags is the state these methods share, and every read or write of it happens
 * inside synchronized(this).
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
import com.garrero.responseModel.GetLiveAppResponseModel;

/**
 * Fills the live-app card (icon, name, school, rating text) from the model. The rating colours and
 * the bookmark icon are set by LiveAppRvAdapter.
 */
public class RecyclerviewItemBindingImpl extends RecyclerviewItemBinding  {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5–8 hold views with ids and no expressions. Slots 0–4 are the tagged bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_upper, 5);
        sViewsWithIds.put(R.id.ll_ratingPad, 6);
        sViewsWithIds.put(R.id.iv_rating, 7);
        sViewsWithIds.put(R.id.iv_boomark, 8);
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

    public RecyclerviewItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the slot array: tagged slots 0–4 plus id-only slots 5–8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array must be cast in the order of the base constructor's view parameters: 8,
     * 7, 6, 5, 4. The 0 is the number of observable local fields, which matches onFieldChange
     * tracking nothing.
     */
    private RecyclerviewItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (tvRating) is a bound view handed to the base class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the data-binding marker that mapBindings used to find the view, which leaves the
        // view's tag free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvRating.setTag(null);
        // Stores this binding on the root, so the binding can be found again from the inflated
        // view.
        setRootTag(root);
        // Called last, once every field is assigned, so that the first pass can run before any
        // model is set and bind all texts as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag rather than OR-ing it in, which drops a pending 0x1. That loses
                // nothing, because 0x2 alone passes the 0x3 mask in executeBindings and rebinds
                // every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a model is set or invalidateAll runs until executeBindings has
            // taken the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller that this layout has no such
        // variable. A value that is not a ListLiveApp throws ClassCastException at the cast.
        if (BR.ListLiveAppModel == variableId) {
            setListLiveAppModel((GetLiveAppResponseModel.ListLiveApp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListLiveAppModel(@Nullable GetLiveAppResponseModel.ListLiveApp ListLiveAppModel) {
        // The field is written before the flag is set, so any pass that sees the flag also sees
        // the new model.
        this.mListLiveAppModel = ListLiveAppModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ListLiveAppModel);
        // Schedules executeBindings instead of running it here. Several calls in a row therefore
        // lead to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. A change inside the model object never redraws the
        // card; setListLiveAppModel has to be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means that a model set during a pass raises
        // a fresh flag and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String listLiveAppModelIcon = null;
        java.lang.String listLiveAppModelApplicationName = null;
        java.lang.String listLiveAppModelSchoolName = null;
        java.lang.String listLiveAppModelStrAppRating = null;
        // The model is read once into a local, so one pass binds all four values from the same
        // object.
        com.garrero.responseModel.GetLiveAppResponseModel.ListLiveApp listLiveAppModel = mListLiveAppModel;

        // The mask 0x3 covers both a model change (0x1) and invalidateAll (0x2). For example,
        // flags 0x2 give 0x2 & 0x3 = 2, so the views are bound. The initial all-ones value also
        // passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model clears every text and loads no icon.
                if (listLiveAppModel != null) {
                    // read ListLiveAppModel.icon
                    listLiveAppModelIcon = listLiveAppModel.getIcon();
                    // read ListLiveAppModel.applicationName
                    listLiveAppModelApplicationName = listLiveAppModel.getApplicationName();
                    // read ListLiveAppModel.schoolName
                    listLiveAppModelSchoolName = listLiveAppModel.getSchoolName();
                    // read ListLiveAppModel.strAppRating
                    listLiveAppModelStrAppRating = listLiveAppModel.getStrAppRating();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives a null icon when the model or its icon is null.
            CustomBindingAdapter.loadLiveAppImage(this.mboundView1, listLiveAppModelIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, listLiveAppModelApplicationName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, listLiveAppModelSchoolName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRating, listLiveAppModelStrAppRating);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ListLiveAppModel
        flag 1 (0x2L): null
    flag mapping end*/
}
