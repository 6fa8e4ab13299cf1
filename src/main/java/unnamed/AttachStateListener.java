/*
 * Reacts to a view's attach and detach events according to a kind code fixed at construction. Kind
 * 1 inserts the target view as the first child of the owner group on either event, then
 * unregisters itself from the view that fired, so the insert runs once. Any kind other than 0 or 1
 * does nothing on attach and, on detach, unregisters from the owner view and cancels the target
 * Recomposer, so the composition lasts only while the owner stays attached. Kind 0 ignores both
 * events.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.lifecycle.LifecycleOwner;
import java.lang.ref.WeakReference;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    /**
     * Selects the branch in both callbacks and never changes after construction.
     */
    public final int kind;

    public final Object owner;
    public final Object target;

    private void ignoreAttached(View view) {}

    private void ignoreDetached(View view) {}

    @Override
    public final void onViewAttachedToWindow(final View view) {
        final Object owner = this.owner;
        final Object target = this.target;
        switch (this.kind) {
            case 1: {

                // Index 0 places the child before its siblings, so it is drawn first, underneath
                // them.
                final ViewGroup viewGroup = (ViewGroup) owner;
                final View child = (View) this.target;
                viewGroup.addView(child, 0);
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            default:
                return;
        }

    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
        final Object owner = this.owner;
        final Object target = this.target;
        switch (this.kind) {
            case 0: {
                return;
            }
            case 1: {

                final ViewGroup viewGroup = (ViewGroup) owner;
                final View child = (View) this.target;
                viewGroup.addView(child, 0);
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            default: {
                // Unregistering before cancelling means a later detach of the same view cannot
                // reach the cancelled Recomposer again.
                final View view2 = (View) owner;
                final Recomposer recomposer = (Recomposer) target;
                view2.removeOnAttachStateChangeListener(this);
                recomposer.cancel();
            }
        }
    }

    public AttachStateListener(final int kind, final View owner, final Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
}
