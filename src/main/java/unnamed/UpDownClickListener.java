/*
 * Routes a click to the control's value-changed listener: action 0 calls onUp and any other action
 * calls onDown.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.ui.UpDownControl;

public final class UpDownClickListener implements View.OnClickListener {
    public final int action;
    public final UpDownControl control;

    public UpDownClickListener(UpDownControl control, int action) {
        this.action = action;
        this.control = control;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        UpDownControl control = this.control;
        switch (action) {
            case 0: {
                    // The listener is read on each click, so one set after construction still gets
                    // the click; with no listener the click is dropped.
                    OnValueChangedListener listener = control.getOnValueChangedListener();
                    if (listener != null) {
                        listener.onUp();
                    }
                    return;
                }
            default: {
                    OnValueChangedListener listener = control.getOnValueChangedListener();
                    if (listener != null) {
                        listener.onDown();
                    }
                    return;
                }
        }
    }
}
