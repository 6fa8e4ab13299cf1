/*
 * Lists a document's chapters on the book page, each row showing a title and start page and
 * opening the reader at that chapter when tapped. bind shows at most eight rows. When there are
 * more, a button either expands the list in place on wide layouts or opens a separate table of
 * contents fragment on narrow ones. hasContent checks the fragment's current document for
 * chapters, and bind sets the item view to GONE through DrawableUtils when there are none.
 */
package com.solvirel.app.bookpage.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.api.models.ChapterDocument;
import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.bookpage.BookPageItemHolder;
import com.solvirel.app.bookpage.TocFragments;
import com.solvirel.app.reader0.R;
import com.solvirel.app.scranalytics.Analytics;
import com.solvirel.app.tracking.TrackingConstants;
import com.solvirel.app.util.DrawableUtils;

import component.Button;

public class TableOfContentsHolder extends BookPageItemHolder<Document> {

    /**
     * Set by the more button on wide layouts, and reset to collapsed on every bind.
     */
    private boolean expanded = false;

    @BindBool(com.solvirel.app.reader0.R.bool.is_wide_layout)
    boolean isWideLayout;

    @BindView(com.solvirel.app.reader0.R.id.moduleTitle)
    TextView moduleTitle;

    @BindView(com.solvirel.app.reader0.R.id.moreButton)
    Button moreButton;

    @BindView(com.solvirel.app.reader0.R.id.chaptersList)
    LinearLayout tableOfContents;

    public TableOfContentsHolder(BookPageFragment fragment, View itemView) {
        super(fragment, itemView);
        ButterKnife.bind(this, itemView);
    }

    private void showTableOfContentsFragment(Document document) {
        FragmentTransaction transaction = fragment.getFragmentManager().b();
        transaction.addToBackStack(null);
        transaction.a(fragment.getContainerId(), TocFragments.create(document));
        transaction.a();
    }

    @Override
    public void bind(final Document document) {
        // The check uses fragment.getDocument(), not the document argument, while the rest of bind
        // reads chapters from the argument.
        if (hasContent()) {
            DrawableUtils.setVisibility((ViewGroup) itemView, View.VISIBLE);

            moduleTitle.setText(R.string.book_page_table_of_contents);

            // For example, 12 chapters show the button and 8 rows; exactly 8 chapters hide it,
            // since there is nothing more to show.
            if (document.getChapterDocuments().length > 8) {
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setText(R.string.view_more);

                // A new listener is set on each bind so it captures the current document; on wide
                // layouts it toggles between 8 rows and all rows, otherwise it opens the table of
                // contents fragment.
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isWideLayout) {
                            if (expanded) {
                                expanded = false;
                                moreButton.setText(R.string.view_more);
                                showChapters(document, 8);
                            } else {
                                expanded = true;
                                moreButton.setText(R.string.show_less);
                                showChapters(document, Integer.MAX_VALUE);
                            }
                        } else {
                            showTableOfContentsFragment(document);
                        }
                    }
                });
            } else {
                moreButton.setVisibility(View.GONE);
            }

            // Reset on every bind so a reused holder starts collapsed, matching the view_more
            // label set above.
            expanded = false;
            showChapters(document, 8);
        } else {
            DrawableUtils.setVisibility((ViewGroup) itemView, View.GONE);
        }
    }

    @Override
    public boolean hasContent() {
        return fragment.getDocument().hasChapterDocuments();
    }

    private void openChapter(Document document, ChapterDocument chapterDocument) {
        // The event carries the fragment document's server id with method set to toc, while the
        // reader opens the bound document at the chapter's reader page start.
        Analytics.logEvent("BOOKPAGE_WIDGET_THUMBNAIL_READ", TrackingConstants.EventParams.of(fragment.getDocument().getServerId(), "method", "toc"));
        fragment.openReaderAt(document, chapterDocument.getReaderPageStart());
    }

    private void showChapters(final Document document, int max) {
        // Sizes the list to the smaller of chapter count and max: 20 chapters with max 8 gives 8
        // rows, and with Integer.MAX_VALUE gives all 20.
        DrawableUtils.populate(tableOfContents, R.layout.bookpage_table_of_contents_item, Math.min(document.getChapterDocumentCount(), max));

        int counter = 0;
        for (final ChapterDocument chapterDocument : document.getChapterDocuments()) {
            // Stops at max so the loop fills only as many rows as were sized above.
            if (counter >= max) {
                break;
            }

            View child = tableOfContents.getChildAt(counter);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChapter(document, chapterDocument);
                }
            });
            ((TextView) child.findViewById(R.id.chapterTitle)).setText(chapterDocument.getTitle());
            ((TextView) child.findViewById(R.id.chapterPageStart)).setText(String.valueOf(chapterDocument.getPageStart()));

            counter++;
        }
    }
}
