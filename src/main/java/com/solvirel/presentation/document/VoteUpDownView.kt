/*
 * Compound view with a header and up/down vote buttons. Each constructor reads the gravity
 * attribute and then wires both buttons. A click toggles the vote and notifies the listener, a
 * VoteButtonTouchListener handles touches, and each button carries a spring in its tag that
 * animateSpringTo drives and a ScaleTransition follows. Every setter acts only on a real change:
 * vote swaps the icons, the labels set the text and the content description, and gravity aligns
 * the header and the up button.
 */
package com.solvirel.presentation.document

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.fullstory.FS
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import component.TextView
import unnamed.PressSpringConfig
import unnamed.ScaleTransition
import unnamed.VoteButtonTouchListener
import unnamed.VoteChangeListener
import unnamed.VoteDirection
import unnamed.VoteUpDownViewBinding

class VoteUpDownView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        // Property initializers, including layout, run before this body, so the bound views exist
        // when attributes and wiring touch them.
        readAttributes(null, 0)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs, 0)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(attrs, defStyle)
        initViews()
    }

    /**
     * Attaches the inflated layout to this view as its parent.
     */
    private val layout = VoteUpDownViewBinding.create(LayoutInflater.from(context), this)

    var onVoteChangeListener: VoteChangeListener? = null

    var headerText: String? = null
        set(value) {
            if (field != value) {
                field = value
                value?.also { (layout.headerView as TextView).text = it }
            }
        }

    var upLabel: String? = null
        set(value) {
            if (field != value) {
                field = value
                updateLabels()
            }
        }

    var downLabel: String? = null
        set(value) {
            if (field != value) {
                field = value
                updateLabels()
            }
        }

    /**
     * The setter does not run for the initial NONE, so the icons come from the layout until the
     * first change.
     */
    var vote: VoteDirection = VoteDirection.NONE
        set(value) {
            if (field != value) {
                field = value
                when (value) {
                    VoteDirection.UP -> {
                        // The active drawable goes on the chosen button and the plain drawable on
                        // the other; NONE gives both plain.
                        setIconWithTint(layout.upIcon as SolvirelImageView, R.drawable.thumbs_up_active_24)
                        setIconWithTint(layout.downIcon as SolvirelImageView, R.drawable.thumbs_down_24)
                    }
                    VoteDirection.DOWN -> {
                        setIconWithTint(layout.upIcon as SolvirelImageView, R.drawable.thumbs_up_24)
                        setIconWithTint(layout.downIcon as SolvirelImageView, R.drawable.thumbs_down_active_24)
                    }
                    else -> {
                        setIconWithTint(layout.upIcon as SolvirelImageView, R.drawable.thumbs_up_24)
                        setIconWithTint(layout.downIcon as SolvirelImageView, R.drawable.thumbs_down_24)
                    }
                }
            }
        }

    /**
     * Set from XML in readAttributes before initViews, whose first step applies it.
     */
    var layoutGravity: Int = Gravity.LEFT
        set(value) {
            if (field != value) {
                field = value
                updateGravity()
            }
        }

    private fun initViews() {

        updateGravity()

        headerText?.also { (layout.headerView as TextView).text = it }

        (layout.upButton as LinearLayout).apply {
            setOnClickListener { onVoteTapped(VoteDirection.UP) }
            // The touch listener is given both this view and the button.
            setOnTouchListener(VoteButtonTouchListener(this@VoteUpDownView, this))
            setupSpringAnimation(this)
        }

        (layout.downButton as LinearLayout).apply {
            setOnClickListener { onVoteTapped(VoteDirection.DOWN) }
            setOnTouchListener(VoteButtonTouchListener(this@VoteUpDownView, this))
            setupSpringAnimation(this)
        }
    }

    /**
     * A tap on up or down sets that vote; a second tap on the same button clears it. The
     * listener hears every change.
     */
    private fun onVoteTapped(direction: VoteDirection) {
        // With vote UP, tapping UP gives NONE and tapping DOWN gives DOWN; the listener gets the
        // value after the icons are updated.
        vote = if (vote == direction) VoteDirection.NONE else direction
        onVoteChangeListener?.onVoteChanged(vote)
    }

    private fun readAttributes(attrs: AttributeSet?, defStyle: Int) {
        // Reads attribute index 0 of the VoteUpDownView styleable, with the constructor's defStyle
        // as the default style attribute.
        context.theme.obtainStyledAttributes(attrs, R.styleable.VoteUpDownView, defStyle, 0).apply {
            if (hasValue(0)) {
                // Only an explicit value changes the gravity; otherwise it stays LEFT.
                layoutGravity = getInt(0, Gravity.LEFT)
            }
            // Returns the TypedArray to its pool, so it must not be read after this.
            recycle()
        }
    }

    private fun updateLabels() {
        upLabel?.also {
            (layout.upLabelView as TextView).text = it
            (layout.upButton as LinearLayout).contentDescription = it
        }

        downLabel?.also {
            (layout.downLabelView as TextView).text = it
            (layout.downButton as LinearLayout).contentDescription = it
        }
    }

    private fun updateGravity() {
        (layout.headerView as TextView).gravity = layoutGravity
        // note: this only works for LEFT, RIGHT and CENTER_HORIZONTAL
        ((layout.upButton as LinearLayout).layoutParams as? LayoutParams)?.let { layoutParams ->
            layoutParams.horizontalBias = when (layoutGravity) {
                Gravity.LEFT -> 0f
                Gravity.RIGHT -> 1f
                Gravity.CENTER_HORIZONTAL -> 0.5f
                else -> return
            }.toFloat()
        }
    }

    private fun setupSpringAnimation(view: View) {
        // Each button gets its own SpringSystem and spring, kept in the view's tag for
        // animateSpringTo.
        view.tag = SpringSystem.create().createSpring().apply {
            // The same one-value config as FollowIcon's press spring (not in rebound 0.3.8).
            springConfig = PressSpringConfig.fromFriction(3.0)
            addListener(ScaleTransition(this, view))
        }
    }

    companion object {

        fun setIconWithTint(view: ImageView, @DrawableRes iconId: Int) {
            FS.Resources_setImageResource(view, iconId)
            // Both the active and the plain drawables get the same active icon tint.
            view.imageTintList = ContextCompat.getColorStateList(view.context, R.color.spl_color_mobile_icon_active)
        }

        fun animateSpringTo(view: View, value: Double) {
            (view.tag as? Spring)?.setEndValue(value)
        }

    }

}
