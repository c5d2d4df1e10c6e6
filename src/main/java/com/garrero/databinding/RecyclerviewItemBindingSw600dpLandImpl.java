package com.garrero.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for the sw600dp-land layout, which has the same views and tags as the default one.
 */
public class RecyclerviewItemBindingSw600dpLandImpl extends RecyclerviewItemBindingImpl {

    public RecyclerviewItemBindingSw600dpLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
