/*
 * Resolves a layout id to its data binding for the data-binding library, and only fragment_live
 * resolves.
 */
package com.wda.learning;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.FragmentLiveBinding;

/**
 * The app's data-binding mapper, which the build generates: the binding of each data-bound layout (fragment_live).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id yields null; for fragment_live, the given component and view are
        // handed straight to FragmentLiveBinding.
        return layoutId == R.layout.fragment_live ? new FragmentLiveBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Bindings over several root views are never built, so every layout id yields null here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
