package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The EPUB reader's bookmark toggle (EpubReaderFragment builds it from the dog-ear): saves a
 * bookmark on the current page when [completion] is true, else deletes it. Moved from
 * SuspendWorkLambdaUnbuiltCases kind 2; [continuation] is the compiled form's continuation slot,
 * callers pass null.
 */
class BookmarkToggleTask(
    val completion: Boolean,
    val target: EpubReaderFragmentViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = target as EpubReaderFragmentViewModel
        val pageCountLive = vm.pageCountLive
        // Delete sets the live value to false whatever the result. Save sets it to true
        // only when the result is BookmarkSaved.
        if (!completion) {
            UseCaseRunner.execute(vm.caseToDeleteBookmark, DeleteBookmarkOnCurrentPage)
            pageCountLive.value = false
            return
        }
        val saveResult = UseCaseRunner.execute(vm.caseToSaveBookmark, SaveBookmark)
        if (saveResult == BookmarkSaved) {
            pageCountLive.value = true
        }
    }
}
