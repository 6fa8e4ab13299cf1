package xd0

import android.app.Activity
import android.text.TextUtils
import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.entities.models.SurveyPointDisplayRequest
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.VisitData
import com.talsano.surveys.infrastructure.network.VisitorData
import com.talsano.surveys.presentation.base.SurveyPointFragment
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleFragment
import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleFragment
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextFragment
import com.talsano.surveys.sdk.DefaultSurveyManager
import com.talsano.surveys.sdk.Presenter
import com.talsano.surveys.sdk.RespondentEventTask
import unnamed.AnswerEvent
import unnamed.MultiTypeHandler
import unnamed.SurveyPointLogicResolver
import unnamed.ValidationCallback
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The survey display engine: shows the survey the presenter started ([l]) on the attached survey screen one point
 * at a time ([w]: the point to show), sends each answer to the respondent server and moves to the point the answered
 * point's logic names (SurveyPointLogicResolver), else to the next one; after the last one, or back from the first,
 * the screen is closed. Runs on the main thread.
 */
class d_2(private val presenter: Presenter, private val manager: DefaultSurveyManager) : ValidationCallback {
    private val points = qd0.j_2<SurveyPointDisplayRequest>()
    private val fragments = SurveyPointFragmentFactory()
    private val respondentQueue = Executors.newSingleThreadExecutor()
    private val visitorUuid = UUID.randomUUID().toString()

    private var screen: a_2? = null
    private var sessionId: String? = null

    /** The survey whose points are being shown, the indexes of the points shown so far and the response's id. */
    private var survey: Survey? = null
    private val shown = ArrayList<Int>()
    private var responseUuid = ""

    /** The answered points of the survey shown (AnswerEvent each, SurveyPointLogicResolver keeps them). */
    override var answerEvents = MultiTypeHandler(emptyList<AnswerEvent>())
        private set

    /** The survey to show. */
    fun l(): Survey? = presenter.shownSurvey

    /** Attaches the survey screen of [sessionId]; a survey not shown yet starts at its first point. */
    fun R(screen: a_2, sessionId: String) {
        this.screen = screen
        this.sessionId = sessionId
        val current = l() ?: return
        if (current !== survey) {
            survey = current
            shown.clear()
            answerEvents = MultiTypeHandler(emptyList<AnswerEvent>())
            responseUuid = UUID.randomUUID().toString()
            showPoint(0, false)
        }
    }

    /** Detaches the survey screen of [sessionId]. */
    fun h(sessionId: String) {
        if (this.sessionId == sessionId) {
            screen = null
            this.sessionId = null
        }
    }

    internal fun w(): qd0.j_2<SurveyPointDisplayRequest> = points

    fun N(): SurveyPointFragmentFactory = fragments

    /** Back: the point shown before, or the screen closes from the first one. */
    fun Z() {
        if (shown.size > 1) {
            shown.removeAt(shown.size - 1)
            val index = shown.removeAt(shown.size - 1)
            showPoint(index, true)
        } else {
            g(null)
        }
    }

    fun k(): ColorScheme? = l()?.theme?.colorScheme

    fun n(): Int = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())

    /** The shown point's [answer]: sent to the respondent server; the point it leads to is shown, or the survey ends. */
    fun h(answer: SurveyAnswer) {
        onAnswerSelected(listOf(answer))
    }

    /** The shown point's [answers] (a multiple-choice point gives one per checked option), handed on as [h] does. */
    fun onAnswerSelected(answers: List<SurveyAnswer>) {
        val current = survey ?: return
        val index = shown.lastOrNull() ?: return
        val point = current.points[index]
        val event = RespondentEvent.QuestionAnswered(
            current.id, responseUuid, point.id, VisitorData(visitorUuid, emptyMap()), VisitData(), answers,
            false, emptyMap(), null, null,
        )
        respondentQueue.execute(RespondentEventTask(manager, event))
        // A rule of the point's logic that the answers meet names the next point; else the next one in order. A
        // point the survey does not hold ends it.
        val goTo = logicKind(point)?.let { SurveyPointLogicResolver(point, this, it).resolveNextPoint(answers) }
            ?.nextQuestionId
        val next = if (goTo == null) index + 1 else current.points.indexOfFirst { it.id == goTo }
        if (next in current.points.indices) {
            showPoint(next, false)
        } else {
            g(null)
        }
    }

    /** The kind of [point]'s logic (SurveyPointLogicResolver's questionType); null: no logic of that resolver. */
    private fun logicKind(point: SurveyPoint): Int? = when (SurveyAnswerType.fromString(point.answerType)) {
        SurveyAnswerType.CSAT -> 0
        SurveyAnswerType.BUTTON_NEXT -> 1
        SurveyAnswerType.DATE -> 2
        SurveyAnswerType.MULTIPLE -> 4
        SurveyAnswerType.NUMERICAL_SCALE -> 6
        SurveyAnswerType.RATING -> 7
        SurveyAnswerType.SINGLE -> 8
        SurveyAnswerType.SMILEY_SCALE -> 9
        else -> null
    }

    /** Closes the survey screen. */
    fun g(activity: Activity?) {
        screen?.e()
    }

    private fun showPoint(index: Int, isNavigatingBack: Boolean) {
        val point: SurveyPoint = survey?.points?.getOrNull(index) ?: return
        shown.add(index)
        points.b(SurveyPointDisplayRequest(point, isNavigatingBack))
    }
}

/** The screen of each survey point kind. */
class SurveyPointFragmentFactory {
    fun a(answerType: SurveyAnswerType): SurveyPointFragment = when (answerType) {
        SurveyAnswerType.SINGLE -> MicroSurveyPointSingleFragment()
        SurveyAnswerType.MULTIPLE -> MicroSurveyPointMultipleFragment()
        SurveyAnswerType.TEXT -> MicroSurveyPointTextFragment()
        else -> throw IllegalStateException("No screen for survey points of type $answerType")
    }
}
