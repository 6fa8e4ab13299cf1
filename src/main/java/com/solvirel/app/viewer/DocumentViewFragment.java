package com.solvirel.app.viewer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solvirel.app.events.SubscriptionChangedEvent;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ToastUtils;
import com.solvirel.app.viewer.chapters_and_annotations.ChaptersAndAnnotationsPageFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionPopup;
import unnamed.AnnotationData;
import unnamed.AnnotationDeleter;
import unnamed.AnnotationsChangedEvent;
import unnamed.AppContainer;
import unnamed.BookmarkDelegate;
import unnamed.DocumentSession;
import unnamed.PendingDeletion;
import unnamed.ReaderFeature;
import unnamed.ReaderTopBar;
import unnamed.ReadingProgressTracker;
import unnamed.ReadingTimer;
import unnamed.DisplayOptionsController2;
import unnamed.Document3;
import unnamed.PreferenceStore;
import unnamed.ReaderTheme;
import unnamed.ReadingPosition;

/**
 * Base of the document reader fragments (PDFViewFragment). It holds the open document: its id and
 * the referrer from the fragment arguments ("doc_id", "referrer", as LoadingFragment and
 * ArticleReaderFragment read them), the local document record, the reader preferences and the
 * display options card that drives the screen brightness. Navigation, bookmark, search and
 * progress hooks are left to the format's fragment.
 */
public abstract class DocumentViewFragment extends Fragment {

    /** The document's id, from the "doc_id" argument. */
    public int docId;
    /** Where the reader was opened from, from the "referrer" argument; ReaderViewModel4 gets it. */
    public String referrer;
    /** The open document as the local documents table holds it. */
    public Document3 document;
    /** The "readerUnity" preferences, which hold scrollVertically. */
    public SharedPreferences preferences;
    /** The display preferences of the format ("brightness" and "auto_brightness"). */
    public SharedPreferences themePreferences;
    /** The display options card whose brightness bar and auto toggle drive setScreenBrightness. */
    public DisplayOptionsController2 brightnessController;

    /** The page shown (fractional while between pages), and the document's page count once known. */
    public float currentPage;
    public int pageCount;
    /** How the last page change came about (11: a seek from the page slider). */
    public int pageChangeSource;
    public int currentChapterIndex;
    public ReaderTopBar topBar;
    /** The annotations of the document, as loaded from the local store. */
    public ArrayList annotations = new ArrayList();
    public BookmarkDelegate bookmarkDelegate;
    public AnnotationDeleter annotationDeleter;
    /** The one deletion waiting for its undo snackbar to go away; null when none waits. */
    public PendingDeletion pendingDeletion;
    /** The popup shown over the page, if any. */
    public ActionPopup activePopup;
    /** The download manager (DocumentDownloadManager) the reader asks about its document's download. */
    public Object downloader;
    public final UUID sessionId = UUID.randomUUID();
    public final DocumentSession documentSession = new DocumentSession();
    public final ReadingTimer readingTimer = new ReadingTimer();
    public final ReadingProgressTracker progressTracker = new ReadingProgressTracker();
    public boolean isTrackingProgress;
    /** The options menu item that opens the display options, and the notes and bookmarks item's view. */
    public MenuItem displayOptionsMenuItem;
    public View annotationsMenuView;
    /** Whether the fragment was created again from saved state. */
    public boolean restarted;
    public boolean autoScrolling;
    public boolean lastPageReached;
    public int annotationCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.docId = arguments.getInt("doc_id", 0);
            this.referrer = arguments.getString("referrer");
        }
        this.preferences = PreferenceStore.get("readerUnity");
        this.restarted = savedInstanceState != null;
        if (getActivity() instanceof DocumentViewActivity) {
            this.document = ((DocumentViewActivity) getActivity()).document;
        }
        this.downloader = AppContainer.component.coroutineScopeOwnerProvider.get();
        this.documentSession.sessionId = this.sessionId;
        this.documentSession.referrer = this.referrer;
        this.documentSession.tracker = this.progressTracker;
    }

    /** The reader's page: its render frame, with the top bar's seek bar and page counter. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_document_reader, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.topBar = new ReaderTopBar();
        this.topBar.binding.historySeekBar = view.findViewById(R.id.historySeekBar);
        this.topBar.binding.pageCounter = view.findViewById(R.id.pageCounter);
        initReaderViews();
    }

    /** The reader takes its events (downloads, subscription, annotations) while it is started. */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** Back leaves the reader. */
    public void handleBackPress() {
        requireActivity().finish();
    }

    /** The reading timer runs only while the reader is shown. */
    public void onVisibilityChanged(boolean hidden) {
        this.readingTimer.visible = !hidden;
        if (hidden) {
            this.readingTimer.end();
        } else {
            resumeIfNotSearching();
        }
    }

    /** Starts the reading timer again once the reader is started and shown. */
    public void resumeIfNotSearching() {
        if (this.readingTimer.started && this.readingTimer.visible && !this.readingTimer.running) {
            this.readingTimer.begin();
        }
    }

    /** Idle: no deletion waits for its undo. */
    public boolean isReaderIdle() {
        return this.pendingDeletion == null;
    }

    public void onAnnotationRemoved(AnnotationData annotation) {
        this.annotations.remove(annotation);
        updateAnnotationCount(this.annotations.size());
    }

    public void onAnnotationsLoaded(List annotations) {
        updateAnnotationCount(annotations.size());
        updateBookmarksLabel();
    }

    /** The notes and bookmarks item shows its label with the annotation count. */
    public void updateBookmarksLabel() {
        if (this.annotationsMenuView != null) {
            TextView label = (TextView) this.annotationsMenuView.findViewById(R.id.notes_and_bookmarks_textview);
            label.setText(getString(R.string.notes_and_bookmarks) + " (" + this.annotationCount + ")");
        }
    }

    public void updateAnnotationCount(int count) {
        this.annotationCount = count;
        updateBookmarksLabel();
    }

    /** Shows or hides the activity's toolbar. */
    public void setToolbarsVisible(boolean visible) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                if (visible) {
                    actionBar.show();
                } else {
                    actionBar.hide();
                }
            }
        }
    }

    public void hideToolbars() {
        setToolbarsVisible(false);
    }

    /** Closes the reader; with showMessage, the given message (a string resource) is shown first. */
    public void closeWithError(boolean showMessage, int messageRes, String message) {
        if (showMessage && messageRes != 0) {
            ToastUtils.show(messageRes, 1);
        } else if (showMessage && message != null) {
            ToastUtils.show(message, 1);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** A preview locks the reader's features. */
    public boolean isFeatureLocked(ReaderFeature feature) {
        return this.document != null && this.document.isPreview();
    }

    public void dismissPopups() {
        if (this.activePopup != null) {
            this.activePopup.dismiss();
            this.activePopup = null;
        }
    }

    /** Builds the reader's view again (after the document changed, as when it was unlocked). */
    public void reloadDocument() {
        getParentFragmentManager().beginTransaction().detach(this).commitNow();
        getParentFragmentManager().beginTransaction().attach(this).commitNow();
    }

    public void refreshLayout() {
        if (getView() != null) {
            getView().requestLayout();
        }
    }

    /** The reader moved past the last page. */
    public void onLastPageReached() {
        this.lastPageReached = true;
    }

    /** The chapters and annotations list shown in the reader, if any. */
    public ChaptersAndAnnotationsPageFragment getChaptersAndAnnotationsFragment() {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof ChaptersAndAnnotationsPageFragment) {
                return (ChaptersAndAnnotationsPageFragment) fragment;
            }
        }
        return null;
    }

    /** Shows the current annotations in the chapters and annotations list. */
    public void updateAnnotationViews() {
        ChaptersAndAnnotationsPageFragment fragment = getChaptersAndAnnotationsFragment();
        if (fragment != null) {
            fragment.annotations.clear();
            fragment.annotations.addAll(this.annotations);
            fragment.refresh();
        }
    }

    /** Keeps the scroll offset within the page, per document, for the next layout. */
    public void saveLastPageOffset(int offset) {
        this.preferences.edit().putInt("lastPageOffset_" + this.docId, offset).apply();
    }

    public boolean isRestart() {
        return this.restarted;
    }

    public void stopAutoScroll() {
        this.autoScrolling = false;
    }

    /** The theme the search panel takes (the reader's default theme). */
    public ReaderTheme getSearchViewTheme() {
        return ReaderTheme.DEFAULT;
    }

    /**
     * -1 hands the brightness back to the system; other values are a 0-100 level, mapped onto the
     * window as DisplayOptionsController does: level 75 gives 0.5, anything up to 51 gives 0.02.
     */
    public void setScreenBrightness(int level) {
        Window window = requireActivity().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (level == -1) {
            attributes.screenBrightness = -1.0f;
        } else {
            attributes.screenBrightness = ((float) Math.max((level * 2) - 100, 2)) / 100.0f;
        }
        window.setAttributes(attributes);
    }

    /** The scroll direction the display options store ("scrollVertically", horizontal when unset). */
    public boolean isVerticalScrolling() {
        return this.preferences.getBoolean("scrollVertically", false);
    }

    /** Stores the direction; the format's fragment lays its view out again after this. */
    public void setScrollDirection(boolean vertical) {
        this.preferences.edit().putBoolean("scrollVertically", vertical).apply();
    }

    public abstract void goToChapter(int chapter);

    public abstract void goToPreviousPage();

    public abstract void goToPage(int page);

    public abstract void goToNextPage();

    public abstract void seekToPage(int pageNumber);

    /** Shows the reader's own views once the fragment's view exists. */
    public abstract void initReaderViews();

    public abstract void toggleBookmark(boolean bookmarked);

    /** Called when a preview becomes the full document (for example after subscribing). */
    public abstract void onDocumentUnlocked();

    public abstract boolean hasChapters();

    public abstract List getChapters();

    /** Whether the reader is close enough to the end to count as finishing the document. */
    public abstract boolean isNearEnd();

    public abstract boolean isAtPageEnd();

    public abstract void onHistorySeek(ReadingPosition event);

    public abstract void updatePageCounter(int pageNumber);

    public abstract void updateScrollProgress();

    public abstract void showSearchView();

    public abstract void logDisplayOptions();

    public abstract void triggerSelectionCallback();

    public abstract void clearTextSelection();

    public abstract void setTheme(ReaderTheme newCurrentTheme);

    public abstract boolean shouldShowGlobalStatusBar();

    public abstract void onEventMainThread(AnnotationsChangedEvent event);

    public abstract void onEventMainThread(SubscriptionChangedEvent event);

    /** How the format's positions are given (pages or character offsets). */
    public abstract ReadingPosition.OffsetType getOffsetType();
}
