/*
 * Animation listener whose behaviour depends on kind. Kind 0 reads the delegate from a
 * DialogHolder, kind 1 receives it directly, and any other kind takes it from a DispatchHolder's
 * secondary field. At start, kinds 0 and 1 make the delegate's X view visible. At end, kinds 0 and
 * 1 restore X to alpha 1, while other kinds hide X and tidy up Y, X and c0. Every end path calls
 * d(null) on a0 and then clears a0.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class DialogAnimatorListener extends ComposeUtils {

    /**
     * Chooses both the cast applied to dialog and the branch taken; a holder of the wrong type
     * fails with ClassCastException.
     */
    public final int kind;
    public final Object dialog;

    public DialogAnimatorListener(int which, Object dialog) {
        this.kind = which;
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(View view) {
        var kind = this.kind;
        var dialog = this.dialog;
        androidx.appcompat.app.b delegate;
        switch (kind) {
            case 0:
                delegate = ((DialogHolder) dialog).dialog;
                break;
            case 1:
                delegate = (androidx.appcompat.app.b) dialog;
                break;
            default:
                delegate = (androidx.appcompat.app.b) ((DispatchHolder) dialog).secondary;
                // 8 is View.GONE.
                delegate.X.setVisibility(8);
                PopupWindow popup = delegate.Y;
                // Only one of these runs: a non-null Y is dismissed; otherwise X's parent, if it
                // is a View, re-requests insets.
                if (popup != null) {
                    popup.dismiss();
                } else if (delegate.X.getParent() instanceof View) {
                    var parent = (View) delegate.X.getParent();
                    WeakHashMap viewCompatMap = ViewCompat.a;
                    parent.requestApplyInsets();
                }
                delegate.X.killMode();
                delegate.a0.d(null);
                delegate.a0 = null;
                View subDecor = delegate.c0;
                WeakHashMap viewCompatMap = ViewCompat.a;
                subDecor.requestApplyInsets();
                return;
        }
        // Kinds 0 and 1 finish here by leaving X fully opaque and releasing a0.
        delegate.X.setAlpha(1);
        delegate.a0.d(null);
        delegate.a0 = null;
    }

    @Override
    public void onAnimationStart(View view) {
        var kind = this.kind;
        var dialog = this.dialog;
        switch (kind) {
            case 0:
                ((DialogHolder) dialog).dialog.X.setVisibility(0);
                return;
            case 1:
                var delegate = (androidx.appcompat.app.b) dialog;
                delegate.X.setVisibility(0);
                // Only kind 1 also asks X's parent to reapply insets; other kinds do nothing at
                // start.
                if (delegate.X.getParent() instanceof View) {
                    var parent = (View) delegate.X.getParent();
                    WeakHashMap viewCompatMap = ViewCompat.a;
                    parent.requestApplyInsets();
                }
                return;
            default:
                return;
        }
    }
}
