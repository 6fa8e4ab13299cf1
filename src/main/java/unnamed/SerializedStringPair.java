package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * What a StringPair is serialized as: its tag and key. Reading it back yields a StringPair again.
 */
public final class SerializedStringPair implements Serializable {
    private static final long serialVersionUID = -2488473066578201069L;

    private final String tag;
    private final String key;

    public SerializedStringPair(String tag, String key) {
        this.tag = tag;
        this.key = key;
    }

    private Object readResolve() throws ObjectStreamException {
        return new StringPair(this.tag, this.key);
    }
}
