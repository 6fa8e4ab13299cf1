/*
 * Connects an AnnualPlanUpsellPromoFragment to its inflated layout. The constructor looks up six
 * views by resource id and stores them in the fragment's fields. Later, unbind sets those same six
 * fields back to null. The constructor must run first, and unbind works only once per instance.
 */
package com.solvirel.app.annual_plan_upsell;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.Button;
import component.SolvirelImageView;
import component.TextView;

public final class AnnualPlanUpsellPromoFragment_ViewBinding implements Unbinder {
    private AnnualPlanUpsellPromoFragment target;

    /**
     * Each lookup throws IllegalStateException if source has no view with that id or the view is
     * not of the given class, and the message quotes the field text. A failure stops the
     * constructor, and the fields set before it stay assigned.
     */
    public AnnualPlanUpsellPromoFragment_ViewBinding(AnnualPlanUpsellPromoFragment target, View source) {
        this.target = target;

        target.membershipRenewalNote = Utils.findRequiredViewAsType(source, R.id.membershipRenewalNote,
            "field 'membershipRenewalNote'", TextView.class);
        target.membershipMonthlyPrice = Utils.findRequiredViewAsType(source, R.id.membershipMonthlyPrice,
            "field 'membershipMonthlyPrice'", TextView.class);
        target.membershipBillingPriceNote = Utils.findRequiredViewAsType(source, R.id.membershipBillingPriceNote,
            "field 'membershipBillingPriceNote'", TextView.class);
        target.noThanks = Utils.findRequiredViewAsType(source, R.id.noThanks, "field 'noThanks'", Button.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", SolvirelImageView.class);
        target.switchToAnnualButton = Utils.findRequiredViewAsType(source, R.id.switchToAnnualButton, "field 'switchToAnnualButton'", Button.class);
    }

    @Override
    public void unbind() {
        AnnualPlanUpsellPromoFragment target = this.target;
        // A second unbind finds target already cleared and throws here, so callers must unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.membershipRenewalNote = null;
        target.membershipMonthlyPrice = null;
        target.membershipBillingPriceNote = null;
        target.noThanks = null;
        target.closeButton = null;
        target.switchToAnnualButton = null;
    }
}
