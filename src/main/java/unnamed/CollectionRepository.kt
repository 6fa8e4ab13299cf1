package unnamed

/**
 * The collections data source the component provides (collectionStoreProvider): the user's
 * collections as kept in the local [store]. Logout empties it (SuspendTaskLambda2 task 20).
 */
class CollectionRepository(@JvmField val store: AnnotationDao) : CollectionStore
