// Stand-in for the Talsano survey SDK's ShapeAdapter (the SDK is not in the tree and not served): the answer options
// of a shape rating question in MicroShapeView, one shape each (hearts, stars or thumbs) in the survey's answer
// colour; the shapes up to the selected one are drawn full, the others faded. A tap selects the option and tells
// [onItemClickListener]. In the vertical list each shape has its option's label beside it. Only the members the
// callers use.
package shape

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import unnamed.AppUtils3

class ShapeAdapter(
    private val answers: List<QuestionPointAnswer>,
    private val isVertical: Boolean,
    private val colorScheme: ColorScheme,
    private val shapeDrawable: Drawable?,
    private val settings: SurveyPointShapeSettings?,
) : RecyclerView.Adapter<ShapeAdapter.ShapeHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(answer: QuestionPointAnswer)
    }

    class ShapeHolder(val root: LinearLayout, val shape: ImageView, val label: TextView) : RecyclerView.ViewHolder(root)

    var onItemClickListener: OnItemClickListener? = null

    private var selectedPosition = -1

    override fun getItemCount(): Int = answers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeHolder {
        val context = parent.context
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, parent.resources.displayMetrics).toInt()
        val shape = ImageView(context)
        val label = TextView(context).apply { setPadding(padding, 0, 0, 0) }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                if (isVertical) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setPadding(padding, padding, padding, padding)
            addView(shape)
            addView(label)
        }
        return ShapeHolder(root, shape, label)
    }

    override fun onBindViewHolder(holder: ShapeHolder, position: Int) {
        val answer = answers[position]
        val opacity = if (position <= selectedPosition) MicroColorControlOpacity.ShapeSelected else MicroColorControlOpacity.ShapeNotSelected
        holder.shape.setImageDrawable(shapeDrawable?.constantState?.newDrawable()?.mutate()?.apply {
            colorFilter = PorterDuffColorFilter(AppUtils3.withAlpha(colorScheme.answer, opacity.opacityValue), PorterDuff.Mode.SRC_IN)
        })
        holder.shape.contentDescription = answer.possibleAnswer
        // The vertical list names each option; the first and last carry the scale's end labels.
        holder.label.visibility = if (isVertical) android.view.View.VISIBLE else android.view.View.GONE
        holder.label.setTextColor(colorScheme.answer)
        holder.label.text = when (position) {
            0 -> settings?.leftText ?: answer.possibleAnswer
            answers.size - 1 -> settings?.rightText ?: answer.possibleAnswer
            else -> answer.possibleAnswer
        }
        holder.root.setOnClickListener {
            selectedPosition = holder.bindingAdapterPosition
            notifyDataSetChanged()
            onItemClickListener?.onItemClick(answer)
        }
    }
}
