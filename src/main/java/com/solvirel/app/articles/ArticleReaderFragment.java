/*
 * Shows one article as a page of modules in the inherited recycler view, with reading-time,
 * scroll-depth and document-view analytics around it. fetchContent leaves a single article reader
 * module in the list, and loadArticleContent then either turns an already held responseData into
 * page modules or sends one GET request while a spinner module is shown. loadContentIfReady
 * decides between those paths and, when a saved reading fraction exists, waits for a draw, scrolls
 * back through onViewSized and then loads. onCreate reads the document arguments and posts an
 * ArticleReaderObserver to DatabaseWorker. onViewCreated registers for EventBus, installs the
 * scroll listener and dictionary panel and calls fetchContent, and onDestroyView undoes each of
 * these. onStart and onStop bracket the timers and the VIEW_DOC and ARTICLE_VIEW timed events,
 * while the EventBus handlers reload, finish or overlay the reader.
 */
package com.solvirel.app.articles;

import unnamed.PreferenceStore;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fullstory.FS;
import com.solvirel.api.models.Document;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.account.UpdatePaymentDialogActivity;
import com.solvirel.app.discover_modules.ModulesFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.contentstate.ContentStateViewWithBehavior;

import java.util.HashMap;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTimeUtils;

import unnamed.DisplayOptionsController;
import unnamed.ArticleReaderObserver;
import unnamed.RecentTitlesResetEvent;
import unnamed.LogoutEvent;
import unnamed.NetworkState;
import unnamed.DocumentRepository;
import unnamed.ArticleLayoutManager;
import com.solvirel.app.constants.Analytics;
import androidx.lifecycle.ViewModelStore;
import unnamed.DictionaryDatabase;
import org.greenrobot.eventbus.EventBus;
import unnamed.ScrollListener;
import unnamed.ArticleClickListener;
import unnamed.CarouselData;
import unnamed.AnalyticsTracker3;
import unnamed.UserManager2;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineTaskLambda;
import unnamed.ErrorReporter;
import unnamed.ActivityProvider;
import unnamed.ModuleDiscoverer;
import unnamed.UiHelpers;
import unnamed.AlignmentChangeListener;
import unnamed.ViewSizeObserver;
import unnamed.EmptyContext;
import unnamed.DocumentsDbAdapter;
import unnamed.ContentReloadEvent;
import androidx.core.content.ContextCompat;
import unnamed.ResolvedMatch;
import com.solvirel.api.ApiClient;
import unnamed.ArticleShareViewModel;
import unnamed.ChannelPair;
import unnamed.LibraryDocumentManager;
import unnamed.ScrollHost;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.DeferredTask;
import unnamed.UiHelpers2;
import unnamed.EventListener9;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AppHelpers3;
import unnamed.AnalyticsEventHub;
import unnamed.DocumentFetchCallback;
import unnamed.ComponentGallery;
import unnamed.Disposable3;
import unnamed.EmptyHolder3;
import unnamed.DatabaseWorker;
import unnamed.AppUtils;
import unnamed.ArticleRunnable;
import unnamed.ArticleLoader;
import unnamed.ApiUtils;
import unnamed.LibraryMenuHelper;
import unnamed.DiscoverResponse;
import unnamed.MeasureTracker;
import unnamed.DictionaryPopup;
import unnamed.Logger;
import unnamed.ConstructorInstanceCreator;
import unnamed.ModuleHandler;
import unnamed.AppComponent;
import unnamed.LibraryToggleTask;
import unnamed.ViewModelScopes;
import unnamed.AppContainer;
import unnamed.LibraryToggleRunnable;
import unnamed.ContentState2;
import androidx.lifecycle.ViewModelProvider;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public class ArticleReaderFragment extends ModulesFragment implements Disposable3, ViewSizeObserver {

    /**
     * onActivityResult reloads the content only for this request code, and only when the user is
     * then a subscriber.
     */
    private static final int REQUEST_UPDATE_PAYMENT_DIALOG = 17;

    /**
     * Milliseconds; it is cast to long when hideRunnable is posted in loadContentIfReady.
     */
    private static final double CONTENT_REVEAL_DELAY_MS = 1000;

    public ApiClient endpointClient;

    public DocumentRepository sessionStore;

    /**
     * Pixel scroll position; trackArticleView divides it by the web view height to get the top
     * view percentage.
     */
    public double scrollY;
    /**
     * Reading position as a fraction of the web view height; onViewSized multiplies it back into
     * pixels, and the reload paths set it to 0 so loading skips the restore step.
     */
    public double restoreOffset;
    public double lastOffset;

    /**
     * Read from the required "document" argument in onCreate; most methods dereference it without
     * a null check.
     */
    public Document document;
    public String documentReferrer;
    public CarouselData articleModule;
    public CarouselData spinnerModule;
    public ArticleShareViewModel shareViewModel;
    /**
     * Three-valued: null is logged as "unknown" in trackArticleView and counted as "full" in
     * trackViewDocument, and applyPreviewOverlay acts only when it is TRUE.
     */
    public Boolean isPreview;
    /**
     * When set, loadArticleContent builds the page from it without any network call.
     */
    public DiscoverResponse responseData;

    /**
     * hideRunnable is posted here after the reveal delay, and removed again in onDestroyView and
     * in onStop when analytics have not started.
     */
    public final Handler handler = new Handler();
    public ArticleRunnable hideRunnable;
    /**
     * Set only by showError; once true, loadContentIfReady returns at once, and nothing shown
     * clears it.
     */
    public boolean hasError;

    /**
     * Its timer is started in onStart and stopped in onStop.
     */
    public ScrollHost readTimer;
    /**
     * onStart stamps its start time, and onStop stops it with the document's server id.
     */
    public MeasureTracker readingTimer;

    // Views
    public ArticleWebView webView;
    public View previewOverlay;
    public View errorOverlay;
    public TextView errorTitleView;
    public TextView errorMessageView;
    public Button errorButton;
    public Button nextButton;
    public DisplayOptionsController displayOptions;
    public LibraryMenuHelper libraryMenuHelper;
    public DictionaryPopup dictionaryPanel;

    public MenuItem displayActionsItem;
    public MenuItem shareItem;

    /** Loads the article's page modules (ArticleReaderObserver step 1; ArticleResultObserver takes the answer). */
    public final ArticleLoader articleLoader = new ArticleLoader();

    /**
     * The in-flight article request; while it is non-null, loadArticleContent sends no second one,
     * and onDestroyView cancels it and clears it.
     */
    public ApiClient.Call pendingRequest;
    public ScrollListener scrollListener;
    /**
     * Gates trackViewDocument and decides whether onStop ends the timed events or only removes
     * hideRunnable.
     */
    public boolean analyticsStarted;

    @Override
    public boolean shouldShowGlobalStatusBar() {
        return false;
    }

    /**
     * Static accessors let code outside this class read the inherited content state view, module
     * handlers and metadata builder of a given fragment.
     */
    public static ContentStateViewWithBehavior accessContentStateView(ArticleReaderFragment fragment) {
        return fragment.contentStateView;
    }

    public static ModuleHandler[] accessModuleHandlers(ArticleReaderFragment fragment) {
        return fragment.moduleHandlers;
    }

    public static EmptyContext accessMetadataBuilder(ArticleReaderFragment fragment) {
        return fragment.metadataBuilder;
    }

    @Override
    public void fetchContent() {
        // Offline, only the OFFLINE state is shown and the module list is left as it was.
        if (!NetworkState.isOnline()) {
            contentStateView.setState(ContentState2.OFFLINE);
        } else {
            contentStateView.setState(ContentState2.LOADING);
            // The list is cleared first so only the single article reader module resolved from
            // articleModule remains.
            getAdapter().clearModules();
            getAdapter().addModule(ResolvedMatch.resolve(moduleHandlers, articleModule));
        }
    }

    /**
     * Shows the already loaded response, or requests the article once while a spinner module is shown.
     */
    public void loadArticleContent() {
        // A held response replaces every module, the article reader and any spinner included, with
        // the discovered page modules.
        if (responseData != null) {
            getAdapter().replaceModules(new ModuleDiscoverer(metadataBuilder).discoverPageModules(responseData, moduleHandlers));
        } else {
            // A request is already in flight, so its answer is awaited instead of adding a second
            // spinner.
            if (pendingRequest != null) {
                return;
            }

            // The adapter position of the added spinner module is handed to the callback, together
            // with this fragment.
            int position = getAdapter().addModule(ResolvedMatch.resolve(moduleHandlers, spinnerModule));

            ApiClient.Call request = ApiClient.get(endpoint);
            request.enqueue(new DocumentFetchCallback(position, 1, this));
            // Stored after enqueue so the next call returns early and onDestroyView can cancel it.
            pendingRequest = request;
        }
    }

    public void trackViewDocument() {
        // Nothing is logged until analytics have started and the document carries restrictions.
        if (!analyticsStarted) {
            return;
        }
        if (document.getRestrictions() == null) {
            return;
        }
        // The scroll-depth event is logged first, so ARTICLE_VIEW is sent before VIEW_DOC.
        trackArticleView();

        final Document doc = document;
        final UUID docSessionId = getPageViewUUID();
        final Boolean preview = isPreview;
        final String currentReferrer = documentReferrer;

        // map the reader type to its analytics format name
        String format = doc.getReaderType();
        // Each value from 1 to 3 is turned into a reader type name, and the first name equal to
        // the document's reader type is replaced by its analytics name. Example: "epub" stops at
        // value 1 and becomes "mpub", "audio" becomes "abook", and a type matching none of the
        // three names is sent unchanged.
        int[] readerTypes = AnalyticsTracker3.ordinals(3);
        for (int readerType : readerTypes) {
            String readerTypeName;
            if (readerType == 1) {
                readerTypeName = "epub";
            } else if (readerType == 2) {
                readerTypeName = "pdf";
            } else if (readerType == 3) {
                readerTypeName = "audio";
            } else {
                throw null;
            }
            if (format.equals(readerTypeName)) {
                if (readerType == 1) {
                    format = "mpub";
                } else if (readerType == 2) {
                    format = "pdf";
                } else {
                    format = "abook";
                }
                break;
            }
        }

        // Arguments alternate key and value. A null preview counts as "full", reader_version is
        // null for audio, and drm is "false" only for audio.
        HashMap<String, String> prefsMap = AppHelpers3.createParamsMap(
                "doc_session", docSessionId,
                "doc_id", doc.getServerId(),
                "format", format,
                "preview_status", preview != null && preview.booleanValue() ? "preview" : "full",
                "referrer", currentReferrer,
                "doc_type", doc.getDocumentType(),
                "format_id", null,
                "offset_type", doc.getProgress() == null ? null : doc.getProgress().getOffsetType(),
                "is_subscriber", UserManager2.instance.isPmp(),
                "document_pmp_status", doc.getRestrictions() == null ? false : doc.getRestrictions().isPmp(),
                "access_level", doc.getRestrictions() == null || doc.getRestrictions().getAccessLevel() == null ? null : doc.getRestrictions().getAccessLevel().getLevel(),
                "reader_version", doc.isReaderTypeAudio() ? null : "1.0",
                "drm", doc.isReaderTypeAudio() ? String.valueOf(false) : null
        );
        com.google.gson.Gson analytics = unnamed.Analytics.eventSink;
        // The final true is passed with the VIEW_DOC name; onStop ends this event by the same
        // name.
        AnalyticsEventHub.logTimedEvent("VIEW_DOC", prefsMap, true);
    }

    public void trackArticleView() {
        // Percentages are truncated. Example: scrollY 500, web view height 2000, recycler height
        // 800 gives top 25 and bottom 65.
        int topPercent = webView == null || webView.getHeight() <= 0 ? -1 : (int) ((scrollY / webView.getHeight()) * 100);
        int bottomPercent = webView == null || webView.getHeight() <= 0 ? -1 : (int) (((scrollY + getRecyclerView().getHeight()) / webView.getHeight()) * 100);

        // Without a web view, or while its height is 0, both values are -1 and nothing is logged.
        if (topPercent == -1 || bottomPercent == -1) {
            return;
        }

        // Captured after the early return, so no id or session is read when nothing is logged.
        final int docId = document.getServerId();
        final Boolean preview = isPreview;
        final UUID docSessionId = getPageViewUUID();

        // Nothing is logged once the top position is past the end; the bottom position is capped at 100.
        if (topPercent > 100) {
            return;
        }
        bottomPercent = bottomPercent > 100 ? 100 : bottomPercent;

        String previewStatus;
        // A missing preview status is reported through the fatal tagged log but the event is still
        // sent, as "unknown".
        if (preview == null) {
            Logger.logFatalTagged("Solvirel-Scranalytics", "unknown preview status");
            previewStatus = "unknown";
        } else {
            previewStatus = preview ? "preview" : "full";
        }

        HashMap<String, String> prefsMap = AppHelpers3.createParamsMap(
                "doc_id", docId,
                "preview_status", previewStatus,
                "doc_session", docSessionId.toString(),
                "top_view_position", topPercent,
                "bottom_view_position", bottomPercent
        );
        com.google.gson.Gson analytics = unnamed.Analytics.eventSink;
        AnalyticsEventHub.logTimedEvent("ARTICLE_VIEW", prefsMap, true);
    }

    // Fragment

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is not checked, so any answer from the payment dialog leads to a reload once
        // the user is a subscriber.
        if (requestCode == REQUEST_UPDATE_PAYMENT_DIALOG) {
            // reload the content after the payment update dialog
            if (UserManager2.instance.isPmp()) {
                if (webView != null) {
                    // Detaching the fragment from the web view and zeroing restoreOffset make the
                    // reload start from the top rather than from a saved position.
                    webView.readerFragment = null;
                }
                restoreOffset = 0;
                fetchContent();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are taken from the app component before super.onCreate, so they are already
        // set when the base class and the observer run.
        AppComponent comp = AppContainer.component;
        endpointClient = (ApiClient) comp.endpointClientProvider.get();
        sessionStore = (DocumentRepository) comp.documentRepositoryProvider.get();
        UiHelpers2.validateParamsAreNonNull(getArguments(), "document");
        ViewModelStore viewmodelstore = this.getViewModelStore();
        ViewModelProvider.Factory modelProviderFactory = this.getDefaultViewModelProviderFactory();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        // The key is built from the default key prefix and the class's qualified name, so the same
        // ArticleShareViewModel instance comes back for this fragment across recreation.
        ViewModelProvider provider = new ViewModelProvider(viewmodelstore, modelProviderFactory, creationExtras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ArticleShareViewModel.class);
        String canonicalName = modelClass.getQualifiedName();
        // A class without a qualified name cannot be keyed; on this branch the rest of onCreate,
        // super.onCreate included, is not run.
        if (canonicalName == null) {
            ErrorReporter.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        } else {
            this.shareViewModel = (ArticleShareViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass);
            document = (Document) requireArguments().getParcelable("document");
            documentReferrer = requireArguments().getString("referrer");
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
            // Two module descriptors: the article reader one is used by fetchContent and the
            // spinner one by loadArticleContent while a request is pending.
            articleModule = new CarouselData();
            articleModule.setType(CarouselData.HomeModuleType.client_article_reader.name());
            spinnerModule = new CarouselData();
            spinnerModule.setType(CarouselData.HomeModuleType.client_spinner.name());
            // set up the ReadTimer
            readingTimer = MeasureTracker.create();
            readTimer = new ScrollHost(document.getServerId(), 22);
            referrer = Analytics.BookPageAnalytics.BookPageSource.article_reader;
            hideRunnable = new ArticleRunnable(8, this);
            // The observer gets this fragment and the saved state, and DatabaseWorker.postTask
            // runs it through the ChannelPair wrapper.
            ArticleReaderObserver observer = new ArticleReaderObserver(this, savedInstanceState, 0);
            ChannelPair listener = new ChannelPair(7, this, observer);
            DatabaseWorker.postTask(listener);
            return;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // The three menu items kept in fields are later hidden by showError, so it needs this
        // method to have run first.
        menuInflater.inflate(R.menu.article_reader_action_menu, menu);
        displayActionsItem = menu.findItem(R.id.menu_item_display_actions);

        shareItem = menu.findItem(R.id.menu_item_share);

        MenuItem saveItem = menu.findItem(R.id.menu_item_library);
        DocumentsDbAdapter dbAdapter = DocumentsDbAdapter.getInstance(SolvirelApp.instance);
        LibraryDocumentManager libraryManager = new LibraryDocumentManager(dbAdapter);
        Context context = requireContext();
        Document doc = document;
        // The helper's positional fields hold context, library manager, document and menu item, in
        // that order; onOptionsItemSelected and onPrepareOptionsMenu cast them back by position.
        LibraryMenuHelper helper = new LibraryMenuHelper(7, false);
        helper.first = context;
        helper.second = libraryManager;
        helper.third = doc;
        helper.fourth = saveItem;
        saveItem.setVisible(true);
        saveItem.setTitle(R.string.add_to_library);
        // The icon reflects whether the document is already in the library, while the title stays
        // "add to library".
        helper.updateSaveIcon(doc.isInLibrary());
        libraryMenuHelper = helper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The display options, error overlay and dictionary layouts are attached to the base view,
        // so the later lookups through rootView find them.
        ViewGroup viewGroup = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        inflater.inflate(R.layout.article_reader_display_options, viewGroup, true);
        inflater.inflate(R.layout.article_reader_error_overlay, viewGroup, true);
        inflater.inflate(R.layout.reader_dictionary, viewGroup, true);
        viewGroup.findViewById(R.id.fontSizeControl).setVisibility(View.VISIBLE);
        return viewGroup;
    }

    @Override
    public void onDestroyView() {
        // The listener, pending callbacks and request are torn down before super.onDestroyView, so
        // none of them reaches a destroyed view.
        getRecyclerView().removeOnScrollListener(scrollListener);
        handler.removeCallbacks(hideRunnable);

        ApiClient.Call currentRequest = pendingRequest;

        if (currentRequest != null) {
            currentRequest.cancel();
            pendingRequest = null;
        }

        super.onDestroyView();

        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);

        DictionaryPopup panel = dictionaryPanel;
        // dictionaryPanel is created in onViewCreated, so this assumes that method ran; its
        // database goes to a DeferredTask on the database worker.
        DictionaryDatabase dictionaryDatabase = panel.dictionaryManager;
        DatabaseWorker.postDatabaseTask(new DeferredTask(1, dictionaryDatabase), null);

        // A running progress task is cancelled and cleared before the panel is dropped.
        TimerTask progressTask = panel.progressTask;
        if (progressTask != null) {
            progressTask.cancel();
            panel.progressTask = null;
        }

        dictionaryPanel = null;
        sessionStore.update(null, null);
    }

    /**
     * Responds to a {@link EmptyHolder3} event.
     * <p>
     * Shows the update payment dialog when the user is in dunning and this fragment's activity is the
     * current top activity.
     *
     * @param event The user event.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyHolder3 event) {
        final FragmentActivity currentActivity = getActivity();
        final Activity topActivity = ActivityProvider.getInstance().getCurrentActivity();
        // No dialog is shown from a background activity or for users without a payment issue.
        if (!UserManager2.instance.hasPaymentIssue() || currentActivity == null || currentActivity != topActivity) {
            return;
        }

        int requestCode = UpdatePaymentDialogActivity.REQUEST_CODE;
        UpdatePaymentDialogActivity.show(currentActivity);
    }


    /**
     * Responds to a {@link LogoutEvent} event by finishing the current activity.
     *
     * @param logoutEvent The user event.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Responds to a {@link ContentReloadEvent} event.
     * <p>
     * Just reload the reader content.
     *
     * @param event The user event.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContentReloadEvent event) {
        // The same reset as after the payment dialog, but without checking subscription status.
        if (webView != null) {
            webView.readerFragment = null;
        }
        restoreOffset = 0;
        fetchContent();
    }

    /**
     * Shows the preview overlay when the user is no longer a subscriber.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecentTitlesResetEvent event) {
        if (!UserManager2.instance.isPmp()) {
            showPreviewOverlay();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_item_library) {
            // The icon changes at once, before the database task runs: kind 0 when the document is
            // already in the library, kind 1 when it is not.
            if (((Document) libraryMenuHelper.third).isInLibrary()) {
                libraryMenuHelper.updateSaveIcon(false);
                DatabaseWorker.postDatabaseTask(new LibraryToggleTask(libraryMenuHelper, 0), new LibraryToggleRunnable(libraryMenuHelper, 0));
            } else {
                libraryMenuHelper.updateSaveIcon(true);
                DatabaseWorker.postDatabaseTask(new LibraryToggleTask(libraryMenuHelper, 1), new LibraryToggleRunnable(libraryMenuHelper, 1));
            }
            return true;
        } else if (itemId == R.id.menu_item_display_actions) {
            DisplayOptionsController controller = displayOptions;
            View optionsView = controller.displayOptionsLayout;
            // Each tap toggles the options panel; when hiding, the fly-out animation is started
            // and the view is set to GONE straight away.
            if (optionsView.getVisibility() != View.VISIBLE) {
                optionsView.setVisibility(View.VISIBLE);
                optionsView.startAnimation(controller.flyInAnimation);
                return true;
            } else {
                optionsView.startAnimation(controller.flyOutAnimation);
                optionsView.setVisibility(View.GONE);
                return true;
            }
        } else if (itemId == R.id.menu_item_share) {
            ArticleShareViewModel shareModel = shareViewModel;
            int docId = document.getServerId();
            // The share work runs in the view model's scope with the document's server id, so it
            // is tied to the view model's lifetime.
            CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(shareModel), null, null, new CoroutineTaskLambda(null, shareModel, docId, null, 2), 3);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (getActivity() == null) {
            return;
        }

        // The save icon is tinted with the active colour when the document is in the library and
        // with the default colour otherwise.
        if (document != null) {
            LibraryMenuHelper helper = libraryMenuHelper;
            boolean inLibrary = document.isInLibrary();
            int colorRes = inLibrary ? R.color.spl_color_mobile_icon_active
                    : R.color.spl_color_mobile_icon_default;
            MenuItem saveItem = (MenuItem) helper.fourth;
            int color = ContextCompat.getColor((Context) helper.first, colorRes);
            saveItem.setIcon(AppUtils.tintDrawable(saveItem.getIcon(), color));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // trackViewDocument runs on every start, so the view events are logged again after each
        // return to the screen.
        trackViewDocument();
        readingTimer.startTime = DateTimeUtils.currentTimeMillis();
        EventListener9 timer = readTimer.timer;
        Logger.logVerbose("Timer", "start() with time lapse millis: 0");
        // Only a stopped timer is started: elapsed time is reset and the start is taken from
        // System.nanoTime in milliseconds, a monotonic clock. A second start leaves the running
        // timer as it is and only logs.
        if (!timer.running) {
            timer.elapsedMillis = 0L;
            timer.startTimeMillis = System.nanoTime() / 1000000L;
            timer.running = true;
            timer.paused = false;
            return;
        }
        Logger.logFatalTagged("Timer", "Invoked start() when the timer is already running");
    }

    @Override
    public void onStop() {
        super.onStop();
        // When analytics have started, the two timed events opened by the tracking methods are
        // ended; otherwise the pending hideRunnable is cancelled.
        if (analyticsStarted) {
            com.google.gson.Gson analytics = unnamed.Analytics.eventSink;
            AnalyticsEventHub.endTimedEvent("ARTICLE_VIEW");
            com.google.gson.Gson docAnalytics = unnamed.Analytics.eventSink;
            AnalyticsEventHub.endTimedEvent("VIEW_DOC");
        } else {
            handler.removeCallbacks(hideRunnable);
        }
        readingTimer.stop(document.getServerId());
        readTimer.stop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens here and is undone in onDestroyView, so events reach only a
        // fragment with a live view.
        EventBus.getDefault().register(this);
        getRecyclerView().setVerticalScrollBarEnabled(true);
        RecyclerView recyclerView = getRecyclerView();
        getContext();
        recyclerView.setLayoutManager(new ArticleLayoutManager(0, this));
        final FragmentActivity activity = requireActivity();
        // Display preferences are stored under the key "fontSizeStyleTheme_ARTICLE".
        SharedPreferences prefs = PreferenceStore.get("fontSizeStyleTheme_" + "ARTICLE");
        displayOptions = new DisplayOptionsController(view, activity, prefs, this);

        // The listener is kept in a field so onDestroyView can remove this same instance.
        getRecyclerView().addOnScrollListener(scrollListener = new ScrollListener(0, this));

        final CardView dictionary = (CardView) rootView.findViewById(R.id.dictionary);
        dictionaryPanel = DictionaryPopup.create(getActivity(), dictionary, this, DictionaryDatabase.create(getActivity()));

        final int accent = ContextCompat.getColor(requireContext(), R.color.spl_color_mobile_background_400);
        final int text = ContextCompat.getColor(requireContext(), R.color.spl_color_mobile_text_primary);
        DictionaryPopup panel = dictionaryPanel;
        // The dictionary card and its three text views are recoloured from theme resources after
        // the panel is created.
        panel.container.setCardBackgroundColor(accent);
        panel.wordView.setTextColor(text);
        panel.pronunciationView.setTextColor(text);
        panel.definitionView.setTextColor(text);
        // Called last, after the layout manager, listeners and dictionary panel exist.
        fetchContent();
    }

    public void showPreviewOverlay() {
        // The overlay is looked up lazily from the root view.
        if (previewOverlay == null) {
            previewOverlay = rootView.findViewById(R.id.articlePreviewOverlay);
        }
        // If the layout has no preview overlay, the lookup stays null and nothing happens.
        if (previewOverlay != null) {
            applyPreviewOverlay(previewOverlay);
        }
    }

    public void applyPreviewOverlay(View previewOverlay) {
        this.previewOverlay = previewOverlay;
        // Only a TRUE preview flag fetches account info with the callback; null or false hides the
        // overlay.
        if (Boolean.TRUE.equals(isPreview)) {
            final ConstructorInstanceCreator callback = new ConstructorInstanceCreator(4, this);
            UserManager2.instance.fetchAccountInfoWithCallback(callback, true, true);
        } else {
            previewOverlay.setVisibility(View.GONE);
        }
    }

    public void showError(int restrictionCode) {
        // Set first, so loadContentIfReady stops loading even while the overlay is still being set
        // up.
        hasError = true;

        // hide menu item
        ((MenuItem) libraryMenuHelper.fourth).setVisible(false);
        displayActionsItem.setVisible(false);
        shareItem.setVisible(false);

        errorOverlay = rootView.findViewById(R.id.articleErrorOverlay);
        errorMessageView = (TextView) rootView.findViewById(R.id.articleErrorText);
        errorButton = (Button) rootView.findViewById(R.id.articleErrorButton);
        errorOverlay.setVisibility(View.VISIBLE);

        // Example: code 2 shows the device-limit message; 0, or any code other than 0, 1 and 2,
        // shows the unavailable message, and unknown codes are also logged.
        if (restrictionCode == 0) {
            errorMessageView.setText(R.string.error_article_unavailable);
        }
        else if (restrictionCode == 1) {
            errorMessageView.setText(R.string.error_article_georestricted);
        }
        else if (restrictionCode == 2) {
            errorMessageView.setText(R.string.error_article_device_limit);
        }
        else {
            Logger.logErrorMessage("ArticleReaderFragment", "unknown restriction code returned : " + restrictionCode);
            errorMessageView.setText(R.string.error_article_unavailable);
        }

        errorButton.setOnClickListener(new ArticleClickListener(this, 0));
    }

    /** The loading state while the article is loaded (ArticleReaderObserver step 1), as fetchContent sets it. */
    public void showLoading() {
        contentStateView.setState(ContentState2.LOADING);
    }

    public void loadContentIfReady() {
        // An error overlay blocks loading; the preview overlay is set up before either loading
        // path.
        if (hasError) {
            return;
        }
        showPreviewOverlay();
        // With a saved position, loading waits for a draw, and onViewSized calls this method again
        // once restoreOffset is 0.
        if (restoreOffset > 0.0) {
            View root = rootView;
            AlignmentChangeListener listener = new AlignmentChangeListener(6, this);
            UiHelpers.attachDrawListener(root, true, listener);
        } else {
            loadArticleContent();
            // The state is set to OK_HIDDEN and hideRunnable is posted after the 1000 ms delay.
            contentStateView.setState(ContentState2.OK_HIDDEN);
            handler.postDelayed(hideRunnable, (long) CONTENT_REVEAL_DELAY_MS);
        }
    }

    /**
     * The draw listener's answer (AlignmentChangeListener kind 6, from loadContentIfReady): once the
     * reader is laid out, the reading position kept as a fraction of the article's height
     * (restoreOffset) is scrolled back to, and the content then loads as it does without one.
     */
    @Override
    public void onViewSized(View view, int width, int height) {
        // Example: restoreOffset 0.4 with a web view 5000 px high scrolls by 2000 px; zeroing it
        // makes the next loadContentIfReady take the direct loading path.
        getRecyclerView().scrollBy(0, (int) (restoreOffset * webView.getHeight()));
        restoreOffset = 0;
        loadContentIfReady();
    }

    @Override
    public final void dispose() {
        // Only with an attached activity is the web view registered with FS and asked, through
        // JavaScript, to pass the current text selection to jsBridge.onTextSelectedForDictionary.
        if (getActivity() != null) {
            FS.trackWebView(webView);
            webView.loadUrl("javascript:jsBridge.onTextSelectedForDictionary(window.getSelection().toString())");
        }
    }

}
