/*
 * Abstract base declaring data access and keyed configuration, with a static helper that ends a
 * CallbackService without letting a remote failure reach the caller.
 */
package unnamed;



import androidx.compose.runtime.ScopeUpdateScope;
import android.os.RemoteException;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.solvirel.app.reader0.R;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class CommonUtils {
    /**
     * Volatile, so a write from one thread is seen by reads on other threads.
     */
    public static volatile int idCounter;

    public abstract Object getData();

    public abstract CommonUtils withConfig(String key, Function1 action);

    public static void closeQuietly(CallbackService commandService) {
        // A null service is skipped, so callers need not check first.
        if (commandService != null) {
            // Only RemoteException is swallowed here, and other exceptions still propagate.
            try {
                commandService.onCompletion();
            } catch (RemoteException ignored) {
            }
        }
    }
}
