/*
 * Back-press handler that closes the EPUB search screen by calling endFragment on the fragment it
 * holds.
 */
package unnamed;

import com.solvirel.presentation.document.EpubSearchFragment;

public final class EpubSearchBackCallback extends BackCallback {
    public final EpubSearchFragment fragment;

    public EpubSearchBackCallback(EpubSearchFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.endFragment();
    }
}
