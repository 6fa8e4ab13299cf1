/*
 * Adapts a DelayTimeSource to TimeSourceBase and is switched by enabled. When disabled, awaitDelay
 * yields PackedVelocity(0) and convertTime returns 0 without touching source.
 */
package unnamed

class SuspendingTimeSource(val source: DelayTimeSource, var enabled: Boolean) : TimeSourceBase {

    override suspend fun awaitDelay(timeMark: Long, timeResolution: Long): PackedVelocity {
        var result = 0L
        if (enabled) {
            if (!source.isStopped) {
                result = source.await(timeResolution).packed
            }
            // With a stopped source the await is skipped, and the difference is taken against 0.
            result = PackedVelocity.difference(timeResolution, result)
        }
        return PackedVelocity(result)
    }

    override fun convertTime(value: Long, unit: Long, target: Int): Long  {
        return if (!enabled || source.delegate.isBlocked()) 0L
        else {
            source.toVector(source.reverseIfNeeded(source.delegate.dispatch(source.reverseIfNeeded(source.toScalar(unit)))))
        }
    }

}
