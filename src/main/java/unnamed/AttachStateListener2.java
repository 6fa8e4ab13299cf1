/*
 * Ties behavior to a view's window attachment, chosen by kind. Kind 0 registers the subscriber on
 * the event bus when the view attaches and unregisters it when the view detaches. Any other kind
 * requests window insets on attach and ignores detach.
 */
package unnamed;

import android.view.View;

public final class AttachStateListener2 implements View.OnAttachStateChangeListener {
    public final int kind;
    /** Kind 0: the subscriber kept on the event bus while the view is attached. */
    public final Object subscriber;
    public AttachStateListener2(int kind, Object subscriber) {
        this.kind = kind;
        this.subscriber = subscriber;
    }

    private final void handleViewAttached(View v) {}

    private final void handleViewDetached(View v) {}

    @Override
    public final void onViewAttachedToWindow(View v) {
        switch (kind) {
            case 0:
                eventutil.EventBusHelper.register(subscriber);
                break;
            default:
                // Removing itself before requesting insets makes this a one-shot, so later
                // attaches of the same view do nothing.
                v.removeOnAttachStateChangeListener(this);
                v.requestApplyInsets();
                break;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        switch (kind) {
            case 0:
                eventutil.EventBusHelper.unregister(subscriber);
                return;
            default:
                return;
        }
    }
}
