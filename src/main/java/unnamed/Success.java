package unnamed;

/**
 * Use INSTANCE. Any Success equals any other, and all share one fixed hash.
 * (Its first-commit base, ModifierLayout, is in no file under that shape: the name stands for
 * Compose and dialog helpers elsewhere. The result type it belongs to, e.g. the Auth0 server
 * change's NotAllowed/Success/Failure that Auth0ServerChangeCoroutine reads, comes with its reader.)
 */
public final class Success {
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
