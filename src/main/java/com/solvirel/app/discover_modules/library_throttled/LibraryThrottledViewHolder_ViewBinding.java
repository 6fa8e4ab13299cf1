/*
 * Fills a LibraryThrottledViewHolder's title and viewAll fields from its item view and clears them
 * on unbind.
 */
package com.solvirel.app.discover_modules.library_throttled;

import android.view.View;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import component.TextView;

public final class LibraryThrottledViewHolder_ViewBinding implements Unbinder {
    private LibraryThrottledViewHolder target;

    public LibraryThrottledViewHolder_ViewBinding(LibraryThrottledViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // viewAll is fetched as a plain View, so no class check applies and only a missing id
        // makes it fail.
        target.viewAll = Utils.findRequiredView(source, com.solvirel.app.reader0.R.id.viewAll, "field 'viewAll'");

    }

    @Override
    public void unbind() {
        LibraryThrottledViewHolder target = this.target;
        // Because target is cleared right after this check, a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.viewAll = null;
    }
}
