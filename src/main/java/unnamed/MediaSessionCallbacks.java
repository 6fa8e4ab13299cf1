/*
 * Callback contract for a media session: create a session, dispatch a request, receive an event,
 * attach a listener and detach.
 */
package unnamed;

public interface MediaSessionCallbacks {
    SessionEntry createSession(ClassId3 classId);

    void detach();

    void dispatchRequest(ClassId3 classId, EntryName name);

    void onEvent(Object value);

    void attachListener(CallbackListener listener);
}
