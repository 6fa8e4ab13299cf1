/*
 * Converts a count of a TimeUnit2 unit into milliseconds without letting the long multiplication
 * overflow.
 */
package unnamed;

public class DurationConversions extends DurationBase {
    public DurationConversions() {
        super(0);
    }

    // Multiplies by the unit's millisecond factor, saturating at 2^62 - 1.
    public static final long convertToMillis(long j, TimeUnit2 timeUnit) {
        long j2;
        // Ordinals 2 to 6 map to 1, 1000, 60000, 3600000 and 86400000 ms per unit. Any other
        // ordinal is handed to DispatchingHandler.throwIllegalStateWithText along with the unit.
        switch (timeUnit.ordinal()) {
            case 2:
                j2 = 1L;
                break;
            case 3:
                j2 = 1000L;
                break;
            case 4:
                j2 = 60000L;
                break;
            case 5:
                j2 = 3600000L;
                break;
            case 6:
                j2 = 86400000L;
                break;
            default:
                DispatchingHandler.throwIllegalStateWithText(timeUnit, "Wrong unit for millisMultiplier: ");
                return 0L;
        }
        if (j == 0L) {
            return 0L;
        }
        // When either factor is 1 the multiply is skipped and only the cap is checked.
        if (j == 1L) {
            if (j2 <= 4611686018427387903L) {
                return j2;
            }
        } else if (j2 == 1L) {
            if (j <= 4611686018427387903L) {
                return j;
            }
        } else {
            // The two bit lengths added together bound the bit length of the product. For example,
            // j = 5 (3 bits) at ordinal 4 (60000, 16 bits) gives 19, which is below 63, so 300000
            // is returned directly. Exactly 63 bits still fits in a long but may exceed the cap.
            // More bits than that saturate.
            int bits = 128 - Long.numberOfLeadingZeros(j) - Long.numberOfLeadingZeros(j2);
            if (bits < 63) {
                return j * j2;
            }
            if (bits <= 63) {
                long j3 = j * j2;
                if (j3 <= 4611686018427387903L) {
                    return j3;
                }
            }
        }
        return 4611686018427387903L;
    }
}
