/*
 * Records which seconds of an audiobook are heard, groups consecutive seconds into events, keeps
 * them in shared preferences so they survive restarts, and posts them in batches to a remote
 * endpoint. Playback code calls listenToSecond for each second and listeningEnded when it stops.
 * Both run under the instance lock and save the open event and the finished list after each
 * change. A dedicated handler thread runs uploadListened every five minutes. It fetches a key,
 * drains the finished list, posts it with device details, and puts the events back on failure so
 * the next cycle retries them.
 */
package com.norleno.audioengine;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;

import com.norleno.audioengine.model.ListenedEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

public class ListeningTracker {
    private static final String ROOT = "https://listening-events.example/v1";
    private static final String TAG = "ListeningTracker";
    /**
     * The longest span, in the units of the positions passed to listenToSecond, that one event may
     * cover before it is closed. An event starting at 100 is closed once its end reaches 160.
     */
    private static final int MAX_EVENT_LENGTH = 60;
    private static final int UPLOAD_INTERVAL = 300000; //5 minutes

    /**
     * The event still being extended. Finished events move to eventList, which is what gets
     * uploaded; both are changed by playback callers and by the uploader thread.
     */
    private ListenedEvent currentEvent;
    private ArrayList<ListenedEvent> eventList;
    private String sessionId;
    private String uuid;
    private String dailyID;
    private String partnerName;

    /**
     * A background looper for uploads, so the network calls in uploadListened stay off the
     * caller's thread.
     */
    private HandlerThread uploadHandlerThread = new HandlerThread("Uploader Thread");
    private Handler uploadHandler;
    /**
     * Posted again after every upload cycle, so uploads repeat every UPLOAD_INTERVAL milliseconds
     * on the uploader thread.
     */
    protected Runnable uploadDelayed = new Runnable() {

        @Override
        public void run() {
            uploadListened();
        }
    };

    public ListeningTracker(final String sessionKey) {
        // The thread must be started first, because HandlerThread.getLooper yields null for a
        // thread that is not running.
        uploadHandlerThread.start();
        uploadHandler = new Handler(uploadHandlerThread.getLooper());
        sessionId = sessionKey;
        getUUID();
        loadEvents();
        // loadEvents leaves the list null when nothing is stored, because Gson turns the empty
        // default string into null.
        if (eventList == null) {
            eventList = new ArrayList<>();
        }
        // A restored event without an audiobook id is dropped, so later seconds start a fresh
        // event instead of extending it.
        if (currentEvent != null && (currentEvent.audiobook_id == null || currentEvent.audiobook_id.equals(""))) {
            currentEvent = null;
        }
        // The first upload happens one interval after construction, and each cycle schedules the
        // next.
        uploadHandler.postDelayed(uploadDelayed, UPLOAD_INTERVAL);
    }

    /**
     * Returns the listener id kept in default preferences, creating and storing a random UUID the
     * first time. Later calls and new trackers read the same value back.
     */
    String getUUID() {

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AudioEngine.getContext());

        uuid = prefs.getString("AEListenUUID", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("AEListenUUID", uuid).apply();
        }
        return uuid;
    }

    /**
     * Called for each played second. An open event that already spans MAX_EVENT_LENGTH is closed
     * first. The second then either moves the open event's end, or, when canExtendWith refuses or
     * no event is open, closes it and opens a new one at this second. For example, an event from
     * 100 to 160 is closed on the next call, and a new event starts at that call's second. State
     * is saved after every call.
     */
    public synchronized void listenToSecond(String id, int part, int chapter, int sec) {

        if (currentEvent != null && currentEvent.end_position - currentEvent.start_position >= MAX_EVENT_LENGTH) {
            endCurrentEvent();
        }

        if (currentEvent == null || !currentEvent.canExtendWith(id, part, chapter, sec)) {
            endCurrentEvent();

            currentEvent = new ListenedEvent(id, part, chapter, sec);
            new Gson();
        } else {
            currentEvent.end_position = sec;
        }
        persistEvents();
    }

    /**
     * Closes the open event so it joins the upload list, then saves.
     */
    public synchronized void listeningEnded() {
        endCurrentEvent();
        persistEvents();
    }

    /**
     * Callers hold the instance lock. The event is finished with end() before it is queued, and
     * clearing currentEvent makes the next second open a new event.
     */
    void endCurrentEvent() {
        if (currentEvent != null) {
            currentEvent.end();
            new Gson();
            eventList.add(currentEvent);
            currentEvent = null;
        }
    }

    /**
     * Saves JSON of clones of the open event and of the finished list under fixed keys. The stored
     * current event is removed when none is open, so a restart does not restore an ended event. If
     * cloning the current event throws, neither key is written on that call.
     */
    synchronized void persistEvents() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AudioEngine.getContext());
        final Gson gson = new Gson();
        try {
            if (currentEvent != null) {
                prefs.edit().putString("CurrentEvent", gson.toJson(currentEvent.clone())).apply();
            } else {
                prefs.edit().remove("CurrentEvent").apply();
            }
            prefs.edit().putString("EventList", gson.toJson(eventList.clone())).apply();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back what persistEvents wrote; either field comes back null when its key is absent.
     */
    void loadEvents() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AudioEngine.getContext());
        final Gson gson = new Gson();

        currentEvent = gson.fromJson(prefs.getString("CurrentEvent", ""),
                ListenedEvent.class);
        final Type listType = new TypeToken<ArrayList<ListenedEvent>>() {
        }.getType();
        eventList = (ArrayList<ListenedEvent>) gson.fromJson(prefs.getString("EventList", ""),
                listType);
    }

    /**
     * Returns dailyID without a request when it is set. Otherwise it fetches a key for this
     * session with a GET, records the partner name from the reply and returns the key. A non-200
     * status or an I/O error gives an empty string.
     */
    String getKey() {
        if (dailyID == null) {
            final HttpGet httpGet = new HttpGet(ROOT + "/keys" + "?session_key=" + sessionId);
            httpGet.setHeader("Content-Type", "application/json");

            final HttpClient client = new DefaultHttpClient();
            try {
                final HttpResponse response = client.execute(httpGet);
                if (response.getStatusLine().getStatusCode() == 200) {
                    final String jsonResponse = convertStreamToString(response.getEntity()
                            .getContent());
                    final Gson gson = new Gson();

                    final AEKeyResponse keyResp = gson.fromJson(jsonResponse,
                            AEKeyResponse.class);
                    // partnerName stays null until a key reply arrives, and Gson by default leaves
                    // null fields out of the uploaded JSON.
                    partnerName = keyResp.partner_name;
                    return keyResp.key;
                }
            } catch (final IOException e) {
                e.printStackTrace();
            } finally {
                client.getConnectionManager().shutdown();
            }
        } else {
            return dailyID;
        }
        return "";
    }

    /**
     * Runs on the uploader thread, and with nothing queued it only reschedules. Otherwise it gets
     * a key, moves every queued event into a local batch and posts it. On a status other than 200
     * or 204, or on a protocol or I/O error, it appends the batch back to the queue, then saves
     * and schedules the next cycle.
     */
    void uploadListened() {

        if (eventList.size() == 0) {
            uploadHandler.postDelayed(uploadDelayed, UPLOAD_INTERVAL);
        } else {
            final String key = getKey();

            final HttpClient client = new DefaultHttpClient();
            final HttpPost post = new HttpPost(ROOT + "/events");

            final ArrayList<ListenedEvent> toSend = new ArrayList<>();
            try {
                // Draining under the lock lets listenToSecond keep queueing into the emptied list
                // while the request is in flight.
                synchronized (this) {
                    while (eventList.size() > 0) {
                        toSend.add(eventList.remove(0));
                    }
                }

                final Gson gson = new Gson();

                final AESystemInfo systemObj = new ListeningTracker.AESystemInfo(Build.MODEL, Build.VERSION.RELEASE);
                final AEDescriptor aeObj = new ListeningTracker.AEDescriptor("4.1.11", "v2");
                final AEEventBundle eventBundle = new ListeningTracker.AEEventBundle(getUUID(), partnerName, aeObj, systemObj, toSend);

                // The public field names of the bundle classes become the JSON keys sent to the
                // server.
                final StringEntity se = new StringEntity(gson.toJson(eventBundle));
                se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                post.setEntity(se);
                post.setHeader("Content-Type", "application/json");
                post.setHeader("DAILYPLANET-KEY", key);

                final HttpResponse response = client.execute(post);
                if (response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 204) {
                    // Upload accepted; nothing to requeue
                } else if (response.getStatusLine().getStatusCode() == 401) {
                    // Key rejected: requeue the events, drop the key and retry on the next cycle
                    requeue(toSend);
                    // The next scheduled cycle sends the requeued events with a newly fetched key.
                    dailyID = null;

                } else {

                    // Requeued events go after any queued during the upload, so the order can
                    // change. If [A, B] is sent and C is queued meanwhile, a failure leaves [C, A,
                    // B].
                    requeue(toSend);
                }

            } catch (final ClientProtocolException e) {
                requeue(toSend);
            } catch (final IOException e) {
                requeue(toSend);
            } finally {
                client.getConnectionManager().shutdown();
            }
            // Stores the list as it stands after a send removed events or a failure put them back.
            persistEvents();
            uploadHandler.postDelayed(uploadDelayed, UPLOAD_INTERVAL);
        }
    }

    /**
     * Moves each event from the front of the batch to the end of the queue, keeping batch order
     * and leaving the batch empty. It takes the same lock as listenToSecond.
     */
    private synchronized void requeue(final ArrayList<ListenedEvent> toSend) {
        while (toSend.size() > 0) {
            eventList.add(toSend.remove(0));
        }
    }

    /**
     * Reads the stream line by line, ending every line with a newline even if the input had none
     * at its end, and closes the stream afterwards. On a read error it returns what was read
     * before it.
     */
    String convertStreamToString(final InputStream is) {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        final StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * The device section of the upload; name is fixed to Android and the rest comes from Build.
     */
    class AESystemInfo {
        public String name;
        public String device;
        public String os_version;

        AESystemInfo(final String deviceName, final String osVersion) {
            name = "Android";
            device = deviceName;
            os_version = osVersion;
        }
    }

    /**
     * The top-level upload payload. The events list is copied into an array when the bundle is
     * built, so later changes to the list don't alter it.
     */
    class AEEventBundle {
        public String udid;
        public String partner_name;
        public AEDescriptor audioengine;
        public AESystemInfo system;
        public Object[] events;

        AEEventBundle(final String _uuid, final String pName, final AEDescriptor descriptor, final AESystemInfo sysInfo, final ArrayList events) {
            udid = _uuid;
            partner_name = pName;
            audioengine = descriptor;
            system = sysInfo;
            this.events = events.toArray();
        }
    }

    class AEDescriptor {
        public String sdk_version;
        public String api_version;

        AEDescriptor(final String sdkVersion, final String apiVersion) {
            sdk_version = sdkVersion;
            api_version = apiVersion;
        }
    }

    /**
     * Filled by Gson from the key reply; key and partner_name are the only fields read.
     */
    class AEKeyResponse {
        public String key;
        public String partner_name;

        private AEKeyResponse() {
        }
    }

}
