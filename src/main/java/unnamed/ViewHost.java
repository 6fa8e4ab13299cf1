/*
 * View-side contract giving a Context and two ways to show a text string.
 */
package unnamed;

import android.content.Context;

public interface ViewHost {
    Context getViewContext();

    void showError(String str);

    void showMessage(String str);
}
