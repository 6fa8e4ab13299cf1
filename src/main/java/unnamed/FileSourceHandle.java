/*
 * Closeable handle that pairs an okio BufferedSource with accessors for its attributes, file
 * system and metadata.
 */
package unnamed;

import okio.BufferedSource;

public interface FileSourceHandle extends AutoCloseable {
    AnalyticsParams getAttributes();

    FileSystem2 getFileSystem();

    Path2 getMetadata();

    BufferedSource source();
}
