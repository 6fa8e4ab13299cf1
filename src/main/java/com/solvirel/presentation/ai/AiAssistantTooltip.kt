/*
 * Shows a speech-bubble tooltip for the AI assistant and sends the user's taps to an
 * AiAssistantViewModel. Each constructor first fetches the view model from the hosting context,
 * when that context owns a ViewModelStore. It then inflates the layout, gives the title a
 * highlighted phrase and wires the close button and the whole view to two view-model actions. The
 * accessibility announcement and the scale-in animation wait until the first layout in which the
 * view is visible. onDraw rebuilds the shared bubblePath from the measured size on every draw,
 * then fills it and strokes it with the two paints.
 */
package com.solvirel.presentation.ai

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch
import unnamed.AiAssistantViewModel
import com.solvirel.app.util.DisplayUtils
import unnamed.DrawableLoader
import unnamed.ViewModelFactoryDefaults
import unnamed.ViewModelResolver

class AiAssistantTooltip : FrameLayout {

    /**
     * Sizes are converted from dp once, at construction. Every edge of the path is inset by
     * strokeWidth, so the 2dp border, which is centred on the path, stays inside the view bounds.
     */
    private val arrowHeight = DisplayUtils.dpToPx(9f, context)
    private val arrowWidth = DisplayUtils.dpToPx(10f, context)
    /**
     * This is the diameter of each corner's arc oval, so the visible corner radius is half of it:
     * 15dp gives 7.5dp corners.
     */
    private val cornerRadius = DisplayUtils.dpToPx(15f, context)
    private val strokeWidth = DisplayUtils.dpToPx(2f, context)

    /**
     * This one path is reset and rebuilt in each onDraw instead of a new path being created per
     * frame.
     */
    private val bubblePath = Path()

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.spl_color_mobile_border_active)
        strokeWidth = this@AiAssistantTooltip.strokeWidth
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.spl_color_mobile_background_secondary)
    }

    /**
     * Stays null when the context is not a ViewModelStoreOwner, and both click handlers then do
     * nothing.
     */
    private var viewModel: AiAssistantViewModel? = null

    /**
     * Programmatic constructor. Unlike the other two constructors, it also sets the view id
     * R.id.aiAssistantToolTip as its last step.
     */
    constructor(context: Context) : super(context) {
        if (getContext() is ViewModelStoreOwner) {
            val owner = getContext() as ViewModelStoreOwner
            val viewModelStore = owner.viewModelStore
            // Uses the owner's default factory and creation extras when the owner offers them.
            // Otherwise it falls back to ViewModelFactoryDefaults with empty extras.
            val factory = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                ViewModelFactoryDefaults
            }
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            val resolver = ViewModelResolver(viewModelStore, factory, extras)
            val modelClass = AiAssistantViewModel::class
            val canonicalName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key is built in the form androidx ViewModelProvider uses by default for this
            // class. That makes the stored entry the one the default ViewModelProvider lookup for
            // AiAssistantViewModel on the same owner uses.
            viewModel = resolver.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
        }
        // These params hold only until a parent adds the view with params of its own. WRAP_CONTENT
        // lets the inflated content decide the bubble's size.
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        inflate(getContext(), R.layout.view_ai_assistant_tooltip, this)
        // ViewGroups skip onDraw by default, so without this call the bubble shape would never be
        // painted.
        setWillNotDraw(false)
        val title = findViewById<TextView>(R.id.title)
        val closeButton = findViewById<ImageView>(R.id.btnClose)
        title.text = buildHighlightedText()
        // The close button takes its own click, so tapping it dismisses the tooltip without also
        // firing the LaunchAssistant handler set on the tooltip.
        closeButton.setOnClickListener {
            viewModel?.let { model ->
                model.viewModelScope.launch {
                    model.act(AiAssistantViewModel.Action.DismissTooltip)
                }
            }
        }
        val bg = DrawableLoader.getDrawable(getContext(), android.R.drawable.dialog_holo_light_frame)
        // Drawable alpha runs from 0 to 255, so 102 leaves the frame at 40% opacity. View.draw
        // paints this background before onDraw, so the bubble is drawn over it.
        bg?.alpha = 102
        background = bg

        // A tap anywhere else on the tooltip asks the view model to open the assistant. The action
        // runs in viewModelScope, so it is cancelled if the view model is cleared.
        setOnClickListener {
            viewModel?.let { model ->
                model.viewModelScope.launch {
                    model.act(AiAssistantViewModel.Action.LaunchAssistant)
                }
            }
        }
        // Runs during construction, when the view is not yet laid out, so it takes the deferred
        // listener branch.
        announceWhenShown()
        setId(R.id.aiAssistantToolTip)
    }

    /**
     * Constructor used for inflation from XML. It does the same setup as the one-argument
     * constructor but does not set the view id.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (getContext() is ViewModelStoreOwner) {
            val owner = getContext() as ViewModelStoreOwner
            val viewModelStore = owner.viewModelStore
            val factory = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                ViewModelFactoryDefaults
            }
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            val resolver = ViewModelResolver(viewModelStore, factory, extras)
            val modelClass = AiAssistantViewModel::class
            val canonicalName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            viewModel = resolver.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
        }
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        inflate(getContext(), R.layout.view_ai_assistant_tooltip, this)
        setWillNotDraw(false)
        val title = findViewById<TextView>(R.id.title)
        val closeButton = findViewById<ImageView>(R.id.btnClose)
        title.text = buildHighlightedText()
        closeButton.setOnClickListener {
            viewModel?.let { model ->
                model.viewModelScope.launch {
                    model.act(AiAssistantViewModel.Action.DismissTooltip)
                }
            }
        }
        val bg = DrawableLoader.getDrawable(getContext(), android.R.drawable.dialog_holo_light_frame)
        bg?.alpha = 102
        background = bg

        setOnClickListener {
            viewModel?.let { model ->
                model.viewModelScope.launch {
                    model.act(AiAssistantViewModel.Action.LaunchAssistant)
                }
            }
        }
        announceWhenShown()
    }

    /**
     * Same setup as the XML constructor, with a default style attribute passed on to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (getContext() is ViewModelStoreOwner) {
            val owner = getContext() as ViewModelStoreOwner
            val viewModelStore = owner.viewModelStore
            val factory = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                ViewModelFactoryDefaults
            }
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            val resolver = ViewModelResolver(viewModelStore, factory, extras)
            val modelClass = AiAssistantViewModel::class
            val canonicalName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            viewModel = resolver.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
        }
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        inflate(getContext(), R.layout.view_ai_assistant_tooltip, this)
        setWillNotDraw(false)
        val title = findViewById<TextView>(R.id.title)
        val closeButton = findViewById<ImageView>(R.id.btnClose)
        title.text = buildHighlightedText()
        closeButton.setOnClickListener {
            viewModel?.let { model ->
                model.viewModelScope.launch {
                    model.act(AiAssistantViewModel.Action.DismissTooltip)
                }
            }
        }
        val bg = DrawableLoader.getDrawable(getContext(), android.R.drawable.dialog_holo_light_frame)
        bg?.alpha = 102
        background = bg

        setOnClickListener {
            viewModel?.let { model ->
                model.viewModelScope.launch {
                    model.act(AiAssistantViewModel.Action.LaunchAssistant)
                }
            }
        }
        announceWhenShown()
    }

    /**
     * Highlights only the first occurrence of the highlight string with a background colour and a
     * text colour. For example, the text "Try the new assistant" with the highlight "new" gives
     * startIndex 8 and endIndex 11, which spans exactly "new". If the highlight is absent, indexOf
     * returns -1 and the text comes back unstyled.
     */
    fun buildHighlightedText(): SpannableString {
        val fullText = context.getString(R.string.ai_assistant_tooltip)
        val highlightedText = context.getString(R.string.ai_assistant_tooltip_highlight_text)
        val spannable = SpannableString(fullText)

        val startIndex = fullText.indexOf(highlightedText)
        val endIndex = startIndex + highlightedText.length

        if (startIndex != -1) {
            spannable.setSpan(
                BackgroundColorSpan(ContextCompat.getColor(context, R.color.spl_color_mobile_background_highlight)),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.spl_color_mobile_text_black)),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    // Rounded bubble with an arrow pointing down from the bottom centre.
    override fun onDraw(canvas: Canvas) {
        // Uses the measured size, so the path matches the size onMeasure settled on.
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()
        val arrowWidthHalf = arrowWidth / 2

        val arrowCenterX = w / 2
        with(bubblePath) {
            reset()
            // Traces clockwise, starting on the top edge just right of the top-left corner. Each
            // arcTo with forceMoveTo false draws a line to the start of its arc and then sweeps
            // 90° clockwise. Angles count from the positive x axis, so 270° is the top of the
            // oval.
            moveTo(cornerRadius / 2 + strokeWidth, strokeWidth)
            lineTo(w - strokeWidth - cornerRadius / 2, strokeWidth)

            arcTo(
                w - strokeWidth - cornerRadius, strokeWidth,
                w - strokeWidth, cornerRadius + strokeWidth,
                270f, 90f, false
            )

            // The body ends arrowHeight above the bottom of the view, which leaves that strip free
            // for the arrow.
            lineTo(w - strokeWidth, h - arrowHeight - cornerRadius / 2)

            arcTo(
                w - strokeWidth - cornerRadius, h - arrowHeight - cornerRadius,
                w - strokeWidth, h - arrowHeight,
                0f, 90f, false
            )

            // The arrow has a base of arrowWidth centred at w / 2 and its tip on the bottom edge.
            // With arrowWidth 10 px and w 200, the base runs from x 95 to 105 and the tip is at
            // (100, h).
            lineTo(arrowCenterX + arrowWidthHalf, h - arrowHeight)
            lineTo(arrowCenterX, h)
            lineTo(arrowCenterX - arrowWidthHalf, h - arrowHeight)

            lineTo(strokeWidth + cornerRadius / 2, h - arrowHeight)

            arcTo(
                strokeWidth, h - arrowHeight - cornerRadius,
                strokeWidth + cornerRadius, h - arrowHeight,
                90f, 90f, false
            )

            lineTo(strokeWidth, strokeWidth + cornerRadius / 2)

            // This last arc ends at (strokeWidth + cornerRadius / 2, strokeWidth), the starting
            // point, so the outline meets itself.
            arcTo(
                strokeWidth, strokeWidth,
                strokeWidth + cornerRadius, strokeWidth + cornerRadius,
                180f, 90f, false
            )
        }
        // Fills first and strokes second, so the border stays visible on top of the fill.
        canvas.drawPath(bubblePath, fillPaint)
        canvas.drawPath(bubblePath, borderPaint)
    }

    /** Announces the tooltip and plays its entrance once it is laid out and visible. */
    private fun announceWhenShown() {
        // Takes the immediate branch only when a layout has finished and no new one is pending.
        // Otherwise it waits for a layout pass.
        if (isLaidOut && !isLayoutRequested) {
            // A polite live region lets accessibility services speak the new content description
            // when they are idle, without interrupting the user.
            setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE)
            contentDescription = resources.getString(R.string.ai_assistant_tooltip_announcement_content_description)
            playEntranceAnimation(this)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Layouts while the view is not visible are ignored and the listener stays
                    // registered. The first visible layout removes the listener, so the
                    // announcement and animation happen once.
                    if (v.visibility == View.VISIBLE) {
                        v.removeOnLayoutChangeListener(this)
                        setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE)
                        contentDescription =
                            resources.getString(R.string.ai_assistant_tooltip_announcement_content_description)
                        playEntranceAnimation(this@AiAssistantTooltip)
                    }
                }
            })
        }
    }

    private fun playEntranceAnimation(view: View) {
        // Setting the pivot at the bottom centre, the arrow tip, makes the bubble grow out of its
        // arrow. Width and height are only valid after layout, which is why this runs from
        // announceWhenShown.
        view.pivotX = view.width / 2f
        view.pivotY = view.height.toFloat()

        // Both axes scale from 0 to full size together over 400 ms, slowing toward the end.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)

        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 400L
            interpolator = DecelerateInterpolator()
            start()
        }
    }
}
