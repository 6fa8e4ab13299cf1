/*
 * Binds the single RecyclerView of a DevFeaturesCategoryActivity and clears it again on unbind.
 */
package com.solvirel.app.features;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class DevFeaturesCategoryActivity_ViewBinding implements Unbinder {
    private DevFeaturesCategoryActivity target;

    public DevFeaturesCategoryActivity_ViewBinding(DevFeaturesCategoryActivity target) {
        // Searches the window's decor view, so the activity's content must already be set, or the
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public DevFeaturesCategoryActivity_ViewBinding(DevFeaturesCategoryActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DevFeaturesCategoryActivity target = this.target;
        // A second unbind throws because the target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
