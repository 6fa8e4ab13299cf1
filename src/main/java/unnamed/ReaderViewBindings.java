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
    public final SubscriptionBinding actionBar;
    public final View contentView;
    public final ReaderBottomHUDView bottomHud;
    public final DataHolder leftButton;
    public final DataHolder rightButton;
    public final EndOfReadingView endOfReading;
    public final DogEarCornerView dogEarCorner;
    public final ConstraintLayout root;
    public final View footerView;
    public final ReaderToolbarView toolbar;
    public final View progressView;
    public final EpubReaderView epubReader;
    public final OverFlowMenu overflowMenu;
    public final ReaderDisplayOptionsView displayOptions;
    public final View scrimView;

    public ReaderViewBindings(ConstraintLayout constraintLayout, View view, View view2, ReaderBottomHUDView readerBottomHUDView, View view3, View view4, DataHolder dataHolder, DataHolder dataHolder2, ReaderDisplayOptionsView readerDisplayOptionsView, DogEarCornerView dogEarCornerView, EndOfReadingView endOfReadingView, SubscriptionBinding subscriptionBinding, OverFlowMenu overFlowMenu, EpubReaderView epubReaderView, ReaderToolbarView readerToolbarView) {
        this.root = constraintLayout;
        this.contentView = view;
        this.progressView = view2;
        this.bottomHud = readerBottomHUDView;
        this.footerView = view3;
        this.scrimView = view4;
        this.leftButton = dataHolder;
        this.rightButton = dataHolder2;
        this.displayOptions = readerDisplayOptionsView;
        this.dogEarCorner = dogEarCornerView;
        this.endOfReading = endOfReadingView;
        this.actionBar = subscriptionBinding;
        this.overflowMenu = overFlowMenu;
        this.epubReader = epubReaderView;
        this.toolbar = readerToolbarView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
