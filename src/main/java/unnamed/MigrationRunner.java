/*
 * Keeps a static, insertion-ordered set of download migrations and runs the first one whose
 * shouldMigrate is true. When the user is on a metered network and the download is large, it first
 * shows a one-time re-download dialog; in every other case it runs the migration directly. As a
 * network listener, it repeats the same selection whenever connectivity returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class MigrationRunner implements NetworkListener {
    public static final MigrationRunner INSTANCE = new MigrationRunner();
    /**
     * Static, raw set: iteration follows insertion order, which decides which pending migration
     * runs first, and adding an equal element again leaves the set unchanged.
     */
    public static final LinkedHashSet migrations = new LinkedHashSet<>();

    // Runs the first pending migration, asking once before re-downloading over a metered network.
    public static void runPendingMigration() {
        DownloadMigration next = null;
        Iterator it = migrations.iterator();
        while (true) {
            if (it.hasNext()) {
                DownloadMigration element = (DownloadMigration) it.next();
                if (element.shouldMigrate()) {
                    next = element;
                    break;
                }
            } else {
                break;
            }
        }
        DownloadMigration migration = next;
        if (migration != null) {
            Logger.logDebugWithTag(migration.getTag(), "Attempting to run migration");
            Context context = ActivityProvider.getInstance().getCurrentActivity();
            // With no current activity, or with a migration whose isEnabled is true, the prompt is
            // skipped and the migration runs straight away below.
            if (context != null && !migration.isEnabled()) {
                boolean alreadyPrompted = PreferenceStore.get("solvirel_preferences").getBoolean(migration.getPreferenceKeys().key, false);
                Context appContext = SolvirelApp.instance;
                NetworkState networkState = NetworkState.INSTANCE;
                boolean activeNetworkMetered = ((ConnectivityManager) appContext.getSystemService("connectivity"))
                        .isActiveNetworkMetered();
                // All three must hold: not yet prompted, active network metered, and a re-download
                // total strictly above the size limit. Example: 60,000,000 bytes against a limit
                // of 50,000,000 on a metered link shows the dialog. The same total on an unmetered
                // link, or after an earlier prompt, runs the migration at once.
                if (!alreadyPrompted && activeNetworkMetered && migration.loadRedownloadData().totalSizeInBytes > migration.getSizeLimit()) {
                    Logger.logDebugWithTag(migration.getTag(), "Displaying re-download prompt");
                    DownloadDocsInfo docsInfo = migration.loadRedownloadData();
                    AlertDialog.Builder message = new AlertDialog.Builder(context).setTitle(migration.serializeDocSizes(docsInfo));
                    message.setMessage(migration.serializeDocIds(docsInfo));
                    // Back presses and outside touches cannot dismiss the dialog, so the user must
                    // pick one of the two buttons, each handled by a RedownloadDialogListener for
                    // this migration.
                    message.setCancelable(false);
                    message.setPositiveButton(context.getString(R.string.redownload_now), new RedownloadDialogListener(migration, 0));
                    message.setNegativeButton(context.getString(R.string.redownload_later_on_wifi), new RedownloadDialogListener(migration, 1));
                    message.show();
                    SharedPreferences preferences = PreferenceStore.get("solvirel_preferences");
                    SharedPreferences.Editor editor = preferences.edit();
                    // Storing the flag makes later calls for this migration skip the dialog and
                    // reach runMigration. apply writes asynchronously, and this path returns
                    // without running the migration itself.
                    editor.putBoolean(migration.getPreferenceKeys().key, true);
                    editor.apply();
                    return;
                }
            }
            migration.runMigration(false);
        }
    }

    @Override
    public final void onNetworkStateChanged(boolean isOnline) {
        // Going offline is ignored. Each return to online reruns the selection from the start of
        // the set.
        if (isOnline) {
            runPendingMigration();
        }
    }
}
