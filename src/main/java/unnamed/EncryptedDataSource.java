/*
 * Wraps an upstream source and decrypts its bytes in place as they are read. The DataCipher is
 * built on each open() from the stored key bytes, the request's key string and its starting
 * position.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public final class EncryptedDataSource implements DataSource2 {
    public DataCipher decryptor;
    public final UpstreamDataSource upstream;
    public final byte[] key;

    public EncryptedDataSource(byte[] key, UpstreamDataSource upstream) {
        this.upstream = upstream;
        this.key = key;
    }

    @Override
    public final long open(DataRequestSpec dataSpec) {
        long length = this.upstream.open(dataSpec);
        String key = dataSpec.key;
        // The cipher is seeded with where this read starts in the stream: absolutePosition plus
        // position.
        long absolutePosition = dataSpec.absolutePosition + dataSpec.position;
        this.decryptor = new DataCipher(
            2,
            this.key,
            key,
            absolutePosition
        );
        return length;
    }

    @Override
    public final void close() {
        this.decryptor = null;
        this.upstream.close();
    }

    @Override
    public final void addTransferListener(TransitionListener listener) {
        listener.getClass();
        this.upstream.addTransferListener(listener);
    }

    @Override
    public final Map getResponseHeaders() {
        // Always empty, whatever upstream returned.
        return Collections.emptyMap();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) {
        // A zero-length read returns at once without touching upstream or the cipher.
        if (readLength == 0) {
            return 0;
        }
        int read = this.upstream.read(buffer, offset, readLength);
        // End of input is passed on as -1 with nothing decrypted.
        if (read == -1) {
            return -1;
        }
        // open() must have run since the last close(), because close() clears the cipher.
        DataCipher decryptor = this.decryptor;
        String str = BundleUtils.name;
        // decrypts the bytes just read in place
        decryptor.process(offset, read, offset, buffer, buffer);
        return read;
    }
}
