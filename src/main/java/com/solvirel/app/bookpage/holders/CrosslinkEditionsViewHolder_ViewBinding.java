/*
 * Fills the shared includedInMembership view of a crosslink-editions holder from a source view and
 * clears it on unbind; the narrow and wide bindings extend this class and call up to it.
 */
package com.solvirel.app.bookpage.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.IncludedInMembership;

public class CrosslinkEditionsViewHolder_ViewBinding implements Unbinder {
    private CrosslinkEditionsViewHolder target;

    public CrosslinkEditionsViewHolder_ViewBinding(CrosslinkEditionsViewHolder target, View source) {
        this.target = target;
        target.includedInMembership = Utils.findRequiredViewAsType(source, R.id.includedInMembership, "field 'includedInMembership'", IncludedInMembership.class);
    }

    @Override
    public void unbind() {
        CrosslinkEditionsViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.includedInMembership = null;
    }
}
