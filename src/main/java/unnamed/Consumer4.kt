package unnamed

import com.solvirel.api.models.legacy.CollectionLegacy
import org.greenrobot.eventbus.EventBus

/**
 * A deferred action (a Function0) picked by [kind]; the name TypedHolder3 builds it by. Kind 14
 * (TypedHolder3.removeCollection, run when the server has deleted the collection): the collection
 * is deleted from the local store, then the deletion is posted on the event bus. Moved word for
 * word from the kept-out ActionCallback.kt (a different class that shared ActionCallback.java's
 * name), its types pointed at the tree's: CollectionDeleter is TypedHolder3 (the collections
 * manager; its secondary is the CollectionRepository), CollectionRepositoryImpl is
 * CollectionRepository, CollectionStoreBlock its delete, AppEventBus the app's EventBus. The other
 * kinds (FunctionAdapter 29, SubscriptionComposables 19) are built only by kept-out files.
 */
class Consumer4(
    private val kind: Int,
    private val target: Any?,
    private val arg: Any?,
) : () -> Any? {

    override operator fun invoke(): Any? {
        when (this.kind) {
            14 -> {
                val owner = this.target as TypedHolder3
                val collection = this.arg as CollectionLegacy
                val repository = owner.secondary as CollectionRepository
                // runBlocking holds the calling thread until the store block finishes, so both
                // events are posted after it.
                repository.delete(collection)
                val bus = EventBus.getDefault()
                val serverId = collection.serverId
                val type = ChangeType.DELETE
                bus.post(CollectionEvent(serverId, type, null))
                val nextBus = EventBus.getDefault()
                collection.serverId
                nextBus.post(SimpleEvent(11))
                return null
            }
            else -> {
                ErrorReporter.unreachable()
                return null
            }
        }
    }
}
