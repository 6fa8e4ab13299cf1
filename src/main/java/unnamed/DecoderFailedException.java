/*
 * Turns an IllegalStateException from a decoder into a codec failure whose message names the codec
 * options, or reads "null" when none are given, and keeps MediaCodec's error code when the cause
 * is a CodecException.
 */
package unnamed;

import android.media.MediaCodec;

public class DecoderFailedException extends CodecFailureException {
    public final int errorCode;

    public DecoderFailedException(IllegalStateException illegalStateException, CodecOptions codecOptions) {
        super(new StringBuilder("Decoder failed: ").append(codecOptions == null ? null : codecOptions.name).toString(), illegalStateException, 0);
        boolean isCodecException = illegalStateException instanceof MediaCodec.CodecException;
        if (isCodecException) {
            ((MediaCodec.CodecException) illegalStateException).getDiagnosticInfo();
        }
        // Any other IllegalStateException leaves errorCode at zero.
        this.errorCode = isCodecException ? ((MediaCodec.CodecException) illegalStateException).getErrorCode() : 0;
    }
}
