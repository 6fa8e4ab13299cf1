/*
 * Shows one entry per path in directories, with tap and long-press tasks bound to that File.
 * Static helpers walk a file tree to total its size or delete it.
 */
package com.solvirel.dataviewer;

import java.io.File;
import java.util.ArrayList;

import unnamed.DataViewerItem;
import unnamed.MultiTaskRunnable2;
import unnamed.MultiTaskCallback;

public class DirectoryViewerActivity extends DataViewerActivity {
    // Read by MultiTaskRunnable2 kind 6 before it builds this screen's intent (as SaveIcon.initMarker).
    public static int A;

    public DirectoryViewerActivity() {
    }

    @Override
    public final void loadItems() {
        // With no directories extra no entries are added; otherwise each path gets click kind 6
        // and long-click kind 5 on the same File.
        if (this.directories != null) {
            for (String item : (ArrayList<String>) directories) {
                File file = new File(item);
                MultiTaskRunnable2 callback = new MultiTaskRunnable2(6, this, file, false);
                MultiTaskCallback longCallback = new MultiTaskCallback(5, this, file, false);

                DataViewerItem directoryItem = new DataViewerItem(item);
                directoryItem.onClick = callback;
                directoryItem.onLongClick = longCallback;
                ((ArrayList) this.adapter.items).add(directoryItem);
            }
        }
    }

    /**
     * Sums file lengths depth-first: a folder with files of 100 and 200 bytes plus a subfolder
     * holding 50 gives 350. An unlistable directory, or a path that is neither file nor directory,
     * counts as 0.
     */
    public static long getDirectorySize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        if (file.isDirectory()) {
            long size = 0;
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    size += getDirectorySize(child);
                }
            }
            return size;
        }
        return 0;
    }

    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        // Children are deleted first because a non-empty directory cannot be deleted; the result
        // of delete is ignored.
        file.delete();
    }
}
