package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.solvirel.app.ui.HistorySeekBar;

/**
 * Registered by HistorySeekBar.onSizeChanged on its track: at the track's next layout the bar takes
 * its new width (the view width minus half the pressed thumb, scaled in preview mode, as
 * DispatchRunnable5 case 18 computes it), moves the thumb by new over old width so it keeps its
 * place along the track, and re-applies its progress. It runs once and then removes itself.
 */
public final class SizeChangedListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HistorySeekBar seekBar;
    public final View child;
    public final int width;
    public final int halfThumbSize;

    public SizeChangedListener(HistorySeekBar seekBar, View child, int width, int halfThumbSize) {
        this.seekBar = seekBar;
        this.child = child;
        this.width = width;
        this.halfThumbSize = halfThumbSize;
    }

    @Override
    public void onGlobalLayout() {
        this.child.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        HistorySeekBar bar = this.seekBar;
        if (bar.previewActive) {
            bar.seekBarWidth = (int) Math.round(bar.previewScale * (this.width - this.halfThumbSize));
        } else {
            bar.seekBarWidth = this.width - this.halfThumbSize;
            bar.rescaleThumbs();
        }
        bar.updateThumbPositions(bar.thumbPosition / bar.getOldSeekBarWidth() * bar.getSeekBarWidth());
        bar.setProgress(bar.progress);
    }
}
