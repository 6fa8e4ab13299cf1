/*
 * Singleton success state; every SuccessState equals any other, hashes to one fixed constant and
 * prints as Success.
 */
package unnamed;

public final class SuccessState extends ModifierLayout {
    public static final SuccessState INSTANCE = new SuccessState();

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof SuccessState;
    }

    @Override
    public final int hashCode() {
        return 707306474;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
