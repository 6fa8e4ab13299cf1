/*
 * Holds shared AES-CMAC objects and maps an output prefix type to a CMAC variant. The four static
 * fields are built once, in the static initializer, and the template factory and the parser are
 * both built from one type URL. outputPrefixFor is a stateless lookup used apart from those
 * fields.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesCmacProtoConfig {
    public static final ClassRef aesCmacKeyManager;
    public static final SourceHolder aesCmacKeyTemplateFactory;
    public static final ClassBoundSerializer aesCmacParametersSerializer;
    public static final TypeUrlParser aesCmacKeyTemplate;

    static {
        // This single value is passed to both SourceHolder and TypeUrlParser, so the two always
        // refer to the same key type.
        BytesValue typeUrl = AsciiBytes.fromPrintableAscii("type.googleapis.com/google.crypto.tink.AesCmacKey");
        aesCmacKeyManager = new ClassRef(CmacKeyConfig.class);
        aesCmacKeyTemplateFactory = new SourceHolder(typeUrl);
        aesCmacParametersSerializer = new ClassBoundSerializer(CmacKeySpec.class);
        Assertions2 op = new Assertions2(10);
        aesCmacKeyTemplate = new TypeUrlParser(typeUrl, op);
    }

    /**
     * Chooses by ordinal: 1 gives TINK, 2 LEGACY, 3 NO_PREFIX and 4 CRUNCHY. Any other ordinal,
     * such as 0, throws GeneralSecurityException, and the message carries the number from
     * getNumber rather than the ordinal.
     */
    public static CmacVariant outputPrefixFor(PrefixType outputPrefixType) throws GeneralSecurityException {
        int ordinal = outputPrefixType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        return CmacVariant.CRUNCHY;
                    }
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
                } else {
                    return CmacVariant.NO_PREFIX;
                }
            } else {
                return CmacVariant.LEGACY;
            }
        } else {
            return CmacVariant.TINK;
        }
    }
}
