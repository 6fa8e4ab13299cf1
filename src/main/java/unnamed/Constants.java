/*
 * Holds a zero marker and EMPTY_PACKED, a touch-bounds expansion packed from four zeros.
 */
package unnamed;

public abstract class Constants {
    // Special markers
    public static final int ZERO = 0x00;
    public static final long EMPTY_PACKED = androidx.compose.ui.node.TouchBoundsExpansionKt.TouchBoundsExpansion(ZERO, ZERO,
                    ZERO,
                    ZERO);
}
