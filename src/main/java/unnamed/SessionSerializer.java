/*
 * Stream serializer that stores SessionData as UTF-8 JSON text. readFrom reads the whole stream,
 * decodes it to a string and parses it with the DEFAULT TreeContext and SessionData's serializer.
 * writeTo encodes the value the same way and writes the bytes in one call. getDefaultValue
 * supplies a freshly created session with the other two fields null. Neither method suspends on
 * the passed Continuation.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.text.Charsets;
import kotlin.coroutines.Continuation;

public final class SessionSerializer implements StreamSerializer {
    public final SessionFactory3 sessionStore;

    public SessionSerializer(SessionFactory3 sessionStore) {
        super();
        this.sessionStore = sessionStore;
    }

    @Override
    public Object getDefaultValue() {
        return new SessionData(this.sessionStore.createSession(null), null, null);
    }

    @Override
    public Object readFrom(InputStream stream, Continuation continuation) {
        try {
            try {
                TreeContext json = TreeContext.DEFAULT;
                // The stream must be a FileInputStream; any other type fails the cast, and the
                // catch below turns that into SessionParseException.
                String text = kotlin.text.StringsKt.decodeToString(kotlin.io.ByteStreamsKt.readBytes((FileInputStream) stream));
                return (SessionData) json.decodeFromString((SerialStrategy) SessionData.Companion.serializer(), text);
            } catch (Exception e) {
                // Every read or parse failure, IOException included, is reported as
                // SessionParseException with the cause attached.
                throw new SessionParseException("Cannot parse session data", e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Object writeTo(Object value, OutputStream stream, Continuation continuation) {
        try {
            SessionData session = (SessionData) value;
            byte[] bytes = TreeContext.DEFAULT.encodeToString((ValueSerializer) SessionData.Companion.serializer(), session).getBytes(Charsets.UTF_8);
            ((FileOutputStream) ((OutputStreamAdapter) stream).target).write(bytes);
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions that the interface does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged, and the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
