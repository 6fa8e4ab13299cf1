/*
 * Dialog button handler for HttpErrorAlertActivity: it puts the endpoint string on the clipboard
 * as plain text labelled "endpoint", shows a toast, then closes the activity.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import com.solvirel.app.network.HttpErrorAlertActivity;

public final class CopyEndpointClickListener implements DialogInterface.OnClickListener {
    public final HttpErrorAlertActivity activity;
    public final String endpoint;

    public CopyEndpointClickListener(HttpErrorAlertActivity httpErrorAlertActivity, String endpoint) {
        this.activity = httpErrorAlertActivity;
        this.endpoint = endpoint;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ((ClipboardManager) this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("endpoint", this.endpoint));
        StaticToaster.showToast(0, "Endpoint copied");
        // finish runs only after the clip has been set, so the activity closes whatever the toast
        // does.
        this.activity.finish();
    }
}
