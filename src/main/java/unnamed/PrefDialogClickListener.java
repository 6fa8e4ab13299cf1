/*
 * Handles dialog clicks for one shared-preferences entry listed in PrefsViewerActivity. Kind 0
 * deletes the key, removes the matching row from the activity's adapter and shows a toast; any
 * other kind stores a boolean picked by the clicked button, relabels the row as "key : value" and
 * refreshes the whole list. Edits are written with apply, so they are saved asynchronously.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.solvirel.dataviewer.DataViewerActivity;
import com.solvirel.dataviewer.PrefsViewerActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class PrefDialogClickListener implements DialogInterface.OnClickListener {
    public final PrefsViewerActivity activity;
    public final String key;
    public final SharedPreferences prefs;
    public final DataViewerItem item;
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DataViewerItem item = this.item;
        DataViewerActivity activity = this.activity;
        SharedPreferences prefs = this.prefs;
        int position = 0;
        String key = this.key;
        switch (kind) {
            case 0:
                prefs.edit().remove(key).apply();
                MultiViewTypeAdapter adapter = activity.adapter;
                ArrayList items = (ArrayList) adapter.items;
                Iterator it = items.iterator();
                // Finds the row by reference identity, not equals; if the item is absent, position
                // ends at the list size and nothing is removed.
                while (it.hasNext() && (DataViewerItem) it.next() != item) {
                    position++;
                }
                if (position < items.size()) {
                    items.remove(position);
                    // Notifying after the removal keeps the adapter's displayed positions in step
                    // with the list.
                    adapter.notifyItemRemoved(position);
                }
                Toast.makeText(activity, "pref deleted", Toast.LENGTH_LONG).show();
                return;
            default:
                // The first choice stands for true.
                if (which == 0) {
                    position = 1;
                }
                // position doubles as the chosen flag: which 0 stores true, and any other button,
                // including negative ids, stores false.
                prefs.edit().putBoolean(key, position != 0).apply();
                String label = key + " : " + (position != 0);
                int mode = PrefsViewerActivity.A;
                item.label = label;
                activity.adapter.notifyDataSetChanged();
                Toast.makeText(activity, "pref saved", Toast.LENGTH_LONG).show();
                return;
        }
    }

    public PrefDialogClickListener(PrefsViewerActivity prefsViewerActivity, SharedPreferences sharedPreferences, String key, DataViewerItem prefItem, int kind) {
        this.kind = kind;
        this.activity = prefsViewerActivity;
        this.prefs = sharedPreferences;
        this.key = key;
        this.item = prefItem;
    }
}
