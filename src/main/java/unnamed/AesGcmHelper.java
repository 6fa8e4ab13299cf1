/*
 * Holds an AES key for GCM use and builds the algorithm parameter object for a given IV. The
 * constructor first checks a compatibility condition, then validates the key length, and only then
 * wraps the raw bytes as an AES key spec. createParameterSpec is static and needs no instance.
 */
package unnamed;

import android.os.Build;

import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmHelper {
    public static final ThreadLocalFactory keyFactory = new ThreadLocalFactory(9);
    public final SecretKeySpec secretKey;

    public AesGcmHelper(byte[] key) {
        // When the compatibility check for mode 2 fails, construction stops here with the
        // FIPS-mode message, so no key spec is ever built.
        if (!HashUtils.isCompatible(2)) {
            ResultCallback7.fail(
                    "Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
            throw null;
        }
        // The key length is checked before the spec is created, so a rejected size never yields a
        // key object.
        KeySizeValidator.validateAesKeySize(key.length);
        this.secretKey = new SecretKeySpec(key, "AES");
        this.valid = true;
    }

    /**
     * The whole IV array is used as the nonce. On Android at SDK 19 or lower an IvParameterSpec is
     * returned; elsewhere a GCMParameterSpec with a 128-bit tag is built. For example, a 12-byte
     * IV on SDK 21 gives GCMParameterSpec(128, iv, 0, 12).
     */
    public static AlgorithmParameterSpec createParameterSpec(byte[] iv) {
        int tLen = iv.length;
        // Old Android releases only accept an IvParameterSpec for GCM
        if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            Integer sdkInt;
            String property = System.getProperty("java.vendor");
            if (!Objects.equals(property, "The Android Project")) {
                sdkInt = null;
            } else {
                sdkInt = Build.VERSION.SDK_INT;
            }
            int sdk = sdkInt != null ? sdkInt : -1;
            if (sdk <= 19) {
                return new IvParameterSpec(iv, 0, tLen);
            }
        }
        return new GCMParameterSpec(128, iv, 0, tLen);
    }

    /**
     * Set to true only after both constructor checks have passed.
     */
    public final boolean valid;
}
