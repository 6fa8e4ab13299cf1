/*
 * An OkHttp interceptor that lets a request override the chain's connect, read and write timeouts
 * through headers. It strips those headers before the request goes on.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TimeoutInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int connectTimeoutMillis = chain.connectTimeoutMillis();
        int readTimeoutMillis = chain.readTimeoutMillis();
        int writeTimeoutMillis = chain.writeTimeoutMillis();
        String connectTimeoutHeader = request.header("CONNECT_TIMEOUT");
        String readTimeoutHeader = request.header("READ_TIMEOUT");
        String writeTimeoutHeader = request.header("WRITE_TIMEOUT");

        // A missing or empty header keeps the chain's timeout. Otherwise the value is read as
        // milliseconds, so "5000" means five seconds. A non-numeric value throws
        // NumberFormatException out of intercept.
        if (connectTimeoutHeader != null && connectTimeoutHeader.length() != 0) {
            connectTimeoutMillis = Integer.valueOf(connectTimeoutHeader);
        }

        if (readTimeoutHeader != null && readTimeoutHeader.length() != 0) {
            readTimeoutMillis = Integer.valueOf(readTimeoutHeader);
        }

        if (writeTimeoutHeader != null && writeTimeoutHeader.length() != 0) {
            writeTimeoutMillis = Integer.valueOf(writeTimeoutHeader);
        }

        // Headers are removed only after all three were read above, since they carry settings for
        // this interceptor alone.
        Request newRequest = request.newBuilder()
                .removeHeader("CONNECT_TIMEOUT")
                .removeHeader("READ_TIMEOUT")
                .removeHeader("WRITE_TIMEOUT")
                .build();

        // Each with call returns a chain carrying the new timeout, and proceed sends the stripped
        // request through it.
        return chain
                .withConnectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .withReadTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .withWriteTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)
                .proceed(newRequest);
            }
}
