/*
 * No-argument callback bound to a list picker dialog and an action code: code 0 dismisses the
 * dialog only when it is cancelable, and every other code dismisses it with result 802.
 */
package unnamed;

import com.solvirel.app.ui.dialogs.ListPickerDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogAction implements Function0 {
    public final int action;
    public final ListPickerDialog dialog;

    public DialogAction(ListPickerDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        ListPickerDialog dialog = this.dialog;
        switch (i) {
            case 0:
                if (dialog.isCancelable()) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            // Any nonzero code lands here, not only 1.
            default:
                dialog.dismissWithResult(802);
                return Unit.INSTANCE;
        }
    }
}
