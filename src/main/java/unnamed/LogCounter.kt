package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Numbers the Scranalytics rows counted into Firebase's EVENT_SCRANA_VERIFY_COUNTING check
 * (MultiTypeHandler.endTimedEvent: the item id of each count): 1, 2, 3, ... in this process.
 */
object LogCounter {
    private val count = AtomicInteger()

    fun next(): Int = count.incrementAndGet()
}
