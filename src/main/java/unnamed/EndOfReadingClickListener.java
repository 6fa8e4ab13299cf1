/*
 * One click listener class serves two buttons of an end-of-reading fragment. The int fixed at
 * construction picks the handler, and each click passes the fragment and the clicked view to a
 * static method on the fragment.
 */
package unnamed;

import android.view.View;

import com.solvirel.presentation.document.EndOfReadingNonEpubFragment;

public final class EndOfReadingClickListener implements View.OnClickListener {
    public final int d;
    public final EndOfReadingNonEpubFragment e;

    public EndOfReadingClickListener(EndOfReadingNonEpubFragment endOfReadingNonEpubFragment, int i) {
        this.d = i;
        this.e = endOfReadingNonEpubFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.d;
        EndOfReadingNonEpubFragment endOfReadingNonEpubFragment = this.e;
        // Code 0 routes to the footer refresh handler; any other value, not just 1, goes to share.
        switch (i) {
            case 0:
                EndOfReadingNonEpubFragment.onFooterRefreshClick(endOfReadingNonEpubFragment, view);
                return;
            default:
                EndOfReadingNonEpubFragment.onShareButtonClick(endOfReadingNonEpubFragment, view);
                return;
        }
    }
}
