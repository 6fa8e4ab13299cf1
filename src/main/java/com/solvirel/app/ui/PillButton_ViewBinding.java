/*
 * Binds the text and close-mark views of a PillButton, type-checking only the text, and nulls both
 * on the one unbind that succeeds.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class PillButton_ViewBinding implements Unbinder {
    private PillButton target;

    public PillButton_ViewBinding(PillButton target, View source) {
        this.target = target;

        target.pillButtonText = Utils.findRequiredViewAsType(source, R.id.pillButtonText, "field 'pillButtonText'", TextView.class);
        // pillButtonX is kept as a plain View, so any view class at that id is accepted.
        target.pillButtonX = Utils.findRequiredView(source, R.id.pillButtonX, "field 'pillButtonX'");
    }

    @Override
    public void unbind() {
        PillButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pillButtonText = null;
        target.pillButtonX = null;
    }
}
