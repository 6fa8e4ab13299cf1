package com.solvirel.app.viewer;

import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import unnamed.Logger;
import com.solvirel.app.build.DebugMode;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.DrawableUtils;

/**
 * WebView for epub content that provides support for the following:
 * <p>
 * - Touch handling/long press and handles for selection handling
 * - Reversing order of selection handles and redrawing.
 */
@MainThread
public class EpubWebview extends WebView {
    private final String tag = "EpubWebview";

    /**
     * Converts the long-press point from px to dp and resets both handles before reporting it, so
     * a new selection starts with unflipped handles.
     */
    private class LongPressListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            final float x = e.getX();
            final float y = e.getY();

            Logger.d(tag, "Long press at (" + x + ", " + y + ")");
            float absX = DrawableUtils.pxToDp(x, getContext());
            float absY = DrawableUtils.pxToDp(y, getContext());
            // Reset clears the flip and the cached hotspot, so the next position uses the
            // unflipped offsets.
            startHandle.reset();
            endHandle.reset();

            // selectionListener must be set before the first long press; there is no null check
            // here.
            selectionListener.onLongPressed(new PointF(absX, absY));
        }
    }

    /**
     * Class encapsulating handle view and layout params
     */
    public class HandleView extends AppCompatImageView {
        /** Index of the handle - currently 0 is start, 1 is end */
        private int index;
        /** Vertical offset from the top of the view to the hotspot */
        private int yHotspotOffset;
        /** A cached value for the horizontal hotspot offset; 0 means it has not been computed yet. */
        private int cachedXHotspotOffset;
        /** x and y offsets from the left and top of the component. Used to determine touch events
         * and calculated in setOffsetFromParentCoords */
        private int offsetX;
        private int offsetY;
        /** Whether the handle moved since its position was last sent to the listener */
        private boolean moved;
        /** Whether the handle drawable is flipped */
        private boolean flipped;

        /**
         * density must already be set, because yHotspotOffset is derived from it. This is why the
         * WebView constructor assigns density before creating handles.
         */
        public HandleView(Context c, int index) {
            super(c);
            this.index = index;
            updateImage();
            this.yHotspotOffset = DrawableUtils.dpToPx(5.0f, density);
            // WebView is an AbsoluteLayout, so handles take AbsoluteLayout.LayoutParams. Every
            // cast of getLayoutParams() in this class relies on that. x and y stay 0 until
            // setPosition or moveTo.
            AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                    AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0);

            setLayoutParams(lp);
            // Stays hidden until setSelection. findHandleAt skips invisible handles, so hidden
            // handles cannot be grabbed.
            setVisibility(INVISIBLE);

        }

        /**
         * @return the offset x value since the drawble isn't even on the center point, but instead
         * a point at a quarter of the view's width. The side depends on the handle index and
         * whether the handle is flipped.
         */
        private int getOrComputeXHotspotOffset() {
            // 0 is the "not computed" marker. Before layout getWidth() is 0, so nothing is cached
            // until the view has a real width. Example at width 40 px: unflipped start gives 30,
            // unflipped end gives 10.
            if (cachedXHotspotOffset == 0) {
                // Start handle uses the right quarter unless flipped, end handle the opposite
                cachedXHotspotOffset = (index == 0) ^ flipped ? Math.round(getWidth() * 3 / 4f) : Math.round(getWidth() / 4f);
            }
            return cachedXHotspotOffset;
        }

        /**
         * Update image based on the handle index and the flipped state
         */
        private void updateImage() {
            // The drawables swap when flipped so the image points to the side the hotspot offset
            // uses.
            if (index == 0) {
                if (flipped) {
                    setImageResource(R.drawable.selection_handle_end);
                } else {
                    setImageResource(R.drawable.selection_handle_start);
                }
            } else {
                if (flipped) {
                    setImageResource(R.drawable.selection_handle_start);
                } else {
                    setImageResource(R.drawable.selection_handle_end);
                }
            }
        }

        /**
         * Ubiquitous consume pattern
         */
        private boolean consumeMoved() {
            // Reading clears the flag, so each drag is reported to the listener at most once per
            // refresh.
            boolean result = moved;
            moved = false;
            return result;
        }

        /**
         * Gets from keeping track of the top and left of this view and computing according
         * to the total x and y offsets
         */
        public void moveTo(float x, float y) {
            // Subtracting the touch offset keeps the finger at the same spot inside the handle
            // instead of snapping the view's corner to it. Example: grabbed at x=105 with left=100
            // gives offsetX 5, and a move to 200 gives params.x 195. Only the params change, so
            // the caller must request layout.
            moved = true;
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) getLayoutParams();
            params.x = Math.round(x) - offsetX;
            params.y = Math.round(y) - offsetY;
        }

        public void reset() {
            flipped = false;
            this.cachedXHotspotOffset = 0;
            updateImage();
        }

        public int getHandleIndex() {
            return index;
        }

        /**
         * Hotspot x in parent px: the laid-out left plus the quarter-width offset.
         */
        public int getXCoord() {
            return ((AbsoluteLayout.LayoutParams) getLayoutParams()).x + getOrComputeXHotspotOffset();
        }

        public int getYCoord() {
            return ((AbsoluteLayout.LayoutParams) getLayoutParams()).y + yHotspotOffset;
        }

        public void flip() {
            // Read the hotspot before toggling so setPosition can put the same point back under
            // the new offset. Example at width 40: params.x 70 + 30 = 100; flipped, the offset is
            // 10, so params.x becomes 90. moved is not set, so a flip is not reported as a drag.
            int curX = getXCoord();
            int curY = getYCoord();
            flipped = !flipped;
            cachedXHotspotOffset = 0;

            // Start calculating new padding from layout params so that it'll reposition
            setPosition(curX, curY);
            updateImage();
        }

        /**
         * Stores where inside this view the touch happened
         *
         * @param x touch x in parent coordinates
         * @param y touch y in parent coordinates
         */
        public void setOffsetFromParentCoords(float x, float y) {
            // Uses the laid-out left/top, not the layout params, so it matches the bounds
            // findHandleAt tested.
            offsetX = Math.round(x) - getLeft();
            offsetY = Math.round(y) - getTop();
        }

        /**
         * x and y are the hotspot in px. moved is not set, so positions applied from outside are
         * not echoed back to the listener.
         */
        public void setPosition(float x, float y) {
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) getLayoutParams();
            params.x = Math.round(x) - getOrComputeXHotspotOffset();
            params.y = Math.round(y) - yHotspotOffset;
        }
    }

    public interface SelectionListener {
        /**
         * Currently a separate method to separate tap and long press (which are handled in very different ways)
         *
         * @param point where it happened, in dp
         */
        void onLongPressed(@NonNull PointF point);

        /**
         * Called when a handle was moved.
         *
         * @param index                which handle moved
         * @param selectionScreenCoord handle position in dp
         */
        void onHandleMoved(int index, @NonNull PointF selectionScreenCoord);

        /**
         * Separate explicit way to clear a selection
         */
        void onSelectionCleared();

        /**
         * To signal to handle that mode needs to change as a result of selection change in webview
         */
        void onModeChanged();
    }

    private int density;
    private HandleView startHandle;
    private HandleView endHandle;
    private SelectionListener selectionListener;
    /**
     * Touch handling
     */
    private GestureDetector gestureDetector;
    private View.OnTouchListener touchListener;
    @Nullable
    private HandleView activeHandle;
    /**
     * Throttling state for handle position updates
     */
    private long lastRefreshTime;
    /**
     * True while a delayed refresh is posted; at most one is queued at a time.
     */
    private boolean refreshPending;
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshHandles();
        }
    };

    private boolean initialized = false;

    /**
     * Pending mode change to execute in the next throttled handle refresh
     */
    private boolean modeChangePending = false;

    public EpubWebview(Context c, AttributeSet attrs) {
        super(c, attrs);

        configureTextZoom();
        gestureDetector = new GestureDetector(c, new LongPressListener());

        // ACTION_DOWN on a handle returns true so the following MOVE and UP events come here, and
        // the gesture detector never sees the drag.
        touchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        final float x = ev.getX();
                        final float y = ev.getY();
                        HandleView selectedHandle = findHandleAt(x, y);
                        if (selectedHandle != null) {
                            // We found a handle
                            selectedHandle.setOffsetFromParentCoords(x, y);
                            activeHandle = selectedHandle;
                            return true;
                        }
                        // Fall through so we try other handlers below.
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Only the end of a handle drag triggers a mode change; UP still falls
                        // through to the gesture detector.
                        if (activeHandle != null) {
                            activeHandle = null;
                            requestModeChange();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (activeHandle != null) {
                            activeHandle.moveTo(ev.getX(), ev.getY());
                            // Position reports are throttled, but the layout below updates on
                            // every move, so the handle tracks the finger smoothly.
                            scheduleRefresh();

                            // Apply the handle's new layout position
                            requestLayout();
                            return true;
                        }
                        // Fall through if no handle was found.
                        break;
                }
                // Try other handlers for all the unlisted actions
                return gestureDetector.onTouchEvent(ev);
            }
        };

        // Must run before the HandleView constructors, which read density.
        density = DrawableUtils.getDensity(getContext());
        startHandle = new HandleView(c, 0);
        endHandle = new HandleView(c, 1);
        addView(startHandle);
        addView(endHandle);

        setOnTouchListener(touchListener);

        gestureDetector.setIsLongpressEnabled(true);
        configureDebugging();
    }

    /**
     * Returns 0 until the handles have been laid out.
     */
    public int getHandleHeight() {
        return endHandle.getHeight();
    }

    @Override
    public void loadUrl(String url) {
        Logger.d(tag, "Loading url: " + url);
        super.loadUrl(url);
    }

    /**
     * When we disable selection we need to hide the handle
     *
     * @param enable can show current handle if true
     */
    public void setSelectionHandleVisibility(boolean enable) {
        if (enable) {
            startHandle.setVisibility(VISIBLE);
            endHandle.setVisibility(VISIBLE);
        } else {
            startHandle.setVisibility(INVISIBLE);
            endHandle.setVisibility(INVISIBLE);
        }

    }

    public void setSelectionModeChangedListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setToInitialized() {
        this.initialized = true;
    }

    /**
     * Prevent text size from changing with different user font sizes
     */
    private void configureTextZoom() {
        getSettings().setTextZoom(100);
    }

    private void configureDebugging() {
        WebView.setWebContentsDebuggingEnabled(DebugMode.isEnabled());
    }

    /**
     * Main thread animation methods related to selection handles
     */
    private void scheduleRefresh() {
        // Handle positions reach the listener at most about every 150 ms while a delayed run is
        // pending.
        runThrottled(refreshRunnable, 150);
    }

    private void refreshHandles() {
        sendHandlePosition(startHandle);
        sendHandlePosition(endHandle);
        // The mode change goes out after the positions, so the listener sees the final handle
        // coordinates first.
        if (modeChangePending) {
            modeChangePending = false;
            selectionListener.onModeChanged();
        }
    }

    protected boolean isInitialized() {
        return initialized;
    }

    /**
     * While a refresh is queued, the mode change waits for it so it can't overtake the last
     * position update.
     */
    public void requestModeChange() {
        if (!refreshPending) {
            selectionListener.onModeChanged();
        } else {
            // if refresh is pending, handle mode change in refreshHandles
            modeChangePending = true;
        }
    }

    /**
     * Flip both selection handles
     */
    public void reverseHandles() {
        Logger.d(tag, "Reversing selection handles");
        // Fixup the drawables/positions
        startHandle.flip();
        endHandle.flip();
    }

    private void sendHandlePosition(HandleView handle) {
        if (handle.consumeMoved()) {
            // Reports the hotspot, not the view corner, in dp.
            float jsLeft = DrawableUtils.pxToDp(handle.getXCoord(), density);
            float jsTop = DrawableUtils.pxToDp(handle.getYCoord(), density);

            selectionListener.onHandleMoved(handle.getHandleIndex(), new android.graphics.PointF(jsLeft, jsTop));
        }
    }

    /**
     * Post an update to be run on the UI thread after the specified interval has elapsed.
     *
     * @param action     the action to be performed
     * @param throttleMs the uninterrupted interval in which to allow operations to occur
     */
    private void runThrottled(final Runnable action, final long throttleMs) {
        // Calls made while a run is already posted are dropped; the posted run reads the latest
        // handle state when it fires. Example: last run at 1000 ms, throttle 150, call at 1100 ms,
        // run posted for 1150 ms.
        if (!refreshPending) {
            if (lastRefreshTime > SystemClock.uptimeMillis() - throttleMs) {
                getHandler().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        refreshPending = false;
                        lastRefreshTime = SystemClock.uptimeMillis();
                        action.run();
                    }
                }, lastRefreshTime + throttleMs);
                refreshPending = true;

            } else {
                lastRefreshTime = SystemClock.uptimeMillis();
                action.run();
            }
        }
    }

    /**
     * Arguments are hotspot coordinates in dp, converted to px for layout.
     */
    public void setSelection(float leftX, float leftY, float rightX, float rightY) {
        setSelectionHandleVisibility(true);
        startHandle.setPosition(DrawableUtils.dpToPx(leftX, density), DrawableUtils.dpToPx(leftY, density));
        endHandle.setPosition(DrawableUtils.dpToPx(rightX, density), DrawableUtils.dpToPx(rightY, density));
        if (getParent().isLayoutRequested()) {
            DrawableUtils.requestLayoutSafely(this);
        }
        requestLayout();
    }

    public void notifySelectionCleared() {
        if (selectionListener != null) {
            selectionListener.onSelectionCleared();
        }
    }

    @Nullable
    public HandleView findHandleAt(float x, float y) {
        Logger.v(tag, "Searching for child at (" + x + ", " + y + ")");
        HandleView selectedHandle = null;
        int i;
        // Start is added before end, so where both handles cover the point the start handle wins.
        // Non-handle children and hidden handles are ignored. Bounds are inclusive on all four
        // edges, and the result is null when nothing matches.
        for (i = 0; i < getChildCount(); i++) {
            View vi = getChildAt(i);
            if (vi.getVisibility() == VISIBLE && vi instanceof HandleView) {
                int l = vi.getLeft();
                int r = vi.getRight();
                int t = vi.getTop();
                int b = vi.getBottom();

                Logger.d(tag, "Child #" + i + ": [left: " + l + ", right: " + r + ", top: " + t + ", bottom: " + b + "]");
                if (l <= x && r >= x && t <= y && b >= y) {
                    // we found the view we are searching for
                    Logger.v(tag, "Selected child #" + i + " for tap at (" + x + ", " + y + ")");
                    selectedHandle = ((HandleView) vi);
                    break;
                }
            }
        }
        return selectedHandle;

    }
}
