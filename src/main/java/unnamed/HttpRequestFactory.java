package unnamed;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpRequestFactory {
    public final OkHttpClient client;

    public HttpRequestFactory(OkHttpClient okHttpClient) {
        this.client = okHttpClient;
    }

    public final HttpRequest newRequest(String str) {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Each call derives a new client from client via newBuilder, sharing its connection pool.
        // Timeouts are connect 30 s, read 60 s and write 15 s.
        HttpRequest httpRequest = new HttpRequest(this.client.newBuilder().connectTimeout(30L, timeUnit).readTimeout(60L, timeUnit).writeTimeout(15L, timeUnit).retryOnConnectionFailure(true).build());
        httpRequest.url = str;
        return httpRequest;
    }

    public final HttpRequest newRequestWithParams(String str, Map map) {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Same as newRequest except that the read timeout is 30 s. A null map adds no params.
        HttpRequest httpRequest = new HttpRequest(this.client.newBuilder().connectTimeout(30L, timeUnit).readTimeout(30L, timeUnit).writeTimeout(15L, timeUnit).retryOnConnectionFailure(true).build());
        httpRequest.url = str;
        if (map != null) {
            httpRequest.params.addAll(map);
        }
        return httpRequest;
    }
}
