package unnamed;

import java.util.stream.Stream;

public final class StreamWrapper implements StreamSource, StreamIterable {

    public final Stream stream;

    public StreamWrapper(Stream stream) {
        this.stream = stream;
    }

    // A null stream is treated as an empty one
    public static StreamSource of(Stream stream) {
        // This recursion runs at most once, because Stream.empty() is never null.
        return stream != null ? new StreamWrapper(stream) : of(Stream.empty());
    }
}
