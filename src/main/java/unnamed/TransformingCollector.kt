package unnamed

import com.solvirel.api.models.FollowedItems

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector WrappedFlow wraps its downstream in (the compiled form of a `map` over the
 * account's followed items): each FollowedItems emitted upstream goes downstream as the list of
 * followed ids, mode 0 the followed podcast series, any other mode the followed publication users;
 * no followed items (null) is an empty list. (The class's first-commit constructors, which no file
 * builds, are in TransformingCollectorUnbuiltCases.kt.)
 */
class TransformingCollector(val downstream: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val followed = value as FollowedItems?
        val ids = when (mode) {
            0 -> followed?.podcastIds
            else -> followed?.publicationUsers
        }
        downstream.emit(ids?.toList() ?: emptyList<Int>())
    }
}
