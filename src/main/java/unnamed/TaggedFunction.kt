package unnamed

/**
 * Single-argument callback whose behaviour is chosen by [type]; [target] is the captured receiver.
 */
class TaggedFunction(
    @JvmField val type: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Each branch casts target and value to the types it expects, so a mismatched pair throws
        // ClassCastException. Only the types the tree builds are here; the others are kept out in
        // TaggedFunctionUnbuiltCases and TaggedFunctionLibraryCases, and any of them ends in the
        // else branch.
        return when (type) {
            2 -> {
                // Returns true only when the item's key equals the captured key.
                val key = target as ItemKey
                (value as KeyedItem).key == key
            }


            17 -> {
                val repository = target as AccountMembershipRepository

                val cachedData =
                    value as OptionalValue?

                CoroutineLauncher.launch(
                    repository.scope,
                    null,
                    null,
                    SuspendTask(repository, cachedData, null, 5),
                    3
                )
                Unit
            }


            else -> ErrorReporter.unreachable()
        }
    }
}
