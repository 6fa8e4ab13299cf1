/*
 * Looks up the publisher summary holder's title, summary text, more toggle, statement group and
 * statement views in a source view. It also reads the wide-layout flag and the large spacing from
 * resources. unbind nulls the five view fields, leaves the two primitives set, and throws if
 * called twice.
 */
package com.solvirel.app.bookpage.holders;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class PublisherSummaryHolder_ViewBinding implements Unbinder {
    private PublisherSummaryHolder target;

    public PublisherSummaryHolder_ViewBinding(PublisherSummaryHolder target, View source) {
        this.target = target;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.bookpageSummaryTitle, "field 'titleText'", TextView.class);
        target.summaryText = Utils.findRequiredViewAsType(source, R.id.bookpageSummaryText, "field 'summaryText'", TextView.class);
        target.moreText = Utils.findRequiredViewAsType(source, R.id.bookpageSummaryMore, "field 'moreText'", TextView.class);
        target.summaryGroup = Utils.findRequiredViewAsType(source, R.id.bookpageSnapshotSummaryGroup, "field 'summaryGroup'", Group.class);
        target.summaryStatement = Utils.findRequiredViewAsType(source, R.id.bookpageSnapshotSummaryStatement, "field 'summaryStatement'", TextView.class);
        // One Resources lookup serves both values; the wide-layout boolean follows the resource
        // configuration and decides whether the more toggle expands in place or opens a fragment.
        Resources res = source.getContext().getResources();
        target.isWideLayout = res.getBoolean(R.bool.is_wide_layout);
        target.spacingLarge = res.getDimensionPixelSize(R.dimen.spacing_large);
    }

    @Override
    public void unbind() {
        PublisherSummaryHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Null marks this binding as spent for the check above.
        this.target = null;
        target.titleText = null;
        target.summaryText = null;
        target.moreText = null;
        target.summaryGroup = null;
        target.summaryStatement = null;
    }
}
