/*
 * Checks a parsed ID token against the expectations in the second argument and throws on the first
 * claim that fails; it returns normally only when every check passes. The order is fixed: signing
 * algorithm, then the signature over the first two token segments, then issuer, subject, audience,
 * expiration and issued-at. After those come the optional nonce, organization, authorized party
 * and maximum authentication age checks. Each failure raises its own exception type with a message
 * naming the claim, so callers can tell the checks apart. All time checks compare against one
 * instant taken once, with 60 seconds of leeway.
 */
package unnamed

import com.google.gson.JsonObject
import androidx.compose.ui.platform.LocalResourceIdCache
import androidx.compose.ui.platform.LocalImageVectorCache
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.util.Xml
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.fullstory.FS
import com.solvirel.app.reader0.R
import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.util.AbstractList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.EmptyCoroutineContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import kotlinx.coroutines.flow.Flow
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.ScopeUpdateScope

/**
 * Twin of Auth0's com.auth0.android.provider.IdTokenVerifier.verify (ID token claims check); Auth0 callers use the real library.
 * Moved word for word out of MiscUtils; a library twin that stays out of the build.
 */
object IdTokenVerifier {
        /**
         * Keeps no state of its own, but it feeds bytes into the Signature held by the verifier,
         * so two calls sharing one verifier must not run at the same time.
         */
        @JvmStatic
        fun verifyIdToken(
            pidTokenInfo: tk4,
            build: do7
        ) {
            val expectedIssuer = build.e as String?
            val signatureVerifier = build.v as gd0?
            if (signatureVerifier == null) {
                throw xhf("Signature Verifier should not be null", null)
            }

            val allowedAlgorithms: List<*> = signatureVerifier.a
            val idTokenSigningAlgorithm = pidTokenInfo.M as String
            // An algorithm named "none", in any letter case, is refused even when the allowed list
            // contains it. Example: an allowed list of [RS256] and a token signed with HS256 gives
            // the single-entry message ending "signed with RS256."; two or more allowed entries
            // print the whole list.
            if (!allowedAlgorithms.contains(idTokenSigningAlgorithm) || "none".equals(
                    idTokenSigningAlgorithm,
                    ignoreCase = true
                )
            ) {
                val message: String =
                    if (allowedAlgorithms.size == 1) {
                        ("Signature algorithm of \"" + idTokenSigningAlgorithm + "\" is not supported. Expected the ID token to be signed with " + allowedAlgorithms[0] + ".")
                    } else {
                        "Signature algorithm of \"" + idTokenSigningAlgorithm + "\" is not supported. Expected the ID token to be signed with any of " + allowedAlgorithms + "."
                    }

                throw bx8(message, null)
            }

            val pidTokenParts = pidTokenInfo.e as Array<String>
            var isValid = false
            val signature: Signature = signatureVerifier.b
            // The signed input is the first two dot-separated segments joined again with a dot,
            // taken as UTF-8 bytes.
            val spActual = ("${pidTokenParts[0]}.${pidTokenParts[1]}").toByteArray(StandardCharsets.UTF_8)
            // Any exception in this block leaves isValid false, so it surfaces as the signature
            // error below. That covers bad base64, a missing third part, or a Signature not
            // initialised for verification.
            try {
                // Flags 10 are Base64.URL_SAFE (8) plus Base64.NO_WRAP (2), so the third segment
                // is decoded as base64url.
                val decodedSignature = Base64.decode(pidTokenParts[2], 10)
                signature.update(spActual)
                isValid = signature.verify(decodedSignature)
            } catch (_: Exception) {
                //no-op
            }

            if (!isValid) {
                throw tb9("Invalid ID token signature.", null)
            }

            val pidTokenIssuer = pidTokenInfo.w as String?
            val pidTokenAudience = pidTokenInfo.P as List<*>
            // TextUtils.isEmpty treats null and "" alike, so a missing issuer and an empty one
            // give the same error.
            if (TextUtils.isEmpty(pidTokenIssuer)) {
                throw mc9("Issuer (iss) claim must be a string present in the ID token", null)
            }
            val expectedAudience = build.i as String?
            if (pidTokenIssuer != expectedIssuer) {
                val issuerMismatch: String =
                    ch9.u(
                        "Issuer (iss) claim mismatch in the ID token, expected \"",
                        expectedIssuer,
                        "\", found \"",
                        pidTokenIssuer,
                        "\""
                    )
                throw lc9(issuerMismatch, null)
            }
            if (TextUtils.isEmpty(pidTokenInfo.v as String?)) {
                throw s1g("Subject (sub) claim must be a string present in the ID token", null)
            }
            // An empty audience list fails before the membership test, so the mismatch message
            // below always names at least one audience.
            if (pidTokenAudience.isEmpty()) {
                throw wf0("Audience (aud) claim must be a string or array of strings present in the ID token", null)
            }
            if (!pidTokenAudience.contains(expectedAudience)) {
                val expectedClientId: String =
                    "Audience (aud) claim mismatch in the ID token; expected \"" + expectedAudience + "\" but was not one of \"" + pidTokenAudience + "\""
                throw vf0(expectedClientId, null)
            }

            val currentCalendar: Calendar = Calendar.getInstance()
            val utcDate = build.I as Date?
            val currentDate: Date = utcDate ?: currentCalendar.time
            val expirationTimeDate: Date =
                pidTokenInfo.L as Date? ?: throw ge7("Expiration Time (exp) claim must be a number present in the ID token", null)
            // The calendar is reused as scratch space. Overwriting its time with exp works because
            // the current instant was already copied into currentDate.
            currentCalendar.time = expirationTimeDate
            // Sixty seconds of leeway: with exp at 1000 s, a current time of 1060 s still passes.
            // At 1061 s it fails and reports current 1061 and expiration 1060, the leeway-adjusted
            // value.
            currentCalendar.add(Calendar.SECOND, 60)
            val expirationTimeDateWithLeeway: Date = currentCalendar.time
            if (currentDate.after(expirationTimeDateWithLeeway)) {
                val currentTimestamp: Long = currentDate.time / 1000L
                val expirationTimestamp: Long = expirationTimeDateWithLeeway.time / 1000L
                val expirationError: String =
                    "Expiration Time (exp) claim error in the ID token; current time (" + currentTimestamp + ") is after expiration time (" + expirationTimestamp + ")"
                throw cx8(expirationError, null)
            }
            // Issued-at only has to be present; its value is never compared with the clock.
            if (pidTokenInfo.K as Date? == null) {
                throw iv8("Issued At (iat) claim must be a number present in the ID token", null)
            }

            // The nonce check runs only when a nonce was expected; without one, the token's nonce
            // is ignored.
            val nonceOption = build.A as String?
            if (nonceOption != null) {
                val pidTokenNonce = pidTokenInfo.A as String?
                if (TextUtils.isEmpty(pidTokenNonce)) {
                    throw m0c("Nonce (nonce) claim must be a string present in the ID token", null)
                }
                if (nonceOption != pidTokenNonce) {
                    val expectedNonce: String =
                        ch9.u(
                            "Nonce (nonce) claim mismatch in the ID token; expected \"",
                            nonceOption,
                            "\", found \"",
                            pidTokenNonce,
                            "\""
                        )
                    throw l0c(expectedNonce, null)
                }
            }

            val expectedOrgId = build.w as String?
            if (expectedOrgId != null) {
                val orgNameNormalizedFormat: String?
                if (expectedOrgId.startsWith("org_")) {
                    orgNameNormalizedFormat = pidTokenInfo.B as String?
                    if (TextUtils.isEmpty(orgNameNormalizedFormat)) {
                        throw qdc("Organization Id (org_id) claim must be a string present in the ID token", null)
                    }

                    if (expectedOrgId != orgNameNormalizedFormat) {
                        val orgId: String =
                            ch9.u(
                                "Organization Id (org_id) claim mismatch in the ID token; expected \"",
                                expectedOrgId,
                                "\", found \"",
                                orgNameNormalizedFormat,
                                "\""
                            )
                        throw pdc(orgId, null)
                    }
                } else {
                    orgNameNormalizedFormat = pidTokenInfo.I as String?
                    if (TextUtils.isEmpty(orgNameNormalizedFormat)) {
                        throw sdc("Organization Name (org_name) claim must be a string present in the ID token", null)
                    }

                    // Only the expected name is lowercased, using Locale.ROOT so the result does
                    // not shift with the device language; the claim is compared as it stands.
                    // Example: expected "Acme" becomes "acme", so a claim of "acme" passes and
                    // "Acme" fails, while the message still shows "Acme".
                    val expectedOrgName: String =
                        expectedOrgId.lowercase(Locale.ROOT)
                    if (expectedOrgName != orgNameNormalizedFormat) {
                        val orgName: String =
                            ch9.u(
                                "Organization Name (org_name) claim mismatch in the ID token; expected \"",
                                expectedOrgId,
                                "\", found \"",
                                orgNameNormalizedFormat,
                                "\""
                            )
                        throw rdc(orgName, null)
                    }
                }
            }

            // Authorized party is required only for multi-valued audiences; with a single audience
            // any azp value, or none, is accepted.
            if (pidTokenAudience.size > 1) {
                val pidTokenAzp = pidTokenInfo.N as String?
                if (TextUtils.isEmpty(pidTokenAzp)) {
                    throw o51(
                        "Authorized Party (azp) claim must be a string present in the ID token when Audience (aud) claim has multiple values",
                        null
                    )
                }

                if (expectedAudience != pidTokenAzp) {
                    val azpMismatch: String =
                        ch9.u(
                            "Authorized Party (azp) claim mismatch in the ID token; expected \"",
                            expectedAudience,
                            "\", found \"",
                            pidTokenAzp,
                            "\""
                        )
                    throw n51(azpMismatch, null)
                }
            }

            // Runs only when a maximum age is configured. The deadline is auth_time plus max age
            // plus the same 60 s leeway. Example: auth_time 1000 s and max age 300 give 1360 s, so
            // a current time of 1361 s fails.
            if (build.B as Int? != null) {
                val pidTokenExpiresTime = pidTokenInfo.O as Date?
                if (pidTokenExpiresTime == null) {
                    throw py0(
                        "Authentication Time (auth_time) claim must be a number present in the ID token when Max Age (max_age) is specified",
                        null
                    )
                }

                currentCalendar.time = pidTokenExpiresTime
                val maxAge = build.B as Int
                currentCalendar.add(Calendar.SECOND, maxAge)
                currentCalendar.add(Calendar.SECOND, 60)
                val authTimeWithLeeway: Date = currentCalendar.time
                if (currentDate.after(authTimeWithLeeway)) {
                    val pidAuthTimestamp: Long = currentDate.time / 1000L
                    val authTimestampWithLeeway: Long = authTimeWithLeeway.time / 1000L
                    val pidAuthTimeError: String =
                        "Authentication Time (auth_time) claim in the ID token indicates that too much time has passed since the last end-user authentication. Current time (" + pidAuthTimestamp + ") is after last auth at (" + authTimestampWithLeeway + ")"
                    throw oy0(pidAuthTimeError, null)
                }
            }
        }
}
