/*
 * Turns a page's discover modules into rendered items by offering each module, in turn, to an
 * ordered array of handlers. The first handler that claims and supports a module builds its item,
 * using a context that combines the module's analytics id, the compilation id and the shared page
 * settings in config. A module that a handler claims but does not support is logged and reported
 * as a render failure. A module no handler claims is logged outside external builds, with a toast
 * in debug builds. discoverPageModules takes both inputs from a discover response.
 */
package unnamed;

import com.solvirel.app.build.BuildConfig;

import java.util.ArrayList;
import java.util.HashMap;

public final class ModuleDiscoverer {
    public final EmptyContext config;

    public ModuleDiscoverer(EmptyContext config) {
        this.config = config;
    }

    /**
     * The result keeps module order but can be shorter than the input, because unsupported or
     * unclaimed modules add nothing; an empty module array gives an empty list.
     */
    public final ArrayList<ResolvedMatch> discoverModules(ModuleHandler[] moduleHandlers, String compilationId, CarouselData... modules) {
        ArrayList<ResolvedMatch> items = new ArrayList<>();
        int length = modules.length;
        for (int i = 0; i < length; i++) {
            CarouselData module = modules[i];
            EmptyContext emptyContext = this.config;
            // Built for every module, even when no handler ends up creating an item with it.
            ItemContext itemContext = new ItemContext(module.getAnalyticsId(), compilationId, emptyContext.interestId, emptyContext.contentType, emptyContext.pageTitle, emptyContext.pageViewProvider, emptyContext.viewPool, emptyContext.referrer);
            boolean handled = false;
            for (ModuleHandler moduleHandler : moduleHandlers) {
                if (moduleHandler.canHandle(module)) {
                    // Runs for each claiming handler before the support check, so a handler is
                    // told about modules it then rejects.
                    moduleHandler.onItemHandled(module);
                    if (!moduleHandler.isSupported(module)) {
                        // Invalid data is reported but other handlers are still tried
                        Logger.logErrorMessage("DiscoverModuleWithMetadata", "discoverModule has invalid data: " + module.getType() + "; " + module.getAnalyticsId());
                        HashMap params = AppHelpers3.createParamsMap("module_type", module.getType(), "module_title", module.getTitle(), "analytics_id", module.getAnalyticsId(), "module_description", module.getDescriptionString());
                        Object tracker = Analytics.instance;
                        AnalyticsEventHub.logEventWithParams("DISCOVER_MODULE_RENDER_FAILED", params);
                        // Counts as handled, so the no-handler warning below is not also raised;
                        // the loop goes on, so a later handler can still add an item for this
                        // module.
                        handled = true;
                    } else {
                        items.add(moduleHandler.createItem(module, itemContext));
                        Logger.logDebugWithTag("DiscoverModuleWithMetadata", "discoverModule " + module.getType() + " handled by " + moduleHandler);
                        handled = true;
                        // Stopping at the first supporting handler gives at most one item per
                        // module; e.g. with handler A claiming but unsupported and handler B
                        // supporting, A reports a failure and B adds the item.
                        break;
                    }
                }
            }
            // Reached only when no handler claimed the module; external builds skip the warning.
            if (!handled && !BuildConfig.isExternalBuild()) {
                String message = StringBuilderUtils.concat("No handler found for module: ", module.getType());
                if (com.solvirel.app.reader0.BuildConfig.DEBUG) {
                    StaticToaster.showToast(1, message);
                }
                Logger.logErrorMessage("DiscoverModuleWithMetadata", message);
            }
        }
        return items;
    }

    public final ArrayList<ResolvedMatch> discoverPageModules(DiscoverResponse discoverResponse,
                                               ModuleHandler[] moduleHandlers) {
        return this.discoverModules(moduleHandlers, discoverResponse.getCompilationId(), discoverResponse.getDiscoverModules());
    }
}
