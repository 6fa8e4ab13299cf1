package unnamed;

import java.lang.Thread;

import android.os.Looper;

import com.solvirel.app.SolvirelApp;

public final class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public static final SyncLock LOCK = new SyncLock();
    public final int type;
    public final Object delegate;

    public CrashHandler(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final void uncaughtException(java.lang.Thread thread, Throwable th) {
        switch (this.type) {
            case 0: {
                thread.getClass();
                th.getClass();
                Throwable previous = null;
                Throwable current = th;
                // Walk the cause chain and report once if any frame belongs to the app.
                loop0: while (current != null && current != previous) {
                    StackTraceElement[] stackTrace = current.getStackTrace();
                    stackTrace.getClass();
                    int length = stackTrace.length;
                    int i3 = 0;
                    while (true) {
                        if (i3 >= length) {
                            Throwable cause = current.getCause();
                            previous = current;
                            current = cause;
                            continue loop0;
                        }
                        StackTraceElement stackTraceElement = stackTrace[i3];
                        stackTraceElement.getClass();
                        if (ContentTypeResolver.isAppFrame(stackTraceElement)) {
                            ErrorReporter.log(th);
                            MetadataLogUtils.createCrashReport(th, LogType.CrashReport).send();
                            break;
                        }
                        i3++;
                    }
                    break;
                }
                java.lang.Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (java.lang.Thread.UncaughtExceptionHandler) this.delegate;
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, th);
                }
                return;
            }
            default:
                try {
                    ComponentGallery.clearOpenDocumentId();
                } catch (Throwable ignored) {
                }
                try {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        ((SolvirelApp) this.delegate).defaultExceptionHandler.uncaughtException(thread, th);
                        return;
                    } else {
                        new java.lang.Thread(new SwitchRunnable(this, thread, th, 1)).start();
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
