/*
 * Wraps one packed 32-bit ARGB int as an immutable color, with shared opaque black and fully
 * transparent constants.
 */
package unnamed;

public final class ArgbColor extends ColorBase {
    public static final ArgbColor BLACK = new ArgbColor(-16777216);
    public static final ArgbColor TRANSPARENT = new ArgbColor(0);
    public final int argb;

    public ArgbColor(int argb) {
        this.argb = argb;
    }

    @Override
    public final String toString() {
        // The %08x pattern always prints eight hex digits, so alpha survives even when zero, e.g.
        // 0 prints as #00000000.
        return String.format("#%08x", Integer.valueOf(this.argb));
    }
}
