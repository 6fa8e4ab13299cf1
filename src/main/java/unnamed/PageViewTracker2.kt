package unnamed

import android.os.Bundle
import com.solvirel.domain.entities.NavigationDestinations.DocumentList
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The instance's role depends on the constructor that built it, and `variant` records which one.
 * Variant 0 holds a key class, a first primitive class and a factory map. Variant 1 holds a
 * page-view UUID and a PageViewModel. Variant 2 holds a name source, an item list and defaults.
 * Members that cast the fields assume the matching variant.
 *
 * Variants 0 and 2 were library code (Tink's KeyTypeManager and
 * kotlin-reflect's ProtoContainer): they were moved word for word to the twins
 * unnamed/KeyTypeManager.kt and unnamed/ProtoContainer.kt. What stays is variant 1, the page-view
 * host of a module screen: the screens build it directly, and the trackers that name a referrer
 * and a module type (FollowMagazinesAction, SearchReferrerHandler, ArticleIssueTracker) extend it.
 */
open class PageViewTracker2 : PageViewHost {

    /** Tells which constructor built this instance (here always 1; the twins' toString read it). */
    val variant: Int
    var primary: Any? = null
    var secondary: Any? = null
    val tertiary: Any?

    constructor(viewModel: PageViewModel, bundle: Bundle) {
        this.variant = 1
        this.tertiary = viewModel
        // Each instance starts with a fresh random page-view id. setPageViewUUID can replace it
        // later.
        this.secondary = UUID.randomUUID()
    }

    /** The referrer and module type a subclass names; a screen that builds this host directly passes none. */
    override fun getTracker(): ReferrerType? = null

    override fun getSession(): FeedModuleType? = null

    override fun getSource(): String? {
        return this.primary as String?
    }

    override suspend fun openDocumentList(module: ModuleEntity, list: DocumentList): Any {
        // This launches on a new scope and returns Unit at once, so the caller never suspends.
        CoroutineLauncher.launch(
            kotlinx.coroutines.CoroutineScope(AppDispatchers.dispatcher),
            null,
            null,
            LaunchTask(this, this.tertiary as PageViewModel, module, list, null, 20),
            3
        )
        return Unit
    }

    override fun setSource(source: String) {
        this.primary = source
    }

    override fun getPageViewUUID(): UUID {
        return this.secondary as UUID
    }

    override fun setReferrer(s: String) {
        (this.tertiary as PageViewModel).referrerState.value = s
    }

    override suspend fun loadItems(item: Labeled): Any {
        CoroutineLauncher.launch(
            kotlinx.coroutines.CoroutineScope(AppDispatchers.dispatcher),
            null,
            null,
            LaunchAction(this, this.tertiary as PageViewModel, item, null, 25),
            3
        )
        return Unit
    }

    override suspend fun openItem(module: ModuleEntity): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
            val tracker = (this.tertiary as PageViewModel).tracker()
            val viewedModules = tracker.viewedKeys
            val label = module.label()
            var result: Any?
            if (label != null) {
                if (viewedModules.contains(label)) {
                    result = Unit
                } else {
                    // The label is recorded before the call, so it stays marked as viewed even if the
                    // call suspends or throws.
                    viewedModules.add(label)
                    val useCase = tracker.primaryEventCase
                    result = SuspendCaller.call(
                        useCase,
                        PageViewModuleKey(tracker.host.getPageViewUUID().toString(), module),
                        continuation
                    )
                    // Any result other than a suspension is reduced to Unit.
                    if (result !== COROUTINE_SUSPENDED) {
                        result = Unit
                    }
                }
            } else {
                result = Unit
            }
            if (result === COROUTINE_SUSPENDED) {
                return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
            }
            return@suspendCoroutineUninterceptedOrReturn Unit
    }

    override fun setPageViewUUID(uuid: UUID) {
        this.secondary = uuid
    }

    override suspend fun refreshItems(item: Labeled): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
            val tracker = (this.tertiary as PageViewModel).tracker()
            val host = tracker.host
            val viewedRecommendations = tracker.reportedKeys
            val label = item.label()
            var result: Any?
            if (label != null) {
                // This uses the same once-per-label rule as openItem, tracked in a separate set for
                // recommendations.
                if (viewedRecommendations.contains(label)) {
                    result = Unit
                } else {
                    viewedRecommendations.add(label)
                    // Only identified items carry their itemId into the event input.
                    val isIdentified = item is IdentifiedItem
                    val useCase = tracker.secondaryEventCase
                    if (isIdentified) {
                        result = SuspendCaller.call(
                            useCase,
                            IdentifiedRecommendationViewedInput(
                                (item as IdentifiedItem).itemId,
                                host.getPageViewUUID().toString(),
                                label
                            ),
                            continuation
                        )
                        if (result !== COROUTINE_SUSPENDED) {
                            result = Unit
                        }
                    } else {
                        result = SuspendCaller.call(
                            useCase,
                            DocumentCarouselRecommendation(host.getPageViewUUID().toString(), label),
                            continuation
                        )
                        if (result !== COROUTINE_SUSPENDED) {
                            result = Unit
                        }
                    }
                }
            } else {
                result = Unit
            }
            if (result === COROUTINE_SUSPENDED) {
                return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
            }
            return@suspendCoroutineUninterceptedOrReturn Unit
    }
}
