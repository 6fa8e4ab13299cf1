package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.solvirel.dataviewer.PrefsViewerActivity;

/**
 * The Save button of the prefs viewer's edit dialog (MultiTaskRunnable case 2): stores the field's
 * text under the key, as a string when the pref held a string and as the pref's number type
 * otherwise, then shows the row as "key : value" and says so, as PrefDialogClickListener does for
 * booleans. Text that does not parse as the pref's number type throws before anything is stored.
 */
public final class PrefEditListener implements DialogInterface.OnClickListener {
    public final PrefsViewerActivity activity;
    public final EditText editText;
    public final Object currentValue;
    public final SharedPreferences prefs;
    public final String key;
    public final DataViewerItem item;

    public PrefEditListener(PrefsViewerActivity activity, EditText editText, Object currentValue, SharedPreferences prefs, String key, DataViewerItem item) {
        this.activity = activity;
        this.editText = editText;
        this.currentValue = currentValue;
        this.prefs = prefs;
        this.key = key;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String text = editText.getText().toString();
        SharedPreferences.Editor editor = prefs.edit();
        Object value;
        if (currentValue instanceof Integer) {
            value = Integer.parseInt(text);
            editor.putInt(key, (Integer) value);
        } else if (currentValue instanceof Long) {
            value = Long.parseLong(text);
            editor.putLong(key, (Long) value);
        } else if (currentValue instanceof Float) {
            value = Float.parseFloat(text);
            editor.putFloat(key, (Float) value);
        } else {
            value = text;
            editor.putString(key, text);
        }
        editor.apply();
        item.label = key + " : " + value;
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity, "pref saved", Toast.LENGTH_SHORT).show();
    }
}
