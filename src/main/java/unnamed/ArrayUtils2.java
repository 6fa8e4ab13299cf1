package unnamed;

import android.content.Context;
import android.content.Intent;

import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.viewer.dictionary.DictionaryActivity;

/**
 * Intents the push notifications open (SolvirelFcmListenerService) and the download notifications (DownloadReceiver).
 */
public final class ArrayUtils2 {
    private ArrayUtils2() {
    }

    /**
     * The main menu, started from a notification (a new task). With clearTop, an open main menu
     * is brought to the front with the activities above it closed and gets the new intent.
     */
    public static Intent createMainIntent(Context context, boolean clearTop) {
        Intent intent = new Intent(context, MainMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    /**
     * The dictionary screen, opened from its download's notification (DownloadReceiver): from outside an activity it
     * needs a new task.
     */
    public static Intent buildDictionaryIntent(Context context, boolean newTask) {
        Intent intent = new Intent(context, DictionaryActivity.class);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
