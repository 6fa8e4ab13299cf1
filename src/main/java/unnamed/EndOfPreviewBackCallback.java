package unnamed;

import com.solvirel.presentation.document.EndOfPreviewEpubFragment;

/**
 * Back press on the EPUB end-of-preview screen: ends the fragment, as the table of contents and
 * dictionary screens do with their callbacks.
 */
public final class EndOfPreviewBackCallback extends androidx.activity.OnBackPressedCallback {

    public final EndOfPreviewEpubFragment fragment;

    public EndOfPreviewBackCallback(EndOfPreviewEpubFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.endFragment();
    }
}
