/*
 * Draws a page-corner bookmark marker whose image depends on two inputs: the tri-state bookmarked
 * flag and whether the reader theme is dark. The bookmarked and theme setters call updateView only
 * when the value really changes. updateView draws on the SolvirelImageView that the init block
 * inflates and wraps in binding. setUpView separately installs the shadowed drawable and the click
 * action. The next state change then replaces that image.
 */
package com.solvirel.presentation.document

import androidx.compose.ui.graphics.toArgb
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import unnamed.Logger
import unnamed.FeatureHelper
import unnamed.ResourceUtils
import unnamed.ReaderStyle
import unnamed.ReaderTheme
import unnamed.ViewUtils2

class DogEarCornerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, 0) {

    /**
     * Created in init, which runs after the theme and bookmarked initializers. Those initializers
     * set backing fields without calling the setters, so updateView never runs before binding
     * exists.
     */
    private val binding: FeatureHelper
    var theme: ReaderStyle = ReaderTheme.DEFAULT
        set(value) {
            if (field != value) {
                field = value
                updateView()
            }
        }

    /**
     * The bookmarked states map as follows. true gives the shadowed layer drawable with a themed
     * background and icon, false gives a plain outline icon, and null hides the view.
     */
    private fun updateView() {
        val isDarkTheme = theme in listOf(
            ReaderTheme.NIGHT,
            ReaderTheme.GRAY,
            ReaderTheme.AUDIOBOOK_NIGHT
        )
        // Making the view visible first undoes a GONE left by an earlier null state. The else
        // branch hides it again when that state repeats.
        with(binding.secondary as SolvirelImageView) {
            ViewUtils2.setVisible(this, true)
            when (bookmarked) {
                true -> {
                    val drawable = ResourceUtils.getResourceDrawable(
                        context,
                        R.drawable.doggear_active_shadow
                    ) as LayerDrawable

                    // The background layer is cast to GradientDrawable and filled with the theme's
                    // background colour. This needs theme to be a ReaderTheme, or the cast throws.
                    val drawableBackground = drawable.findDrawableByLayerId(R.id.dogearBackground)
                    (drawableBackground as GradientDrawable).setColor((theme as ReaderTheme).backgroundColor.toArgb())
                    // Only the icon layer is swapped, so the shadow and background layers stay as
                    // they are.
                    drawable.setDrawableByLayerId(
                        R.id.dogearIcon,
                        when (isDarkTheme) {
                            true -> ResourceUtils.getResourceDrawable(
                                context,
                                R.drawable.ic_reading_bookmark_bookmarked_dark
                            )
                            else -> ResourceUtils.getResourceDrawable(
                                context,
                                R.drawable.ic_reading_bookmark_bookmarked_light
                            )
                        }
                    )

                    setImageDrawable(drawable)
                }
                false -> {
                    setImageDrawable(
                        when (isDarkTheme) {
                            true -> ResourceUtils.getResourceDrawable(
                                context,
                                R.drawable.ic_reading_bookmark_unbookmarked_dark
                            )
                            else -> ResourceUtils.getResourceDrawable(
                                context,
                                R.drawable.ic_reading_bookmark_unbookmarked_light
                            )
                        }
                    )
                }
                else -> {
                    visibility = View.GONE
                }
            }
            // Only true announces removal. Both false and the hidden null state get the create
            // text.
            contentDescription = if (bookmarked == true) {
                resources.getString(R.string.remove_bookmark)
            } else {
                resources.getString(R.string.create_a_bookmark)
            }
        }
    }

    /**
     * Starts as null, so the marker stays as setUpView left it until the first real value arrives.
     * Each change is logged under the "dogear" tag.
     */
    var bookmarked: Boolean? = null
        set(value) {
            if (field != value) {
                field = value
                Logger.logDebugWithTag("dogear", "bookmarked $value")
                updateView()
            }
        }

    init {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root itself
        // is the SolvirelImageView wrapped by binding.
        val bookmarkIcon = LayoutInflater.from(context).inflate(
            R.layout.view_dogear_corner,
            this,
            false
        )
        addView(bookmarkIcon)
        binding = FeatureHelper(
            27,
            bookmarkIcon as SolvirelImageView,
            bookmarkIcon,
            false
        )
    }

    /**
     * Can be called before any state is set. A later change of bookmarked or theme replaces this
     * drawable but keeps the click listener.
     */
    fun setUpView(onClick: () -> Unit) {
        val drawable = ResourceUtils.getResourceDrawable(
            context,
            R.drawable.doggear_active_shadow
        ) as LayerDrawable
        with(binding.secondary as SolvirelImageView) {
            setImageDrawable(drawable)
            setOnClickListener { onClick() }
        }
    }
}
