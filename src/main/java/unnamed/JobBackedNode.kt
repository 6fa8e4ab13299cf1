/*
 * Base for completion nodes tied to one ManagedJob. It always reports itself active, has no node
 * list, and its dispose removes it from that job.
 */
package unnamed

/**
 * Node registered on a [job]; disposing it removes it from that job.
 */
abstract class JobBackedNode : AbstractJobNode(), Closeable2, JobNodeHandle {
    /**
     * Must be set before parent, toString or dispose runs, or the lateinit access throws.
     */
    lateinit var job: ManagedJob

    open val parent: LaunchedJob get() = job
    final override fun isActive(): Boolean = true

    final override fun list(): JobNodeList? = null

    final override fun toString(): String {
        return "${this::class.java.simpleName}@${MetadataLogUtils.hexAddress(this)}[job@${MetadataLogUtils.hexAddress(job)}]"
    }

    final override fun dispose() {
        job.removeNode(this)
    }

    abstract fun isCancellationHandler(): Boolean

    abstract fun onCompletion(cause: Throwable?)
}
