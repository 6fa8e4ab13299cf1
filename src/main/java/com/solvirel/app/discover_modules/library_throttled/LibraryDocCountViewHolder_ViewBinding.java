/*
 * Looks up the doc-count text, the throttled tap target and the throttled Group inside a
 * LibraryDocCountViewHolder's item view and stores them on the holder, then nulls them in unbind
 * so the holder drops its view references.
 */
package com.solvirel.app.discover_modules.library_throttled;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.TextView;

public final class LibraryDocCountViewHolder_ViewBinding implements Unbinder {
    private LibraryDocCountViewHolder target;

    public LibraryDocCountViewHolder_ViewBinding(LibraryDocCountViewHolder target, View source) {
        this.target = target;

        // All three lookups are required, so a layout missing any id, or holding a view of the
        // wrong class, fails here instead of leaving a null field.
        target.docCount = Utils.findRequiredViewAsType(source, R.id.docCount, "field 'docCount'", TextView.class);
        target.throttledTapTarget = Utils.findRequiredView(source, R.id.throttledTapTarget, "field 'throttledTapTarget'");
        target.throttledGroup = Utils.findRequiredViewAsType(source, R.id.throttledGroup, "field 'throttledGroup'", Group.class);
    }

    @Override
    public void unbind() {
        LibraryDocCountViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.docCount = null;
        target.throttledTapTarget = null;
        target.throttledGroup = null;
    }
}
