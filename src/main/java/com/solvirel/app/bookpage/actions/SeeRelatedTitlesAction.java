/*
 * Scrolls the book page's list to its first module item, labelled as a way to see similar titles.
 */
package com.solvirel.app.bookpage.actions;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;

import unnamed.BookPageActionListener;
import unnamed.BookPageAction2;
import unnamed.BookPageItemType;
import unnamed.BookPageContentAdapter;
import rx.Observable;

public class SeeRelatedTitlesAction extends BookPageAction2 {
    private final BookPageFragment bookPageFragment;

    public SeeRelatedTitlesAction(FragmentActivity activity, Document document, BookPageFragment bookPageFragment, BookPageActionListener listener) {
        // isFromReader is always false for this action.
        super(activity, document, false, listener);
        this.bookPageFragment = bookPageFragment;
    }

    @Override
    public Observable<String> getPrimaryText() {
        return justFromStringRes(R.string.unavailable_title_see_similar);
    }

    @Override
    public void handleClick() {
        // Nothing happens when the fragment has no list view.
        if (bookPageFragment.recyclerView != null) {
            BookPageContentAdapter contentAdapter = bookPageFragment.contentAdapter;
            // Position of the first module item, or -1 if there is none
            int modulePosition = -1;
            // Finds the first item equal to MODULE. For example, with items at indexes 0 and 1 of
            // other types and index 2 a MODULE, position becomes 2.
            for (int i = 0; i < contentAdapter.items.size(); i++) {
                if (contentAdapter.items.get(i).equals(BookPageItemType.MODULE)) {
                    modulePosition = i;
                    break;
                }
            }
            // Scrolling happens only when a module exists, and completion is never notified here.
            if (modulePosition > -1) {
                bookPageFragment.recyclerView.smoothScrollToPosition(modulePosition);
            }
        }
    }
}
