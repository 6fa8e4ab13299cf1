/*
 * Serves the decrypted bytes of an encrypted file that may still be growing on disk, one byte per
 * read(). A GrowingFileInputStream supplies the raw bytes and waits for them to appear. The crypto
 * object, bound to that stream in the constructor, decrypts one chunk at a time into decryptedBuf,
 * and read() hands those bytes out. seekTo() maps a decrypted offset to the start of its on-disk
 * chunk and keeps the offset within that chunk for the next read to apply.
 */
package com.norleno.audioengine.io;

import com.norleno.audioengine.crypt.MrCrypto;
import com.norleno.audioengine.crypt.MrCrypto.MrCryptoException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A CryptoGrowingFileInputStream is an InputStream built on top of a MrCrypto
 * stream built on top of a GrowingFileInputStream.
 */

public class CryptoGrowingFileInputStream extends InputStream implements SeekableInputStream {

    private static final String TAG = "CryptoGrowingFileInputStream";

    protected MrCrypto crypto;
    protected GrowingFileInputStream gfis;
    protected byte[] decryptedBuf;

    /**
     * Next byte to return from decryptedBuf. A value at the buffer length means the buffer is used
     * up, so the next read() decrypts another chunk.
     */
    protected int decryptedIndex;

    /**
     * Number of valid bytes in decryptedBuf. It is less than the buffer length only after a short
     * final chunk.
     */
    protected int endOfChunk;
    /**
     * Bytes to skip inside the next decrypted chunk after a seek; zero otherwise.
     */
    protected int remainingSeekOffset;

    public CryptoGrowingFileInputStream(File file, long finalLength, MrCrypto crypto, String meta, int fileBufferSize ) throws MrCryptoException, FileNotFoundException {
        gfis = new GrowingFileInputStream(file, finalLength, fileBufferSize);
        this.crypto = crypto;


        try {
            // Binds the crypto to the growing stream with the per-file metadata. On failure the
            // file stream is closed before rethrowing, so its handle is not left open.
            this.crypto.decryptFrom(gfis, meta);
        } catch (MrCryptoException e) {
            try { gfis.close(); } catch (IOException ignored) { }
            throw e;
        }
        decryptedBuf = new byte[crypto.getChunkSize()];
        // Starting at the buffer length makes the first read() decrypt a chunk.
        decryptedIndex = decryptedBuf.length;
        endOfChunk = decryptedBuf.length;
        remainingSeekOffset=0;
    }


    /**
     * Fast-forwards the decrypted stream to the given position.
     */
    @Override
    public void seekTo(long index) throws IOException {
        int chunkSize = crypto.getChunkSize();
        int chunkDelta = crypto.getChunkOnDiskSize() - chunkSize ;
        // Example: chunk size 1000 and on-disk size 1016 give a delta of 16. Index 2500 then gives
        // chunk 2, a remaining offset of 500 and a raw offset of 2 × 1016 = 2032.
        long chunkNumber = index / chunkSize;
        remainingSeekOffset = (int)(index - chunkNumber*chunkSize);
        long actualGfisOffset = chunkNumber*(chunkSize+chunkDelta);

        // offset is index plus all the delta for each chunk
        System.out.println("Seeking to position:" + index + " actual position: " + actualGfisOffset + " remaining: " + remainingSeekOffset);
        gfis.seekTo(actualGfisOffset);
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
            // Applies the offset left by seekTo() to this one chunk, then clears it.
            if (remainingSeekOffset != 0) {
                decryptedIndex = remainingSeekOffset;
                remainingSeekOffset = 0;
            }

            try {
                int nread = crypto.read(decryptedBuf, 0);
                if (nread == -1) {

                    System.out.println("got -1 from crypto. returning -1");
                    // Later reads come back here and get -1 again, not stale bytes.
                    decryptedIndex = decryptedBuf.length;
                    return -1;
                } else if (nread < decryptedBuf.length) {
                    // A short chunk is the last one. Reads past nread then fall into the
                    // endOfChunk branch below and return -1.
                    endOfChunk = nread;
                }
            } catch (MrCrypto.MrCryptoException e) {
                throw new IOException(e);
            }


            return decryptedBuf[decryptedIndex++] & 0xFF;
        } else if (decryptedIndex >= endOfChunk) {

            System.out.println("endOflastChunk returning -1");
            return -1;
        } else {
            return decryptedBuf[decryptedIndex++] & 0xFF;
        }
    }
}
