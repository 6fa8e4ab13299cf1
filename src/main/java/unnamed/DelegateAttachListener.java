/*
 * Tears down the delegate's transient UI when its content frame leaves the window, and does
 * nothing on attach. On detach it dismisses the T parent's popups, handles Y, closes the a0 handle
 * and closes the menu from y(0). Each step runs only when its target is non-null.
 */
package unnamed;

import androidx.appcompat.widget.ContentFrameLayout;
import androidx.appcompat.widget.DecorContentParent;

public final class DelegateAttachListener implements ContentFrameLayout.OnAttachListener {
    public final androidx.appcompat.app.b delegate;

    public DelegateAttachListener(androidx.appcompat.app.b delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAttachedFromWindow() {
    }

    @Override
    public final void onDetachedFromWindow() {
        androidx.appcompat.app.b delegate = this.delegate;
        DecorContentParent parent = delegate.T;
        if (parent != null) {
            parent.dismissPopups();
        }
        if (delegate.Y != null) {
            delegate.N.getDecorView().removeCallbacks(delegate.Z);
            if (delegate.Y.isShowing()) {
                // An IllegalArgumentException from dismiss is swallowed so teardown still reaches
                // the handle and menu steps.
                try {
                    delegate.Y.dismiss();
                }
                catch (IllegalArgumentException ignored) {}
            }
            // Y is cleared even when dismiss threw, so a repeated detach skips this block.
            delegate.Y = null;
        }
        CloseableHandle handle = delegate.a0;
        if (handle != null) {
            handle.close();
        }
        PanelMenu menu = delegate.y(0).h;
        if (menu != null) {
            menu.closeMenu(true);
        }
    }
}
