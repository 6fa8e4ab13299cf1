package com.solvirel.api.internal.encryption

import android.util.Base64
import apisigning.ApiSigner
import unnamed.Logger

/**
 * ApiSigner implementation which uses a native library.
 */
class NativeApiSigningImpl(libLoader: LibraryLoader, private val debugLogging: Boolean) : ApiSigner {

    init {
        // Loading in init runs before any method below can be called, so the external functions
        // have a library to bind to.
        libLoader.load()
    }

    // Native library interface
    external fun signingStringForParams(
        path: String, requestParamKeys: Array<String>,
        requestParamValues: Array<String>
    ): String

    private external fun createDigest(stringToDigest: String): ByteArray


    // Class interface
    override fun signFields(path: String, fields: Map<String, *>): String {
        // Entries whose value converts to null are dropped. Keys and values come from one map, so
        // index i of each array is one pair.
        val processedFields = fields.mapNotNull { entry ->
            val stringValue = valueToString(entry.value) ?: return@mapNotNull null
            entry.key to stringValue
        }.toMap()
        return signingStringForParams(path, processedFields.keys.toTypedArray(), processedFields.values.toTypedArray())
    }

    override fun digestSignature(signingString: String): String {
        // 1) Create our digest of the signing string
        val digest = createDigest(signingString)
        // 2) Get base64 representation
        val signature = Base64.encodeToString(digest, Base64.DEFAULT).trim()
        if (debugLogging) {
            Logger.log(
                "String for digest: \"$signingString\", Hex digest: \"${digest.joinToString("") { "%02x".format(it) }}\"," +
                    " Signature: \"$signature\""
            )
        }
        return signature
    }


    // Loads the native library; called once when the signer is created
    interface LibraryLoader {
        fun load()
    }
}
