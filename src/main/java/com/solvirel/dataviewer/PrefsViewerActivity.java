/*
 * Runs in one of two modes picked by the ARG_FILE_NAME extra. Without it, lists the preference
 * file names from prefsFiles; with it, opens that file and lists each stored key and value.
 */
package com.solvirel.dataviewer;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

import unnamed.MultiTaskRunnable;
import unnamed.DataViewerItem;
import unnamed.MultiTaskRunnable2;
import unnamed.MultiTaskCallback;

public class PrefsViewerActivity extends DataViewerActivity {
    // Read by MultiTaskRunnable2 kind 12 as a class-init marker (SaveIcon.initMarker).
    public static int A;

    public PrefsViewerActivity() {
    }

    @Override
    public final void loadItems() {
        // The file name takes priority: when it is present, the entry branch runs even if
        // prefsFiles is set.
        if (this.prefsFiles != null && getIntent().getStringExtra("ARG_FILE_NAME") == null) {
            for (String fileName : (ArrayList<String>) prefsFiles) {
                DataViewerItem item = new DataViewerItem(fileName);
                item.onClick = new MultiTaskRunnable2(12, this, fileName, false);
                item.onLongClick = new MultiTaskCallback(11, this, fileName, false);
                ((ArrayList) this.adapter.items).add(item);
            }
        } else if (getIntent().getStringExtra("ARG_FILE_NAME") == null) {
            return;
        } else {
            String fileName = getIntent().getStringExtra("ARG_FILE_NAME");
            // A name with no stored file gives an empty map and so no entries.
            SharedPreferences sharedPrefs = getSharedPreferences(fileName, MODE_PRIVATE);
            Map<String, ?> prefsMap = sharedPrefs.getAll();
            for (String key : prefsMap.keySet()) {
                Object value = prefsMap.get(key);
                // A key count holding 3 shows as "count : 3", and the raw key and value are also
                // handed to the click task.
                String prefEntry = key + " : " + value;
                DataViewerItem item = new DataViewerItem(prefEntry);
                item.onClick = new MultiTaskRunnable(this, fileName, key, value, item, 2);
                ((ArrayList) this.adapter.items).add(item);
            }
        }
    }
}
