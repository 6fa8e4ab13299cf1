/*
 * Runs an EPUB reader in a WebView and connects the page's JavaScript callbacks to native UI for
 * paging, selection, highlights, notes, bookmarks, search and reading progress. The JS bridge
 * starts only after two signals, the content loader's onInitialized and the page's first
 * onPageFinished. Restoring the position then needs both the saved progress and the reference page
 * count. The reading session starts once the token is resolved and applyInitialSettings has run.
 * Many callbacks move to the main thread through ThreadUtils and return early when the fragment
 * has no activity. Deletions wait in pendingDeletion behind an undo snackbar and are committed
 * when it is dismissed, when a newer deletion replaces them, or in onDestroy.
 */
package com.solvirel.app.viewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.solvirel.api.models.DocumentToken;
import com.solvirel.api.models.InvalidCardNumberException;
import com.solvirel.api.models.ReadingProgress;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.build.BuildConfig;
import com.solvirel.app.features.DevSettings;
import com.solvirel.app.reader0.R;
import com.solvirel.app.scranalytics.EventParams;
import com.solvirel.app.scranalytics.EventTracker;
import com.solvirel.app.ui.HistorySeekBar;
import com.solvirel.app.ui.ReaderFont;
import com.solvirel.app.ui.ToastUtils;
import com.solvirel.app.viewer.dictionary.DictionaryView;
import com.solvirel.dataia.room.model.AnnotationType;
import com.solvirel.presentation.document.epub.EpubWebview;

import access.TokenErrorHandler;
import annotations.Annotation;
import annotations.AnnotationTypes;
import assets.EpubAssets;
import bridge.BookmarkModule;
import bridge.DisplayModule;
import bridge.HighlightModule;
import bridge.JsBridge;
import bridge.NavigationModule;
import bridge.NoteModule;
import bridge.PageModule;
import bridge.SearchModule;
import bridge.SelectionModule;
import controllers.BookmarksController;
import controllers.HighlightsController;
import controllers.NotesController;
import epub.Chapter;
import epub.ChapterError;
import epub.EpubChapter;
import events.SearchClearedEvent;
import events.SearchQueryEvent;
import events.SearchResultSelectedEvent;
import events.SearchResultsEvent;
import events.SearchTermEvent;
import executors.BackgroundExecutor;
import formatting.AnnotationFormatter;
import json.GsonProvider;
import loader.ContentLoader;
import unnamed.Logger;
import metrics.Analytics;
import panels.AnnotationsListFragment;
import paywall.ReaderFeature;
import com.google.common.base.Predicate;
import progress.ProgressAnalytics;
import search.EpubSearchFragment;
import themes.ReaderTheme;
import utils.ClipboardUtils;
import utils.DeviceUtils;
import utils.FragmentUtils;
import utils.InvalidExpirationException;
import utils.KeyboardUtils;
import utils.LinkHandler;
import utils.OverflowMenuListener;
import utils.ResultCallback;
import utils.SafeRunnable;
import utils.ThreadUtils;
import webview.SelectionModeChangedListener;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTimeUtils;
import org.greenrobot.eventbus.Subscribe;

public class EpubViewFragment extends BaseDocumentFragment
        implements SelectionModeChangedListener,
        BookmarkModule.Listener, DisplayModule.Listener, SearchModule.Listener, NavigationModule.Listener,
        HighlightModule.Listener, NoteModule.Listener, SelectionModule.Listener, HistorySeekBar.Listener,
        HighlightsController.Listener, PageModule.Listener, NotesController.Listener, BookmarksController.Listener {

    /**
     * Font used when nothing is saved under the "font" preference key; its enum name is the
     * default string that gets parsed.
     */
    private static final ReaderFont DEFAULT_FONT = ReaderFont.SCALA;

    protected EpubWebview webView;
    /**
     * Set after the first onPageFinished. Until then bookmark, note and highlight updates are not
     * pushed into the page; applyInitialSettings sends bookmarks and notes later instead.
     */
    protected boolean webPageReady;
    /**
     * Volatile because the metadata callback replaces the whole list and main-thread readers must
     * see the new reference. It is never changed in place and stays empty until non-empty metadata
     * arrives.
     */
    private volatile List<Chapter> chapters = new ArrayList();
    /**
     * Last scale reported by the page. onRedraw compares against it to decide whether a new value
     * must be persisted.
     */
    private float fontScale;
    /**
     * Font last applied by setFont. The font listener compares against it, so only a real change
     * is recorded as FONT_CHANGE navigation.
     */
    private ReaderFont currentFont;
    /**
     * Set just before the page itself ends the selection action mode, so onDestroyActionMode does
     * not ask the page to clear a selection that is already gone. It is reset there.
     */
    private boolean selectionClosedByJs;
    /**
     * Search flag from the last handle move. A change invalidates the selection action mode.
     */
    private boolean searchAllowed;
    private ActionMode highlightActionMode;
    /**
     * Same role as selectionClosedByJs, for the highlight action mode.
     */
    private boolean highlightClosedByJs;
    private HighlightsController highlightsController;
    /**
     * Guava filtered view over annotationList, not a copy. It reflects the list's current contents
     * and yields only non-null notes, so the notes module never receives bookmarks or highlights.
     */
    protected final Collection<Annotation> noteAnnotations = com.google.common.collect.Collections2.filter(annotationList, new Predicate<Annotation>() {
        @Override
        public boolean apply(Annotation annotation) {
            return annotation != null && annotation.getType() == AnnotationType.NOTE;
        }
    });
    /**
     * Set by every onRedraw and read by the delayed JavaScript-error check, which gives up on the
     * book only while this is still false.
     */
    private volatile boolean contentRendered = false;
    /**
     * Lets onErrorState tell a failure before anything was drawn (tracked as a render failure)
     * from a later one (not tracked).
     */
    private boolean redrawReceived = false;
    /**
     * Set when a page count above one arrives. The next redraw refreshes the HUD once and clears
     * it.
     */
    private boolean seekBarRefreshPending;
    /**
     * Guards the work done only on the first redraw: hiding the loader, applying the theme and
     * adding the search button.
     */
    private boolean initialRedrawHandled;
    private boolean hasSelection;
    /**
     * Start offset of the page shown before the latest redraw; with pageCharOffset it forms the
     * from/to pair of a navigation report.
     */
    private int previousPageCharOffset;
    /**
     * Character offset where the visible page starts. getCurrentOffset returns it and
     * saveReadingProgress stores it.
     */
    private int pageCharOffset;
    /**
     * Offset taken from stored progress. restorePosition treats -1 as its own case.
     */
    private int savedCharOffset;
    /**
     * One of the two prerequisites of restorePosition; the other is a non-zero totalPages.
     */
    private boolean progressLoaded;
    /**
     * Zero-based page index from the last redraw.
     */
    private int currentPage;
    /**
     * Stops repeated image taps from opening a second viewer. onResume clears it when the fragment
     * returns to the front.
     */
    private boolean imageViewerOpen;

    private EventBusProvider eventBusProvider;
    private boolean bookMetadataLoaded;
    private JsBridge jsBridge;
    private ContentLoader contentLoader;
    private String lastSearchQuery;
    /**
     * Incremented once by the loader's onInitialized and once by onWebPageReady; see
     * isReadyForJsBridge.
     */
    private AtomicInteger readinessCounter;
    /**
     * Both this and initialSettingsApplied must be true before maybeStartReadingSession starts the
     * session. Either may become true first.
     */
    private boolean tokenResolved;
    private boolean initialSettingsApplied;
    private ContentLoader.Listener loaderListener;
    /**
     * Last end-of-content flag from the page, returned by isEndOfContent and isAtEnd.
     */
    private boolean endOfContent;
    /**
     * Offset recorded in onBeforePageJump; handlePageJump compares it with the current offset.
     */
    private double offsetBeforeJump;

    /**
     * Builds the loader listener here, before onCreate hands it to the ContentLoader builder.
     */
    public EpubViewFragment() {
        this.chapters = new ArrayList();
        this.imageViewerOpen = false;
        this.readinessCounter = new AtomicInteger(0);
        this.loaderListener = new ContentLoader.Listener() {

            @Override
            public void onInitialized() {
                // The readiness check is posted to the main thread, where onWebPageReady also
                // counts, so both signals are counted on one thread.
                Logger.debug("EpubViewFragment", "loader initialized");
                ThreadUtils.runOnMainThread(new SafeRunnable() {

                    @Override
                    public void run() {
                        if (EpubViewFragment.this.isReadyForJsBridge()) {
                            EpubViewFragment.this.initJSBridge();
                        }
                    }
                });
            }

            @Override
            public void onTokenIssued(@NonNull DocumentToken token) {
                // Stores the token and updates access state before notifying anyone. It then
                // either shows the conditional-access restriction or loads document details, and
                // in both cases records the token as resolved.
                Logger.debug("EpubViewFragment", "token issued");
                final DocumentToken tokenIssued = token;
                ThreadUtils.runOnMainThread(new SafeRunnable() {

                    @Override
                    public void run() {
                        if (EpubViewFragment.this.getActivity() == null) {
                            return;
                        }
                        // The partial flag and token are set before the contents listener is
                        // notified, so the listener sees the document with its access state
                        // already set.
                        EpubViewFragment.this.document.setPartialContent(tokenIssued.isPartialContent());
                        EpubViewFragment.this.document.setToken(tokenIssued);
                        EpubViewFragment.this.contentsListener.onContentsLoaded(EpubViewFragment.this.document, EpubViewFragment.this.getChapters());
                        // A token issued with a condition shows the access restriction instead of
                        // loading details. The session setup below still runs in both branches.
                        if (tokenIssued.tokenIssuedWithCondition()) {
                            EpubViewFragment.this.showAccessRestriction(false, 301);
                        } else {
                            EpubViewFragment.this.loadDocumentDetails(EpubViewFragment.this.document.isPartial(), new ResultCallback<InvalidCardNumberException>() {

                                @Override
                                public void onResult(InvalidCardNumberException details) {
                                    if (EpubViewFragment.this.getActivity() != null) {
                                        EpubViewFragment.this.onDocumentDetailsLoaded(details);
                                    }
                                }
                            });
                        }
                        // tokenResolved is set even on the restricted path. The session itself
                        // starts only once applyInitialSettings has also run.
                        EpubViewFragment.this.readingSession.setDocument(EpubViewFragment.this.document);
                        EpubViewFragment.this.tokenResolved = true;
                        EpubViewFragment.this.maybeStartReadingSession();
                        // With tracking on, the session is also started at the current time and
                        // observed with the activity as owner.
                        if (EpubViewFragment.this.readingSession.isTrackingEnabled()) {
                            EpubViewFragment.this.readingSession.startAt(DateTimeUtils.currentTimeMillis())
                                    .observe(EpubViewFragment.this.getActivity(), EpubViewFragment.this.new ReadingSessionListener());
                        }
                    }
                });
            }

            @Override
            public void onTokenNotIssued(DocumentToken token) {
                // There are three outcomes. No token with offline access continues like a
                // successful issue but stores no token. No token and no offline access closes the
                // reader with a toast. A token with a failure status goes to TokenErrorHandler,
                // whose callback closes the reader.
                Logger.warn("EpubViewFragment", "token not issued");
                final DocumentToken tokenIssued = token;
                ThreadUtils.runOnMainThread(new SafeRunnable() {

                    @Override
                    public void run() {
                        if (tokenIssued == null) {
                            if (EpubViewFragment.this.document.getOfflineAccess() != null) {
                                EpubViewFragment.this.loadDocumentDetails(EpubViewFragment.this.document.isPartial(), new ResultCallback<InvalidCardNumberException>() {

                                    @Override
                                    public void onResult(InvalidCardNumberException details) {
                                        if (EpubViewFragment.this.getActivity() != null) {
                                            EpubViewFragment.this.onDocumentDetailsLoaded(details);
                                        }
                                    }
                                });
                                EpubViewFragment.this.tokenResolved = true;
                                EpubViewFragment.this.maybeStartReadingSession();
                                if (EpubViewFragment.this.readingSession.isTrackingEnabled()) {
                                    EpubViewFragment.this.readingSession.startAt(DateTimeUtils.currentTimeMillis())
                                            .observe(EpubViewFragment.this.getActivity(), EpubViewFragment.this.new ReadingSessionListener());
                                }
                            } else {
                                // The failure is tracked before the activity check, so it is
                                // recorded even after the fragment has detached.
                                EventTracker.track("READER_RENDER_FAILED",
                                        Analytics.Reader.renderFailed(docId, document.getDocumentType(), Analytics.Reader.RenderFailure.TOKEN, null));
                                if (EpubViewFragment.this.getActivity() == null) {
                                    return;
                                }
                                ToastUtils.show(getString(R.string.book_failed_to_open), 0);
                                EpubViewFragment.this.finishReader(false, 0);
                            }
                        } else {
                            // Unlike the null-token case, the token's status goes with the failure
                            // event.
                            EventTracker.track("READER_RENDER_FAILED",
                                    Analytics.Reader.renderFailed(docId, document.getDocumentType(), Analytics.Reader.RenderFailure.TOKEN, tokenIssued.getStatus()));
                            TokenErrorHandler.handle(EpubViewFragment.this.getActivity(),
                                    EpubViewFragment.this.document,
                                    tokenIssued,
                                    new ResultCallback<Boolean>() {

                                        @Override
                                        public void onResult(Boolean obj) {
                                            if (EpubViewFragment.this.getActivity() != null) {
                                                EpubViewFragment.this.finishReader(false, 0);
                                            }
                                        }
                                    });
                        }
                    }
                });
            }

            @Override
            public void onMetadataLoaded(DocumentToken token, final Chapter loadedChapters[]) {
                // Filtering runs on the calling thread and publishes its result by replacing
                // chapters; only the overflow menu update is posted to the main thread. A null or
                // empty array leaves the previous chapter list in place.
                Logger.debug("EpubViewFragment",
                        (new StringBuilder()).append("metadata loaded, has fresh token = ").append(token != null).toString());
                if (loadedChapters != null && loadedChapters.length > 0) {
                    boolean isPartialDoc;
                    // Without a fresh token the document's stored partial flag decides; with one,
                    // the token's flag decides. Example: a partial book with 10 chapters, 3 of
                    // them in the preview, keeps 3.
                    if (token == null) {
                        isPartialDoc = document.isPartial();
                    } else {
                        isPartialDoc = token.isPartialContent();
                    }
                    final List<Chapter> filteredChapters = new ArrayList();
                    final List<Chapter> allChapters = Arrays.asList(loadedChapters);
                    for (Chapter chapter : allChapters) {
                        // Partial documents only show the chapters included in the preview
                        if (isPartialDoc && !((EpubChapter) chapter).isInPreview()) {
                            continue;
                        }
                        filteredChapters.add(chapter);
                    }
                    // Assigned only after the filtered list is complete, so readers of the
                    // volatile field never see a half-built list.
                    chapters = filteredChapters;

                    Logger.debug("EpubViewFragment",
                            (new StringBuilder()).append("isPartialDoc = ").append(isPartialDoc).append(", chapters.size() = ").append(chapters.size()).append(", allChapters.size() = ").append(allChapters.size()).toString());
                    ThreadUtils.runOnMainThread(new SafeRunnable() {

                        @Override
                        public void run() {
                            // The overflow menu is shown and refreshed only once chapters exist,
                            // and only if the menu has been created.
                            if (getActivity() != null) {
                                AbstractOverFlowMenu pmpmenu = overflowMenu;
                                if (pmpmenu != null) {
                                    pmpmenu.menuView.setVisibility(0);
                                    refreshOverflowMenu();
                                }
                            }
                        }
                    });
                }
            }
        };
        this.endOfContent = false;
    }

    // The JS bridge is set up once both the content loader and the web page are ready.
    private boolean isReadyForJsBridge() {
        // Every call increments the counter, so only the second signal returns true; a third or
        // later call sees 3 or more and returns false. If the activity is gone at the second
        // signal, this path does not initialize the bridge.
        return readinessCounter.incrementAndGet() == 2 && getActivity() != null;
    }

    /**
     * Package-private so SearchFromSelectionTask can use it. With no current selection the page is
     * not called.
     */
    void clearJsSelection() {
        if (hasSelection) {
            jsBridge.selection().clear();
        }
    }

    /**
     * Appends the copy watermark (title, author and a book link built from the server id) only
     * when the excerpt splits into at least three space-separated parts. For example, "one two
     * three" gets it and "one two" does not. Also tracks a COPY event with the excerpt length and
     * document type.
     */
    private void copyToClipboard(final String excerpt, final boolean isHighlight) {
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                String s = "";
                if (excerpt.split(" ").length >= 3) {
                    s = (new StringBuilder()).append(s).append(getResources().getString(R.string.copy_watermark, new Object[]{document.getTitle(), document.getAuthor(), (new StringBuilder()).append("https://www.books.example/book/").append(document.getServerId()).toString()})).toString();
                }
                ClipboardUtils.copy(activity, (new StringBuilder()).append(excerpt).append(s).toString());
                EventTracker.track("COPY",
                        EventParams.of(
                                "doc_id", String.valueOf(docId),
                                "length", String.valueOf(excerpt.length()),
                                "is_book", String.valueOf(document.isBook()),
                                "from_highlight", String.valueOf(isHighlight),
                                "doc_type", document.getDocumentType(),
                                "reader_type", document.getReaderType()));
            }
        });
    }

    /**
     * Makes a staged deletion permanent. For a highlight it removes the highlight, takes attached
     * notes off the page, deletes each one through the notes controller and drops them from the
     * annotation list. For a note it deletes the note and removes it from the open annotations
     * panel. pendingDeletion itself is cleared by callers, not here.
     */
    private void commitPendingDeletion() {
        if (AnnotationTypes.isHighlight(pendingDeletion.annotation)) {
            highlightsController.removeHighlight(pendingDeletion.annotation.getId());
            Set<Annotation> set = pendingDeletion.attachedNotes;
            if (set != null && !set.isEmpty()) {
                removeNotes(pendingDeletion.attachedNotes);
                Iterator<Annotation> iterator = pendingDeletion.attachedNotes.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Annotation annotation = iterator.next();
                    notesController.deleteNote(annotation);
                } while (true);
                removeAnnotations(pendingDeletion.attachedNotes);
            }
        } else if (AnnotationTypes.isNote(pendingDeletion.annotation)) {
            notesController.deleteNote(pendingDeletion.annotation);
            AnnotationsListFragment annotationsListFragment = getAnnotationsListFragment();
            if (annotationsListFragment != null) {
                annotationsListFragment.removeAnnotation(pendingDeletion.annotation);
            }
        }
        refreshAnnotationList();
    }

    private void finishActionMode(ActionMode actionMode) {
        // Ends the mode and then lets the base fragment update its own state.
        actionMode.finish();
        onActionModeFinished();
    }

    private String getLineSpacing() {
        // Defaults to "default" when unset. The same string goes to the page and to the display
        // options panel.
        return preferences.getString("fontLineSpacing", "default");
    }

    /**
     * Persists the lowercase enum name, which readers uppercase before parsing. Needs the bridge
     * to exist.
     */
    private void setFont(ReaderFont font) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("font", font.name().toLowerCase(Locale.US));
        editor.apply();
        currentFont = font;
        jsBridge.display().setFont(currentFont);
    }

    private void setLineSpacing(String s) {
        preferences.edit().putString("fontLineSpacing", s).apply();
        jsBridge.display().setLineSpacing(s);
    }

    /**
     * Decides whether opening should go to a requested place instead of the saved progress. A
     * target annotation supplies a start offset and a page; otherwise the "jump_to_page_zerobased"
     * argument supplies a page. Returns false when nothing was requested or when the page lies
     * beyond totalPages.
     */
    private boolean jumpToRequestedAnnotation() {
        int i = -1;
        boolean flag = false;
        Bundle bundle = getArguments();
        int j = -1;
        if (bundle != null) {
            // targetAnnotation is consulted only when arguments exist; without a bundle nothing
            // counts as requested.
            if (targetAnnotation != null) {
                i = targetAnnotation.getStartOffset();
                j = targetAnnotation.getPage();
            } else {
                j = bundle.getInt("jump_to_page_zerobased", -1);
            }
        }
        if (j != -1 || i != -1) {
            flag = true;
        }
        if (flag) {
            // Example: a page argument of 120 with totalPages 100 returns false, and
            // restorePosition falls back to saved progress. With an annotation, the
            // character-offset jump is used instead of the page.
            if (j <= totalPages) {
                setNavigationSource(Analytics.Reader.NavigationSource.ANNOTATIONS);
                if (i != -1) {
                    goToCharOffset(i);
                } else {
                    jumpToPage(j, false);
                }
                return true;
            } else {
                return false;
            }
        } else {
            return flag;
        }
    }

    private void handleSelectionCleared() {
        // The handles are hidden even when no selection was recorded, so a stale handle never
        // stays visible.
        Logger.debug("EpubViewFragment", "handleSelectionCleared called");
        if (hasSelection) {
            webView.clearSelection();
            hasSelection = false;
        }
        webView.setSelectionHandleVisibility(false);
    }

    private void initJSBridge() {
        // Runs once both readiness signals have arrived. The bridge is initialized first; margins
        // and theme follow only while the activity exists, because the tablet check needs it.
        Logger.info("EpubViewFragment", "initJSBridge()");
        // Developer setting: installs a window.onerror handler that logs JavaScript stack traces
        // to the console, which the chrome client set in setupContentView forwards to the log.
        if (DevSettings.Features.INSTANCE.getEpubViewerStacktrace().isOn()) {
            webView.loadUrl("javascript:window.onerror = function(msg, url, line, col, error) { console.log(error.stack); return false; };");
        }
        jsBridge.initialize();
        if (getActivity() == null) {
            Logger.error("EpubViewFragment", "Activity is null in initJSBridge(): cannot set margins");
            return;
        }
        int k;
        int i;
        if (DeviceUtils.isTablet(getActivity())) {
            k = 55;
            i = 75;
        } else {
            i = 40;
            k = 40;
        }
        // Tablets pass 75 as the first margin and 55 for the other two; phones pass 40 for all
        // three.
        jsBridge.layout().setMargins(i, k, k);
        jsBridge.display().setTheme(getReaderTheme().getIndex());
    }

    private void applyDisplaySettings() {
        // Re-sends justification, night mode and line spacing from preferences. Each setter also
        // writes its value back to preferences and the page.
        setJustified(isJustified());
        setNightMode(isNightMode());
        setLineSpacing(getLineSpacing());
    }

    private void restorePosition() {
        // totalPages is 0 until initTotalReferencePages arrives. This method is also called from
        // onProgressLoaded, and it runs fully only once the page count and the saved progress are
        // both known.
        if (totalPages == 0 || !progressLoaded) {
            Logger.debug("EpubViewFragment", "Need both reference pages and previous progress to be resolved before jumping to annotation");
            return;
        }
        // A requested annotation or page takes priority. The saved progress is then reported as a
        // page jump, with the page taken from the saved percentage: 300 pages at 25% gives
        // 300*25/100.0 = 75, plus 1 = 76.
        if (jumpToRequestedAnnotation()) {
            progressRestored = true;
            applyInitialSettings();
            if (document.getReadingProgress() != null && savedCharOffset != -1) {
                onPageJumpCompleted(savedCharOffset, (int) (totalPages * document.getReadingProgress().getPercentage() / 100.0) + 1);
            }
        } else {
            setNavigationSource(Analytics.Reader.NavigationSource.INITIALIZE);
            // With a saved offset of -1, the position is restored and settings applied at once.
            // The other two branches only start navigation and do not call applyInitialSettings
            // here; isCharOffsetBeyondPreview is the other place that applies settings after a
            // restore.
            if (-1 == savedCharOffset) {
                progressRestored = true;
                jsBridge.navigation().restorePosition(savedCharOffset);
                applyInitialSettings();
            } else if (targetAnnotation != null) {
                jsBridge.navigation().goToOffset(targetAnnotation.getStartOffset());
            } else {
                jsBridge.navigation().goToOffset(savedCharOffset);
            }
        }
    }

    private void reportPageJump() {
        // Converts the zero-based currentPage to a one-based page for the report.
        onPageJumpCompleted(getCurrentOffset(), currentPage + 1);
    }

    private void handlePageJump(int i) {
        // Sets pageJumped so the next redraw reports navigation, then forwards the page block to
        // the page. A jump is reported only when the current offset differs from the one recorded
        // in onBeforePageJump. The comparison uses pageCharOffset as it stands at this call.
        if (getActivity() == null) {
            return;
        }
        pageJumped = true;
        jsBridge.navigation().onPageJump(i);
        if (offsetBeforeJump != getCurrentOffset()) {
            ThreadUtils.runOnMainThread(() -> reportPageJump());
        }
    }

    /**
     * d is the display scale passed in by handleReaderAnalyticsData. Every other value is read
     * from the display options state at the time of the call.
     */
    private void trackDisplayOptions(double d) {
        if (getActivity() == null) {
            return;
        }
        DisplayOptionsController.State state = displayOptions.getState();
        EventTracker.track("READER_DISPLAY_OPTIONS",
                Analytics.Reader.displayOptions(analyticsSession,
                        state.getFont(),
                        state.getFontSize(),
                        state.getLineSpacing(),
                        state.getTheme(),
                        d,
                        state.isJustified(),
                        state.getMargins(),
                        state.getBrightness(),
                        state.isAutoBrightness(),
                        state.isNightMode(),
                        state.getPageMode(),
                        state.getOrientation(),
                        state.isVolumeKeyPaging(),
                        state.isTapToTurn()));
    }

    private void shareQuote(final String excerpt) {
        if (getActivity() != null) {
            // The maximum quote length comes from an integer resource and is passed to the sharer
            // together with the server id.
            int quoteMaxLength = getResources().getInteger(R.integer.share_quote_max_length);
            quoteSharer.shareQuote(excerpt, quoteMaxLength, document.getServerId());
            EventTracker.track("SHARE_QUOTE_ACTION_ITEM_SELECTED",
                    EventParams.of("doc_id", document.getServerId(), "length", excerpt.length(), "is_book", document.isBook()));
        }
    }

    private void updateSelection(float f1, float f2, float f3, float f4) {
        // The first handle update of a selection starts the selection action mode and tracks
        // SELECTION_CREATED. Later updates only move the handles until handleSelectionCleared
        // resets hasSelection.
        if (!hasSelection) {
            hasSelection = true;
            EventTracker.track("SELECTION_CREATED",
                    EventParams.of("is_book", document.isBook(), "doc_id", docId, "reader_version", "1.0"));
            actionModeShowing = true;
            selectionActionMode = beginActionMode(new SelectionActionModeCallback());
        }
        webView.moveSelectionHandles(f1, f2, f3, f4);
    }

    private void maybeStartReadingSession() {
        // Called from both flag setters, so the session starts as soon as the later of token
        // resolution and initial settings is done.
        if (tokenResolved && initialSettingsApplied) {
            readingSession.start();
        }
    }

    private void setPendingDeletion(AnnotationDeletion deletion) {
        // Only one deletion stays undoable. A deletion already staged is committed before the new
        // one replaces it.
        if (pendingDeletion != null) {
            commitPendingDeletion();
        }
        pendingDeletion = deletion;
    }

    private void applyInitialSettings() {
        // Loads highlights, pushes bookmarks and notes when any annotations exist, then applies
        // the saved font and, if one is stored, the font scale. A scale of -1 means nothing is
        // stored, so the page keeps its own scale; the session still receives -1.
        highlightsController.loadHighlights();
        if (annotationList.size() > 0) {
            jsBridge.bookmarks().setBookmarks(bookmarks);
            jsBridge.notes().setNotes(noteAnnotations);
        }
        // Stored names are lowercase (see setFont), so they are uppercased to match the enum
        // constant.
        setFont(ReaderFont.fromName(preferences.getString("font", DEFAULT_FONT.name()).toUpperCase(Locale.US)));
        float f1 = preferences.getFloat("fontScale", -1F);
        if (f1 != -1F) {
            fontScale = f1;
            jsBridge.display().setFontScale(f1);
        }
        readingSession.setFontScale(f1);
        // Marks the settings as applied, which lets the reading session start once the token is
        // also resolved.
        initialSettingsApplied = true;
        maybeStartReadingSession();
    }

    private void setupSearchButton() {
        // Called from the first redraw, so search is offered only once content has been drawn.
        hud.setSearchClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openSearch(null);
            }
        });
        hud.showSearchButton();
    }

    @SuppressLint({"JavascriptInterface"})
    private void createJsBridge() {
        jsBridge = new JsBridge(this, webView, contentLoader);
        jsBridge.attach();
    }

    private void setupDisplayOptions() {
        // Seeds the panel with the saved font, justification and line spacing, and wires its
        // listeners. Each listener sets a navigation source only when the value really changes, so
        // the following re-layout is credited to that setting. Font size steps always set
        // FONT_CHANGE.
        String s = preferences.getString("font", DEFAULT_FONT.name());
        displayOptions.setFont(ReaderFont.fromName(s.toUpperCase(Locale.US)));
        displayOptions.setFontListener(new DisplayOptionsController.FontListener() {

            @Override
            public void onFontSelected(@NonNull ReaderFont font) {
                if (font != currentFont) {
                    setNavigationSource(Analytics.Reader.NavigationSource.FONT_CHANGE);
                }
                setFont(font);
            }
        });
        displayOptions.setJustified(isJustified());
        displayOptions.setJustificationListener(new DisplayOptionsController.JustificationListener() {

            @Override
            public void onJustificationChanged(boolean flag) {
                if (flag != isJustified()) {
                    setNavigationSource(Analytics.Reader.NavigationSource.JUSTIFICATION_CHANGE);
                }
                setJustified(flag);
            }
        });
        displayOptions.setLineSpacing(getLineSpacing());
        displayOptions.setLineSpacingListener(new DisplayOptionsController.LineSpacingListener() {

            @Override
            public void onLineSpacingChanged(@NonNull String s2) {
                if (!s2.equals(getLineSpacing())) {
                    setNavigationSource(Analytics.Reader.NavigationSource.LINE_SPACING_CHANGE);
                }
                setLineSpacing(s2);
            }
        });
        displayOptions.setFontSizeListener(new DisplayOptionsController.FontSizeListener() {

            @Override
            public void onIncrease() {
                setNavigationSource(Analytics.Reader.NavigationSource.FONT_CHANGE);
                jsBridge.display().increaseFontSize();
            }

            @Override
            public void onDecrease() {
                setNavigationSource(Analytics.Reader.NavigationSource.FONT_CHANGE);
                jsBridge.display().decreaseFontSize();
            }
        });
        // Documents with fixed fonts get their font controls disabled after the listeners are set.
        if (document.hasFixedFonts()) {
            displayOptions.disableFontOptions();
        }
    }

    private void shareText(final String excerpt, final boolean isHighlight) {
        // Runs the quote share on the main thread.
        ThreadUtils.runOnMainThread(() -> shareQuote(excerpt));
    }

    private boolean isJustified() {
        // Justification is on when no preference has been saved.
        return preferences.getBoolean("fontJustified", true);
    }

    private void showSearch(String s) {
        // An empty or null term reopens search with lastSearchQuery, which SearchQueryEvent sets
        // and which can still be null.
        showPanel(R.id.search_frame);
        String searchTerm;
        if (TextUtils.isEmpty(s)) {
            searchTerm = lastSearchQuery;
        } else {
            searchTerm = s;
        }
        EpubSearchFragment searchFragment = EpubSearchFragment.newInstance(searchTerm, chapters, getReaderTheme(), docId);
        FragmentUtils.addFragment(searchFragment, getFragmentManager(), R.id.search_frame, "EpubSearchFragment");
    }

    private void showUndoDeleteSnackbar() {
        // Needs pendingDeletion to be non-null. shownDeletion ties the dismiss callback to this
        // particular deletion.
        final String undoString = getString(R.string.annotation_deleted, AnnotationFormatter.describe(pendingDeletion.annotation));
        final AnnotationDeletion shownDeletion = pendingDeletion;
        Snackbar snackbar = Snackbar.make(getView(), undoString, 0);
        snackbar.setAction(R.string.pspdf__undo, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Undo only puts the annotation back on the page, because the deletion was never
                // committed. For a highlight, pendingDeletion is cleared here and the dismiss
                // callback then returns early. For a note it stays set, and the dismiss caused by
                // the action clears it.
                EventTracker.track("ANNOTATION_UNREMOVED",
                        Analytics.AnnotationEvents.unremoved(pendingDeletion.annotation, document.getDocumentType(), document.getReaderType()));
                if (AnnotationTypes.isHighlight(pendingDeletion.annotation)) {
                    jsBridge.highlights().addHighlight(pendingDeletion.annotation);
                    if (pendingDeletion.attachedNotes != null && !pendingDeletion.attachedNotes.isEmpty()) {
                        for (Annotation note : pendingDeletion.attachedNotes) {
                            jsBridge.notes().addNote(note);
                        }
                    }
                    pendingDeletion = null;
                } else {
                    jsBridge.notes().addNote(pendingDeletion.annotation);
                }
            }
        });
        snackbar.addCallback(new Snackbar.Callback() {

            @Override
            public void onDismissed(Snackbar snackbar, int i) {
                super.onDismissed(snackbar, i);
                // A deletion staged after this snackbar belongs to a newer snackbar.
                if (pendingDeletion != shownDeletion) {
                    return;
                }
                // Dismiss event 1 is the snackbar action, which is the undo button. Every other
                // dismissal, such as timeout or swipe, commits the deletion.
                // pendingDeletion is cleared in all cases while it still belongs to this snackbar.
                if (i != 1) {
                    if (pendingDeletion != null) {
                        commitPendingDeletion();
                    }
                }
                pendingDeletion = null;
            }
        });
        snackbar.show();
    }

    private ActionMode beginActionMode(ActionMode.Callback callback) {
        // Requires the host to be an AppCompatActivity. Popups are dismissed and the HUD hidden
        // once the mode starts.
        ActionMode actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(callback);
        dismissPopups();
        if (isHudShown()) {
            hideHud();
        }
        return actionMode;
    }

    /**
     * Package-private entry point used by SearchRunnable. It prepares search and then shows the
     * panel.
     */
    void openSearch(String s) {
        prepareSearch();
        showSearch(s);
    }

    private void setJustified(boolean flag) {
        // Persists the flag before sending it to the page, so applyDisplaySettings later reads the
        // same value.
        preferences.edit().putBoolean("fontJustified", flag).apply();
        jsBridge.display().setJustified(flag);
    }

    private void removeAnnotation(Annotation annotation) {
        // Keeps the count reported to the base fragment in step with the list.
        annotationList.remove(annotation);
        onAnnotationCountChanged(annotationList.size());
    }

    private void updateChapterTitle(int i) {
        // Ranges are inclusive at both ends and every chapter is checked, so when ranges touch,
        // the last match wins. With chapters 0-100 and 100-200, offset 100 shows the second title.
        // No match leaves the title unchanged.
        for (int j = 0; j < chapters.size(); j++) {
            EpubChapter chapter = (EpubChapter) chapters.get(j);
            if (i >= chapter.getStartOffset() && i <= chapter.getEndOffset()) {
                hud.setChapterTitle(chapter.getTitle());
            }
        }

    }

    private void setEndOfContent(boolean flag) {
        // Stores the flag before notifying, so the handler reads the new value through
        // isEndOfContent.
        endOfContent = flag;
        onEndOfContentChanged();
    }

    @Override
    public void shareSelectedText(String s) {
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("shareSelectedText: ").append(s).toString());
        shareText(s, false);
    }

    @Override
    public void onHighlightRemoved(Annotation annotation) {
        // Removes the annotation from the list and the count, then from the page.
        removeAnnotation(annotation);
        jsBridge.highlights().removeHighlight(annotation.getId());
    }

    @Override
    protected void onBeforePageJump() {
        // Paired with handlePageJump, which reports the jump only when the offset has moved from
        // this value.
        offsetBeforeJump = getCurrentOffset();
    }

    @Override
    protected boolean supportsTextSelection() {
        return true;
    }

    @Override
    protected void onProgressLoaded(ReadingProgress progress) {
        super.onProgressLoaded(progress);
        savedCharOffset = progressStore.getSavedOffset();
        progressLoaded = true;
        restorePosition();
    }

    @Override
    protected void saveReadingProgress() {
        int l;
        if (document.isPartial()) {
            l = document.getPreviewPageCount();
        } else {
            l = totalPages;
        }
        if (pageCharOffset > 0 && l > 0 && progressRestored) {
            double d = ((double) (currentPage * 100) / (double) l);
            progressStore.saveProgress(pageCharOffset, d);
        }
    }

    @Override
    public void onAnnotationsImported(@NonNull List<Annotation> list) {
        importAnnotations(list, true, null);
    }

    @Override
    protected void clearSelection() {
        clearJsSelection();
    }

    @Override
    protected void onProgressUpdated(ReadingProgress progress) {
        savedCharOffset = (int) progress.getOffset();
        if (bookMetadataLoaded) {
            jsBridge.navigation().restorePosition(savedCharOffset);
        }
    }

    @Override
    public void onVisibleBookmarksChanged(String s) {
        ((BookmarksController) bookmarksController).setVisibleBookmarks(s);
    }

    @Override
    public void onNoteDeleted(@NonNull Annotation annotation) {
        jsBridge.notes().removeNote(annotation);
        setPendingDeletion(new AnnotationDeletion(annotation, null));
        if (getAnnotationsListFragment() != null && getAnnotationsListFragment().getAnnotations().contains(annotation) || getAnnotationsListFragment() == null) {
            showUndoDeleteSnackbar();
        }
    }

    @Override
    public void onSearchResult(String s, String s1) {
        eventBusProvider.getEventBus().post(new SearchResultsEvent(s1, s));
    }

    @Override
    public void copyHighlightToClipboard(String s) {
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("copyHighlightToClipboard: ").append(s).toString());
        copyToClipboard(s, true);
    }

    @Override
    public void onV2FontsAvailable(boolean flag) {
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("onV2FontsAvailable: ").append(flag).toString());
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                } else {
                    applyDisplaySettings();
                    return;
                }
            }
        });
    }

    @Override
    public void initTotalReferencePages(final int b) {
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("initTotalReferencePages: ").append(b).toString());
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                totalPages = b;
                if (totalPages > 1) {
                    hud.setMax(totalPages - 1);
                    setPageCount(b);
                    seekBarRefreshPending = true;
                } else {
                    hidePageSlider();
                }
                restorePosition();
            }
        });
    }

    @Override
    public List<Chapter> getChapters() {
        return chapters;
    }

    @Override
    public void onErrorState(int i) {
        Logger.debug("EpubViewFragment", "onErrorState");
        if (!redrawReceived) {
            EventTracker.track("READER_RENDER_FAILED",
                    Analytics.Reader.renderFailed(docId, document.getDocumentType(), Analytics.Reader.RenderFailure.EPUB, null));
        }
        if (!themeApplied) {
            applyTheme(getReaderTheme());
        }
        hideLoadingIndicator();
        // Known error codes are reported by name; unknown codes fall back to the generic error
        // string.
        ChapterError chapterError = ChapterError.Companion.fromCode(i);
        if (chapterError != null) {
            String resolveString = chapterError.name();
            Analytics.ReaderErrors.report((new StringBuilder()).append("chapter could not be displayed - ").append(resolveString).toString(), Analytics.ReaderErrors.Source.epub);
        } else {
            Analytics.ReaderErrors.report(getString(R.string.ev_error), Analytics.ReaderErrors.Source.epub);
        }
    }

    @Override
    public void deleteAnnotation(Annotation annotation) {
        super.deleteAnnotation(annotation);
        if (annotation.getType() == AnnotationType.HIGHLIGHT) {
            highlightsController.removeHighlight(annotation.getId());
        } else if (annotation.getType() == AnnotationType.BOOKMARK) {
            jsBridge.bookmarks().removeBookmarks(Collections.singletonList(annotation));
        } else if (annotation.getType() == AnnotationType.NOTE) {
            notesController.discardNote(annotation);
        }
    }

    @Override
    protected int getTopInset() {
        return KeyboardUtils.getStatusBarHeight(getActivity());
    }

    @Override
    public void copySelectedTextToClipboard(String s) {
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("copySelectedTextToClipboard: ").append(s).toString());
        copyToClipboard(s, false);
    }

    @Override
    protected String getReaderName() {
        return "mpub";
    }

    @Override
    public void toggleSelectionHandles(final boolean b) {
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("toggleSelectionHandles: ").append(b).toString());
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                webView.setSelectionHandleVisibility(b);
            }
        });
    }

    @Override
    public void onNoteCreated(@NonNull Annotation annotation, Annotation previous) {
        jsBridge.notes().addNote(annotation);
        addAnnotation(annotation);
        highlightsController.createHighlight(annotation.getStartOffset(), annotation.getEndOffset(), annotation.getPage(), annotation.getText(), docId, document.getDocumentType(), document.getReaderType(), document.isBook(), true);
    }

    protected void jumpToPage(float f1, boolean flag) {
        // The float page is rounded to the nearest int, so 2.5 becomes 3 and 2.4 becomes 2.
        jsBridge.navigation().goToPage(Math.round(f1), flag);
    }

    @Override
    public void onBookmarksChanged() {
        updateBookmarkIcon();
    }

    @Override
    protected double getCurrentOffset() {
        return pageCharOffset;
    }

    @Override
    protected ReadingProgress.OffsetType getOffsetType() {
        return ReadingProgress.OffsetType.character;
    }

    @Override
    public void goToChapter(int i) {
        jsBridge.navigation().goToChapter(i);
    }

    public void onWebPageReady(WebView webview) {
        // Second readiness signal, from the first onPageFinished. webPageReady is set after the
        // bridge check, so later bookmark, note and highlight updates reach the page.
        if (getActivity() == null) {
            return;
        }
        Logger.debug("EpubViewFragment", "web page ready");
        if (isReadyForJsBridge()) {
            initJSBridge();
        }
        webPageReady = true;
    }

    @Override
    public void onAddNote(final int anchorCharOffset, final int charOffset, final int noteId, final String noteContent) {
        // Equal anchor and end offsets mean an empty selection and create nothing. Otherwise the
        // note is created on the main thread if the fragment is still attached.
        if (anchorCharOffset == charOffset) {
            Logger.debug("EpubViewFragment", "Discarded empty selection for note creation");
            return;
        } else {
            ThreadUtils.runOnMainThread(new SafeRunnable() {

                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    } else {
                        Logger.debug("EpubViewFragment", (new StringBuilder()).append("onAddNote: ").append(noteContent).toString());
                        notesController.createNote(anchorCharOffset, charOffset, noteId, noteContent, docId, document.getDocumentType(), document.getReaderType(), null);
                        return;
                    }
                }
            });
            return;
        }
    }

    @Override
    public void onAddHighlight(int i, int j, int k, String s) {
        // Empty selections are discarded as for notes. Unlike notes, the highlight is created on
        // the calling thread.
        if (i == j) {
            Logger.debug("EpubViewFragment", "Discarded empty selection for highlight creation");
            return;
        } else {
            highlightsController.createHighlight(i, j, k, s, docId, document.getDocumentType(), document.getReaderType(), document.isBook(), false);
            return;
        }
    }

    @Override
    protected void goToNextPage() {
        // The page turn is sent to the page before the base fragment is told.
        jsBridge.navigation().nextPage();
        onPageTurned();
    }

    @Override
    protected void onThemeChanged(ReaderTheme theme, boolean flag) {
        if (flag) {
            jsBridge.display().setTheme(getReaderTheme().getIndex());
        }
    }

    public void onPageChanged(int i) {
        // Without a document nothing is updated. The chapter title follows the value only when the
        // user is not seeking.
        if (document == null) {
            return;
        }
        onProgressChanged(i);
        if (!isSeeking()) {
            updateChapterTitle(i);
        }
    }

    @Override
    public void goToCharOffset(int i) {
        jsBridge.navigation().goToCharOffset(i);
    }

    @Override
    protected void onAnnotationsLoaded(List<Annotation> list) {
        super.onAnnotationsLoaded(list);
        highlightsController.setAnnotations(list);
        if (webPageReady) {
            jsBridge.bookmarks().setBookmarks(bookmarks);
            jsBridge.notes().setNotes(noteAnnotations);
        }
    }

    @Override
    public void onHighlightAdded(Annotation annotation) {
        jsBridge.highlights().addHighlight(annotation);
        addAnnotation(annotation);
    }

    @Override
    protected void goToPreviousPage() {
        jsBridge.navigation().previousPage();
        onPageTurned();
    }

    @Override
    protected void onOpenDocument() {
        Logger.info("EpubViewFragment", (new StringBuilder()).append("opening epub document : ").append(docId).toString());
    }

    @Override
    public void onPageJumpOccurred(final int pageBlockIndexZeroBased) {
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("onPageJumpOccurred: ").append(pageBlockIndexZeroBased).toString());
        // The page block index is zero-based and is handled on the main thread.
        ThreadUtils.runOnMainThread(() -> handlePageJump(pageBlockIndexZeroBased));
    }

    @Override
    public void onPageTransitionEnd() {
        Logger.debug("EpubViewFragment", "onPageTransitionEnd");
    }

    @Override
    public void onBookMetadataLoaded() {
        Logger.debug("EpubViewFragment", "onBookMetadataLoaded");
        // Set on the main thread. onProgressUpdated checks it before pushing progress into the
        // page.
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                } else {
                    bookMetadataLoaded = true;
                    return;
                }
            }
        });
    }

    @Override
    public void onReadingProgressRestored(final int charOffset) {
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("onReadingProgressRestored: ").append(charOffset).toString());
        // Marks progress as restored, which allows saveReadingProgress to save. A mismatch is
        // reported when the page restored to a different offset than the one saved.
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                progressRestored = true;
                if (savedCharOffset != charOffset) {
                    ProgressAnalytics.progressMismatch(document, savedCharOffset, charOffset, ReadingProgress.OffsetType.character.name());
                }
            }
        });
    }

    @Override
    protected void toggleBookmark(boolean flag) {
        // A blocked feature returns without feedback. The bookmark takes the zero-based current
        // page and the start offset of the visible page.
        if (isFeatureBlocked(ReaderFeature.BOOKMARKS)) {
            return;
        }
        closeSidePanel();
        ((BookmarksController) bookmarksController).toggleBookmark(flag, docId, currentPage, pageCharOffset, document.getDocumentType(), document.getReaderType());
    }

    @Override
    public void onNoteRemoved(@NonNull Annotation annotation) {
        jsBridge.notes().removeNote(annotation);
        annotationList.remove(annotation);
        AnnotationsListFragment annotationsListFragment = getAnnotationsListFragment();
        if (annotationsListFragment != null) {
            annotationsListFragment.removeAnnotation(annotation);
        }
    }

    @Override
    public void isCharOffsetBeyondPreview(final boolean next) {
        // If the preview is limited and the saved offset lies beyond it, the preview limit is
        // shown. Otherwise the saved position is restored and the initial settings applied.
        Logger.info("EpubViewFragment", (new StringBuilder()).append("isCharOffsetBeyondPreview : ").append(next).toString());
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (previewLimiter.isPreviewLimited() && next) {
                    showPreviewLimit(new Runnable() {

                        @Override
                        public void run() {
                            // Passed to showPreviewLimit; when run, it returns to the start and
                            // clears stored progress.
                            goToCharOffset(0);
                            progressStore.reset();
                        }
                    });
                    ProgressAnalytics.previewLimitReached(document, savedCharOffset, 0, ReadingProgress.OffsetType.character.name());
                } else {
                    jsBridge.navigation().restorePosition(savedCharOffset);
                    applyInitialSettings();
                }
            }
        });
    }

    @Override
    @SuppressLint({"JavascriptInterface"})
    protected void setupContentView(View view) {
        // Enables JavaScript before creating the bridge, then installs the console and navigation
        // clients.
        webView = (EpubWebview) view.findViewById(R.id.webView);
        webView.setSelectionModeChangedListener(this);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        createJsBridge();
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consolemessage) {
                // Console messages are logged only in non-external builds, but errors are acted on
                // in every build.
                if (!BuildConfig.isExternalBuild()) {
                    Logger.debug("EpubViewFragment",
                            (new StringBuilder()).append("Javascript console message: [").append(consolemessage.messageLevel()).append(", ").append(consolemessage.sourceId()).append(":").append(consolemessage.lineNumber()).append("] ").append(consolemessage.message()).toString());
                }
                // Each error schedules its own check and is tracked. Returning true marks every
                // message as handled.
                if (consolemessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    // After a JavaScript error, give up if nothing has been rendered within 30 seconds
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (contentRendered || getActivity() == null) {
                                return;
                            }
                            EventTracker.track("READER_RENDER_FAILED",
                                    Analytics.Reader.renderFailed(docId, document.getDocumentType(), Analytics.Reader.RenderFailure.TIMEOUT, null));
                            ToastUtils.show(getString(R.string.book_failed_to_open), 0);
                            finishReader(false, 0);
                        }
                    }, 30000L);
                    EventTracker.track("READER_JAVASCRIPT_ERROR", Analytics.Reader.javascriptError(consolemessage));
                }
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            // Makes only the first onPageFinished count as the page becoming ready, so the
            // readiness counter gets one signal from the page.
            private boolean pageLoaded;

            @Override
            public void onPageFinished(WebView webview, String s) {
                if (!pageLoaded) {
                    if (getActivity() != null) {
                        SolvirelApp.instance.onReaderOpened(getActivity());
                    }
                    onWebPageReady(webview);
                    pageLoaded = true;
                    pageLoadTrace.stop();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webview, String s) {
                URI uri;
                try {
                    uri = new URI(s);
                } catch (URISyntaxException urisyntaxexception) {
                    Logger.exception("Exception parsing URI for ePUB WebView", urisyntaxexception);
                    return null;
                }
                EpubAssets.Resource ret = EpubAssets.load(uri.getPath());
                return new WebResourceResponse(ret.getMimeType(), "UTF-8", ret.getData());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String s) {
                final Uri url = Uri.parse(s);
                if (!EpubAssets.isLocal(url)) {
                    ThreadUtils.runOnMainThread(new SafeRunnable() {

                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                LinkHandler.open(getActivity(),
                                        url,
                                        getFragmentManager());
                            }

                        }
                    });
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onBookmarkAdded(@NonNull Annotation annotation) {
        jsBridge.bookmarks().addBookmark(annotation);
        addAnnotation(annotation);
        updateBookmarkIcon();
    }

    @Override
    public void onBookmarksRemoved(@NonNull List<Annotation> list) {
        jsBridge.bookmarks().removeBookmarks(list);
        removeAnnotations(list);
        updateBookmarkIcon();
    }

    @Override
    public void onSeekProgressChanged(int i) {
        // While the slider moves, page changes apply only after a redraw has marked the web view
        // initialized. The HUD is updated regardless.
        if (webView.isInitialized()) {
            onPageChanged(i);
        }
        hud.onSeekProgress();
    }

    @Override
    public void onSeekStopped(int i, int j) {
        // Sends the target together with the zero-based page that was current before the seek.
        jsBridge.navigation().seekTo(i, currentPage);
    }

    public void searchText(String s, boolean fromHighlight) {
        // Runs on the main thread; the task clears the selection and opens search after the slide
        // delay.
        ThreadUtils.runOnMainThread(new SearchFromSelectionTask(this, s, fromHighlight));
    }

    @Override
    public void onBookmarkTapped(String s, int i, int j) {
        ((BookmarksController) bookmarksController).onBookmarkTapped(s, i, j, docId);
    }

    @Override
    protected void onSearchStarted() {
        super.onSearchStarted();
        // The HUD comes back only once content has been rendered.
        if (contentRendered) {
            restoreHud();
        }
    }

    @Override
    protected void handlePmpUser() {
        Logger.debug("EpubViewFragment", "handlePmpUser(), refresh token");
        // Reuses loaderListener, so onTokenIssued or onTokenNotIssued runs again for the refreshed
        // token.
        contentLoader.refreshToken(loaderListener);
    }

    @Override
    public void onAnnotationTapped(@NonNull Annotation annotation) {
        openAnnotation(annotation);
    }

    @Override
    public void handleReaderAnalyticsData(final double displayScale) {
        Logger.debug("EpubViewFragment", "handleReaderAnalyticsData");
        // The display scale from the page is tracked on the main thread together with the current
        // options.
        ThreadUtils.runOnMainThread(() -> trackDisplayOptions(displayScale));
    }

    @Override
    public void onEndOfContent(final boolean endOfContent) {
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("onEndOfContent: ").append(endOfContent).toString());
        // The flag is stored on the main thread and only while attached.
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                } else {
                    setEndOfContent(endOfContent);
                    return;
                }
            }
        });
    }

    @Override
    public void onReferencePageFromPageBlockReceived(int i) {
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("onReferencePageFromPageBlockReceived: ").append(i).toString());
    }

    @Override
    public void searchSelectedText(String s) {
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("searchSelectedText: ").append(s).toString());
        searchText(s, false);
    }

    @Override
    protected boolean hasChapters() {
        List<Chapter> list = getChapters();
        return list != null && !list.isEmpty();
    }

    @Override
    protected void onSearchClicked() {
        openSearch(null);
    }

    @Override
    public void onHistoryPageSelected(int i) {
        // The base fragment and the HUD are told after the page has navigated.
        jsBridge.navigation().goToHistoryPage(i);
        onHistoryJumped();
        hud.onHistoryJumpHandled();
    }

    @Override
    public void editNote(@NonNull Annotation annotation) {
        NoteActivity.start(this, annotation, document.getDocumentType(), document.getReaderType(), getReaderTheme());
    }

    @Override
    protected void enterImmersiveMode(boolean flag) {
        super.enterImmersiveMode(flag);
        KeyboardUtils.hideSystemBars(getActivity());
    }

    @Override
    public void shareHighlight(String s) {
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("shareHighlight: ").append(s).toString());
        shareText(s, true);
    }

    @Override
    public void removeNotes(@NonNull Set<Annotation> set) {
        NoteModule notes = jsBridge.notes();
        for (Annotation note : set) {
            notes.removeNote(note);
        }
    }

    @Override
    protected void setNightMode(boolean flag) {
        // The base fragment updates first, then the page receives the same flag.
        super.setNightMode(flag);
        jsBridge.display().setNightMode(flag);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Loads the reader page; its first onPageFinished becomes the web page readiness signal.
        super.onActivityCreated(bundle);
        String s = EpubAssets.buildUrl("/mobile_app_android.html", docId, false);
        hud.setListener(this);
        webView.setScrollBarStyle(0x2000000);
        webView.loadUrl(s);
    }

    @Override
    public void onAttach(Context context) {
        // The host must provide the event bus. A failed cast is rethrown with a message that names
        // the context.
        super.onAttach(context);
        try {
            eventBusProvider = (EventBusProvider) context;
        } catch (ClassCastException classcastexception) {
            throw new ClassCastException((new StringBuilder()).append(context.toString()).append(" must implement EventBusProvider").toString());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Builds the loader with loaderListener, so its callbacks drive token handling, chapters
        // and the readiness counter. Event bus registration here is undone in onDestroy. The
        // bookmarks controller receives this fragment for both of its arguments.
        super.onCreate(bundle);
        contentLoader = (new ContentLoader.Builder(SolvirelApp.instance, docId)).loadMetadata().listener(loaderListener).build();
        eventBusProvider.getEventBus().register(this);
        highlightsController = new HighlightsController(this, getActivity());
        notesController = new NotesController(this, getActivity());
        bookmarksController = new BookmarksController(this, this);
    }

    @Override
    public void onDestroy() {
        // A deletion still waiting on its snackbar is committed here, without undo. For a
        // highlight, deleteAnnotation also runs, and attached notes are removed from the page and
        // deleted.
        super.onDestroy();
        if (pendingDeletion != null) {
            if (AnnotationTypes.isHighlight(pendingDeletion.annotation)) {
                highlightsController.removeHighlight(pendingDeletion.annotation.getId());
                deleteAnnotation(pendingDeletion.annotation);
                Set<Annotation> set = pendingDeletion.attachedNotes;
                if (set != null && !set.isEmpty()) {
                    removeNotes(pendingDeletion.attachedNotes);
                    Iterator<Annotation> iterator = pendingDeletion.attachedNotes.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Annotation annotation = iterator.next();
                        notesController.deleteNote(annotation);
                    } while (true);
                }
            } else {
                notesController.deleteNote(pendingDeletion.annotation);
            }
            pendingDeletion = null;
            refreshAnnotationList();
        }
        eventBusProvider.getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchQueryEvent event) {
        // The query is kept so a later search opened without a term starts with it.
        jsBridge.search().clear();
        lastSearchQuery = event.query;
        closeSidePanel();
    }

    @Override
    public void onHighlightTapped(final String annotationIdStr) {
        // Any open highlight action mode is closed first and marked as closed by JS, so
        // onDestroyActionMode does not ask the page to deselect. A null id only closes the mode;
        // otherwise the id is parsed as a long for a new mode.
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("onHighlightTapped: ").append(annotationIdStr).toString());
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (highlightActionMode != null) {
                    highlightClosedByJs = true;
                    finishActionMode(highlightActionMode);
                }
                if (annotationIdStr != null) {
                    EventTracker.track("HIGHLIGHT_TAPPED",
                            EventParams.of("is_book", document.isBook(), "doc_id", docId, "doc_type", document.getDocumentType(), "reader_type", document.getReaderType(), "reader_version", "1.0"));
                    long parseLong = Long.parseLong(annotationIdStr);
                    actionModeShowing = true;
                    highlightActionMode = beginActionMode(new HighlightActionModeCallback(parseLong));
                }
            }
        });
    }

    @Override
    public void onImageTapped(final String payload) {
        // The payload is a JSON object with url, width, height, x and y. These are scaled to
        // pixels by screen density to give the on-screen rectangle the viewer opens from.
        // Malformed JSON is logged and ignored.
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("onImageTapped: ").append(payload).toString());
        try {
            JsonObject image = GsonProvider.get().fromJson(payload, JsonElement.class).getAsJsonObject();
            final String url = image.get("url").getAsString();
            int density = KeyboardUtils.getScreenDensity(getActivity());
            final float width = (float) image.get("width").getAsDouble();
            final float height = (float) image.get("height").getAsDouble();
            final int widthPx = KeyboardUtils.scaleToPixels(width, density);
            final int heightPx = KeyboardUtils.scaleToPixels(height, density);
            final int left = KeyboardUtils.scaleToPixels((float) image.get("x").getAsDouble(), density);
            final int top = KeyboardUtils.scaleToPixels((float) image.get("y").getAsDouble(), density);
            ThreadUtils.runOnMainThread(new SafeRunnable() {

                @Override
                public void run() {
                    if (getActivity() != null && payload != null) {
                        // Only the file name after the last slash is tracked: "images/fig1.png"
                        // becomes "fig1.png". A slash at index 0 is not stripped, so "/fig1.png"
                        // stays whole.
                        String start = url;
                        int lastSlash = start.lastIndexOf("/");
                        if (lastSlash > 0) {
                            start = start.substring(lastSlash + 1);
                        }
                        EventTracker.trackTimed("IMAGE_ZOOM_OPENED",
                                Analytics.ImageZoom.params(docId, width, height, start, displayMode),
                                true);
                        String s = EpubAssets.buildUrl(url, docId, true);
                        // Immersive mode is entered even when a viewer is already open.
                        if (!imageViewerOpen) {
                            imageViewerOpen = true;
                            ZoomableImageViewer.show(getActivity(), s, left, top, left + widthPx, top + heightPx);
                        }
                        enterImmersiveMode(false);
                    }
                }
            });
        } catch (JsonSyntaxException jsonSyntaxException) {
            Logger.error("EpubViewFragment", "json syntax exception in image tapped js callback");
        }
    }

    @Override
    public void onNotesTapped(String s) {
        // The payload is a JSON array of note ids, each found in annotationList by a linear scan.
        // Ids not found are logged and skipped. An empty array returns without showing anything,
        // but malformed JSON still shows whatever was collected, which may be an empty list.
        ArrayList<Annotation> arraylist = new ArrayList<Annotation>();
        try {
            JsonArray noteIds = GsonProvider.get().fromJson(s, JsonElement.class).getAsJsonArray();
            if (noteIds.size() == 0) {
                return;
            }
            for (int i = 0; i < noteIds.size(); i++) {
                int j = noteIds.get(i).getAsInt();
                Annotation note = null;
                Iterator<Annotation> iterator = annotationList.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Annotation candidate = iterator.next();
                    if (candidate.getId() == (long) j) {
                        note = candidate;
                        break;
                    }
                } while (true);
                if (note != null) {
                    arraylist.add(note);
                } else {
                    Logger.error("EpubViewFragment", (new StringBuilder()).append("note not found on tap with id: ").append(j).toString());
                }
            }
        } catch (JsonSyntaxException jsonSyntaxException) {
            Logger.error("EpubViewFragment", (new StringBuilder()).append("JsonSyntaxException in onNotesTapped: ").append(jsonSyntaxException).toString());
        }
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("onNotesTapped: ").append(s).toString());
        notesController.showNotes(arraylist, document.getDocumentType(), document.getReaderType());
    }

    @Override
    public void onRedraw(final int currentChapter,
                         final boolean isAtIdealDefaultFont,
                         final float pageProgressInChapter,
                         final float currentScale,
                         final boolean canIncreaseScale,
                         final boolean canDecreaseScale,
                         final int numWordsVisible,
                         final float startWordIndex,
                         final float endWordIndex,
                         final int startPageCharOffset,
                         final int endPageCharOffset,
                         final int pagesLeftInChapter,
                         final int wordsLeftInChapter,
                         final boolean isInLastChapter,
                         final int currentPageZeroBased,
                         final int totalPageCount,
                         final String visibleBookmarksString) {
        // Called for each page render. Offsets, page index and visible bookmarks are updated on
        // the calling thread, view work is posted to the main thread, and the font scale is
        // handled last.
        Logger.debug("EpubViewFragment",
                (new StringBuilder()).append("onRedraw: currentChapter: ").append(currentChapter).append(" isAtIdealDefaultFont: ").append(isAtIdealDefaultFont).append(" pageProgressInChapter: ").append(pageProgressInChapter).append(" currentScale: ").append(currentScale).append(" canIncreaseScale: ").append(canIncreaseScale).append(" canDecreaseScale: ").append(canDecreaseScale).append(" numWordsVisible: ").append(numWordsVisible).append(" startWordIndex: ").append(startWordIndex).append(" endWordIndex: ").append(endWordIndex).append(" startPageCharOffset: ").append(startPageCharOffset).append(" endPageCharOffset: ").append(endPageCharOffset).append(" pagesLeftInChapter: ").append(pagesLeftInChapter).append(" wordsLeftInChapter: ").append(wordsLeftInChapter).append(" isInLastChapter: ").append(isInLastChapter).append(" currentPageZeroBased: ").append(currentPageZeroBased).append(" totalPages: ").append(totalPageCount).append(" visibleBookmarks: ").append(visibleBookmarksString).toString());
        redrawReceived = true;
        // The old start offset is kept so navigation reports carry a from/to pair.
        previousPageCharOffset = pageCharOffset;
        pageCharOffset = startPageCharOffset;
        currentPage = currentPageZeroBased;
        // A mismatch with the count from initTotalReferencePages is only logged; totalPages is
        // left unchanged.
        if (totalPageCount != totalPages) {
            Logger.error("EpubViewFragment", "onRedraw returns totalPages differed from onTotalReferencePagesReceived");
        }
        contentRendered = true;
        ((BookmarksController) bookmarksController).setVisibleBookmarks(visibleBookmarksString);
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                chapterIndex = currentChapter;
                // Marks the web view initialized, which lets onSeekProgressChanged apply page
                // changes.
                webView.setToInitialized();
                if (!initialRedrawHandled) {
                    hideLoadingIndicator();
                    jsBridge.display().setTheme(getReaderTheme().getIndex());
                    applyTheme(getReaderTheme());
                    initialRedrawHandled = true;
                    setupSearchButton();
                }
                // Navigation is reported only after a page jump; handlePageJump sets pageJumped.
                if (pageJumped) {
                    hud.reportNavigation(document.getServerId(),
                            document.getDocumentType(),
                            previousPageCharOffset,
                            pageCharOffset,
                            getReaderName(),
                            document.getFormat(),
                            String.valueOf(getOffsetType()),
                            document.isPartial(),
                            (document.getAccessInfo() != null && document.getAccessInfo().isPmp()),
                            (document.getAccessInfo() == null || document.getAccessInfo().getAccessLevel() == null) ? null : Integer.valueOf(document.getAccessInfo().getAccessLevel().getLevel()),
                            analyticsSession);
                }
                // A negative pages-left value skips the chapter progress update.
                if (pagesLeftInChapter >= 0 && hasChapters()) {
                    hud.setChapterProgress(pagesLeftInChapter, isInLastChapter, document.isPartial());
                }
                onPageDisplayed(startWordIndex, endWordIndex, startPageCharOffset, endPageCharOffset, numWordsVisible, currentPageZeroBased, totalPageCount);
                if (hasChapters()) {
                    // chapterIndex indexes the chapter list, which may be filtered to the preview.
                    // A null title shows as empty and is reported with the doc, chapter and page.
                    String s = ((Chapter) getChapters().get(chapterIndex)).getTitle();
                    if (s != null) {
                        hud.setChapterTitle(s.trim());
                    } else {
                        hud.setChapterTitle("");
                        Logger.report("EpubViewFragment",
                                String.format(Locale.US, "Null chapter title in doc %d at chapter %d and page %d", new Object[]{Integer.valueOf(docId), Integer.valueOf(currentChapter), Integer.valueOf(currentPageZeroBased)}));
                    }
                }
                displayOptions.setCanIncreaseFontSize(canIncreaseScale);
                displayOptions.setCanDecreaseFontSize(canDecreaseScale);
                // The HUD refresh requested by initTotalReferencePages happens here, after content
                // is drawn, and only once.
                if (seekBarRefreshPending) {
                    hud.refresh();
                    seekBarRefreshPending = false;
                }
            }
        });
        // At the page's ideal default size the stored scale is removed, so applyInitialSettings
        // reads -1 next time and leaves the scale alone. Otherwise a changed scale is saved; for
        // example, going from 1.0 to 1.2 writes 1.2.
        if (isAtIdealDefaultFont) {
            fontScale = currentScale;
            preferences.edit().remove("fontScale").apply();
        } else if (currentScale != fontScale) {
            Logger.debug("EpubViewFragment", (new StringBuilder()).append("Scale changed from ").append(fontScale).append(" to ").append(currentScale).append(", saving...").toString());
            preferences.edit().putFloat("fontScale", currentScale).apply();
            fontScale = currentScale;
        }
        readingSession.setFontScale(fontScale);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the open-viewer guard when the fragment returns to the front.
        imageViewerOpen = false;
    }

    @Override
    public void onScrolledBeyond() {
        Logger.debug("EpubViewFragment", "onScrolledBeyond");
        // Reaching past the end tells the base fragment and then shows the end-of-book screen.
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                onEndReached();
                showEndOfBook();
            }
        });
    }

    @Override
    public void onSelectWord(PointF pointf) {
        // Web view selection gestures are forwarded to the page's selection module.
        jsBridge.selection().selectWord(pointf.x, pointf.y);
    }

    @Override
    public void onSelectionEnd() {
        // Marks the close as coming from JS before finishing, so the mode's destroy callback
        // leaves the page selection alone.
        if (selectionActionMode != null) {
            selectionClosedByJs = true;
            finishActionMode(selectionActionMode);
        }
    }

    @Override
    public void onSendPositionUpdate(int i, PointF pointf) {
        jsBridge.selection().updateHandlePosition(i, pointf);
    }

    @Override
    public void onUpdateSelectionHandles() {
        jsBridge.selection().updateHandles();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchClearedEvent event) {
        // Both the search state and its highlights are cleared in the page.
        jsBridge.search().clear();
        jsBridge.search().clearHighlights();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchTermEvent event) {
        // Earlier search state is cleared before the new term is highlighted.
        jsBridge.search().clear();
        jsBridge.search().highlight(event.term);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchResultSelectedEvent event) {
        // The navigation source is set before the jump so the resulting redraw is credited to
        // search.
        setNavigationSource(Analytics.Reader.NavigationSource.SEARCH);
        jumpToPage((float) event.result.getPageNumber(), true);
        closeSidePanel();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The display options panel is set up once the view exists.
        setupDisplayOptions();
    }

    @Override
    public void onToggleHud() {
        Logger.debug("EpubViewFragment", "onToggleHud");
        // The HUD is toggled on the main thread and only while attached.
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                } else {
                    toggleHud();
                    return;
                }
            }
        });
    }

    @Override
    public void searchHighlight(String s) {
        Logger.debug("EpubViewFragment", (new StringBuilder()).append("searchHighlight: ").append(s).toString());
        searchText(s, true);
    }

    @Override
    protected void onLayoutChanged() {
        // The page recomputes its layout when the host layout changes.
        jsBridge.layout().refresh();
    }

    @Override
    public void onReverseSelectionHandles() {
        Logger.debug("EpubViewFragment", "onReverseSelectionHandles");
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                webView.reverseSelectionHandles();
            }
        });
    }

    @Override
    public void onPageTransitionStart() {
        Logger.debug("EpubViewFragment", "onPageTransitionStart");
        // The navigation source is set to swipe before the page turn is reported.
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                } else {
                    setNavigationSource(Analytics.Reader.NavigationSource.SWIPE);
                    onPageTurned();
                    return;
                }
            }
        });
    }

    @Override
    protected void refreshContent() {
        webView.refresh();
    }

    @Override
    public void onHighlightDeleted(AnnotationDeletion deletion) {
        // Stages the deletion (committing any earlier one), removes the attached notes and the
        // highlight from the page, and offers undo. The for loop has an empty body; each attached
        // note is removed in its update clause.
        setPendingDeletion(deletion);
        Set<Annotation> set = deletion.attachedNotes;
        if (set != null) {
            for (Iterator<Annotation> iterator = set.iterator(); iterator.hasNext(); jsBridge.notes().removeNote(iterator.next()))
                ;
        }
        jsBridge.highlights().removeHighlight(deletion.annotation.getId());
        showUndoDeleteSnackbar();
    }

    @Override
    public void onHighlightsUpdated(Map<Long, Annotation> map) {
        // Updates are dropped until the page is ready.
        if (webPageReady) {
            jsBridge.highlights().updateHighlights(map);
        }
    }

    @Override
    public void onRemoveSelection() {
        Logger.debug("EpubViewFragment", "onRemoveSelection");
        // Clears any dictionary definition and the selection handles.
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                DictionaryView dictionary = dictionaryView;
                if (dictionary != null) {
                    dictionary.showDefinition(null, 0);
                }
                handleSelectionCleared();
            }
        });
    }

    @Override
    protected boolean isAtEnd() {
        return isEndOfContent();
    }

    @Override
    protected boolean isEndOfContent() {
        return endOfContent;
    }

    @Override
    public void onSelectionHandlesMoved(final String selectedText, final PointF pointf1, final PointF pointf2, final boolean searchEnabled) {
        // Positions arrive in dp. The dictionary is placed below the end handle: its y converted
        // to pixels plus the handle height.
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                Logger.debug("EpubViewFragment", (new StringBuilder()).append("Moving selection handles to (values in dp): (").append(pointf1.x).append(", ").append(pointf1.y).append("), (").append(pointf2.x).append(", ").append(pointf2.y).append(") - Search allowed: ").append(searchEnabled).toString());
                DictionaryView dictionary = dictionaryView;
                if (dictionary != null) {
                    dictionary.showDefinition(selectedText, KeyboardUtils.dpToPx(pointf2.y, getActivity()) + webView.getHandleHeight());
                }
                updateSelection(pointf1.x, pointf1.y, pointf2.x, pointf2.y);
                // A change in the search flag invalidates the selection action mode so its menu is
                // prepared again.
                boolean wasSearchAllowed = searchAllowed;
                searchAllowed = searchEnabled;
                if (wasSearchAllowed != searchEnabled) {
                    ActionMode actionMode = selectionActionMode;
                    if (actionMode != null) {
                        actionMode.invalidate();
                    }
                }
            }
        });
    }

    /**
     * Action mode for a tapped highlight, bound to a single annotation id.
     */
    private class HighlightActionModeCallback implements ActionMode.Callback {

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Clears the mode state and restores system UI. The page is asked to deselect only
            // when the user closed the mode, not when JS did.
            Logger.debug("EpubViewFragment", (new StringBuilder()).append("Destroying highlight action mode (due to javascript: ").append(highlightClosedByJs).append(")").toString());
            highlightActionMode = null;
            actionModeShowing = false;
            showSystemUi(true);
            if (!highlightClosedByJs) {
                jsBridge.highlights().deselect();
            } else {
                highlightClosedByJs = false;
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            // Uses the selection menu layout, with delete shown and highlight hidden.
            getActivity().getMenuInflater().inflate(R.menu.selection_context_menu, menu);
            menu.findItem(R.id.delete).setVisible(true);
            menu.findItem(R.id.highlight).setVisible(false);
            dismissPopups();
            InvalidExpirationException.setupMenu(this, menu, getActivity(), getReaderTheme());
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuitem) {
            int i = menuitem.getItemId();
            // The note path looks the highlight up off the main thread and then creates the note
            // on it; the mode finishes without waiting.
            if (i == R.id.note) {
                if (isFeatureBlocked(ReaderFeature.NOTES)) {
                    return true;
                }
                BackgroundExecutor.execute(() -> addNoteById());
                finishActionMode(actionMode);
                return true;
            }
            // Finds the id in annotationList. Without attached notes the highlight is staged with
            // undo at once; with notes, the highlights controller asks for confirmation. An
            // unknown id just closes the mode.
            if (i == R.id.delete) {
                int j = -1;
                int k = 0;
                do {
                    if (k >= annotationList.size()) {
                        break;
                    }
                    if (annotationList.get(k).getId() == annotationId) {
                        j = k;
                        break;
                    }
                    k++;
                } while (true);
                if (j != -1) {
                    Annotation annotation = annotationList.get(j);
                    Set<Annotation> attachedNotes = NotesController.findAttachedNotes(annotation, annotationList);
                    if (attachedNotes.isEmpty()) {
                        setPendingDeletion(new AnnotationDeletion(annotation, null));
                        jsBridge.highlights().removeHighlight(annotation.getId());
                        showUndoDeleteSnackbar();
                    } else {
                        highlightsController.confirmDelete(annotation, attachedNotes);
                    }
                }
                finishActionMode(actionMode);
                return true;
            }
            // Share, copy and search are handed to the page by annotation id, and the mode stays
            // open.
            if (i == R.id.share) {
                jsBridge.highlights().performAction(HighlightModule.Action.SHARE, annotationId);
                return true;
            }
            if (i == R.id.overflow) {
                InvalidExpirationException.showOverflowMenu(getContext(), getReaderTheme(), menuitem, actionMode, new OverflowMenuListener() {

                    @Override
                    public void inflateMenu(@NonNull MenuInflater menuinflater, @NonNull Menu menu) {
                        menuinflater.inflate(R.menu.selection_context_menu_overflow, menu);
                    }

                    @Override
                    public void onItemSelected(@NonNull MenuItem menuitem) {
                        int j = menuitem.getItemId();
                        if (j == R.id.copy) {
                            jsBridge.highlights().performAction(HighlightModule.Action.COPY_TO_CLIPBOARD, annotationId);
                            return;
                        }
                        if (j == R.id.search) {
                            jsBridge.highlights().performAction(HighlightModule.Action.SEARCH, annotationId);
                        }
                    }
                });
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returns false because the menu is not changed after creation.
            return false;
        }

        private void addNote(Annotation annotation) {
            // The highlight is passed as the previous annotation of the new note.
            if (getActivity() != null) {
                notesController.createNote(annotation.getStartOffset(), annotation.getEndOffset(), annotation.getPage(), annotation.getText(), docId, document.getDocumentType(), document.getReaderType(), annotation);
            }
        }

        private void addNoteById() {
            // Runs on a background executor; only the note creation is posted back to the main
            // thread.
            final Annotation annotation = annotationRepository.findById(annotationId);
            if (annotation != null) {
                ThreadUtils.runOnMainThread(() -> addNote(annotation));
            } else {
                Logger.logError("add note clicked: annotation not found with id " + annotationId);
            }
        }

        private long annotationId;

        public HighlightActionModeCallback(long l) {
            super();
            annotationId = l;
        }
    }


    /**
     * Action mode for a free text selection; copy, search and share leave it open, while note and
     * highlight close it.
     */
    public class SelectionActionModeCallback implements ActionMode.Callback {

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Clears the mode state and restores system UI. The JS selection is cleared only when
            // the user closed the mode.
            Logger.debug("EpubViewFragment", (new StringBuilder()).append("Destroying selection action mode (due to javascript: ").append(selectionClosedByJs).append(")").toString());
            selectionActionMode = null;
            actionModeShowing = false;
            showSystemUi(true);
            if (!selectionClosedByJs) {
                clearJsSelection();
            } else {
                selectionClosedByJs = false;
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            getActivity().getMenuInflater().inflate(R.menu.selection_context_menu, menu);
            InvalidExpirationException.setupMenu(this, menu, getActivity(), getReaderTheme());
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuitem) {
            int i = menuitem.getItemId();
            if (i == R.id.note) {
                if (isFeatureBlocked(ReaderFeature.NOTES)) {
                    return true;
                }
                // A blocked notes feature keeps the mode open and does nothing.
                jsBridge.notes().createNoteFromSelection();
                finishActionMode(actionMode);
                return true;
            }
            if (i == R.id.highlight) {
                highlightSelection();
                finishActionMode(actionMode);
                return true;
            }
            if (i == R.id.copy) {
                jsBridge.selection().performAction(SelectionModule.Action.COPY_TO_CLIPBOARD);
                return true;
            }
            if (i == R.id.search) {
                jsBridge.selection().performAction(SelectionModule.Action.SEARCH);
                return true;
            }
            if (menuitem.getItemId() == R.id.share) {
                jsBridge.selection().performAction(SelectionModule.Action.SHARE);
                return true;
            }
            if (i == R.id.overflow) {
                InvalidExpirationException.showOverflowMenu(getContext(), getReaderTheme(), menuitem, actionMode, new OverflowMenuListener() {

                    @Override
                    public void inflateMenu(@NonNull MenuInflater menuinflater, @NonNull Menu menu) {
                        menuinflater.inflate(R.menu.selection_context_menu_overflow, menu);
                    }

                    @Override
                    public void onItemSelected(@NonNull MenuItem menuitem) {
                        int j = menuitem.getItemId();
                        if (j == R.id.copy) {
                            jsBridge.selection().performAction(SelectionModule.Action.COPY_TO_CLIPBOARD);
                            return;
                        }
                        if (j == R.id.search) {
                            jsBridge.selection().performAction(SelectionModule.Action.SEARCH);
                        }
                    }
                });
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returns true, so the invalidate from onSelectionHandlesMoved counts as a menu
            // update.
            return true;
        }

        private void highlightSelection() {
            // A blocked highlights feature does nothing; otherwise the page highlights its own
            // current selection.
            if (isFeatureBlocked(ReaderFeature.HIGHLIGHTS)) {
                return;
            } else {
                jsBridge.highlights().highlightSelection();
                return;
            }
        }


        SelectionActionModeCallback() {
            super();
        }
    }

}
