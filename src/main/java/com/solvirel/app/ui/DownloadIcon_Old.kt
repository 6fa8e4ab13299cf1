/*
 * Draws a download-status icon for one document. Downloaded and not-downloaded states show a
 * static image, while queued and in-progress states show a ring, with a progress arc when
 * downloading. Dependencies are injected in init before the coroutine scope is built from the
 * injected dispatcher. Assigning a new document, or attaching to a window, cancels the previous
 * observation job and launches a new one; detaching cancels it. setDownloadState stores the state,
 * swaps the image and content description, then refreshes drawable state and redraws, and onDraw
 * uses the paints and bounds that onLayout sizes.
 */
package com.solvirel.app.ui

import androidx.compose.ui.graphics.toArgb
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import unnamed.AppContainer
import unnamed.tintedDrawableFromResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.core.content.ContextCompat
import unnamed.CoroutineLauncher
import unnamed.DocumentDownloadManager
import unnamed.DownloadState2
import unnamed.DownloadedState
import unnamed.Experimental
import unnamed.ResultUtils
import unnamed.InProgressState
import unnamed.NotDownloadedState
import unnamed.QueuedState
import unnamed.ReaderStyle
import unnamed.ReaderTheme
import unnamed.SuspendCaseLambda3

@Experimental
class DownloadIcon_Old : SolvirelImageView {
    var theme: ReaderTheme? = null
        set(theme) {
            field = theme
            // A null theme leaves both paint colors unchanged. fillPaint's color is also
            // overwritten in onDraw whenever a download is in progress.
            if (theme != null) {
                val primary = theme.accentColor
                strokePaint.color = primary.toArgb()
                fillPaint.color = primary.toArgb()
            }
        }

    var document: Document? = null
        set(value) {
            // Reassigning the same document does nothing, so an unchanged value neither restarts
            // observation nor resets the shown state.
            if (field != value) {
                observeJob.cancel(null)
                observeJob = CoroutineLauncher.launch(coroutineScope, null, null, SuspendCaseLambda3(this, null, 8) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit, 3)
                field = value
                if (value != null) {
                    // With a non-null document, the store's current state is shown at once. A null
                    // document keeps the last shown state.
                    setDownloadState(solvirelDownloadManager.stateStore.getState(value.getServerId()))
                }
            }
        }

    /**
     * The side length of the centre square drawn while downloading, a quarter of the content
     * width. It is set only in onLayout.
     */
    private var arcInset = 0
    /**
     * An eighth of the content width, shared by both paints. It is 0 until the first changed
     * layout.
     */
    private var strokeWidth = 0

    @Inject
    lateinit var solvirelDownloadManager: DocumentDownloadManager

    @Inject
    lateinit var dispatcher: CoroutineContext

    private val arcBounds = RectF()
    private val fillBounds = RectF()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Starts as a bare Job, so the first cancel in the document setter or onAttachedToWindow
     * always has a job to act on.
     */
    private var observeJob: Job = Job()
    private val coroutineScope: CoroutineScope
    private var downloadState: DownloadState2

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Injection must run before coroutineScope is built, because reading the lateinit
        // dispatcher earlier would throw.
        AppContainer.component.inject(this)
        strokePaint.color = ContextCompat.getColor(context, R.color.spl_color_mobile_background_400)
        strokePaint.style = Paint.Style.STROKE
        coroutineScope = CoroutineScope(dispatcher)
        // Every icon starts as not downloaded until a document or the observation supplies a
        // state.
        downloadState = NotDownloadedState.INSTANCE
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-attaching restarts observation, because onDetachedFromWindow cancelled the earlier
        // job.
        observeJob.cancel(null)
        observeJob = CoroutineLauncher.launch(coroutineScope, null, null, SuspendCaseLambda3(this, null, 8) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit, 3)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        observeJob.cancel(null)
    }

    /** Shows [value]; also the download watch's answer (SuspendCaseLambda3 kind 8). */
    fun setDownloadState(value: DownloadState2) {
        downloadState = value
        // Queued and in-progress states clear the image, because onDraw paints the ring in its
        // place.
        if (value is QueuedState) {
            setImageResource(0)
            contentDescription = context.getString(R.string.download_queued_icon_content_description)
        } else if (value is InProgressState) {
            setImageResource(0)
            // Without a document the size is 0, which selects the plain downloading description.
            val fileSize = if (document != null) document!!.getDownloadFileSize().toLong() else 0L
            val progress = value.progress
            // The detailed text needs both a nonzero progress and a known size. For example,
            // progress 40 with a known size gives the percent-and-size string, while progress 0
            // falls back to the plain description.
            val progressString = if (progress != 0 && fileSize != 0L)
                context.getString(
                        R.string.downloading_icon_content_description_with_progress,
                        context.getString(R.string.book_page_action_download_percent, progress, ResultUtils.formatSize(fileSize)))
            else
                context.getString(R.string.downloading_icon_content_description)
            contentDescription = progressString
        } else if (value is DownloadedState) {
            val currentTheme = theme
            // With a theme, the drawable is tinted with its primary text color. Without a theme,
            // the drawable keeps its own colors.
            if (currentTheme != null) {
                setImageDrawable(tintedDrawableFromResource(R.drawable.remove_24, context, currentTheme.primaryTextColor.toArgb()))
            } else {
                setImageResource(R.drawable.remove_24)
            }
            contentDescription = context.getString(R.string.downloaded_icon_content_description)
        } else {
            val currentTheme = theme
            if (currentTheme != null) {
                setImageDrawable(tintedDrawableFromResource(R.drawable.download_24, context, currentTheme.primaryTextColor.toArgb()))
            } else {
                setImageResource(R.drawable.download_24)
            }
            contentDescription = context.getString(R.string.not_downloaded_icon_content_description)
        }
        // Re-runs onCreateDrawableState, so the not-downloaded styling state follows the new
        // value.
        this.refreshDrawableState()
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val state = downloadState
        val downloading = state is InProgressState
        if (downloading || state is QueuedState) {
            // A full 360-degree ring in the stroke paint serves as the track for both queued and
            // in-progress states.
            canvas.drawArc(arcBounds, 0f, 360f, false, strokePaint)
            if (downloading) {
                val color = theme?.primaryTextColor?.toArgb()
                        ?: ContextCompat.getColor(context, R.color.spl_color_mobile_background_cabernet)
                fillPaint.color = color
                fillPaint.style = Paint.Style.FILL
                canvas.drawRect(fillBounds, fillPaint)
                val progress = (state as InProgressState).progress
                if (progress > 0) {
                    fillPaint.style = Paint.Style.STROKE
                    // In canvas angles -90 is twelve o'clock, so the arc starts 3 degrees before
                    // the top and gains 3 extra degrees. For example, progress 50 gives 50*360/100
                    // + 3 = 183 degrees. Progress 0 draws no arc.
                    val sweep = progress * 360 / 100f + 3f
                    canvas.drawArc(arcBounds, -93f, sweep, false, fillPaint)
                }
            }
        }
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Geometry is recomputed only on a changed layout; before that, both bounds are empty.
        if (changed) {
            arcInset = (width - paddingLeft - paddingRight) / 4
            strokeWidth = (width - paddingLeft - paddingRight) / 8
            fillPaint.setStrokeWidth(strokeWidth.toFloat())
            strokePaint.setStrokeWidth(strokeWidth.toFloat())
            // Insetting by half the stroke keeps the whole ring inside the padding. For example, a
            // content width of 48 gives a stroke of 6 and an inset of 3 on each side.
            val padding = strokeWidth / 2f
            val left = paddingLeft + padding
            val top = paddingTop + padding
            val right = width - padding - paddingRight
            val bottom = height - padding - paddingBottom
            // This indexed assignment calls RectF.set with left, top, right and bottom.
            arcBounds[left, top, right] = bottom
            // The square is centred on the full view size, not the padded size. For example, a
            // 48x48 view with arcInset 12 spans 18 to 30 on both axes.
            val fillLeft = (width - arcInset) / 2f
            val fillTop = (height - arcInset) / 2f
            val fillRight = (width + arcInset) / 2f
            val fillBottom = (height + arcInset) / 2f
            fillBounds.set(fillLeft, fillTop, fillRight, fillBottom)
        }
    }

    public override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // if we're not currently downloading or in the queue, add the not downloaded state for styling
        val doc = document
        if (doc != null) {
            // The styling state follows the store's current value for the document, not the stored
            // downloadState.
            val state = solvirelDownloadManager.stateStore.getState(doc.getServerId())
            if (state is InProgressState || state is QueuedState || state is DownloadedState) {
                return super.onCreateDrawableState(extraSpace)
            }
        }
        // One extra slot holds the merged attribute. This path is also taken when no document is
        // set.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        View.mergeDrawableStates(drawableState, NOT_DOWNLOADED_STATE)
        return drawableState
    }

    companion object {
        private val NOT_DOWNLOADED_STATE = intArrayOf(R.attr.state_not_downloaded)
    }
}
