package unnamed

import android.os.Bundle
import kotlinx.coroutines.flow.update

/**
 * Builds a screen's follow state on first use, chosen by [kind] (the screen's lazy UI state, as
 * LambdaDispatcher2 does for other screens). Kind 27 is the series list (DetailViewModel): its
 * series-list-modules case (CaseToViewCoroutine kind 1) with the series id the screen was opened
 * with ("series_collection_id", 0 when absent). Kind 17 is a publication's latest issues
 * (DocumentReaderViewModel2): its issue list case (CaseToViewContentImpl 1) with the followed
 * publication's id ("follow_id", 0 when absent).
 */
class CaseInvoker(val kind: Int, val owner: Any?, val arguments: Bundle?) : Function0<Any?> {
    /** The search event kind 25 starts from (SearchViewModel's ResetSearch). */
    var event: SearchEvent? = null
        private set

    /** Kind 25: the search screen's reset (SearchViewModel on [event], a ResetSearch), run before its load. */
    constructor(kind: Int, owner: Any?, event: SearchEvent) : this(kind, owner, null as Bundle?) {
        this.event = event
    }

    override fun invoke(): Any? = when (kind) {
        27 -> FollowState(
            (owner as DetailViewModel).interactor,
            arguments?.getInt("series_collection_id") ?: 0
        )
        17 -> FollowState(
            (owner as DocumentReaderViewModel2).sessionHelper,
            arguments?.getInt("follow_id") ?: 0
        )
        // The search starts over from the reset's text (empty when it has none): only the query
        // text changes (mask 23, as a submitted query is written).
        25 -> (owner as SearchViewModel).stateHolder.state.update {
            SearchViewState.copy(it as SearchViewState, null, null, false, (event as ResetSearch).query ?: "", null, 23)
        }
        else -> null
    }
}
