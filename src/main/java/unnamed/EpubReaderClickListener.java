/*
 * Sends clicks from the reader's controls to static handlers on EpubReaderFragment, one listener
 * instance per control, passing the fragment and the clicked view. caseIndex picks the handler: 0
 * to 4 are the HUD previous, next, contents, notes and search buttons, 5 to 7 the snackbar
 * actions, 8 dictionary back, 9 the end-of-reading banner and 10 the jump-back tab. Any other
 * index falls through to toolbar back.
 */
package unnamed;

import android.view.View;

import com.solvirel.presentation.document.EpubReaderFragment;

public final class EpubReaderClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final EpubReaderFragment fragment;

    public EpubReaderClickListener(EpubReaderFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: EpubReaderFragment.onHudPrevPageClicked(fragment, view); return;
            case 1: EpubReaderFragment.onHudNextPageClicked(fragment, view); return;
            case 2: EpubReaderFragment.onHudTocClicked(fragment, view); return;
            case 3: EpubReaderFragment.onHudNotesClicked(fragment, view); return;
            case 4: EpubReaderFragment.onHudSearchClicked(fragment, view); return;
            case 5: EpubReaderFragment.onSnackbarDownloadClicked(fragment, view); return;
            case 6: EpubReaderFragment.onSnackbarDictionaryClicked(fragment, view); return;
            case 7: EpubReaderFragment.onSnackbarCancelClicked(fragment, view); return;
            case 8: EpubReaderFragment.onDictionaryBackClicked(fragment, view); return;
            case 9: EpubReaderFragment.onEndOfReadingBannerClicked(fragment, view); return;
            case 10: EpubReaderFragment.onJumpBackTabClicked(fragment, view); return;
            default: EpubReaderFragment.onToolbarBackClicked(fragment, view); return;
        }
    }
}
