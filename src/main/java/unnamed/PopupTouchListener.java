package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a popup card. Kind 0 (the dictionary card) hands every touch to the popup's
 * gesture detector (its PopupPositioner) and leaves the touch to the card, so its click still runs.
 */
public final class PopupTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public PopupTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ((GestureDetector) ((DictionaryPopup) this.target).selectionHandler.payload).onTouchEvent(event);
        return false;
    }
}
