/*
 * Runs one of three background jobs, picked by the constructor used. Kind 0 closes a tracer's
 * writers if the tracer has not been collected. Kind 1 calls decode repeatedly until it returns
 * false. Kind 2 builds a URL from a fixed base plus the map's entries as query parameters,
 * requests it, and logs non-success codes and failures without throwing them.
 */
package unnamed;

import android.net.Uri;

import com.fullstory.FS;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

public final class TaskThread extends java.lang.Thread {
    // 0: tracer shutdown hook, 1: decoder loop, 2: URL ping
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The tracer is held through a WeakReference, so this thread does not keep it
                // alive; if it has been collected, there is nothing to close.
                Tracer tracer = (Tracer) ((WeakReference) obj).get();
                if (tracer != null) {
                    tracer.writer.close();
                    tracer.statsWriter.close();
                    tracer.sampler.getClass();
                    tracer.scopeManager.getClass();
                    return;
                }
                return;
            case 1:
                DecoderLoop decoderLoop = (DecoderLoop) obj;
                while (true) {
                    try {
                        if (!decoderLoop.decode()) {
                            return;
                        }
                    } catch (InterruptedException e) {
                        // An interrupt while decoding stops the loop, and the exception is handed
                        // to rethrowAsIllegalState.
                        TypedDispatcher.rethrowAsIllegalState(e);
                        return;
                    }
                }
            default:
                HashMap hashMap = (HashMap) obj;
                Uri.Builder buildUpon = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
                // Each map entry becomes one query parameter, in HashMap iteration order; the
                // builder percent-encodes keys and values.
                Iterator it = hashMap.keySet().iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    buildUpon.appendQueryParameter(str, (String) hashMap.get(str));
                }
                String builder = buildUpon.build().toString();
                try {
                    HttpURLConnection connection = (HttpURLConnection) FS.urlconnection_wrapInstance(new URL(builder).openConnection());
                    try {
                        int responseCode = connection.getResponseCode();
                        // Only 2xx codes count as success: 204 is silent, while 301 or 404 are
                        // logged with the URL.
                        if (responseCode < 200 || responseCode >= 300) {
                            // The capacity is only a sizing hint for StringBuilder, which grows if
                            // the text is longer.
                            int capacity = String.valueOf(builder).length() + 65;
                            FS.log_w("HttpUrlPinger", new StringBuilder(capacity).append("Received non-success response code ")
                                    .append(responseCode).append(" from pinging URL: ").append(builder).toString());
                        }
                        return;
                    } finally {
                        // The connection is disconnected whether the code check returns or throws.
                        connection.disconnect();
                    }
                } catch (IndexOutOfBoundsException e2) {
                    String message = e2.getMessage();
                    int capacity = String.valueOf(builder).length() + 32;
                    int fullCapacity = String.valueOf(message).length() + capacity;
                    FS.log_w("HttpUrlPinger", new StringBuilder(fullCapacity).append("Error while parsing ping URL: ").append(builder)
                            .append(". ").append(message).toString(), e2);
                    return;
                } catch (IOException | RuntimeException e3) {
                    String message2 = e3.getMessage();
                    int capacity = String.valueOf(builder).length() + 27;
                    int fullCapacity = String.valueOf(message2).length() + capacity;
                    FS.log_w("HttpUrlPinger", new StringBuilder(fullCapacity).append("Error while pinging URL: ").append(builder)
                            .append(". ").append(message2).toString(), e3);
                    return;
                }
        }
    }

    public TaskThread(Tracer tracer) {
        super(AgentThreads.GROUP, "dd-tracer-shutdown-hook");
        this.kind = 0;
        this.target = new WeakReference(tracer);
    }

    public TaskThread(DecoderLoop decoderLoop) {
        super("ExoPlayer:SimpleDecoder");
        this.kind = 1;
        this.target = decoderLoop;
    }

    /**
     * No thread name is passed here, so the thread gets the default name.
     */
    public TaskThread(HashMap hashMap) {
        this.kind = 2;
        this.target = hashMap;
    }
}
