/*
 * Registers an activity's window with an ExtensionWindowBackend once a view first attaches to a
 * window, because only then can the window's token be read. The listener takes the activity's
 * window token from its layout attributes and passes the token and the activity to the backend.
 * The activity is reached through a weak reference, so the listener does not keep it reachable.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * Library twin (kept out of the build): androidx.window's SidecarCompat.FirstAttachAdapter, kind 0 of
 * unnamed.AttachStateListener, moved here word for word. Only WindowLayoutTracker (itself a
 * copy of androidx.window's backend) built kind 0; the app uses androidx.window (1.5.0) directly.
 */
public final class FirstAttachAdapter implements View.OnAttachStateChangeListener {

    /**
     * Picks the behaviour; only 0 does anything, and the one constructor sets 0.
     */
    public final int kind;

    public final Object owner;
    public final Object target;

    @Override
    public final void onViewAttachedToWindow(final View view) {
        final Object value = this.owner;
        final Object obj = this.target;
        switch (this.kind) {
            case 0: {
                // Removed before anything else, so each listener registers at most once, even if
                // the view attaches again.
                view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) this);
                final Object value2 = ((WeakReference) obj).get();
                final Activity activity = (Activity) value2;
                IBinder token = null;
                // The token stays null when the activity is gone or has no window or attributes;
                // the labelled break leaves once a token is read.
                resolveToken:
                {
                    if (activity != null) {
                        token = null;
                        final Window window;
                        if ((window = activity.getWindow()) != null) {
                            final WindowManager.LayoutParams attributes;
                            if ((attributes = window.getAttributes()) != null) {
                                token = attributes.token;
                                break resolveToken;
                            }
                        }
                        token = null;
                    }
                }
                // Nothing is registered without both an activity and a token.
                if (activity != null && token != null) {
                    ((ExtensionWindowBackend) value).registerWindow(token, activity);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
    }

    public FirstAttachAdapter(final ExtensionWindowBackend owner, final Activity referent) {
        this.kind = 0;

        this.owner = owner;
        this.target = new WeakReference<>(referent);
    }

}
