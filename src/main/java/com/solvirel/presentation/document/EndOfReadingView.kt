/*
 * A banner shown at the end of reading. For a MemberContentState it shows the thumbnail and a bold
 * header before the title. For any other state it shows a centred call to action for the finished
 * title or podcast episode. Setting model to a different value, or attaching to a window, re-runs
 * bind, which fills the content and then applies the theme colours. The theme is kept separately,
 * and changing it only recolours the dividers, texts and caret. Clicks on the root layout are
 * forwarded to onBannerClickListener with this view as the source.
 */
package com.solvirel.presentation.document

import android.content.res.ColorStateList
import androidx.compose.ui.graphics.toArgb
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.app.reader0.R
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.TextView
import unnamed.ContentState
import androidx.core.content.ContextCompat
import unnamed.ContentType3
import unnamed.MemberContentState
import unnamed.ReaderStyle
import unnamed.ReaderTheme
import unnamed.ResultUtils
import unnamed.SubscriptionBinding
import unnamed.ViewFinder
import unnamed.ViewUtils2

class EndOfReadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: SubscriptionBinding
    /**
     * Compared with equals, so assigning an equal state does not rebind.
     */
    var model: ContentState? = null
        set(value) {
            if (value != field) {
                field = value
                bind()
            }
        }
    /**
     * Defaults to ReaderTheme.DEFAULT; applyThemeColors reads it as a ReaderTheme.
     */
    private var theme: ReaderStyle = ReaderTheme.DEFAULT
    /**
     * Read at click time, so it may be set before or after bind.
     */
    var onBannerClickListener: OnClickListener? = null

    init {
        // Inflated without attaching and then added, so the layout's root becomes a single child
        // of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.end_of_reading_view, this, false)
        addView(view)
        // Look up the required child views, reporting the first one that is missing
        var missingId = R.id.bottomDivider
        // run either returns the binding or throws, so binding is always assigned once init
        // finishes.
        binding = run {
            val bottomDivider = ViewFinder.findChildViewById(R.id.bottomDivider, view)
            if (bottomDivider != null) {
                missingId = R.id.caret
                val caret = ViewFinder.findChildViewById(R.id.caret, view) as ImageView?
                if (caret != null) {
                    missingId = R.id.description
                    val description = ViewFinder.findChildViewById(R.id.description, view) as TextView?
                    if (description != null) {
                        missingId = R.id.thumbnail
                        val thumbnail = ViewFinder.findChildViewById(R.id.thumbnail, view) as ThumbnailView?
                        if (thumbnail != null) {
                            missingId = R.id.title
                            val title = ViewFinder.findChildViewById(R.id.title, view) as TextView?
                            if (title != null) {
                                missingId = R.id.topDivider
                                val topDivider = ViewFinder.findChildViewById(R.id.topDivider, view)
                                if (topDivider != null) {
                                    return@run SubscriptionBinding(
                                        view as ConstraintLayout,
                                        bottomDivider,
                                        caret,
                                        description,
                                        thumbnail,
                                        title,
                                        topDivider,
                                        3,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // For example, if every view down to the thumbnail exists but title does not,
            // missingId is R.id.title here.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /**
     * Each call reapplies every field and replaces the root's click listener, so repeated calls
     * still leave one listener.
     */
    fun bind() = with(binding) {
        (rootLayout as ConstraintLayout).setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.spl_pressable_background_color,
            )
        )
        val thumbnailView = thumbnail as ThumbnailView
        val currentModel = model
        // Only a MemberContentState carries a thumbnail; a null or other state hides it with GONE,
        // so it takes no space.
        if (currentModel is MemberContentState) {
            ViewUtils2.setVisible(thumbnailView, true)
            thumbnailView.model = currentModel.thumbnailModel
        } else {
            thumbnailView.visibility = View.GONE
        }
        (description as TextView).apply {
            gravity = if (model is MemberContentState) Gravity.LEFT else Gravity.CENTER
        }
        val contentState = model
        (title as TextView).apply {
            if (contentState is MemberContentState) {
                val headerText = context.getString(R.string.end_of_reading_next_up) + ":"

                // Podcast episodes show the bare title; every other type formats the volume and
                // the title into the banner string.
                val titleText = when (contentState.type) {
                    ContentType3.PODCAST_EPISODE -> contentState.title
                    else -> {
                        context.getString(
                            R.string.end_of_reading_banner_vol_title,
                            contentState.volume.toString(),
                            contentState.title
                        )
                    }
                }
                gravity = Gravity.LEFT
                text = SpannableString("$headerText $titleText").apply {
                    // Only the header is bold: with a header of length 9, the span covers indices
                    // 0 to 8, and the space and the title stay regular.
                    setSpan(StyleSpan(Typeface.BOLD), 0, headerText.length, 0)
                }
            } else {
                gravity = Gravity.CENTER

                // A null model takes the else branch and shows the end-of-title text.
                text = when (contentState?.type) {
                    ContentType3.PODCAST_EPISODE ->
                        context.getString(R.string.end_of_reading_banner_end_of_podcast_episode_cta)
                    else -> context.getString(R.string.end_of_reading_banner_end_of_title_cta)
                }
            }
        }
        // Colours are applied after the texts, so a rebind keeps the current theme.
        applyThemeColors()
        (rootLayout as ConstraintLayout).setOnClickListener {
            onBannerClickListener?.onClick(this@EndOfReadingView)
        }
    }

    fun applyThemeColors() = with(binding) {
        val readerTheme = theme as ReaderTheme
        topDivider.setBackgroundColor(readerTheme.dividerColor.toArgb())
        bottomDivider.setBackgroundColor(readerTheme.dividerColor.toArgb())
        (description as TextView).setTextColor(readerTheme.primaryTextColor.toArgb())
        (title as TextView).setTextColor(readerTheme.primaryTextColor.toArgb())
        (caret as ImageView).imageTintList = ColorStateList.valueOf(readerTheme.primaryTextColor.toArgb())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bind()
    }

    fun getTheme(): ReaderStyle {
        return theme
    }

    fun setTheme(theme: ReaderStyle) {
        // An equal theme skips recolouring, and the content is never rebound here.
        if (theme != this.theme) {
            this.theme = theme
            applyThemeColors()
        }
    }
}
