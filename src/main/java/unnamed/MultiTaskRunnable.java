package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcelable;
import androidx.media3.common.util.Util;
import android.os.RemoteException;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.solvirel.app.reader0.R;
import com.solvirel.dataviewer.PrefsViewerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One Runnable whose six Object fields mean different things per taskType. Each case in run casts
 * them to the types its constructor stored, so a taskType paired with the wrong constructor fails
 * with ClassCastException.
 * Only case 2 (the prefs viewer's edit dialog, built by PrefsViewerActivity) is built by a file:
 * cases 0, 1, 3, 4 and the default case, with their constructors, were moved word for word to the
 * kept-out MultiTaskRunnableUnbuiltCases.java.
 */
public final class MultiTaskRunnable implements Runnable {
    public final Object extra;
    public final Object key;
    public final Object owner;
    public final Object target;
    public final int taskType;
    public final Object value;

    @Override  // java.lang.Runnable
    public final void run() {
        switch(this.taskType) {
            case 2:
                PrefsViewerActivity prefsActivity = (PrefsViewerActivity) this.target;
                String prefsName = (String) this.key;
                String key = (String) this.owner;
                Object currentValue = this.value;
                DataViewerItem refresher = (DataViewerItem) this.extra;

                int requestCode = PrefsViewerActivity.A;
                SharedPreferences prefs = prefsActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

                // The obfuscated builder is appcompat's AlertDialog.Builder; its params are set through its setters.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(prefsActivity);
                dialogBuilder.setTitle(prefsName + " : " + key);

                // Booleans get a two-item true/false list. Strings get a text field, and any other
                // type gets a numeric field.
                if (currentValue instanceof Boolean) {
                    String[] booleanOptions = {"true", "false"};
                    PrefDialogClickListener booleanClickListener = new PrefDialogClickListener(prefsActivity, prefs, key, refresher, 1);
                    dialogBuilder.setItems(booleanOptions, booleanClickListener);
                } else {
                    View dialogView = prefsActivity.getLayoutInflater().inflate(R.layout.data_viewer_edit_dialog, null);
                    EditText editText = dialogView.findViewById(R.id.dataViewerEditText);

                    if (currentValue instanceof String) {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }

                    String stringVal = String.valueOf(currentValue);
                    // Values whose string form is 512 characters or longer get a toast and no
                    // dialog. For example, 511 characters can be edited but 512 cannot.
                    if (stringVal.length() >= 512) {
                        Toast.makeText(prefsActivity, "cannot edit this manually", Toast.LENGTH_LONG).show();
                        return;
                    }

                    editText.setText(stringVal);
                    editText.setSelection(editText.getText().length()); // Move cursor to end
                    dialogBuilder.setView(dialogView);

                    dialogBuilder.setNegativeButton(R.string.Cancel, null);
                    PrefEditListener saveClickListener = new PrefEditListener(prefsActivity, editText, currentValue, prefs, key, refresher);
                    dialogBuilder.setPositiveButton(R.string.Save, saveClickListener);
                }

                // Add the "Delete" button with the PrefDialogClickListener
                PrefDialogClickListener deleteClickListener = new PrefDialogClickListener(prefsActivity, prefs, key, refresher, 0);
                // The Delete neutral button is added to both the list dialog and the edit dialog.
                dialogBuilder.setNeutralButton(R.string.Delete, deleteClickListener);

                dialogBuilder.show();
                return;
        }
    }

    /**
     * This constructor is used for case 2 and the default case.
     */
    public MultiTaskRunnable(Object object, String key, String owner, Object value, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = object;
        this.key = key;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
    }
}
