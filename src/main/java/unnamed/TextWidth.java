/*
 * Three width choices, narrow, medium and wide, whose ordinals follow that order.
 */
package unnamed;

public enum TextWidth {
    NARROW,
    MEDIUM,
    WIDE;
    
    private TextWidth() {
    }
}
