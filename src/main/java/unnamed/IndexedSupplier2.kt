/*
 * Builds the value selected by index from owner: a FollowState, hb9.k of the title items, a
 * TitlesListController with RecentTitlesAction callbacks 0 to 2, a ReaderSettingsView, or hb9.k of
 * its output.
 */
package unnamed

import kotlin.jvm.functions.Function0

class IndexedSupplier2
    (val owner: RecentTitlesViewModel, val index: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
                0 -> {
                    val viewCase = owner.caseToViewRecentTitles
                    FollowState(viewCase, Unit)
                }
                1 -> hb9.k(owner.titlesState.source.items)
                2 -> TitlesListController(owner.titlesState, RecentTitlesAction(owner, 0), RecentTitlesAction(owner, 1), RecentTitlesAction(owner, 2))
                // owner.followState.value must already hold a FollowState, or this cast throws.
                3 -> ReaderSettingsView(owner.followState.value as FollowState)
                else -> hb9.k((owner.readerSettingsView.value as ReaderSettingsView).output)
            }
    }
}
