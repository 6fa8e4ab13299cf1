package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;

/**
 * mType selects the behaviour. 0 passes every event to a function, 1 tracks start and stop in
 * ActiveState, and any other value reacts only to destroy.
 */
public final class LifecycleEventAdapter implements EventListener5 {

    public final int mType;
    public final Object mValue;

    public LifecycleEventAdapter(int type, Object value) {
        mType = type;
        mValue = value;
    }

    @Override
    public final void dispatch(LifecycleOwner owner, EventArgs event) {
        switch (mType) {
            case 0:
                ((Function1) mValue).invoke(event);
                return;
            case 1:
                // Events other than start and stop leave active as it is.
                if (event == EventArgs.ON_START) {
                     ((ActiveState) mValue).active = true;
                } else if (event == EventArgs.ON_STOP) {
                     ((ActiveState) mValue).active = false;
                }
                return;
            default:
                if (event == EventArgs.ON_DESTROY) {
                     ((AbstractComposeView) mValue).e();
                }
                return;
        }
    }
}
