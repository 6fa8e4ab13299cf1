/*
 * Runs one of two heartbeat jobs against shared storage, chosen by kind. Kind 0 reads every stored
 * heartbeat, submits an update to the data store, and returns the entries as gzip-compressed,
 * Base64-encoded JSON text. Any other kind records a heartbeat for the current time and user agent
 * and returns null. Both lock the holder and then the storage, in that order.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatTask implements Callable {
    public final int kind;
    public final HeartbeatHolder store;

    public HeartbeatTask(HeartbeatHolder heartbeatHolder, int i) {
        this.kind = i;
        this.store = heartbeatHolder;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (kind) {
            case 0:
                // Locking the holder first and then the storage keeps the same lock order in both
                // branches, so two tasks cannot each hold one lock while waiting for the other.
                synchronized (store) {
                    HeartbeatStorage heartbeatStorage = (HeartbeatStorage) store.storageProvider.get();
                    ArrayList entries = heartbeatStorage.getAllHeartbeats();
                    synchronized (heartbeatStorage) {
                        // The entries were already copied into a list, so this update does not
                        // change what is encoded below.
                        heartbeatStorage.dataStore.update(new DispatchingFunction2(26, heartbeatStorage));
                    }
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < entries.size(); i++) {
                        HeartbeatEntry heartbeatEntry = (HeartbeatEntry) entries.get(i);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("agent", heartbeatEntry.agent);
                        jSONObject.put("dates", new JSONArray(heartbeatEntry.dates));
                        jSONArray.put(jSONObject);
                    }
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    // The payload has the shape
                    // {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}.
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Flag 11 combines the Android Base64 flags URL_SAFE (8), NO_WRAP (2) and
                    // NO_PADDING (1), giving a single line with no "=" padding.
                    Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                    try {
                        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                            // Closing gzip first writes its trailer into the Base64 stream, and
                            // closing that next flushes the last encoded bytes; reading the buffer
                            // before both closes would return truncated text.
                            gZIPOutputStream.close();
                            base64OutputStream.close();
                            return byteArrayOutputStream.toString("UTF-8");
                        } catch (Throwable th) {
                            try {
                                gZIPOutputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                    } catch (Throwable th3) {
                        try {
                            base64OutputStream.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                        throw th3;
                    }
                }
            default:
                // Reads the clock and the user agent before taking the storage lock, so that lock
                // is held only for formatting the date and queueing the update.
                synchronized (store) {
                    HeartbeatStorage heartbeatStorage2 = (HeartbeatStorage) store.storageProvider.get();
                    long currentTimeMillis = System.currentTimeMillis();
                    String userAgent = ((UserAgentSource) store.userAgentProvider.get()).getUserAgent();
                    synchronized (heartbeatStorage2) {
                        String date = heartbeatStorage2.formatDate(currentTimeMillis);
                        // Throws NullPointerException here if the user agent source returned null,
                        // before anything is queued.
                        userAgent.getClass();
                        heartbeatStorage2.dataStore.update(new LambdaDispatcher(heartbeatStorage2, date, userAgent, new UserAgentEntry(userAgent), 2));
                    }
                }
                return null;
        }
    }
}
