/*
 * Picks an animated-image decoder by reading header bytes at fixed offsets of an item's source
 * without consuming them, and returns null when no pattern matches. Instances are interchangeable:
 * all compare equal and share one hash code.
 */
package unnamed;

import android.os.Build;

import okio.BufferedSource;

public final class ImageFormatSniffer implements ComponentFactory {
    @Override
    public final Executable createComponent(ItemKey itemKey, RequestContext requestContext) {
        try {
            // A match needs one of two headers at offset 0; or RIFF at 0, WEBP at 8, VP8X at 12,
            // plus request(17) so byte 16 is buffered, with bit mask 2 of that byte set; or, on
            // SDK 30 and above, FTYP at 4 with one of three brands at 8.
            BufferedSource source = itemKey.source.source();
            // Only sources whose header bytes mark an animated image get a decoder
            if (!source.l0(0L, ImageHeaders.PRIMARY_GIF_HEADER) && !source.l0(0L, ImageHeaders.ALTERNATE_GIF_HEADER) && (!source.l0(0L, ImageHeaders.RIFF_HEADER) || !source.l0(8L, ImageHeaders.WEBP_HEADER)
                    || !source.l0(12L, ImageHeaders.VP8X_HEADER) || !source.request(17L) || (byte) (source.getBuffer().A(16L) & 2) <= 0)
                    && (Build.VERSION.SDK_INT < 30 || !source.l0(4L, ImageHeaders.FTYP_HEADER)
                    || !source.l0(8L, ImageHeaders.MSF1_BRAND) && !source.l0(8L, ImageHeaders.HEVC_BRAND) && !source.l0(8L, ImageHeaders.HEVX_BRAND))) {
                // Returning null lets a source that matches none of the patterns go to other
                // factories.
                return null;
            }
            return new AnimatedImageDecoder(itemKey.source, requestContext);
        } catch (Throwable throwable) {
            // Rethrows checked exceptions from reading the source unchanged, without declaring or
            // wrapping them.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two instances are equal, and the hash comes from the class, so equals and hashCode
        // agree.
        return obj instanceof ImageFormatSniffer;
    }

    @Override
    public final int hashCode() {
        return ImageFormatSniffer.class.hashCode();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
