/*
 * Immutable holder for one int; equals, hashCode and toString use only that int, so two instances
 * holding the same number are equal and hash alike.
 */
package unnamed;

public final class AutoClearFocusBehavior {

    public final int value;

    public AutoClearFocusBehavior(int value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof AutoClearFocusBehavior) {
            return this.value == ((AutoClearFocusBehavior) obj).value;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    public final String toString() {
        return "AutoClearFocusBehavior(value=" + this.value + ")";
    }
}
