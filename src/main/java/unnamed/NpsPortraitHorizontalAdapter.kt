/*
 * Displays the survey library's portrait horizontal NPS answer options as square, selectable cells
 * in a RecyclerView. onCreateViewHolder inflates each cell and hands the holder this adapter and
 * its color scheme. onBindViewHolder then reads selection, colors, labels and size back through
 * the holder's adapter, and each cell gets a click listener that reports the chosen answer to the
 * answer listener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.solvirel.app.reader0.R
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme

class NpsPortraitHorizontalAdapter(
    @JvmField val itemSize: Int,
    appSettings: AppSettings,
    @JvmField val settings: SurveyNpsPointSettings,
    colorScheme: ColorScheme,
) : SurveyAnswerAdapter(appSettings, colorScheme) {

    @JvmField
    val answerOptions: List<TalsanoNpsAnswerOption> =
        TalsanoNpsAnswerOption.Companion.getPortraitHorizontalAnswers()

    override fun getOptionList(): List<TalsanoNpsAnswerOption> {
        return answerOptions
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NpsPortraitHorizontalViewHolder
        val answer = answerOptions[position]
        val listener = answerListener as AnswerSelectionCallback
        val horizontalTextView: TextView = viewHolder.horizontalTextView
        val npsPortraitHorizontalAdapter = viewHolder.adapter
        // The selection check uses identity, so the selected answer must be the very instance held
        // in answerOptions; an equal but separate object would not be marked as selected.
        val isAnswerSelected = (npsPortraitHorizontalAdapter.selectedAnswer as TalsanoNpsAnswerOption?) === answer
        viewHolder.itemView.isSelected = isAnswerSelected
        val view: View = viewHolder.itemView
        val context: Context = view.context
        // The background is rebuilt on each bind from the selection state, so recycled cells never
        // keep a previous cell's highlight.
        view.background = AppHelpers2.createAnswerStateDrawable(
            context,
            npsPortraitHorizontalAdapter.colorScheme,
            isAnswerSelected
        )
        horizontalTextView.text = answer.value.toString()
        // The visible text is just the numeric value, while the accessibility description comes
        // from a label built from the answer and the point settings.
        horizontalTextView.contentDescription =
            SurveyAnswerAdapter.formatNpsLabel(answer, npsPortraitHorizontalAdapter.settings)
        val layoutParams = horizontalTextView.layoutParams
        // The cell is sized to itemSize in both directions, making it square; if the text view has
        // no layout params, binding throws instead.
        if (layoutParams != null) {
            layoutParams.height = npsPortraitHorizontalAdapter.itemSize
            layoutParams.width = npsPortraitHorizontalAdapter.itemSize
            horizontalTextView.layoutParams = layoutParams
            viewHolder.itemView.setOnClickListener(
                ClickActionListener(npsPortraitHorizontalAdapter, answer, listener, 17)
            )
            return
        }
        throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutUtils.inflate(parent, R.layout.item_micro_nps_portrait_horizontal, parent, false)
        return NpsPortraitHorizontalViewHolder(this, view, colorScheme)
    }
}
