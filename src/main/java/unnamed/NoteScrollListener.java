package unnamed;

import android.view.View;

import com.solvirel.app.viewer.NoteActivity;

/**
 * Scroll listener of the note editor's scroll view (NoteActivity). A scroll more than 500 ms after
 * the last key press (timestamp, which the editor's text watcher stamps) takes the focus from the
 * text field and makes it unfocusable until the activity's actionCallback runs on the next pass
 * of its handler, so a scroll gesture doesn't open the keyboard; typing keeps the focus. The top
 * shadow shows once the content is scrolled away from its top, the bottom one while content is left
 * below, and neither while the content fits the view (shadowVisible false).
 */
public final class NoteScrollListener implements StateChangeListener {
    public NoteActivity activity;
    public LongHolder timestamp;
    public View topShadow;
    public View bottomShadow;
    public boolean shadowVisible;

    @Override
    public void onProgressChanged(int scrollY, int height, int contentHeight) {
        NoteActivity activity = this.activity;
        if (System.currentTimeMillis() - timestamp.value > 500L) {
            activity.contentEditText.clearFocus();
            activity.contentEditText.setFocusableInTouchMode(false);
            activity.handler.removeCallbacks(activity.actionCallback);
            activity.handler.post(activity.actionCallback);
        }
        updateShadows(scrollY, height, contentHeight);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        shadowVisible = visible;
        if (!visible) {
            ViewUtils2.setVisible(topShadow, false);
            ViewUtils2.setVisible(bottomShadow, false);
        }
    }

    private void updateShadows(int scrollY, int height, int contentHeight) {
        ViewUtils2.setVisible(topShadow, shadowVisible && scrollY > 0);
        ViewUtils2.setVisible(bottomShadow, shadowVisible && scrollY + height < contentHeight);
    }
}
