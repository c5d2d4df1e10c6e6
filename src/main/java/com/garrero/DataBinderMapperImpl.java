/*
 * Finds the concrete binding class for an inflated layout from its resource id and the root view's
 * tag, and maps variable ids and tag strings back to names and layout ids.
 * INTERNAL_LAYOUT_ID_LOOKUP first turns an R.layout id into a small local constant that a switch
 * can branch on. The view's tag string then picks among the default, sw600dp-land and sw720dp-land
 * variants of that layout. InnerLayoutIdLookup is the reverse table from every accepted tag to its
 * layout id, and InnerBrLookup mirrors the ids in BR. collectDependencies adds the base adapters
 * mapper alongside this one.
 */
package com.garrero;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.garrero.databinding.ActivityMainViewpagerItemBindingImpl;
import com.garrero.databinding.ActivityMainViewpagerItemBindingSw600dpLandImpl;
import com.garrero.databinding.ActivityMainViewpagerItemBindingSw720dpLandImpl;
import com.garrero.databinding.ActivityPreviewLoadingBindingImpl;
import com.garrero.databinding.AllReviewItemBindingImpl;
import com.garrero.databinding.AllReviewItemBindingSw600dpLandImpl;
import com.garrero.databinding.AllReviewItemBindingSw720dpLandImpl;
import com.garrero.databinding.FeaturedAppDetailPageBindingImpl;
import com.garrero.databinding.FeaturedAppDetailPageBindingSw600dpLandImpl;
import com.garrero.databinding.FeaturedAppDetailPageBindingSw720dpLandImpl;
import com.garrero.databinding.FeaturedAppRecyclerItemAppsBindingImpl;
import com.garrero.databinding.FeaturedAppRecyclerItemBindingImpl;
import com.garrero.databinding.FeaturedAppRecyclerItemBindingSw600dpLandImpl;
import com.garrero.databinding.FeaturedAppRecyclerItemBindingSw720dpLandImpl;
import com.garrero.databinding.RecyclerviewItemBindingImpl;
import com.garrero.databinding.RecyclerviewItemBindingSw600dpLandImpl;
import com.garrero.databinding.RecyclerviewItemBindingSw720dpLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYMAINVIEWPAGERITEM = 1;

  private static final int LAYOUT_ACTIVITYPREVIEWLOADING = 2;

  private static final int LAYOUT_ALLREVIEWITEM = 3;

  private static final int LAYOUT_FEATUREDAPPDETAILPAGE = 4;

  private static final int LAYOUT_FEATUREDAPPRECYCLERITEM = 5;

  private static final int LAYOUT_FEATUREDAPPRECYCLERITEMAPPS = 6;

  private static final int LAYOUT_RECYCLERVIEWITEM = 7;

  /**
   * Capacity 7 matches the seven layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Keys are the app's R.layout ids; values are the local constants that getDataBinder's switch
    // uses.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_viewpager_item, LAYOUT_ACTIVITYMAINVIEWPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_loading, LAYOUT_ACTIVITYPREVIEWLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_review_item, LAYOUT_ALLREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.featured_app_detail_page, LAYOUT_FEATUREDAPPDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.featured_app_recycler_item, LAYOUT_FEATUREDAPPRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.featured_app_recycler_item_apps, LAYOUT_FEATUREDAPPRECYCLERITEMAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_item, LAYOUT_RECYCLERVIEWITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 for any layout id not put into the table above.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layout ids skip the switch and reach the null return at the end instead of throwing.
    if(localizedLayoutId > 0) {
      // The tag names the resource folder and layout the view was inflated from, so without it no
      // variant can be chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAINVIEWPAGERITEM: {
          // Example: a root inflated from the sw600dp landscape folder carries
          // "layout-sw600dp-land/activity_main_viewpager_item_0" and gets the Sw600dpLand binding;
          // the order of these checks does not matter, since each tag equals only one string.
          if ("layout-sw600dp-land/activity_main_viewpager_item_0".equals(tag)) {
            return new ActivityMainViewpagerItemBindingSw600dpLandImpl(component, view);
          }
          if ("layout/activity_main_viewpager_item_0".equals(tag)) {
            return new ActivityMainViewpagerItemBindingImpl(component, view);
          }
          if ("layout-sw720dp-land/activity_main_viewpager_item_0".equals(tag)) {
            return new ActivityMainViewpagerItemBindingSw720dpLandImpl(component, view);
          }
          // Any other tag, including one belonging to a different layout, is rejected with the
          // received value in the message.
          throw new IllegalArgumentException("The tag for activity_main_viewpager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWLOADING: {
          // This layout has only a default-folder tag, so exactly one tag is accepted.
          if ("layout/activity_preview_loading_0".equals(tag)) {
            return new ActivityPreviewLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLREVIEWITEM: {
          if ("layout-sw600dp-land/all_review_item_0".equals(tag)) {
            return new AllReviewItemBindingSw600dpLandImpl(component, view);
          }
          if ("layout/all_review_item_0".equals(tag)) {
            return new AllReviewItemBindingImpl(component, view);
          }
          if ("layout-sw720dp-land/all_review_item_0".equals(tag)) {
            return new AllReviewItemBindingSw720dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_review_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDAPPDETAILPAGE: {
          if ("layout-sw720dp-land/featured_app_detail_page_0".equals(tag)) {
            return new FeaturedAppDetailPageBindingSw720dpLandImpl(component, view);
          }
          if ("layout/featured_app_detail_page_0".equals(tag)) {
            return new FeaturedAppDetailPageBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/featured_app_detail_page_0".equals(tag)) {
            return new FeaturedAppDetailPageBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for featured_app_detail_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDAPPRECYCLERITEM: {
          if ("layout-sw720dp-land/featured_app_recycler_item_0".equals(tag)) {
            return new FeaturedAppRecyclerItemBindingSw720dpLandImpl(component, view);
          }
          if ("layout/featured_app_recycler_item_0".equals(tag)) {
            return new FeaturedAppRecyclerItemBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/featured_app_recycler_item_0".equals(tag)) {
            return new FeaturedAppRecyclerItemBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for featured_app_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDAPPRECYCLERITEMAPPS: {
          // Like activity_preview_loading, this layout has only a default-folder tag.
          if ("layout/featured_app_recycler_item_apps_0".equals(tag)) {
            return new FeaturedAppRecyclerItemAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for featured_app_recycler_item_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWITEM: {
          if ("layout-sw600dp-land/recyclerview_item_0".equals(tag)) {
            return new RecyclerviewItemBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw720dp-land/recyclerview_item_0".equals(tag)) {
            return new RecyclerviewItemBindingSw720dpLandImpl(component, view);
          }
          if ("layout/recyclerview_item_0".equals(tag)) {
            return new RecyclerviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table; every known id either returns a
    // binding or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array of roots yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the presence of the first root's tag is checked; no binding is built
    // from a views array, so the result is null unless that check throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout-sw720dp-land/all_review_item_0" yields R.layout.all_review_item; several
    // tags can point at the same layout id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so unknown ids give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 for the single dependency mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class means it is built only when convertBrIdToString first uses
   * it.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 8 must match the constants in BR exactly, including the two names that differ only
     * in case: listLiveAppModel at 2 and ListLiveAppModel at 7.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "listFeaturedAppModal");
      sKeys.put(2, "listLiveAppModel");
      sKeys.put(3, "appPreviewResponseModel");
      sKeys.put(4, "commentData");
      sKeys.put(5, "clickHandler");
      sKeys.put(6, "appDetailResponseModel");
      sKeys.put(7, "ListLiveAppModel");
      sKeys.put(8, "appData");
    }
  }

  /**
   * Same lazy holder as InnerBrLookup, used only by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 17 equals the number of tag entries; every tag that getDataBinder accepts appears
     * here, and each maps to the layout whose switch case accepts it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout-sw600dp-land/activity_main_viewpager_item_0", com.garrero.R.layout.activity_main_viewpager_item);
      sKeys.put("layout/activity_main_viewpager_item_0", com.garrero.R.layout.activity_main_viewpager_item);
      sKeys.put("layout-sw720dp-land/activity_main_viewpager_item_0", com.garrero.R.layout.activity_main_viewpager_item);
      sKeys.put("layout/activity_preview_loading_0", com.garrero.R.layout.activity_preview_loading);
      sKeys.put("layout-sw600dp-land/all_review_item_0", com.garrero.R.layout.all_review_item);
      sKeys.put("layout/all_review_item_0", com.garrero.R.layout.all_review_item);
      sKeys.put("layout-sw720dp-land/all_review_item_0", com.garrero.R.layout.all_review_item);
      sKeys.put("layout-sw720dp-land/featured_app_detail_page_0", com.garrero.R.layout.featured_app_detail_page);
      sKeys.put("layout/featured_app_detail_page_0", com.garrero.R.layout.featured_app_detail_page);
      sKeys.put("layout-sw600dp-land/featured_app_detail_page_0", com.garrero.R.layout.featured_app_detail_page);
      sKeys.put("layout-sw720dp-land/featured_app_recycler_item_0", com.garrero.R.layout.featured_app_recycler_item);
      sKeys.put("layout/featured_app_recycler_item_0", com.garrero.R.layout.featured_app_recycler_item);
      sKeys.put("layout-sw600dp-land/featured_app_recycler_item_0", com.garrero.R.layout.featured_app_recycler_item);
      sKeys.put("layout/featured_app_recycler_item_apps_0", com.garrero.R.layout.featured_app_recycler_item_apps);
      sKeys.put("layout-sw600dp-land/recyclerview_item_0", com.garrero.R.layout.recyclerview_item);
      sKeys.put("layout-sw720dp-land/recyclerview_item_0", com.garrero.R.layout.recyclerview_item);
      sKeys.put("layout/recyclerview_item_0", com.garrero.R.layout.recyclerview_item);
    }
  }
}
