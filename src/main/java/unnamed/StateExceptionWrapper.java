/*
 * Decoder failure built from an IllegalStateException along with the codec options in use.
 */
package unnamed;

public final class StateExceptionWrapper extends DecoderFailedException
{
    public StateExceptionWrapper(final IllegalStateException ex, final CodecOptions codecOptions) {
        super(ex, codecOptions);
    }
}
