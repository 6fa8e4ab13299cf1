package unnamed

/**
 * Coroutine body run against the store's data store: kind 0 updates it,
 * any other kind consumes its data flow.
 */
class PendingRequestStoreTask(private val kind: Int, private val preferences: PendingRequestStore) {
    /**
     * Kind 0 returns the update's result. Any other kind returns the first value of the mapped
     * flow.
     */
    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> DataStoreUpdates.update(preferences.dataStore, StoreUpdateBlock(preferences, null, 15))
            else -> FlowOperators.first(MappedFlow(25, preferences.dataStore.getData(), preferences))
        }
    }
}
