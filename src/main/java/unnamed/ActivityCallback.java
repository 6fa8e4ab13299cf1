/*
 * Single-method callback that hands a ComponentActivity to whoever implements onActivityReady.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public interface ActivityCallback {
    void onActivityReady(ComponentActivity activity);
}
