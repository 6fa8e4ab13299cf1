/*
 * Binds each ParcelableGroup in items to a MatrixAnswerHolder that shows a title row and the
 * selected option as a subtitle. When the group is expanded, the holder also shows one column per
 * option, each with a radio button and a comment field. Every bind creates fresh listeners that
 * capture this adapter and the group, and rebuilds the holder's map from option to comment field.
 * Column views stay in the options layout and are reused by index, so only missing ones are
 * inflated. The attached RecyclerView is kept only between attach and detach, and
 * requestHeaderFocus does nothing outside that window.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solvirel.app.reader0.R
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField

import java.util.ArrayList
import java.util.Objects

import kotlin.Pair

class MatrixAnswerAdapter(val items: ArrayList<ParcelableGroup>, val styleHolder: Dispatcher, val colorScheme: ColorScheme) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView, so it is null
     * whenever the adapter is not attached.
     */
    var recyclerView: RecyclerView? = null

    var pendingItem: MatrixHeaderItem? = null
    var pendingHolder: EventCallback? = null

    var headerItem: MatrixHeaderItem? = null
    var textSource: DispatchLambda? = null

    fun requestHeaderFocus(item: ParcelableGroup) {
        val recyclerView = recyclerView ?: return
        val context = recyclerView.context
        if (!ContextUtils.shouldSkipFocus(context)) {
            // The argument is the item's list index plus one, so the item at index 2 passes 3; an
            // item missing from items gives indexOf -1 and passes 0.
            val holder = recyclerView.I(items.indexOf(item) + 1)
            (holder as? MatrixAnswerHolder)?.apply {
                val header = itemView.findViewById<View>(R.id.item_micro_matrix_answer_header)
                header.requestFocus()
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = ViewHelpers.inflate(parent, R.layout.item_micro_matrix_answer, parent, false)
        // requireNonNull throws if the inflated view is null rather than building a holder without
        // a view.
        return MatrixAnswerHolder(Objects.requireNonNull(itemView), styleHolder, colorScheme)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is unchecked here, but onCreateViewHolder only ever creates MatrixAnswerHolder
        // instances.
        val matrixAnswerHolder = holder as MatrixAnswerHolder

        val group = items[position]

        // These listeners are created again on every bind, so each one captures the group
        // currently at this position rather than a stale one from a recycled holder.
        val onHeaderClickListener = OnClickDispatcher(this, group, 0)
        val onInputCallback = DispatchLambda(11, this, group)
        val onRadioClickListener = LambdaDispatcher5(6, this)
        val onInputFocusListener = OnClickDispatcher(this, group, 1)
        matrixAnswerHolder.item = group

        val container = matrixAnswerHolder.container
        val titleView = matrixAnswerHolder.titleView
        val subtitleView = matrixAnswerHolder.subtitleView
        val chevron = matrixAnswerHolder.chevron
        val optionsLayout = matrixAnswerHolder.optionsLayout
        val dispatcher = matrixAnswerHolder.dispatcher
        val colorScheme = matrixAnswerHolder.colorScheme

        titleView.typeface = (dispatcher.diskCacheIgnore as FontProvider).getTypeface(matrixAnswerHolder.itemView.context, TitleStyle.MEDIUM)
        titleView.text = group.title
        // Collapsed rows show one line cut off with an ellipsis at the end, and expanded rows show
        // the full title; the subtitle below follows the same rule.
        titleView.maxLines = if (group.isExpanded) Int.MAX_VALUE else 1
        titleView.ellipsize = if (group.isExpanded) null else TextUtils.TruncateAt.END
        titleView.setTextColor(colorScheme.answer)

        subtitleView.typeface = (dispatcher.diskCacheIgnore as FontProvider).getTypeface(matrixAnswerHolder.itemView.context, TitleStyle.MEDIUM)
        val selectedItem = group.findSelectedItem()
        subtitleView.text = selectedItem?.text.orEmpty()
        subtitleView.maxLines = if (group.isExpanded) Int.MAX_VALUE else 1
        subtitleView.ellipsize = if (group.isExpanded) null else TextUtils.TruncateAt.END
        // With no selected option, the subtitle text becomes empty and the view is also hidden, so
        // it takes no space.
        subtitleView.visibility = if (group.findSelectedItem() != null) View.VISIBLE else View.GONE

        // The chevron is turned 90 degrees when the group is expanded and 270 degrees when it is
        // collapsed.
        chevron.rotation = if (group.isExpanded) 90f else 270f

        container.apply {
            setTag(R.id.talsano_accessibility_state_expanded, group.isExpanded)
            setOnClickListener(ActionClickListener(14, onHeaderClickListener))
        }

        // The map is cleared before the loop adds one entry per option, so a collapsed group
        // leaves it empty.
        matrixAnswerHolder.commentFields = emptyMap()

        val isExpanded = group.isExpanded
        val options = group.items

        if (isExpanded) {
            optionsLayout.visibility = View.VISIBLE

            for (i in options.indices) {
                val item = options[i]

                // Reuse existing column views, inflating only the missing ones
                val columnLayout = if (i < optionsLayout.childCount) {
                    optionsLayout.getChildAt(i)
                } else {
                    LayoutInflater.from(matrixAnswerHolder.itemView.context)
                            .inflate(R.layout.item_micro_matrix_column, optionsLayout, false)
                            .also(optionsLayout::addView)
                }

                // The comparison uses equals against the group's selected option, so only columns
                // matching that option are marked selected, checked and shown with a comment
                // field.
                val selected = group.findSelectedItem() == item
                // hasComment and the comment label and hint come from the group, so every column
                // gets the same values and only the selection state differs.
                val isOtherItemSelected = group.hasComment
                val commentValue = group.commentLabel
                val commentHint = group.commentHint
                val columnLayoutItem = ColumnClickData(columnLayout, item, selected, isOtherItemSelected, commentValue, commentHint)

                val itemName = item.text
                val onColumnSelected = DispatchLambda(13, item, onRadioClickListener)
                val radioButton = columnLayout.findViewById<RadioButton>(R.id.item_micro_matrix_column_radio_button)
                val name = columnLayout.findViewById<TextView>(R.id.item_micro_matrix_column_name)
                val commentField = columnLayout.findViewById<MicroTalsanoCommentField>(R.id.item_micro_matrix_comment_field)

                // Map plus creates a new map each time, and an option equal to an earlier one
                // replaces that earlier entry.
                matrixAnswerHolder.commentFields = matrixAnswerHolder.commentFields + Pair(item, commentField)

                columnLayout.apply {
                    isSelected = selected
                    // This reads titleView.text, which was set above. For an option "Yes" in a
                    // group titled "Q1", the result is "Yes: Q1", with ". " and the label appended
                    // only when comments are on, this column is selected and the label is not
                    // blank.
                    contentDescription = buildString {
                        append(itemName)
                        append(": ")
                        append(titleView.text)
                        if (isOtherItemSelected && selected && !commentValue.isBlank()) {
                            append(". ")
                            append(commentValue)
                        }
                    }

                    enableAccessibilityFocus()
                    background = matrixAnswerHolder.itemView.context.createAnswerStateDrawable(colorScheme, selected)
                    setOnClickListener(CategoryClickListener(13, onInputCallback, columnLayoutItem))
                }

                name.applyStyle(selected, colorScheme, dispatcher.diskCacheIgnore as FontProvider)
                name.text = itemName

                // The answer color at the pressed opacity serves both as the ripple color and as
                // the tint of the oval mask, which keeps the ripple circular around the radio
                // button.
                val backgroundColor = KeyEventType.withOpacity(colorScheme.answer, MicroColorControlOpacity.Pressed.getOpacityValue())
                val backgroundColorState = ColorStateList.valueOf(backgroundColor)
                val backgroundDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColorFilter(ColorFilters.create(backgroundColor, PorterMode.SRC_ATOP))
                }
                radioButton.background = RippleDrawable(backgroundColorState, null, backgroundDrawable)

                // If the drawable cannot be loaded, null is passed on and the radio button is
                // shown without a button graphic.
                val buttonDrawable = androidx.core.content.ContextCompat.getDrawable(matrixAnswerHolder.itemView.context, MicroTalsanoSelectionType.Radio.getDrawableRes())?.apply {
                    setColorFilter(ColorFilters.create(colorScheme.answer, PorterMode.SRC_ATOP))
                }
                radioButton.setButtonDrawable(buttonDrawable)
                radioButton.isChecked = selected

                commentField.apply {
                    // The comment field is visible only on the selected column, and only when the
                    // group has comments enabled.
                    visibility = if (isOtherItemSelected && selected) View.VISIBLE else View.GONE
                    c(dispatcher, colorScheme)
                    setLabel(commentValue)
                    setInputHint(commentHint)
                    a(item.comment, onColumnSelected)
                    setOnInputFocus(onInputFocusListener)
                }
            }
        } else {
            // The child views stay in the options layout while it is hidden, so expanding the
            // group later reuses them.
            optionsLayout.visibility = View.GONE
        }
    }
}
