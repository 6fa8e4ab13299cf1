/*
 * Back-press callback, enabled from construction, that ends the given table-of-contents fragment
 * instead of running the default back behavior.
 */
package unnamed;

import com.solvirel.presentation.document.TableOfContentsFragment;

public final class TocBackCallback extends androidx.activity.OnBackPressedCallback {

    public final TableOfContentsFragment fragment;

    public TocBackCallback(TableOfContentsFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.endFragment();
    }
}
