/*
 * Dialog click handler that clears one saved config override and then runs a reload callback. Mode
 * 0 removes the host override and reconfigures the API base. Any other mode removes the stored
 * client version and refreshes it.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvirel.app.build.BuildConfig;

public final class ClearOverridesClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final ReloadAction callback;

    public ClearOverridesClickListener(ReloadAction reloadAction, int i) {
        this.mode = i;
        this.callback = reloadAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                PreferenceStore.get("config").edit().remove("host_override").apply();
                // Reading the key back right after removing it yields the build's default API URL,
                // which is then applied.
                String prefString = PreferenceStore.get("config").getString("host_override", BuildConfig.defaultApiUrl());
                ApiUtils.configure(ApiUtils.scheme, prefString, "/api/v2/");
                // The callback runs only after the new settings are in place, so a reload sees
                // them.
                this.callback.run();
                return;
            default:
                PreferenceStore.get("config").edit().remove("client_version").apply();
                ClientVersionHelper.refresh();
                this.callback.run();
                return;
        }
    }
}
