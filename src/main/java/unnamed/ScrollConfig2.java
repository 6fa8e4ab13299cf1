/*
 * Immutable pair of an enabled flag and a maxScroll value, with shared DISABLED and ENABLED
 * constants, both using maxScroll 0.
 */
package unnamed;

public final class ScrollConfig2 {
    public static final ScrollConfig2 DISABLED = new ScrollConfig2(false, 0);
    public static final ScrollConfig2 ENABLED = new ScrollConfig2(true, 0);
    public final boolean enabled;
    public final int maxScroll;

    public ScrollConfig2(boolean enabled, int maxScroll) {
        this.enabled = enabled;
        this.maxScroll = maxScroll;
    }
}
