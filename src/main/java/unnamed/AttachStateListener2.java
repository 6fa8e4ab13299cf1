package unnamed;

import android.view.View;

public final class AttachStateListener2 implements View.OnAttachStateChangeListener {
    public final int kind;
    public AttachStateListener2(int kind) {
        this.kind = kind;
    }

    private final void handleViewAttached(View v) {}

    private final void handleViewDetached(View v) {}

    @Override
    public final void onViewAttachedToWindow(View v) {
        switch (kind) {
            case 0:
                break;
            default:
                // Unregisters on the first attach, so insets are requested only once.
                v.removeOnAttachStateChangeListener(this);
                v.requestApplyInsets();
                break;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Only kind 0 acts on detach; other kinds act only on attach.
        switch (kind) {
            case 0:
                org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
                return;
            default:
                return;
        }
    }
}
