/*
 * Holds the views of one curated document entry in the discover list; ButterKnife fills the
 * annotated fields from the item view in the constructor.
 */
package com.solvirel.app.discover_modules.curated_document;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.discover_modules.DiscoverBaseViewHolder;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.CohesiveContentThumbnail;
import com.solvirel.presentation.document.DocumentRestrictionsView;

import component.TextView;

public final class CuratedDocumentViewHolder extends DiscoverBaseViewHolder {
    @BindView(R.id.cohesiveContentThumbnail)
    CohesiveContentThumbnail cohesiveContentThumbnail;
    @BindView(R.id.curatedAuthor)
    TextView curatedAuthor;
    @BindView(R.id.curatedDocumentItem)
    View curatedDocumentItem;
    @BindView(R.id.curatedDocumentRestrictions)
    DocumentRestrictionsView curatedDocumentRestrictions;
    @BindView(R.id.curatedDocumentSubtitle)
    TextView curatedDocumentSubtitle;
    @BindView(R.id.curatedTitle)
    TextView curatedTitle;

    public CuratedDocumentViewHolder(View view) {
        super(view);
        // Fields stay null until this bind; title, author and restrictions are optional lookups
        // and may stay null when the layout lacks them.
        ButterKnife.bind(this, view);
    }
}
