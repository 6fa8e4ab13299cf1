/*
 * A suspend function object with two modes picked by constructor: kind 0 emits the milliseconds
 * left until an end time on each timer tick, and kind 1 runs a whole countdown in a TaskScope,
 * either unbounded or by collecting a kind 0 flow through TimerAction into a CountdownCollector.
 */
package unnamed

import java.util.Calendar

class CountdownCoroutine : suspend (Any?) -> Unit {

    val kind: Int
    val duration: Long
    val timer: CountdownTimer
    val baseTime: Long

    constructor(duration: Long, timer: CountdownTimer, baseTime: Long) {
        kind = 1
        this.duration = duration
        this.timer = timer
        this.baseTime = baseTime
    }

    constructor(endTime: Long, timer: CountdownTimer) {
        kind = 0
        duration = 0L
        this.timer = timer
        baseTime = endTime
    }

    override suspend fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Emits the milliseconds left until the end time once per tick
                val collector = p1 as ValueCollector
                // Example: end 6000, now 4500 and tick 1000 emit 1500, then about 500, then stop;
                // an end time already past emits nothing.
                while (Calendar.getInstance().timeInMillis < baseTime) {
                    val leftInMillis = baseTime - Calendar.getInstance().timeInMillis
                    collector.emit(leftInMillis)
                    delay(timer.tickInterval)
                }
            }
            else -> {
                val scope = p1 as TaskScope
                // A duration of -1 means no end time.
                if (duration == -1L) {
                    timer.runUnbounded(scope)
                } else {
                    TransformedFlow(
                        BlockFlow(CountdownCoroutine(baseTime + duration, timer)),
                        TimerAction(timer, null, 2),
                        0,
                    ).collect(CountdownCollector(0, scope, timer))
                }
            }
        }
    }
}
