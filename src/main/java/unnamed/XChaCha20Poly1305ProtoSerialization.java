/*
 * Turns a serialized key record into an XChaCha key object. It checks the type URL, parses the key
 * proto, accepts only version 0, maps the output prefix to a variant and wraps the raw key bytes.
 */
package unnamed;

import com.solvirel.api.models.UserAccountInfo;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;
import java.util.zip.ZipException;

/**
 * Library twin, moved word for word out of the union class ErrorThrower
 * (Tink XChaCha20Poly1305ProtoSerialization parseKey (ProtoKeyParser)). It stays out of the build.
 */
public abstract class XChaCha20Poly1305ProtoSerialization {
  @Override
  public DensityConverter parseKey(DependencyContainer paramDependencyContainer)
    throws GeneralSecurityException
  {
    // The type URL is held in the container's owner field, and any other URL goes to
    // ErrorReporter.throwWrongType below.
    if (((String)paramDependencyContainer.owner).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
      try
      {
        XChaChaKeyProto localKeyProto = XChaChaKeyProto.parseFrom((ByteSequence)paramDependencyContainer.registry, ProtoExtensionRegistry.emptyRegistry());
        if (localKeyProto.getVersion() != 0) {
          throw new GeneralSecurityException("Only version 0 keys are accepted");
        }
        PrefixType localPrefixType = (PrefixType)paramDependencyContainer.providers;
        // The ordinal picks the variant: 1 gives TINK, 2 and 4 give CRUNCHY, and 3 gives
        // NO_PREFIX. Ordinal 0 or any other value throws, and the message shows the prefix's
        // number rather than its ordinal.
        int ordinal = localPrefixType.ordinal();
        ErrorInstanceCreator localVariant;
        if (ordinal == 1) {
          localVariant = ErrorInstanceCreator.TINK;
        } else if (ordinal == 2) {
          localVariant = ErrorInstanceCreator.CRUNCHY;
        } else if (ordinal == 3) {
          localVariant = ErrorInstanceCreator.NO_PREFIX;
        } else if (ordinal == 4) {
          localVariant = ErrorInstanceCreator.CRUNCHY;
        } else {
          throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + localPrefixType.getNumber());
        }
        byte[] keyBytes = localKeyProto.getKeyValue().toByteArray();
        // The raw bytes are wrapped with BytesValue.of and paired with 12 in a TaskDispatcher2,
        // and the container's parent field supplies the final Integer.
        return XChaChaKey.create(localVariant, new TaskDispatcher2(12, BytesValue.of(keyBytes)), (Integer)paramDependencyContainer.parent);
      }
      catch (ProtoParseException localParseException)
      {
        // Only a fixed message reaches ResultCallback7.throwParseFailure; the parse exception
        // itself is not passed on.
        ResultCallback7.throwParseFailure("Parsing XChaCha20Poly1305Key failed");
        return null;
      }
    }
    ErrorReporter.throwWrongType("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
    return null;
  }
}
