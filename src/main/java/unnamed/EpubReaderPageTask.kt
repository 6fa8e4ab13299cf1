package unnamed

import com.solvirel.presentationia.document.PeekPageState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The EPUB reader's page task (EpubReaderFragment builds it: 0 from the jump-back tab, 1 when the
 * seek bar is released, 2 while it is dragged); [completion] is the compiled form's continuation
 * slot, callers pass null.
 */
class EpubReaderPageTask(
   val viewModel: EpubReaderFragmentViewModel,
   val position: Int,
   @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
   val variant: Int
) : suspend (CoroutineScope) -> Unit {
   /**
    * The variant picks the action: 0 goes back to a history entry, 1 jumps to the position, and
    * any other value only peeks at it.
    */
   override suspend fun invoke(scope: CoroutineScope) {
      when (variant) {
         0 -> UseCaseRunner.execute(viewModel.caseToNavigateToBookPosition, GoBackToHistoryEntry(position))
         1 -> UseCaseRunner.execute(viewModel.caseToNavigateToBookPosition, NavigateToBookPosition(position))
         else -> {
            // A peek result outside the branches below throws NoWhenBranchMatchedException.
            val result = UseCaseRunner.execute(viewModel.caseToPeekAtBookPage, PeekEpubPositionRequest(position))
            when (result) {
               is EpubPeekResult -> viewModel.peekState.setValue(PeekPageState.create(result.preview, result.page, false))
               PeekResult.Failed -> (viewModel.logger as Logger).warn(
                  null,
                  "EpubReaderFragmentViewModel",
                  "Can't peek at a book position $position"
               )
               // Disabled and NoChapters (the case's DISABLED and NOT_READY) are logged as errors,
               // while Failed (UNAVAILABLE) only warns.
               PeekResult.Disabled, PeekResult.NoChapters -> (viewModel.logger as Logger).error(
                  null,
                  "EpubReaderFragmentViewModel",
                  "Scrubber is being used when it should not be : $result"
               )
               else -> throw NoWhenBranchMatchedException()
            }
         }
      }
   }
}
