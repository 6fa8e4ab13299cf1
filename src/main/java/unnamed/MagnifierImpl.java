/*
 * Shows an Android platform Magnifier from two packed longs, each holding two 32-bit float bit
 * patterns in its high and low halves.
 */
package unnamed;

import android.widget.Magnifier;

public final class MagnifierImpl extends PlatformMagnifier {
    @Override
    public final void updateMagnifier(long center, long size) {
        float zoom = Float.NaN;
        if (!Float.isNaN(zoom)) {
            this.magnifier.setZoom(zoom);
        }
        Magnifier magnifier = this.magnifier;
        // The mask clears the top bit of each 32-bit half, so the unspecified-size check below
        // ignores the sign of both floats.
        long sizeBits = size & 0x7fffffff7fffffffL;
        // An unspecified size is encoded as a pair of NaN floats.
        if (sizeBits != 9205357640488583168L) {
            // For center and size alike, the high half is the first float and the low half the
            // second. The size halves go in as the third and fourth arguments of Magnifier.show.
            magnifier.show(Float.intBitsToFloat((int)(center >> 32)), Float.intBitsToFloat((int)(center & 0xFFFFFFFFL)), Float.intBitsToFloat((int)(size >> 32)), Float.intBitsToFloat((int)(size & 0xFFFFFFFFL)));
        } else {
            magnifier.show(Float.intBitsToFloat((int)(center >> 32)), Float.intBitsToFloat((int)(center & 0xFFFFFFFFL)));
        }
    }

    public MagnifierImpl(Magnifier magnifier) {
        super(magnifier);
    }
}
