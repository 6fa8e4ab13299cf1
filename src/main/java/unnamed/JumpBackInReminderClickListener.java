/*
 * Dialog button listener whose mode selects the action. The button that was pressed is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class JumpBackInReminderClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public JumpBackInReminderClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            // Only mode 0 logs the reminders-enabled event; every other mode does nothing.
            case 0:
                AnalyticsEventHub.logEvent("JUMP_BACK_IN_ENABLED_REMINDERS");
                break;
            default:
                break;
        }
    }
}
