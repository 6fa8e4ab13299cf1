package unnamed

import kotlinx.coroutines.CoroutineScope

/** Bulk edit's delete on the Saved tab's FOLLOWING page (LibraryBulkEditCallback kind 0): the selected follows are removed. */
class FollowingDeleteTask(
    private val viewModel: LibraryFollowingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.removeSelected()
    }
}
