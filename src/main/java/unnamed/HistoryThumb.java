package unnamed;

import android.view.View;

/**
 * One history marker of HistorySeekBar: its thumb view and, under the name opacity, the marker's
 * position on the bar in pixels (rescaled when the bar's width changes, read back for snapping).
 */
public final class HistoryThumb {
    public View view;
    public Double opacity;
}
