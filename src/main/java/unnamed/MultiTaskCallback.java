package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.Formatter;
import android.widget.Toast;

import com.solvirel.dataviewer.DirectoryViewerActivity;
import com.solvirel.dataviewer.PrefsViewerActivity;

import java.io.File;

/**
 * Long-press action of a data viewer row, picked by kind like MultiTaskRunnable2 (same constructor
 * form): kind 5, a directory entry (source the DirectoryViewerActivity, payload its File), shows the
 * entry's size and offers to delete it; kind 11, a prefs file (source the PrefsViewerActivity,
 * payload the file's name), offers to clear it.
 */
public final class MultiTaskCallback implements Runnable {
    public final int kind;
    public final Object source;
    public final Object payload;

    public MultiTaskCallback(int kind, Object source, Object payload, boolean marker) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                DirectoryViewerActivity activity = (DirectoryViewerActivity) source;
                File file = (File) payload;
                String size = Formatter.formatFileSize(activity, DirectoryViewerActivity.getDirectorySize(file));
                new AlertDialog.Builder(activity)
                        .setTitle(file.getAbsolutePath())
                        .setMessage(size)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton("delete", (dialog, which) -> {
                            DirectoryViewerActivity.deleteRecursively(file);
                            Toast.makeText(activity, "deleted", Toast.LENGTH_SHORT).show();
                        })
                        .show();
                break;
            }
            case 11: {
                PrefsViewerActivity activity = (PrefsViewerActivity) source;
                String fileName = (String) payload;
                new AlertDialog.Builder(activity)
                        .setTitle(fileName)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton("clear", (dialog, which) -> {
                            activity.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply();
                            Toast.makeText(activity, "prefs cleared", Toast.LENGTH_SHORT).show();
                        })
                        .show();
                break;
            }
            default:
                ErrorReporter.unreachable();
        }
    }
}
