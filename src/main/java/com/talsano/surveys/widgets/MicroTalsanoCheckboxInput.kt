/*
 * A checkbox form field that inflates its own layout, tracks whether it is checked and shows an
 * inline error when a bound Boolean validator rejects that state. bindValidation supplies the
 * error text and the predicate. validate() runs the predicate through isValid() and shows or hides
 * the error group from the result. Checking the box, directly or by tapping the label, runs
 * validate() automatically. applyColorScheme is independent of validation and tints the container,
 * label and checkbox from the scheme's answer colour.
 */
package com.talsano.surveys.widgets

import unnamed.AppUtils3

import drawables.SelectionDrawableFactory

import com.talsano.surveys.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible

import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.entities.views.ValidationView

class MicroTalsanoCheckboxInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ValidationView<Boolean> {

    private val errorGroup: Group
    private val errorTextView: TextView
    private val container: View
    private val checkbox: CheckBox
    private val label: TextView
    // Accepts any state until a validator is bound
    private var validator: (Boolean) -> Boolean = { true }

    init {
        val inflater = inflate(context, R.layout.checkbox_input, this)
        errorGroup = inflater.findViewById(R.id.checkbox_input_error_group)
        errorTextView = inflater.findViewById(R.id.text_input_error)
        container = inflater.findViewById(R.id.checkbox_input_container)
        checkbox = inflater.findViewById(R.id.checkbox_input_checkbox)
        label = inflater.findViewById(R.id.checkbox_input_checkbox_label)

        // Only the change to checked re-runs validation, so checking the box can hide a shown
        // error. Unchecking leaves the error group as it was until validate() is called from
        // outside.
        checkbox.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                validate()
            }
        }
        label.setOnClickListener {
            // toggle() fires the checked-change listener above, so a tap on the label behaves the
            // same as a tap on the box.
            checkbox.toggle()
        }
    }

    /**
     * Neither step re-runs validation, so an error already on screen keeps its visibility until
     * the next validate().
     */
    override fun bindValidation(errorText: String?, validator: (Boolean) -> Boolean) {
        this.errorTextView.text = errorText
        this.validator = validator
    }

    fun applyColorScheme(colorScheme: ColorScheme) {
        // SRC_IN keeps the background drawable's shape but replaces its colour with the answer
        // colour at the reduced answer-background opacity.
        container.background.colorFilter = (BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            AppUtils3.withAlpha(colorScheme.answer, MicroColorControlOpacity.AnswerBackground.opacityValue),
            BlendModeCompat.SRC_IN
        ))
        label.setTextColor(colorScheme.answer)

        val selector = SelectionDrawableFactory
        val colorStateList = selector.createRipple(colorScheme)
        val drawableSelector =
            selector.createButtonDrawable(
                context,
                colorScheme,
                MicroTalsanoSelectionType.Checkbox
            )
        // The ripple becomes the touch background, and the factory drawable for the Checkbox
        // selection type replaces the default check mark.
        checkbox.background = colorStateList
        checkbox.buttonDrawable = drawableSelector
    }

    override fun isValid(): Boolean {
        return validator(checkbox.isChecked)
    }

    fun setInputLabel(label: String?) {
        this.label.text = label.orEmpty()
    }

    override fun validate(): Boolean {
        val isValid = isValid()
        // This is the text set by bindValidation. If it is null or blank, the error group stays
        // hidden even when the value is invalid.
        val text = errorTextView.text

        // The error is shown only when invalid and there is an error text to show
        errorGroup.isVisible = !isValid && !text.isNullOrBlank()
        return isValid
    }
}
