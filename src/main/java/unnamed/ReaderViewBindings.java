/*
 * Holds direct references to the reader screen's views under one ConstraintLayout root, so callers
 * reach each child without lookups. getRoot returns that root for the ViewBinding contract. Every
 * field is final and set once in the constructor.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.presentation.document.DogEarCornerView;
import com.solvirel.presentation.document.EndOfReadingView;
import com.solvirel.presentation.document.EpubReaderView;
import com.solvirel.presentation.document.ReaderBottomHUDView;
import com.solvirel.presentation.document.ReaderDisplayOptionsView;
import com.solvirel.presentation.document.ReaderToolbarView;
import com.solvirel.presentation.menu.overflow.OverFlowMenu;

public final class ReaderViewBindings implements androidx.viewbinding.ViewBinding {
    /**
     * Taken from the twelfth constructor parameter.
     */
    public final SubscriptionBinding jumpBackTabContainer;
    public final View accessibilityNextPage;
    public final ReaderBottomHUDView bottomHudView;
    /**
     * Taken from the seventh parameter, the first of the two DataHolders.
     */
    public final DataHolder dictionaryCardBottom;
    /**
     * Taken from the eighth parameter, the second DataHolder.
     */
    public final DataHolder dictionaryCardTop;
    public final EndOfReadingView endOfReadingBanner;
    public final DogEarCornerView dogEarContainer;
    public final ConstraintLayout root;
    /**
     * Taken from the fifth parameter, the third plain View.
     */
    public final View bottomHudViewAnchor;
    public final ReaderToolbarView toolbar;
    public final View accessibilityPrevPage;
    public final EpubReaderView readerView;
    public final OverFlowMenu overFlowMenu;
    public final ReaderDisplayOptionsView displayOptionsMenu;
    /**
     * Taken from the sixth parameter, the fourth and last plain View.
     */
    public final View brightnessOverlay;

    /**
     * Parameter order differs from field order. The four plain Views go in turn to next-page
     * accessibility, previous-page accessibility, HUD anchor and brightness overlay. The two
     * DataHolders go to the bottom card, then the top card. Swapping same-typed arguments still
     * compiles, so call sites must keep this order.
     */
    public ReaderViewBindings(ConstraintLayout constraintLayout, View view, View view2, ReaderBottomHUDView readerBottomHUDView, View view3, View view4, DataHolder dataHolder, DataHolder dataHolder2, ReaderDisplayOptionsView readerDisplayOptionsView, DogEarCornerView dogEarCornerView, EndOfReadingView endOfReadingView, SubscriptionBinding subscriptionBinding, OverFlowMenu overFlowMenu, EpubReaderView epubReaderView, ReaderToolbarView readerToolbarView) {
        this.root = constraintLayout;
        this.accessibilityNextPage = view;
        this.accessibilityPrevPage = view2;
        this.bottomHudView = readerBottomHUDView;
        this.bottomHudViewAnchor = view3;
        this.brightnessOverlay = view4;
        this.dictionaryCardBottom = dataHolder;
        this.dictionaryCardTop = dataHolder2;
        this.displayOptionsMenu = readerDisplayOptionsView;
        this.dogEarContainer = dogEarCornerView;
        this.endOfReadingBanner = endOfReadingView;
        this.jumpBackTabContainer = subscriptionBinding;
        this.overFlowMenu = overFlowMenu;
        this.readerView = epubReaderView;
        this.toolbar = readerToolbarView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
