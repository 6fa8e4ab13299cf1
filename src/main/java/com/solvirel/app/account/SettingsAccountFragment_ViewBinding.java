/*
 * Looks up fifteen views of the account settings layout, stores them in the fragment's fields, and
 * clears them all on unbind. Most are cast to TextView, while the frames, progress indicator and
 * error view stay plain View. The constructor must receive the inflated root so each id can be
 * found below it, and unbind may run only once.
 */
package com.solvirel.app.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class SettingsAccountFragment_ViewBinding implements Unbinder {
    private SettingsAccountFragment fragment;

    public SettingsAccountFragment_ViewBinding(SettingsAccountFragment fragment, View source) {
        this.fragment = fragment;

        // findRequiredViewAsType both finds the view and checks that it is a TextView, throwing if
        // the id is missing or the type differs, so a layout change surfaces here at bind time.
        fragment.textAccount = Utils.findRequiredViewAsType(source, R.id.textAccount, "field 'textAccount'", TextView.class);
        fragment.membershipAction = Utils.findRequiredViewAsType(source, R.id.membershipAction, "field 'membershipAction'", TextView.class);
        fragment.textPlan = Utils.findRequiredViewAsType(source, R.id.textPlan, "field 'textPlan'", TextView.class);
        fragment.textBillDate = Utils.findRequiredViewAsType(source, R.id.textBillDate, "field 'textBillDate'", TextView.class);
        fragment.textNextBillDate = Utils.findRequiredViewAsType(source, R.id.textNextBillDate, "field 'textNextBillDate'", TextView.class);
        // The field name differs from the layout id frameItemBillDate, and the quoted text names
        // the field so a missing view is reported under it.
        fragment.nextBillDateFrame = Utils.findRequiredView(source, R.id.frameItemBillDate, "field 'nextBillDateFrame'");
        fragment.activeUntilText = Utils.findRequiredViewAsType(source, R.id.activeUntilText, "field 'activeUntilText'", TextView.class);
        fragment.activeUntilDate = Utils.findRequiredViewAsType(source, R.id.activeUntilDate, "field 'activeUntilDate'", TextView.class);
        fragment.activeUntilFrame = Utils.findRequiredView(source, R.id.activeUntilFrame, "field 'activeUntilFrame'");
        fragment.paymentDetailsFrame = Utils.findRequiredView(source, R.id.paymentDetailsFrame, "field 'paymentDetailsFrame'");
        fragment.paymentDetailsHeader = Utils.findRequiredViewAsType(source, R.id.paymentDetailsHeader, "field 'paymentDetailsHeader'", TextView.class);
        fragment.paymentDetailsSummary = Utils.findRequiredViewAsType(source, R.id.paymentDetailsSummary, "field 'paymentDetailsSummary'", TextView.class);
        fragment.paymentDetailsAction = Utils.findRequiredViewAsType(source, R.id.paymentDetailsAction, "field 'paymentDetailsAction'", TextView.class);
        // progress and textError are held as plain View, so the fragment sees them only through
        // the View API unless it casts.
        fragment.progressIndicator = Utils.findRequiredView(source, R.id.progress, "field 'progressIndicator'");
        fragment.errorView = Utils.findRequiredView(source, R.id.textError, "field 'errorView'");
    }

    @Override
    public void unbind() {
        SettingsAccountFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        // Dropping each reference lets the old view tree be freed while the fragment object lives
        // on, so the fields must be rebound before they are used again.
        fragment.textAccount = null;
        fragment.membershipAction = null;
        fragment.textPlan = null;
        fragment.textBillDate = null;
        fragment.textNextBillDate = null;
        fragment.nextBillDateFrame = null;
        fragment.activeUntilText = null;
        fragment.activeUntilDate = null;
        fragment.activeUntilFrame = null;
        fragment.paymentDetailsFrame = null;
        fragment.paymentDetailsHeader = null;
        fragment.paymentDetailsSummary = null;
        fragment.paymentDetailsAction = null;
        fragment.progressIndicator = null;
        fragment.errorView = null;
    }
}
