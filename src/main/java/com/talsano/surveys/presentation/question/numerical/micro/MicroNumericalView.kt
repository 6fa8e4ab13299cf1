/*
 * A FrameLayout that shows the answers of a numerical survey point as a scrollable row or column,
 * with a text label at each end. It inflates its layout once, and then each call to bind builds a
 * new layout manager and a new NumericalAdapter. bind reads the lateinit colorScheme, so
 * setColorScheme must be called first. The click listener goes only to the adapter made by the
 * latest bind, so it must be set after bind and set again after each rebind.
 */
package com.talsano.surveys.presentation.question.numerical.micro

import com.talsano.surveys.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import numerical.NumericalAdapter

class MicroNumericalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView
    private val leftLabel: TextView
    private val rightLabel: TextView
    private lateinit var colorScheme: ColorScheme
    private var adapter: NumericalAdapter? = null

    init {
        val view = View.inflate(context, R.layout.view_micro_numerical, this)
        recyclerView = view.findViewById(R.id.view_micro_numerical_recycler)
        leftLabel = view.findViewById(R.id.view_micro_numerical_label_left)
        rightLabel = view.findViewById(R.id.view_micro_numerical_label_right)
    }

    fun setColorScheme(colorScheme: ColorScheme) {
        this.colorScheme = colorScheme
        leftLabel.setTextColor(colorScheme.answer)
        rightLabel.setTextColor(colorScheme.answer)
    }

    fun bind(isLandscape: Boolean, surveyPoint: SurveyQuestionSurveyPoint?) {
        // In landscape the list is horizontal in normal order; otherwise it is vertical with
        // reverseLayout true, so the first answer sits at the bottom.
        recyclerView.layoutManager =
            LinearLayoutManager(context, if (isLandscape) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, !isLandscape)

        // A null point, or settings of any other type, give null here, and both labels then get
        // empty text.
        val surveyPointSettings = surveyPoint?.settings as? SurveyPointNumericalSettings
        val answers = surveyPoint?.answers ?: listOf()

        adapter = NumericalAdapter(
            answers,
            isLandscape,
            colorScheme,
            surveyPointSettings
        )

        recyclerView.adapter = adapter

        leftLabel.text = surveyPointSettings?.leftText ?: ""
        rightLabel.text = surveyPointSettings?.rightText ?: ""
    }

    fun setOnNumericalItemClickListener(listener: NumericalAdapter.OnItemClickListener) {
        // Before the first bind the adapter is null, so the listener is silently dropped.
        adapter?.onItemClickListener = listener
    }
}
