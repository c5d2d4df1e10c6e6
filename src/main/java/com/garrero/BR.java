/*
 * Integer ids for bindable variables; DataBinderMapperImpl's InnerBrLookup maps each of these
 * numbers back to the same name, so the two must change together.
 */
package com.garrero;

public class BR {
  public static final int _all = 0;

  public static final int ListLiveAppModel = 7;

  public static final int appData = 8;

  public static final int appDetailResponseModel = 6;

  public static final int appPreviewResponseModel = 3;

  public static final int clickHandler = 5;

  public static final int commentData = 4;

  public static final int listFeaturedAppModal = 1;

  public static final int listLiveAppModel = 2;
}
