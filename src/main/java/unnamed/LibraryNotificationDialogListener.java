package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.dialogs.DefaultFormDialog;

/**
 * The buttons of the "notify me when the title is available" dialog (RunnableTask4 kind 4, shown
 * once when a saved title can't be read now). Moved from LibraryServices (kept out, an app twin),
 * over the tree's NotificationPreference (its set, NotificationPreferences.kt) and R.
 */
public class LibraryNotificationDialogListener implements DialogListener {
    @Override
    public void onDialogResult(int which, Bundle extras, FragmentActivity activity) {
        // Button 801 enables the available-titles preference and 802 opens an info dialog. Any
        // other value does nothing.
        if (801==which) {
            NotificationPreferences.set(NotificationPreference.AVAILABLE_TITLES, true, activity, null);
        } else if(802==which) {

            new DefaultFormDialog.Builder()
                    .setTitleRes(R.string.available_titles_info_title)
                    .setMessageRes(R.string.available_titles_info_message)
                    .showInfo(activity.getSupportFragmentManager(), null);

        }
    }
}
