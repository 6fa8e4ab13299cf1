/*
 * Implements AEAD over a keyed set of primitives. Encryption always uses the primary entry and
 * puts that entry's output prefix in front of the raw ciphertext. Decryption first treats the
 * leading 5 bytes as a prefix and tries each entry registered under it on the remaining bytes,
 * then tries the entries with no prefix on the whole input, and fails only if no entry decrypts.
 * Both monitor fields end up as the no-op services on every path.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public final class PrimitiveSetAead implements AeadCipher {

    public final KeyedPrimitiveSet primitiveSet;
    public final ApplicationServices monitor;
    public final ApplicationServices decryptMonitor;

    public PrimitiveSetAead(KeyedPrimitiveSet primitiveSet) {
        this.primitiveSet = primitiveSet;
        ApplicationServices monitor = MonitoringHelper.NO_OP_SERVICES;
        // Both branches store the no-op services; the non-empty branch only fetches the registered
        // monitoring client, or the default when none is set, and reads the keyset info.
        if (((KeysetAnnotations) primitiveSet.annotations).entries.isEmpty()) {
            this.monitor = monitor;
            this.decryptMonitor = monitor;
        } else {
            KeysetMonitor client = (KeysetMonitor) MonitorRegistry.GLOBAL.clientRef.get();
            if (client == null) client = MonitorRegistry.DEFAULT_CLIENT;
            MonitoringHelper.keysetInfo(primitiveSet);
            client.getClass();
            this.monitor = monitor;
            this.decryptMonitor = monitor;
        }
    }

    @Override
    public final byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        ApplicationServices encrypter = monitor;
        PrimitiveEntry aeadEntry = (PrimitiveEntry) primitiveSet.primary;
        try {
            // The prefix is copied so the returned ciphertext does not share the entry's array.
            byte[] output = aeadEntry.outputPrefix == null
                    ? null
                    : Arrays.copyOf(aeadEntry.outputPrefix, aeadEntry.outputPrefix.length);

            AeadCipher rawPrimitive = (AeadCipher) aeadEntry.primitive;

            // the ciphertext is the primary key's output prefix followed by the raw encryption
            byte[] ret = CtaButtonAction.concat(output, rawPrimitive.encrypt(plaintext, associatedData));
            int keyId = aeadEntry.keyId;

            encrypter.getClass();
            return ret;
        } catch (GeneralSecurityException e) {
            encrypter.getClass();
            throw e;
        }
    }

    @Override
    public final byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) {
        // Input of 5 bytes or fewer cannot hold a prefix plus data, so only the prefix-less keys
        // are tried.
        if (ciphertext.length > 5) {
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            byte[] ciphertextNoPrefix =
                    Arrays.copyOfRange(ciphertext, 5, ciphertext.length);

            for (PrimitiveEntry entry : (List<PrimitiveEntry>) primitiveSet.getListForKey(prefix)) {
                try {
                    byte[] ret = ((AeadCipher) entry.primitive).decrypt(ciphertextNoPrefix, associatedData);
                    decryptMonitor.getClass();
                    return ret;
                } catch (GeneralSecurityException e) {
                    // A failed key is logged and the next candidate under the same prefix is
                    // tried.
                    ProcessorFactory2.LOGGER.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }
        // fall back to keys without an output prefix
        for (PrimitiveEntry entry : (List<PrimitiveEntry>) primitiveSet.getListForKey(FilterBase2.EMPTY_PREFIX)) {
            try {
                // The whole input is used because no prefix was stripped for these keys.
                byte[] ret = ((AeadCipher) entry.primitive).decrypt(ciphertext, associatedData);
                decryptMonitor.getClass();
                return ret;
            } catch (GeneralSecurityException e) {
            }
        }

        decryptMonitor.getClass();
        // Reached only after every candidate key has failed.
        ResultCallback7.fail("decryption failed");
        return null;
    }
}
