/*
 * Presents a file that is still being written, in the chunked encrypted format read by MrCrypto,
 * as a stream of plaintext bytes. A GrowingFileInputStream supplies the raw bytes and blocks until
 * they exist, and the given MrCrypto is bound to it in decrypt mode. Bytes are served one at a
 * time from a buffer that holds one decrypted chunk. seekTo maps a plaintext position to the start
 * of its encrypted chunk plus an offset inside that chunk.
 */
package io.audioengine.io;

import io.audioengine.crypt.MrCrypto;
import io.audioengine.exceptions.MrCryptoException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Transparently decrypt data from a growing file.
 *
 */
public class CryptoGrowingFileInputStream extends InputStream implements SeekableInputStream {

    private static final String TAG = CryptoGrowingFileInputStream.class.getSimpleName();
    protected GrowingFileInputStream gfis;
    protected MrCrypto crypto;
    protected byte[] decryptedBuf;
    /**
     * This is the next byte to return; a value equal to the buffer length means the next read must
     * decrypt a new chunk.
     */
    protected int decryptedIndex;
    /**
     * This is the number of valid bytes in the buffer, which is lower only after a short final
     * chunk.
     */
    protected int endOfChunk;
    /**
     * This is the number of bytes to skip in the next decrypted chunk after a seek.
     */
    protected int remainingSeekOffset;

    /**
     * finalSize bounds the raw encrypted bytes read from the file, so it is the on-disk length.
     * crypto must still be unbound, and if binding fails the file stream is closed before the
     * exception propagates.
     */
    public CryptoGrowingFileInputStream(File file, long finalSize, MrCrypto crypto, String secretKey, int bufferSize) throws FileNotFoundException, MrCryptoException {

        gfis = new GrowingFileInputStream(file, finalSize, bufferSize);
        this.crypto = crypto;
        try {
            this.crypto.decryptFrom(gfis, secretKey);
        } catch (MrCryptoException e) {
            try { gfis.close(); } catch (IOException ignored) { }
            throw e;
        }
        decryptedBuf = new byte[this.crypto.getChunkSize()];
        // Starting the index at the end makes the first read decrypt a chunk.
        decryptedIndex = decryptedBuf.length;
        endOfChunk = decryptedBuf.length;
        remainingSeekOffset = 0;

    }

    @Override
    public void seekTo(long pos) throws IOException {
        int chunkSize = crypto.getChunkSize();
        int encryptedChunkOverhead = crypto.getChunkOnDiskSize() - chunkSize;
        long durableChunkNo = pos / chunkSize;
        // For a chunk size of 20480 and pos 50000, this gives chunk 2 with 9040 bytes remaining,
        // and the encrypted position is 2*20496 = 40992.
        remainingSeekOffset = ((int) (pos - (chunkSize * durableChunkNo)));
        long adjustedPos = (chunkSize + encryptedChunkOverhead) * durableChunkNo;

        System.out.println("Seeking to position:" + pos + " actual position: " + adjustedPos + " remaining: " + remainingSeekOffset);

        gfis.seekTo(adjustedPos);
        // Drop the buffered chunk so the next read() decrypts at the new position.
        decryptedIndex = decryptedBuf.length;
        endOfChunk = decryptedBuf.length;
    }

    @Override
    public void close() throws IOException {
        gfis.close();
    }

    public int read() throws IOException {
        if (decryptedIndex >= decryptedBuf.length) {
            decryptedIndex = 0;

            // After a seek, reading starts at the offset inside the newly decrypted chunk instead
            // of at 0.
            if (remainingSeekOffset != 0) {
                decryptedIndex = remainingSeekOffset;
                remainingSeekOffset = 0;
            }

            try {
                int result = crypto.read(decryptedBuf, 0);
                if (result == -1) {
                    System.out.println("got -1 from crypto. returning -1");
                    // Later reads come back here and get -1 again, not stale bytes.
                    decryptedIndex = decryptedBuf.length;
                    return -1;
                }
                // A short chunk can only be the last one, so later reads stop at its length.
                if(result < decryptedBuf.length)
                    endOfChunk = result;
                return decryptedBuf[decryptedIndex++] & 0xff;
            } catch (MrCryptoException e) {
                throw new IOException(e);
            }
        } else {
            if (decryptedIndex >= endOfChunk) {
                System.out.println("endOflastChunk returning -1");
                return -1;
            }
            return decryptedBuf[decryptedIndex++] & 0xff;
        }
    }


}
