/*
 * A final LibrarySyncHelper subclass whose constructor forwards both arguments to super.
 */
package unnamed;

public final class IntBoolHolder extends LibrarySyncHelper {
    public IntBoolHolder(int type, boolean unused) {
        super(type, unused);
    }
}
