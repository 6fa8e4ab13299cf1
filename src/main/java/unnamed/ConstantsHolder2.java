/*
 * Offers four distinct shared instances, FIRST through FOURTH, of a class with no fields, so they
 * differ only by identity.
 */
package unnamed;

public final class ConstantsHolder2 {
    public static final ConstantsHolder2 FIRST = new ConstantsHolder2();
    public static final ConstantsHolder2 SECOND = new ConstantsHolder2();
    public static final ConstantsHolder2 THIRD = new ConstantsHolder2();
    public static final ConstantsHolder2 FOURTH = new ConstantsHolder2();
}
