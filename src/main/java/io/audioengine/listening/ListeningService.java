/*
 * Declares two upload calls, each taking a session id and a bundle and yielding a
 * ListeningUploadResponse: one for V4 bundles, one for migrated V3 bundles.
 */
package io.audioengine.listening;

import g.b_2;
import g.c.a_2;
import g.c.i;
import g.c.o;

public interface ListeningService {

    @o(a = "analytics")
    b_2<ListeningUploadResponse> uploadEvents(@i(a = "Session-Key") String sessionId, @a_2 ListenedEventsV4Bundle eventBundle);
    @o(a = "migrated")
    b_2<ListeningUploadResponse> uploadMigratedEvents(@i(a = "Session-Key") String sessionId, @a_2 ListenedEventsV3Bundle eventBundle);

}
