package unnamed

/**
 * The user's collections as the save/unsave flows see them (SurveyRuntime's unsave warning): whether
 * a document is kept in one of them.
 */
interface CollectionDataBridge {
    suspend fun isInCollection(docId: Int): Boolean
}

/**
 * [CollectionDataBridge] over the stored collections: a document is in a collection when one of the
 * collections the signed-in user made lists it. Without a signed-in user it is in none.
 */
class CollectionDataBridgeImpl(private val store: AnnotationDao) : CollectionDataBridge {
    override suspend fun isInCollection(docId: Int): Boolean {
        val userId = UserManager2.getCurrentUserId() ?: return false
        return store.readCollectionsByCreator(userId).any { it.collection.docIds?.contains(docId) == true }
    }
}

/**
 * The collection check run blocking (CoroutineLauncher.runBlocking) by the unsave warning: kind 2
 * answers whether [docId] is in one of the user's collections.
 */
class IsInCollectionBlock(
    private val bridge: CollectionDataBridgeImpl,
    private val docId: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Boolean = when (kind) {
        2 -> bridge.isInCollection(docId)
        else -> {
            ErrorReporter.unexpectedBranch()
            false
        }
    }
}
