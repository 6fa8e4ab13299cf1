package io.audioengine.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Read data from a growing file as though it was already complete.  Reads will block until data is
 * available and will eventually return -1 once the end of the expected file is reached.
 */
public class GrowingFileInputStream extends InputStream implements SeekableInputStream {

    private static final String TAG = GrowingFileInputStream.class.getSimpleName();
    protected File file;
    protected long finalLength;
    protected long bytesRead;
    protected byte[] buf;
    protected int mBufferIndex;
    protected FileInputStream fis;
    private int readCount;

    /**
     * Create a new GrowingFileInputStream.
     * @param file The file to read from that is currently growing.
     * @param finalLength The final length of the file. Any read attempting to read past this point
     *                    will return -1.
     * @param bufferSize The buffer size to be used when reading.
     * @throws FileNotFoundException If the file does not exist.
     */
    public GrowingFileInputStream(File file, long finalLength, int bufferSize) throws FileNotFoundException {

        this.file = file;
        this.finalLength = finalLength;
        bytesRead = 0;
        readCount = 0;
        buf = new byte[bufferSize];
        this.mBufferIndex = buf.length;
        fis = new FileInputStream(this.file);
    }

    /**
     * Polls every 100 ms until the file is at least pos bytes long. An interrupt ends the wait
     * with an IOException.
     */
    @Override
    public void seekTo(long pos) throws IOException {
        long fileLength = file.length();
        while(fileLength < pos) {
            try{
                fileLength = file.length();
                Thread.sleep(100);
            } catch(InterruptedException ex) {
                throw new IOException(ex);
            }
        }

        fis.getChannel().position(pos);
        mBufferIndex = buf.length;
        bytesRead = pos;
    }

    /**
     * Returns -1 exactly when bytesRead reaches finalLength. Otherwise it blocks, polling every
     * 100 ms, until a buffer's worth of data exists.
     */
    public int read() throws IOException {
        if(bytesRead == getFinalLength()) {
            return -1;
        }
        else {
            if (!haveBufferedBytes()) {
                while (!isByteAvailable()) {
                    try {
                        file.length();
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }

                }
                fillBuffer();

            }
        }
        bytesRead++;
        return readAByte();
    }

    /**
     * No bounds check; callers ensure haveBufferedBytes() or refill first.
     */
    protected int readAByte() throws IOException {
        return buf[mBufferIndex++] & 0xff;
    }

    protected boolean haveBufferedBytes(){
        return mBufferIndex < buf.length;
    }

    /**
     * Runs only after isByteAvailable, so the file already holds the bytes this read is expected
     * to return.
     */
    protected void fillBuffer() throws IOException {
        fis.read(buf);
        mBufferIndex = 0;
    }

    /**
     * Asks for a full buffer past bytesRead, capped at finalLength. With bytesRead 0 and buffer
     * 4096, finalLength 1000 needs 1000 bytes on disk and finalLength 10000 needs 4096.
     */
    protected boolean isByteAvailable() {

        long fileLength = file.length();
        long bytesAvailableToEnd = bytesRead + ((long)buf.length);
        long bytesNeededToFillBuffer = bytesAvailableToEnd > finalLength ? finalLength : bytesAvailableToEnd;

        return fileLength >= bytesNeededToFillBuffer;
    }

    /**
     * Protected, so subclasses can change where -1 is returned.
     */
    protected long getFinalLength(){
        return this.finalLength;
    }

    @Override
    public void close() throws IOException {
        // Also closes the underlying file, which read and seekTo keep using.
        super.close();
        fis.close();
    }

}
