/*
 * Looks up the global navigation bar views inside a root view, stores them in the fields of a
 * GlobalNavTabHelper, and clears those fields again on unbind. The constructor needs a view
 * hierarchy that contains every listed id. A missing id, or a view of the wrong class for the
 * typed lookups, makes the butterknife Utils call throw IllegalStateException, and the quoted
 * field text is used in that message. unbind drops its own reference before nulling the helper's
 * fields, so only the first call succeeds and any later call throws.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class GlobalNavTabHelper_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by the first unbind; null here marks the binding as
     * already released.
     */
    private GlobalNavTabHelper target;

    public GlobalNavTabHelper_ViewBinding(GlobalNavTabHelper target, View source) {
        this.target = target;

        // The tab containers and the saved indicator are kept as plain View, so only their
        // presence is checked, while the icon and label lookups below also check the class.
        target.globalNav = Utils.findRequiredView(source, R.id.globalNav, "field 'globalNav'");
        target.tabHome = Utils.findRequiredView(source, R.id.tabHome, "field 'tabHome'");
        target.tabTopCharts = Utils.findRequiredView(source, R.id.tabTopCharts, "field 'tabTopCharts'");
        target.tabSearch = Utils.findRequiredView(source, R.id.tabSearch, "field 'tabSearch'");
        target.tabSaved = Utils.findRequiredView(source, R.id.tabSaved, "field 'tabSaved'");
        target.tabAccount = Utils.findRequiredView(source, R.id.tabAccount, "field 'tabAccount'");
        // findRequiredViewAsType casts to ImageView here, so a layout that puts another view type
        // under these ids fails when binding instead of at first use.
        target.iconHome = Utils.findRequiredViewAsType(source, R.id.iconHome, "field 'iconHome'", ImageView.class);
        target.iconTopCharts = Utils.findRequiredViewAsType(source, R.id.iconTopCharts, "field 'iconTopCharts'", ImageView.class);
        target.iconSearch = Utils.findRequiredViewAsType(source, R.id.iconSearch, "field 'iconSearch'", ImageView.class);
        target.iconSaved = Utils.findRequiredViewAsType(source, R.id.iconSaved, "field 'iconSaved'", ImageView.class);
        target.iconAccount = Utils.findRequiredViewAsType(source, R.id.iconAccount, "field 'iconAccount'", ImageView.class);
        target.labelHome = Utils.findRequiredViewAsType(source, R.id.labelHome, "field 'labelHome'", TextView.class);
        target.labelTopCharts = Utils.findRequiredViewAsType(source, R.id.labelTopCharts, "field 'labelTopCharts'", TextView.class);
        target.labelSearch = Utils.findRequiredViewAsType(source, R.id.labelSearch, "field 'labelSearch'", TextView.class);
        target.labelSaved = Utils.findRequiredViewAsType(source, R.id.labelSaved, "field 'labelSaved'", TextView.class);
        target.labelAccount = Utils.findRequiredViewAsType(source, R.id.labelAccount, "field 'labelAccount'", TextView.class);
        target.savedIndicator = Utils.findRequiredView(source, R.id.savedIndicator, "field 'savedIndicator'");
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target before touching any fields makes the guard
        // trip on any later call.
        GlobalNavTabHelper target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields releases the helper's hold on the views, so code in the helper that
        // runs after unbind sees null for all of them.
        target.globalNav = null;
        target.tabHome = null;
        target.tabTopCharts = null;
        target.tabSearch = null;
        target.tabSaved = null;
        target.tabAccount = null;
        target.iconHome = null;
        target.iconTopCharts = null;
        target.iconSearch = null;
        target.iconSaved = null;
        target.iconAccount = null;
        target.labelHome = null;
        target.labelTopCharts = null;
        target.labelSearch = null;
        target.labelSaved = null;
        target.labelAccount = null;
        target.savedIndicator = null;
    }
}
