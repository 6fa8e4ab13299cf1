/*
 * Runnable holding one view and a mode that picks the action. Mode 0 asks for a new layout pass;
 * mode 1 and every other mode show the soft keyboard for the view, and they differ in how the
 * InputMethodManager is obtained and in the flag passed.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ViewActionRunnable implements Runnable {
    public final int mode;
    public final View view;

    public ViewActionRunnable(int i, View view2) {
        this.mode = i;
        this.view = view2;
    }

    @Override
    public final void run() {
        int i = this.mode;
        View view2 = this.view;
        switch (i) {
            case 0:
                int i2 = BottomAppBar.d0;
                view2.requestLayout();
                return;
            case 1:
                ((InputMethodManager) view2.getContext().getSystemService("input_method")).showSoftInput(view2, 0);
                return;
            default:
                // Passes SHOW_IMPLICIT (1), while mode 1 passes no flags (0).
                ContextServices.getSystemService(view2.getContext(), InputMethodManager.class).showSoftInput(view2, 1);
                return;
        }
    }
}
