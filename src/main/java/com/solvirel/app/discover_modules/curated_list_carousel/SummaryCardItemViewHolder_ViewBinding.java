/*
 * Fills the seven view fields of a SummaryCardItemViewHolder from its item layout and clears them
 * again. Each lookup is by resource id, and every view except the container is checked against an
 * expected type. A layout that swaps an ImageView for another widget therefore fails at bind time
 * instead of at first use. unbind works only once: it drops the holder reference first, then nulls
 * every field.
 */
package com.solvirel.app.discover_modules.curated_list_carousel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.TextView;

public class SummaryCardItemViewHolder_ViewBinding implements Unbinder {
    private SummaryCardItemViewHolder target;

    public SummaryCardItemViewHolder_ViewBinding(SummaryCardItemViewHolder target, View source) {
        this.target = target;

        // The container is fetched untyped because the holder declares it only as View.
        target.summaryCardItem = Utils.findRequiredView(source, R.id.summaryCardItem, "field 'summaryCardItem'");
        target.summaryCardProfileImage = Utils.findRequiredViewAsType(source, R.id.summaryCardProfileImage, "field 'summaryCardProfileImage'", ImageView.class);
        target.summaryCardAuthor = Utils.findRequiredViewAsType(source, R.id.summaryCardAuthor, "field 'summaryCardAuthor'", TextView.class);
        target.summaryCardTitle = Utils.findRequiredViewAsType(source, R.id.summaryCardTitle, "field 'summaryCardTitle'", TextView.class);
        target.summaryCardSubtitle = Utils.findRequiredViewAsType(source, R.id.summaryCardSubtitle, "field 'summaryCardSubtitle'", TextView.class);
        target.summaryCardImage = Utils.findRequiredViewAsType(source, R.id.summaryCardImage, "field 'summaryCardImage'", ImageView.class);
        target.summaryCardReadCount = Utils.findRequiredViewAsType(source, R.id.summaryCardReadCount, "field 'summaryCardReadCount'", TextView.class);
    }

    @Override
    public void unbind() {
        SummaryCardItemViewHolder target = this.target;
        // Reaching here means unbind already ran, since the first call clears the holder
        // reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.summaryCardItem = null;
        target.summaryCardProfileImage = null;
        target.summaryCardAuthor = null;
        target.summaryCardTitle = null;
        target.summaryCardSubtitle = null;
        target.summaryCardImage = null;
        target.summaryCardReadCount = null;
    }
}
