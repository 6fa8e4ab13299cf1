/*
 * Singleton success marker whose equality is by type, whose hash is a fixed constant, and whose
 * text is Success.
 */
package unnamed;

public final class SuccessResult7 extends DataUtils {
    public static final SuccessResult7 INSTANCE = new SuccessResult7();

    @Override
    public final boolean equals(Object obj) {
        // Any SuccessResult7 equals any other, matching the constant hash.
        return this == obj || ((obj instanceof SuccessResult7) && true);
    }

    public final int hashCode() {
        return 1224974521;
    }

    public final String toString() {
        return "Success";
    }
}
