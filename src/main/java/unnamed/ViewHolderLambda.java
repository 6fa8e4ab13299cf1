/*
 * One-argument function for a Compose-hosted Android view holder, with behaviour chosen by kind.
 * Kind 0 detaches the holder from an Owner, kind 1 stores a callback in the holder's S field, and
 * any other value forwards a MotionEvent to the holder. Touch actions go through
 * dispatchTouchEvent and the rest through dispatchGenericMotionEvent. The dispatch result is
 * returned as a Boolean.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.viewinterop.AndroidViewHolder;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewHolderLambda extends Lambda implements Function1 {
    public final ViewFactoryHolder holder;
    public final int kind;

    public ViewHolderLambda(ViewFactoryHolder holder, int i) {
        super(1);
        this.kind = i;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ViewFactoryHolder holder = this.holder;
        switch (i) {
            case 0:
                // Only an AndroidComposeView owner has handler maps to clean; any other owner goes
                // straight to clearing the child views.
                Owner owner = (Owner) obj;
                AndroidComposeView composeView = null;
                if (owner instanceof AndroidComposeView) {
                    composeView = (AndroidComposeView) owner;
                }
                if (composeView != null) {
                    composeView.getAndroidViewsHandler$ui().removeViewInLayout(holder);
                    HashMap<LayoutNode, AndroidViewHolder> layoutNodeToHolder = composeView.getAndroidViewsHandler$ui().getLayoutNodeToHolder();
                    // Both directions of the holder/layout-node mapping are removed, keyed by the
                    // node taken from the reverse map. A missing entry gives a null key, which
                    // removes nothing unless a null key is stored.
                    Object layoutNode = composeView.getAndroidViewsHandler$ui().getHolderToLayoutNode().remove(holder);
                    layoutNodeToHolder.remove(layoutNode);
                    // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, which resets the holder's
                    // accessibility importance.
                    holder.setImportantForAccessibility(0);
                }
                holder.removeAllViewsInLayout();
                return Unit.INSTANCE;
            case 1:
                holder.S = (Function1) obj;
                return Unit.INSTANCE;
            default:
                MotionEvent motionEvent = (MotionEvent) obj;
                switch (motionEvent.getActionMasked()) {
                    // Actions 0 to 6 are DOWN, UP, MOVE, CANCEL, OUTSIDE, POINTER_DOWN and
                    // POINTER_UP; others, such as hover or scroll, take the generic path.
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        return Boolean.valueOf(holder.dispatchTouchEvent(motionEvent));
                    default:
                        return Boolean.valueOf(holder.dispatchGenericMotionEvent(motionEvent));
                }
        }
    }
}
