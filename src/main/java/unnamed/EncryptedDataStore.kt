/*
 * Keeps string values in a Preferences DataStore, each encrypted with AES-GCM under an Android
 * Keystore key named by keyAlias. putValue encrypts and then writes, getValue reads one snapshot
 * and decrypts, and removeValue deletes the entry. Each encrypt and decrypt call fetches the key
 * through getSecretKey, which creates the key on first use. Cancellation is always rethrown; other
 * failures are logged, after which getValue returns null, putValue returns false and removeValue
 * rethrows.
 */
package unnamed

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import unnamed.Logger.logDebugWithTag
import unnamed.Logger.logErrorReport

class EncryptedDataStore(
    context: Context,
    dataStoreName: String,
    private val keyAlias: String
) {
    /**
     * The delegate opens the store file named dataStoreName through the Context passed to the
     * constructor.
     */
    private val Context.encryptedDataStore: DataStore<Preferences> by preferencesDataStore(name = dataStoreName)

    private val dataStore: DataStore<Preferences> = context.encryptedDataStore

    fun getSecretKey(): SecretKey {
        // The Android keystore must be loaded, with no parameter, before entries can be read.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // A missing alias gives null, and so does an entry that is not a SecretKey; either way a
        // new key is generated under the same alias.
        val existingKey = keyStore.getKey(keyAlias, null) as? SecretKey
        if (existingKey != null) {
            return existingKey
        }
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            "AndroidKeyStore"
        )
        // The key is limited to GCM with no padding at 256 bits and serves both encrypt and
        // decrypt.
        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
        )
        return keyGenerator.generateKey()
    }

    // Output is Base64 of the cipher's IV followed by the GCM ciphertext.
    fun encrypt(value: String): String {
        try {
            val secretKey = getSecretKey()
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is supplied, so the cipher picks a fresh one on each call and the same text
            // encrypts differently each time; that is why the IV is stored with the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val iv = cipher.iv
            val encryptedBytes = cipher.doFinal(value.toByteArray(StandardCharsets.UTF_8))
            
            // For example, a 12-byte IV with the 5-byte UTF-8 text "hello" and its 16-byte tag
            // gives 33 bytes before Base64.
            val combined = ByteArray(iv.size + encryptedBytes.size)
            System.arraycopy(iv, 0, combined, 0, iv.size)
            System.arraycopy(encryptedBytes, 0, combined, iv.size, encryptedBytes.size)
            
            return Base64.encodeToString(combined, Base64.NO_WRAP)
        } catch (e: Exception) {
            logErrorReport(e, "EncryptedDataStore", "Encryption failed")
            // Every failure is wrapped as EncryptionException, which putValue catches on its own.
            throw EncryptionException("Failed to encrypt data", e)
        }
    }

    // Expects a 12-byte IV prefix followed by the GCM ciphertext.
    fun decrypt(value: String): String {
        try {
            val secretKey = getSecretKey()
            val combined = Base64.decode(value, Base64.NO_WRAP)
            
            // The IV length is fixed at 12 to match encrypt's layout; input shorter than 12 bytes
            // makes this size negative, which throws and is reported as DecryptionException.
            val iv = ByteArray(12)
            val encrypted = ByteArray(combined.size - 12)
            
            System.arraycopy(combined, 0, iv, 0, 12)
            System.arraycopy(combined, 12, encrypted, 0, encrypted.size)
            
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The 128-bit tag is checked by doFinal, which throws on altered data or a different
            // key.
            val spec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
            
            val decryptedBytes = cipher.doFinal(encrypted)
            return String(decryptedBytes, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            logErrorReport(e, "EncryptedDataStore", "Decryption failed")
            throw DecryptionException("Failed to decrypt data", 1, e)
        }
    }



    suspend fun getValue(key: String): String? {
        return try {
            val preferencesKey = stringPreferencesKey(key)
            // first() takes the current snapshot once instead of observing later changes.
            val preferences = dataStore.data.first()
            val encryptedValue = preferences[preferencesKey]
            
            if (encryptedValue == null) {
                return null
            }

            // Stops before decryption if the caller was cancelled while the read was suspended.
            coroutineContext.ensureActive()
            decrypt(encryptedValue)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logErrorReport(e, "EncryptedDataStore", "Failed to get encrypted value for key: $key")
            // A missing key and a failed decryption both come back as null, so callers cannot tell
            // them apart.
            null
        }
    }

    suspend fun putValue(key: String, value: String): Boolean {
        return try {
            coroutineContext.ensureActive()
            val encryptedValue = encrypt(value)
            val preferencesKey = stringPreferencesKey(key)
            // edit applies the change as one transaction and suspends until it is written.
            dataStore.edit { preferences ->
                preferences[preferencesKey] = encryptedValue
            }
            logDebugWithTag("EncryptedDataStore", "Successfully saved encrypted value for key: $key")
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: EncryptionException) {
            logErrorReport(e, "EncryptedDataStore", "Failed to encrypt value for key: $key")
            false
        } catch (e: Exception) {
            logErrorReport(e, "EncryptedDataStore", "Failed to save encrypted value for key: $key")
            false
        }
    }



    suspend fun removeValue(key: String) {
        try {
            val preferencesKey = stringPreferencesKey(key)
            dataStore.edit { preferences ->
                preferences.remove(preferencesKey)
            }
            logDebugWithTag("EncryptedDataStore", "Successfully removed key: $key")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logErrorReport(e, "EncryptedDataStore", "Failed to remove key: $key")
            // Unlike getValue and putValue, a failed removal reaches the caller after being
            // logged.
            throw e
        }
    }

}
