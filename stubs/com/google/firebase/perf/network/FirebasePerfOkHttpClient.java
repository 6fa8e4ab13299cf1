// Stand-in for Firebase Performance Monitoring (firebase-perf, not served here): runs an OkHttp call
// and notes its URL, method, status and duration in memory.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** OkHttp calls with their timing noted. */
public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    /**
     * Unlike the real class, which reports the timing to Firebase Performance Monitoring, this
     * stub only passes it to NetworkRequests.record, on success or on a rethrown IOException.
     */
    public static Response execute(Call call) throws IOException {
        long start = System.nanoTime();
        try {
            Response response = call.execute();
            NetworkRequests.record(call.request().method(), call.request().url().toString(), String.valueOf(response.code()), start);
            return response;
        } catch (IOException e) {
            NetworkRequests.record(call.request().method(), call.request().url().toString(), "failed: " + e, start);
            throw e;
        }
    }

    public static void enqueue(Call call, final Callback callback) {
        final long start = System.nanoTime();
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) throws IOException {
                NetworkRequests.record(c.request().method(), c.request().url().toString(), String.valueOf(response.code()), start);
                callback.onResponse(c, response);
            }

            @Override
            public void onFailure(Call c, IOException e) {
                NetworkRequests.record(c.request().method(), c.request().url().toString(), "failed: " + e, start);
                callback.onFailure(c, e);
            }
        });
    }
}
