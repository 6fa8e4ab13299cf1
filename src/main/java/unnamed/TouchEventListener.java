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

    void attach(TouchTarget target);

    void setCallback(TouchCallback callback);

    void detach();
}
