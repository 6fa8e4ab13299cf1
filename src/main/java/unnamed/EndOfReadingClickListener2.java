/*
 * Click listener for an end-of-reading fragment that forwards each click to one of two fragment
 * handlers, chosen by an id fixed at construction.
 */
package unnamed;

import android.view.View;

import com.solvirel.presentation.document.EndOfReadingEpubFragment;

public final class EndOfReadingClickListener2 implements View.OnClickListener {
    public final int id;
    public final EndOfReadingEpubFragment owner;

    public EndOfReadingClickListener2(EndOfReadingEpubFragment endOfReadingEpubFragment, int i) {
        this.id = i;
        this.owner = endOfReadingEpubFragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 goes to the footer button handler; any other id goes to the toolbar navigation
        // handler.
        switch (this.id) {
            case 0:
                EndOfReadingEpubFragment.onFooterButtonClick(this.owner, view);
                return;
            default:
                EndOfReadingEpubFragment.onToolbarNavigationClick(this.owner, view);
                return;
        }
    }
}
