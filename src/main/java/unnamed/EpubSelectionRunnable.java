/*
 * Runnable that does one of two jobs on an EpubWebview, chosen by mode. Mode 0 ends a handle drag:
 * each selected selection handle is deselected and its position is sent to the selection listener
 * in density-independent units, then any ongoing scroll is ended and the listener is asked to
 * update its handles. Any other mode clears the loading flag and requests a new layout.
 */
package unnamed;

import android.graphics.PointF;

import com.solvirel.external.epubviewer.SelectionModeChangedListener;
import com.solvirel.presentation.document.epub.EpubWebview;

public final class EpubSelectionRunnable implements Runnable {
    public final int mode;
    public final EpubWebview epubWebview;

    public EpubSelectionRunnable(EpubWebview webview, int mode) {
        this.mode = mode;
        this.epubWebview = webview;
    }

    @Override
    public final void run() {
        int caseIndex = this.mode;
        EpubWebview webview = this.epubWebview;
        switch(caseIndex) {
            default:
                webview.setLoading(false);
                webview.requestLayout();
                return;
            case 0:
                // The start handle is handled before the end handle, so the listener gets their
                // updates in that order.
                EpubWebview.HandleView[] handles = new EpubWebview.HandleView[]{webview.getStartHandle(), webview.getEndHandle()};
                int count = handles.length;
                int densityDpi = webview.getDensityDpi();

                for(int index = 0; index < count; ++index) {
                    EpubWebview.HandleView handleView = handles[index];
                    boolean wasSelected = handleView.selected;
                    // The flag is cleared before the report, so each handle is reported at most
                    // once per run.
                    handleView.selected = false;
                    if(wasSelected) {
                        // convert pixel coordinates to density-independent units
                        float scale = (float)densityDpi / 160.0f;
                        // At densityDpi 320 the scale is 2, so a handle at pixel (200, 90) is sent
                        // as (100, 45).
                        float x = handleView.getXCoord() / scale;
                        float y = handleView.getYCoord() / scale;
                        SelectionModeChangedListener listener = webview.getSelectionListener();
                        // Without a listener the handle is still deselected; only the report is
                        // dropped.
                        if(listener != null) {
                            listener.onSendPositionUpdate(handleView.getHandleIndex(), new PointF(x, y));
                        }
                    }
                }

                // The handle update is requested only if a scroll was in progress, and the scroll
                // flag is reset first.
                if(webview.isScrolling()) {
                    webview.setScrolling(false);
                    SelectionModeChangedListener listener = webview.getSelectionListener();
                    if(listener != null) {
                        listener.onUpdateSelectionHandles();
                    }
                }
                return;
        }
    }
}
