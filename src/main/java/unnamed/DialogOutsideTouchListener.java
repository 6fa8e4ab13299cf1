/*
 * Touch listener for a dialog window. Touches inside the content area pass through. Touches
 * outside it are copied, relabelled and handed to dialog.onTouchEvent, whose result becomes the
 * listener's result. Content bounds are the content view's position offset by the left and top
 * insets of the rect given at construction.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener
{
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;
    
    public DialogOutsideTouchListener(final Dialog dialog, final Rect rect) {
        super();
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final View viewById = view.findViewById(android.R.id.content);
        final int contentLeft = this.insetLeft + viewById.getLeft();
        final int contentRight = viewById.getWidth() + contentLeft;
        final int contentTop = this.insetTop + viewById.getTop();
        if (new RectF(contentLeft, contentTop, contentRight, viewById.getHeight() + contentTop).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        final MotionEvent obtain = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            obtain.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Before API 28 the copy becomes an ACTION_DOWN placed one pixel beyond the window touch
        // slop, above and left of the origin. For example, a slop of 16 puts it at (-17, -17).
        // This overrides the ACTION_OUTSIDE set just above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            obtain.setAction(MotionEvent.ACTION_DOWN);
            final int touchSlop = this.touchSlop;
            obtain.setLocation((float)(-touchSlop - 1), (float)(-touchSlop - 1));
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
