/*
 * Copies a requested byte range from an upstream source into a media cache block by block,
 * skipping ranges that are already cached. The constructor fixes the cache key and the start
 * position. cacheData then blocks the calling thread, advances position and bytesTransferred, and
 * reports progress to the optional listener. The cancelled flag is volatile so that another thread
 * can set it. The loop checks it before each open and read and stops with InterruptedIOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Writes data into a cache.
 */
public final class CacheWriter {
    public final MediaCache cache;
    public final String cacheKey;
    /**
     * May be null; every progress call checks for that first.
     */
    public final CacheProgressListener listener;
    public final DataRequestSpec dataSpec;
    public final byte[] buffer;
    public final CacheDataSource upstream;

    public long position;
    public long bytesTransferred;
    /**
     * Absolute, exclusive end offset of the data, or -1 while it is unknown; it can be corrected
     * after an open or after the last block.
     */
    public long contentLength;
    public volatile boolean cancelled;

    public CacheWriter(CacheDataSource upstream, DataRequestSpec dataSpec,
                       byte[] temporaryBuffer, CacheProgressListener listener) {
        this.upstream = upstream;
        this.cache = upstream.cache;
        this.dataSpec = dataSpec;
        // A null buffer argument gets a new 131072-byte array, used as scratch space for every
        // read.
        this.buffer = temporaryBuffer != null ? temporaryBuffer : new byte[131072];
        this.listener = listener;
        this.cacheKey = upstream.cacheKeyFactory.buildCacheKey(dataSpec);
        this.position = dataSpec.position;
    }

    /**
     * Downloads the data and stores it in the cache. This method is blocking.
     *
     * @throws InterruptedIOException If the writer has been cancelled.
     */
    public void cacheData() throws IOException {
        if (cancelled) {
            throw new InterruptedIOException();
        }

        // Progress starts from the bytes already cached in the requested range, so those count as
        // transferred.
        bytesTransferred = cache.getCachedBytes(dataSpec.position, dataSpec.length, cacheKey);
        if (dataSpec.length != -1) {
            // A known length gives an absolute end: position 1000 and length 500 give 1500.
            contentLength = dataSpec.position + dataSpec.length;
        } else {
            long contentLength = ContentMetadataUtils.getContentLength(cache.getContentMetadata(cacheKey));
            this.contentLength = contentLength == -1 ? -1 : contentLength;
        }
        if (listener != null) {
            // Progress totals are relative to the request start: an end of 1500 minus 1000 reports
            // 500.
            listener.onProgress(contentLength == -1 ? -1 : contentLength - dataSpec.position, bytesTransferred, 0);
        }
        while (contentLength == -1 || position < contentLength) {
            if (cancelled) {
                throw new InterruptedIOException();
            }
            long blockLength = contentLength == -1 ? Long.MAX_VALUE
                : contentLength - position;
            // A positive result is the length already cached from position; that span is skipped
            // without reading.
            long skipped = cache.getCachedLength(position, blockLength, cacheKey);
            if (skipped > 0) {
                position += skipped;
                continue;
            }
            // A non-positive result is the negated length of the block that is not cached yet.
            skipped = -skipped;
            // An unbounded gap, which comes from a blockLength of Long.MAX_VALUE, becomes -1,
            // meaning read to the end of the source.
            if (skipped == Long.MAX_VALUE) {
                skipped = -1;
            }

            long blockPosition = position;
            long length = skipped;

            // Whether this block is expected to reach the end of the data.
            boolean isLastBlock = blockPosition + length == contentLength || length == -1;

            long resolvedLength = -1;
            boolean isOpened = false;
            if (length != -1) {
                // Try to open the block with its bounded length first.
                DataRequestSpecBuilder builder = dataSpec.buildUpon();
                builder.position = blockPosition;
                builder.length = length;
                DataRequestSpec relativeDataSpec = builder.build();
                try {
                    resolvedLength = upstream.open(relativeDataSpec);
                    isOpened = true;
                } catch (Exception ignored) {
                    // A failed bounded open is not rethrown; the source is closed and an unbounded
                    // open is tried instead.
                    Util2.closeQuietly(upstream);
                }
            }
            // This path is reached for an unbounded gap or after a failed bounded open; a failure
            // here closes the source and propagates.
            if (!isOpened) {
                if (cancelled) {
                    throw new InterruptedIOException();
                }
                DataRequestSpecBuilder builder = dataSpec.buildUpon();
                builder.position = blockPosition;
                builder.length = -1;
                DataRequestSpec relativeDataSpec = builder.build();
                try {
                    resolvedLength = upstream.open(relativeDataSpec);
                } catch (Exception e) {
                    Util2.closeQuietly(upstream);
                    throw e;
                }
            }

            int totalRead = 0;
            try {
                // For the last block, a resolved length fixes the end: a block at 1200 resolving
                // 300 gives 1500, and the listener hears of the change.
                if (isLastBlock && resolvedLength != -1) {
                    long contentLength = blockPosition + resolvedLength;
                    if (this.contentLength != contentLength) {
                        this.contentLength = contentLength;
                        if (listener != null) {
                            listener.onProgress(this.contentLength == -1 ? -1 : this.contentLength - dataSpec.position, bytesTransferred, 0);
                        }
                    }
                }

                boolean isDone = false;
                while (!isDone) {
                    if (cancelled) {
                        throw new InterruptedIOException();
                    }
                    // Reads until the source reports end of input (-1), reporting each chunk size
                    // as the third progress argument.
                    int bytesRead = upstream.read(buffer, 0, buffer.length);
                    if (bytesRead != -1) {
                        long newBytesCached = bytesRead;
                        bytesTransferred += newBytesCached;
                        if (listener != null) {
                            listener.onProgress(contentLength == -1 ? -1 : contentLength - dataSpec.position,
                                bytesTransferred, newBytesCached);
                        }

                        totalRead += bytesRead;
                    } else {
                        isDone = true;
                    }
                }

                // The end is reset from what was actually read: 1200 plus 250 read gives 1450,
                // which ends the outer loop.
                if (isLastBlock) {
                    long contentLength = blockPosition + totalRead;
                    if (this.contentLength != contentLength) {
                        this.contentLength = contentLength;
                        if (listener != null) {
                            listener.onProgress(this.contentLength == -1 ? -1 : this.contentLength - dataSpec.position, bytesTransferred, 0);
                        }
                    }
                }
            } catch (Exception e) {
                // position is not advanced on failure, so a later call resumes from this block's
                // start.
                Util2.closeQuietly(upstream);
                throw e;
            }
            upstream.close();
            // Advances by the bytes actually read, not by the planned gap length.
            position = blockPosition + totalRead;
        }
    }
}
