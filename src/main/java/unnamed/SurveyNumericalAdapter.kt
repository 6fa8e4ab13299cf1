/*
 * Adapts numerical rating answers in one of two layouts chosen by variant: 0 gives horizontal
 * rows, any other value vertical ones. onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder casts the holder by the same variant, so the two must agree. Binding marks
 * a row as selected when its answer equals the selected answer and rebuilds its background from
 * the color scheme and that flag. It also attaches a click listener that carries the answer and
 * the dispatcher.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme

class SurveyNumericalAdapter(
    answers: List<QuestionPointAnswer>,
    answerHandler: SurveyAnswerHandler,
    colorScheme: ColorScheme,
    val settings: SurveyPointNumericalSettings,
    val variant: Int
) : SurveyAnswerAdapter(answers, answerHandler, colorScheme) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val scheme = this.colorScheme
        // viewType is ignored, so every row of one adapter uses the same layout.
        return when (this.variant) {
            0 -> HorizontalHolder(
                this,
                inflateLayout(parent, R.layout.item_micro_numerical_horizontal, parent, false),
                scheme
            )
            else -> VerticalHolder(
                this,
                inflateLayout(parent, R.layout.item_micro_numerical_vertical, parent, false),
                scheme
            )
        }
    }

    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position: Int) {
        val items = this.items

        when (this.variant) {
            0 -> {
                // Selection, colors and settings are read through the holder's adapter reference.
                val horizontalHolder = holder as HorizontalHolder
                val answer = items[position] as QuestionPointAnswer
                // The listener must be a MultiCallbackDispatcher, or this cast throws.
                val reportItem = this.listener as MultiCallbackDispatcher
                val adapter = horizontalHolder.adapter
                val selected = adapter.selectedAnswer == answer
                horizontalHolder.itemView.isSelected = selected
                val itemView = horizontalHolder.itemView
                // The background is rebuilt on every bind so recycled views show the current
                // selection.
                itemView.background = SurveyStateDrawablesBuilder.createAnswerStateDrawable(
                    itemView.context,
                    adapter.colorScheme,
                    selected
                )
                val label = horizontalHolder.label
                // Horizontal rows show the raw answer text and give the formatted label only to
                // accessibility services.
                label.text = answer.possibleAnswer
                label.contentDescription = adapter.formatAnswerLabel(answer, adapter.settings)
                // Listener variant 10 is used for horizontal rows and 11 for vertical ones.
                horizontalHolder.itemView.setOnClickListener(ClickActionListener(adapter, answer, reportItem, 10))
            }
           else -> {
                val verticalHolder = holder as VerticalHolder
                val answer = items[position] as QuestionPointAnswer
                val reportItem = this.listener as MultiCallbackDispatcher
                val adapter = verticalHolder.adapter
                val selected = adapter.selectedAnswer == answer
                verticalHolder.itemView.isSelected = selected
                val itemView = verticalHolder.itemView
                itemView.background = SurveyStateDrawablesBuilder.createAnswerStateDrawable(
                    itemView.context,
                    adapter.colorScheme,
                    selected
                )
                // Vertical rows show the formatted label as visible text and set no separate
                // content description.
                verticalHolder.label.text = adapter.formatAnswerLabel(answer, adapter.settings)
                verticalHolder.itemView.setOnClickListener(ClickActionListener(adapter, answer, reportItem, 11))
            }
        }
    }
}
