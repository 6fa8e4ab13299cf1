package unnamed;

import java.nio.ByteBuffer;

/**
 * Interface for a buffer with ByteBuffer read and write, event queuing, flush and pause, plus
 * setters for mode, range, size, index, region and limit. It declares no required order of calls.
 */
public interface RingBuffer {

    boolean isReady();

    int getCount();

    Object getFormat();

    Object getState();

    void setMode(int i);

    void setRange(int i, int j);

    void setSize(int i, int j);

    void setIndex(int i);

    void writeBuffer(ByteBuffer byteBuffer, int i);

    void queueEvent(long j, long j2, int i);

    void flush();

    void readBuffer(ByteBuffer byteBuffer, int i);

    void setRegion(int i, int j, int k, int l, int i2);

    void setLimit(int i);

    Object getMetadata();

    int writeRange(int i, int j, int k);

    void pause();

    int findIndex(int i, int i2);
}
