/*
 * Binds the membership title and subtitle views to an IncludedInMembership and reads three default
 * sizes from the resources of the source view's context. The sizes are read once, when binding.
 * unbind clears only the two views and leaves the size values set on the target.
 */
package com.solvirel.app.ui;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.TextView;

public final class IncludedInMembership_ViewBinding implements Unbinder {
    private IncludedInMembership target;

    public IncludedInMembership_ViewBinding(IncludedInMembership target, View source) {
        this.target = target;

        // Both views must be the app's component.TextView, not android.widget.TextView, or the
        // typed lookup throws IllegalStateException.
        target.title = Utils.findRequiredViewAsType(source, R.id.includedInMembershipTitle, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.includedInMembershipSubtitle, "field 'subtitle'", TextView.class);

        // getDimensionPixelSize rounds to a whole pixel count, so a 12dp value at density 2.0
        // gives 24, while getDimension keeps the fractional pixel value used here for the text
        // sizes.
        Resources res = source.getContext().getResources();
        target.defaultCheckmarkSize = res.getDimensionPixelSize(R.dimen.book_page_membership_promo_checkmark_size);
        target.defaultTitleSize = res.getDimension(R.dimen.h3_text_size);
        target.defaultSubtitleSize = res.getDimension(R.dimen.body_5_text_size);
    }

    @Override
    public void unbind() {
        IncludedInMembership target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subtitle = null;
    }
}
