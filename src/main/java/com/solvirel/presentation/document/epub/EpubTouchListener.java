/*
 * Drives dragging of the EPUB selection handles. A down inside a visible HandleView makes it
 * activeHandle and consumes the event. Later moves reposition that handle and request selection
 * updates, throttled against the web view's last event time. Up or cancel releases the handle and
 * either sets scrolling or tells the listener to refresh the handles. Other events go to a
 * GestureDetector whose long press starts word selection.
 */
package com.solvirel.presentation.document.epub;

import android.content.Context;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import unnamed.TaskDispatcher;
import unnamed.EpubSelectionRunnable;
import unnamed.Logger;
import unnamed.MathUtils;

public final class EpubTouchListener implements View.OnTouchListener {
    /**
     * Set only on a down that lands on a handle and cleared on up or cancel; moves are ignored
     * while it is null.
     */
    public EpubWebview.HandleView activeHandle;
    public final EpubWebview webview;
    public final GestureDetector gestureDetector;

    public EpubTouchListener(EpubWebview webview, Context context) {
        super();
        this.webview = webview;
        this.gestureDetector = new GestureDetector(context, new EpubLongPressListener(this.webview));
        this.gestureDetector.setIsLongpressEnabled(true);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        EpubWebview.HandleView handleView;
        int i;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Logger.logDebugWithTag(this.webview.getLogTag(), "Searching for child at (" + x + ", " + y + ")");
            handleView = null;
            int count = this.webview.getChildCount();
            i = 0;
            // find the visible selection handle under the touch point
            while (true) {
                if (i >= count) {
                    // Needed because handleView may still hold the last visible handle checked,
                    // which did not contain the point.
                    handleView = null;
                    break;
                }
                View child = this.webview.getChildAt(i);
                if (!(child.getVisibility() != View.VISIBLE || !(child instanceof EpubWebview.HandleView))) {
                    handleView = (EpubWebview.HandleView) child;
                    int childLeft = handleView.getLeft();
                    int childRight = handleView.getRight();
                    int childTop = handleView.getTop();
                    int childBottom = handleView.getBottom();
                    Logger.logVerbose(this.webview.getLogTag(), "Child #" + i + ": [left: " + childLeft + ", right: " + childRight + ", top: " + childTop + ", bottom: " + childBottom + "]");
                    // Bounds are inclusive on all sides, so a tap exactly on an edge picks the
                    // handle; the first match in child order wins.
                    if ((((((float) childLeft) <= x) && (((float) childRight) >= x)) && (((float) childTop) <= y)) && (((float) childBottom) >= y)) {
                        Logger.logDebugWithTag(this.webview.getLogTag(), "Selected child #" + i + " for tap at (" + x + ", " + y + ")");
                        break;
                    }
                }
                i++;
            }
            if (handleView != null) {
                // Stores where inside the handle the finger landed, so later moves subtract that
                // offset instead of snapping the handle's corner to the finger.
                handleView.setOffsetFromParentCoords(x, y);
                this.activeHandle = handleView;
                return true;
            }
        } else {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                handleView = this.activeHandle;
                if (handleView != null) {
                    handleView.selected = true;
                    AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) handleView.getLayoutParams();
                    // A touch at x 120 with a stored offset of 20 places the handle's left edge at
                    // 100.
                    params.x = MathUtils.roundToInt(x) - this.activeHandle.getOffsetX();
                    params.y = MathUtils.roundToInt(y) - this.activeHandle.getOffsetY();
                    final EpubSelectionRunnable selectionRunnable = this.webview.getSelectionHelper();
                    // While isSelecting is set, which happens when an update is posted below, this
                    // move schedules and runs no update.
                    if (this.webview.isSelecting()) {
                        i = 1;
                    } else {
                        // throttle selection updates to one per 150 ms
                        if (this.webview.getLastEventTime() > SystemClock.uptimeMillis() - 150) {
                            i = 1;
                        } else {
                            i = 0;
                        }
                        if (i != 0) {
                            this.webview.getHandler().postAtTime(new TaskDispatcher(23, this.webview, selectionRunnable), this.webview.getLastEventTime() + 150);
                            this.webview.setSelecting(true);
                        } else {
                            selectionRunnable.run();
                        }
                    }
                    // The flag is set before posting, so further moves post nothing while it stays
                    // set.
                    if (!this.webview.isLoading()) {
                        this.webview.setLoading(true);
                        this.webview.postOnAnimation(new EpubSelectionRunnable(this.webview, 1));
                    }
                    return true;
                }
            } else if ((event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) && this.activeHandle != null) {
                this.activeHandle = null;
                if (this.webview.isSelecting()) {
                    // If an update is still pending, the release only sets scrolling; otherwise
                    // the handles are refreshed now.
                    this.webview.setScrolling(true);
                } else {
                    if (this.webview.getSelectionListener() != null) {
                        this.webview.getSelectionListener().onUpdateSelectionHandles();
                    }
                }
            }
        }
        // Down events off a handle, moves without a handle, and every up or cancel reach the
        // detector, which needs them to start and cancel its long-press timing.
        return this.gestureDetector.onTouchEvent(event);
    }
}
