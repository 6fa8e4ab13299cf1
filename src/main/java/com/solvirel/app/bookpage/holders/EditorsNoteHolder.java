/*
 * Shows a document's editorial blurb on the book page as a quote, an expanding description and a
 * footer, and hides every child of the item view when the document has no blurb. hasContent reads
 * the blurb from the fragment's current document rather than the bound one, so the two checks
 * agree only when bind receives that same document.
 */
package com.solvirel.app.bookpage.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.bookpage.BookPageItemHolder;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ExpandingTextView;
import unnamed.UiUtils;

public class EditorsNoteHolder extends BookPageItemHolder<Document> {

    @BindView(R.id.description)
    ExpandingTextView description;

    @BindView(R.id.footer)
    TextView footer;

    @BindView(R.id.moduleTitle)
    TextView moduleTitle;

    @BindView(R.id.quote)
    TextView quote;

    @BindDimen(R.dimen.spacing_large)
    int spacingLarge;

    public EditorsNoteHolder(BookPageFragment fragment, View itemView) {
        super(fragment, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Document document) {
        if (document.getEditorialBlurb() == null) {
            // With no blurb the children are set to GONE; the other branch sets them back to
            // VISIBLE, which matters when a reused holder was hidden by an earlier bind.
            UiUtils.setChildrenVisibility((ViewGroup) itemView, View.GONE);
        } else {
            UiUtils.setChildrenVisibility((ViewGroup) itemView, View.VISIBLE);

            if (document.getEditorialBlurb() != null) {
                quote.setText(document.getEditorialBlurb().getTitle());
            }

            description.setText(document.getEditorialBlurb().getDescription());
            footer.setText(document.getEditorialBlurb().getFooter());
        }
    }

    @Override
    public boolean hasContent() {
        return fragment.getDocument().getEditorialBlurb() != null;
    }
}
