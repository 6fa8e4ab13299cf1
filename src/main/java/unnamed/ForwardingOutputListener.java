/*
 * Forwards each e callback to two targets with the same arguments: first the wrapped listener,
 * then primary.
 */
package unnamed;

import android.media.MediaFormat;

public final class ForwardingOutputListener implements qoh {
    public final androidx.media3.exoplayer.p primary;

    public final qoh listener;

    public ForwardingOutputListener(androidx.media3.exoplayer.p primary, final qoh listener) {
        this.primary = primary;
        this.listener = listener;
    }

    @Override
    public final void e(
            final long n,
            final long n2,
            final t28 format,
            final MediaFormat mediaFormat) {
        // Because listener runs first, an exception it throws stops primary from receiving the
        // call.
        this.listener.e(n, n2, format, mediaFormat);
        this.primary.e(n, n2, format, mediaFormat);
    }
}
