/*
 * Shows a numerical rating question as a row or column of selectable answers, with an optional
 * legend and comment field. applyDependencies must run before bind, because bind builds the list
 * adapter from the stored dependencies and colour scheme. bind restores the selected answer and
 * comment text from a Bundle produced by currentUiState. The selection lives in the adapter, and
 * the comment text is mirrored through onCommentChanged. Both are combined into a SurveyAnswer by
 * createSurveyAnswer and the answer property.
 */
package com.talsano.surveys.presentation.numerical.micro

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import kotlinx.coroutines.delay
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ContextUtils
import unnamed.FontWeight
import unnamed.MultiCallbackDispatcher
import unnamed.PointQuestionBindingData
import unnamed.SharedStateHolder
import unnamed.SpacingItemDecoration
import unnamed.SurveyAnswerAdapter
import unnamed.SurveyNumericalAdapter
import unnamed.TypefaceProvider

internal class MicroSurveyPointNumericalContentView @JvmOverloads constructor(
    context: Context,
    attrsSet: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrsSet, defStyleAttrs) {

    /**
     * Builds a fresh Bundle on each read that bind can later restore from; the answer id is
     * written only when something is selected, so findSavedAnswer can tell "no selection" from an
     * id of 0.
     */
    val currentUiState: Bundle
        get() = Bundle().apply {
            selectedAnswer?.let {
                putLong(SELECTED_ANSWER_ID_KEY, it.id)
            }

            putString(COMMENT_FIELD_TEXT_KEY, commentFieldText)
        }

    var onValidationStateUpdate: (() -> Unit)? = null

    var onAnswerSelected: ((SurveyAnswer) -> Unit)? = null

    private val header: MicroQuestionHeader
    private val recycler: RecyclerView
    private val legendLabelLeft: TextView
    private val legendLabelRight: TextView
    private val commentField: MicroTalsanoCommentField

    private val surveyPoint: SurveyQuestionSurveyPoint
        get() = bindingData.surveyPoint

    /**
     * The cast throws if the point's settings are not numerical, so this view must only be bound
     * to numerical points.
     */
    private val surveyPointSettings: SurveyPointNumericalSettings
        get() = surveyPoint.settings as SurveyPointNumericalSettings

    private lateinit var colorScheme: ColorScheme
    private lateinit var adapter: SurveyAnswerAdapter
    /**
     * Left public and lateinit, so reading surveyPoint, isHorizontal or the answers before bind
     * throws.
     */
    lateinit var bindingData: PointQuestionBindingData
    private lateinit var viewDependencies: SharedStateHolder

    init {
        val root = View.inflate(context, R.layout.view_micro_survey_point_numerical_content, this)

        header = root.findViewById(R.id.view_micro_survey_point_numerical_content_header)
        recycler = root.findViewById(R.id.view_micro_survey_point_numerical_content_recycler)
        legendLabelLeft = root.findViewById(R.id.view_micro_question_legend_label_left)
        legendLabelRight = root.findViewById(R.id.view_micro_question_legend_label_right)
        commentField = root.findViewById(R.id.view_micro_survey_point_numerical_content_comment_field)
    }

    var commentFieldText: String = ""
        private set

    fun bind(
        bindingData: PointQuestionBindingData,
        savedUiState: Bundle?
    ) {
        this.bindingData = bindingData

        header.bind(bindingData.questionHeaderBindingData)

        setupList(savedUiState)

        val leftText = surveyPointSettings.leftText ?: ""
        legendLabelLeft.text = leftText

        // In horizontal mode the legend labels are hidden even when text is present; otherwise a
        // label shows only when its text is not blank.
        val isLegendLabelLeftVisible = !isHorizontal() && leftText.isNotBlank()
        legendLabelLeft.setVisibility(if (isLegendLabelLeftVisible) VISIBLE else GONE)

        val rightText = surveyPointSettings.rightText ?: ""
        legendLabelRight.text = rightText

        val isLegendLabelRightVisible = !isHorizontal() && rightText.isNotBlank()
        legendLabelRight.setVisibility(if (isLegendLabelRightVisible) VISIBLE else GONE)

        commentFieldText = savedUiState?.getString(COMMENT_FIELD_TEXT_KEY) ?: ""

        commentField.setLabel(surveyPointSettings.commentLabel ?: "")
        commentField.setInputHint(bindingData.commentHint.ifEmpty {
            resources.getString(R.string.talsano_input_text_placeholder)
        })
        // The comment field starts visible only when the question allows a comment and the saved
        // state points to an existing answer, so a fresh bind keeps it hidden.
        commentField.setVisibility(if (bindingData.hasAddingCommentAnswer() && findSavedAnswer(savedUiState) != null) VISIBLE else GONE)

        commentField.bind(
            initialText = commentFieldText,
            textListener = this::onCommentChanged
        )
    }

    private fun onCommentChanged(text: String) {
        commentFieldText = text
    }

    companion object {
        const val ZERO = 0
        private const val COMMENT_FIELD_TEXT_KEY = "COMMENT_FIELD_TEXT"
        private const val SELECTED_ANSWER_ID_KEY = "SELECTED_ANSWER_ID"

        // Waits briefly, then focuses the comment field once it has been laid out.
        @JvmStatic
        suspend fun layoutCommentFieldDelayed(view: MicroSurveyPointNumericalContentView) {
            if (ContextUtils.shouldSkipAutoFocus(view.context)) return
            delay(250L)

            view.commentField.doOnLayout { view.commentField.requestInputFocus() }
        }
    }

    /**
     * The comment is dropped when it is blank or the question does not accept comments; for
     * example, text "  " yields a SurveyAnswer with comment null.
     */
    fun createSurveyAnswer(answer: QuestionPointAnswer): SurveyAnswer {
        var fieldValue: String? = commentFieldText
        if (commentFieldText.isBlank() || !bindingData.hasAddingCommentAnswer()) {
            fieldValue = null
        }
        return SurveyAnswer().apply {
            questionAnswerId = answer.id
            this.answer = answer.possibleAnswer
            comment = fieldValue
        }
    }

    /**
     * Stores the shared dependencies and colours that setupAdapter and setupAsLegendText read,
     * then forwards them to the child views.
     */
    fun applyDependencies(
        viewDependencies: SharedStateHolder,
        colorScheme: ColorScheme
    ) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        header.applyDependencies(viewDependencies, colorScheme)
        setupAsLegendText(legendLabelLeft)
        setupAsLegendText(legendLabelRight)
        commentField.applyDependencies(viewDependencies, colorScheme)
    }

    private fun setupAsLegendText(textView: TextView) {
        textView.apply {
            setTypeface((viewDependencies.typefaceProvider as TypefaceProvider).getTypeface(context, FontWeight.REGULAR))
            setTextColor(colorScheme.answer)
        }
    }

    private fun setupList(savedUiState: Bundle?) {
        // In horizontal mode the width is 0 so the constraints size the list, and constrainedWidth
        // is off; otherwise the list wraps its content but is kept within its constraints.
        val params = (recycler.layoutParams as ConstraintLayout.LayoutParams).also {
            it.constrainedWidth = !isHorizontal()
            it.width = when (isHorizontal()) {
                // 0 lets the constraints define the width
                true -> 0
                false -> ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        recycler.layoutParams = params

        // Horizontal mode stacks items in a vertical list, while the default mode lays them out in
        // a horizontal row.
        val orientation = when (isHorizontal()) {
            true -> LinearLayoutManager.VERTICAL
            false -> LinearLayoutManager.HORIZONTAL
        }

        // The third argument sets reverseLayout, so a vertical list draws its items bottom to top.
        recycler.setLayoutManager(
            androidx.recyclerview.widget.LinearLayoutManager(
                context,
                orientation,
                orientation == LinearLayoutManager.VERTICAL
            )
        )

        // Turning off item animations makes selection changes redraw right away, without the
        // default change animation.
        recycler.setItemAnimator(null)

        setupAdapter(savedUiState)
    }

    /**
     * Both branches build a SurveyNumericalAdapter and differ only in the last argument; only the
     * row layout adds item spacing and disables overscroll.
     */
    private fun setupAdapter(savedUiState: Bundle?) {
        adapter = when (isHorizontal()) {
            true -> {
                SurveyNumericalAdapter(
                    surveyPoint.answers,
                    viewDependencies,
                    colorScheme,
                    surveyPointSettings,
                    1
                )
            }

            false -> {
                SurveyNumericalAdapter(
                    surveyPoint.answers,
                    viewDependencies,
                    colorScheme,
                    surveyPointSettings,
                    0
                ).also {
                    val spacing = resources.getDimensionPixelSize(
                        R.dimen.talsano_micro_question_numerical_horizontal_item_spacing
                    )
                    // A decoration is added on every call, so binding the same view twice in row
                    // mode adds the spacing again.
                    recycler.addItemDecoration(SpacingItemDecoration(spacing))
                    recycler.overScrollMode = OVER_SCROLL_NEVER
                }
            }
        }.also {
            it.pendingItem = MultiCallbackDispatcher(17, this)
        }

        // The restored selection is applied before the adapter is attached, so the first layout
        // already shows it.
        findSavedAnswer(savedUiState)?.let {
            adapter.selectAnswer(it)
        }

        recycler.adapter = adapter
    }

    /**
     * Returns null when there is no bundle, when the id key is absent, or when no current answer
     * has the saved id; the containsKey check is needed because getLong would otherwise return 0
     * for a missing key.
     */
    fun findSavedAnswer(savedUiState: Bundle?): QuestionPointAnswer? {
        if (savedUiState == null) return null

        val answerId = savedUiState.containsKey(SELECTED_ANSWER_ID_KEY).takeIf { it }?.let {
            savedUiState.getLong(SELECTED_ANSWER_ID_KEY)
        } ?: return null

        return surveyPoint.answers.find { it.id == answerId }
    }

    /**
     * Reads the adapter, so it throws if accessed before bind has created one.
     */
    val selectedAnswer: QuestionPointAnswer?
        get() = adapter.selectedAnswer as QuestionPointAnswer?

    fun isHorizontal(): Boolean =
        surveyPoint.answers.size > 5 && !resources.getBoolean(R.bool.isWideScreen)

    /**
     * Holds one element built from the current selection and comment, or is empty when nothing is
     * selected.
     */
    val answer: List<SurveyAnswer> get() {
        return selectedAnswer?.let { listOf(createSurveyAnswer(it)) } ?: emptyList()
    }
}
