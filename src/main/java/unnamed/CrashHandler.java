/*
 * Uncaught-exception handler that clears the stored open-document id and then ends the app.
 */
package unnamed;

import java.lang.Thread;

import android.os.Looper;

import com.solvirel.app.SolvirelApp;

public final class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {
    public final int type;
    public final Object delegate;

    public CrashHandler(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final void uncaughtException(java.lang.Thread thread, Throwable throwable) {
        // Every type takes the single default branch.
        switch (this.type) {
            default:
                try {
                    // A failure here is swallowed so that it cannot stop the crash from being
                    // passed on.
                    PreferenceStore.clearOpenDocumentId();
                } catch (Throwable ignored) {
                }
                try {
                    // Off the main thread, the crash goes to the default handler that SolvirelApp
                    // keeps. On the main thread, a SwitchRunnable thread is started, and then the
                    // process is killed and exits with status 1.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        ((SolvirelApp) this.delegate).defaultExceptionHandler.uncaughtException(thread, throwable);
                        return;
                    } else {
                        new java.lang.Thread(new SwitchRunnable(this, thread, throwable, 1)).start();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                        return;
                    }
                } catch (Throwable ignored) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                    return;
                }
        }
    }
}
