/*
 * Builds a compound up/down control: a center icon between an increase button and a decrease
 * button, inside a LinearLayout. Construction calls init. It inflates the layout, finds the three
 * child views and wraps them in a binding. It then reads the styleable attributes and applies the
 * icon, the tints and the content descriptions. The three view getters read through the binding,
 * so they only work after init has got past its missing-view check. Each button's click goes to an
 * UpDownClickListener made with this control and a direction flag.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import androidx.core.content.ContextCompat
import unnamed.ErrorReporter
import unnamed.HeroHeaderBinding
import unnamed.OnValueChangedListener
import unnamed.UpDownClickListener
import unnamed.ViewFinder

class UpDownControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * lateinit, and set only once all three child views are found; after an early return from
     * init, any getter below throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HeroHeaderBinding

    /**
     * These resource ids are 0 until init runs. init then sets each to the XML value, or to -1
     * when the attribute is absent, and -1 means "leave the default".
     */
    var buttonColorResId: Int = 0

    var iconDrawableResId: Int = 0

    var iconColorResId: Int = 0

    var upButtonContentDescriptionResId: Int = 0

    var downButtonContentDescriptionResId: Int = 0

    var onValueChangedListener: OnValueChangedListener? = null

    /**
     * The slots follow the binding constructor order in init: secondary is the center icon,
     * tertiary the decrease button and quaternary the increase button.
     */
    val centerIcon: SolvirelImageView get() = binding.secondary as SolvirelImageView
    val increaseButton: SolvirelImageView get() = binding.quaternary as SolvirelImageView
    val decreaseButton: SolvirelImageView get() = binding.tertiary as SolvirelImageView

    init {
        init(attrs, defStyleAttr)
    }

    fun init(attrs: AttributeSet?, defStyle: Int) {
        LayoutInflater.from(context).inflate(R.layout.up_down_control, this)
        val centerIconView = ViewFinder.findChildViewById(R.id.upDownCenterIcon, this) as SolvirelImageView?
        val decreaseButtonView = ViewFinder.findChildViewById(R.id.upDownDecreaseButton, this) as SolvirelImageView?
        val increaseButtonView = ViewFinder.findChildViewById(R.id.upDownIncreaseButton, this) as SolvirelImageView?
        if (centerIconView == null || decreaseButtonView == null || increaseButtonView == null) {
            // Report the first required view that could not be found
            val missingId = when {
                centerIconView == null -> R.id.upDownCenterIcon
                decreaseButtonView == null -> R.id.upDownDecreaseButton
                else -> R.id.upDownIncreaseButton
            }
            // Returning here leaves binding unset and attaches no click listeners.
            ErrorReporter.report("Missing required view with ID: ${resources.getResourceName(missingId)}")
            return
        }

        binding = HeroHeaderBinding(this, centerIconView, decreaseButtonView, increaseButtonView, 17)

        // The numeric indexes are positions in the R.styleable.UpDownControl array. The finally
        // block recycles the TypedArray even if a read throws.
        context.obtainStyledAttributes(attrs, R.styleable.UpDownControl, defStyle, 0).apply {
            try {
                iconDrawableResId = getResourceId(2, -1)
                iconColorResId = getResourceId(3, -1)
                buttonColorResId = getResourceId(0, -1)
                upButtonContentDescriptionResId = getResourceId(4, -1)
                downButtonContentDescriptionResId = getResourceId(1, -1)
            } finally {
                recycle()
            }
        }

        // Each attribute is applied only if it was set, so unset ones keep what the layout
        // defines.
        if (iconDrawableResId != -1) centerIcon.setImageDrawable(ContextCompat.getDrawable(context, iconDrawableResId))
        if (iconColorResId != -1) centerIcon.setTintColorRes(iconColorResId)
        if (buttonColorResId != -1) {
            increaseButton.setTintColorRes(buttonColorResId)
            decreaseButton.setTintColorRes(buttonColorResId)
        }
        if (upButtonContentDescriptionResId != -1) {
            increaseButton.contentDescription = context.getString(upButtonContentDescriptionResId)
        }
        if (downButtonContentDescriptionResId != -1) {
            decreaseButton.contentDescription = context.getString(downButtonContentDescriptionResId)
        }
        // Flag 0 marks the increase button and 1 the decrease button for the shared listener type.
        increaseButton.setOnClickListener(UpDownClickListener(this, 0))
        decreaseButton.setOnClickListener(UpDownClickListener(this, 1))
    }
}
