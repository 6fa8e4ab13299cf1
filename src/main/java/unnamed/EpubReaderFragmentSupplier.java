/*
 * Zero-argument function that forwards the stored fragment to one of nine static
 * EpubReaderFragment helpers, chosen by a fixed index, and returns that helper's result.
 */
package unnamed;

import com.solvirel.presentation.document.EpubReaderFragment;

import kotlin.jvm.functions.Function0;

public final class EpubReaderFragmentSupplier implements Function0 {
    public final int index;
    public final EpubReaderFragment fragment;

    public EpubReaderFragmentSupplier(EpubReaderFragment epubReaderFragment, int i) {
        this.index = i;
        this.fragment = epubReaderFragment;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 through 7 each map to their own helper; 8 or more, or any negative index,
        // falls to the not-displayed handler.
        switch (this.index) {
            case 0:
                return EpubReaderFragment.onDogearToggled(this.fragment);
            case 1:
                // Indexes 1 and 2 supply view-model factories, and 3 through 6 load the top and
                // bottom animations.
                return EpubReaderFragment.createViewModelFactory(this.fragment);
            case 2:
                return EpubReaderFragment.createJumpBackViewModelFactory(this.fragment);
            case 3:
                return EpubReaderFragment.loadToTopAnim(this.fragment);
            case 4:
                return EpubReaderFragment.loadFromTopAnim(this.fragment);
            case 5:
                return EpubReaderFragment.loadToBottomAnim(this.fragment);
            case 6:
                return EpubReaderFragment.loadFromBottomAnim(this.fragment);
            case 7:
                return EpubReaderFragment.onReaderReady(this.fragment);
            default:
                return EpubReaderFragment.onEpubNotDisplayed(this.fragment);
        }
    }
}
