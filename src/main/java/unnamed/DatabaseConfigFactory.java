/*
 * Handles two callbacks with one Context. It builds a database helper in the no-backup directory
 * from a configuration's name and host. It also writes a limited-data-use change into two stored
 * user settings. When the flag is true, it additionally starts lifecycle tracking and, if the
 * context is an Application, activates app events. A false value only updates the settings.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class DatabaseConfigFactory implements DataUseCallback, DatabaseHelperFactory {
    public final Context context;

    public DatabaseConfigFactory(Context context) {
        this.context = context;
    }

    /**
     * Reads the name from the coordinator's list field and the host from listenerHandlers. A null
     * host throws at getClass before the name is checked.
     */
    @Override
    public DatabaseHelper create(SelectionCoordinator selectionCoordinator) {
        String str = (String) selectionCoordinator.list;
        ScrollHost scrollHost = (ScrollHost) selectionCoordinator.listenerHandlers;
        scrollHost.getClass();
        // A null or empty name is reported and returns null instead of a helper, so callers must
        // handle null.
        if (str == null || str.length() == 0) {
            ErrorReporter.reportError("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        return new NoBackupOpenHelper(this.context, str, scrollHost, true, true);
    }

    @Override
    public void onLimitedDataUseChanged(boolean isLimitedDataUseEnabled) {
        Context context = this.context;
        context.getClass();
        // If the SDK is not initialized yet, the change is dropped, not queued.
        if (SdkState.initialized.get()) {
            UserSettingsStore settingsStore = UserSettingsStore.instance;
            // The setting is skipped while UserSettingsStore is in the disabled set. Any throwable
            // goes to handleThrowable, so a failure here does not stop the second setting or the
            // tracking steps.
            if (!SingletonRegistry.disabledClasses.contains(UserSettingsStore.class)) {
                try {
                    UserSetting setting = UserSettingsStore.primarySetting;
                    setting.value = isLimitedDataUseEnabled;
                    setting.lastUpdated = System.currentTimeMillis();
                    // Once the store is initialized the setting is written directly; before that,
                    // initialize() is called instead of writeSetting.
                    if (UserSettingsStore.initialized.get()) {
                        settingsStore.writeSetting(setting);
                    } else {
                        settingsStore.initialize();
                    }
                } catch (Throwable th) {
                    SingletonRegistry.handleThrowable(UserSettingsStore.class, th);
                }
            }
            if (isLimitedDataUseEnabled) {
                // Runs only for true, between the two setting updates. The cast throws if the
                // application context is not an Application.
                LifecycleTracker.startTracking((Application) SdkState.getApplicationContext(), SdkState.getApplicationId());
            }
            UserSettingsStore settingsStore2 = UserSettingsStore.instance;
            if (!SingletonRegistry.disabledClasses.contains(UserSettingsStore.class)) {
                try {
                    UserSetting setting2 = UserSettingsStore.secondarySetting;
                    setting2.value = isLimitedDataUseEnabled;
                    setting2.lastUpdated = System.currentTimeMillis();
                    if (UserSettingsStore.initialized.get()) {
                        settingsStore2.writeSetting(setting2);
                    } else {
                        settingsStore2.initialize();
                    }
                } catch (Throwable th2) {
                    SingletonRegistry.handleThrowable(UserSettingsStore.class, th2);
                }
            }
            if (isLimitedDataUseEnabled) {
                // A context that is not an Application skips activation without error.
                Application application = context instanceof Application ? (Application) context : null;
                if (application != null) {
                    AppEventsHelper.activateApp(application, null);
                }
            }
        }
    }
}
