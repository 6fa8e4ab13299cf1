// Stand-in for Firebase Performance Monitoring (firebase-perf, not served here): the in-memory
// record of the network requests the wrappers saw; nothing is uploaded.
package com.google.firebase.perf.network;

import java.util.ArrayDeque;

/** Recent network request metrics (URL, method, outcome, duration). */
final class NetworkRequests {
    private static final int MAX = 200;
    private static final ArrayDeque<String> requests = new ArrayDeque<>();

    private NetworkRequests() {
    }

    static void record(String method, String url, String outcome, long startNanos) {
        String entry = method + " " + url + " " + outcome + " "
                + (System.nanoTime() - startNanos) / 1_000_000L + "ms";
        synchronized (requests) {
            if (requests.size() == MAX) {
                requests.removeFirst();
            }
            requests.addLast(entry);
        }
    }
}
