/*
 * Draws a count between two tinted icons and implements BubbleCountView, so callers set the number
 * and visibility through that interface. The layout is inflated and both colors are resolved once
 * at construction, from the tintColor and textColor attributes or their theme defaults. After
 * that, setCount changes only the text and its spoken description.
 */
package com.solvirel.app.ui.notification_center

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import badge.BubbleCountView
import component.SolvirelImageView
import unnamed.visible
import java.util.Locale
import res.R
import theme.R as ThemeR

class BubbleCountIcon : ConstraintLayout, BubbleCountView {

    private var tintColorRes = 0
    private var textColorRes = 0

    private lateinit var itemCountView: TextView
    private lateinit var spacingView: View
    private lateinit var countIconLeft: SolvirelImageView
    private lateinit var countIconRight: SolvirelImageView

    constructor(context: Context) : super(context) {
        // No attribute set is passed, so both colors fall back to their theme defaults.
        initAttributes(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs, defStyleAttr)
    }

    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.bubble_count_icon, this, true)
        spacingView = findViewById(R.id.spacingView)
        itemCountView = findViewById(R.id.itemCount)
        countIconLeft = findViewById(R.id.countIconLeft)
        countIconRight = findViewById(R.id.countIconRight)

        // Both attributes are read as resource ids and resolved with ContextCompat.getColor below.
        // The recycle call sits in finally so the TypedArray is released even if a read throws.
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.BubbleCountIcon, defStyleAttr, 0)
        try {
            tintColorRes = typedArray.getResourceId(R.styleable.BubbleCountIcon_tintColor, ThemeR.color.bubble_count_tint)
            textColorRes = typedArray.getResourceId(R.styleable.BubbleCountIcon_textColor, ThemeR.color.bubble_count_text)
        } finally {
            typedArray.recycle()
        }

        val tintColor = ContextCompat.getColor(context, tintColorRes)
        val textColor = ContextCompat.getColor(context, textColorRes)

        countIconLeft.setTintColorValue(tintColor)
        countIconRight.setTintColorValue(tintColor)

        // The spacing view takes the tint as its background, so it shares the icons' color.
        spacingView.setBackgroundColor(tintColor)
        itemCountView.setTextColor(textColor)
    }

    override fun setCount(count: Int) {
        // Formatting with the default locale renders the digits in that locale's numerals. The
        // plural string gives accessibility services a word form chosen by the count, for example
        // the one form for 1 and the other form for 5 in English.
        val countTxt = String.format(Locale.getDefault(), "%d", count)
        itemCountView.text = countTxt
        itemCountView.contentDescription = resources.getQuantityString(R.plurals.item_count, count, count)

        updateVisibility()
    }

    override fun setVisible(isVisible: Boolean) {
        visible(isVisible)
    }
}
