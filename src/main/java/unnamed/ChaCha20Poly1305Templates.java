/*
 * Builds, once at class load, four shared holders for the ChaCha20Poly1305 key type. The type URL
 * is parsed a single time and handed to both the source holder and the template holder.
 */
package unnamed;

public abstract class ChaCha20Poly1305Templates {
    public static final ClassRef primitiveKeyManager;
    public static final SourceHolder keyTypeManager;
    public static final ProtoKeyManager protoKeyManager;
    public static final KeyTemplateHolder keyTemplateHolder;

    static {
        // Kept in a local so that keyTypeManager and keyTemplateHolder receive the same parsed
        // type URL object.
        TypeUrlBytes typeUrl = TypeUrlUtil.fromTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        primitiveKeyManager = new ClassRef(ChaChaPolyKey.class);
        keyTypeManager = new SourceHolder(typeUrl);
        protoKeyManager = new ProtoKeyManager(ChaChaPolyProto.class);
        IllegalStateReporter illegalStateReporter = new IllegalStateReporter(24);
        keyTemplateHolder = new KeyTemplateHolder(typeUrl, illegalStateReporter);
    }
}
