/*
 * Shows EPUB content in a WebView and overlays two image-view selection handles, placed as child
 * views through absolute x/y layout parameters. The init block adds the handles and installs the
 * touch listener. setup() then collects a selection flow on a main-thread scope and moves both
 * handles whenever a HandleUiChange arrives, converting its units to pixels. Selection-mode
 * changes go out through a state flow and the listener. Handle visibility only changes while the
 * view is attached. Detaching cancels the collecting scope, so setup() must run again before
 * handle moves resume.
 */
package com.solvirel.presentation.document.epub

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsoluteLayout

import androidx.appcompat.widget.AppCompatImageView

import com.fullstory.FS
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.reader0.R
import com.solvirel.external.epubviewer.EpubView
import com.solvirel.external.epubviewer.SelectionModeChangedListener
import com.solvirel.external.epubviewer.SelectionState

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import unnamed.Logger
import unnamed.EpubSelectionRunnable
import unnamed.dpToPxForDensity
import unnamed.ViewUtils

class EpubWebview(context: Context, attrs: AttributeSet?) : WebView(context, attrs), EpubView {

    val logTag = EpubWebview::class.java.simpleName

    var initialized = false

    /**
     * Null until setup(), and null again after detach. Each setup() replaces it, so only one
     * collector is live at a time.
     */
    private var scope: CoroutineScope? = null

    var isLoading = false
    var isScrolling = false
    var isSelecting = false

    var lastEventTime: Long = 0
    // Read once, before the handles are built. The handle offsets and every posted selection rect use this value.
    var densityDpi = context.resources.displayMetrics.densityDpi
    val startHandle = HandleView(context, 0)
    val endHandle = HandleView(context, 1)
    var selectionListener: SelectionModeChangedListener? = null
    /**
     * Starts as null, which selectingStateEvents filters out, so collectors only see events set
     * after construction. Being a StateFlow, it keeps only the latest event.
     */
    private val selectionEvents = MutableStateFlow<EpubView.SelectingModeEvent?>(null)
    val selectionHelper: EpubSelectionRunnable = EpubSelectionRunnable(this, 0)

    init {
        val epubLongPressListener = EpubLongPressListener(this)
        val epubTouchListener = EpubTouchListener(this, context)
        val gestureDetector = GestureDetector(context, epubLongPressListener)
        gestureDetector.setIsLongpressEnabled(true)

        settings.textZoom = 100
        // The handles are children of the WebView itself, so their layout x/y are in this view's
        // coordinates.
        addView(startHandle)
        addView(endHandle)

        setOnTouchListener(epubTouchListener)

        setWebContentsDebuggingEnabled(!BuildConfig.isExternalBuild())
    }

    /**
     * Does nothing while detached. Otherwise it publishes a cleared, non-selecting event, tells
     * the listener the selection ended, and hides both handles.
     */
    override fun clearSelection() {
        if (ViewUtils.isViewAttached(this)) {
            val event = EpubView.SelectingModeEvent(
                isInSelectingMode = false,
                handleVisibility = false,
                isSelectionCleared = true
            )
            selectionEvents.value = event
            selectionListener?.onSelectionEnd()
            setSelectionHandleVisibility(false)
        }
    }

    val handleHeight: Int
        get() = endHandle.height

    /**
     * Y of the end handle's hotspot: its layout y plus its fixed vertical offset, in pixels.
     */
    val handleYCoordinate: Int
        get() = endHandle.yCoord

    override val selectingStateEvents: Flow<EpubView.SelectingModeEvent?>
        get() = selectionEvents.filterNotNull()
    override val webView: WebView
        get() = this

    override fun loadUrl(url: String) {
        Logger.logVerbose(logTag, "Loading url: $url")
        // Registers the WebView with FullStory on every load, before the page starts loading.
        FS.trackWebView(this)
        super.loadUrl(url)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.cancel()
        scope = null
    }

    override fun setSelectionHandleVisibility(isVisible: Boolean) {
        Logger.logVerbose(logTag, "Show/Hide Handles, visibility = $isVisible")
        if (ViewUtils.isViewAttached(this)) {
            if (isVisible) {
                startHandle.visibility = VISIBLE
                endHandle.visibility = VISIBLE
            } else {
                startHandle.visibility = INVISIBLE
                endHandle.visibility = INVISIBLE
            }
        }
    }

    fun setSelectionModeChangedListener(selectionModeChangedListener: SelectionModeChangedListener) {
        selectionListener = selectionModeChangedListener
    }

    fun setToInitialized() {
    }

    override fun setup(selectionModeChangedListener: SelectionModeChangedListener, selectionFlow: Flow<*>) {
        selectionListener = selectionModeChangedListener
        // Cancelling the old scope first keeps a repeated setup() from leaving two collectors
        // moving the handles.
        scope?.cancel()
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        scope!!.launch {
            selectionFlow.collect {
                if (it is SelectionState.HandleUiChange) {
                    // The reader gives the handle positions in density-independent units, as
                    // EpubSelectionRunnable reports them back; they are placed in pixels.
                    val scale = densityDpi / 160f
                    // The move is posted to the view's queue so it runs on the UI thread. For
                    // example, at 480 dpi the scale is 3, so a start handle at (100, 50) gets its
                    // hotspot placed at (300, 150) px.
                    post {
                        startHandle.moveTo(it.startHandleX * scale, it.startHandleY * scale)
                        endHandle.moveTo(it.endHandleX * scale, it.endHandleY * scale)
                    }
                }
            }
        }
    }

    inner class HandleView(context: Context, val handleIndex: Int) : AppCompatImageView(context) {

        var offsetX: Int = 0
        var offsetY: Int = 0
        private val yHotspotOffset: Int
        /**
         * Sets the top-left corner so that the hotspot lands on (x, y). With a 40 px wide start
         * handle the x offset is 30, so x = 300 gives a layout x of 270, and xCoord reads back
         * 300.
         */
        fun moveTo(x: Float, y: Float) {
            val layoutParams = layoutParams as AbsoluteLayout.LayoutParams
            layoutParams.x = x.roundToInt() - getOrComputeXHotspotOffset()
            layoutParams.y = y.roundToInt() - yHotspotOffset
        }

        var mirrored = false

        @JvmField
        var selected = false

        init {
            updateDrawable()
            // Fixed 5 dp vertical hotspot offset, converted with the density read at construction.
            yHotspotOffset = dpToPxForDensity(densityDpi, 5f)
            // Starts hidden at (0, 0). moveTo positions it and setSelectionHandleVisibility shows
            // it.
            setLayoutParams(AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0))
            visibility = INVISIBLE
        }

        /**
         * Zero means not yet computed. It is kept once a nonzero value has been found.
         */
        var xHotspotOffset = 0

        private fun getOrComputeXHotspotOffset(): Int {
            // Before layout the width is 0, which yields 0 again, so the offset is retried on the
            // next call instead of being stuck at zero.
            if (xHotspotOffset == 0) {
                // Start handle points at 3/4 of its width, end handle at 1/4; mirroring swaps them
                xHotspotOffset = if ((handleIndex == START_HANDLE_INDEX) xor mirrored) (width * 3 / 4f).roundToInt() else (width / 4f).roundToInt()
            }
            return xHotspotOffset
        }

        /**
         * The end handle uses the flipped start drawable unless mirrored, and the plain start
         * drawable when mirrored, so the two handles always show opposite images.
         */
        fun updateDrawable() {
            val drawableId = if (handleIndex == START_HANDLE_INDEX) {
                if (mirrored) R.drawable.ic_reader3_chtxthndl_startflip else R.drawable.ic_reader3_chtxthndl_start
            } else {
                if (mirrored) R.drawable.ic_reader3_chtxthndl_start else R.drawable.ic_reader3_chtxthndl_startflip
            }
            setImageResource(drawableId)
        }

        /**
         * Records where a touch given in parent coordinates fell inside this handle, relative to
         * its current left and top edges.
         */
        fun setOffsetFromParentCoords(touchX: Float, touchY: Float) {
            offsetX = touchX.roundToInt() - left
            offsetY = touchY.roundToInt() - top
        }

        /**
         * Inverse of moveTo for x: layout x plus the hotspot offset gives the point the handle
         * marks.
         */
        val xCoord: Int
            get() {
                val layoutParams = layoutParams as AbsoluteLayout.LayoutParams
                return layoutParams.x + getOrComputeXHotspotOffset()
            }

        val yCoord: Int
            get() {
                val layoutParams = layoutParams as AbsoluteLayout.LayoutParams
                return layoutParams.y + yHotspotOffset
            }
    }

    companion object {
        const val START_HANDLE_INDEX = 0
    }
}
