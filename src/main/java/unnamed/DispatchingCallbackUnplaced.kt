package unnamed

/**
 * Library twin, left out of the build: library-style internals with no app caller whose library is not identified yet (a read-state check and an
 * event fan-out); kept word for word until they are placed,
 * moved word for word out of the union class DispatchingCallback. No app code calls these members.
 */
class DispatchingCallbackUnplaced(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Check, EventSink {

    /**
     * Returns true once reading is done. A finished state returns at once without touching the
     * position again.
     */
    override fun check(): Boolean {
        val iterator = first as ReadState
        val value = second as ReadPosition

        if (iterator.finished) {
            return true
        }

        iterator.prepare()
        value.position = ReadPosition.adjust(iterator.offsetSource, value.position)
        // Advances to the adjusted position plus the offset. A failed advance marks the state
        // finished for later calls.
        iterator.finished = !iterator.advanceTo(iterator.target, value.position + value.offset)
        return iterator.finished
    }

    /**
     * The event is delivered to first, then to second.
     */
    override fun onEvent(event: SinkEvent) {
        (first as EventSink).onEvent(event)
        (second as EventSink).onEvent(event)
    }
}
