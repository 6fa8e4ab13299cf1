package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Receives the button a DefaultFormDialog was closed with. The dialog names the class in its
 * arguments and creates it through the no-argument constructor on each click, so an
 * implementation keeps no state of its own.
 */
public interface DialogListener {
    /**
     * @param requestCode the button: 801 positive, 802 negative, 803 neutral, 804 cancel
     * @param args        the form data and toggle state, when the dialog has them
     * @param activity    the activity that shows the dialog
     */
    void onDialogResult(int requestCode, Bundle args, FragmentActivity activity);
}
