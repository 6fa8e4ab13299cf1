/*
 * Fills the summary lessons holder's lessons container, snapshot label and learn-more link from a
 * source view, and nulls them on unbind, which throws if the target was already cleared.
 */
package com.solvirel.app.bookpage.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class SummaryLessonsHolder_ViewBinding implements Unbinder {
    private SummaryLessonsHolder target;

    public SummaryLessonsHolder_ViewBinding(SummaryLessonsHolder target, View source) {
        this.target = target;
        // lessonsList only has to be a ViewGroup, so any container type in the layout passes; the
        // other two must be TextViews or the lookup throws.
        target.lessonsList = Utils.findRequiredViewAsType(source, R.id.bookpageLessons, "field 'lessonsList'", ViewGroup.class);
        target.snapshotDescriptorLabel = Utils.findRequiredViewAsType(source, R.id.bookpageSnapshotLabel, "field 'snapshotDescriptorLabel'", TextView.class);
        target.learnMoreLink = Utils.findRequiredViewAsType(source, R.id.snapshotLearnMore, "field 'learnMoreLink'", TextView.class);
    }

    @Override
    public void unbind() {
        SummaryLessonsHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.lessonsList = null;
        target.snapshotDescriptorLabel = null;
        target.learnMoreLink = null;
    }
}
