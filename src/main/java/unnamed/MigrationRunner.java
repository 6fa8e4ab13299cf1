package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class MigrationRunner implements NetworkListener {
    public static final MigrationRunner INSTANCE = new MigrationRunner();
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
            if (context != null && !migration.isEnabled()) {
                boolean alreadyPrompted = ComponentGallery.getPrefs("solvirel_preferences").getBoolean(migration.getPreferenceKeys().key, false);
                Context appContext = SolvirelApp.instance;
                NetworkState networkState = NetworkState.INSTANCE;
                boolean activeNetworkMetered = ((ConnectivityManager) appContext.getSystemService("connectivity"))
                        .isActiveNetworkMetered();
                if (!alreadyPrompted && activeNetworkMetered && migration.loadRedownloadData().totalSize > migration.getSizeLimit()) {
                    Logger.logDebugWithTag(migration.getTag(), "Displaying re-download prompt");
                    DownloadDocsInfo docsInfo = migration.loadRedownloadData();
                    JumpBackInDialogBuilder message = new JumpBackInDialogBuilder(context).setTitle(migration.serializeDocSizes(docsInfo));
                    message.params.message = migration.serializeDocIds(docsInfo);
                    message.params.cancelable = false;
                    message.params.positiveButtonText = context.getString(R.string.redownload_now);
                    message.params.positiveButtonListener = new RedownloadDialogListener(migration, 0);
                    message.params.negativeButtonText = context.getString(R.string.redownload_later_on_wifi);
                    message.params.negativeButtonListener = new RedownloadDialogListener(migration, 1);
                    message.show();
                    SharedPreferences preferences = ComponentGallery.getPrefs("solvirel_preferences");
                    SharedPreferences.Editor editor = preferences.edit();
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
        if (isOnline) {
            runPendingMigration();
        }
    }
}
