/*
 * Carries four values through Java serialization. On deserialization, readResolve replaces this
 * object with a TrackedEvent built from the same tag, source and two flags.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.json.JSONException;

public final class SerializedForm implements Serializable {
    public final String tag;
    public final String source;
    public final boolean enabled;
    public final boolean secure;

    public SerializedForm(String tag, String source, boolean enabled, boolean secure) {
        // A null tag or source throws NullPointerException here.
        tag.getClass();
        source.getClass();
        this.tag = tag;
        this.source = source;
        this.enabled = enabled;
        this.secure = secure;
    }

    private Object readResolve() throws JSONException, ObjectStreamException {
        Object companion = TrackedEvent.Companion;
        return new TrackedEvent(tag, source, enabled, secure);
    }
}
