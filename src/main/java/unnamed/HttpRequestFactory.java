/*
 * Builds media OkHttpDataSource factories on a shared OkHttpClient. Each call derives a new client
 * through newBuilder, with its own timeouts and retry on connection failure.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.media3.datasource.okhttp.OkHttpDataSource;

import okhttp3.OkHttpClient;

public final class HttpRequestFactory {
    public final OkHttpClient client;

    public HttpRequestFactory(OkHttpClient okHttpClient) {
        this.client = okHttpClient;
    }

    public final OkHttpDataSource.Factory newRequest(String userAgent) {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Reads get 60 s here against 30 s in newRequestWithParams. The connect and write timeouts
        // match.
        OkHttpDataSource.Factory httpRequest = new OkHttpDataSource.Factory(this.client.newBuilder().connectTimeout(30L, timeUnit).readTimeout(60L, timeUnit).writeTimeout(15L, timeUnit).retryOnConnectionFailure(true).build());
        httpRequest.setUserAgent(userAgent);
        return httpRequest;
    }

    public final OkHttpDataSource.Factory newRequestWithParams(String userAgent, Map map) {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        OkHttpDataSource.Factory httpRequest = new OkHttpDataSource.Factory(this.client.newBuilder().connectTimeout(30L, timeUnit).readTimeout(30L, timeUnit).writeTimeout(15L, timeUnit).retryOnConnectionFailure(true).build());
        httpRequest.setUserAgent(userAgent);
        // A null map leaves the factory's default request properties untouched.
        if (map != null) {
            httpRequest.setDefaultRequestProperties(map);
        }
        return httpRequest;
    }
}
