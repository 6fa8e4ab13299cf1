/*
 * Fills the summary preview holder's preview text and subscribe button from a source view and
 * nulls both on unbind.
 */
package com.solvirel.app.bookpage.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class SummaryPreviewHolder_ViewBinding implements Unbinder {
    private SummaryPreviewHolder target;

    public SummaryPreviewHolder_ViewBinding(SummaryPreviewHolder target, View source) {
        this.target = target;
        target.previewText = Utils.findRequiredViewAsType(source, R.id.summaryPreviewText, "field 'previewText'", TextView.class);
        // The field subscribeButton is bound to the summaryPreviewCTA id and must be a platform
        // Button.
        target.subscribeButton = Utils.findRequiredViewAsType(source, R.id.summaryPreviewCTA, "field 'subscribeButton'", Button.class);
    }

    @Override
    public void unbind() {
        SummaryPreviewHolder target = this.target;
        // A second unbind finds a null target and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.previewText = null;
        target.subscribeButton = null;
    }
}
