package unnamed;

import android.content.Intent;

import com.solvirel.dataviewer.DataViewerActivity;
import com.solvirel.dataviewer.DirectoryViewerActivity;
import com.solvirel.dataviewer.PrefsViewerActivity;

/**
 * A row of the data viewer's first screen: kind 0 opens the shared preferences files, kind 1 the
 * app's file directories, each with the lists the viewer was started with.
 */
public final class OpenViewerTask implements Runnable {
    public final DataViewerActivity activity;
    public final int kind;

    public OpenViewerTask(DataViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent;
        switch (this.kind) {
            case 0:
                intent = new Intent(activity, PrefsViewerActivity.class);
                intent.putStringArrayListExtra("ARG_PREFS_FILES", activity.prefsFiles);
                break;
            case 1:
                intent = new Intent(activity, DirectoryViewerActivity.class);
                intent.putStringArrayListExtra("ARG_DIRECTORIES", activity.directories);
                break;
            default:
                ErrorReporter.unreachable();
                return;
        }
        activity.startActivity(intent);
    }
}
