package unnamed;

import android.content.DialogInterface;

import com.solvirel.app.features.DevSettings;
import com.solvirel.app.network.HttpErrorAlertActivity;

/**
 * The HTTP error alert's buttons (HttpErrorAlertActivity): kind 0 ("OK") closes the alert; any
 * other kind ("Disable for this session") also turns the HTTP error dialog off until the process
 * ends (the dev toggle's temporary state, which is kept in memory only) before closing it.
 */
public final class AlertClickListener implements DialogInterface.OnClickListener {
    public final HttpErrorAlertActivity activity;
    public final int kind;

    public AlertClickListener(HttpErrorAlertActivity httpErrorAlertActivity, int kind) {
        this.activity = httpErrorAlertActivity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.kind != 0) {
            DevSettings.Features.INSTANCE.getShowHttpErrorDialog().setOnTemporary(Boolean.FALSE);
        }
        this.activity.finish();
    }
}
