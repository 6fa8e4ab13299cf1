/*
 * Turns a long press on the EPUB web view into a word-selection request. It converts the touch
 * point to density-independent units and resets both selection handles to their unmirrored
 * drawables. It then passes the point to the selection listener, if one is set.
 */
package com.solvirel.presentation.document.epub;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solvirel.external.epubviewer.SelectionModeChangedListener;

import unnamed.Logger;

public final class EpubLongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final EpubWebview webview;

    public EpubLongPressListener(EpubWebview webview) {
        this.webview = webview;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        float x;
        float y;
        float eventX = e.getX();
        float eventY = e.getY();
        Logger.logVerbose(this.webview.getLogTag(), "Long press at (" + eventX + ", " + eventY + ")");

        // convert pixel coordinates to density-independent units
        Context c = this.webview.getContext();
        if (c == null) {
            x = 0.0f;
        } else {
            // densityDpi divided by 160 gives pixels per dp: at 480 dpi the factor is 3, so x 300
            // px becomes 100. Without a context the coordinate falls back to 0.
            x = eventX / (((float) c.getResources().getDisplayMetrics().densityDpi) / 160.0f);
        }
        c = this.webview.getContext();
        if (c == null) {
            y = 0.0f;
        } else {
            y = eventY / (((float) c.getResources().getDisplayMetrics().densityDpi) / 160.0f);
        }
        this.webview.getStartHandle().setMirrored(false);
        this.webview.getStartHandle().setXHotspotOffset(0);
        this.webview.getStartHandle().updateDrawable();
        this.webview.getEndHandle().setMirrored(false);
        this.webview.getEndHandle().setXHotspotOffset(0);
        this.webview.getEndHandle().updateDrawable();
        SelectionModeChangedListener selectionListener = this.webview.getSelectionListener();
        // With no listener the handles are still reset, but nothing is selected.
        if (selectionListener != null) {
            selectionListener.onSelectWord(new PointF(x, y));
        }
    }
}
