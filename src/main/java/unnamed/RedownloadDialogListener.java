/*
 * Handles a click on the re-download dialog for a DownloadMigration; the mode given at
 * construction picks the behaviour, and the clicked button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class RedownloadDialogListener implements DialogInterface.OnClickListener {
    public final DownloadMigration owner;
    public final int mode;


    public RedownloadDialogListener(DownloadMigration downloadMigration, int mode) {
        this.mode = mode;
        this.owner = downloadMigration;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Mode 0 logs agreement and runs the migration with true; any other mode only logs the
        // deferral and starts nothing here.
        switch(this.mode) {
            case 0:
                Logger.logDebugWithTag(owner.getTag(), "User has agreed to start the re-download process right away");
                owner.runMigration(true);
                break;

            default:
                Logger.logDebugWithTag(owner.getTag(), "User has deferred the re-download process. We will wait for device to be on wifi to proceed");
        }
    }
}
