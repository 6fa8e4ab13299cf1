/*
 * Success state of ResultState, shared through INSTANCE. It is equal to any SuccessResult6, has a
 * fixed hash and prints as Success.
 */
package unnamed;

public final class SuccessResult6 extends ResultState {
    public static final SuccessResult6 INSTANCE = new SuccessResult6();

    @Override
    public final boolean equals(Object object) {
        return this == object
                || (object instanceof SuccessResult6);
    }

    @Override
    public final int hashCode() {
        return -66489078;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
