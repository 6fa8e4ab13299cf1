/*
 * Turns each event's first pointer change into Bounds queued on boundsChannel, which emitBounds
 * later drains. hitsAny negates the packed delta of every history sample and of the change itself,
 * and queues those the mapper scores nonzero. emitBounds feeds one Bounds plus everything still
 * queued into the x and y trackers. It then hands the merged result to scaleMapper through
 * dispatch and reports the trackers' packed results to onSettled.
 */
package unnamed

import androidx.compose.ui.unit.Density

class RegionTracker(
    scaleMapper: ScaleMapper,
    config: TrackerConfig,
    density: Density,
) : BaseTracker(scaleMapper, config, density) {
    lateinit var pendingTask: TaskHandle

    override fun hitsAny(event: Selection2): Boolean {
        val mapper = scaleMapper
        val change = event.changes.firstOrNull()
        var sent = false
        if (change != null) {
            val history = change.history ?: emptyList()
            for (index in 0 until history.size) {
                val sample = history[index]
                // Flips the sign of both packed float halves.
                val delta = sample.delta xor -0x7fffffff80000000L
                if (mapper.toScalar(mapper.map(delta)) != 0.0f) {
                    // offer runs before the || so it is never skipped, and sent stays true once
                    // any offer succeeds.
                    sent = boundsChannel.offer(Bounds(delta, false, sample.uptime)) !is SendFailure || sent
                }
            }
            val delta = change.delta xor -0x7fffffff80000000L
            // Type 12 queues the current delta even when it maps to zero, and marks it immediate.
            val immediate = event.type == 12
            if (mapper.toScalar(mapper.map(delta)) != 0.0f || immediate) {
                sent = boundsChannel.offer(Bounds(delta, immediate, change.uptime)) !is SendFailure || sent
            }
        }
        // forceHandled makes the event count as handled even when nothing was queued.
        return sent || forceHandled
    }

    val boundsChannel: ConsumerOfBT<Bounds> = CoroutineLauncher.createChannel(Int.MAX_VALUE)

    companion object {
        @JvmStatic
        suspend fun emitBounds(
            tracker: RegionTracker,
            scaleMapper: ScaleMapper,
            bounds: Bounds,
        ) {
            val trackers = tracker.trackers
            var merged = bounds
            val time = bounds.time
            val key = bounds.value
            // High 32 bits hold x and low 32 bits hold y; 0x3F80000040000000 gives x 1.0f and y
            // 2.0f.
            trackers.x.add(Float.fromBits((key shr 32).toInt()), time)
            trackers.y.add(Float.fromBits((key and 0xFFFFFFFFL).toInt()), time)
            mergeBounds(tracker.boundsChannel)?.let {
                val bId = it.time
                val key = it.value
                trackers.x.add(Float.fromBits((key shr 32).toInt()), bId)
                trackers.y.add(Float.fromBits((key and 0xFFFFFFFFL).toInt()), bId)
                merged = merged.combine(it)
            }
            tracker.dispatch { scaleMapper.consume(merged) }
            tracker.onSettled(
                PackedResult(
                    FloatPacking.pack(trackers.x.calculate(Float.MAX_VALUE), trackers.y.calculate(Float.MAX_VALUE)),
                ),
            )
        }

        /**
         * Drains the bounds queued in [channel] and merges them into one, or returns null when none are queued.
         */
        @JvmStatic
        fun mergeBounds(channel: ConsumerOfBT<Bounds>): Bounds? {
            val pollNext = { channel.poll() }
            var result: Bounds? = null
            val pending = iterator<Bounds> {
                while (true) {
                    // The elvis break ends the sequence at the first null poll, so only items
                    // already queued are drained.
                    yield(pollNext() ?: break)
                }
            }
            while (pending.hasNext()) {
                var next = pending.next()
                // Items fold left: for b1, b2, b3 the result is b1.combine(b2).combine(b3).
                if (result != null) {
                    next = result.combine(next)
                }
                result = next
            }
            return result
        }
    }
}
