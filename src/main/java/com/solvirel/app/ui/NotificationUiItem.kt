/*
 * Shows one notification row: title, description, relative timestamp, unread dot, a placeholder
 * count and document thumbnails. Thumbnails are looked up by id through SleepTimer, with
 * runInBackground doing the lookup and onComplete inflating and adding the view. Callers reset the
 * row with clearPreviews and then call the setters for the parts they need, since each setter
 * makes its own views visible and clearPreviews hides them all. A generation counter shared by
 * clearPreviews and addDocumentThumbnail drops loads that finish after the row was reset.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import component.TextView
import data.DocumentStore
import data.SleepTimer
import databinding.NotificationUiItemBinding
import unnamed.gone
import unnamed.visible
import model.Document
import preview.DocumentPreview
import preview.ThumbnailOrientation
import res.R
import theme.R as ThemeR
import util.TimeFormatUtils

class NotificationUiItem : ConstraintLayout {

    private companion object {
        const val MAX_VISIBLE_DOCS = 8
        private val RECTANGLE_LAYOUT = R.layout.notification_thumbnail_rectangle
        private val SQUARE_LAYOUT = R.layout.notification_thumbnail_square
        private val RECTANGLE_SPACED_LAYOUT = R.layout.notification_thumbnail_rectangle_spaced
        private val SQUARE_SPACED_LAYOUT = R.layout.notification_thumbnail_square_spaced
    }

    private val documentLoader: DocumentStore = DocumentStore.getInstance()
    /**
     * Incremented by clearPreviews. Each thumbnail load captures the value when it starts and adds
     * its view only if the value still matches. For example, a load begun at 3 that finishes after
     * a reset to 4 adds nothing.
     */
    private var previewGeneration = 0
    private lateinit var binding: NotificationUiItemBinding
    private lateinit var placeholderTv: TextView

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun addDocumentThumbnail(documentPreview: DocumentPreview, listContainer: ViewGroup, shouldAddSpacing: Boolean) {
        val generation = previewGeneration
        SleepTimer.execute(object : SleepTimer.Task<Document?> {
            override fun runInBackground() = documentLoader.getDocument(documentPreview.documentId)

            override fun onComplete(document: Document?) {
                // A null document adds no view and leaves the container's visibility untouched, so
                // the container is made visible only when a thumbnail is actually added.
                if (document != null && generation == previewGeneration) {
                    listContainer.visible()
                    val thumbnail = inflateThumbnailView(documentPreview.orientation, listContainer, shouldAddSpacing)
                    thumbnail.setDocument(document)
                    listContainer.addView(thumbnail)
                }
            }
        })
    }

    /**
     * Picks one of four layouts by orientation and spacing, so SQUARE with spacing gives
     * SQUARE_SPACED_LAYOUT, and any orientation other than RECTANGLE uses the square layouts.
     * Inflating with the parent but attachToRoot false gives the view the container's layout
     * params without adding it, so the caller adds it after setDocument. The layout root must be
     * an OldThumbnailView or the cast throws.
     */
    private fun inflateThumbnailView(orientation: ThumbnailOrientation, listContainer: ViewGroup?, shouldAddSpacing: Boolean) =
        (if (ThumbnailOrientation.RECTANGLE == orientation) {
            if (shouldAddSpacing) {
                RECTANGLE_SPACED_LAYOUT
            } else {
                RECTANGLE_LAYOUT
            }
        } else {
            if (shouldAddSpacing) {
                SQUARE_SPACED_LAYOUT
            } else {
                SQUARE_LAYOUT
            }
        }).run {
            LayoutInflater.from(context).inflate(this, listContainer, false)
        } as OldThumbnailView

    private fun initViews() {
        // Inflates the row layout directly into this view. All three constructors call this, so
        // binding and placeholderTv are set before any setter runs.
        binding = NotificationUiItemBinding.inflate(LayoutInflater.from(context), this)
        placeholderTv = findViewById(R.id.placeholderText)
        setBackgroundColor(ContextCompat.getColor(context, ThemeR.color.notification_item_background))
    }

    fun clearPreviews() {
        listOf(
            binding.notificationTitle,
            binding.notificationDescription,
            binding.notificationTimestamp,
            binding.loneDocumentContainer,
            binding.notificationDot,
            binding.horizontalThumbnailContainer,
            placeholderTv
        ).forEach {
            it.gone()
        }
        // Bumping here invalidates every thumbnail load already in flight, not just future ones.
        previewGeneration++
        binding.apply {
            // Removes thumbnails that already arrived. The containers stay hidden until a new load
            // adds a view or setPreviewDocs is called.
            loneDocumentContainer.removeAllViews()
            documentPreviewContainer.removeAllViews()
        }
    }

    fun setDescription(description: String) {
        binding.notificationDescription.text = description
        binding.notificationDescription.visible()
    }

    fun setNotificationDotVisibility(isVisible: Boolean = true) {
        binding.notificationDot.visible(isVisible)
    }

    fun setPlaceholderImageCount(count: Int) {
        placeholderTv.visible()
        placeholderTv.text = resources.getString(R.string.notification_placeholder_count, count)
    }

    fun setPreviewDocs(configs: List<DocumentPreview>) {
        // The outer strip becomes visible at once, before any thumbnail has loaded. Each thumbnail
        // uses the spaced layouts and is appended to documentPreviewContainer only when its own
        // load completes.
        binding.horizontalThumbnailContainer.visible()
        configs.forEach { document ->
            binding.documentPreviewContainer.run {
                addDocumentThumbnail(document, this, true)
            }
        }
    }

    fun setRightDocument(config: DocumentPreview) {
        // The single document uses the unspaced layout. Calling this again before clearPreviews
        // adds a second view to the same container.
        binding.loneDocumentContainer.let { listContainer ->
            addDocumentThumbnail(config, listContainer, false)
        }
    }

    // timeDisplay is given in seconds
    fun setTimestamp(timeDisplay: Int) {
        // The 1000L literal makes the product a Long, so 2,000,000,000 seconds becomes
        // 2,000,000,000,000 ms instead of overflowing Int. The current time is read only here, so
        // the text stays fixed until setTimestamp runs again.
        binding.notificationTimestamp.text = TimeFormatUtils.formatRelativeTime(resources, timeDisplay * 1000L, System.currentTimeMillis())
        binding.notificationTimestamp.visible()
    }

    fun setTitle(title: String) {
        binding.notificationTitle.text = title
        binding.notificationTitle.visible()
    }
}
