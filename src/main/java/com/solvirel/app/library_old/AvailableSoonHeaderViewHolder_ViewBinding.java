/*
 * Binds AvailableSoonHeaderViewHolder's viewAll MoreButton from a source view and releases it on
 * unbind.
 */
package com.solvirel.app.library_old;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.MoreButton;

public class AvailableSoonHeaderViewHolder_ViewBinding implements Unbinder {
    private AvailableSoonHeaderViewHolder target;

    public AvailableSoonHeaderViewHolder_ViewBinding(AvailableSoonHeaderViewHolder target, View source) {
        this.target = target;

        // Lookup fails at bind time if R.id.viewAll is absent or the view is not a MoreButton.
        target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", MoreButton.class);
    }

    @Override
    public void unbind() {
        AvailableSoonHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw.
        this.target = null;

        target.viewAll = null;
    }
}
