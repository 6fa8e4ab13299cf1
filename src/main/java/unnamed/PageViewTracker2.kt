package unnamed

import android.os.Bundle
import com.solvirel.domain.entities.NavigationDestinations.DocumentList
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The instance's role depends on the constructor that built it, and `variant` records which one.
 * Variant 0 holds a key class, a first primitive class and a factory map. Variant 1 holds a
 * page-view UUID and a PageViewModel. Variant 2 holds a name source, an item list and defaults.
 * Members that cast the fields assume the matching variant.
 */
abstract class PageViewTracker2 : PageViewHost {

    abstract fun getKeyManager(): NameSource
    abstract fun getVersion(): String
    abstract fun getTypeUrl(): KeyMaterialKind
    abstract fun getKeyTemplate(): KeyTemplateSpec

    @Throws(InvalidKeyDataException::class)
    abstract fun createKey(input: ByteString2): KeyMessage

    @Throws(GeneralSecurityException::class)
    abstract fun validateKey(key: KeyMessage)

    /** Tells which constructor built this instance; toString() depends on it. */
    val variant: Int
    var primary: Any? = null
    var secondary: Any? = null
    val tertiary: Any?

    constructor(keyClass: Class<*>, factories: Array<FactoryEntry>) {
        this.variant = 0
        this.primary = keyClass
        val map = HashMap<Class<*>, FactoryEntry>()
        for (factory in factories) {
            // Duplicates are checked before the put, so a later factory for the same primitive
            // class never silently replaces an earlier one.
            val containsKey = map.containsKey(factory.primitiveClass)
            val primitiveClass = factory.primitiveClass
            if (containsKey) {
                ErrorReporter.failArgument(
                    TextBuilders.appendAndBuild(
                        primitiveClass,
                        StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")
                    )
                )
                throw NullPointerException()
            }
            map[primitiveClass] = factory
        }
        // The first factory's primitive class becomes the default. With no factories, Void's class
        // takes its place, so `secondary` is never null here.
        if (factories.isNotEmpty()) {
            this.secondary = factories[0].primitiveClass
        } else {
            this.secondary = Void::class.java
        }
        // The map is exposed read-only. The local HashMap is not kept anywhere else.
        this.tertiary = Collections.unmodifiableMap(map)
    }

    constructor(viewModel: PageViewModel, bundle: Bundle) {
        this.variant = 1
        this.tertiary = viewModel
        // Each instance starts with a fresh random page-view id. setPageViewUUID can replace it
        // later.
        this.secondary = UUID.randomUUID()
    }

    constructor(nameSource: NameSourceOwner, items: ItemList4, defaults: Defaults7) {
        this.variant = 2
        this.primary = nameSource
        this.secondary = items
        this.tertiary = defaults
    }

    override fun getSource(): String? {
        return this.primary as String?
    }

    override fun openDocumentList(module: ModuleEntity, list: DocumentList, continuation: Continuation<*>): Any {
        // This launches on a new scope and returns Unit at once, so the caller never suspends and
        // the continuation is not used.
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
        (this.tertiary as PageViewModel).referrerState.update(s)
    }

    override fun loadItems(item: Labeled, continuation: Continuation<*>): Any {
        CoroutineLauncher.launch(
            kotlinx.coroutines.CoroutineScope(AppDispatchers.dispatcher),
            null,
            null,
            LaunchAction(this, this.tertiary as PageViewModel, item, null, 25),
            3
        )
        return Unit
    }

    override fun openItem(module: ModuleEntity, continuation: Continuation<*>): Any {
        val tracker = (this.tertiary as PageViewModel).tracker()
        val viewedModules = tracker.viewedModules
        val label = module.label()
        var result: Any?
        if (label != null) {
            if (viewedModules.contains(label)) {
                result = Unit
            } else {
                // The label is recorded before the call, so it stays marked as viewed even if the
                // call suspends or throws.
                viewedModules.add(label)
                val useCase = tracker.caseOfModuleViewed
                result = SuspendCaller.call(
                    useCase,
                    ModuleViewedInput(tracker.host.getPageViewUUID().toString(), module),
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
            return COROUTINE_SUSPENDED
        }
        return Unit
    }

    override fun setPageViewUUID(uuid: UUID) {
        this.secondary = uuid
    }

    override fun refreshItems(item: Labeled, continuation: Continuation<*>): Any {
        val tracker = (this.tertiary as PageViewModel).tracker()
        val host = tracker.host
        val viewedRecommendations = tracker.viewedRecommendations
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
                val useCase = tracker.caseOfRecommendationViewed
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
                        RecommendationViewedInput(host.getPageViewUUID().toString(), label),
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
            return COROUTINE_SUSPENDED
        }
        return Unit
    }

    open fun getKeyFormat(): Int {
        return 1
    }

    override fun toString(): String {
        return when (this.variant) {
            // Only variant 2 prints the key manager. Other variants use the default Object
            // representation.
            2 -> "${javaClass.simpleName}: ${getKeyManager()}"
            else -> super.toString()
        }
    }
}
