/*
 * Shows a list of carousel modules in a RecyclerView and hands each row to the first ModuleHandler
 * whose canHandle accepts the module's context. That handler's array index is the view type used
 * to create and bind holders. The add, clear and replace methods change the modules list directly
 * and mark the adapter dirty. setModules then either swaps the list at once or passes it to an
 * AsyncListDiffer running on a two-thread pool shared by all adapters. onItemShown produces the
 * side effects of a displayed row: promo counters in SharedPreferences, handler hooks and
 * analytics events.
 */
package unnamed;

import com.solvirel.app.constants.Analytics.RecommendationAnalytics;

import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.Document;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.analytics.AnalyticsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ModuleListAdapter extends BaseCarouselAdapter {

    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback();
    /** Guards the diff executor that all module lists share. */
    private static final Object DIFF_LOCK = new Object();
    private static ExecutorService diffExecutor;

    public final ModuleHandler[] handlers;
    public final AnalyticsFragment analyticsFragment;
    public final AsyncListDiffer<ResolvedMatch> differ;
    public final PromoStore prefsHelper;
    /**
     * Callback from setModules. It runs at once on the dirty path and is kept otherwise; a newer
     * callback replaces one that has not run.
     */
    public Runnable pending = null;
    /**
     * Generation counter raised by every mutation and every setModules call; the value after the
     * raise is handed to each ModuleListDiffRunnable.
     */
    public int modCount = 0;
    /**
     * Set by every direct mutation of modules; setModules reads it to choose between an immediate
     * swap and an async diff.
     */
    public boolean dirty = false;
    public ArrayList<ResolvedMatch> modules = new ArrayList<>();
    /**
     * Records which handler bound each holder, so onViewRecycled notifies that same handler even
     * if the module at that position has changed since.
     */
    public final HashMap<BaseViewHolder2, ModuleHandler> holderHandlers = new HashMap<>();

    public ModuleListAdapter(AnalyticsFragment analyticsFragment, ModuleHandler[] handlers) {
        this.analyticsFragment = analyticsFragment;
        this.handlers = handlers;
        final SolvirelApp app = SolvirelApp.instance;
        this.prefsHelper = new PromoStore(app);
        final ItemDiffCallback callback = DIFF_CALLBACK;
        // Diff results are dispatched back to this adapter's notify methods.
        final AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        // The background executor for diffing is created once and shared
        synchronized (DIFF_LOCK) {
            if (diffExecutor == null) {
                // A fixed pool of two threads, so at most two diffs across all adapters run at
                // once and later submissions wait in its queue.
                diffExecutor = Executors.newFixedThreadPool(2);
            }
        }
        final ExecutorService executor = diffExecutor;
        final AsyncDifferConfig<ResolvedMatch> config = new AsyncDifferConfig.Builder<ResolvedMatch>(callback).setBackgroundThreadExecutor(executor).build();
        this.differ = new AsyncListDiffer<>(updateCallback, config);
    }

    public final void bindHolder(BaseViewHolder2 holder, int position, BaseCarouselAdapter dataProvider) {
        final ResolvedMatch module = this.getModule(position);
        final int itemViewType = holder.getItemViewType();
        ModuleHandler handler;
        // The view type is normally a handler index from getItemViewType; any other value falls
        // back to a fresh lookup.
        if (itemViewType >= 0 && itemViewType < this.handlers.length) {
            handler = this.handlers[itemViewType];
        }
        else {
            handler = this.findHandler(module);
        }
        if (handler != null) {
            handler.bindViewHolder(module, holder, position, dataProvider);
            this.holderHandlers.put(holder, handler);
        }
        else {
            // No handler matched: the holder stays unbound and is not recorded, and debug builds
            // also show the message as a toast.
            final String format = "No handler found for module: " + module.context.getType();
            if (com.solvirel.app.reader0.BuildConfig.DEBUG) {
                StaticToaster.showToast(1, format);
            }
            Logger.logError("ModuleListAdapter", format);
        }
    }

    public void bindHolderAt(BaseViewHolder2 holder, int position) {
        bindHolder(holder, position, this);
    }

    @Override
    public final int getHeaderCount() {
        return 0;
    }

    @Override
    public final int getFooterCount() {
        return 0;
    }

    @Override
    public final int getItemCount() {
        return this.modules.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    // The view type is the index of the first handler that can handle the module
    @Override
    public final int getItemViewType(final int position) {
        final ResolvedMatch module = this.getModule(position);
        final int fallbackViewType = 0;
        // A null module, from an empty list or an out-of-range position, also maps to view type 0.
        if (module == null) {
            Logger.logFatalTagged("ModuleListAdapter", "getItemViewType: module is null at position: " + position);
            return 0;
        }
        final CarouselData context = module.context;
        final ModuleHandler[] handlers = this.handlers;
        final int length = handlers.length;
        int viewType = 0;
        // Example: with three handlers where only the second and third accept the context, the
        // loop returns 1. If none accept, it logs and returns 0.
        while (true) {
            if (viewType >= length) {
                Logger.logFatalTagged("ModuleListAdapter", "no view type found for position:" + context);
                return fallbackViewType;
            }
            if (handlers[viewType].canHandle(context)) {
                return viewType;
            }
            ++viewType;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        this.bindHolderAt((BaseViewHolder2)holder, position);
    }

    @Override
    public final void onItemShown(final int position) {
        final ResolvedMatch module = this.getModule(position);
        // Returning early here keeps every later dereference of module, including isCompound, off
        // a null value.
        if (module == null) {
            Logger.logFatalTagged("ModuleListAdapter", "View Module is null at index: " + position);
            return;
        }
        final ItemContext req = module.info;
        final CarouselData context = module.context;
        if (context != null) {
            final String type = context.getType();
            final PromoStore prefsHelper = this.prefsHelper;
            // Each promo whose moduleType name matches this module's type has its
            // SharedPreferences counter, keyed by the promo name, raised by one. A stored 2
            // becomes 3, and a missing key starts from 0 and becomes 1.
            final ContentTypeDescriptionPromo[] values = ContentTypeDescriptionPromo.values();
            for (int length = values.length, i = 0; i < length; ++i) {
                final ContentTypeDescriptionPromo contentTypeDescriptionPromo = values[i];
                if (contentTypeDescriptionPromo.moduleType.name().equals(type)) {
                    final String name = contentTypeDescriptionPromo.name();
                    final SharedPreferences sharedPreferences = (SharedPreferences)prefsHelper.state;
                    sharedPreferences.edit().putInt(name, sharedPreferences.getInt(name, 0) + 1).apply();
                }
            }
            // The first accepting handler gets onItemDetached for this module, but only when the
            // context is non-null.
            final ModuleHandler handler = this.findHandler(module);
            if (handler != null) {
                handler.onItemDetached(module);
            }
        }
        final AnalyticsFragment analyticsFragment = this.analyticsFragment;
        if (req != null) {
            final String pageName = req.pageName;
            // The page view is logged only when the request carries a page name and the fragment
            // reports that none has been logged yet.
            if (pageName != null && !analyticsFragment.hasLoggedPageView()) {
                analyticsFragment.logPageViewRecEvent(pageName);
            }
        }
        // Module and recommendation views are logged only for modules that have an ItemContext and
        // report hasDefault, all under one page-view UUID.
        if (req != null && module.hasDefault()) {
            final UUID pageViewUUID = req.pageViewProvider.getPageViewUUID();
            RecommendationAnalytics.logModuleView(pageViewUUID, req.analyticsId);
            // A display name is logged as the single recommendation id; otherwise a CarouselModule
            // logs every id its handler holds in items.
            if (module.getDisplayName() != null) {
                RecommendationAnalytics.logRecommendationView(pageViewUUID, module.getDisplayName());
            }
            else if (module instanceof CarouselModule && this.findHandler(module) != null) {
                final ModuleHandler handler = this.findHandler(module);
                // A missing list is logged as fatal and replaced by an empty one, so the loop
                // below logs no ids this time.
                if (handler.items == null) {
                    Logger.logFatalTagged("ModuleHandler", "trying to log rec view events before handling the view");
                    handler.items = new ArrayList<String>();
                }
                for (final String recId : (ArrayList<String>)handler.items) {
                    RecommendationAnalytics.logRecommendationView(pageViewUUID, recId);
                }
            }
        }
        // Compound modules also notify their handler through onItemAttached.
        if (module.isCompound()) {
            final ModuleHandler handler = this.findHandler(module);
            if (handler != null) {
                handler.onItemAttached(module);
            }
        }
        // Throttle logging reads the module at the same position again and inspects its documents.
        if (analyticsFragment.shouldUseDefaultDocumentThrottleLogging()) {
            final ResolvedMatch module2 = this.getModule(position);
            if (module2 == null) {
                Logger.logFatalTagged("ModuleListAdapter", "View Module is null at index: " + position);
                return;
            }
            final CarouselData context2 = module2.context;
            final Document[] documents = context2.getDocuments();
            if (documents == null) {
                return;
            }
            // The credit-type maps are built once from all documents and reused by whichever event
            // fires.
            final Map[] taggedDocuments = AppUtils.creditTypeMaps(ArrayUtils.toList(documents));
            // Only the first document with access category 4 counts: every branch after that match
            // returns, so at most one event is logged per call.
            for (int length = documents.length, j = 0; j < length; ++j) {
                if (DocumentUtils.getAccessCategory(documents[j]) == 4) {
                    final String type = context2.getType();
                    // The available-soon carousel logs a documents event. Any other type logs the
                    // view event only when it is not the doc-count type, holds more than one
                    // document and has an ItemContext whose referrer is a BookPageSource.
                    if (type.equals(CarouselData.HomeModuleType.client_library_available_soon_carousel.name())) {
                        AppContainer.logDocumentsEvent(5, UserManager2.getCurrentUserId(), taggedDocuments);
                        return;
                    }
                    if (!type.equals(CarouselData.HomeModuleType.client_library_doc_count.name()) && documents.length > 1) {
                        final ItemContext req2 = module2.info;
                        if (req2 != null) {
                            final com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource page = (com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource)req2.referrer;
                            if (page != null) {
                                final String pageName = page.name();
                                final Integer userId = UserManager2.getCurrentUserId();
                                final Object creditTypes = new com.google.gson.Gson().toJson(taggedDocuments);
                                // Keys and values alternate: document_credit_types holds the maps
                                // as JSON, followed by user_id and page.
                                final HashMap params = AppHelpers3.createParamsMap(new Object[] { "document_credit_types", creditTypes, "user_id", userId, "page", pageName });
                                final Object serializer = Analytics.eventSink;
                                AnalyticsEventHub.logEventWithParams("DISCOVER_CAROUSEL_AVAILABLE_SOON_VIEW", params);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // viewType comes from getItemViewType and is therefore a valid handler index.
        final ModuleHandler moduleHandler = this.handlers[viewType];
        return moduleHandler.createViewHolder(moduleHandler.createView(viewGroup));
    }

    @Override
    public final void onViewRecycled(final RecyclerView.ViewHolder holder) {
        final BaseViewHolder2 baseViewHolder = (BaseViewHolder2)holder;
        super.onViewRecycled(baseViewHolder);
        final ModuleHandler moduleHandler = this.holderHandlers.get(baseViewHolder);
        if (moduleHandler != null) {
            moduleHandler.onViewRecycled(baseViewHolder);
        }
        // The entry is removed even when no handler was recorded, so the map keeps only holders
        // that have not been recycled since their last bind.
        this.holderHandlers.remove(baseViewHolder);
    }

    public final int addModule(final ResolvedMatch resolvedMatch) {
        if (resolvedMatch == null) {
            Logger.logFatalTagged("ModuleListAdapter", "addModule() null input");
            return -1;
        }
        // Example: with three modules the new one lands at index 3, which is both notified and
        // returned. A null input returns -1 and changes nothing.
        ++this.modCount;
        this.dirty = true;
        this.modules.add(resolvedMatch);
        final int position = this.modules.size() - 1;
        this.notifyItemInserted(position);
        return position;
    }

    public final void addModules(final ArrayList<ResolvedMatch> list) {
        ++this.modCount;
        this.dirty = true;
        this.modules.addAll(list);
        // The inserted range starts at the old size: adding two modules to three notifies
        // positions 3 and 4. An empty list still raises modCount and sets dirty.
        this.notifyItemRangeInserted(this.modules.size() - list.size(), list.size());
    }

    public final void clearModules() {
        ++this.modCount;
        this.dirty = true;
        final int size = this.modules.size();
        this.modules.clear();
        // Nothing is notified for a list that was already empty, though modCount and dirty still
        // change.
        if (size > 0) {
            this.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Uses the same first-match rule as getItemViewType, so both pick the same handler for a
     * context. Returns null when none accept or the array is null.
     */
    public final ModuleHandler findHandler(final ResolvedMatch resolvedMatch) {
        final ModuleHandler[] handlers = this.handlers;
        if (handlers != null) {
            for (final ModuleHandler moduleHandler : handlers) {
                if (moduleHandler.canHandle(resolvedMatch.context)) {
                    return moduleHandler;
                }
            }
        }
        return null;
    }

    public final ResolvedMatch getModule(int position) {
        // An empty list is logged at debug level and an out-of-range position at verbose level;
        // both return null.
        if (modules.size() == 0) {
            Logger.logDebug("ModuleListAdapter", "No modules");
            return null;
        }
        else if (position >= 0 && position < modules.size()) {
            return modules.get(position);
        }
        else {
            Logger.logVerbose("ModuleListAdapter", "No module item found for position " + position + " ");
            return null;
        }
    }

    public final int indexOfModule(CarouselData.HomeModuleType moduleType) {
        for (int i = 0; i < modules.size(); i++) {
            // Returns the first matching index, or -1 when none match.
            if (modules.get(i).matchesType(moduleType)) {
                return i;
            }
        }

        return -1;
    }

    public final void replaceModules(ArrayList<ResolvedMatch> list) {
        modCount++;
        dirty = true;
        // The given list is kept by reference, so later changes the caller makes to it show up
        // here. Setting dirty makes the next setModules take the immediate path.
        modules = list;
    }

    public final void setModules(ArrayList<ResolvedMatch> list, DispatchRunnable5 callback) {
        if (callback != null) {
            pending = callback;
        }

        // On the dirty path the list is shown at once with a full refresh, and pending runs before
        // this method returns. Otherwise the diff runs on the background pool and pending stays
        // set.
        final boolean wasDirty = dirty;
        final int count = modCount;
        final AsyncListDiffer<ResolvedMatch> differ = this.differ;
        if (wasDirty) {
            modCount = count + 1;
            // These are two separate copies, so neither modules nor the differ's list shares the
            // caller's list or the other copy.
            modules = new ArrayList<>(list);
            notifyDataSetChanged();
            // The diff runnable receives this adapter, the raised modCount and a mode argument, 0
            // here and 1 below.
            differ.submitList(new ArrayList<>(list), new ModuleListDiffRunnable(this, modCount, 0));
            final Runnable runnable = pending;
            pending = null;
            if (runnable != null) {
                runnable.run();
            }
        } else {
            modCount = count + 1;
            differ.submitList(new ArrayList<>(list), new ModuleListDiffRunnable(this, modCount, 1));
        }
    }

}
