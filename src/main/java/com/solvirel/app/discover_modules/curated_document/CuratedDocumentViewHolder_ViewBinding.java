/*
 * Binds and unbinds CuratedDocumentViewHolder's fields against its item view. The constructor
 * assigns six fields from lookups by resource id, and unbind clears the same six and the target so
 * the holder no longer references those views.
 */
package com.solvirel.app.discover_modules.curated_document;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.CohesiveContentThumbnail;
import com.solvirel.presentation.document.DocumentRestrictionsView;

import component.TextView;

public final class CuratedDocumentViewHolder_ViewBinding implements Unbinder {
    private CuratedDocumentViewHolder target;

    public CuratedDocumentViewHolder_ViewBinding(CuratedDocumentViewHolder curatedDocumentViewHolder, View view) {
        this.target = curatedDocumentViewHolder;
        // Thumbnail, subtitle and item are required: a missing or wrongly typed view throws at
        // bind time, so these three are always set.
        curatedDocumentViewHolder.cohesiveContentThumbnail = Utils.findRequiredViewAsType(view, R.id.cohesiveContentThumbnail, "field 'cohesiveContentThumbnail'", CohesiveContentThumbnail.class);
        curatedDocumentViewHolder.curatedDocumentSubtitle = Utils.findRequiredViewAsType(view, R.id.curatedDocumentSubtitle, "field 'curatedDocumentSubtitle'", TextView.class);
        // The item is kept as a plain View, so no type check is made for it.
        curatedDocumentViewHolder.curatedDocumentItem = Utils.findRequiredView(view, R.id.curatedDocumentItem, "field 'curatedDocumentItem'");
        // Title, author and restrictions use optional lookups, which leave the field null when the
        // layout has no such id, so code using them must expect null.
        curatedDocumentViewHolder.curatedTitle = Utils.findOptionalViewAsType(view, R.id.curatedTitle, "field 'curatedTitle'", TextView.class);
        curatedDocumentViewHolder.curatedAuthor = Utils.findOptionalViewAsType(view, R.id.curatedAuthor, "field 'curatedAuthor'", TextView.class);
        curatedDocumentViewHolder.curatedDocumentRestrictions = Utils.findOptionalViewAsType(view, R.id.curatedDocumentRestrictions, "field 'curatedDocumentRestrictions'", DocumentRestrictionsView.class);
    }

    @Override
    public void unbind() {
        // Only the first unbind clears anything; a repeat call throws.
        CuratedDocumentViewHolder curatedDocumentViewHolder = this.target;
        if (curatedDocumentViewHolder != null) {
            this.target = null;
            curatedDocumentViewHolder.cohesiveContentThumbnail = null;
            curatedDocumentViewHolder.curatedDocumentSubtitle = null;
            curatedDocumentViewHolder.curatedDocumentItem = null;
            curatedDocumentViewHolder.curatedTitle = null;
            curatedDocumentViewHolder.curatedAuthor = null;
            curatedDocumentViewHolder.curatedDocumentRestrictions = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
