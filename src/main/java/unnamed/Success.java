package unnamed;

/**
 * Use INSTANCE. Any Success equals any other, and all share one fixed hash.
 */
public final class Success extends ModifierLayout {
    public static final Success INSTANCE = new Success();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        return (other instanceof Success);
    }

    @Override
    public int hashCode() {
        return 1698938770;
    }

    @Override
    public String toString() {
        return "Success";
    }
}
