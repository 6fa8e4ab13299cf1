/*
 * Callback pair for a view being attached and detached.
 */
package unnamed;

import android.view.View;

public interface ViewLifecycleListener {

    void onAttach(View view);

    void onDetach(View view);
}
