package unnamed;

/**
 * Adds nothing to GeneratedMessageLite.Builder beyond passing the config to its constructor.
 */
public final class ResultWrapper2 extends com.google.protobuf.GeneratedMessageLite.Builder {
    public ResultWrapper2(com.google.protobuf.GeneratedMessageLite config) {
        super(config);
    }
}
