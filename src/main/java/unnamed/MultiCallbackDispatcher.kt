package unnamed

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.numerical.micro.MicroSurveyPointNumericalContentView
import com.talsano.surveys.presentation.shape.micro.MicroSurveyPointShapeContentView

/**
 * kind picks the behaviour of each callback, and target must be of the type that kind casts to, or
 * a ClassCastException follows. The callbacks of the kinds no launch-path file builds (perform,
 * invoke, applyFunction, onMenuItemClick, retry, with their interfaces) stand in
 * MultiCallbackDispatcherUnbuiltCases (decision 35); kind 0 (DocumentCarouselItem) and the survey
 * answer submitters (kind 17, the shape adapter's listener) stay here.
 */
class MultiCallbackDispatcher(val kind: Int, val target: Any) : StatusListener {

    constructor(item: DocumentCarouselItem) : this(0, item) {
        // Touches CardLayoutType so its static state is initialized.
        val lookup = CardLayoutType.lookup
    }

    override fun onStatusChanged(id: Int, text: String) {
        val item = this.target as DocumentCarouselItem
        val origin = LaunchOrigin.CAROUSEL_ITEM
        val layoutType = CardLayoutType.AVAILABLE_SOON_CAROUSEL

        // The item's variant-0 launcher lazy builds a RequestLauncher (DocumentCarouselItem.viewCacheViewModel).
        (item.viewCacheViewModel.value as RequestLauncher).launchRequest(id, origin, layoutType, false, null, null)
    }

    fun submitNumericalAnswer(answer: QuestionPointAnswer) {
        val view = this.target as MicroSurveyPointNumericalContentView
        val viewType = MicroSurveyPointNumericalContentView.O
        // The coroutine runs only when the view has a lifecycle owner. The answer is submitted
        // below either way.
        if (view.bindingData.hasAddingCommentAnswer()) {
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
            if (lifecycleOwner != null) {
                CoroutineLauncher.launch(lifecycleOwner.lifecycleScope, null, null, ActionSuspendLambda(view, null, 12), 3)
            }
        }
        view.e?.invoke()
        val surveyAnswer: SurveyAnswer = view.c(answer)
        view.i?.invoke(surveyAnswer)
    }

    /**
     * Same flow as submitNumericalAnswer, with lambda id 13 instead of 12.
     */
    fun submitShapeAnswer(answer: QuestionPointAnswer) {
        val view = this.target as MicroSurveyPointShapeContentView
        val viewType = MicroSurveyPointShapeContentView.O
        if (view.bindingData.hasAddingCommentAnswer()) {
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
            if (lifecycleOwner != null) {
                CoroutineLauncher.launch(lifecycleOwner.lifecycleScope, null, null, ActionSuspendLambda(view, null, 13), 3)
            }
        }
        view.e?.invoke()
        val surveyAnswer: SurveyAnswer = view.c(answer)
        view.i?.invoke(surveyAnswer)
    }

}
