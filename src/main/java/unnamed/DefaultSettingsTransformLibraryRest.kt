/*
 * Holds two static helpers and some fixed interface members. One helper finds a source state by
 * key; the other returns a survey point's answers, shuffled when its settings ask for it. The
 * string, counter and transform overrides return fixed values or their input unchanged.
 */
package unnamed

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings

/**
 * Library twin, moved word for word out of the union class DefaultSettingsTransform
 * (library members whose library class is not identified: source states, survey answer order, no-op string/counter members, identity apply, a four-argument constructor). It stays out of the build.
 */
abstract class DefaultSettingsTransformLibraryRest : StringConsumer, StringResolver, LabeledCounter, IdentityTransform {
    companion object {
        @JvmStatic
        fun sourceStateForKey(key: String): SourceStates? {
            // Returns the first entry whose key equals the argument, or null when none match. With
            // duplicate keys, the earliest entry wins.
            return SourceStates.ENTRIES.firstOrNull {
                it.key == key
            }
        }

        @JvmStatic
        fun orderedAnswers(point: SurveyQuestionSurveyPoint): List<*> {
            val settings: SurveyQuestionPointSettings? = point.settings

            // An empty list is returned as is, which also keeps last() below from running on no
            // elements.
            if (point.answers.isEmpty()) {
                return point.answers
            }

            var shouldRandomize = false
            var exceptLastElement = false

            // Only single, multiple and matrix settings can turn on shuffling, and a null flag
            // counts as false. Any other settings type, including null, returns the answers
            // unshuffled.
            if (settings is SurveyPointSingleSettings) {
                shouldRandomize = settings.randomizeAnswers ?: false
                exceptLastElement = settings.randomizeExceptLast ?: false
            }
            if (settings is SurveyPointMultipleSettings) {
                shouldRandomize = settings.randomizeAnswers ?: false
                exceptLastElement = settings.randomizeExceptLast ?: false
            }
            if (settings is SurveyPointMatrixSettings) {
                shouldRandomize = settings.randomizeAnswers ?: false
                exceptLastElement = settings.randomizeExceptLast ?: false
            }

            if (shouldRandomize != true) {
                return point.answers
            }

            // The copy is shuffled, so the point's own list keeps its order. Example: answers A,
            // B, C, D with randomizeExceptLast true shuffle A, B, C and then append D, so the last
            // answer stays last.
            val shuffeledAnswers = ArrayList(point.answers)
            if (exceptLastElement == true) {
                // Remove last element
                shuffeledAnswers.removeAt(shuffeledAnswers.size - 1)
            }

            // Shuffle
            AnswerShuffler.INSTANCE.invoke(shuffeledAnswers)

            // Add Last element
            if (exceptLastElement == true) {
                shuffeledAnswers.add(point.answers.last())
            }

            return shuffeledAnswers
        }
    }
    override fun accept(value: String) {

    }

    override fun resolve(key: String, defaultValue: String): String? {
        return null
    }

    override fun count(): Int {
        return 0
    }

    override fun label(): String {
        return ""
    }

    override fun apply(o: Any?): Any? {
        return o
    }

    constructor(
        repository: SourceRepository,
        monitor: ConnectLinkStateMonitor,
        limits: SessionLimits?,
        manager: BackgroundManager
    ) : this(10)
}
