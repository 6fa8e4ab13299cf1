package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keys of downloaded documents whose files are stored encrypted. The unzip step encrypts each
 * entry with the document's key (creating one on first use), the reader's content server and the
 * PDF viewer decrypt with it. Keys are kept Base64-encoded in the "document_keys" preferences
 * file under the document id; a document without a stored key is read as plain files.
 * Both sides use AES/ECB/PKCS5Padding: the files on disk are in that format.
 */
public final class DocumentKeys {
    public static final String PREFERENCES_FILE = "document_keys";
    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    /** AES-128. */
    private static final int KEY_BYTES = 16;

    private static final SecureRandom random = new SecureRandom();

    private DocumentKeys() {
    }

    private static SharedPreferences preferences() {
        return PreferenceStore.get(PREFERENCES_FILE);
    }

    /** The stored (encoded) key of the document, or null if it has none. */
    public static String storedKeyFor(int documentId) {
        return preferences().getString(String.valueOf(documentId), null);
    }

    public static byte[] decodeKey(String key) {
        return Base64.decode(key, Base64.NO_WRAP);
    }

    /**
     * Makes a new random key for the document and stores it before any file is written with it,
     * so the reader finds it afterwards; committed at once, as a lost key leaves the files
     * unreadable.
     */
    public static synchronized SecretKeySpec deriveKey(int documentId) {
        String stored = storedKeyFor(documentId);
        if (stored != null) {
            return new SecretKeySpec(decodeKey(stored), "AES");
        }
        byte[] keyBytes = new byte[KEY_BYTES];
        random.nextBytes(keyBytes);
        preferences().edit().putString(String.valueOf(documentId), Base64.encodeToString(keyBytes, Base64.NO_WRAP)).commit();
        return new SecretKeySpec(keyBytes, "AES");
    }

    /** Callers may name the transformation as the key's algorithm; only the key bytes are used. */
    public static Cipher encryptCipher(Key key) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getEncoded(), "AES"));
        return cipher;
    }

    public static Cipher decryptCipher(String key) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decodeKey(key), "AES"));
        return cipher;
    }
}
