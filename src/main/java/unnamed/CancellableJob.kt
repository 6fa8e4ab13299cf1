package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

/**
 * Observable source that runs a block while it has observers ([variant] 0), or that forwards
 * values from a replaceable source.
 */
class CancellableJob(val variant: Int) : MediatorLiveData<Any?>() {
    @JvmField
    var attachment: Any? = null

    // Variant 0 (androidx.lifecycle's CoroutineLiveData, built by no file) is in the library twin
    // CancellableJobLibraryCases.kt; the variant the view models build follows its source as it is.
    override fun onActive() {
        super.onActive()
    }

    override fun onInactive() {
        super.onInactive()
    }

    suspend fun settle(): Unit = Unit

    /**
     * Removes the observer of the previously forwarded source first, so at most one forwarded
     * source is observed at a time.
     */
    fun replaceSource(flow: Flow<*>) {
        val previous = attachment as LiveData<*>?
        if (previous != null) {
            removeSource(previous)
        }
        // Cleared before addSource, so attachment never points at a source that was already
        // removed if adding the new one throws.
        attachment = null
        @Suppress("UNCHECKED_CAST")
        val next = (flow as Flow<Any?>).asLiveData()
        val dispatcher: (Any?) -> Any? = { value = it }
        addSource(next, FunctionWrapper(dispatcher, 14))
        attachment = next
    }
}
