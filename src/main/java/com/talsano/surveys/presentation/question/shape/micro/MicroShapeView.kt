/*
 * A FrameLayout that shows shape-rating answers through a ShapeAdapter in a RecyclerView, with a
 * text label at each end. bind chooses the list direction from the answer count and the screen
 * orientation. It sets the list's ConstraintLayout width to match that direction. It maps the
 * settings' shape string to a drawable, then builds a new adapter from all of these. The lateinit
 * colorScheme must be set before bind, and the item click listener reaches only the adapter from
 * the latest bind, so it must be set after bind.
 */
package com.talsano.surveys.presentation.question.shape.micro

import com.talsano.surveys.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import shape.ShapeAdapter

class MicroShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView
    private val leftLabel: TextView
    private val rightLabel: TextView
    private lateinit var colorScheme: ColorScheme
    private var adapter: ShapeAdapter? = null

    init {
        val view = View.inflate(context, R.layout.view_micro_shape, this)
        recyclerView = view.findViewById(R.id.view_micro_shape_recycler)
        leftLabel = view.findViewById(R.id.view_micro_shape_label_left)
        rightLabel = view.findViewById(R.id.view_micro_shape_label_right)
    }

    /**
     * Only these three strings map to a drawable; a null or any other shape passes a null drawable
     * to the adapter.
     */
    private fun getShapeDrawable(context: Context, shape: String?): Drawable? {
        return when (shape) {
            "hearts" -> ContextCompat.getDrawable(context, R.drawable.micro_shape_hearts)
            "stars" -> ContextCompat.getDrawable(context, R.drawable.micro_shape_stars)
            "thumbs" -> ContextCompat.getDrawable(context, R.drawable.micro_shape_thumbs)
            else -> null
        }
    }

    fun setColorScheme(colorScheme: ColorScheme) {
        this.colorScheme = colorScheme
        leftLabel.setTextColor(colorScheme.answer)
        rightLabel.setTextColor(colorScheme.answer)
    }

    fun bind(isLandscape: Boolean, surveyPoint: SurveyQuestionSurveyPoint?) {
        // More than five answers count as too many, so 6 answers in portrait give a vertical list
        // while 5 stay horizontal. Landscape is always horizontal, and a null point counts as 0
        // answers.
        val tooManyItems = (surveyPoint?.answers?.size ?: 0) > 5
        val makeVertical = tooManyItems && !isLandscape

        // A vertical list is also reversed, so it fills from the bottom. The cast below throws if
        // the recycler's parent in the layout is not a ConstraintLayout.
        recyclerView.layoutManager =
            LinearLayoutManager(context, if (makeVertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, makeVertical)
        // A width of 0 lets the constraints decide the width
        recyclerView.layoutParams = (recyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = if (makeVertical) 0 else ConstraintLayout.LayoutParams.WRAP_CONTENT
        }

        val surveyPointSettings = surveyPoint?.settings as? SurveyPointShapeSettings
        adapter = ShapeAdapter(
            surveyPoint?.answers ?: listOf(),
            makeVertical,
            colorScheme,
            getShapeDrawable(context, surveyPointSettings?.shape),
            surveyPointSettings
        )

        recyclerView.adapter = adapter

        // The labels are hidden in the vertical layout, but their text is still set so it is
        // current if a later bind turns horizontal.
        leftLabel.visibility = if (makeVertical) GONE else VISIBLE
        leftLabel.text = surveyPointSettings?.leftText ?: ""
        rightLabel.visibility = if (makeVertical) GONE else VISIBLE
        rightLabel.text = surveyPointSettings?.rightText ?: ""
    }

    fun setOnShapeItemClickListener(listener: ShapeAdapter.OnItemClickListener) {
        // Before the first bind the adapter is null, so the listener is dropped.
        adapter?.onItemClickListener = listener
    }
}
