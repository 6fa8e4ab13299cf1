/*
 * A themed disclaimer row that inflates a layout holding a container, an icon and a label.
 * applyColorScheme tints all three from the scheme's answer colour, with the container background
 * at the reduced answer-background opacity. setDisclaimerLabel sets the text. No other state is
 * kept, so the two calls can come in any order and may be repeated.
 */
package com.talsano.surveys.widgets

import unnamed.AppUtils3

import com.talsano.surveys.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme

class MicroTalsanoDisclaimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val container: View
    private val icon: ImageView
    private val label: TextView

    init {
        val inflater = inflate(context, R.layout.disclaimer_view, this)
        container = inflater.findViewById(R.id.disclaimer_container)
        icon = inflater.findViewById(R.id.disclaimer_icon)
        label = inflater.findViewById(R.id.disclaimer_label)
    }

    fun applyColorScheme(colorScheme: ColorScheme) {
        container.background.colorFilter = (BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            AppUtils3.withAlpha(colorScheme.answer, MicroColorControlOpacity.AnswerBackground.opacityValue),
            BlendModeCompat.SRC_IN
        ))
        // SRC_IN replaces the icon's own colours with the full-strength answer colour and keeps
        // its shape. This lets the icon stand out against the translucent background.
        icon.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorScheme.answer, BlendModeCompat.SRC_IN)
        label.setTextColor(colorScheme.answer)
    }

    fun setDisclaimerLabel(label: String?) {
        // A null label becomes an empty string, which clears the text.
        this.label.text = label.orEmpty()
    }
}
