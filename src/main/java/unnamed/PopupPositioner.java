package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Where the dictionary card stands in its parent: position 1 pinned to the top, 2 to the bottom
 * (DictionaryPopup.updateDefinition sets it from the selection's height). A vertical fling on the
 * card moves it to the edge it was flung to.
 */
public final class PopupPositioner extends GestureDetector.SimpleOnGestureListener {
    public final DictionaryPopup popup;
    public int position;

    public PopupPositioner(DictionaryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityY) <= Math.abs(velocityX)) {
            return false;
        }
        this.position = velocityY < 0 ? 1 : 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.popup.container.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, this.position == 1 ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, this.position == 1 ? 0 : RelativeLayout.TRUE);
        this.popup.container.setLayoutParams(layoutParams);
        return true;
    }
}
