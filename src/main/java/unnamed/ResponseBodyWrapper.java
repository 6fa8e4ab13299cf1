package unnamed;

import java.io.Closeable;

import okio.BufferedSource;

public abstract class ResponseBodyWrapper implements Closeable
{
    public abstract Action2 trailers();
    
    public abstract AnalyticsMapper timeline();
    
    public abstract Action2 contentType();
    
    public abstract BufferedSource source();
}
