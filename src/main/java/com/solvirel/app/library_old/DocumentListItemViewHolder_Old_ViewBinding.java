/*
 * Assigns the twelve view fields of DocumentListItemViewHolder_Old from a source row view and sets
 * them all back to null on unbind. Lookups run one by one in the order written, so the first
 * missing or mistyped ID stops binding with an error naming that field. documentItemPresenter and
 * the holder's helper objects are not touched here; only views are bound and cleared. Each
 * instance supports one unbind.
 */
package com.solvirel.app.library_old;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.app.ui.FinishedStateView;
import com.solvirel.app.ui.ThumbnailView;
import com.solvirel.app.ui.UploadedByView;

public class DocumentListItemViewHolder_Old_ViewBinding implements Unbinder {
    private DocumentListItemViewHolder_Old target;

    public DocumentListItemViewHolder_Old_ViewBinding(DocumentListItemViewHolder_Old target, View source) {
        this.target = target;

        // availableIndicator and itemButton are plain View fields, so findRequiredView returns
        // them without a type check.
        target.availableIndicator = Utils.findRequiredView(source, R.id.availableIndicator, "field 'availableIndicator'");
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ThumbnailView.class);
        target.listItemDocumentRestrictions = Utils.findRequiredViewAsType(source, R.id.listItemDocumentRestrictions, "field 'listItemDocumentRestrictions'", DocumentRestrictionsView.class);
        target.summaryOfPrefix = Utils.findRequiredViewAsType(source, R.id.summaryOfPrefix, "field 'summaryOfPrefix'", TextView.class);
        // The title ID comes from butterknife.R rather than the app's R, so the row layout must
        // carry that ID for this lookup to succeed.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
        target.uploadedBy = Utils.findRequiredViewAsType(source, R.id.uploadedBy, "field 'uploadedBy'", UploadedByView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.finishedStateView = Utils.findRequiredViewAsType(source, R.id.finishedStateView, "field 'finishedStateView'", FinishedStateView.class);
        target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.listItemIcon, "field 'icon'", ImageView.class);
        target.itemButton = Utils.findRequiredView(source, R.id.listItemButton, "field 'itemButton'");
    }

    @Override
    public void unbind() {
        DocumentListItemViewHolder_Old target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is dropped before the fields are cleared, so a repeated unbind throws rather than
        // clearing again.
        this.target = null;

        target.availableIndicator = null;
        target.thumbnail = null;
        target.listItemDocumentRestrictions = null;
        target.summaryOfPrefix = null;
        target.title = null;
        target.author = null;
        target.uploadedBy = null;
        target.progressBar = null;
        target.finishedStateView = null;
        target.caption = null;
        target.icon = null;
        target.itemButton = null;
    }
}
