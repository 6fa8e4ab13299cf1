/*
 * Parses a three-part, dot-separated token: the header and payload parts are base64url-decoded to
 * UTF-8 JSON, read into maps with Gson's adapter, and their values are copied into the fields.
 * Header values `alg` and `kid` and payload claims `sub`, `iss`, `nonce`, `org_id`, `org_name` and
 * `azp` become strings. `iat`, `exp` and `auth_time` become Dates from seconds, and `aud` becomes
 * a list. All the work happens in the single constructor, so a malformed token fails there, and
 * every field is fixed once it returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import android.util.Base64
import com.auth0.android.request.internal.GsonProvider
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * A decoded ID token (moved out of TalsanoSdk, where it was variant 2). The same thing as auth0's
 * com.auth0.android.request.internal.Jwt, which the token callers (AuthCallback2, TokenRequestHandler) use.
 */
class Jwt {
    /**
     * Always 2, as the only constructor sets it.
     */
    @JvmField
    val variant: Int

    /**
     * Holds the token's split parts as an Array<String>; the header is read from index 0 and the
     * payload from index 1.
     */
    @JvmField
    val eventManager: Any?

    @JvmField
    val persistenceManager: Any?

    @JvmField
    val displayEngine: Any?

    @JvmField
    val workspaceLoader: Any?

    @JvmField
    val keyValueStore: Any?

    @JvmField
    val responseManager: Any?

    @JvmField
    val surveyManager: Any?

    @JvmField
    val clock: Any?

    @JvmField
    val traitsRepository: Any?

    @JvmField
    val seenSurveysStore: Any?

    @JvmField
    val userTraitsManager: Any?

    @JvmField
    val logger: Any?

    @JvmField
    val presenter: Any?

    constructor(token: String) {
        variant = 2
        var parts = token.split(".").toTypedArray()
        // Kotlin's split keeps empty pieces, so "a." gives ["a", ""]; a two-piece token with a
        // trailing dot gets an empty third part appended, so it passes the count check.
        if (parts.size == 2 && token.endsWith(".")) {
            parts = arrayOf(parts[0], parts[1], "")
        }
        val length = parts.size
        var authTime: Date? = null
        // Any other part count throws IllegalArgumentException naming the count found.
        if (length != 3) {
            throw IllegalArgumentException(String.format("The token was expected to have 3 parts, but got %s.", parts.size))
        }
        eventManager = parts
        val headerPart = (eventManager as Array<String>)[0]
        // URL_SAFE reads the '-' and '_' alphabet, and NO_PADDING accepts parts without trailing
        // '='; input that is not valid base64 makes decode throw IllegalArgumentException.
        val headerBytes = Base64.decode(headerPart, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val charset = Charsets.UTF_8
        val headerJson = String(headerBytes, charset)
        val payloadPart = (eventManager as Array<String>)[1]
        val payloadBytes = Base64.decode(payloadPart, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val payloadJson = String(payloadBytes, charset)
        val adapter = GsonProvider.gson.getAdapter(object : TypeToken<Map<String, Any>>() {})
        val header = adapter.fromJson(headerJson) as Map<*, *>
        val payload = adapter.fromJson(payloadJson) as Map<*, *>
        // `alg` is cast to a non-null String, so a header without it throws; the nullable casts
        // below give null for a missing claim but still throw ClassCastException for a non-string
        // value.
        seenSurveysStore = header["alg"] as String
        persistenceManager = header["kid"] as String?
        displayEngine = payload["sub"] as String?
        workspaceLoader = payload["iss"] as String?
        keyValueStore = payload["nonce"] as String?
        responseManager = payload["org_id"] as String?
        surveyManager = payload["org_name"] as String?
        val issuedAtValue = payload["iat"]
        // A time claim is read only when the map holds it as a Double; any other value type leaves
        // the Date null.
        val issuedAt: Number? = if (issuedAtValue is Double) issuedAtValue else null
        val issuedAtDate: Date?
        if (issuedAt != null) {
            val doubleValue = issuedAt.toDouble()
            // Seconds become milliseconds after truncation: iat 1700000000.9 gives toLong
            // 1700000000, times 1000 is 1700000000000 ms.
            issuedAtDate = Date(doubleValue.toLong() * 1000L)
        } else {
            issuedAtDate = null
        }
        clock = issuedAtDate
        val expiresAtValue = payload["exp"]
        val expiresAt: Number? = if (expiresAtValue is Double) expiresAtValue else null
        val expiresAtDate: Date?
        if (expiresAt != null) {
            val doubleValue = expiresAt.toDouble()
            expiresAtDate = Date(doubleValue.toLong() * 1000L)
        } else {
            expiresAtDate = null
        }
        // Holds the `exp` Date, or null.
        traitsRepository = expiresAtDate
        userTraitsManager = payload["azp"] as String?
        val authTimeValue = payload["auth_time"]
        val authTimeNumber: Number? = if (authTimeValue is Double) authTimeValue else null
        if (authTimeNumber != null) {
            val doubleValue = authTimeNumber.toDouble()
            authTime = Date(doubleValue.toLong() * 1000L)
        }
        // Holds the `auth_time` Date, or null when that claim is absent or not a Double.
        logger = authTime
        val audience = payload["aud"]
        // A single audience string "app" becomes ["app"], a JSON array is kept as the parsed list,
        // and anything else, including absence, gives an empty list.
        presenter = if (audience is String) listOf(audience) else if (audience is List<*>) audience else emptyList<Any?>()
    }
}
