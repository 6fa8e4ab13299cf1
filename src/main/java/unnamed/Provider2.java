/*
 * Supplies a ProvidedInstance on demand and exposes a shared Assertions FACTORY constant.
 */
package unnamed;

public interface Provider2 {
    public static final Assertions FACTORY = new Assertions(21);

    ProvidedInstance get();
}
