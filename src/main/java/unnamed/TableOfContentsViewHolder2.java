/*
 * Shows a book's table of contents on its book page. bind hides every child view when the document
 * has no chapter documents. Otherwise it shows the title, at most eight chapter rows and a
 * view-more button, which appears only when there are more than eight chapters. populateChapters
 * grows or shrinks the row container to the needed count, reusing existing rows, then fills each
 * row's title and start page and sets its click listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;

import component.Button;

public final class TableOfContentsViewHolder2 extends BaseBookPageHolder {
    public boolean hasChapters;
    public Button viewMoreButton;
    public TextView titleView;
    public LinearLayout chapterList;
    public boolean chaptersLoaded;

    public TableOfContentsViewHolder2(BookPageFragment frag, View itemView) {
        super(frag, itemView);
    }

    @Override
    public final boolean hasContent() {
        // Reads the fragment's document, not the object passed to bind.
        return fragment.getDocument().hasChapterDocuments();
    }

    @Override
    public final void bind(Object obj) {
        Document document = (Document) obj;
        Button viewMoreButton = this.viewMoreButton;
        boolean isChapterListVisible = hasContent();
        View view = this.itemView;
        if (isChapterListVisible) {
            UiUtils.setChildrenVisibility((ViewGroup) view, View.VISIBLE);
            this.titleView.setText(R.string.book_page_table_of_contents);

            // The threshold of 8 matches the count given to populateChapters below, so with eight
            // or fewer chapters the list already shows them all.
            if (document.getChapterDocuments().length > 8) {
                viewMoreButton.setVisibility(View.VISIBLE);
                viewMoreButton.setText(R.string.view_more);
                viewMoreButton.setOnClickListener(new ClickHandler2(18, this, document));
            } else {
                viewMoreButton.setVisibility(View.GONE);
            }

            // Every bind shows the collapsed list, so the button's next tap expands it.
            this.hasChapters = false;
            populateChapters(8, document);

            return;
        }
        UiUtils.setChildrenVisibility((ViewGroup) view, View.GONE);
    }

    public final void populateChapters(int numChapters, Document document) {
        LayoutInflater inflater;
        LinearLayout linearLayout = this.chapterList;
        // For example, 20 chapters with numChapters 8 give 8 rows, while 3 chapters give 3.
        int min = Math.min(document.getChapterDocumentCount(), numChapters);

        if (linearLayout.getChildCount() > min) {
            // Removing at index min again and again drops the trailing rows; with 10 children and
            // min 8, two rows go.
            for (int childCount = linearLayout.getChildCount() - min; childCount > 0; childCount--) {
                linearLayout.removeViewAt(min);
            }
        } else {
            while (linearLayout.getChildCount() < min) {
                inflater = LayoutInflater.from(linearLayout.getContext());
                // Inflating with the container as parent attaches each new row to it, so each pass
                // adds one child until the count reaches min.
                inflater.inflate(R.layout.bookpage_table_of_contents_item, linearLayout);
            }
        }

        int i = 0;
        for (DocumentSelection chapter : document.getChapterDocuments()) {
            // The loop ends at numChapters or at the last chapter, and the container holds exactly
            // min(count, numChapters) rows, so every index read here exists.
            if (i >= numChapters) {
                break;
            }
            View childAt = linearLayout.getChildAt(i);
            childAt.setOnClickListener(new PageActionClickListener(this, document, chapter, 13));

            TextView textview = childAt.findViewById(R.id.chapterTitle);
            textview.setText(chapter.getTitle());

            TextView textview2 = childAt.findViewById(R.id.chapterPageStart);
            textview2.setText(String.valueOf(chapter.getPageStart()));

            i++;
        }
    }
}
