/*
 * Coroutine body for RatingViewModel. Variant 0 reads the first rating from the handler's use case
 * and stores it in the state along with its matching step index. Any other variant navigates back
 * in history on the main dispatcher and returns the awaited result.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update

class RatingSelectionCoroutine(
  private val viewModel: RatingViewModel,
  private val variant: Int,
) : suspend (CoroutineScope) -> Any? {

  override suspend fun invoke(scope: CoroutineScope): Any? =
      when (variant) {
        0 -> {
          val ratingFlow = UseCaseRunner.run(viewModel.handler, Unit)
          // The first emitted value must be a Number. Steps match within 0.01: if a step were 4, a
          // rating of 4.0 would select its index, while 4.5 with no such step gives -1.
          val rating = (FlowReader.awaitFirst(ratingFlow) as Number).toFloat()
          // Index of the step matching the rating, -1 if none does
          val index = RatingSteps.RATING_STEPS_REVIEW_RATING.indexOfFirst { step ->
            abs(step.toFloat() - rating) < 0.01f
          }
          viewModel.stateHolder.mutableState.update { state ->
            RatingState.withSelection(state as RatingState, index, rating)
          }
          Unit
        }
        else -> {
          val navigation =
              NavigationRunner.navigate(viewModel.navigator, ReturnBackInHistory, Dispatchers.Main)
          navigation.await()
        }
      }
}
