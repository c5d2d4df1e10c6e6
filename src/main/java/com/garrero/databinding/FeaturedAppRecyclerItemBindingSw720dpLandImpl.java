package com.garrero.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for the sw720dp-land layout, which has the same views and tags as the default one.
 */
public class FeaturedAppRecyclerItemBindingSw720dpLandImpl extends FeaturedAppRecyclerItemBindingImpl {

    public FeaturedAppRecyclerItemBindingSw720dpLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
