/*
 * Forwards a dialog's dismissal to its DialogFragment's onDismiss, passing the fragment's own
 * current dialog rather than the DialogInterface received.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment fragment;

    public DialogDismissListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogFragment dialogFragment = this.fragment;
        Dialog dialog2 = dialogFragment.getDialog();
        // If getDialog returns null, the dismissal is dropped.
        if (dialog2 != null) {
            dialogFragment.onDismiss(dialog2);
        }
    }
}
