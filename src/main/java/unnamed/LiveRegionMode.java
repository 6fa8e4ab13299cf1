/*
 * Wraps an int mode with equality and hashing based on the int.
 */
package unnamed;

public final class LiveRegionMode {
    public final int value;

    public LiveRegionMode(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LiveRegionMode) && this.value == ((LiveRegionMode) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        int value = this.value;
        // toString maps only 0 and 1 to names; every other value prints Unknown while still
        // comparing by its number.
        if (value == 0) {
            return "Polite";
        }
        return value == 1 ? "Assertive" : "Unknown";
    }
}
