// Stand-in for Firebase Performance Monitoring (firebase-perf, not served here): URL connections
// with their requests noted in memory.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/** URL connections with their requests noted. */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /** Returns {@code connection} itself, noting the request it is about to make. */
    public static Object instrument(Object connection) {
        if (connection instanceof URLConnection) {
            URLConnection c = (URLConnection) connection;
            String method = c instanceof HttpURLConnection ? ((HttpURLConnection) c).getRequestMethod() : "GET";
            NetworkRequests.record(method, String.valueOf(c.getURL()), "opened", System.nanoTime());
        }
        return connection;
    }

    /** Same as {@code url.openStream()}, noting the request and how long it took to answer. */
    public static InputStream openStream(URL url) throws IOException {
        long start = System.nanoTime();
        URLConnection connection = url.openConnection();
        try {
            InputStream in = connection.getInputStream();
            int status = connection instanceof HttpURLConnection ? ((HttpURLConnection) connection).getResponseCode() : 0;
            NetworkRequests.record("GET", url.toString(), status == 0 ? "answered" : String.valueOf(status), start);
            return in;
        } catch (IOException e) {
            NetworkRequests.record("GET", url.toString(), "failed: " + e, start);
            throw e;
        }
    }
}
