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


            // Type 17 (AccountMembershipRepository's membership handler) is built only by CaseDispatchFunction0's
            // else branch, which no file builds: moved word for word to TaggedFunctionUnbuiltCases.
            else -> ErrorReporter.unreachable()
        }
    }
}
