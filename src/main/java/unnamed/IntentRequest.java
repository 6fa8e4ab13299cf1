/*
 * Carries an Intent together with its own TaskCompletionSource, created fresh for each request.
 */
package unnamed;

import android.content.Intent;

public final class IntentRequest {
    public final Intent intent;
    public final TaskCompletionSource completionSource = new TaskCompletionSource();

    public IntentRequest(Intent intent) {
        this.intent = intent;
    }
}
