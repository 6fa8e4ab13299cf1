/*
 * Wraps another av7 and passes each emitted value through to it, with the handling chosen by the
 * mode fixed at construction.
 */
package unnamed

import com.solvirel.dataia.room.model.Annotation

/**
 * Mode 0 forwards values and records a downstream failure in [failureHolder];
 * any other mode forwards non-null annotations and rejects null ones.
 */
class SafeFlowCollector : av7 {
    private val delegate: av7
    val failureHolder: jsd
    val mode: Int
    constructor(delegate: av7, failureHolder: jsd, mode: Int) {
        this.delegate = delegate
        this.failureHolder = failureHolder
        this.mode = mode
    }

    public override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                try {
                    delegate.emit(value)
                } catch (a: Throwable) {
                    failureHolder.d = a
                    throw a
                }
            }
            else -> {
                // A non-null value of any other type fails this cast with ClassCastException.
                val annotation = value as Annotation?
                if (annotation == null) {
                    // In this mode failureHolder.d is read as the annotation id for the message,
                    // not as a failure.
                    throw Exception("It is not supposed to be possible to retrieve a null annotation with id " + failureHolder.d + " after saving.")
                }
                delegate.emit(annotation)
            }
        }
    }
}
