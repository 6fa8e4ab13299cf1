/*
 * Wraps an Android KeyEvent so that equality, hashing and the string form all delegate to the
 * wrapped event.
 */
package unnamed

import android.view.KeyEvent

internal class KeyEventWrapper(val keyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        return other is KeyEventWrapper && keyEvent == other.keyEvent
    }

    override fun hashCode(): Int {
        return keyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=${this.keyEvent})"
    }
}
