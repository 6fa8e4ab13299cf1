package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.solvirel.app.ui.HistorySeekBar;

/**
 * Places a newly inflated history thumb of a HistorySeekBar once it has been laid out: only then
 * does it have the width HistorySeekBar.computeThumbX centres it with. Runs once.
 */
public final class ThumbLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HistorySeekBar seekBar;
    public final View thumb;
    public final double position;

    public ThumbLayoutListener(HistorySeekBar seekBar, View thumb, double position) {
        this.seekBar = seekBar;
        this.thumb = thumb;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        thumb.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        thumb.setX((float) HistorySeekBar.computeThumbX(thumb, position));
    }
}
