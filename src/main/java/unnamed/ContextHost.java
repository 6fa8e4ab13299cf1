/*
 * Contract for an object that accepts a Context through attach and supplies a SystemInfo.
 */
package unnamed;

import android.content.Context;

public interface ContextHost {
    void attach(Context context);

    SystemInfo getHandler();
}
