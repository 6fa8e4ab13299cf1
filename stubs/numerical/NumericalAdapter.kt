// Stand-in for the Talsano survey SDK's NumericalAdapter (the SDK is not in the tree and not served): the answer
// options of a numerical (rating scale) question in MicroNumericalView, one selectable box each in the survey's
// answer colour; a tap selects the option and tells [onItemClickListener]. Only the members the callers use.
package numerical

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import unnamed.AppUtils3

class NumericalAdapter(
    private val answers: List<QuestionPointAnswer>,
    private val isLandscape: Boolean,
    private val colorScheme: ColorScheme,
    private val settings: SurveyPointNumericalSettings?,
) : RecyclerView.Adapter<NumericalAdapter.AnswerHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(answer: QuestionPointAnswer)
    }

    class AnswerHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    var onItemClickListener: OnItemClickListener? = null

    private var selectedAnswer: QuestionPointAnswer? = null

    override fun getItemCount(): Int = answers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerHolder {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics).toInt()
        val label = TextView(parent.context).apply {
            // In landscape the options run side by side; in portrait each takes the list's width.
            layoutParams = RecyclerView.LayoutParams(
                if (isLandscape) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
        return AnswerHolder(label)
    }

    override fun onBindViewHolder(holder: AnswerHolder, position: Int) {
        val answer = answers[position]
        val selected = answer.id == selectedAnswer?.id
        holder.label.text = label(answer, position)
        holder.label.setTextColor(if (selected) colorScheme.background else colorScheme.answer)
        holder.label.setBackgroundColor(
            if (selected) colorScheme.answer
            else AppUtils3.withAlpha(colorScheme.answer, MicroColorControlOpacity.AnswerBackground.opacityValue)
        )
        holder.label.setOnClickListener {
            selectedAnswer = answer
            notifyDataSetChanged()
            onItemClickListener?.onItemClick(answer)
        }
    }

    /** In portrait the end labels go with the first and last options ("1 - Poor"); in landscape the view shows them. */
    private fun label(answer: QuestionPointAnswer, position: Int): String {
        val text = answer.possibleAnswer.orEmpty()
        if (isLandscape) return text
        val end = when (position) {
            0 -> settings?.leftText
            answers.size - 1 -> settings?.rightText
            else -> null
        }
        return if (end.isNullOrBlank()) text else "$text - $end"
    }
}
