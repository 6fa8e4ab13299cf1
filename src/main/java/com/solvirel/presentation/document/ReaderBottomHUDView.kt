/*
 * Renders the reader's bottom HUD: a seek bar, an info row with chapter title and annotation
 * count, page and time-left labels, a preview icon and an upsell panel. Callers push state through
 * the model, progress, annotationCount, historyIndicators and theme setters. Each setter ignores
 * an equal value and otherwise re-runs only the update methods that read that field. The progress
 * half and the annotation half share infoGroup and divider, so each half checks the other's field
 * before hiding them.
 */
package com.solvirel.presentation.document

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.solvirel.app.reader0.R
import com.solvirel.app.ui.HistorySeekBar

import component.Button
import component.SolvirelImageView
import component.TextView

import java.util.Locale

import unnamed.ErrorReporter
import unnamed.HudClickListener
import unnamed.HudSeekBarListener
import unnamed.ImageRef
import unnamed.ReaderBottomHudModel
import unnamed.ReaderProgress
import unnamed.ReaderSeekChangingListener
import unnamed.ReaderSeekFinishedListener
import unnamed.ReaderSelection
import unnamed.ReaderStyle
import unnamed.ReaderTheme
import unnamed.ReaderBottomHudBinding
import unnamed.UpsellBinding
import unnamed.ViewThemeHelper
import unnamed.setVisible

class ReaderBottomHUDView : ConstraintLayout {

    /**
     * Built in the property initializer, which runs before any secondary constructor body, so
     * init() and every update method can already use it.
     */
    private val binding = ReaderBottomHudBinding.inflate(LayoutInflater.from(context), this)

    var model: ReaderBottomHudModel? = null
        set(value) {
            // updateSeekBar runs first so the bar has the new model's max and preview scale before
            // the current page is pushed to it; the upsell, progress and annotation updates all
            // read model.upsellInfo.
            if (value != field) {
                field = value
                updateSeekBar()
                progress?.run {
                    // The cast requires an ImageRef; any other ReaderProgress throws
                    // ClassCastException. The bar gets the 1-based page (pageIndex 4 gives 5) and
                    // a flag that is true when a previous position exists.
                    val ref = this as ImageRef
                    (binding.seekBar as HistorySeekBar).setProgress(ref.pageIndex + 1, ref.previousPosition != null)
                }
                updatePreviewIcon()
                updateUpsell()
                updateProgress()
                updateAnnotations()
                updatePageLabel()
            }
        }

    var progress: ReaderProgress? = null
        set(value) {
            if (value != field) {
                field = value
                updateProgress()
                updatePageLabel()

                progress?.run {
                    val ref = this as ImageRef
                    (binding.seekBar as HistorySeekBar).setProgress(ref.pageIndex + 1, ref.previousPosition != null)
                }

                // Only a loaded ImageRef refreshes the annotation row and the time-left label; a
                // null or unloaded value leaves both as they were, while the progress row and page
                // label above are always refreshed.
                if (value != null && (value as ImageRef).isLoaded) {
                    updateAnnotations()
                    updateTimeLeft()
                }
            }
        }

    var annotationCount: Int? = null
        set(value) {
            if (value != field) {
                field = value
                updateAnnotations()
            }
        }

    var historyIndicators: List<Double>? = null
        set(value) {
            if (value != field) {
                field = value
                // A null list leaves the history already on the seek bar in place.
                if (value != null) {
                    (binding.seekBar as HistorySeekBar).setHistory(value)
                }
            }
        }

    var onChapterTitleClicked: OnClickListener? = null
    var onAnnotationsCountClicked: OnClickListener? = null
    var onSearchButtonClicked: OnClickListener? = null
    var onSeekBarChanging: ReaderSeekChangingListener? = null
    var onSeekBarChangeFinished: ReaderSeekFinishedListener? = null
    var onUpsellTextClickListener: OnClickListener? = null
    var onButtonClickListener: OnClickListener? = null

    /**
     * Every use of theme in this class casts it to ReaderTheme, so another ReaderStyle type throws
     * ClassCastException in applyTheme.
     */
    var theme: ReaderStyle = ReaderTheme.DEFAULT
        set(value) {
            if (value != field) {
                field = value
                applyTheme()
            }
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Skipped in the layout editor preview. Otherwise it runs every update once with all fields
     * null, which hides the seek bar, preview icon, upsell panel, info row and both labels until
     * state arrives.
     */
    fun init() {
        if (isInEditMode) {
            return
        }

        applyTheme()

        updateProgress()
        updateAnnotations()
        updateSeekBar()
        updatePreviewIcon()
        updateTimeLeft()
        updatePageLabel()
        updateUpsell()
    }

    fun updateAnnotations() {
        val upsellInfo = model?.upsellInfo
        val annotationCount = this.annotationCount

        val container = binding.annotationContainer as ConstraintLayout
        // With an upsell, the info row is hidden and the count is left untouched. With a count,
        // this half is shown. Otherwise only this half is hidden, and the shared group goes away
        // only when there is no progress either.
        when {
            upsellInfo != null -> {
                (binding.infoGroup as Group).visibility = View.GONE
            }

            annotationCount != null && model?.upsellInfo == null -> {
                container.setVisible(true)
                (binding.infoGroup as Group).setVisible(true)

                // The divider separates the two halves, so it shows only when progress is also
                // present.
                binding.divider.setVisible(progress != null)

                // Digits follow the device locale, and the spoken description takes its plural
                // form from the count, so 1 and 3 annotations read differently.
                binding.annotationCountView.text = String.format(Locale.getDefault(), "%d", annotationCount)
                binding.annotationCountView.contentDescription = resources.getQuantityString(
                    R.plurals.accessibility_reader_annotation_count,
                    annotationCount,
                    annotationCount
                )

                // Each tap target in this class passes its own code to HudClickListener: 0
                // progress row, 1 annotation row, 2 upsell text, 3 upsell button, 4 preview icon.
                container.setOnClickListener(HudClickListener(this, 1))
            }

            else -> {
                container.visibility = View.GONE
                binding.divider.visibility = View.GONE

                if (progress == null) {
                    (binding.infoGroup as Group).visibility = View.GONE
                }
            }
        }
    }

    fun updateProgress() {
        val upsellInfo = model?.upsellInfo
        val progress = this.progress

        val container = binding.progressContainer as ConstraintLayout
        // Mirrors updateAnnotations, but with a progress this half shows the chapter title. With
        // neither value, the shared group is hidden only if there is no annotation count.
        when {
            upsellInfo != null -> {
                (binding.infoGroup as Group).visibility = View.GONE
            }

            progress != null -> if (progress is ImageRef) {
                (binding.infoGroup as Group).setVisible(true)
                container.setVisible(true)

                binding.divider.setVisible(annotationCount != null)

                binding.progressText.text = progress.chapterTitle

                container.setOnClickListener(HudClickListener(this, 0))
            } else {
                // A progress that is not an ImageRef is reported and leaves the row as it was.
                ErrorReporter.unexpectedBranch()
            }

            else -> {
                container.visibility = View.GONE
                binding.divider.visibility = View.GONE

                if (annotationCount == null) {
                    (binding.infoGroup as Group).visibility = View.GONE
                }
            }
        }
    }

    fun updatePageLabel() {
        val progress = this.progress

        if (progress != null) {
            val solvirelView = binding.pageLabel
            solvirelView.setVisible(true)

            // With pageIndex 4 and a model whose totalPageCount is 120, the label uses page_x_of_x
            // with 5 and 120; without a model it uses page_x with 5.
            val currentPage = (progress as ImageRef).pageIndex + 1
            solvirelView.text = model?.run {
                resources.getString(
                    R.string.page_x_of_x, currentPage, totalPageCount
                )
            } ?: resources.getString(R.string.page_x, currentPage)
        } else {
            binding.pageLabel.visibility = View.GONE
        }
    }

    fun updateTimeLeft() {
        val progress = this.progress
        if (progress != null) {
            binding.timeLeft.setVisible(true)

            val solvirelView = binding.timeLeft

            if (progress is ImageRef) {
                // The selection picks the plural string, and pagesLeft is both quantity and
                // argument. An unknown selection is reported and returns after the label was made
                // visible, so the label keeps its old text.
                val resourceId = when (progress.selection) {
                    ReaderSelection.CHAPTER -> R.plurals.reader_amount_left_one_or_more_pages_chapter
                    ReaderSelection.BOOK -> R.plurals.reader_amount_left_one_or_more_pages_book
                    ReaderSelection.PREVIEW -> R.plurals.reader_amount_left_one_or_more_pages_preview
                    else -> {
                        ErrorReporter.unexpectedBranch()
                        return
                    }
                }

                solvirelView.text =
                        resources.getQuantityString(resourceId, progress.pagesLeft, progress.pagesLeft)
            } else {
                ErrorReporter.unexpectedBranch()
            }
        } else {
            binding.timeLeft.visibility = View.GONE
        }
    }

    fun updatePreviewIcon() {
        if (model != null) {
            (binding.previewIcon as SolvirelImageView).setVisible(true)

            (binding.previewIcon as SolvirelImageView).setOnClickListener(HudClickListener(this, 4))
        } else {
            (binding.previewIcon as SolvirelImageView).visibility = View.GONE
        }
    }

    fun updateSeekBar() {
        val model = this.model

        if (model != null) {
            val seekBar: HistorySeekBar = binding.seekBar as HistorySeekBar
            // Ten navigable pages give a max of 9. For totalPageCount of 1 or less the bar is
            // still enabled and configured, but hidden.
            seekBar.isEnabled = true
            seekBar.setVisible(model.totalPageCount > 1)
            seekBar.setMaxContentProgress(model.navigablePageCount - 1)
            seekBar.setPreviewScale(model.navigableFraction)

            val listener = binding.seekBar as HistorySeekBar
            // A fresh HudSeekBarListener wrapping this view replaces the previous one on every
            // model change.
            listener.setHistorySeekBarOnChangeListener(HudSeekBarListener(this))

        } else {
            (binding.seekBar as HistorySeekBar).visibility = View.GONE
        }
    }

    /**
     * Root and upsell container take the background color. Title and content containers and both
     * dividers take the divider color. Chapter title, annotation count, upsell text and upsell
     * icon take primary text; next and preview icons take the icon color; the two labels take
     * secondary text.
     */
    fun applyTheme() {
        val root = binding.rootLayout as ConstraintLayout

        ViewThemeHelper.applyBackgroundTheme(root, (theme as ReaderTheme).backgroundColor)

        ViewThemeHelper.applyBackgroundTheme(binding.titleContainer, (theme as ReaderTheme).dividerColor)

        ViewThemeHelper.applyBackgroundTheme(binding.contentContainer, (theme as ReaderTheme).dividerColor)

        ViewThemeHelper.applyBackgroundTheme(binding.divider, (theme as ReaderTheme).dividerColor)

        ViewThemeHelper.applyTextTheme(binding.progressText, (theme as ReaderTheme).primaryTextColor, null)

        ViewThemeHelper.applyImageTheme(binding.upsellIcon as SolvirelImageView, (theme as ReaderTheme).primaryTextColor)

        ViewThemeHelper.applyTextTheme(binding.annotationCountView, (theme as ReaderTheme).primaryTextColor, null)

        ViewThemeHelper.applyImageTheme(binding.nextIcon as SolvirelImageView, (theme as ReaderTheme).iconColor)

        (binding.seekBar as HistorySeekBar).applyTheme(theme)

        ViewThemeHelper.applyImageTheme(binding.previewIcon as SolvirelImageView, (theme as ReaderTheme).iconColor)

        ViewThemeHelper.applyTextTheme(binding.timeLeft, (theme as ReaderTheme).secondaryTextColor, null)
        ViewThemeHelper.applyTextTheme(binding.pageLabel, (theme as ReaderTheme).secondaryTextColor, null)

        with(binding.upsell as UpsellBinding) {
            ViewThemeHelper.applyBackgroundTheme(upsellContainer as LinearLayout, (theme as ReaderTheme).backgroundColor)
            ViewThemeHelper.applyTextTheme(upsellText as TextView, (theme as ReaderTheme).primaryTextColor, null)
            ViewThemeHelper.applyBackgroundTheme(upsellDivider as View, (theme as ReaderTheme).dividerColor)
        }
    }

    fun updateUpsell() {
        with(binding.upsell as UpsellBinding) {
            val container = upsellContainer as LinearLayout

            val upsellInfo = model?.upsellInfo
            when {
                // updateProgress and updateAnnotations hide the info row in this same case.
                upsellInfo != null -> {
                    // `text` holds the position view and `button` holds the upsell text view.
                    val text = upsellPosition as TextView
                    val button = upsellText as TextView

                    container.setVisible(true)

                    button.text = upsellInfo.upsellText
                    // A non-clickable text has its listener cleared, so a listener from an earlier
                    // model does not stay attached.
                    if (upsellInfo.isTextClickable) {
                        button.setOnClickListener(HudClickListener(this@ReaderBottomHUDView, 2))
                    } else {
                        button.setOnClickListener(null)
                    }
                    (upsellButton as Button).apply {
                        this.text = upsellInfo.upsellButtonText
                        isEnabled = upsellInfo.enableButton

                        setOnClickListener(HudClickListener(this@ReaderBottomHUDView, 3))
                    }

                    val position = upsellInfo.additionalUpsellText
                    // A null additionalUpsellText hides the position view.
                    if (position != null) {
                        text.setVisible(true)
                        text.text = position
                    } else {
                        ((binding.upsell as UpsellBinding).upsellPosition as TextView).visibility = View.GONE
                    }
                }

                else -> {
                    container.visibility = View.GONE
                }
            }
        }
    }
}
