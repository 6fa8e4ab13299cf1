package unnamed;

import android.view.MotionEvent;

public interface TouchEventListener {
    /**
     * By default events are not intercepted or consumed.
     */
    default boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    default boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    // The drawer behaviour's three calls, under the names its one caller (component.drawer.Drawer)
    // uses: how far to open, the open/close listener, and a tap outside the sheet.
    void setState(DrawerState state);

    void setListener(Lifecycle listener);

    void onOutsideClick();
}
