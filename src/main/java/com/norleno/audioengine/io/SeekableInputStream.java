package com.norleno.audioengine.io;

import java.io.IOException;

/**
 * SeekableInputStream is a stream that can be moved to a given byte offset.
 */

public interface SeekableInputStream {

    /**
     * offset is a byte position in this stream's own content, counted from its start.
     */
    void seekTo(long offset) throws IOException;
}
