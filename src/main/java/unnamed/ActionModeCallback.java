/*
 * Declares hooks through which a window can supply its own support ActionMode and be told when one
 * starts and finishes.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;

public interface ActionModeCallback {
    ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback);

    void onSupportActionModeStarted(ActionMode mode);

    void onSupportActionModeFinished(ActionMode mode);
}
