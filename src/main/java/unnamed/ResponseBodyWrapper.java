/*
 * Abstract response body that exposes trailers, timeline, content type and a buffered source, and
 * must be closed after use.
 */
package unnamed;

import java.io.Closeable;

import okio.BufferedSource;

public abstract class ResponseBodyWrapper implements Closeable
{
    public abstract okio.Path trailers();
    
    public abstract AnalyticsMapper timeline();
    
    public abstract okio.Path contentType();
    
    /**
     * Subclasses supply the stream the body is read from; close releases it.
     */
    public abstract BufferedSource source();
}
