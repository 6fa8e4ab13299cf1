/*
 * Singleton named constant whose instances all compare equal and share one fixed hash code and
 * string, whatever name is passed in.
 */
package unnamed;

public final class UnlockedDuringPlayback extends NamedConstant {
    public final static UnlockedDuringPlayback UNLOCKED_DURING_PLAYBACK = new UnlockedDuringPlayback("unlocked_during_playback");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnlockedDuringPlayback)) {
            return false;
        }
        // Any other UnlockedDuringPlayback is equal; the name is never compared.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1572985865;
    }

    @Override
    public final String toString() {
        return "UnlockedDuringPlayback";
    }

    public UnlockedDuringPlayback(String name) {
        super(name);
    }
}
