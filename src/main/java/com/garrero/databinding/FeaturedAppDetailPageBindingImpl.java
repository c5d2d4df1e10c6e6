/*
 * Fills the featured app detail page from an AppDetailResponseModel. A static table maps view ids
 * to slots in the array that mapBindings builds. The constructor hands the id'd views to the base
 * class and keeps the views it writes expression results to as private fields. Setting the model
 * or invalidating marks bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits, reads the model's getters once, derives display strings and visibilities, and
 * writes them into the views, while locking on this guards the flags between setters and the
 * binding pass.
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
import com.garrero.actionEvents.AppDetailActivity;
import com.garrero.responseModel.AppDetailResponseModel;

public class FeaturedAppDetailPageBindingImpl extends FeaturedAppDetailPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the 33-element bindings array: slots 18–32 hold these
        // id'd views, while slots 0–17 hold the views the layout writes expression results to,
        // located by their tags.
        sViewsWithIds = new SparseIntArray();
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
     * mapBindings walks the root once and returns the 33 views indexed as described by
     * sViewsWithIds and by binding tag, then hands the array to the private constructor.
     */
    public FeaturedAppDetailPageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FeaturedAppDetailPageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked, followed by the base-class
        // views in its parameter order; for example slot 5 becomes tvFeaturedAppRating and slot 16
        // becomes viewMoreBtn.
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
        // Each bound view is kept and its tag cleared, so the tag used to locate it during mapping
        // no longer shows through getTag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        this.tvFeaturedAppRating.setTag(null);
        this.viewMoreBtn.setTag(null);
        // Associates the root view with this binding, then queues a first full bind so the views
        // show the model's values, or nulls, before any setter runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.clickHandler == variableId) {
            setClickHandler((AppDetailActivity) variable);
        }
        else if (BR.appDetailResponseModel == variableId) {
            setAppDetailResponseModel((AppDetailResponseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable AppDetailActivity ClickHandler) {
        this.mClickHandler = ClickHandler;
    }
    /**
     * Stores the model, sets bit 0x2, notifies property observers of this binding, then schedules
     * executeBindings; null is accepted and leads to null text and zero counts on the next pass.
     */
    public void setAppDetailResponseModel(@Nullable AppDetailResponseModel AppDetailResponseModel) {
        this.mAppDetailResponseModel = AppDetailResponseModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.appDetailResponseModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called while this pass runs sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appDetailResponseModelDescription = null;
        java.lang.String appDetailResponseModelApplicationName = null;
        java.lang.String appDetailResponseModelStrPreviewCount = null;
        java.lang.String appDetailResponseModelStrPreviewCountString = null;
        java.lang.String appDetailResponseModelStrAppRating = null;
        java.lang.String appDetailResponseModelStrAppRatingString = null;
        java.lang.Integer appDetailResponseModelShareCount = null;
        java.lang.String appDetailResponseModelShareCountString = null;
        java.util.List<com.garrero.responseModel.AppDetailResponseModel.Application> appDetailResponseModelApplications = null;
        com.garrero.responseModel.AppDetailResponseModel.School appDetailResponseModelSchool = null;
        java.lang.String appDetailResponseModelPublishedOn = null;
        java.lang.String appDetailResponseModelPublishedOnString = null;
        java.lang.String appDetailResponseModelPublishedOnReplace = null;
        java.lang.String appDetailResponseModelSchoolName = null;
        int appDetailResponseModelApplicationsSize = 0;
        java.lang.Integer appDetailResponseModelCommentCount = null;
        int appDetailResponseModelCommentCountUnboxed = 0;
        java.lang.String appDetailResponseModelCommentCountString = null;
        java.lang.String reviewsWithCommentCount = null;
        java.lang.String reviewsText = null;
        java.lang.String moreAppsBySchoolName = null;
        boolean hasApps = false;
        boolean showViewMore = false;
        boolean hasComments = false;
        int hasAppsVisibility = 0;
        int showViewMoreVisibility = 0;
        com.garrero.responseModel.AppDetailResponseModel appDetailResponseModel = mAppDetailResponseModel;
        java.lang.String appDetailResponseModelModifiedOn = null;
        java.lang.String appDetailResponseModelModifiedOnString = null;
        java.lang.String appDetailResponseModelModifiedOnReplace = null;
        java.lang.String appDetailResponseModelCreatedBy = null;
        java.lang.String appDetailResponseModelIcon = null;

        // 0x6 means the model was set (0x2) or everything was invalidated (0x4); only in that case
        // are values recomputed.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model every getter result stays null and the application count stays
                // 0, so the views get null text and every count-based test below takes its false
                // side.
                if (appDetailResponseModel != null) {
                    // read appDetailResponseModel.description
                    appDetailResponseModelDescription = appDetailResponseModel.getDescription();
                    // read appDetailResponseModel.strPreviewCount
                    appDetailResponseModelStrPreviewCount = appDetailResponseModel.getStrPreviewCount();
                    // read appDetailResponseModel.strAppRating
                    appDetailResponseModelStrAppRating = appDetailResponseModel.getStrAppRating();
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


                if (appDetailResponseModelStrPreviewCount != null) {
                    // read appDetailResponseModel.strPreviewCount.toString()
                    appDetailResponseModelStrPreviewCountString = appDetailResponseModelStrPreviewCount.toString();
                }

                if (appDetailResponseModelStrAppRating != null) {
                    // read appDetailResponseModel.strAppRating.toString()
                    appDetailResponseModelStrAppRatingString = appDetailResponseModelStrAppRating.toString();
                }

                if (appDetailResponseModelShareCount != null) {
                    // read appDetailResponseModel.shareCount.toString()
                    appDetailResponseModelShareCountString = appDetailResponseModelShareCount.toString();
                }

                if (appDetailResponseModelPublishedOn != null) {
                    // read appDetailResponseModel.publishedOn.toString()
                    appDetailResponseModelPublishedOnString = appDetailResponseModelPublishedOn.toString();
                }

                if (appDetailResponseModelSchool != null) {
                    // read appDetailResponseModel.school.name
                    appDetailResponseModelSchoolName = appDetailResponseModelSchool.getName();
                }

                if (appDetailResponseModelModifiedOn != null) {
                    // read appDetailResponseModel.modifiedOn.toString()
                    appDetailResponseModelModifiedOnString = appDetailResponseModelModifiedOn.toString();
                }

                if (appDetailResponseModelApplications != null) {
                    // read appDetailResponseModel.applications.size()
                    appDetailResponseModelApplicationsSize = appDetailResponseModelApplications.size();
                }

                // read safeUnbox(appDetailResponseModel.commentCount)
                appDetailResponseModelCommentCountUnboxed = ViewDataBinding.safeUnbox(appDetailResponseModelCommentCount);
                // safeUnbox just above turns a null commentCount into 0 so the comparisons work,
                // while the text form is built only for a non-null count and otherwise stays null.
                if (appDetailResponseModelCommentCount != null) {
                    // read appDetailResponseModel.commentCount.toString()
                    appDetailResponseModelCommentCountString = appDetailResponseModelCommentCount.toString();
                }

                // Dashes in the published date text become spaces, for example "a-b-c" becomes "a
                // b c"; a null date leaves the text null.
                if (appDetailResponseModelPublishedOnString != null) {
                    // read appDetailResponseModel.publishedOn.toString().replace('-',' ')
                    appDetailResponseModelPublishedOnReplace = appDetailResponseModelPublishedOnString.replace('-', ' ');
                }

            // A school named Oak gives "More apps by Oak"; hasApps is true for one or more
            // applications, for example 2 applications make the "More apps" text visible and 0
            // make it GONE.
            moreAppsBySchoolName = "More apps by " + appDetailResponseModelSchoolName;
                // read appDetailResponseModel.applications.size() > 0
                hasApps = appDetailResponseModelApplicationsSize > 0;
                // read appDetailResponseModel.commentCount > 3
                showViewMore = appDetailResponseModelCommentCountUnboxed > 3;
                // read appDetailResponseModel.commentCount > 0
                hasComments = appDetailResponseModelCommentCountUnboxed > 0;
            // Records which side each test took: 0x10 or 0x8 for hasApps, 0x100 or 0x80 for
            // showViewMore, 0x40 or 0x20 for hasComments; 0x40 is read again below to decide
            // whether the count text is built.
            if((dirtyFlags & 0x6L) != 0) {
                if(hasApps) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(showViewMore) {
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
                // Same dash-to-space rewrite as the published date, applied to the modified date.
                if (appDetailResponseModelModifiedOnString != null) {
                    // read appDetailResponseModel.modifiedOn.toString().replace('-',' ')
                    appDetailResponseModelModifiedOnReplace = appDetailResponseModelModifiedOnString.replace('-', ' ');
                }
            // read hasApps?View.VISIBLE:View.GONE
            hasAppsVisibility = ((hasApps) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read showViewMore?View.VISIBLE:View.GONE
            showViewMoreVisibility = ((showViewMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Built only when hasComments set bit 0x40, for example a commentCount of 7 gives "Reviews
        // (7)".
        if ((dirtyFlags & 0x40L) != 0) {

                // read "Reviews (" + appDetailResponseModel.commentCount.toString() + ")"
                reviewsWithCommentCount = ("Reviews (" + (appDetailResponseModelCommentCountString)) + (")");
        }

        // A zero or null comment count falls back to the literal "Reviews (0)", so the count text,
        // which stays null in that case, is never placed in the view.
        if ((dirtyFlags & 0x6L) != 0) {

                if (hasComments) {
                    reviewsText = reviewsWithCommentCount;
                }
                else {
                    reviewsText = "Reviews (0)";
                }
        }
        // Every view write shares the 0x6 test, so a pass triggered only by other bits leaves the
        // views as they were; the school name feeds two views and the rating text feeds two.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, appDetailResponseModelCreatedBy);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, appDetailResponseModelSchoolName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, appDetailResponseModelPublishedOnReplace);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, appDetailResponseModelModifiedOnReplace);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, appDetailResponseModelStrAppRatingString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, reviewsText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, moreAppsBySchoolName);
            this.mboundView17.setVisibility(hasAppsVisibility);
            // The icon is loaded through CustomBindingAdapter.loadLiveAppImage rather than a plain
            // setter, so what a null icon does is decided by that adapter.
            CustomBindingAdapter.loadLiveAppImage(this.mboundView2, appDetailResponseModelIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, appDetailResponseModelApplicationName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, appDetailResponseModelSchoolName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, appDetailResponseModelStrPreviewCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, appDetailResponseModelCommentCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, appDetailResponseModelShareCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, appDetailResponseModelDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeaturedAppRating, appDetailResponseModelStrAppRatingString);
            this.viewMoreBtn.setVisibility(showViewMoreVisibility);
        }
    }

    /**
     * No observable fields are registered, since the base constructor got a local field count of
     * 0, so there is no field change to react to and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
