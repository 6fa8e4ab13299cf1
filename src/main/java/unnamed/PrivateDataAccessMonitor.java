/*
 * Receives app-op noted callbacks from AppOpsManager and turns each into an error log entry naming
 * the operation. Asynchronous notes are described by the noting UID, its packages, the attribution
 * tag and the message. Synchronous and self notes carry the current stack trace instead.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.AsyncNotedAppOp;
import android.app.SyncNotedAppOp;

import com.solvirel.app.SolvirelApp;

import java.util.Arrays;
import java.util.Locale;

public final class PrivateDataAccessMonitor extends AppOpsManager.OnOpNotedCallback {

    public final SolvirelApp app;

    public PrivateDataAccessMonitor(SolvirelApp solvirelApp) {
        this.app = solvirelApp;
    }

    /**
     * The exception carries the same message, so the log entry includes a stack along with the
     * text.
     */
    public static void reportAccess(String operation, String details) {
        String message = StringConcat.concat("private data accessed Operation: ", operation, "\nMessage:\n", details);
        Logger.logErrorWithCause("PrivateDataAccessMonitor", 1, message, new Exception(message));
    }

    @Override
    public void onAsyncNoted(AsyncNotedAppOp asyncNotedAppOp) {
        String[] packagesForUid = this.app.getBaseContext().getPackageManager().getPackagesForUid(asyncNotedAppOp.getNotingUid());
        // getPackagesForUid returns null for an unknown UID, which is logged as the text "null".
        String packages = packagesForUid != null ? Arrays.deepToString(packagesForUid) : "null";
        // Formatting uses the default locale, which can change how the UID digits are rendered.
        reportAccess(asyncNotedAppOp.getOp(), String.format(
                Locale.getDefault(),
                "Async data access - Operation: %s - From UID: %d (%s) - attribution tag: %s - Message: %s",
                Arrays.copyOf(
                        new Object[]{
                                asyncNotedAppOp.getOp(),
                                Integer.valueOf(asyncNotedAppOp.getNotingUid()),
                                packages,
                                asyncNotedAppOp.getAttributionTag(),
                                asyncNotedAppOp.getMessage()},
                        5)));
    }

    @Override
    public void onNoted(SyncNotedAppOp sync) {
        // The trace is captured inside the callback, so it shows the code path that made the data
        // access.
        reportAccess(sync.getOp(), Arrays.toString(new Throwable().getStackTrace()));
    }

    @Override
    public void onSelfNoted(SyncNotedAppOp sync) {
        reportAccess(sync.getOp(), Arrays.toString(new Throwable().getStackTrace()));
    }
}
