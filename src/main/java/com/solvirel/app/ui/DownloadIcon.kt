/*
 * An image view that shows a document's offline download state. It uses a store-offline icon when
 * not downloaded and a delete icon when downloaded; while queued or downloading it draws a ring, a
 * center square and a progress arc. State comes from the download manager's state store when a
 * document is set or the view is attached, and afterwards from download events on the event bus,
 * registered only while attached. Each new state goes through setDownloadState, which records it
 * and updates the icon, content description and drawable state. Layout derives the ring and square
 * sizes from the content width.
 */
package com.solvirel.app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import de.greenrobot.event.EventBus
import platform.core.offline.downloads.state.model.DownloadEvent
import unnamed.AppContainer
import unnamed.DocumentDownloadManager
import unnamed.DownloadManager2
import unnamed.DownloadState2
import unnamed.DownloadedState
import unnamed.InProgressState
import unnamed.NotDownloadedState
import unnamed.QueuedState
import unnamed.ReaderTheme
import unnamed.ResultUtils
import unnamed.tintedDrawableFromResource

class DownloadIcon : SolvirelImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * fillPaint draws both the center square and the progress arc, switching between fill and
     * stroke style inside onDraw; strokePaint draws the full background ring.
     */
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val arcBounds: RectF = RectF()
    private val centerRect: RectF = RectF()

    /**
     * Set in onLayout to one eighth of the content width, and zero until the first layout.
     */
    private var strokeWidth: Int = 0
    private var centerSize: Int = 0
    /**
     * Starts as not downloaded in init, so it holds a value before any document is set.
     */
    private lateinit var downloadState: DownloadState2

    /**
     * Recolors both paints with the theme's text color, while a null theme leaves the current
     * colors. The icon itself is tinted with the theme on the next renderDownloadState.
     */
    var theme: ReaderTheme? = null
        set(value) {
            field = value
            if (value != null) {
                strokePaint.color = value.primaryTextArgb
                fillPaint.color = value.primaryTextArgb
            }
        }

    init {
        // The ring uses this color resource until a theme is set.
        strokePaint.color = ContextCompat.getColor(context, R.color.snow_400)
        strokePaint.style = Paint.Style.STROKE
        downloadState = NotDownloadedState.INSTANCE
    }

    /** Each document's download state, as the app's download manager keeps it. */
    private val downloadStates: DownloadManager2
        get() = (AppContainer.component.coroutineScopeOwnerProvider.get() as DocumentDownloadManager).stateStore

    /**
     * Reads the state last recorded on this view, not the store.
     */
    private val isInProgress: Boolean
        get() {
            return downloadState is QueuedState || downloadState is InProgressState
        }

    /**
     * Asks the store directly, so it can differ from the recorded state between events. Downloaded
     * counts as offline too, and with no document the result is false.
     */
    private val isAvailableOffline: Boolean
        get() {
            val document = document
            if(document != null) {
                val documentState = downloadStates.getState(document.serverId)
                return documentState is QueuedState
                        || documentState is InProgressState
                        || documentState is DownloadedState
            } else {
                return false
            }
        }

    @SuppressLint("VisibleForTests")
    private fun setDownloadState(state: DownloadState2) {
        downloadState = state

        renderDownloadState(state)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)

        // Re-reads the store on attach, since events sent while detached never reached this view.
        document?.let { document ->
            setDownloadState(downloadStates.getState(document.downloadId))
        }
    }

    /**
     * When the document is not offline, one extra slot is reserved and filled with
     * state_not_downloaded so selectors and tint lists can style that case; otherwise the plain
     * state set is returned.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (isAvailableOffline) {
            return super.onCreateDrawableState(extraSpace)
        } else {
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(drawableState, NOT_DOWNLOADED_STATE)
            return drawableState
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val state = downloadState

        // Nothing is drawn here for downloaded or not-downloaded states; the image resource covers
        // those.
        if (isInProgress && canvas != null) {
            canvas.drawArc(arcBounds, 0f, 360f, false, strokePaint)

            if (state is InProgressState) {
                // Draw the block in the center
                fillPaint.color = theme?.iconColor?.toArgb()
                        ?: tintColors?.getColorForState(drawableState, fillPaint.color) ?: fillPaint.color
                fillPaint.style = Paint.Style.FILL
                canvas.drawRect(centerRect, fillPaint)

                // Draw progress
                if (state.progress> 0) {
                    fillPaint.style = Paint.Style.STROKE
                    // Angle 0 is three o'clock and -90 is twelve, so the arc starts three degrees
                    // before the top and runs three degrees longer; at 50 percent it sweeps 183
                    // degrees, from -93 to 90.
                    canvas.drawArc(arcBounds, -93f, 360 * state.progress / 100f + 3, false, fillPaint)
                }
            }
        }
    }

    /**
     * The event bus delivers this on the main thread by its method-name convention. Events for
     * other downloads are ignored, matched by download id.
     */
    fun onEventMainThread(event: DownloadEvent) {
        val eventId = event.downloadId
        val doc = document
        if(doc != null && eventId == doc.downloadId) {
            setDownloadState(event.state)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Geometry is recomputed only when the bounds change. Example: width and height 100 with
        // padding 10 give content 80, centerSize 20 and strokeWidth 10. The ring's bounds are then
        // 15..85 on each axis, inset by half a stroke so the stroke stays inside the padding.
        if (changed) {
            centerSize = (width - paddingLeft - paddingRight) / 4
            strokeWidth = (width - paddingLeft - paddingRight) / 8

            fillPaint.strokeWidth = strokeWidth.toFloat()
            strokePaint.strokeWidth = strokeWidth.toFloat()

            val halfStrokeWidth = strokeWidth / 2f
            arcBounds.set(
                    paddingLeft + halfStrokeWidth,
                    paddingTop + halfStrokeWidth,
                    width - halfStrokeWidth - paddingRight,
                    height - halfStrokeWidth - paddingBottom
            )

            // The square is centered on the full view size, not the padded area; with width 100
            // and centerSize 20 it spans 40..60.
            centerRect.set((width - centerSize) / 2f,
                    (height - centerSize) / 2f,
                    (width + centerSize) / 2f,
                    (height + centerSize) / 2f
            )
        }
    }

    /**
     * Setting a document immediately loads its stored state and re-renders, while setting null
     * keeps the last state shown.
     */
    var document: Document? = null
        set(document) {
            field = document
            updateFromDocument(document)
        }

    private fun updateFromDocument(document: Document?) {
        if(document != null) {
            setDownloadState(downloadStates.getState(document.serverId))
        }
    }

    companion object {
        private val NOT_DOWNLOADED_STATE = intArrayOf(R.attr.state_not_downloaded)
    }

    /**
     * Updates only the visuals, not downloadState. Queued and in-progress clear the image so only
     * the drawn ring shows.
     */
    fun renderDownloadState(state: DownloadState2) {
        when (state) {
            is QueuedState -> {
                setImageResource(0)
                contentDescription = context.getString(R.string.download_queued_icon_content_description)
            }
            is InProgressState -> {
                setImageResource(0)
                // A missing document or unknown size gives 0, which selects the description
                // without a percentage.
                val downloadFileSize = document?.downloadFileSize ?: 0L
                contentDescription = if (state.progress != 0 && downloadFileSize != 0L) {
                    val progressText = context
                        .getString(
                            R.string.book_page_action_download_percent,
                            state.progress,
                            ResultUtils.formatSize(downloadFileSize))
                    context.getString(R.string.downloading_icon_content_description_with_progress, progressText)

                } else {
                    context.getString(R.string.downloading_icon_content_description)

                }
            }
            is DownloadedState -> {
                // Copied to a local so the null check still holds for the call below.
                val documentTheme = theme
                if (documentTheme != null) {
                    setImageDrawable(tintedDrawableFromResource(R.drawable.ic_delete, context,
                        documentTheme.iconColor.toArgb()))
                } else {
                    setImageResource(R.drawable.ic_delete)
                }
                contentDescription = context.getString(R.string.downloaded_icon_content_description)
            }
            else -> {
                val documentTheme = theme
                if (documentTheme != null) {
                    setImageDrawable(tintedDrawableFromResource(R.drawable.ic_storeoffline, context,
                        documentTheme.iconColor.toArgb()))
                } else {
                    setImageResource(R.drawable.ic_storeoffline)
                }
                contentDescription = context.getString(R.string.not_downloaded_icon_content_description)
            }
        }
        // Refreshing recomputes the not-downloaded drawable state through onCreateDrawableState,
        // and invalidating schedules onDraw to redraw the ring for the new state.
        refreshDrawableState()
        invalidate()
    }
}
