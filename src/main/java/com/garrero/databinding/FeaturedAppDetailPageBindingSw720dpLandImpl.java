/*
 * Maps one AppDetailResponseModel onto the views of an app detail page. Construction collects 33
 * views into a slot array, gives 17 of them to the superclass, keeps 16 in private fields and
 * schedules a full refresh. setAppDetailResponseModel ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings then consumes those bits under the object lock, reads every model
 * property once, and builds the labels and visibilities it writes to the views. All reads and
 * writes of mDirtyFlags are done inside synchronized(this), which makes that field the only state
 * the setters and the binding pass share.
 */
package com.garrero.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garrero.BR;
import com.garrero.R;
import com.garrero.actionEvents.AppDetailActivity;
import com.garrero.responseModel.AppDetailResponseModel;

public class FeaturedAppDetailPageBindingSw720dpLandImpl extends FeaturedAppDetailPageBinding  {

    /**
     * This layout has no included sub-layouts, so nothing nested is passed to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 18 to 32 to views that carry an id but no bound expression. The constructor
     * casts those same slot numbers, so the two places must change together.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_noDataFound, 18);
        sViewsWithIds.put(R.id.containerView, 19);
        sViewsWithIds.put(R.id.ll_Data, 20);
        sViewsWithIds.put(R.id.ratingsmall, 21);
        sViewsWithIds.put(R.id.commentBtn, 22);
        sViewsWithIds.put(R.id.shareBtn, 23);
        sViewsWithIds.put(R.id.iv_boomark, 24);
        sViewsWithIds.put(R.id.tv_teachersInfo, 25);
        sViewsWithIds.put(R.id.tv_tags, 26);
        sViewsWithIds.put(R.id.ll_rating, 27);
        sViewsWithIds.put(R.id.ratingLarge, 28);
        sViewsWithIds.put(R.id.tv_addReview, 29);
        sViewsWithIds.put(R.id.recyclerView, 30);
        sViewsWithIds.put(R.id.recyclerViewApps, 31);
        sViewsWithIds.put(R.id.btn_llPreview, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * A field named mboundViewN holds slot N of the bindings array. Slots 5 and 16 are missing
     * because the superclass receives them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * The 33 passed to mapBindings is the array length, one above the largest slot number, 32.
     */
    public FeaturedAppDetailPageBindingSw720dpLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * The casts are ordered by the superclass parameters, not by slot. A mismatch assigns a view
     * to the wrong field or throws a ClassCastException. The 0 declares no observed fields to the
     * base class, matching onFieldChange returning false.
     */
    private FeaturedAppDetailPageBindingSw720dpLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RatingBar) bindings[28]
            , (android.widget.RatingBar) bindings[21]
            , (android.support.v7.widget.RecyclerView) bindings[30]
            , (android.support.v7.widget.RecyclerView) bindings[31]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.Button) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Every view that binding writes to has its tag set to null after it has been taken from
        // its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Slots 5 and 16 belong to superclass fields but are still written in executeBindings, so
        // their tags are reset here too.
        this.tvFeaturedAppRating.setTag(null);
        this.viewMoreBtn.setTag(null);
        // The root is linked to this binding. invalidateAll is called only after all fields are
        // assigned, so a rebind never sees an unassigned view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) belongs to no variable and serves as the full-refresh bit inside
                // the 0x6 mask. Assignment discards the all-ones starting value. Example:
                // immediately after construction 0x4 & 0x6 is nonzero, so every view is written
                // even with no model set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means at least one bit is still set; executeBindings is what returns the
            // field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A known id with a value of the wrong type throws ClassCastException at the cast rather than
     * returning false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickHandler((AppDetailActivity) variable);
        }
        else if (BR.appDetailResponseModel == variableId) {
            setAppDetailResponseModel((AppDetailResponseModel) variable);
        }
        else {
            // Other ids are reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler is kept without setting any dirty bit or requesting a rebind, so no view changes
     * because of this call.
     */
    public void setClickHandler(@Nullable AppDetailActivity ClickHandler) {
        this.mClickHandler = ClickHandler;
    }
    /**
     * Flag 1 (0x2) is set under the lock before the rebind request so the next pass is sure to see
     * it. Passing null is allowed and results in null text and hidden conditional views on the
     * next pass.
     */
    public void setAppDetailResponseModel(@Nullable AppDetailResponseModel AppDetailResponseModel) {
        this.mAppDetailResponseModel = AppDetailResponseModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.appDetailResponseModel);
        super.requestRebind();
    }

    /**
     * There are no observed fields, so no field change ever has to be handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed atomically. A setter running during the view writes
        // leaves new bits for a later pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrero.responseModel.AppDetailResponseModel appDetailResponseModel = mAppDetailResponseModel;
        java.lang.String appDetailResponseModelSchoolName = null;
        java.lang.String appDetailResponseModelCommentCountToString = null;
        java.lang.String appDetailResponseModelPublishedOnCharReplace = null;
        int moreAppsVisibility = 0;
        java.lang.String appDetailResponseModelIcon = null;
        java.lang.String appDetailResponseModelShareCountToString = null;
        java.lang.String appDetailResponseModelApplicationName = null;
        java.lang.String appDetailResponseModelDescription = null;
        java.lang.String appDetailResponseModelPreviewCountToString = null;
        java.lang.String appDetailResponseModelAppRatingToString = null;
        int viewMoreBtnVisibility = 0;
        boolean hasComments = false;
        java.lang.String appDetailResponseModelModifiedOnCharReplace = null;
        java.lang.String moreAppsBySchoolName = null;
        java.lang.String appDetailResponseModelCreatedBy = null;
        java.lang.String reviewsText = null;

        // 0x6 is the model bit 0x2 together with the full-refresh bit 0x4; the model is read only
        // if one of them is set.
        if ((dirtyFlags & 0x6L) != 0) {
            java.lang.String appDetailResponseModelPreviewCount = null;
            java.lang.String appDetailResponseModelAppRating = null;
            java.lang.Integer appDetailResponseModelShareCount = null;
            java.lang.String appDetailResponseModelPublishedOn = null;
            com.garrero.responseModel.AppDetailResponseModel.School appDetailResponseModelSchool = null;
            java.lang.String appDetailResponseModelModifiedOn = null;
            java.util.List<com.garrero.responseModel.AppDetailResponseModel.Application> appDetailResponseModelApplications = null;
            java.lang.Integer appDetailResponseModelCommentCount = null;

                // When the model is null every value stays null, the list size defaults to 0 and
                // safeUnbox turns a null comment count into 0.
                if (appDetailResponseModel != null) {
                    // read appDetailResponseModel.description
                    appDetailResponseModelDescription = appDetailResponseModel.getDescription();
                    // read appDetailResponseModel.strPreviewCount
                    appDetailResponseModelPreviewCount = appDetailResponseModel.getStrPreviewCount();
                    // read appDetailResponseModel.strAppRating
                    appDetailResponseModelAppRating = appDetailResponseModel.getStrAppRating();
                    // read appDetailResponseModel.shareCount
                    appDetailResponseModelShareCount = appDetailResponseModel.getShareCount();
                    // read appDetailResponseModel.publishedOn
                    appDetailResponseModelPublishedOn = appDetailResponseModel.getPublishedOn();
                    // read appDetailResponseModel.school
                    appDetailResponseModelSchool = appDetailResponseModel.getSchool();
                    // read appDetailResponseModel.modifiedOn
                    appDetailResponseModelModifiedOn = appDetailResponseModel.getModifiedOn();
                    // read appDetailResponseModel.applications
                    appDetailResponseModelApplications = appDetailResponseModel.getApplications();
                    // read appDetailResponseModel.applicationName
                    appDetailResponseModelApplicationName = appDetailResponseModel.getApplicationName();
                    // read appDetailResponseModel.commentCount
                    appDetailResponseModelCommentCount = appDetailResponseModel.getCommentCount();
                    // read appDetailResponseModel.createdBy
                    appDetailResponseModelCreatedBy = appDetailResponseModel.getCreatedBy();
                    // read appDetailResponseModel.icon
                    appDetailResponseModelIcon = appDetailResponseModel.getIcon();
                }

            // read appDetailResponseModelPreviewCount.toString()
            appDetailResponseModelPreviewCountToString = (appDetailResponseModelPreviewCount != null) ? appDetailResponseModelPreviewCount.toString() : null;
            // read appDetailResponseModelAppRating.toString()
            appDetailResponseModelAppRatingToString = (appDetailResponseModelAppRating != null) ? appDetailResponseModelAppRating.toString() : null;
            // read appDetailResponseModelShareCount.toString()
            appDetailResponseModelShareCountToString = (appDetailResponseModelShareCount != null) ? appDetailResponseModelShareCount.toString() : null;
            // read appDetailResponseModelPublishedOn.toString()
            java.lang.String appDetailResponseModelPublishedOnToString = (appDetailResponseModelPublishedOn != null) ? appDetailResponseModelPublishedOn.toString() : null;
            // read appDetailResponseModelSchool.name
            appDetailResponseModelSchoolName = (appDetailResponseModelSchool != null) ? appDetailResponseModelSchool.getName() : null;
            // read appDetailResponseModelModifiedOn.toString()
            java.lang.String appDetailResponseModelModifiedOnToString = (appDetailResponseModelModifiedOn != null) ? appDetailResponseModelModifiedOn.toString() : null;
            // read appDetailResponseModelApplications.size()
            int appDetailResponseModelApplicationsSize = (appDetailResponseModelApplications != null) ? appDetailResponseModelApplications.size() : 0;
            // read safeUnbox(appDetailResponseModelCommentCount)
            int commentCount = android.databinding.ViewDataBinding.safeUnbox(appDetailResponseModelCommentCount);
            // read appDetailResponseModelCommentCount.toString()
            appDetailResponseModelCommentCountToString = (appDetailResponseModelCommentCount != null) ? appDetailResponseModelCommentCount.toString() : null;
            // read appDetailResponseModelPublishedOn.toString().replace('-' ,' ')
            appDetailResponseModelPublishedOnCharReplace = (appDetailResponseModelPublishedOnToString != null) ? appDetailResponseModelPublishedOnToString.replace('-' ,' ') : null;
            // read ("More apps by ") + (appDetailResponseModelSchoolName)
            moreAppsBySchoolName = ("More apps by ") + (appDetailResponseModelSchoolName);
            // Example: 0 applications and a comment count of 4 give hasApplications false,
            // hasMoreThanThreeComments true and hasComments true. A null school name makes the
            // earlier concatenation produce "More apps by null".
            boolean hasApplications = (appDetailResponseModelApplicationsSize) > (0);
            boolean hasMoreThanThreeComments = (commentCount) > (3);
            hasComments = (commentCount) > (0);
            // These bit pairs mark which outcome each comparison had, as listed in the flag
            // mapping at the end; only 0x40 is consulted later. The repeated mask test is always
            // true inside this block.
            if((dirtyFlags & 0x6L) != 0) {
                if(hasApplications) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasMoreThanThreeComments) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasComments) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read appDetailResponseModelModifiedOn.toString().replace('-' ,' ')
            appDetailResponseModelModifiedOnCharReplace = (appDetailResponseModelModifiedOnToString != null) ? appDetailResponseModelModifiedOnToString.replace('-' ,' ') : null;
            // With GONE the view takes up no layout space, unlike INVISIBLE.
            moreAppsVisibility = hasApplications ? View.VISIBLE : View.GONE;
            viewMoreBtnVisibility = hasMoreThanThreeComments ? View.VISIBLE : View.GONE;
        }

        // 0x40 is set above only for a comment count greater than 0. Example: 12 comments produce
        // "Reviews (12)".
        if ((dirtyFlags & 0x40L) != 0) {
            // read (("Reviews (") + (appDetailResponseModelCommentCountToString)) + (")")
            reviewsText = ((("Reviews (") + (appDetailResponseModelCommentCountToString)) + (")"));
        }
        // For a count of 0 or null the label becomes "Reviews (0)". With neither 0x2 nor 0x4 set
        // it is null, but no view is written in that case.
        if ((dirtyFlags & 0x6L) != 0) {
            if (!hasComments) {
                reviewsText = "Reviews (0)";
            }
        }
        else {
            reviewsText = null;
        }
            // Nothing is written unless the model changed or a full refresh was requested.
            if ((dirtyFlags & 0x6L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, appDetailResponseModelCreatedBy);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, appDetailResponseModelSchoolName);
                // Each '-' in the date string becomes a space: "a-b-c" is shown as "a b c", and
                // null stays null.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, appDetailResponseModelPublishedOnCharReplace);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, appDetailResponseModelModifiedOnCharReplace);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, appDetailResponseModelAppRatingToString);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, reviewsText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, moreAppsBySchoolName);

                    // Visible only when the applications list has one or more entries; null or
                    // empty hides it.
                    this.mboundView17.setVisibility(moreAppsVisibility);

                com.garrero.Binding.CustomBindingAdapter.loadLiveAppImage(this.mboundView2, appDetailResponseModelIcon);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, appDetailResponseModelApplicationName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, appDetailResponseModelSchoolName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, appDetailResponseModelPreviewCountToString);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, appDetailResponseModelCommentCountToString);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, appDetailResponseModelShareCountToString);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, appDetailResponseModelDescription);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeaturedAppRating, appDetailResponseModelAppRatingToString);

                    // Shown only when there are more than three comments: 3 hides the button and 4
                    // shows it.
                    this.viewMoreBtn.setVisibility(viewMoreBtnVisibility);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mClickHandler
        flag 1 (0x2L): mAppDetailResponseModel
        flag 2 (0x4L): null
        flag 3 (0x8L): applications.size() > 0 is false
        flag 4 (0x10L): applications.size() > 0 is true
        flag 5 (0x20L): commentCount > 0 is false
        flag 6 (0x40L): commentCount > 0 is true
        flag 7 (0x80L): commentCount > 3 is false
        flag 8 (0x100L): commentCount > 3 is true
    flag mapping end*/
}
