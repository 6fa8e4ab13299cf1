/*
 * Click handler for the buttons of a feedback menu dialog. Every click first dismisses the dialog,
 * and then, if a listener is set, calls the one callback picked by the button index. Index 0 calls
 * onStop, 1 onDestroy, 2 onStart, 3 onResume, and any other value calls onPause.
 */
package unnamed;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int buttonIndex;
    public final DocumentFeedbackMenu dialog;

    public DialogButtonClickListener(DocumentFeedbackMenu documentFeedbackMenu, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = documentFeedbackMenu;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The dismissal runs before the callback in every branch, so the callback sees a dialog
        // that is already closed.
        switch (this.buttonIndex) {
            case 0:
                this.dialog.dismiss();
                // A null listener still dismisses the dialog but notifies no one.
                LifecycleListener lifecycleListener = this.dialog.getListener();
                if (lifecycleListener != null) {
                    lifecycleListener.onStop();
                    return;
                }
                return;
            case 1:
                this.dialog.dismiss();
                LifecycleListener lifecycleListener2 = this.dialog.getListener();
                if (lifecycleListener2 != null) {
                    lifecycleListener2.onDestroy();
                    return;
                }
                return;
            case 2:
                this.dialog.dismiss();
                LifecycleListener lifecycleListener3 = this.dialog.getListener();
                if (lifecycleListener3 != null) {
                    lifecycleListener3.onStart();
                    return;
                }
                return;
            case 3:
                this.dialog.dismiss();
                LifecycleListener lifecycleListener4 = this.dialog.getListener();
                if (lifecycleListener4 != null) {
                    lifecycleListener4.onResume();
                    return;
                }
                return;
            // Catches every index outside 0 to 3, negatives included, so an index of 7 leads to
            // onPause.
            default:
                this.dialog.dismiss();
                LifecycleListener lifecycleListener5 = this.dialog.getListener();
                if (lifecycleListener5 != null) {
                    lifecycleListener5.onPause();
                    return;
                }
                return;
        }
    }
}
