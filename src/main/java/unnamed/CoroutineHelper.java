/*
 * Keeps a work scope and a storage object built from a Context, and launchWork starts a task in
 * that scope carrying this helper and the given string.
 */
package unnamed;

import android.content.Context;

public final class CoroutineHelper {
    public final WorkScope scope;
    public final MultiHolder storage;

    public CoroutineHelper(Context context, WorkScope scope) {
        MultiHolder multiHolder = new MultiHolder(context);
        // Fails with a NullPointerException when context is null.
        context.getClass();
        this.scope = scope;
        this.storage = multiHolder;
    }

    public final void launchWork(String s) {
        SuspendTaskLambda4 task = new SuspendTaskLambda4(this, s, null, 4);
        CoroutineLauncher.launch(this.scope, null, null, task, 3);
    }
}
