/*
 * Holds the home tabs (content types) and one HomeScreenController per content-type key, and
 * pushes the current tab list to every registered pager view model. loadStructure is the entry
 * point: its first call reads a disk cache through HomeStructureCache.load, later calls ask the
 * server for home/structure, and once loaded it only republishes. Server answers pass through
 * onStructureResponse, which filters, caches and notifies listeners. Logout and recent-titles
 * reset events arrive via EventBus; they clear the cache and flags and request the structure
 * again.
 */
package unnamed;

import android.text.TextUtils;

import com.solvirel.app.SolvirelApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HomeContentTypeStore {

    public final HashMap<String, HomeScreenController> stores = new HashMap<>();
    /**
     * Membership is by reference, so each Listener instance is notified once per updateListeners
     * even if two wrap the same view model.
     */
    public final Set<Listener> listeners = Collections.newSetFromMap(new IdentityHashMap<>());

    public ArrayList<ContentType2> contentTypes = new ArrayList<>();
    /**
     * Set true only by onStructureResponse with at least one valid type, and cleared by reset.
     */
    public boolean structureLoaded = false;
    /**
     * Never cleared in this class, so the disk-cache load runs at most once per store instance.
     */
    public boolean structureRequested = false;

    public String layoutMode = "mixed";

    public boolean registered = false;
    /**
     * Blocks overlapping home/structure requests; cleared on failure and in reset, but not after a
     * successful answer.
     */
    public boolean requestPending = false;

    public final ApiResponseCache context;

    /**
     * A null array returns an empty list. Entries with an empty title or name are logged and
     * dropped, e.g. three types with one untitled give a list of two.
     */
    public static ArrayList<ContentType2> filterValidContentTypes(final ContentType2[] contentTypes) {
        final ArrayList<ContentType2> validContentTypes = new ArrayList<>();
        if (contentTypes == null) {
            Logger.logFatalTagged("HomeContentTypeStore", "No content types in response for home structure");
            return validContentTypes;
        }

        for (final ContentType2 contentType : contentTypes) {
            if (TextUtils.isEmpty(contentType.getTitle()) || TextUtils.isEmpty(contentType.getName())) {
                Logger.logFatalTagged("HomeContentTypeStore", "Invalid content type in response for home structure");
            }
            else {
                validContentTypes.add(contentType);
            }
        }

        return validContentTypes;
    }

    /**
     * A home pager's registration: updateListeners hands its view model the current content types.
     */
    public static final class Listener {
        public final HomeFragmentPagerViewModel viewModel;

        public Listener(final HomeFragmentPagerViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }

    public HomeContentTypeStore(final ApiResponseCache context) {
        this.context = context;

        // Cleans up home preferences off the main thread.
        new java.lang.Thread(new InitTask(9), "HomePrefsCleanup").start();
    }

    /**
     * Empties each controller's discover source but keeps the controllers in the map.
     */
    public void clearStores() {
        for (final HomeScreenController store : stores.values()) {
            store.getDiscoverSource().clear();
        }
    }

    /**
     * Creates the controller lazily. The title and the multiple-types flag are captured only on
     * first creation, so a store made before the structure loads keeps false even if several tabs
     * arrive later.
     */
    public HomeScreenController getOrCreateStore(final String key, final String title) {
        if (stores.get(key) == null) {
            final boolean hasMultipleTypes = contentTypes.size() > 1;
            final ApiResponseCache cache = (ApiResponseCache) AppContainer.component.apiResponseCacheProvider.get();
            final DataClient dataClient = (DataClient) AppContainer.component.dataClientProvider.get();
            final DiscoverDataHolder source = new DiscoverDataHolder(key, title, cache, dataClient);
            final HomeLoadState sessionManager = (HomeLoadState) AppContainer.component.sessionManagerProvider.get();
            final JumpBackInController featureFlags = (JumpBackInController) AppContainer.component.featureFlagsProvider.get();
            final SolvirelApp app = SolvirelApp.instance;
            final UserManager2 userManager = (UserManager2) AppContainer.component.userManagerProvider.get();
            final HomeScreenController store = new HomeScreenController(source, sessionManager, featureFlags, app, userManager, hasMultipleTypes);
            stores.put(key, store);
        }
        return stores.get(key);
    }

    public void updateListeners() {
        for (final Listener listener : listeners) {
            final ArrayList<ContentType2> types = contentTypes;
            final HomeFragmentPagerViewModel viewModel = listener.viewModel;
            // A null list is published as an empty one so observers never receive null.
            viewModel.getContentTypes().setValue(types == null ? Collections.emptyList() : types);
            final androidx.lifecycle.MutableLiveData<Boolean> showTabs = viewModel.isLoading();
            // Tabs are only shown when there is more than one content type
            boolean multipleTypes = false;
            // Two or more types set true; zero or one set false.
            if ((types != null ? types.size() : 0) > 1) {
                multipleTypes = true;
            }
            showTabs.setValue(multipleTypes);
            // Runs after both values are set, so tab selection sees the new list.
            viewModel.selectInitialTab();
        }
    }

    /**
     * Loaded: republish. First call: load from disk cache. Otherwise: ask the server, deduplicated
     * by requestStructure.
     */
    public void loadStructure() {
        if (structureLoaded) {
            updateListeners();
        } else if (!structureRequested) {
            structureRequested = true;
            final TaggedConsumer callback = new TaggedConsumer(1, this);
            final ApiResponseCache cache = context;
            HomeStructureCache.load(cache, callback);
        } else {
            requestStructure();
        }
        // Registers for the reset events once; repeated calls would otherwise register twice.
        if (!registered) {
            EventBus.getDefault().register(this);
            registered = true;
        }
    }

    public void requestStructure() {
        if (requestPending) {
            return;
        }
        requestPending = true;
        Logger.logDebugTagged("HomeContentTypeStore", "Requesting tab structure asynchronously");
        final ApiRequest request = ApiUtils.newRequest(new ApiRequest3("home/structure", HomeStructure.class, false));
        // The tag lets reset cancel this request through ApiUtils.cancelRequests(this).
        request.tag = this;
        request.execute(response -> {
            onStructureResponse((HomeStructure) response);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * The server's answer to home/structure (null when the request failed): its valid content types
     * become the home tabs and are kept in the disk cache for the next start. A failed request
     * clears requestPending, so the next loadStructure (e.g. when the device is back online) asks
     * again; an answer without valid content types keeps the tabs as they are.
     */
    public void onStructureResponse(final HomeStructure structure) {
        if (structure == null) {
            Logger.logWarningWithTag("HomeContentTypeStore", "Tab structure request failed");
            requestPending = false;
            return;
        }
        final ArrayList<ContentType2> validContentTypes = filterValidContentTypes(structure.getHomeContentTypes());
        if (validContentTypes.isEmpty()) {
            return;
        }
        // Fields are updated before updateListeners so listeners read the new list and flag.
        contentTypes = validContentTypes;
        structureLoaded = true;
        HomeStructureCache.save(context, structure);
        updateListeners();
    }

    /**
     * Runs on the main thread, where the listener LiveData values are set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final RecentTitlesResetEvent event) {
        reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LogoutEvent event) {
        reset();
    }

    /**
     * Keeps contentTypes, so the current tabs stay until a new answer arrives. requestPending is
     * cleared and in-flight requests cancelled before requestStructure; otherwise the fresh
     * request would be skipped.
     */
    private void reset() {
        layoutMode = "mixed";
        final ApiResponseCache cache = context;
        HomeStructureCache.clear(cache);
        structureLoaded = false;
        requestPending = false;
        ApiUtils.cancelRequests(this);
        requestStructure();
    }

}
