package unnamed;

import com.fullstory.FS;
import kotlin.jvm.functions.Function1;

/**
 * Library twin, left out of the build: Firebase Sessions (the session-data DataStore serializer corruption handler).
 * Moved word for word out of the merged switch class DispatchingFunction2 (kind 16); no app file constructs this kind.
 */
public final class SessionDataSerializer implements Function1 {
    public final int caseId;
    public final Object target;

    public SessionDataSerializer(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 16:
                SessionSerializer sessionSerializer = (SessionSerializer) this.target;
                // The corrupt data is logged and replaced with a fresh StoredSessionData, built
                // from the generator with its other two fields null. Reading then goes on instead
                // of failing.
                CorruptionCause corruptionCause = (CorruptionCause) p0;
                FS.log_w("FirebaseSessions", "CorruptionException in session data DataStore", corruptionCause);
                return new StoredSessionData(sessionSerializer.generator.generate(null), null, null);
        }
        // The other kinds stay in DispatchingFunction2.
        return null;
    }
}
