/*
 * Binds the single RecyclerView of a DevFeaturesCategoryListActivity and clears it again on
 * unbind.
 */
package com.solvirel.app.features;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class DevFeaturesCategoryListActivity_ViewBinding implements Unbinder {
    private DevFeaturesCategoryListActivity target;

    public DevFeaturesCategoryListActivity_ViewBinding(DevFeaturesCategoryListActivity target) {
        // Uses the activity's decor view as the search root, so call it after the content view is
        // set, or the required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public DevFeaturesCategoryListActivity_ViewBinding(DevFeaturesCategoryListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DevFeaturesCategoryListActivity target = this.target;
        // The target is nulled first, so calling unbind again throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
