/*
 * Two distinct shared instances, OPTION_A and OPTION_B, told apart only by identity.
 */
package unnamed;

public final class PairedSentinel extends AppHelpers3 {
    public static final PairedSentinel OPTION_A = new PairedSentinel();
    public static final PairedSentinel OPTION_B = new PairedSentinel();
}
