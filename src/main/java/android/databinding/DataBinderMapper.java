package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper that DataBindingUtil of the data binding library 1.3.1 creates with
 * {@code new DataBinderMapper()}. That instance hands each call to com.garrero.DataBinderMapperImpl
 * and to the mappers its collectDependencies() names, in that order. Subclasses override every
 * method, so the base methods of a subclass instance find no mappers and answer null or 0.
 */
public class DataBinderMapper {
  /**
   * The app's minSdkVersion. ViewDataBinding keeps a binding in the R.id.dataBinding tag of its
   * root view when this is 14 or more.
   */
  public static final int TARGET_MIN_SDK = 19;

  private final List<DataBinderMapper> mMappers = new ArrayList<DataBinderMapper>();

  public DataBinderMapper() {
    // A subclass constructor runs this too; only the plain instance collects the mappers.
    if (getClass() == DataBinderMapper.class) {
      addMapper(new com.garrero.DataBinderMapperImpl());
    }
  }

  private void addMapper(DataBinderMapper mapper) {
    for (DataBinderMapper existing : mMappers) {
      if (existing.getClass() == mapper.getClass()) {
        return;
      }
    }
    mMappers.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      addMapper(dependency);
    }
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  public int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mMappers) {
      int result = mapper.getLayoutId(tag);
      if (result != 0) {
        return result;
      }
    }
    return 0;
  }

  public String convertBrIdToString(int localId) {
    for (DataBinderMapper mapper : mMappers) {
      String result = mapper.convertBrIdToString(localId);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
