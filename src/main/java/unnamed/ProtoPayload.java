/*
 * A message type extending yei that carries a timestamp, label, source, payload and a map of
 * extras. t(int) returns, by index, the shared default instance, new instances, builders, a lazily
 * created parser or a ggi built from the default. parseFrom reads one message from a kei and sorts
 * its failures into lfi or unchanged runtime exceptions.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class ProtoPayload extends yei {
    /**
     * Created at most once, on the first t(7), by double-checked locking. volatile makes the
     * finished object visible to other threads.
     */
    private static volatile cgi PARSER;
    private static final ProtoPayload DEFAULT_INSTANCE;
    private int bitField;
    private long timestamp;
    private rfi extras = rfi.e;
    private String label = "";
    private hei payload = hei.e;
    private String source = "";

    public final String getLabel() {
        return this.label;
    }

    public final String getSource() {
        return this.source;
    }

    public final hei getPayload() {
        return this.payload;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getExtrasCount() {
        return this.extras.size();
    }

    /**
     * Returns a read-only view over the live map, not a copy, so it shows later changes to extras.
     */
    public final Map getExtras() {
        return Collections.unmodifiableMap(this.extras);
    }

    // Dispatches the generated-message operations by their index
    @Override
    public final Object t(int i) {
        // The cases are offset by one. t(1) returns the byte 1, t(3) a new ggi, t(4) a new
        // ProtoPayload, t(5) a builder on the default, t(6) the default and t(7) the parser. Any
        // other index, such as 2, reaches throw null and so raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ggi(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ExtrasDefaultEntryHolder.defaultEntry});
            case 3:
                return new ProtoPayload();
            case 4:
                return new ProtoPayloadBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                if (PARSER == null) {
                    synchronized (ProtoPayload.class) {
                        if (PARSER == null) {
                            PARSER = new xei(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw null;
        }
    }

    static {
        // The default instance is created and passed to yei.p here, before t(6) or
        // getDefaultInstance can hand it out.
        ProtoPayload protoPayload = new ProtoPayload();
        DEFAULT_INSTANCE = protoPayload;
        yei.p(ProtoPayload.class, protoPayload);
    }

    // Reads a message from the input, rethrowing every failure as lfi
    public static ProtoPayload parseFrom(kei input, rei extensionRegistry) throws lfi {
        yei message = DEFAULT_INSTANCE.i();
        try {
            // The schema for the message's class fills the message, then b is called on it. It
            // reuses input.c as the reader when that is set, and otherwise wraps input in a new
            // o44.
            hgi schema = egi.c.a(message.getClass());
            o44 reader = input.c;
            schema.g(message, reader == null ? new o44(input) : reader, extensionRegistry);
            schema.b(message);
        } catch (lfi e) {
            if (e.d) {
                throw new lfi(e.getMessage(), e);
            }
            throw e;
        } catch (lgi e) {
            throw e.a();
        } catch (IOException e) {
            if (e.getCause() instanceof lfi) {
                throw (lfi) e.getCause();
            }
            throw new lfi(e.getMessage(), e);
        } catch (RuntimeException e) {
            if (e.getCause() instanceof lfi) {
                throw (lfi) e.getCause();
            }
            throw e;
        }
        yei.s(message);
        return (ProtoPayload) message;
    }

    public static ProtoPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
