/*
 * Callback contract for forwarding a KeyEvent to the superclass's dispatch.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyDispatchOwner {
    boolean superDispatchKeyEvent(KeyEvent keyEvent);
}
