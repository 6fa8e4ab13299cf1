package unnamed;

import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

public abstract class StaticToaster {

    // On API 27 a single toast instance is reused for every message
    public static final Toast sharedToast;
    
    static {
        // Runs at class load, so on API 27 SolvirelApp.instance must already be set. On other
        // versions the field stays null and is never read.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            sharedToast = Toast.makeText(SolvirelApp.instance, "", Toast.LENGTH_SHORT);
        } else {
            sharedToast = null;
        }
    }

    public static void showToastFromResource(int message, int duration) {
        showToast(duration, SolvirelApp.instance.getString(message));
    }

    public static void showToast(int duration, String message) {
        // Calls off the main thread are only logged and never shown.
        if (!MainThreadPoster.isMainThread()) {
            Logger.log("Toaster", "staticToast: message " + message + ", calling from thread " + java.lang.Thread.currentThread().toString());
            return;
        }

        final Toast toast;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            toast = sharedToast;
            toast.setText(message);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(SolvirelApp.instance, message, duration);
        }

        // The offset is 2.2 nav bar heights in pixels, truncated: a 112 px bar gives 246.
        toast.setGravity(Gravity.BOTTOM, 0, (int) (2.2f * SolvirelApp.instance.getResources().getDimension(R.dimen.global_nav_height)));
        toast.show();
    }
}
