package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

/**
 * A LiveData that follows one source at a time (the item view models' per-bind values): [setSource]
 * drops the previous source and from then on each value the new flow emits becomes this LiveData's
 * value. The flow is collected only while this LiveData has active observers (androidx asLiveData).
 * [kind] is the helper kind the view models build (1).
 */
class SingleEventLiveData(val kind: Int) : MediatorLiveData<Any?>() {

    /** The LiveData of the flow currently followed; null before the first setSource. */
    var source: LiveData<*>? = null

    fun setSource(flow: Flow<*>) {
        source?.let { removeSource(it) }
        val live = flow.asLiveData()
        source = live
        addSource(live) { value = it }
    }
}
