/*
 * Ties a Compose view's composition to its view tree's lifecycle once the view is attached. On
 * attach, owner is read as the AbstractComposeView and target as a ValueHolder4. The value that
 * SubscriptionUtils.disposeCompositionOnDestroy returns for the view and its lifecycle is kept in
 * the holder. Detaching does nothing.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.lifecycle.LifecycleOwner;

/**
 * Library twin, kept out of the build: kind 2 of AttachStateListener, Compose's
 * ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed listener, moved word for word (no
 * file builds AttachStateListener with kind 2; the app uses the real library).
 */
final class AttachStateListenerLibraryTwin implements View.OnAttachStateChangeListener {

    /**
     * kind is fixed at 2, so both switches below always take case 2.
     */
    public final int kind = 2;

    public Object owner;
    public Object target;

    @Override
    public final void onViewAttachedToWindow(final View view) {
        final Object value = this.owner;
        final Object obj = this.target;
        switch (this.kind) {
            case 2: {
                final AbstractComposeView composeView = (AbstractComposeView) value;
                final ValueHolder4 holder = (ValueHolder4) obj;
                final LifecycleOwner lifecycleOwner;
                if ((lifecycleOwner = RendererParser.findLifecycleOwner(composeView)) != null) {
                    holder.value = SubscriptionUtils.disposeCompositionOnDestroy(composeView, lifecycleOwner.getLifecycle());
                    // The listener removes itself after success, so a later attach does not repeat
                    // the work.
                    composeView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) this);
                    return;
                }
                // Without a lifecycle owner the listener stays registered, and the error helpers
                // receive a message that names the view.
                ThrowHelpersKt.throwIllegalStateAsVoid("View tree for " + composeView + " has no ViewTreeLifecycleOwner");
                DispatchingHandler.throwUnsupported();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
        switch (this.kind) {
            case 2: {
                break;
            }
        }
    }
}
