/*
 * Runs a PDF reader screen on top of a document-reader base fragment. It creates or reuses a child
 * PdfFragment in the render frame and sets its scroll and fit mode from the vertical-scrolling
 * setting. The downloaded file is opened by URI, or through an encrypted data provider when a
 * stored key exists. Loading starts from onCreate or when the fragment becomes visible, guarded by
 * the documentLoading flag that onDestroy resets. Loaded annotations feed the highlight map, the
 * highlight and note drawable providers and the bookmark delegate. A deleted note or highlight
 * waits in pendingDeletion until another deletion, a scroll direction change or onDestroy commits
 * it.
 */
package com.solvirel.app.viewer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pspdfkit.Nutrient;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.document.OutlineElement;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.search.PdfSearchViewModular;
import com.pspdfkit.ui.search.SearchResultHighlighter;
import com.solvirel.api.models.Document;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.build.BuildConfig;
import com.google.android.material.snackbar.Snackbar;
import com.solvirel.app.download.OutOfStorageUtils;
import com.solvirel.app.events.SubscriptionChangedEvent;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.DrawableRadioGroup;
import com.solvirel.app.ui.ToastUtils;
import com.solvirel.app.ui.ScrollDetectingFrameLayout;
import com.solvirel.app.viewer.chapters_and_annotations.ChaptersAndAnnotationsPageFragment;
import com.solvirel.dataia.room.model.AnnotationType;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTimeUtils;

import unnamed.ActionPopup;
import unnamed.Analytics;
import unnamed.AnalyticsEventHub;
import unnamed.AnnotationDeleter;
import unnamed.BookmarkDelegate;
import unnamed.PdfOutlineChapter;
import unnamed.ServiceException2;
import unnamed.DisplayOptionsController2;
import unnamed.DownloadErrorEvent;
import unnamed.OptionsTracker;
import unnamed.SubscriptionStatus;
import unnamed.AnnotationData;
import unnamed.ChapterMenuOption;
import unnamed.ContentAccessInfo;
import unnamed.Document3;
import unnamed.ErrorReporter;
import unnamed.Orientation3;
import unnamed.PreferencesStore;
import unnamed.ReaderType;
import unnamed.ReaderTypeFormatKt;
import unnamed.UserManager2;
import unnamed.AnnotationKinds;
import unnamed.AnnotationLabels;
import unnamed.AnnotationStore;
import unnamed.AnnotationsChangedEvent;
import unnamed.AnnotationsListener;
import unnamed.AppComponent;
import unnamed.AvailabilityCheck;
import unnamed.BackgroundRunner;
import unnamed.Chapter;
import unnamed.ColorMatrices;
import unnamed.Coroutines;
import unnamed.DialogBuilder;
import unnamed.DocumentAvailability;
import unnamed.DocumentDownloadManager;
import unnamed.DocumentFiles;
import unnamed.DocumentLoadEvent;
import unnamed.DocumentLoadTask;
import unnamed.DocumentSession;
import unnamed.DownloadCancelBlock;
import unnamed.DrawableTint;
import unnamed.DocumentKeys;
import unnamed.EncryptedDataProvider;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HighlightDrawableProvider;
import unnamed.HighlightManager;
import unnamed.HistorySeekBarListener;
import unnamed.AppContainer;
import unnamed.Logger;
import unnamed.MainThread;
import unnamed.MapUtils;
import unnamed.NoteCallbacks;
import unnamed.NoteDrawableProvider;
import unnamed.OutOfStorageEvent;
import unnamed.PageCounterUpdate;
import unnamed.PageScrollRunnable;
import unnamed.PdfDocumentListener;
import unnamed.PdfFragmentRunnable;
import unnamed.PdfTextSelectionListener;
import unnamed.PendingDeletion;
import unnamed.PendingLoads;
import unnamed.ReaderDelegate;
import unnamed.ReaderFeature;
import unnamed.ReaderTheme;
import unnamed.ReadingPosition;
import unnamed.ReadingTimer;
import unnamed.RenderFailureParams;
import unnamed.SearchViewThemer;
import unnamed.SessionReadyListener;
import unnamed.SnackbarDismissCallback;
import unnamed.UndoDeleteAction;

/**
 * Registered as the history seek bar's change listener in initReaderViews, so seek bar moves
 * arrive in onHistorySeek.
 */
public class PDFViewFragment extends DocumentViewFragment implements HistorySeekBarListener {

    /**
     * Log tag passed to the Logger calls in this class.
     */
    private static final String TAG = "Solvirel-PDF";

    public ReaderTheme theme;
    public ScrollDetectingFrameLayout renderViewFrame;
    /**
     * Flattened outline, built lazily by getChapters. It stays null while no document is loaded,
     * when the outline is null, or when reading the outline threw.
     */
    public ArrayList chapters;
    public int lastPageOffset;
    /**
     * Used as an int page index when looking up the zoom scale and refreshing bookmarks, and
     * passed to saveLastPageOffset on configuration changes.
     */
    public float currentScrollOffset;
    public float previousScrollOffset;
    /**
     * While set, back press and a scroll direction change close the search view first, and
     * resumeIfNotSearching does nothing.
     */
    public boolean searchActive;
    /**
     * Cancelled and cleared in onDestroyView along with the pending scroll task.
     */
    public PdfFragmentRunnable pendingPageTask;
    /**
     * Kept so this exact instance can be removed before a new one is added, which keeps the child
     * fragment from holding two document listeners.
     */
    public PdfDocumentListener documentListener;
    /**
     * Captured from the child fragment in onStop and re-entered in onStart. It is dropped when the
     * document is gone after a rotation.
     */
    public TextSelection savedTextSelection;
    /**
     * Rebuilt only when a new PdfFragment is created. isAtPageEnd reads its scroll direction, so
     * on the reuse path it still reflects the last build.
     */
    public PdfConfiguration pdfConfiguration;
    /**
     * Volatile, so a write from one thread is visible to reads on others. It is set from the
     * downloader in onCreate and cleared on visibility change, download error, out-of-storage and
     * onDestroy. While true, a missing PDF file means wait rather than fail.
     */
    public volatile boolean downloadInProgress;
    public AnnotationData selectedAnnotation;
    public boolean subscriberOnly;
    /**
     * Pixel height read from a dimension resource in initReaderViews.
     */
    public int selectionHandleHeight;
    public PdfFragment pdfFragment;
    public PdfDocument pdfDocument;
    /**
     * Set each time a new PdfFragment is created, so the first search afterwards attaches the
     * search highlighter and binds the search view to that fragment.
     */
    public boolean needsSearchHighlighter;
    /**
     * At most one delayed scroll-to-top is kept; a new request cancels the old one.
     */
    public PageScrollRunnable pendingScrollTask;
    public NoteDrawableProvider noteProvider;
    public HighlightManager highlightManager;
    public PdfSearchViewModular searchView;
    /**
     * Volatile guard against starting a second load; set at the start of startLoadingDocument and
     * cleared only in onDestroy.
     */
    public volatile boolean documentLoading = false;
    public final SearchResultHighlighter searchResultHighlighter = new SearchResultHighlighter(SolvirelApp.appContext);
    public final HighlightDrawableProvider highlightProvider = new HighlightDrawableProvider();
    /**
     * Handed to the HighlightManager created in onCreate.
     */
    public final AnnotationsListener annotationsListener = new AnnotationsListener(1, this);
    /**
     * Becomes the AnnotationDeleter's target in onCreate; onAnnotationRemoved reads its host back
     * to reach the note provider.
     */
    public final NoteCallbacks noteDeleter = new NoteCallbacks(this);
    /**
     * Kept as one instance per fragment so it can be removed from an old PdfFragment and added to
     * a new one without duplicates.
     */
    public final PdfTextSelectionListener textSelectionListener = new PdfTextSelectionListener(this);

    /**
     * Static, so the fragment is passed in explicitly. It requires pendingDeletion to be set,
     * because the message names that annotation's type, and requires a non-null view. The undo
     * action and the dismiss callback both receive the same fragment.
     */
    public static void showAnnotationDeletedSnackbar(PDFViewFragment fragment) {
        final String annotationType = AnnotationLabels.getTypeName(fragment.pendingDeletion.annotation);
        final String message = fragment.getString(R.string.annotation_deleted, annotationType);
        final Snackbar snackbar = Snackbar.make(fragment.getView(), message, Snackbar.LENGTH_LONG);
        snackbar.setAction(com.pspdfkit.R.string.pspdf__undo, new UndoDeleteAction(fragment, 1));
        snackbar.addCallback(new SnackbarDismissCallback(0, fragment));
        snackbar.show();
    }

    /**
     * Flattens the PDF outline tree into a list of chapters.
     */
    public static void flattenOutline(ArrayList newList, List outline) {
        // Walks the outline depth-first and adds each element before its children, so list order
        // matches reading order. For example, A with children A1 and A2, followed by B, gives [A,
        // A1, A2, B]. goToChapter indexes into this list.
        for (OutlineElement child : (List<OutlineElement>) outline) {
            PdfOutlineChapter chapter = new PdfOutlineChapter();
            // An element without an action leaves the chapter's action unset; goToChapter then
            // reports that the chapter has no action instead of navigating.
            if (child.getAction() != null) {
                chapter.action = child.getAction();
            }
            chapter.setTitle(child.getTitle());
            newList.add(chapter);
            if (child.getChildren() != null) {
                flattenOutline(newList, child.getChildren());
            }
        }
    }

    /**
     * Tolerates null because activePopup is often unset when this is called.
     */
    public static void dismissDialog(ActionPopup dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Navigates by executing the outline element's action rather than by page number. The chapter
     * index must lie within the chapter list, or get throws. currentChapterIndex is recorded
     * before the document null check, so it changes even when navigation is abandoned.
     */
    @Override
    public final void goToChapter(int chapter) {
        if (this.pdfFragment == null) {
            Logger.warn(TAG, "Can't go to chapter because PDF fragment is null");
            return;
        }

        if (getChapters() == null || getChapters().isEmpty()) {
            Logger.warn(TAG, "Can't go to chapter because chapters are null or empty");
            return;
        }

        currentChapterIndex = chapter;
        PdfOutlineChapter c = (PdfOutlineChapter) getChapters().get(chapter);
        if (pdfDocument == null) {
            Logger.reportError("pdfDocument null in goToChapter");
            return;
        }
        Action action = c.action;
        if (action != null) {
            pdfFragment.executeAction(action);
        } else {
            Logger.reportError("No action for chapter " + chapter + " in doc " + this.docId);
        }
    }

    /**
     * Goes through jumpToPage so the target is clamped; on page 0 it computes -1, which clamps
     * back to 0.
     */
    @Override
    public final void goToPreviousPage() {
        this.jumpToPage((this.currentPage - 1.0F), true);
    }

    /**
     * Unlike previous and next, this calls setPage directly. There is no clamping and currentPage
     * is not updated, so an index past the last page ends in onLastPageReached.
     */
    @Override
    public final void goToPage(int page) {
        this.setPage(page, false);
    }

    /**
     * Clamped by jumpToPage; with 10 pages and currentPage 9, the target 10 clamps back to 9.
     */
    @Override
    public final void goToNextPage() {
        this.jumpToPage((this.currentPage + 1.0F), true);
    }

    /**
     * Needs the fragment's view to exist because it looks up the render frame through getView().
     */
    @Override
    public final void initReaderViews() {
        this.topBar.binding.historySeekBar.setVisibility(View.VISIBLE);
        this.topBar.binding.historySeekBar.setHistorySeekBarOnChangeListener(this);

        this.renderViewFrame = (ScrollDetectingFrameLayout) getView().findViewById(R.id.renderViewFrame);
        this.renderViewFrame.setVisibility(View.VISIBLE);
        this.selectionHandleHeight = getResources().getDimensionPixelSize(R.dimen.reader_selection_handle_height);
    }

    /**
     * The first back press while searching only closes search and restores the toolbars; a further
     * press reaches the base behaviour.
     */
    @Override
    public final void handleBackPress() {
        if (searchActive) {
            searchView.hide();
            searchActive = false;
            setToolbarsVisible(true);
        } else {
            super.handleBackPress();
        }
    }

    /**
     * For documents with text, the whole render frame is drawn through a hardware layer whose
     * color matrix is built from the theme's background and primary text colors, which recolors
     * the page pixels. Image-only documents skip this so their images keep original colors.
     * Requires theme and noteProvider to be set; setTheme assigns the theme just before calling
     * this.
     */
    public final void applyThemeColors() {
        if (!this.document.isImageOnly()) {
            Paint invertedPaint = new Paint();
            ColorMatrixColorFilter themeColorFilter = new ColorMatrixColorFilter(ColorMatrices.forColors(
                    theme.getBackgroundArgb(),
                    theme.getPrimaryTextArgb()));
            invertedPaint.setColorFilter(themeColorFilter);
            renderViewFrame.setLayerType(View.LAYER_TYPE_HARDWARE, invertedPaint);
        }

        // Each drawable color change is followed by notifyDrawablesChanged so the providers redraw
        // with the new value.
        int highlightColor = theme.getHighlightArgb();
        highlightProvider.highlightColor = highlightColor;
        highlightProvider.notifyDrawablesChanged();

        highlightProvider.selectedHighlightColor = theme.getSelectedHighlightArgb();
        highlightProvider.notifyDrawablesChanged();

        // The note background comes from a fixed color resource, not from the theme.
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.spl_color_mobile_background_500);
        noteProvider.backgroundColor = backgroundColor;
        Drawable noteDrawable = DrawableTint.tint(NoteDrawableProvider.noteDrawable, backgroundColor);
        // The tinted drawables are written back to static fields, so every NoteDrawableProvider
        // instance sees them.
        NoteDrawableProvider.noteDrawable = noteDrawable;
        Drawable selectedNoteDrawable = DrawableTint.tint(NoteDrawableProvider.selectedNoteDrawable, backgroundColor);
        NoteDrawableProvider.selectedNoteDrawable = selectedNoteDrawable;
        noteProvider.notifyDrawablesChanged();

        // Image-only documents also hide the notes container of the display options controller,
        // when that controller exists.
        if (this.document.isImageOnly()) {
            View currentNotesContainer = brightnessController != null ? brightnessController.getNotesContainer() : null;
            if (currentNotesContainer != null) {
                currentNotesContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns silently when the bookmarks feature is locked. Otherwise it closes popups and
     * records the bookmark at the current page, truncated to an int.
     */
    @Override
    public final void toggleBookmark(boolean bookmarked) {
        if (isFeatureLocked(ReaderFeature.BOOKMARKS)) {
            return;
        }
        dismissPopups();
        this.bookmarkDelegate.updateBookmark(
                this.document.getString("document_type"),
                this.docId,
                this.document.getFormat(),
                bookmarked,
                (int) this.currentPage
        );
    }

    /**
     * Draws only PDF_NOTE annotations whose 0-based page index is below the page count; with 10
     * pages, a note on page 10 is skipped. Does nothing until pdfDocument is loaded.
     */
    public final void restorePdfNotes() {
        if (pdfDocument != null) {
            for (AnnotationData annotation : (ArrayList<AnnotationData>) this.annotations) {
                if (annotation.type == AnnotationType.PDF_NOTE && annotation.pageNumber < pdfDocument.getPageCount()) {
                    // A note with no rectangles has nothing to place, so it is logged and skipped
                    // rather than handed to the provider.
                    if (annotation.pdfRects.length == 0) {
                        Logger.error(TAG, "Empty PdfRects for annotation: " + annotation.id + " on document: " + this.docId);
                        continue;
                    }
                    this.noteProvider.addNote(annotation);
                }
            }
        }
    }

    /**
     * Commits the deletion held in pendingDeletion, which must be non-null. It does not clear that
     * field; setScrollDirection and onAnnotationRemoved handle it after calling. For a highlight,
     * the notes attached to it lose their drawings, are deleted, are removed from annotations, and
     * the count is updated. A note or bookmark is deleted and removed from the chapters panel.
     */
    public final void savePendingAnnotation() {
        final ArrayList annotations = this.annotations;
        if (AnnotationKinds.isHighlight(this.pendingDeletion.annotation)) {
            this.highlightManager.removeHighlight(this.pendingDeletion.annotation.id);
            final Set notes = (Set) this.pendingDeletion.notes;
            if (notes != null && !notes.isEmpty()) {
                // All note drawings are removed before any note is deleted through the deleter.
                for (AnnotationData note : this.pendingDeletion.notes) {
                    noteDeleter.host.noteProvider.removeNote(note);
                }
                for (AnnotationData note : this.pendingDeletion.notes) {
                    this.annotationDeleter.deleteAnnotation(note);
                }
                annotations.removeAll((Set) this.pendingDeletion.notes);
                updateAnnotationCount(annotations.size());
            }
        } else if (AnnotationKinds.isNoteOrBookmark(this.pendingDeletion.annotation)) {
            this.annotationDeleter.deleteAnnotation(this.pendingDeletion.annotation);
            ChaptersAndAnnotationsPageFragment fragment = getChaptersAndAnnotationsFragment();
            if (fragment != null) {
                fragment.removeAnnotation(this.pendingDeletion.annotation);
            }
        }

        // The panel's list is rebuilt from the whole annotations list rather than patched, so it
        // matches this fragment after any of the branches above.
        ChaptersAndAnnotationsPageFragment fragment = getChaptersAndAnnotationsFragment();
        if (fragment != null) {
            fragment.annotations.clear();
            fragment.annotations.addAll(annotations);
            // The current sort order is saved under "annotations_sort_pref" before sorting.
            // SharedPreferences.apply writes asynchronously.
            ChapterMenuOption sortOrder = fragment.getSortOrder();
            PreferencesStore preferences = fragment.preferences;
            String sortName = sortOrder.name();
            SharedPreferences prefs = (SharedPreferences) preferences.sharedPreferences;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("annotations_sort_pref", sortName);
            editor.apply();
            fragment.annotations.sort(sortOrder.comparator);
            fragment.refresh();
        }
    }

    /**
     * Clears downloadInProgress before anything else. When the fragment is being shown, it starts
     * a load, which the documentLoading flag keeps from running twice.
     */
    @Override
    public final void onVisibilityChanged(boolean hideFragment) {
        this.downloadInProgress = false;
        if (!hideFragment) {
            this.startLoadingDocument();
        }
        super.onVisibilityChanged(hideFragment);
    }

    /**
     * Clamps into the range 0 to pageCount - 1; with 10 pages, 12 becomes 9 and -3 becomes 0. The
     * float is kept in currentPage, and setPage truncates it to an index.
     */
    public final void jumpToPage(float page, boolean animated) {
        page = Math.min(Math.max(page, 0.0F), this.pageCount - 1); // set page within bounds
        Logger.verbose(TAG, "jumpToPage - page: " + page);
        this.currentPage = page;
        setPage(page, animated);
    }

    /**
     * Preview documents are left as they are. Otherwise the top bar is switched to an active
     * subscription state, and the document is reloaded and laid out again.
     */
    @Override
    public final void onDocumentUnlocked() {
        if (!this.document.isPreview()) {
            this.topBar.setMode(4);
            this.topBar.subscriptionStatus = SubscriptionStatus.ACTIVE;
            reloadDocument();
            refreshLayout();
        }
    }

    /**
     * Scrolls to the page top after a short delay, unless the page is zoomed in or the reader
     * isn't scrolling vertically.
     *
     * @param oldOrientation the orientation passed on to the delayed scroll
     */
    public final void scrollToTopAfterDelay(int oldOrientation) {
        // The zoom scale is looked up with currentScrollOffset cast to an int page index. Any
        // scale above 1 cancels the scroll, and so does a horizontal layout.
        if (this.pdfFragment == null) {
            Logger.warn(TAG, "Can't scroll to page top because PDF fragment is null");
            return;
        }

        // don't scroll to top while zoomed in
        final float zoomScale = this.pdfFragment.getZoomScale((int) this.currentScrollOffset);
        final boolean stillZoomedIn = zoomScale > 1.f;
        if (stillZoomedIn) {
            return;
        }

        if (!isVerticalScrolling()) {
            return;
        }

        // A second call within the 300 ms delay cancels the first, so only the latest orientation
        // reaches the delayed task.
        if (this.pendingScrollTask != null) {
            MainThread.cancel(this.pendingScrollTask);
            this.pendingScrollTask = null;
        }
        this.pendingScrollTask = new PageScrollRunnable(this, oldOrientation, 2);
        MainThread.postDelayed(pendingScrollTask, 300L);
    }

    /**
     * Takes a 0-based index and checks the fragment, the document, a negative page and a page past
     * the end, in that order. A page past the end calls onLastPageReached instead of moving. A
     * fractional page is truncated, so 3.7 opens index 3.
     */
    public final void setPage(final float page, final boolean animated) {
        Logger.verbose(TAG, "setPage: " + page);

        if (this.pdfFragment == null) {
            Logger.warn(TAG, "Can't set page because PDF fragment is null");
            return;
        }

        if (this.pdfFragment.getDocument() == null) {
            Logger.warn(TAG, "document is null, skipping setPage()");
            return;
        }

        if (page < 0.0F) {
            Logger.error(TAG, "page: " + page + " invalid page selection, skipping setPage()");
            return;
        }

        if (page > (this.pageCount - 1)) {
            onLastPageReached();
            return;
        }

        this.pdfFragment.setPageIndex((int) page, animated);
    }

    /**
     * Reads the cached field only and does not build the list, so it returns false until
     * getChapters has run successfully.
     */
    @Override
    public final boolean hasChapters() {
        ArrayList chapters = this.chapters;
        return chapters != null && !chapters.isEmpty();
    }

    /**
     * Sets up the PdfFragment, reusing an already added one if present, otherwise creating it
     * from the downloaded file with the optional saved state.
     */
    public final void setUpFragment(final Fragment.SavedState savedState) {
        // The tag "PDFViewFragment" matches the one used in the replace below and in the lookups
        // in onConfigurationChanged and setScrollDirection.
        PdfFragment existingFragment =
                (PdfFragment) getChildFragmentManager().findFragmentByTag("PDFViewFragment");

        // A fragment that survived a configuration change is reused as is; only the listeners are
        // attached again, after removing any still attached when onDestroyView has not run.
        if (existingFragment != null && existingFragment.isAdded()) {
            Logger.debug(TAG, "Reusing existing PdfFragment after config change");
            this.pdfFragment = existingFragment;

            Logger.debug(TAG, "Re-adding document listener and text selection listener on setUpFragment()");

            // Removing before adding leaves exactly one document listener and one selection
            // listener on the reused fragment. The new document listener gets false here, and any
            // saved state is not applied on this path.
            if (this.documentListener != null) {
                this.pdfFragment.removeDocumentListener(this.documentListener);
            }
            this.pdfFragment.removeOnTextSelectionChangeListener(this.textSelectionListener);
            this.pdfFragment.addDocumentListener(this.documentListener = new PdfDocumentListener(this, false));
            this.pdfFragment.addOnTextSelectionChangeListener(this.textSelectionListener);

            scrollToTopAfterDelay(getResources().getConfiguration().orientation);
            return;
        }

        final PageScrollMode pageScrollMode;
        final PageFitMode pageFitMode;
        final PageScrollDirection pageScrollDirection;

        // Vertical mode scrolls continuously and fits pages to width; horizontal mode moves one
        // page at a time and fits each page to the screen. The render frame's direction is set to
        // match.
        if (isVerticalScrolling()) {
            pageScrollMode = PageScrollMode.CONTINUOUS;
            pageFitMode = PageFitMode.FIT_TO_WIDTH;
            pageScrollDirection = PageScrollDirection.VERTICAL;
            renderViewFrame.setDirection(Orientation3.VERTICAL);
        } else {
            pageScrollMode = PageScrollMode.PER_PAGE;
            pageFitMode = PageFitMode.FIT_TO_SCREEN;
            pageScrollDirection = PageScrollDirection.HORIZONTAL;
            renderViewFrame.setDirection(Orientation3.HORIZONTAL);
        }

        // The library's own text selection toolbar, content editing and edge-tap page turns are
        // switched off; selection changes reach this class through textSelectionListener.
        this.pdfConfiguration = new PdfConfiguration.Builder()
                .scrollMode(pageScrollMode)
                .fitMode(pageFitMode)
                .scrollDirection(pageScrollDirection)
                .textSelectionPopupToolbarEnabled(false)
                .contentEditingEnabled(false)
                .scrollOnEdgeTapEnabled(false)
                .build();
        // Whether a stored key exists decides between opening through EncryptedDataProvider and
        // opening the file URI directly.
        final String password = DocumentKeys.storedKeyFor(this.docId);
        final boolean needsPassword = password != null;
        Logger.debug(TAG, "Opening PDF - DRM: " + needsPassword + "; documentId " + this.docId);

        final Context context = getContext();
        final File pdfFile = DocumentFiles.getPdfFile(this.docId, context);

        // With no file, an ongoing download means return and wait. Otherwise the failure is
        // tracked and the reader closes. Both cases return before a fragment is created.
        if (pdfFile == null) {
            if (this.downloadInProgress) {
                Logger.debug(TAG, "setUpFragment: document is queued or downloading");
            } else {
                Logger.error(TAG, "pdfFile is null");
                Analytics.track("READER_RENDER_FAILED", RenderFailureParams.create(this.docId, 4));
                closeWithError(false, 0, null);
            }

            return;
        }

        if (needsPassword) {
            Logger.debug(TAG, "Creating new PDF fragment with encrypted document");
            this.pdfFragment = PdfFragment.newInstance(
                    new EncryptedDataProvider(DocumentKeys.decodeKey(password), this.docId),
                    null,
                    this.pdfConfiguration
            );
        } else {
            Logger.debug(TAG, "Creating new PDF fragment with unencrypted document");
            this.pdfFragment = PdfFragment.newInstance(Uri.fromFile(pdfFile), this.pdfConfiguration);
        }

        needsSearchHighlighter = true;

        // Saved state is applied only to a newly created fragment, never to a reused one.
        if (savedState != null) {
            Logger.debug(TAG, "Setting initial saved state on setUpFragment()");
            this.pdfFragment.setInitialSavedState(savedState);
        }

        // FragmentTransaction.commit runs asynchronously, so the isAdded value logged at the end
        // may still be false.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.renderViewFrame, this.pdfFragment, "PDFViewFragment");
        fragmentTransaction.commit();

        Logger.debug(
                TAG,
                "Adding document listener and text selection listener on setUpFragment()"
        );

        // The listener's flag is true only for a fresh open with no saved state. The drawable
        // providers are added only on this creation path.
        this.pdfFragment.addDocumentListener(this.documentListener = new PdfDocumentListener(this, savedState == null));
        this.pdfFragment.addOnTextSelectionChangeListener(this.textSelectionListener);
        this.pdfFragment.addDrawableProvider(highlightProvider);
        this.pdfFragment.addDrawableProvider(noteProvider);

        scrollToTopAfterDelay(getResources().getConfiguration().orientation);

        Logger.debug(
                TAG,
                "setUpFragment pdfFragment isAdded "
                        + pdfFragment.isAdded() + "; hasSavedState " + (savedState != null)
        );
    }

    /**
     * While search is shown, the base resume behaviour is skipped.
     */
    @Override
    public final void resumeIfNotSearching() {
        if (searchActive) {
            return;
        }
        super.resumeIfNotSearching();
    }

    /**
     * The flag is set before any other work, so a second call returns even while the first is
     * still deciding what to do.
     */
    public final void startLoadingDocument() {
        if (this.documentLoading) {
            Logger.debug(TAG, "Document already loading, skipping duplicate startLoadingDocumentFromFile");
            return;
        } else {
            this.documentLoading = true;
        }

        Logger.verbose(TAG, "start loading " + this.docId);
        // A load event that is already present means loading is underway, so pending loads are
        // resumed instead of starting another load.
        final DocumentLoadEvent loadEvent = EventBus.getDefault().getStickyEvent(DocumentLoadEvent.class);
        if (loadEvent == null) {
            // When the document is available, the load runs through BackgroundRunner. When it
            // isn't, the failure is tracked, a toast is shown and the reader closes.
            final Context context = requireContext();
            final AvailabilityCheck availability = DocumentAvailability.check(this.docId, context);
            if (availability.isAvailable()) {
                BackgroundRunner.run(new DocumentLoadTask(this, 1), new PdfFragmentRunnable(this, 0));
                return;
            }
            Analytics.track("READER_RENDER_FAILED", RenderFailureParams.create(this.docId, 5));
            ToastUtils.show(R.string.try_again_unknown_cause, 1);
            closeWithError(true, 0, null);
        } else {
            PendingLoads.resume();
        }
    }

    /**
     * True on the last five pages: with 100 pages, currentPage 95 through 99 qualifies. A page
     * count of zero always gives false.
     */
    @Override
    public final boolean isNearEnd() {
        return this.pageCount != 0 && this.currentPage >= (this.pageCount - 5);
    }

    /**
     * Idle also requires that no action popup is showing.
     */
    @Override
    public final boolean isReaderIdle() {
        boolean superReaderIdle = super.isReaderIdle();
        boolean noPopupShown = this.activePopup == null;

        return superReaderIdle && noPopupShown;
    }

    /**
     * The history offset is truncated to a page number and jumped to without animation, clamped by
     * jumpToPage.
     */
    @Override
    public final void onHistorySeek(ReadingPosition event) {
        jumpToPage((int) event.getOffset(), false);
    }

    /**
     * Acts only on annotations still in the list, after the base class has handled removal.
     * Highlights are removed from the manager by id, and bookmarks are marked off at the current
     * page. For PDF notes, the drawing goes at once but the deletion is only queued in
     * pendingDeletion.
     */
    @Override
    public final void onAnnotationRemoved(AnnotationData annotation) {
        if (this.annotations.contains(annotation)) {
            super.onAnnotationRemoved(annotation);

            AnnotationType type = annotation.type;

            if (type == AnnotationType.PDF_HIGHLIGHT) {
                this.highlightManager.removeHighlight(annotation.id);
            } else if (type == AnnotationType.BOOKMARK) {
                this.bookmarkDelegate.updateBookmark(
                        this.document.getString("document_type"),
                        this.docId,
                        this.document.getFormat(),
                        false,
                        (int) this.currentPage
                );
            } else if (type == AnnotationType.PDF_NOTE) {
                // The host is the fragment held by the deleter's note callbacks; its note provider
                // and pending deletion are the ones updated.
                final PDFViewFragment host =
                        ((NoteCallbacks) this.annotationDeleter.target).host;
                host.noteProvider.removeNote(annotation);

                final PendingDeletion annotationToBeDeleted = new PendingDeletion(
                        3,
                        annotation,
                        null);

                // An earlier pending deletion is committed first, so only one deletion waits at a
                // time.
                if (host.pendingDeletion != null) {
                    host.savePendingAnnotation();
                }

                host.pendingDeletion = annotationToBeDeleted;

                // Because && binds tighter than ||, this reads as: panel present and still listing
                // the annotation, or no panel at all.
                if (host.getChaptersAndAnnotationsFragment() != null
                        && host.getChaptersAndAnnotationsFragment().annotations.contains(annotation)
                        || host.getChaptersAndAnnotationsFragment() == null) {
                    showAnnotationDeletedSnackbar(host);
                }
            }
        }
    }

    /**
     * Jumps without animation through the clamped path, then sets the page change source.
     */
    @Override
    public final void seekToPage(int pageNumber) {
        jumpToPage(pageNumber, false);
        this.pageChangeSource = 11;
    }

    /**
     * Order matters here. The base class stores the list, bookmarks refresh for the current page,
     * the views update, then highlights are indexed and drawn, and notes are drawn last through
     * restorePdfNotes.
     */
    @Override
    public final void onAnnotationsLoaded(List annotations) {
        super.onAnnotationsLoaded(annotations);
        this.bookmarkDelegate.refreshAnnotations((int) this.currentPage, annotations);

        updateAnnotationViews();

        // populate the highlight lookup by id
        final HashMap highlights = (HashMap) this.highlightManager.highlights;

        // Clearing first drops ids from a previous load, so the map matches exactly this list.
        highlights.clear();

        for (AnnotationData annotation : (List<AnnotationData>) annotations) {
            if (AnnotationKinds.isHighlight(annotation)) {
                highlights.put(annotation.id, annotation);
            }
        }

        // The id map takes everything AnnotationKinds treats as a highlight, but only
        // PDF_HIGHLIGHT entries are drawn.
        for (AnnotationData annotation : (List<AnnotationData>) annotations) {
            if (annotation.type == AnnotationType.PDF_HIGHLIGHT) {
                highlightProvider.addHighlight(annotation);
            }
        }

        restorePdfNotes();
    }

    /**
     * For image-only documents, the notes-and-bookmarks label is replaced with the plain bookmarks
     * string.
     */
    @Override
    public final void updateBookmarksLabel() {
        super.updateBookmarksLabel();
        if (this.document.isImageOnly()) {
            final TextView notesAndBookmarksTextView =
                    (TextView) annotationsMenuView.findViewById(R.id.notes_and_bookmarks_textview);
            notesAndBookmarksTextView.setText(getResources().getString(R.string.bookmarks));
        }
    }

    /**
     * Skipped while the page count is zero. The update is posted to the UI thread through the
     * activity, so it is dropped when the fragment has no activity.
     */
    @Override
    public final void updatePageCounter(int pageNumber) {
        if (this.pageCount > 0) {
            PageCounterUpdate update = new PageCounterUpdate(this, pageNumber, 5);
            if (getActivity() != null) {
                getActivity().runOnUiThread(update);
            }
        }
    }

    @Override
    public final void showSearchView() {
        if (this.pdfFragment == null) {
            Logger.warn(TAG, "Can't start search result because PDF fragment is null");
            return;
        }

        // The highlighter and the document binding are attached once per PdfFragment, since a
        // newly created fragment sets needsSearchHighlighter again.
        if (needsSearchHighlighter) {
            // The highlighter needs to be added once.
            needsSearchHighlighter = false;

            this.pdfFragment.addDrawableProvider(searchResultHighlighter);

            this.searchView.setDocument(this.pdfDocument, this.pdfFragment.getConfiguration());
        }

        this.searchView.setVisibility(View.VISIBLE);
        this.searchView.show();
        searchActive = true;
        setToolbarsVisible(false);
    }

    /**
     * Returns early for subscriber-only documents without full access. Otherwise it saves the page
     * offset and the child fragment's state, then calls setUpFragment. That method reuses a
     * fragment that is still added and ignores the state, so the state is used only when the child
     * is not added.
     */
    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (this.subscriberOnly && !(this.document.contentAccessInfo != null && this.document.contentAccessInfo.isAccessLevelFull())) {
            return;
        }
        // update last page offset position
        saveLastPageOffset((int) this.currentScrollOffset);

        if (this.pdfFragment == null) {
            Logger.warn(TAG, "Can't restore previous fragment because PDF fragment is null");
            return;
        }

        PdfFragment existingFragment = (PdfFragment) getChildFragmentManager().findFragmentByTag("PDFViewFragment");
        Fragment.SavedState state;

        if (existingFragment != null) {
            state = getChildFragmentManager().saveFragmentInstanceState(existingFragment);
        } else {
            // Internal builds dump the child fragment manager to standard output to help find why
            // the fragment is missing.
            if (!BuildConfig.isExternalBuild()) {
                getChildFragmentManager().dump("Solvirel-PDF", null, new PrintWriter(System.out, true), null);
            }
            Logger.error(TAG, "restorePdfFragment couldn't find PdfFragment");
            state = null;
        }

        setUpFragment(state);
    }

    /**
     * Availability is checked before the delegates are wired. The bookmark delegate uses the
     * annotation store, the highlight manager uses annotationsListener, the deleter uses
     * noteDeleter and the store, and a note provider is created. The delegates exist before any
     * load starts.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = requireActivity();
        AvailabilityCheck storageInfo = DocumentAvailability.check(this.docId, activity);

        BookmarkDelegate bookmarks = new BookmarkDelegate();
        bookmarks.owner = this;
        bookmarks.target = new ArrayList<>();
        bookmarks.dependency = AnnotationStore.get();
        bookmarks.listener = this;
        AppComponent component = AppContainer.component;
        bookmarks.dependency = AnnotationStore.get();
        bookmarks.dataSource = AnnotationStore.get();
        this.bookmarkDelegate = bookmarks;

        this.highlightManager = new HighlightManager(this.annotationsListener, activity);

        AnnotationDeleter deleter = new AnnotationDeleter();
        deleter.target = this.noteDeleter;
        deleter.dependency = activity;
        deleter.dataSource = AnnotationStore.get();
        this.annotationDeleter = deleter;

        this.noteProvider = new NoteDrawableProvider(activity);

        // A download that is already running has its own path, so no load task is started.
        // Otherwise one of two load task variants runs, depending on availability.
        this.downloadInProgress = ((DocumentDownloadManager) this.downloader).isDownloadInProgress(this.docId);

        if (!this.downloadInProgress) {
            if (storageInfo.isAvailable()) {
                BackgroundRunner.run(new DocumentLoadTask(this, 0), null);
                return;
            }
            BackgroundRunner.run(new DocumentLoadTask(this, 2), null);
        }
    }

    /**
     * For image-only documents, the display options item is retitled for brightness. A fragment
     * with no activity only logs and returns.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        if (getActivity() == null) {
            Logger.reportWarning("AND-3987 pdf fragment not attached to activity in onCreateOptionsMenu");
            return;
        }

        if (this.document.isImageOnly()) {
            this.displayOptionsMenuItem.setTitle(R.string.display_options_brightness);
        }
    }

    /**
     * A running download is cancelled before teardown.
     */
    @Override
    public final void onDestroy() {
        if (this.downloadInProgress) {
            Logger.debug(TAG, "Stopped non-streaming reader download on onDestroy()");
            final DocumentDownloadManager downloadManager = (DocumentDownloadManager) this.downloader;
            new DownloadCancelBlock(downloadManager, this.document).launch();
            this.downloadInProgress = false;
        }

        // A deletion still waiting here is committed so it is not lost with the fragment. The
        // highlight branch also runs onAnnotationRemoved for the highlight itself, then deletes
        // its attached notes.
        if (this.pendingDeletion != null) {
            Logger.debug(TAG, "Deleting pending annotation on onDestroy()");
            if (AnnotationKinds.isHighlight(this.pendingDeletion.annotation)) {
                // Highlight
                Logger.debug(TAG, "Deleting highlight on onDestroy()");
                this.highlightManager.removeHighlight(this.pendingDeletion.annotation.id);
                onAnnotationRemoved(this.pendingDeletion.annotation);
                final Set notes = (Set) this.pendingDeletion.notes;
                if (notes != null && !notes.isEmpty()) {
                    Logger.debug(TAG, "Deleting associated notes on onDestroy()");
                    for (AnnotationData note : this.pendingDeletion.notes) {
                        this.noteDeleter.host.noteProvider.removeNote(note);
                    }
                    for (AnnotationData note : this.pendingDeletion.notes) {
                        Logger.debug(
                                TAG,
                                "Deleting note $note.localId on onDestroy()"
                        );
                        this.annotationDeleter.deleteAnnotation(note);
                    }
                }
            } else {
                // Note or bookmark
                Logger.debug(
                        TAG,
                        "Deleting annotation $annotationToBeDeleted.annotation.localId on onDestroy()"
                );
                this.annotationDeleter.deleteAnnotation(this.pendingDeletion.annotation);
            }

            this.pendingDeletion = null;

            Logger.debug(
                    TAG,
                    "Updated annotations page fragment on onDestroy()"
            );
            // Same panel resync as in savePendingAnnotation: rebuild from annotations, save the
            // sort order, sort, refresh.
            final ChaptersAndAnnotationsPageFragment bottomNavFragment = getChaptersAndAnnotationsFragment();
            if (bottomNavFragment != null) {
                final ArrayList annotations = this.annotations;
                bottomNavFragment.annotations.clear();
                bottomNavFragment.annotations.addAll(annotations);
                ChapterMenuOption sortOrder = bottomNavFragment.getSortOrder();
                PreferencesStore preferences = bottomNavFragment.preferences;
                String sortName = sortOrder.name();
                SharedPreferences prefs = (SharedPreferences) preferences.sharedPreferences;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("annotations_sort_pref", sortName);
                editor.apply();
                bottomNavFragment.annotations.sort(sortOrder.comparator);
                bottomNavFragment.refresh();
            }
        }

        // Cleared unconditionally, whether or not a load was ever started.
        this.documentLoading = false;
        Logger.debug(
                TAG,
                "Reset loading flag on onDestroy() to make document loadable again"
        );

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Cancel pending delayed tasks
        if (this.pendingScrollTask != null) {
            MainThread.cancel(this.pendingScrollTask);
            this.pendingScrollTask = null;
        }

        if (this.pendingPageTask != null) {
            MainThread.cancel(this.pendingPageTask);
            this.pendingPageTask = null;
        }

        // Listeners are detached from the child fragment here; setUpFragment removes any still
        // present and adds fresh ones when the fragment is reused.
        if (this.pdfFragment != null) {
            if (this.documentListener != null) {
                this.pdfFragment.removeDocumentListener(this.documentListener);
                Logger.debug(TAG, "Removed document listener on onDestroyView()");
            }
            this.pdfFragment.removeOnTextSelectionChangeListener(this.textSelectionListener);
            Logger.debug(TAG, "Removed text selection listener on onDestroyView()");
        }
        super.onDestroyView();
    }

    /**
     * If downloading of the document fails, shows an error dialog.
     *
     * @param downloadEvent the download result event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadErrorEvent downloadEvent) {
        // Events for other documents are ignored.
        if (downloadEvent.document.getDocId() == this.docId) {
            this.downloadInProgress = false;

            FragmentActivity context = getActivity();
            // Skipped when there is no activity or its state is already saved, because a fragment
            // transaction after onSaveInstanceState throws.
            if (context != null && !context.getSupportFragmentManager().isStateSaved()) {
                ServiceException2 error = downloadEvent.error;
                if (error != null) {
                    final DialogBuilder dialogBuilder = new DialogBuilder(23);
                    final Document document = DocumentFiles.toDocument(downloadEvent.document);
                    final String errorSpecs = " (" + error.code + ")";
                    final String message;
                    // Each error code picks a message resource. Codes 5 and 6, and codes 1, 7 and
                    // 8, also append the code, so code 6 shows the permissions message followed by
                    // " (6)". Other codes fall back to the book or generic loading error,
                    // depending on the document.
                    if (error.code == 9) {
                        message = context.getResources().getString(R.string.ErrorThrottling);
                    } else if (error.code == 4) {
                        message = context.getResources().getString(R.string.ErrorDRMExceeded);
                    } else if (error.code == 5 || error.code == 6) {
                        message = context.getResources().getString(R.string.ErrorInsufficientPermissions) + errorSpecs;
                    } else if (error.code == 2) {
                        message = context.getResources().getString(R.string.ErrorGeoIP);
                    } else if (error.code == 1 || error.code == 7 || error.code == 8) {
                        message = context.getResources().getString(R.string.ErrorFormatNotFound) + errorSpecs;
                    } else if (document == null || document.isNonUgc()) {
                        message = context.getResources().getString(R.string.loading_error_book);
                    } else {
                        message = context.getResources().getString(R.string.loading_error);
                    }
                    // Internal builds add the server message and the code after a blank line.
                    String debuggingMessage = !BuildConfig.isExternalBuild()
                            ? message + "\n\n" + error.message + errorSpecs
                            : message;
                    dialogBuilder.setMessage(debuggingMessage);
                    dialogBuilder.setPositiveButton(R.string.OK);
                    // The dialog cannot be cancelled and is set to finish on dismiss, so the user
                    // leaves through OK.
                    dialogBuilder.args.putBoolean("FINISH_ON_DISMISS", true);
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.show(context.getSupportFragmentManager(), "DownloadUtils");
                }
            }
        }
    }

    /**
     * Text selection restored here was captured in onStop.
     */
    @Override
    public final void onStart() {
        super.onStart();

        // restore previously saved text selection
        if (savedTextSelection != null) {
            if (pdfFragment == null) {
                Logger.warn(TAG, "Can't restore text selection on onStart() because PDF fragment is null");
            } else if (pdfFragment.getDocument() == null) {
                Logger.info(
                        TAG,
                        "Rotation has cleared out the document, can't restore selection"
                );
                // Dropping the selection keeps the next start from trying again against a missing
                // document.
                savedTextSelection = null;
            } else {
                pdfFragment.enterTextSelectionMode(savedTextSelection.pageIndex, savedTextSelection.textRange);
            }
        }

        // The reading timer is marked started only when this is not a restart, and begins only if
        // it is visible and not already running.
        if (!isRestart()) {
            final ReadingTimer timer = this.readingTimer;
            timer.started = true;
            if (timer.visible && !timer.running) {
                timer.begin();
            }
        }

        final DocumentSession session = this.documentSession;
        final Document3 solvirelDocument = this.document;
        session.document = solvirelDocument;
        final UUID docSession = session.sessionId = this.sessionId;
        final String referrer = session.referrer;
        final boolean preview = solvirelDocument.isPreview();
        final Integer docId = solvirelDocument.getDocId();
        String format = solvirelDocument.getFormat();
        // The format string is replaced by the ReaderType name whose format it equals; an
        // unmatched format is kept as is.
        for (ReaderType formatType : ReaderType.values()) {
            if (format.equals(ReaderTypeFormatKt.getFormat(formatType))) {
                format = formatType.name();
                break;
            }
        }
        final String previewStatus = preview ? "preview" : "full";
        final String docType = solvirelDocument.getString("document_type");
        final String formatId = solvirelDocument.getFormatId();
        final ReadingPosition offset = solvirelDocument.offset;
        final String offsetType = offset != null ? offset.getOffsetType().name() : null;
        final Boolean subscriber = UserManager2.instance.isSubscriber();
        final ContentAccessInfo access = solvirelDocument.contentAccessInfo;
        // Without access info, the PMP status is false and the access level is null.
        final Boolean pmpStatus = access != null && access.isPmp();
        final ContentAccessInfo accessForLevel = solvirelDocument.contentAccessInfo;
        final Integer accessLevel = accessForLevel != null && accessForLevel.getAccessLevel() != null
                ? Integer.valueOf(solvirelDocument.contentAccessInfo.getAccessLevel().getLevel()) : null;
        // Non-alternate formats report reader version "1.0" and no drm value. Alternate formats
        // report no version and drm "false".
        final String readerVersion = solvirelDocument.isAlternateFormat() ? null : "1.0";
        final String drm = solvirelDocument.isAlternateFormat() ? String.valueOf(false) : null;

        final HashMap data = MapUtils.hashMapOf(new Object[]{
                "doc_session", docSession,
                "doc_id", docId,
                "format", format,
                "preview_status", previewStatus,
                "referrer", referrer,
                "doc_type", docType,
                "is_autoplay", null,
                "format_id", formatId,
                "offset_type", offsetType,
                "is_subscriber", subscriber,
                "document_pmp_status", pmpStatus,
                "access_level", accessLevel,
                "reader_version", readerVersion,
                "drm", drm
        });
        AnalyticsEventHub.logTimedEvent("VIEW_DOC", data, true);

        // The session is timed and started only when it has a tracker; the start time is taken
        // just before start.
        final DocumentSession startedSession = this.documentSession;
        if (startedSession.tracker != null) {
            startedSession.startTimeMillis = DateTimeUtils.currentTimeMillis();
            startedSession.start(getActivity(), new SessionReadyListener(this));
        }
    }

    /**
     * Saves the current selection, possibly null, before super.onStop so onStart can restore it.
     */
    @Override
    public final void onStop() {
        if (pdfFragment != null) {
            savedTextSelection = pdfFragment.getTextSelection();
            Logger.debug(TAG, "Saved text selection on onStop()");
        } else {
            Logger.warn(TAG, "Can't save text selection on onStop() because PDF fragment is null");
        }

        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // describe the render frame to screen readers with the document title
        final Document3 documentInfo = this.document;
        // A non-blank title becomes the render frame's content description, and the frame is made
        // focusable for screen readers.
        if (documentInfo == null) {
            Logger.info(TAG, "applyReaderAccessibilityDescription: solvirelDocument is null");
        } else {
            final String title = documentInfo.getString("title");
            if (title != null && !title.trim().isEmpty()) {
                final View renderFrame = view.findViewById(R.id.renderViewFrame);
                if (renderFrame != null) {
                    renderFrame.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    renderFrame.setFocusable(true);
                    ViewCompat.setScreenReaderFocusable(renderFrame, true);
                    renderFrame.setContentDescription(title);
                }
                Logger.debug(TAG, "applyReaderAccessibilityDescription: applied for docId=" + this.docId
                        + ", title=" + title + ", renderFrameFound=" + (renderFrame != null));
            } else {
                Logger.info(TAG, "applyReaderAccessibilityDescription: document title is empty for docId=" + this.docId);
            }
        }

        // When the PDF library is not yet initialized, initialization is retried with the license
        // key from the application meta-data. Any exception is tracked, shown as a toast, and
        // closes the reader.
        if (!Nutrient.isInitialized()) {
            try {
                final BaseBundle metaData = requireContext().getPackageManager()
                        .getApplicationInfo(requireContext().getPackageName(), 128).metaData;
                final String licenseKey = metaData != null ? metaData.getString("pspdfkit_license_key") : null;
                Nutrient.initialize(requireContext(), licenseKey);
            } catch (Exception e) {
                Logger.errorWithException(e, TAG, "PSPDFKit retry initialization failed \u2013 PDF reading unavailable");
                Analytics.track("READER_RENDER_FAILED",
                        RenderFailureParams.createDetailed(this.docId, 4, null, null, null));
                ToastUtils.show(R.string.pspdfkit_initialization_failure, 1);
                closeWithError(false, 0, null);
            }
        }
    }

    /**
     * Does nothing when the direction is unchanged.
     */
    @Override
    public final void setScrollDirection(final boolean verticalScroll) {
        if (this.pdfFragment == null) {
            Logger.warn(TAG, "Can't toggle scroll direction because PDF fragment is null");
            return;
        }

        final boolean oldVertical = isVerticalScrolling();
        final boolean newVertical = verticalScroll;
        if (oldVertical == newVertical) {
            return;
        }

        // Transient UI is cleared before the fragment is rebuilt: toolbars, popups, autoscroll,
        // search and the active popup.
        hideToolbars();

        dismissPopups();

        stopAutoScroll();

        if (this.searchActive) {
            this.searchView.hide();
            this.searchActive = false;
            setToolbarsVisible(true);
        }

        dismissDialog(this.activePopup);

        // A waiting deletion is committed, then cleared here because savePendingAnnotation leaves
        // the field set.
        if (this.pendingDeletion != null) {
            savePendingAnnotation();
            this.pendingDeletion = null;
        }

        // The base class records the new direction first, so isVerticalScrolling returns the new
        // value when setUpFragment builds the configuration.
        super.setScrollDirection(verticalScroll);

        if (this.pdfFragment == null) {
            Logger.warn(TAG, "Can't recreate PDF fragment because it is null");
            return;
        }

        final PdfFragment existingFragment =
                (PdfFragment) getChildFragmentManager().findFragmentByTag("PDFViewFragment");

        Fragment.SavedState savedPdfFragment = null;

        // The old fragment's state is saved, then the fragment is removed with commitNow so the
        // removal is finished before setUpFragment looks up the tag. That lookup then finds
        // nothing and a new fragment is created with the new configuration and the saved state.
        if (existingFragment != null) {
            savedPdfFragment = getChildFragmentManager().saveFragmentInstanceState(existingFragment);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(existingFragment);
            transaction.commitNow();
        } else {
            Logger.warn(TAG, "recreatePdfFragment couldn't find existing PdfFragment");
        }

        setUpFragment(savedPdfFragment);
    }

    @Override
    public final void logDisplayOptions() {
        // Brightness is reported as 0 when there is no seek bar. The direction is vertical only
        // when the radio group's selected position is 1.
        final OptionsTracker displayOptionsHelper = brightnessController.getOptionsTracker();
        final UUID docSession = sessionId;

        final ProgressBar seekBar = brightnessController.getBrightnessSeekBar();
        final int brightnessValue = seekBar != null ? seekBar.getProgress() : 0;
        final int brightnessChanges = displayOptionsHelper.brightnessChanges;

        final DisplayOptionsController2 optionsView = brightnessController;
        final String theme = optionsView.getStyle().getThemeName();
        final int themeChanges = displayOptionsHelper.themeChanges;

        final DrawableRadioGroup scrollDirectionGroup = optionsView.getScrollDirectionControl();
        final boolean verticalScroll = scrollDirectionGroup != null && scrollDirectionGroup.getSelectedPosition() == 1;
        final int scrollDirectionChanges = displayOptionsHelper.scrollDirectionChanges;

        final HashMap data
                = MapUtils.hashMapOf("doc_session", docSession,
                "brightness_scale", brightnessValue,
                "brightness_scale_changes_this_session", brightnessChanges,
                "theme_name", theme,
                "theme_name_changes_this_session", themeChanges,
                "scroll_direction", verticalScroll ? "vertical" : "horizontal",
                "scroll_direction_changes_this_session", scrollDirectionChanges,
                "reader_version", "1.0");

        Analytics.track(
                "READER_DISPLAY_OPTIONS",
                data
        );
    }

    /**
     * Feeds the fragment's current selection through the listener's before-change callback, so the
     * listener handles the selection that already exists.
     */
    @Override
    public final void triggerSelectionCallback() {
        if (this.pdfFragment == null) {
            Logger.warn(TAG, "Can't trigger selection callback because PDF fragment is null");
            return;
        }

        TextSelection currentSelection = this.pdfFragment.getTextSelection();
        TextSelection previousSelection = this.pdfFragment.getTextSelection();
        this.textSelectionListener.onBeforeTextSelectionChange(currentSelection, previousSelection);
    }

    /**
     * The theme is stored before applyThemeColors, which reads it. The search view is cleared and
     * rethemed only when the PDF library is initialized and the view exists.
     */
    @Override
    public final void setTheme(ReaderTheme newCurrentTheme) {
        this.theme = newCurrentTheme;
        this.applyThemeColors();
        if (Nutrient.isInitialized()) {
            if (this.searchView != null) {
                this.searchView.clearSearch();
                SearchViewThemer.apply(this.searchView, getSearchViewTheme());
            }
        }
    }

    @Override
    public final boolean shouldShowGlobalStatusBar() {
        return false;
    }

    /**
     * Leaving the active mode is what ends text selection here.
     */
    @Override
    public final void clearTextSelection() {
        if (pdfFragment == null) {
            Logger.warn(TAG, "Can't clear text selection because PDF fragment is null");
            return;
        }
        pdfFragment.exitCurrentlyActiveMode();
    }

    /**
     * Null until a document is loaded. If reading the outline throws IllegalArgumentException or
     * gives null, the field stays null and the next call tries again. Once built, the list is
     * cached and not rebuilt.
     */
    @Override
    public final List getChapters() {
        if (pdfDocument == null) {
            return null;
        }
        if (this.chapters == null) {
            List<OutlineElement> outline = null;
            try {
                outline = pdfDocument.getOutline();
            } catch (IllegalArgumentException e) {
                Logger.errorWithException(e, TAG, "Error while getting PDF chapters");
            }
            if (outline != null) {
                this.chapters = new ArrayList<>();
                flattenOutline(this.chapters, outline);
            }
        }

        return this.chapters;
    }

    /**
     * Progress is computed from the 0-based page: page 4 of 10 gives (4 + 1) * 100 / 10 = 50. On
     * the first page it reports only when the offset has just returned to zero from another value;
     * then a 10-page document reports 10.
     */
    @Override
    public final void updateScrollProgress() {
        if (this.isTrackingProgress) {
            // report when past the first page, or when the scroll offset returned to zero from elsewhere
            if (this.currentPage > 0 || (currentScrollOffset == 0 && currentScrollOffset != previousScrollOffset)) {
                double progress = (this.currentPage + 1.0) * 100.0 / this.pageCount;
                this.progressTracker.reportProgress(progress, (int) this.currentPage);
            }
        }
    }

    /**
     * Reading positions here are stored as page numbers.
     */
    @Override
    public final ReadingPosition.OffsetType getOffsetType() {
        return ReadingPosition.OffsetType.page;
    }

    /**
     * Horizontal layouts always count as at page end.
     */
    @Override
    public final boolean isAtPageEnd() {
        if (pdfFragment == null) {
            Logger.warn(TAG, "Can't scroll to end of page because PDF fragment is null");
            return false;
        }

        View pdfRenderView = pdfFragment.getView();

        if (pdfRenderView == null) {
            return false;
        }

        if (pdfConfiguration != null && pdfConfiguration.getScrollDirection() == PageScrollDirection.HORIZONTAL) {
            // Always animate page change if PDF is in horizontal scroll direction
            return true;
        }

        // PDF user space puts (0, 0) at the page's bottom-left corner. The check is whether that
        // point, in view coordinates, is at or above the view's bottom edge. With a view 1800
        // high, y 1650 gives true and y 2400 gives false. A negative page index throws, is logged
        // and gives false.
        PointF pageTopLeft = new PointF(0.0F, 0.0F);
        try {
            int currentPage = pdfFragment.getPageIndex();
            if (currentPage < 0) {
                throw new IllegalStateException("Bad page index (" + pdfFragment.getPageIndex() + ")");
            }
            pdfFragment.getViewProjection().toViewPoint(pageTopLeft, currentPage);
            return pageTopLeft.y <= pdfFragment.getView().getHeight();
        } catch (IllegalStateException e) {
            Logger.log(
                    1,
                    TAG,
                    "Exception converting PDF coordinate to view coordinate",
                    e
            );
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OutOfStorageEvent event) {
        // Events for other documents are ignored.
        if (event.documentId != this.docId) {
            return;
        }

        this.downloadInProgress = false;

        final FragmentActivity activity = getActivity();
        final String message = activity.getString(R.string.out_of_storage_dialog_message,
                getString(R.string.out_of_storage_action_open));
        final DialogBuilder dialogBuilder = new DialogBuilder(23);
        dialogBuilder.setTitle(R.string.out_of_storage_dialog_title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(R.string.out_of_storage_dialog_cta);
        dialogBuilder.setNegativeButton(R.string.Cancel);
        // Button handling is left to the listener class; the message text is also sent to the
        // error reporter.
        dialogBuilder.setListenerClass(OutOfStorageUtils.StorageDialogListener.class);
        dialogBuilder.show(activity.getSupportFragmentManager(), "OutOfStorageUtils");
        ErrorReporter.report(message);
    }

    /**
     * Updates subscriberOnly from the user's current subscriber status; onConfigurationChanged
     * reads this flag.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubscriptionChangedEvent subscriptionEvent) {
        subscriberOnly = UserManager2.instance.isSubscriber();
    }

    /**
     * Bookmarks are refreshed for the page given by the truncated scroll offset, using the whole
     * annotations list.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnnotationsChangedEvent chaptersAndAnnotationsChangedEvent) {
        bookmarkDelegate.refreshAnnotations((int) this.currentScrollOffset, this.annotations);
    }
}
