/*
 * Unchecked exception that carries one boolean marking the failure as fatal or not.
 */
package unnamed;

public final class FlaggedException extends RuntimeException {
    public final boolean fatal;

    public FlaggedException(boolean fatal) {
        this.fatal = fatal;
    }
}
