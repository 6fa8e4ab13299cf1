package unnamed;

import android.widget.CompoundButton;

import com.solvirel.app.notifications.FcmTokenUpdateService;

/**
 * The checked-change listener of the notification settings' switches (SettingsItemsAdapter mode 2,
 * kind 2): the switch turns its notification type on or off, kept in the "notification_preferences"
 * preferences under the type's name as NotificationPreference reads it, and the push token is sent
 * again so the server learns the types now turned off.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 2: {
                NotificationPreference preference = (NotificationPreference) target;
                PreferenceStore.INSTANCE.put("notification_preferences", preference.name(), isChecked);
                FcmTokenUpdateService.enqueue();
                return;
            }
            default:
                ErrorReporter.unreachable();
        }
    }
}
