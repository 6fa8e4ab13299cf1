package com.norleno.audioengine.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * GrowingFileInputStream is an InputStream that keeps trying to read from
 * a file as long as it's growing. Once the expected final length has been
 * read, read() returns -1.
 */
public class GrowingFileInputStream extends InputStream implements SeekableInputStream {

    private static final String TAG = "GrowingFileInputStream";

    protected File file;
    protected FileInputStream fis;
    protected long finalLength;
    /**
     * Counts bytes handed out or skipped by seekTo, not bytes read from disk.
     */
    protected long bytesRead;
    protected byte[] buf;
    protected int buffer_index;
    private int readCount;

    public GrowingFileInputStream(File file, long finalLength, int size) throws FileNotFoundException {
        this.file = file;
        this.finalLength = finalLength;

        bytesRead = 0;
        readCount = 0;

        buf = new byte[size];
        // The index starts at the buffer end, which forces a fill on the first read.
        buffer_index = buf.length;

        fis = new FileInputStream(this.file);
    }


    /**
     * Waits until the file holds at least the given number of bytes,
     * then skips to that position.
     */
    @Override
    public void seekTo(long bytes) throws IOException {
        long length = file.length();
        // Blocks, polling every 100 ms, until the file holds the target length. An interrupt
        // ends the wait with an IOException.
        while (length < bytes) {
            try {
                length = file.length();
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        fis.getChannel().position(bytes);
        buffer_index = buf.length;
        bytesRead = bytes;
    }


    /**
     * Reads from the original file until done
     */
    public int read() throws IOException {
        // Ends once finalLength bytes have been handed out, even if the file on disk is longer.
        if (bytesRead == getFinalLength()) {
            return -1;
        } else if (haveBufferedBytes()) {
            bytesRead++;
            return readAByte();
        } else {
            // don't have a new buffer
            while (!isByteAvailable()) {
                // Polls every 100 ms. Here an interrupt ends the read with an IOException.
                try {
                    file.length();
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }

            fillBuffer();
            bytesRead++;
            return readAByte();
        }

    }

    protected int readAByte() {
        return buf[buffer_index++]& 0xFF;
    }

    protected boolean haveBufferedBytes() {
        return buffer_index < buf.length;
    }

    protected void fillBuffer() throws IOException {
        // Called only after isByteAvailable saw enough bytes on disk for this fill.
        fis.read(buf);
        buffer_index = 0;
    }


    protected boolean isByteAvailable() {
        long fileLength = file.length();
        // Waits for a full buffer, capped at finalLength. Example: with a 1 MiB buffer, bytesRead
        // 0 and finalLength 300 KiB, it waits for 300 KiB only.
        long readUpTo = (bytesRead + buf.length);
        readUpTo = (readUpTo > finalLength) ? finalLength : readUpTo;
        return (fileLength >= readUpTo);
    }

    protected long getFinalLength() {
        return finalLength;
    }

    @Override
    public void close() throws IOException {
        super.close();
        // Also releases the underlying file handle.
        fis.close();
    }


}
