/*
 * Binds an AppDetailResponseModel to the views of an app detail page. The public constructor
 * resolves a 33-slot array of views from the layout, hands 17 slots to the superclass, keeps 16 in
 * private fields, and then marks the whole binding dirty. setAppDetailResponseModel records its
 * change as a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the object lock, reads the model once, and derives display strings and
 * visibilities. It then writes them to the views only when the model bit or the full-invalidate
 * bit is set. Every access to mDirtyFlags goes through synchronized(this).
 */
package com.garrero.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garrero.BR;
import com.garrero.R;
import com.garrero.actionEvents.AppDetailActivity;
import com.garrero.responseModel.AppDetailResponseModel;

public class FeaturedAppDetailPageBindingSw600dpLandImpl extends FeaturedAppDetailPageBinding  {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to resolve for this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression are found through this table and given slots
     * 18 to 32. The constructor reads those slots back by the same numbers, so a number changed
     * here must change in the casts as well.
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
     * Each mboundViewN field holds the view at index N of the bindings array; N must agree with
     * the cast in the constructor. Slots 5 and 16 are absent here because they go to the
     * superclass.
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
     * mapBindings walks the root view and fills an array of 33 entries, which is one more than the
     * highest slot number, 32, used in the table above.
     */
    public FeaturedAppDetailPageBindingSw600dpLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments after the root follow the superclass parameter order, not slot order. Swapping two
     * casts would hand a view to the wrong superclass field or fail with a ClassCastException. The
     * 0 tells the base class there are no observed fields, which is why onFieldChange can return
     * false.
     */
    private FeaturedAppDetailPageBindingSw600dpLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The tag of each view that is written during binding is reset to null once its slot has
        // been read.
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
        // These two superclass views, slots 5 and 16, are also written by executeBindings, so
        // their tags are reset like the private ones.
        this.tvFeaturedAppRating.setTag(null);
        this.viewMoreBtn.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll comes last so that every
        // field is assigned before a rebind can be requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which no variable owns; it exists so a full refresh falls inside
                // the 0x6 mask used in executeBindings. Plain assignment replaces the all-ones
                // starting value. Example: right after construction, 0x4 & 0x6 is nonzero, so
                // every view is written even while the model is still null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set, from a setter or from invalidateAll, counts as pending until
            // executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the two ids handled below. A value of the wrong type for a known id
     * fails at the cast with a ClassCastException instead of returning false.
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
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the handler; it sets no dirty bit and requests no rebind, so this call on its
     * own refreshes no view.
     */
    public void setClickHandler(@Nullable AppDetailActivity ClickHandler) {
        this.mClickHandler = ClickHandler;
    }
    /**
     * Sets flag 1 (0x2) under the lock before requesting a rebind, so the next executeBindings
     * sees the change. A null model is accepted; the next pass then sets the text views to null
     * and hides the two conditional views.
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
     * With zero observed fields passed to the base class, there is no field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setter that runs while views are
        // being written sets fresh bits that trigger another pass instead of being lost.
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

        // 0x6 combines the model bit 0x2 and the full-invalidate bit 0x4; all reading and deriving
        // happens only when one of them is set.
        if ((dirtyFlags & 0x6L) != 0) {
            java.lang.String appDetailResponseModelPreviewCount = null;
            java.lang.String appDetailResponseModelAppRating = null;
            java.lang.Integer appDetailResponseModelShareCount = null;
            java.lang.String appDetailResponseModelPublishedOn = null;
            com.garrero.responseModel.AppDetailResponseModel.School appDetailResponseModelSchool = null;
            java.lang.String appDetailResponseModelModifiedOn = null;
            java.util.List<com.garrero.responseModel.AppDetailResponseModel.Application> appDetailResponseModelApplications = null;
            java.lang.Integer appDetailResponseModelCommentCount = null;

                // With a null model every read stays null; the list size then falls back to 0 and
                // safeUnbox turns the null comment count into 0.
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
            // Example: a list of 2 applications and a comment count of 5 give hasApplications,
            // hasMoreThanThreeComments and hasComments all true. A count of 3 gives hasComments
            // true but hasMoreThanThreeComments false. If the school or its name is null, the
            // string concatenation above yields "More apps by null".
            boolean hasApplications = (appDetailResponseModelApplicationsSize) > (0);
            boolean hasMoreThanThreeComments = (commentCount) > (3);
            hasComments = (commentCount) > (0);
            // Each pair of bits records which side of a comparison held (see the flag mapping at
            // the end). Only 0x40 is read again, to build the review label. The inner mask test
            // repeats the enclosing one, so it always passes here.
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
            // GONE takes the view out of layout entirely, so it leaves no blank space when the
            // condition is false.
            moreAppsVisibility = hasApplications ? View.VISIBLE : View.GONE;
            viewMoreBtnVisibility = hasMoreThanThreeComments ? View.VISIBLE : View.GONE;
        }

        // 0x40 can only have been set above when commentCount > 0. Example: a count of 7 gives
        // "Reviews (7)".
        if ((dirtyFlags & 0x40L) != 0) {
            // read (("Reviews (") + (appDetailResponseModelCommentCountToString)) + (")")
            reviewsText = ((("Reviews (") + (appDetailResponseModelCommentCountToString)) + (")"));
        }
        // A zero or null comment count overrides the label with a fixed "Reviews (0)". When
        // neither 0x2 nor 0x4 is set the label is null, but the writes below are skipped in that
        // case anyway.
        if ((dirtyFlags & 0x6L) != 0) {
            if (!hasComments) {
                reviewsText = "Reviews (0)";
            }
        }
        else {
            reviewsText = null;
        }
            // Views are written only on a model change or a full invalidation; a pass with neither
            // bit set changes nothing on screen.
            if ((dirtyFlags & 0x6L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, appDetailResponseModelCreatedBy);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, appDetailResponseModelSchoolName);
                // Both date strings have every '-' replaced by a space, so "a-b-c" shows as "a b
                // c"; a null date stays null.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, appDetailResponseModelPublishedOnCharReplace);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, appDetailResponseModelModifiedOnCharReplace);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, appDetailResponseModelAppRatingToString);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, reviewsText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, moreAppsBySchoolName);

                    // The label built from the school name is shown only when the applications
                    // list holds at least one entry.
                    this.mboundView17.setVisibility(moreAppsVisibility);

                com.garrero.Binding.CustomBindingAdapter.loadLiveAppImage(this.mboundView2, appDetailResponseModelIcon);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, appDetailResponseModelApplicationName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, appDetailResponseModelSchoolName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, appDetailResponseModelPreviewCountToString);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, appDetailResponseModelCommentCountToString);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, appDetailResponseModelShareCountToString);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, appDetailResponseModelDescription);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeaturedAppRating, appDetailResponseModelAppRatingToString);

                    // The view-more button appears only above three comments: a count of 3 gives
                    // GONE and 4 gives VISIBLE.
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
