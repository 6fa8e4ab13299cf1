/*
 * Maps a request URL to a seekable stream of its content and reports that content's total length.
 */
package com.norleno.audioengine.io;

import com.norleno.audioengine.exceptions.AudioEngineException;

import java.io.IOException;

public interface FileResolver {
    public SeekableInputStream getSeekableInputStream(String url) throws AudioEngineException, IOException;
    public long getLength(String resource);
}
