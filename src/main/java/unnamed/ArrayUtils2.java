package unnamed;

import android.content.Context;
import android.content.Intent;

import com.solvirel.app.MainMenuActivity;

/**
 * Intents the push notifications open (SolvirelFcmListenerService).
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
}
