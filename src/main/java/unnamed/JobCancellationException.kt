/*
 * Cancellation exception that carries a message, an optional cause and an optional job, with no
 * stack trace.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * [CancellationException] that also keeps a reference to a job.
 */
internal class JobCancellationException(
    message: String?,
    cause: Throwable?,
    @Transient val job: CancellableJob?,
) : CancellationException(message) {

    init {
        // The superclass constructor takes only a message, so the cause is attached afterwards.
        cause?.let { initCause(it) }
    }

    /**
     * The trace is emptied instead of being captured.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true

        // A null job is replaced by `NullJobPlaceholder` on both sides, so two exceptions without
        // jobs compare equal; `hashCode` uses the same substitution.
        return other is JobCancellationException
            && other.message == message
            && (other.job ?: NullJobPlaceholder).equals(job ?: NullJobPlaceholder)
            && other.cause == cause
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (job ?: NullJobPlaceholder).hashCode()
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return super.toString() + "; job=${job ?: NullJobPlaceholder}"
    }
}
