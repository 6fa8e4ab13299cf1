package unnamed;

/**
 * Adds nothing to GeneratedMessageLite.Builder; the config is passed straight through.
 */
public final class LiteBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public LiteBuilder(com.google.protobuf.GeneratedMessageLite storeConfig) {
        super(storeConfig);
    }
}
