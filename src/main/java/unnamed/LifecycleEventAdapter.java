/*
 * Lifecycle observer whose behavior is picked by mType. A value of 0 forwards every event to a
 * Function1. A value of 1 sets an ActiveState's active flag to true on ON_START and to false on
 * ON_STOP. Any other value disposes an AbstractComposeView's composition on ON_DESTROY. mValue
 * must be of the type its mode casts to, or the cast in onStateChanged throws ClassCastException.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;

public final class LifecycleEventAdapter implements LifecycleEventObserver {

    public final int mType;
    public final Object mValue;

    public LifecycleEventAdapter(int type, Object value) {
        mType = type;
        mValue = value;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (mType) {
            case 0:
                ((Function1) mValue).invoke(event);
                return;
            case 1:
                if (event == Lifecycle.Event.ON_START) {
                     ((ActiveState) mValue).active = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                     ((ActiveState) mValue).active = false;
                }
                return;
            default:
                if (event == Lifecycle.Event.ON_DESTROY) {
                     ((AbstractComposeView) mValue).disposeComposition();
                }
                return;
        }
    }
}
