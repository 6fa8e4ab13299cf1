/*
 * Sends one of six analytics events through LogSink and always returns Unit; the event is picked
 * by the kind fixed at construction. The constructor turns kind into a case name, which serves
 * both as the use-case name and as the tag on logger messages. handleRequest casts its input to a
 * different type for each kind: 0 is a raw named event, 1 a module view, 2 a recommendation view,
 * 3 a filter tap, 4 a tab-view end, and any other kind a tab-view start. Failures in kinds 0 and 3
 * onward are caught and logged rather than thrown, while kinds 1 and 2 let exceptions propagate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import com.solvirel.api.FailureInfo;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class AnalyticsEventCase extends BaseUseCase {
    /**
     * Selects both the case name and the branch taken in handleRequest; it never changes after
     * construction.
     */
    public final int kind;
    public final AnalyticsTracker5 analytics;
    public final String eventName;
    /**
     * Unit value handed back by getFallbackResult for every kind.
     */
    public final Unit result;

    public AnalyticsEventCase(AnalyticsTracker5 analytics, Logger logger, int kind) {
        super(logger);
        // Throws NullPointerException when logger is null, even though super has already received
        // it.
        logger.getClass();
        this.kind = kind;
        this.analytics = analytics;
        this.result = Unit.INSTANCE;
        // Kind 0 and any kind outside 1–5 keep this default name.
        String name = "CaseToLogEvent";
        if (kind == 1) {
            name = "CaseOfModuleViewed";
        } else if (kind == 2) {
            name = "CaseOfRecommendationViewed";
        } else if (kind == 3) {
            name = "CaseToLogSearchFilterTapped";
        } else if (kind == 4) {
            name = "CaseToLogSearchTabViewEnd";
        } else if (kind == 5) {
            name = "CaseToLogSearchTabViewStart";
        }
        this.eventName = name;
    }

    /**
     * Builds a JSON object that maps each filter group's key to the comma-joined keys of its
     * options selected by default. A null list gives null. For example, a group "sort" with
     * options price (selected) and date (not), plus a group "type" with no selected options,
     * encodes as {"sort":"price"}.
     */
    public static String encodeSearchFilters(List list) {
        Map map;
        if (list != null) {
            ArrayList groupEntries = new ArrayList();
            for (SearchFilter group : (List<SearchFilter>) list) {
                Iterable options = group.getOptions();
                ArrayList selectedOptions = new ArrayList();
                for (Object option : options) {
                    // Only options flagged selectedByDefault count, and they keep their original
                    // order.
                    if (((SearchFilterOption) option).getSelectedByDefault()) {
                        selectedOptions.add(option);
                    }
                }
                ArrayList selectedKeys = new ArrayList(IterableUtils.sizeOrDefault(selectedOptions, 10));
                for (SearchFilterOption option : (ArrayList<SearchFilterOption>) selectedOptions) {
                    selectedKeys.add(option.getKey());
                }
                // A group with no selected option becomes null here, so it adds no entry to the
                // map.
                ArrayList nonEmptyKeys = selectedKeys.isEmpty() ? null : selectedKeys;
                // The keys are joined with "," and no prefix or suffix; a limit of -1 means no
                // truncation, so "..." is never appended.
                Pair pair = nonEmptyKeys != null ? new Pair(group.getKey(), CollectionsKt.joinToString(nonEmptyKeys, ",", "", "", -1, "...", null)) : null;
                if (pair != null) {
                    groupEntries.add(pair);
                }
            }
            map = MapUtils.toMap(groupEntries);
        } else {
            map = null;
        }
        if (map != null) {
            // Encodes with the default kotlinx Json instance and a String-to-String map
            // serializer.
            kotlinx.serialization.json.Json treeContext = kotlinx.serialization.json.Json.Default;
            treeContext.getClass();
            return treeContext.encodeToString(kotlinx.serialization.builtins.BuiltinSerializersKt.MapSerializer(
                    kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE),
                    kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE)), (Map<String, String>) map);
        }
        return null;
    }

    @Override
    public final Object handleRequest(Object input, Continuation continuation) {
        // Every branch returns Unit, whether or not anything was logged.
        switch (this.kind) {
            case 0:
                // The event name and params are forwarded unchanged.
                AnalyticsEvent4 event = (AnalyticsEvent4) input;
                try {
                    LogSink.logEvent2(this.analytics, event.name, event.params, false, null, 28);
                } catch (Exception e) {
                    // Any exception is logged as an error that carries the event name, params and
                    // message; it is not rethrown.
                    this.getLogger().logError(this.eventName, "Failed to log event - " + event.name + " - " + event.params + " - " + e.getMessage(), e);
                }
                break;
            case 1:
                PageViewModuleKey content = (PageViewModuleKey) input;
                ModuleEntity entity = content.getModule();
                // Modules other than ModuleEntity2 are logged as "mv" with the page view UUID
                // under "vi" and the module's analytics id under "mi".
                if (!(entity instanceof ModuleEntity2)) {
                    LogSink.logEvent2(this.analytics, "mv", MapUtils.mapOf(new Pair[]{new Pair<>("vi", content.getPageViewUUID()), new Pair<>("mi", entity.getAnalyticsId())}), false, null, 28);
                    break;
                } else {
                    ModuleEntity2 moduleEntity2 = (ModuleEntity2) entity;
                    String moduleKey = moduleEntity2.getModuleAnalyticsId();
                    // A search module item is logged only when the module analytics id and the
                    // item id are both non-blank and a position is present; otherwise nothing is
                    // sent.
                    if (moduleKey != null && !StringsKt.isBlank(moduleKey)) {
                        String itemId = moduleEntity2.getAnalyticsId();
                        if (itemId != null && !StringsKt.isBlank(itemId) && moduleEntity2.getModulePosition() != null) {
                            // The position is sent as its string form, for example 3 becomes "3".
                            LogSink.logEvent2(this.analytics, "SEARCH_MODULE_ITEM_VIEWED", MapUtils.mapOf(new Pair[]{new Pair<>("search_session_id", moduleEntity2.getSearchSessionId()), new Pair<>("mi", moduleEntity2.getModuleAnalyticsId()), new Pair<>("position", String.valueOf(moduleEntity2.getModulePosition())), new Pair<>("item_id", moduleEntity2.getAnalyticsId())}), false, null, 28);
                            break;
                        }
                    }
                    // Returns the same Unit as the break path, just earlier.
                    return Unit.INSTANCE;
                }
            case 2:
                PageViewRecommendationBase pageViewRecommendationBase = (PageViewRecommendationBase) input;
                // Search carousel recommendations are logged as item views, with the page view
                // UUID under "mv". All other recommendations go out as "rv" with "vi" and "ri".
                if (pageViewRecommendationBase instanceof SearchCarouselRecommendation) {
                    SearchCarouselRecommendation searchCarouselRecommendation = (SearchCarouselRecommendation) pageViewRecommendationBase;
                    LogSink.logEvent2(this.analytics, "SEARCH_MODULE_ITEM_VIEWED", MapUtils.mapOf(new Pair[]{new Pair<>("search_session_id", searchCarouselRecommendation.searchSessionId), new Pair<>("mv", searchCarouselRecommendation.pageViewUuid), new Pair<>("item_id", searchCarouselRecommendation.analyticsId)}), false, null, 28);
                    break;
                } else {
                    LogSink.logEvent2(this.analytics, "rv", MapUtils.mapOf(new Pair[]{new Pair<>("vi", pageViewRecommendationBase.getPageViewUUID()), new Pair<>("ri", pageViewRecommendationBase.getAnalyticsId())}), false, null, 28);
                    break;
                }
            case 3:
                SearchFilterTappedEvent tapped = (SearchFilterTappedEvent) input;
                try {
                    LogSink.logEvent2(this.analytics, "SEARCH_FILTER_TAPPED", MapUtils.mapOf(new Pair[]{new Pair<>("search_session_id", tapped.sessionId), new Pair<>("search_content_type", tapped.contentType)}), false, null, 28);
                    break;
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception e) {
                    // An ApiException whose FailureInfo is marked handled is dropped silently;
                    // every other failure produces a warning.
                    FailureInfo errorInfo = !(e instanceof ApiException) ? null : ((ApiException) e).error;
                    if (!(errorInfo == null || !errorInfo.isHandled())) {
                        break;
                    } else {
                        this.getLogger().logWarning(this.eventName, "Unable to log search filter tapped event: " + e.getMessage());
                        break;
                    }
                }
            case 4:
                try {
                    // Sends the event with no parameters.
                    LogSink.logSimpleEvent(this.analytics, "SEARCH_RESULT_TAB_VIEW");
                    break;
                } catch (Exception e) {
                    FailureInfo errorInfo = !(e instanceof ApiException) ? null : ((ApiException) e).error;
                    if (!(errorInfo == null || !errorInfo.isHandled())) {
                        break;
                    } else {
                        this.getLogger().logWarning(this.eventName, "Unable to log search tab view end " + e.getMessage());
                        break;
                    }
                }
            default:
                // Reached for kind 5 and for any other kind outside 0–4, all of which expect a
                // SearchTabViewStartEvent as input.
                SearchTabViewStartEvent viewStart = (SearchTabViewStartEvent) input;
                try {
                    // search_filters carries the JSON from encodeSearchFilters, or null when the
                    // event has no filter list.
                    LogSink.logEvent2(this.analytics, "SEARCH_RESULT_TAB_VIEW", MapUtils.mapOf(new Pair[]{new Pair<>("search_session_id", viewStart.sessionId), new Pair<>("search_content_type", viewStart.contentType), new Pair<>("query", viewStart.query), new Pair<>("search_filters", encodeSearchFilters(viewStart.filters))}), true, null, 24);
                    break;
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception e) {
                    this.getLogger().logWarning(this.eventName, "Unable to log search tab view start: " + e.getMessage());
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final String getUseCaseName() {
        switch (this.kind) {
            case 0:
                return this.eventName;
            case 1:
                return this.eventName;
            case 2:
                return this.eventName;
            case 3:
                return this.eventName;
            case 4:
                return this.eventName;
            default:
                return this.eventName;
        }
    }

    @Override
    public final Object getFallbackResult() {
        switch (this.kind) {
            case 0:
                return this.result;
            case 1:
                return this.result;
            case 2:
                return this.result;
            case 3:
                return this.result;
            case 4:
                return this.result;
            default:
                return this.result;
        }
    }
}
