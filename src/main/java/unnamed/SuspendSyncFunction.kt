/*
 * Loads the latest value through the owner's service, used as a Repository, and returns its first
 * value; variant does not change the result.
 */
package unnamed

class SuspendSyncFunction(
    private val owner: AlertSaverPlaceholder,
    private val variant: Int,
) {

    // Every variant runs the same lookup.
    suspend operator fun invoke() = when (variant) {
        0 -> firstValue((owner.service as Repository).loadLatest())
        1 -> firstValue((owner.service as Repository).loadLatest())
        else -> firstValue((owner.service as Repository).loadLatest())
    }
}
