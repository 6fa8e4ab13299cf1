/*
 * Deferred task that, when a() runs, starts the stored intent from the stored GoogleApiActivity
 * with request code 2; a null intent makes it do nothing.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class StartActivityForResultTask extends yai {
    public final Intent intent;
    public final GoogleApiActivity activity;

    public StartActivityForResultTask(Intent intent, GoogleApiActivity activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void a() {
        Intent intent = this.intent;
        if (intent != null) {
            activity.startActivityForResult(intent, 2);
        }
    }
}
