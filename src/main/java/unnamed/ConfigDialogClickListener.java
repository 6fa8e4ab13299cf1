/*
 * Dialog button handler for two config overrides chosen by kind. Kind 0 applies the typed host
 * through ApiUtils.configure, and any other kind parses an integer into ApiUtils.retryCount. In
 * both, the value takes effect at once; the checkbox only decides whether it is also kept in the
 * config SharedPreferences or removed. onUpdate runs last.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class ConfigDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final EditText input;
    public final CheckBox hostOverride;
    public final UpdateAction onUpdate;

    public ConfigDialogClickListener(EditText input, CheckBox hostOverride, UpdateAction onUpdate, int kind) {
        this.kind = kind;
        this.input = input;
        this.hostOverride = hostOverride;
        this.onUpdate = onUpdate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        UpdateAction onUpdate = this.onUpdate;
        CompoundButton persist = this.hostOverride;
        EditText input = this.input;
        switch (kind) {
            case 0:
                {
                    String host = input.getText().toString();
                    ApiUtils.configure(null, host, null);
                    SharedPreferences preferences = PreferenceStore.get("config");
                    // The hostOverride checkbox is the persist switch in both kinds.
                    if (persist.isChecked()) {
                        preferences.edit().putString("host_override", host).apply();
                    } else {
                        preferences.edit().remove("host_override").apply();
                    }
                    onUpdate.run();
                    return;
                }
            default:
                {
                    // Integer.parseInt throws NumberFormatException on empty or non-numeric text,
                    // which leaves preferences untouched and onUpdate not run. Text 12 sets both
                    // retryCount and client_version to 12.
                    int version = ApiUtils.retryCount = Integer.parseInt(input.getText().toString());
                    SharedPreferences preferences = PreferenceStore.get("config");
                    if (persist.isChecked()) {
                        preferences.edit().putInt("client_version", version).apply();
                    } else {
                        preferences.edit().remove("client_version").apply();
                    }
                    onUpdate.run();
                    return;
                }
        }
    }
}
