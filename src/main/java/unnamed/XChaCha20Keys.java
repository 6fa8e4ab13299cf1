/*
 * Builds the shared objects for the XChaCha20-Poly1305 key type once, at class load. These are a
 * holder for the key's type URL, a class reference, a serializer for the key class, and two
 * parsers that reuse the same type-URL holder.
 */
package unnamed;

public abstract class XChaCha20Keys {
    public static final ClassRef keyManager;
    public static final SourceParser sourceParser;
    public static final TypedSerializer primitiveWrapper;
    public static final TemplateParser keyTemplateWrapper;

    static {
        SourceHolder keyTemplate = AsciiBytes.fromPrintable("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        keyManager = new ClassRef(AbstractWrapper.class);
        sourceParser = new SourceParser(keyTemplate);
        primitiveWrapper = new TypedSerializer(XChaCha20Key.class);
        ErrorThrower errorThrower = new ErrorThrower(18);
        keyTemplateWrapper = new TemplateParser(keyTemplate, errorThrower);
    }
}
