package unnamed;

import android.media.MediaCodec;

/**
 * Metadata of a sample together with its cryptographic information.
 */
public final class SampleHolder {

    public int       flags;
    public int       size;
    public long      timeUs;
    public int       sampleCount;

    /**
     * Holds the cryptographic information for the sample.
     */
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
