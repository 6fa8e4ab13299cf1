package unnamed

import com.solvirel.presentationia.document.PeekPageState

class EpubScrubberSuspendLambda(
   val viewModel: EpubReaderFragmentViewModel,
   val position: Int,
   val variant: Int
) {
   /**
    * The variant picks the action: 0 goes back to a history entry, 1 jumps to the position, and
    * any other value only peeks at it.
    */
   suspend operator fun invoke() {
      when (variant) {
         0 -> runCase(viewModel.caseToNavigateToBookPosition, GoBackToHistoryEntry(position))
         1 -> runCase(viewModel.caseToNavigateToBookPosition, NavigateToBookPosition(position))
         else -> {
            // A peek result outside the branches below throws NoWhenBranchMatchedException.
            val result = runCase(viewModel.caseToPeekAtBookPage, PeekBookPosition(position)) as PeekResult
            when (result) {
               is PeekSuccess -> viewModel.peekState.setValue(PeekPageState.create(result.preview, result.page, false))
               PeekFailure.UNAVAILABLE -> (viewModel.logger as Logger).warn(
                  null,
                  "EpubReaderFragmentViewModel",
                  "Can't peek at a book position $position"
               )
               // DISABLED and NOT_READY are logged as errors, while UNAVAILABLE only warns.
               PeekFailure.DISABLED, PeekFailure.NOT_READY -> (viewModel.logger as Logger).error(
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
