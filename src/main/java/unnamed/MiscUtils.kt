@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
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

abstract class MiscUtils {

    abstract fun obtain(): Any?

    abstract fun handleMessage(message: String?)

    abstract fun putNext(waiter: q2?, next: q2?)

    abstract fun putThread(waiter: q2?, thread: Thread?)

    abstract fun casListeners(future: i2?, expected: f2?, update: f2?): Boolean

    abstract fun casValue(future: r2?, expected: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: r2?, expected: q2?, update: q2?): Boolean

    abstract fun takeListeners(future: i2?): f2?

    abstract fun takeWaiters(future: i2?): q2?

    companion object {
        // getDynamiteClassLoader caches its result here under its lock on the companion. While the
        // field is null, each call searches again.
        @JvmField
        var classLoader: ClassLoader? = null

        // getDynamiteClassLoader stores the thread it found or started here, and later calls reuse
        // it once set.
        @JvmField
        var dynamiteThread: Thread? = null

        @JvmField
        val cache: c84 = c84(5)

        @JvmStatic
        fun b8d.hasNoValue(): Boolean {
            return this.c() == null
        }

        // At fraction 1 this returns exactly stop and at 0 exactly start. Values outside 0..1
        // extrapolate. Example: start 2, stop 10, fraction 0.25 gives 2.5 + 1.5 = 4.0.
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return fraction * stop + (1.0F - fraction) * start
        }

        // The argument order is start, fraction, stop, unlike the Float overload. Example: 10,
        // 0.25, 20 gives 10 + round(2.5) = 13, because Math.round rounds halves up.
        @JvmStatic
        fun lerp(start: Int, fraction: Float, stop: Int): Int {
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        // Where a key is in both bundles, the value from second wins. Neither input bundle is
        // changed.
        @JvmStatic
        fun mergeBundles(first: Bundle, second: Bundle): Bundle {
            val merged = Bundle(first)
            merged.putAll(second)
            return merged
        }

        // Capacity is the element count plus 5 plus a tenth, leaving room for a few appends before
        // the list grows. Example: 20 elements give 20 + 5 + 2 = 27.
        @JvmStatic
        fun newArrayList(vararg elements: Any?): ArrayList<Any?> {
            val arraySize = elements.size
            z25.n(arraySize, "arraySize")
            val capacity = std.V(arraySize + 5L + arraySize / 10)
            val list = ArrayList<Any?>(capacity)
            Collections.addAll(list, *elements)
            return list
        }

        // Subtracts produced items from the requested amount; an unbounded request stays unbounded.
        @JvmStatic
        fun subtractProduced(requested: AtomicLong, produced: Long): Long {
            var current: Long
            var update: Long
            do {
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                update = current - produced
                // When produced exceeds the current amount, the shortfall is reported through
                // i70.m and 0 is returned without storing, so requested is left as it was.
                if (update < 0L) {
                    i70.m(q87.k(update, "More produced than requested: "))
                    return 0L
                }
            } while (!requested.compareAndSet(current, update))
            return update
        }

        // A list that is already a k09 or an oia is not wrapped again. Other lists get mia when
        // they are RandomAccess and oia otherwise.
        @JvmStatic
        fun reverse(list: List<Any?>): List<Any?> {
            if (list is k09) {
                return list.F()
            }
            if (list is oia) {
                return list.d
            }
            if (list is RandomAccess) {
                return mia(list)
            }
            return oia(list)
        }

        @JvmStatic
        fun transform(function: c88, list: List<Any?>): AbstractList<Any?> {
            if (list is RandomAccess) {
                return qia(function, list)
            }
            return ria(function, list)
        }

        // initialize = false, so the class's static initialisers do not run here. Only
        // ClassNotFoundException becomes null; other loading errors propagate.
        @JvmStatic
        fun ClassLoader.loadClassOrNull(className: String): Class<*>? {
            return try {
                Class.forName(className, false, this)
            } catch (_: ClassNotFoundException) {
                null
            }
        }

        // Checks a parsed ID token against the settings in build, in a fixed order: signature,
        // iss, sub, aud, exp, iat, nonce, org, azp, then auth_time. Every failed check throws its
        // own exception type. A token with several problems therefore reports only the earliest
        // failure in this order.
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
            // The token's algorithm must be on the verifier's allow list. "none" is refused in any
            // letter case, even when it appears on that list.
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

            // The parts are read by index. Part 0 and part 1 are taken outside the try, so a token
            // with fewer than two parts fails with an indexing error, not the invalid-signature
            // error. A missing third part is caught and ends as an invalid signature.
            val pidTokenParts = pidTokenInfo.e as Array<String>
            var isValid = false
            val signature: Signature = signatureVerifier.b
            // The signed input is the first two parts as they appear in the token, joined by a dot
            // and encoded as UTF-8. They are not decoded first.
            val spActual = ("${pidTokenParts[0]}.${pidTokenParts[1]}").toByteArray(StandardCharsets.UTF_8)
            try {
                // Flag 10 is Base64.URL_SAFE (8) or NO_WRAP (2), so the third part is read as
                // base64url. Any exception from decoding or verifying leaves isValid false and
                // ends in the invalid-signature error below.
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
            // Presence is checked before equality, so a missing iss gives the presence error
            // rather than a mismatch. A null expected issuer can never be matched by a non-empty
            // iss.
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
            // sub only has to be present; its value is never compared.
            if (TextUtils.isEmpty(pidTokenInfo.v as String?)) {
                throw s1g("Subject (sub) claim must be a string present in the ID token", null)
            }
            // An empty aud list fails here, before the membership check, so the two cases give
            // different errors.
            if (pidTokenAudience.isEmpty()) {
                throw wf0("Audience (aud) claim must be a string or array of strings present in the ID token", null)
            }
            // The expected audience is looked up as-is with contains. A null expected audience
            // passes only if the list itself holds a null.
            if (!pidTokenAudience.contains(expectedAudience)) {
                val expectedClientId: String =
                    "Audience (aud) claim mismatch in the ID token; expected \"" + expectedAudience + "\" but was not one of \"" + pidTokenAudience + "\""
                throw vf0(expectedClientId, null)
            }

            val currentCalendar: Calendar = Calendar.getInstance()
            // When build.I is set it replaces the clock for both the exp and the auth_time checks.
            val utcDate = build.I as Date?
            val currentDate: Date = utcDate ?: currentCalendar.time
            val expirationTimeDate: Date =
                pidTokenInfo.L as Date? ?: throw ge7("Expiration Time (exp) claim must be a number present in the ID token", null)
            // currentCalendar is reused as a scratch calendar from here on. currentDate is
            // unaffected because Calendar.getTime returned a separate Date above.
            currentCalendar.time = expirationTimeDate
            // This adds sixty seconds of leeway after exp. Example: with exp at 1,000 s, a current
            // time of 1,060 s passes because it is not after the deadline, while 1,061 s fails.
            currentCalendar.add(Calendar.SECOND, 60)
            val expirationTimeDateWithLeeway: Date = currentCalendar.time
            if (currentDate.after(expirationTimeDateWithLeeway)) {
                val currentTimestamp: Long = currentDate.time / 1000L
                // The message reports the deadline with the leeway added, not the raw exp. Both
                // values are whole seconds, truncated.
                val expirationTimestamp: Long = expirationTimeDateWithLeeway.time / 1000L
                val expirationError: String =
                    "Expiration Time (exp) claim error in the ID token; current time (" + currentTimestamp + ") is after expiration time (" + expirationTimestamp + ")"
                throw cx8(expirationError, null)
            }
            // iat must be present, but its time is never compared with the clock.
            if (pidTokenInfo.K as Date? == null) {
                throw iv8("Issued At (iat) claim must be a number present in the ID token", null)
            }

            // The nonce is checked only when one was expected. A nonce in the token is ignored
            // when none was expected.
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
                    // An expected value starting with "org_" counts as an organization id. It is
                    // compared with org_id exactly, case included.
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

                    // Any other expected value counts as an organization name. Only the expected
                    // side is lower-cased, with Locale.ROOT so the result does not depend on the
                    // device language. The org_name claim is compared as received, so a claim with
                    // capitals never matches. The mismatch message shows the expected value before
                    // lower-casing.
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

            // azp is required only when aud has more than one entry, and then it must equal the
            // expected audience.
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

            // auth_time is required only when a max age is configured.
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
                // The deadline is auth_time plus max_age plus 60 s of leeway. Example: with
                // auth_time 1,000 s and max_age 300, the check fails only after 1,360 s.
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

        // changed carries three bits per argument, starting at bit 1. state's slot gets 4 when the
        // composer sees a difference and 2 when it does not, and onAction's slot gets 32 or 16 the
        // same way, all OR-ed with the caller's bits.
        @JvmStatic
        fun UnlockRolloverContent(
            state: UnlockRolloverState,
            onAction: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(-1689229224)
            val dirty = (if (restartComposer.changed(state)) 4 else 2) or changed or
                    (if (restartComposer.changedInstance(onAction)) 32 else 16)
            // 0x13 keeps bit 0 and the low bit of both argument slots. The second argument is
            // false only when it equals 18 (0b10010): both slots report unchanged and bit 0 is
            // clear.
            if (restartComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val typography = restartComposer.consume(ba1.b) as x9h
                val colors = restartComposer.consume(ba1.a) as x74
                val bodyPrefix = j6e.l(R.string.unlock_rollover_body_prefix, restartComposer)
                val checkBalance = j6e.l(R.string.unlock_rollover_check_balance, restartComposer)
                val bodySuffix = j6e.l(R.string.unlock_rollover_body_suffix, restartComposer)
                restartComposer.startReplaceGroup(148367132)
                val builder = cy()
                val prefixStyle = builder.e(
                    zsf(colors.s, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
                )
                // Each append sits in try/finally, so builder.c is always called with the value
                // from builder.e or builder.d, even if the append throws.
                try {
                    builder.b(bodyPrefix)
                } finally {
                    builder.c(prefixStyle)
                }
                val linkStyles = sqg(
                    zsf(colors.s, 0L, d28.K, null, null, null, null, 0L, null, null, null, 0L, wng.c, null, 61434),
                    null, null, null
                )
                // The click handler is rebuilt only when onAction's slot reads 32 or nothing is
                // stored yet. Otherwise the same instance is reused across recompositions.
                val callbackChanged = (dirty and 0x70) == 32
                var rememberedClick = restartComposer.rememberedValue()
                if (callbackChanged || rememberedClick === Composer.Empty) {
                    rememberedClick = rkc(onAction, 3)
                    restartComposer.updateRememberedValue(rememberedClick)
                }
                val onCheckBalance = rememberedClick as rkc
                val link = builder.d(zfa("check_balance", linkStyles, onCheckBalance))
                try {
                    builder.b(checkBalance)
                } finally {
                    builder.c(link)
                }
                val suffixStyle = builder.e(
                    zsf(colors.s, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
                )
                try {
                    builder.b(bodySuffix)
                } finally {
                    builder.c(suffixStyle)
                }
                val body: AnnotatedString = builder.f()
                restartComposer.endReplaceGroup()
                val fillWidth = tkf.a
                val spacingLocal = asf.a
                restartComposer.consume(spacingLocal) as yrf
                val paddedModifier = kzg.b0(fillWidth, 24.0F, 0.0F, 2)
                restartComposer.consume(spacingLocal) as yrf
                val columnPolicy = h84.a(t90(8.0F, false, i70(4)), m79.S, restartComposer, 48)
                val keyHash = restartComposer.currentCompositeKeyHashCode.hashCode()
                val localMap = restartComposer.currentCompositionLocalMap
                val columnModifier = restartComposer.materialize(paddedModifier)
                val factory = ComposeUiNode.Constructor
                if (restartComposer.applier == null) {
                    a5i.x()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                // A node is created only while inserting. On recomposition the existing node is
                // reused.
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                Updater<ComposeUiNode>(restartComposer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(restartComposer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(restartComposer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(restartComposer).set(columnModifier, ComposeUiNode.SetModifier)
                uzi.d(
                    loadPainterResource(2131231784, 0, restartComposer),
                    j6e.l(R.string.unlock_rollover_illustration_description, restartComposer),
                    fillWidth, null, to4.a, 0.0F, null, restartComposer, 24968, 104
                )
                val title = j6e.l(R.string.unlock_rollover_title, restartComposer)
                val titleStyle = typography.e
                val titleColor = colors.a
                restartComposer.consume(spacingLocal) as yrf
                iqg.b(
                    title, kzg.d0(Modifier, 0.0F, 16.0F, 0.0F, 0.0F, 13), titleColor, 0L, null, 0L, null, null, 0L,
                    0, false, 0, 0, titleStyle, restartComposer, 0, 0, 131064
                )
                iqg.c(
                    body, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, typography.k,
                    restartComposer, 0, 262142
                )
                restartComposer.endNode()
            } else {
                restartComposer.skipToGroupEnd()
            }
            // The restart lambda captures the caller's original changed value, not dirty.
            val scope = restartComposer.endRestartGroup() as ScopeUpdateScope?
            if (scope != null) {
                scope.updateScope(hdh(state, onAction, changed))
            }
        }

        @JvmStatic
        fun CheckboxField(
            modifier: Modifier,
            checked: Boolean,
            enabled: Boolean,
            interactionSource: upb?,
            onCheckedChange: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val restartComposer = composer.startRestartGroup(-1887459858)
            // OR-ing 6 sets modifier's slot to 3, so modifier is never compared.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.changed(checked)) 32 else 16)
            }
            // Bit 4 of defaults means enabled was not passed. Its slot is then set to 0x180 and
            // resolvedEnabled stays true.
            val enabledDefault = defaults and 4
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (restartComposer.changed(enabled)) 256 else 128)
            }
            // 0xc00 sets interactionSource's slot to 3, so it is never compared.
            val flags = dirty or 0xc00
            var resolvedEnabled = true
            val resolvedModifier: Modifier
            val resolvedInteractionSource: upb?
            if (restartComposer.shouldExecute((flags and 0x2493) != 9362, flags and 1)) {
                if (enabledDefault == 0) {
                    resolvedEnabled = enabled
                }
                val rememberedSource = restartComposer.rememberedValue()
                val empty = Composer.Empty
                resolvedInteractionSource =
                    (if (rememberedSource === empty) nc1.e(restartComposer) else rememberedSource) as upb
                val toggleState = i9e.a(checked)
                // The click handler captures checked, so it is rebuilt when checked's slot (0x70)
                // reads 32.
                val callbackChanged = (flags and 0x70) == 32
                var rememberedClick = restartComposer.rememberedValue()
                if (callbackChanged || rememberedClick === empty) {
                    rememberedClick = hx3(onCheckedChange, checked, 0)
                    restartComposer.updateRememberedValue(rememberedClick)
                }
                val onClick = rememberedClick as Function0<Unit>
                val companionModifier = Modifier
                TriStateCheckboxField(
                    companionModifier, toggleState, resolvedEnabled, resolvedInteractionSource, onClick,
                    restartComposer, flags and 0x1f8e, 0
                )
                resolvedModifier = companionModifier
            } else {
                restartComposer.skipToGroupEnd()
                resolvedModifier = modifier
                resolvedEnabled = enabled
                resolvedInteractionSource = interactionSource
            }
            val scope = restartComposer.endRestartGroup() as ScopeUpdateScope?
            if (scope != null) {
                scope.updateScope(jx3(
                    resolvedModifier, checked, resolvedEnabled, resolvedInteractionSource, onCheckedChange,
                    changed, defaults, 0
                ))
            }
        }

        @JvmStatic
        fun TriStateCheckboxField(
            modifier: Modifier,
            state: ixg,
            enabled: Boolean,
            interactionSource: upb,
            onClick: Function0<Unit>?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val restartComposer = composer.startRestartGroup(-2103804785)
            // A slot is compared only when the caller left it 0. A slot the caller already set is
            // used as given.
            var dirty: Int = if ((changed and 6) == 0) {
                (if (restartComposer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                // state is compared by its ordinal, not by identity.
                dirty = dirty or (if (restartComposer.changed(state.ordinal)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (restartComposer.changed(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (restartComposer.changed(interactionSource)) 2048 else 1024)
            }
            // Bit 0x10 of defaults means onClick was not passed. Its slot is then set to 0x6000
            // and resolvedOnClick becomes null.
            val onClickDefault = defaults and 0x10
            var resolvedOnClick: Function0<Unit>? = onClick
            if (onClickDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (restartComposer.changedInstance(onClick)) 16384 else 8192)
            }
            if (restartComposer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                resolvedOnClick = if (onClickDefault != 0) null else resolvedOnClick
                // Shifting right by 9 moves interactionSource's slot (bits 10 to 12, mask 0x1c00)
                // into the first slot position (0xe), where sci.Q and uyb.i take that argument.
                val shifted = dirty shr 9
                val sourceFlags = shifted and 0xe
                val pressed = sci.Q(interactionSource, restartComposer, sourceFlags)
                val focusedState = uyb.i(interactionSource, restartComposer, sourceFlags)
                val colors = restartComposer.consume(ba1.a) as x74
                var rememberedAppearance = restartComposer.rememberedValue()
                if (rememberedAppearance === Composer.Empty) {
                    rememberedAppearance = zae.e(kx3(enabled, colors, state, pressed))
                    restartComposer.updateRememberedValue(rememberedAppearance)
                }
                val appearance = rememberedAppearance as pxf
                val focused = focusedState.getValue() as Boolean
                restartComposer.consume(asf.a) as yrf
                val styledModifier =
                    ybc.z(modifier, focused, colors.A, restartComposer, (dirty and 0xe) or 0x6000, 52)
                val boxColor = (appearance.getValue() as mph).a
                val uncheckedColor = (appearance.getValue() as mph).a
                val checkmarkOverride = (appearance.getValue() as mph).d
                val checkmarkColor: Long = if (checkmarkOverride != null) {
                    checkmarkOverride.a
                } else {
                    (appearance.getValue() as mph).b
                }
                val disabledColor = (appearance.getValue() as mph).a
                val disabledUncheckedColor = (appearance.getValue() as mph).a
                val unspecified = p74.g
                val defaultColors = vei.b0(restartComposer.consume(z74.a) as x74)
                var transparent = p74.f
                // 16L is the sentinel tested throughout this block. Any colour equal to it falls
                // back to the matching defaultColors entry.
                val checkedCheckmarkColor = if (checkmarkColor == 16L) defaultColors.a else checkmarkColor
                val uncheckedCheckmarkColor = if (transparent != 16L) transparent else defaultColors.b
                val checkedBoxColor = if (boxColor != 16L) boxColor else defaultColors.c
                val uncheckedBoxColor = if (transparent != 16L) transparent else defaultColors.d
                val disabledCheckedBoxColor = if (disabledColor != 16L) disabledColor else defaultColors.e
                if (transparent == 16L) {
                    transparent = defaultColors.f
                }
                val disabledIndeterminateBoxColor = if (unspecified != 16L) unspecified else defaultColors.g
                val checkedBorderColor = if (boxColor == 16L) defaultColors.h else boxColor
                val uncheckedBorderColor = if (uncheckedColor == 16L) defaultColors.i else uncheckedColor
                val disabledBorderColor = if (disabledColor != 16L) disabledColor else defaultColors.j
                val disabledUncheckedBorderColor =
                    if (disabledUncheckedColor == 16L) defaultColors.k else disabledUncheckedColor
                val disabledIndeterminateBorderColor = if (unspecified != 16L) unspecified else defaultColors.l
                // The flags are repacked for lqi.j's argument order. (dirty shr 3) and 0xe moves
                // state's slot to the first position. shifted and 0x70 carries onClick's slot
                // (0xe000) to the second. (dirty shl 3) and 0x1c00 moves enabled's slot (0x380) to
                // the fourth. (dirty shl 6) and 0x70000 moves interactionSource's slot (0x1c00) to
                // the sixth.
                lqi.j(
                    state, resolvedOnClick, styledModifier, enabled,
                    gx3(
                        checkedCheckmarkColor, uncheckedCheckmarkColor, checkedBoxColor, uncheckedBoxColor,
                        disabledCheckedBoxColor, transparent, disabledIndeterminateBoxColor, checkedBorderColor,
                        uncheckedBorderColor, disabledBorderColor, disabledUncheckedBorderColor,
                        disabledIndeterminateBorderColor
                    ),
                    interactionSource, restartComposer,
                    ((dirty shr 3) and 0xe) or (shifted and 0x70) or ((dirty shl 3) and 0x1c00) or
                            (0x70000 and (dirty shl 6))
                )
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup() as ScopeUpdateScope?
            if (scope != null) {
                scope.updateScope(rb1(modifier, state, enabled, interactionSource, resolvedOnClick, changed, defaults))
            }
        }

        @JvmStatic
        fun PlaybackSpeedContent(
            state: PlaybackSpeedState,
            onSpeedChange: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(2079299592)
            val dirty = changed or (if (restartComposer.changed(state)) 4 else 2) or
                    (if (restartComposer.changedInstance(onSpeedChange)) 32 else 16)
            if (restartComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val colors = restartComposer.consume(ba1.a) as x74
                val typography = restartComposer.consume(ba1.b) as x9h
                val listState = n6a.a(restartComposer)
                var rememberedScope = restartComposer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedScope === empty) {
                    rememberedScope = z25.p(EmptyCoroutineContext, restartComposer)
                    restartComposer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as vt4
                val selectedPresetIndex = state.selectedPresetIndex
                val stateFlags = dirty and 0xe
                // The scroll effect is rebuilt when state's slot reads 4, or when the coroutine
                // scope or list state object changes. It is passed to z25.g along with
                // selectedPresetIndex.
                val scrollKeysChanged = (stateFlags == 4) or restartComposer.changedInstance(coroutineScope) or
                        restartComposer.changed(listState)
                var scrollEffect = restartComposer.rememberedValue()
                if (scrollKeysChanged || scrollEffect === empty) {
                    scrollEffect = d40(state, coroutineScope, listState, null, 22)
                    restartComposer.updateRememberedValue(scrollEffect)
                }
                z25.g(restartComposer, selectedPresetIndex, scrollEffect as Function2<Any?, Any?, Any?>)
                val fillWidth = tkf.a
                val centerHorizontally = m79.S
                val verticalArrangement = w90.c
                val columnPolicy = h84.a(verticalArrangement, centerHorizontally, restartComposer, 0)
                val columnKeyHash = restartComposer.currentCompositeKeyHashCode.hashCode()
                val columnLocals = restartComposer.currentCompositionLocalMap
                val columnModifier = restartComposer.materialize(fillWidth)
                val factory = ComposeUiNode.Constructor
                if (restartComposer.applier == null) {
                    a5i.x()
                    throw NullPointerException()
                }
                // Three nested nodes follow: the outer column, the header row, and the label
                // column inside the row. The endNode calls below close them innermost first.
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(restartComposer).set(columnPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(restartComposer).set(columnLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(restartComposer).set(columnKeyHash, setKeyHash)
                val setKeyHashIfNeeded = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(restartComposer).reconcile(setKeyHashIfNeeded)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(restartComposer).set(columnModifier, setModifier)
                val spacingLocal = asf.a
                restartComposer.consume(spacingLocal) as yrf
                val paddedModifier = kzg.b0(fillWidth, 16.0F, 0.0F, 2)
                restartComposer.consume(spacingLocal) as yrf
                restartComposer.consume(spacingLocal) as yrf
                val headerModifier = kzg.d0(paddedModifier, 0.0F, 12.0F, 0.0F, 24.0F, 5)
                val centerVertically = m79.R
                val rowPolicy = q8e.a(w90.g, centerVertically, restartComposer, 54)
                val rowKeyHash = restartComposer.currentCompositeKeyHashCode.hashCode()
                val rowLocals = restartComposer.currentCompositionLocalMap
                val rowModifier = restartComposer.materialize(headerModifier)
                if (restartComposer.applier == null) {
                    a5i.x()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                Updater<ComposeUiNode>(restartComposer).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(restartComposer).set(rowLocals, setLocals)
                Updater<ComposeUiNode>(restartComposer).set(rowKeyHash, setKeyHash)
                Updater<ComposeUiNode>(restartComposer).reconcile(setKeyHashIfNeeded)
                Updater<ComposeUiNode>(restartComposer).set(rowModifier, setModifier)
                val labelsPolicy = h84.a(verticalArrangement, centerHorizontally, restartComposer, 0)
                val labelsKeyHash = restartComposer.currentCompositeKeyHashCode.hashCode()
                val labelsLocals = restartComposer.currentCompositionLocalMap
                val companionModifier = Modifier
                val labelsModifier = restartComposer.materialize(companionModifier)
                if (restartComposer.applier == null) {
                    a5i.x()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                Updater<ComposeUiNode>(restartComposer).set(labelsPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(restartComposer).set(labelsLocals, setLocals)
                Updater<ComposeUiNode>(restartComposer).set(labelsKeyHash, setKeyHash)
                Updater<ComposeUiNode>(restartComposer).reconcile(setKeyHashIfNeeded)
                Updater<ComposeUiNode>(restartComposer).set(labelsModifier, setModifier)
                val setSpeedLabel = j6e.l(R.string.playback_speed_set_speed, restartComposer)
                val setSpeedStyle = typography.k
                iqg.b(
                    setSpeedLabel, null, colors.q, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, setSpeedStyle,
                    restartComposer, 0, 0, 131066
                )
                restartComposer.consume(spacingLocal) as yrf
                xbe.b(restartComposer, tkf.b(companionModifier, 4.0F))
                val rangeLabel = j6e.l(R.string.playback_speed_min_max, restartComposer)
                val rangeStyle = typography.l
                iqg.b(
                    rangeLabel, null, colors.s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, rangeStyle,
                    restartComposer, 0, 0, 131066
                )
                restartComposer.endNode()
                // Locale.US keeps the decimal point the same on every device. %.1f rounds half up,
                // so 1.25 shows as "1.3".
                val speedText = String.format(Locale.US, "%.1f", state.speed)
                val speedStyle = typography.h
                iqg.b(
                    speedText, null, colors.q, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, speedStyle,
                    restartComposer, 0, 0, 131066
                )
                restartComposer.endNode()
                val sliderDescription = j6e.l(R.string.playback_speed_slider_description, restartComposer)
                val timesFormat = j6e.l(R.string.playback_speed_times_format, restartComposer)
                restartComposer.consume(spacingLocal) as yrf
                val sliderPadding = kzg.b0(fillWidth, 16.0F, 0.0F, 2)
                restartComposer.consume(spacingLocal) as yrf
                val sliderModifier = kzg.b0(sliderPadding, 0.0F, 12.0F, 1)
                val speed = state.speed
                // The slider runs from 0.5 to 3.5 in 0.1 steps, 30 intervals in all.
                val range = d34(0.5F, 3.5F)
                val callbackFlags = dirty and 0x70
                var rememberedValueChange = restartComposer.rememberedValue()
                // Both slider callbacks are rebuilt only when onSpeedChange's slot reads 32 or
                // nothing is stored yet.
                if (callbackFlags == 32 || rememberedValueChange === empty) {
                    rememberedValueChange = dt0(onSpeedChange, 11)
                    restartComposer.updateRememberedValue(rememberedValueChange)
                }
                val onValueChange = rememberedValueChange as Function1<Any?, Any?>
                var rememberedValueChangeFinished = restartComposer.rememberedValue()
                if (callbackFlags == 32 || rememberedValueChangeFinished === empty) {
                    rememberedValueChangeFinished = dt0(onSpeedChange, 12)
                    restartComposer.updateRememberedValue(rememberedValueChangeFinished)
                }
                val onValueChangeFinished = rememberedValueChangeFinished as Function1<Any?, Any?>
                val step = 0.1F
                // The value formatter uses the localized format string and is rebuilt whenever
                // that string changes.
                val formatChanged = restartComposer.changed(timesFormat)
                var rememberedFormatter = restartComposer.rememberedValue()
                if (formatChanged || rememberedFormatter === empty) {
                    rememberedFormatter = jt0(timesFormat, 16)
                    restartComposer.updateRememberedValue(rememberedFormatter)
                }
                jv4.g(
                    sliderModifier, speed, range, onValueChange, onValueChangeFinished, step, 0.0F, 0.0F,
                    sliderDescription, rememberedFormatter as Function1<Any?, Any?>, restartComposer, 196608
                )
                val defaultLabel = j6e.l(R.string.playback_speed_default, restartComposer)
                restartComposer.consume(spacingLocal) as yrf
                val presetsModifier = kzg.d0(fillWidth, 0.0F, 0.0F, 0.0F, 32.0F, 7)
                restartComposer.consume(spacingLocal) as yrf
                val presetsPadding = kzg.g(2, 16.0F)
                restartComposer.consume(spacingLocal) as yrf
                val presetsArrangement = t90(12.0F, true, i70(5))
                // The preset click handler captures state, the callback and both strings, so a
                // change to any of them rebuilds it.
                val presetClickChanged = (stateFlags == 4) or restartComposer.changed(timesFormat) or
                        restartComposer.changed(defaultLabel) or (callbackFlags == 32)
                var rememberedPresetClick = restartComposer.rememberedValue()
                if (presetClickChanged || rememberedPresetClick === empty) {
                    rememberedPresetClick = hs4(state, onSpeedChange, timesFormat, defaultLabel, 8)
                    restartComposer.updateRememberedValue(rememberedPresetClick)
                }
                y60.c(
                    presetsModifier, listState, presetsPadding, presetsArrangement, null, null, false, null,
                    rememberedPresetClick as Function1<Any?, Any?>, restartComposer, 0
                )
                restartComposer.endNode()
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup() as ScopeUpdateScope?
            if (scope != null) {
                scope.updateScope(lsc(state, onSpeedChange, changed))
            }
        }

        // Zero and negative values both go to i70.q, so 1 is the smallest value accepted.
        @JvmStatic
        fun requirePositivePx(px: Int) {
            if (px > 0) {
                return
            }
            i70.q("px must be > 0.")
        }

        @JvmStatic
        fun ContentStateScreen(
            modifier: Modifier,
            state: tp6,
            events: Flow<*>,
            onAction: Function1<Any?, Unit>,
            onEvent: Function1<Any?, Unit>,
            onFallbackEvent: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(273657462)
            val dirty = changed or (if (restartComposer.changed(modifier)) 4 else 2) or
                    (if (restartComposer.changed(state)) 32 else 16) or
                    (if (restartComposer.changedInstance(events)) 256 else 128) or
                    (if (restartComposer.changedInstance(onAction)) 2048 else 1024) or
                    (if (restartComposer.changedInstance(onEvent)) 16384 else 8192) or
                    (if (restartComposer.changedInstance(onFallbackEvent)) 131072 else 65536)
            // 0x12493 keeps bit 0 and the low bit of six argument slots. 74898 (0x12492) means all
            // six report unchanged and bit 0 is clear.
            if (restartComposer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                // 16384 and 131072 are onEvent's slot (0xe000) and onFallbackEvent's slot
                // (0x70000) reading as different.
                val eventHandlersChanged = ((0xe000 and dirty) == 16384) or ((0x70000 and dirty) == 131072)
                var rememberedHandler = restartComposer.rememberedValue()
                val empty = Composer.Empty
                if (eventHandlersChanged || rememberedHandler === empty) {
                    rememberedHandler = jp6(onEvent, onFallbackEvent, 0)
                    restartComposer.updateRememberedValue(rememberedHandler)
                }
                // (dirty shr 6) and 0xe moves events' slot (0x380) into the first slot position
                // for xh5.b.
                xh5.b(events, rememberedHandler as Function1<Any?, Any?>, restartComposer, (dirty shr 6) and 0xe)
                val content = state.a
                // With no content the restart group is ended here and the function returns at
                // once. The endRestartGroup at the bottom is therefore never reached on this path.
                if (content == null) {
                    val earlyScope = restartComposer.endRestartGroup() as ScopeUpdateScope?
                    if (earlyScope != null) {
                        earlyScope.updateScope(hp6(modifier, state, events, onAction, onEvent, onFallbackEvent, changed, 1))
                        return
                    }
                    return
                }
                val contentKey = content.C()
                val actionFlags = dirty and 0x1c00
                val actionChanged = actionFlags == 2048
                var rememberedKeyEffect = restartComposer.rememberedValue()
                if (actionChanged || rememberedKeyEffect === empty) {
                    rememberedKeyEffect = rt0(onAction, null, 1)
                    restartComposer.updateRememberedValue(rememberedKeyEffect)
                }
                z25.g(restartComposer, contentKey, rememberedKeyEffect as Function2<Any?, Any?, Any?>)
                // The two content kinds use replace groups with different keys, so switching kind
                // drops the remembered values of the other branch.
                if (content is aq6) {
                    restartComposer.startReplaceGroup(682277796)
                    var rememberedFirst = restartComposer.rememberedValue()
                    if (actionChanged || rememberedFirst === empty) {
                        rememberedFirst = dt0(onAction, 4)
                        restartComposer.updateRememberedValue(rememberedFirst)
                    }
                    val firstCallback = rememberedFirst as Function1<Any?, Any?>
                    var rememberedSecond = restartComposer.rememberedValue()
                    if (actionChanged || rememberedSecond === empty) {
                        rememberedSecond = dt0(onAction, 5)
                        restartComposer.updateRememberedValue(rememberedSecond)
                    }
                    hb9.d(
                        modifier, content, firstCallback, rememberedSecond as Function1<Any?, Any?>,
                        restartComposer, dirty and 0xe
                    )
                    restartComposer.endReplaceGroup()
                } else {
                    if (content !is zp6) {
                        restartComposer.startReplaceGroup(991838625)
                        restartComposer.endReplaceGroup()
                        ErrorReporter.noWhenBranchMatched()
                        return
                    }
                    restartComposer.startReplaceGroup(682653764)
                    var rememberedFirst = restartComposer.rememberedValue()
                    if (actionChanged || rememberedFirst === empty) {
                        rememberedFirst = dt0(onAction, 6)
                        restartComposer.updateRememberedValue(rememberedFirst)
                    }
                    val firstCallback = rememberedFirst as Function1<Any?, Any?>
                    var rememberedSecond = restartComposer.rememberedValue()
                    if (actionChanged || rememberedSecond === empty) {
                        rememberedSecond = tg0(onAction, 24)
                        restartComposer.updateRememberedValue(rememberedSecond)
                    }
                    hb9.b(
                        modifier, content, firstCallback, rememberedSecond as Function0<Any?>,
                        restartComposer, dirty and 0xe
                    )
                    restartComposer.endReplaceGroup()
                }
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup() as ScopeUpdateScope?
            if (scope != null) {
                scope.updateScope(hp6(modifier, state, events, onAction, onEvent, onFallbackEvent, changed, 0))
            }
        }

        @JvmStatic
        fun InteractionEffect(
            active: Boolean,
            tooltipState: hyg,
            interactionSource: upb,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(-627258109)
            val dirty = (if (restartComposer.changed(active)) 4 else 2) or changed or
                    (if (restartComposer.changed(tooltipState)) 32 else 16) or
                    (if (restartComposer.changed(interactionSource)) 256 else 128)
            // 0x93 keeps bit 0 and the low bit of three argument slots. 146 (0x92) means all three
            // report unchanged and bit 0 is clear.
            if (restartComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // The inactive branch still emits an empty replace group with its own key, so
                // turning inactive drops the effect remembered in the active branch.
                if (active) {
                    restartComposer.startReplaceGroup(756598818)
                    // The effect is rebuilt when the interactionSource slot (0x380) or the
                    // tooltipState slot (0x70) reads as different.
                    val keysChanged = ((dirty and 0x380) == 256) or ((dirty and 0x70) == 32)
                    var rememberedEffect = restartComposer.rememberedValue()
                    if (keysChanged || rememberedEffect === Composer.Empty) {
                        rememberedEffect = iz7(interactionSource, tooltipState, null, 10)
                        restartComposer.updateRememberedValue(rememberedEffect)
                    }
                    z25.g(restartComposer, interactionSource, rememberedEffect as Function2<Any?, Any?, Any?>)
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(757210975)
                    restartComposer.endReplaceGroup()
                }
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup() as ScopeUpdateScope?
            if (scope != null) {
                scope.updateScope(gt0(active, tooltipState, interactionSource, changed))
            }
        }

        @JvmStatic
        fun TooltipContainer(
            tooltip: ComposableLambda,
            modifier: Modifier,
            isPersistent: Boolean,
            content: ComposableLambda,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(-458575864)
            val dirty = changed or 0x1b0 or (if (restartComposer.changed(isPersistent)) 2048 else 1024)
            var resolvedModifier = modifier
            if (restartComposer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                restartComposer.startReplaceGroup(857748595)
                val rememberedSource = restartComposer.rememberedValue()
                val empty = Composer.Empty
                val interactionSource =
                    (if (rememberedSource === empty) nc1.e(restartComposer) else rememberedSource) as upb
                restartComposer.endReplaceGroup()
                val positionProvider = ayg.a(restartComposer)
                val tooltipState: hyg
                // A persistent tooltip keeps one remembered qz9 for as long as it stays in
                // composition. The other kind uses dc1.
                if (isPersistent) {
                    restartComposer.startReplaceGroup(857995293)
                    var rememberedState = restartComposer.rememberedValue()
                    if (rememberedState === empty) {
                        rememberedState = qz9()
                        restartComposer.updateRememberedValue(rememberedState)
                    }
                    tooltipState = rememberedState as qz9
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(1690246656)
                    val mutatorMutex = prb()
                    val stateChanged = restartComposer.changed(true) or restartComposer.changed(mutatorMutex)
                    var rememberedState = restartComposer.rememberedValue()
                    if (stateChanged || rememberedState === empty) {
                        rememberedState = dc1(mutatorMutex)
                        restartComposer.updateRememberedValue(rememberedState)
                    }
                    tooltipState = rememberedState as dc1
                    restartComposer.endReplaceGroup()
                }
                val anchorHolder = jsd(0)
                var rememberedAnchor = restartComposer.rememberedValue()
                if (rememberedAnchor === empty) {
                    rememberedAnchor = zae.i(null)
                    restartComposer.updateRememberedValue(rememberedAnchor)
                }
                anchorHolder.d = rememberedAnchor as brb
                var rememberedProvider = restartComposer.rememberedValue()
                // The wrapped provider is remembered with no keys, so it keeps the
                // positionProvider from the first composition.
                if (rememberedProvider === empty) {
                    rememberedProvider = gyg(nz9(0, anchorHolder), positionProvider)
                    restartComposer.updateRememberedValue(rememberedProvider)
                }
                val wrappedProvider = rememberedProvider as gyg
                val wrappedContent = composableLambda(restartComposer, -44123786, true, vb1(4, anchorHolder, content))
                y60.a(
                    positionProvider,
                    composableLambda(restartComposer, -1572484206, true, vb1(tooltip, wrappedProvider, 3)),
                    tooltipState, false, wrappedContent, restartComposer, 102435888, 144
                )
                // The interaction effect runs only for tooltips that are not persistent.
                InteractionEffect(!isPersistent, tooltipState, interactionSource, restartComposer, 0)
                resolvedModifier = Modifier
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup() as ScopeUpdateScope?
            if (scope != null) {
                scope.updateScope(oz9(tooltip, resolvedModifier, isPersistent, content, changed))
            }
        }

        @JvmStatic
        fun TopBar(
            modifier: Modifier,
            onNavigationClick: Function0<Unit>,
            actions: Function3<Any?, Any?, Any?, Unit>,
            style: wz9,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(-379357536)
            val dirty = changed or 0x30006
            val resolvedModifier: Modifier
            if (restartComposer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                val colors = restartComposer.consume(ba1.a) as x74
                val fillWidth = tkf.a
                val columnPolicy = h84.a(w90.c, m79.S, restartComposer, 0)
                val keyHash = restartComposer.currentCompositeKeyHashCode.hashCode()
                val localMap = restartComposer.currentCompositionLocalMap
                val columnModifier = restartComposer.materialize(fillWidth)
                val factory = ComposeUiNode.Constructor
                if (restartComposer.applier == null) {
                    a5i.x()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                Updater<ComposeUiNode>(restartComposer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(restartComposer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(restartComposer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(restartComposer).set(columnModifier, ComposeUiNode.SetModifier)
                var rememberedTitle = restartComposer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedTitle === empty) {
                    rememberedTitle = zae.e(l4h(0))
                    restartComposer.updateRememberedValue(rememberedTitle)
                }
                val titleState = rememberedTitle as pxf
                var rememberedColors = restartComposer.rememberedValue()
                // Colours are picked from style only when nothing is stored yet. A later change of
                // style or of the theme colours leaves the stored kyg as it is.
                if (rememberedColors === empty) {
                    val ordinal = style.ordinal
                    // Ordinal 0 uses colors.p and ordinal 1 uses colors.I for the container. Any
                    // other ordinal goes to ErrorReporter.noWhenBranchMatched() and returns.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            ErrorReporter.noWhenBranchMatched()
                            return
                        }
                        val containerColor = colors.I
                        val contentColor = colors.a
                        rememberedColors = kyg(
                            containerColor, containerColor, contentColor, contentColor, contentColor, contentColor
                        )
                    } else {
                        val containerColor = colors.p
                        val contentColor = colors.a
                        rememberedColors = kyg(
                            containerColor, containerColor, contentColor, contentColor, contentColor, contentColor
                        )
                    }
                    restartComposer.updateRememberedValue(rememberedColors)
                }
                val barColors = rememberedColors as kyg
                f50.b(
                    composableLambda(restartComposer, -564247665, true, ug0(21, colors, titleState)),
                    composableLambda(restartComposer, -963754095, true, re7(3, onNavigationClick)),
                    actions, 0.0F, 0.0F, null, barColors, restartComposer, 100666806
                )
                r60.b(null, null, restartComposer, 0, 3)
                restartComposer.endNode()
                resolvedModifier = Modifier
            } else {
                restartComposer.skipToGroupEnd()
                resolvedModifier = modifier
            }
            val scope = restartComposer.endRestartGroup() as ScopeUpdateScope?
            if (scope != null) {
                scope.updateScope(y91(resolvedModifier, onNavigationClick, actions, style, changed, 4))
            }
        }

        @JvmStatic
        fun PlaybackSpeedSheet(
            modifier: Modifier,
            state: PlaybackSpeedState,
            events: Flow<*>,
            onAction: Function1<Any?, Unit>,
            onEvent: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(-1738255114)
            val dirty = changed or 6 or (if (restartComposer.changed(state)) 32 else 16) or
                    (if (restartComposer.changedInstance(events)) 256 else 128) or
                    (if (restartComposer.changedInstance(onAction)) 2048 else 1024) or
                    (if (restartComposer.changedInstance(onEvent)) 16384 else 8192)
            val resolvedModifier: Modifier
            if (restartComposer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                val sheetState = lhb.f(false, null, restartComposer, 6, 2)
                var rememberedScope = restartComposer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedScope === empty) {
                    rememberedScope = z25.p(EmptyCoroutineContext, restartComposer)
                    restartComposer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as vt4
                val title = j6e.l(R.string.playback_speed, restartComposer)
                // The event handler is rebuilt when the scope or sheet state object changes, or
                // when onEvent's slot (0xe000) reads 16384.
                val handlerChanged = restartComposer.changedInstance(coroutineScope) or
                        restartComposer.changed(sheetState) or ((dirty and 0xe000) == 16384)
                var rememberedHandler = restartComposer.rememberedValue()
                if (handlerChanged || rememberedHandler === empty) {
                    rememberedHandler = sg0(coroutineScope, sheetState, onEvent, 2)
                    restartComposer.updateRememberedValue(rememberedHandler)
                }
                xh5.b(events, rememberedHandler as Function1<Any?, Any?>, restartComposer, (dirty shr 6) and 0xe)
                val actionFlags = dirty and 0x1c00
                var rememberedBack = restartComposer.rememberedValue()
                // The back and dismiss handlers are rebuilt only when onAction's slot (0x1c00)
                // reads 2048 or nothing is stored yet.
                if (actionFlags == 2048 || rememberedBack === empty) {
                    rememberedBack = dg7(onAction, 14)
                    restartComposer.updateRememberedValue(rememberedBack)
                }
                z3e.a(rememberedBack as Function0<Any?>, null, restartComposer, 0)
                val sheetContent = composableLambda(restartComposer, 1967914258, true, lsc(state, onAction))
                var rememberedDismiss = restartComposer.rememberedValue()
                if (actionFlags == 2048 || rememberedDismiss === empty) {
                    rememberedDismiss = dg7(onAction, 15)
                    restartComposer.updateRememberedValue(rememberedDismiss)
                }
                val onDismiss = rememberedDismiss as Function0<Any?>
                val companionModifier = Modifier
                vic.c(
                    companionModifier, sheetState, title, null, sheetContent, null, onDismiss, 0L, null, null,
                    restartComposer, 196614, 1880
                )
                resolvedModifier = companionModifier
            } else {
                restartComposer.skipToGroupEnd()
                resolvedModifier = modifier
            }
            val scope = restartComposer.endRestartGroup() as ScopeUpdateScope?
            if (scope != null) {
                scope.updateScope(nt0(resolvedModifier, state, events, onAction, onEvent, changed, 9))
            }
        }

        @JvmStatic
        fun UnlockRolloverSheet(
            modifier: Modifier,
            state: UnlockRolloverState,
            events: Flow<*>,
            onAction: Function1<Any?, Unit>,
            onEvent: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(901748340)
            val dirty = changed or 6 or (if (restartComposer.changed(state)) 32 else 16) or
                    (if (restartComposer.changedInstance(events)) 256 else 128) or
                    (if (restartComposer.changedInstance(onAction)) 2048 else 1024) or
                    (if (restartComposer.changedInstance(onEvent)) 16384 else 8192)
            val resolvedModifier: Modifier
            if (restartComposer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                // dismissAllowedState starts false. The confirm callback given to lhb.f and the
                // event handler both share it.
                var rememberedFlag = restartComposer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedFlag === empty) {
                    rememberedFlag = zae.i(false)
                    restartComposer.updateRememberedValue(rememberedFlag)
                }
                val dismissAllowedState = rememberedFlag as brb
                var rememberedConfirm = restartComposer.rememberedValue()
                if (rememberedConfirm === empty) {
                    rememberedConfirm = mu(dismissAllowedState, 15)
                    restartComposer.updateRememberedValue(rememberedConfirm)
                }
                val sheetState = lhb.f(true, rememberedConfirm as Function1<Any?, Any?>, restartComposer, 54, 0)
                var rememberedScope = restartComposer.rememberedValue()
                if (rememberedScope === empty) {
                    rememberedScope = z25.p(EmptyCoroutineContext, restartComposer)
                    restartComposer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as vt4
                val handlerChanged = restartComposer.changedInstance(coroutineScope) or
                        restartComposer.changed(sheetState) or ((0xe000 and dirty) == 16384)
                var rememberedHandler = restartComposer.rememberedValue()
                if (handlerChanged || rememberedHandler === empty) {
                    rememberedHandler = hs4(coroutineScope, dismissAllowedState, sheetState, onEvent, 12)
                    restartComposer.updateRememberedValue(rememberedHandler)
                }
                xh5.b(events, rememberedHandler as Function1<Any?, Any?>, restartComposer, (dirty shr 6) and 0xe)
                val sheetColor = p50.m
                val sheetContent = composableLambda(restartComposer, 147520472, true, hdh(state, onAction))
                val sheetFooter = composableLambda(restartComposer, -440384025, true, af7(1, state, onAction))
                var rememberedDismiss = restartComposer.rememberedValue()
                // The dismiss callback is remembered once with no keys.
                if (rememberedDismiss === empty) {
                    rememberedDismiss = l4h(2)
                    restartComposer.updateRememberedValue(rememberedDismiss)
                }
                val onDismiss = rememberedDismiss as Function0<Any?>
                val companionModifier = Modifier
                vic.c(
                    companionModifier, sheetState, null, null, sheetContent, sheetFooter, onDismiss, sheetColor,
                    null, null, restartComposer, 819658758, 1052
                )
                resolvedModifier = companionModifier
            } else {
                restartComposer.skipToGroupEnd()
                resolvedModifier = modifier
            }
            val scope = restartComposer.endRestartGroup() as ScopeUpdateScope?
            if (scope != null) {
                scope.updateScope(nt0(resolvedModifier, state, events, onAction, onEvent, changed, 14))
            }
        }

        // The canonical path resolves "." and ".." first, so the real parent is the one created.
        // mkdirs' result is ignored and isDirectory decides instead, so a directory that already
        // existed or was made at the same time counts as success. A file with no parent is left
        // alone.
        @JvmStatic
        @Throws(IOException::class)
        fun ensureParentDirectory(file: File) {
            val parentFile: File? = file.canonicalFile.parentFile
            if (parentFile != null) {
                parentFile.mkdirs()
                if (!parentFile.isDirectory) {
                    uq7.i(q87.n(file, "Unable to create parent directories of "))
                    return
                }
            }
        }

        // Fails when a component is provided twice or when the dependency graph has a cycle.
        @JvmStatic
        fun detectCycles(components: ArrayList<*>) {
            // Each key pairs a provided type with a flag that is true when the component's e is
            // not 0. Providers of the same type with e == 0 and with e != 0 therefore sit under
            // different keys.
            val nodesByDependency = HashMap<a05, MutableSet<zz4>>(components.size)
            var visited = 0
            for (item in components) {
                val component = item as oa4
                // One node is made per component, however many types it provides. Because of this
                // the visited count can be compared with components.size at the end.
                val node = zz4(component)
                for (qualified in component.b as Set<jdd>) {
                    val isSingle = component.e == 0
                    val key = a05(qualified, !isSingle)
                    if (!nodesByDependency.containsKey(key)) {
                        nodesByDependency[key] = HashSet()
                    }
                    val nodes = nodesByDependency[key]!!
                    // Only a second e == 0 component for the same key is reported, through cg5.b,
                    // and the method then stops without looking for cycles. Components with e != 0
                    // may share a key freely.
                    if (!nodes.isEmpty() && isSingle) {
                        cg5.b(qualified, "Multiple components provide ", ".")
                        return
                    }
                    nodes.add(node)
                }
            }
            for (nodes in nodesByDependency.values) {
                for (node in nodes) {
                    for (dependency in node.a.c as Set<cs5>) {
                        // Only dependencies with c == 0 become edges; other kinds never take part
                        // in cycle detection. A dependency that no component provides is skipped
                        // rather than reported.
                        if (dependency.c == 0) {
                            val dependents = nodesByDependency[a05(dependency.a, dependency.b == 2)] ?: continue
                            for (dependent in dependents) {
                                // Edges are recorded both ways. node.b collects the providers this
                                // node needs, and each provider's c collects the nodes that need
                                // it.
                                node.b.add(dependent)
                                dependent.c.add(node)
                            }
                        }
                    }
                }
            }
            val allNodes = HashSet<zz4>()
            for (nodes in nodesByDependency.values) {
                allNodes.addAll(nodes)
            }
            // Peeling starts from nodes that nothing depends on (empty c). Removing a node frees
            // each provider whose last dependent it was.
            val roots = HashSet<zz4>()
            for (node in allNodes) {
                if (node.c.isEmpty()) {
                    roots.add(node)
                }
            }
            while (!roots.isEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                // Each node is counted once, when it leaves the root set.
                visited++
                for (dependent in node.b as HashSet<zz4>) {
                    dependent.c.remove(node)
                    if (dependent.c.isEmpty()) {
                        roots.add(dependent)
                    }
                }
            }
            // When every component was peeled there is no cycle. A leftover node still has a
            // dependent, which only happens on a cycle or for a node a cycle needs.
            if (visited == components.size) {
                return
            }
            val cycle = ArrayList<Any?>()
            for (node in allNodes) {
                // Only leftovers that both have dependents and depend on something are listed.
                // Leftovers with no dependencies of their own are left out of the message.
                if (!node.c.isEmpty() && !node.b.isEmpty()) {
                    cycle.add(node.a)
                }
            }
            throw es5("Dependency cycle detected: " + Arrays.toString(cycle.toArray()), 3)
        }

        // getDimension returns pixels, and dividing by density gives dp. Example: 48 px at density
        // 3.0 gives 16 dp.
        @JvmStatic
        fun dimensionResource(id: Int, composer: Composer): Float {
            val density = composer.consume(LocalDensity) as wr5
            return (composer.consume(LocalResources) as Resources).getDimension(id) / density.getDensity()
        }

        // Approximates the cube root with a bit-level estimate refined by two Newton steps.
        @JvmStatic
        fun fastCbrt(x: Float): Float {
            val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3L).toInt() + 709952852)
            val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334F
            return refined - (refined - x / (refined * refined)) * 0.33333334F
        }

        // Adds to the requested amount, capping at Long.MAX_VALUE; returns the previous amount.
        @JvmStatic
        fun addCapped(requested: AtomicLong, amount: Long): Long {
            var current: Long
            var update: Long
            do {
                current = requested.get()
                // A sum past Long.MAX_VALUE wraps negative and is clamped. Example: MAX_VALUE − 1
                // plus 5 becomes MAX_VALUE, and a value already at MAX_VALUE stays there.
                update = current + amount
                if (update < 0L) {
                    update = Long.MAX_VALUE
                }
            } while (!requested.compareAndSet(current, update))
            // This returns the amount before the add, not the new total.
            return current
        }

        @JvmStatic
        fun combine(source: e38, target: qp9): kpb {
            return kpb(target, source.a.a, lpb(target, source), lpb(source, target))
        }

        // A digest is returned only when the package has exactly one signature; none or several
        // give null. The SHA1 lookup is tried twice and null is returned if both attempts fail.
        // Otherwise the result is the 20-byte digest of that one signature.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getPackageSha1(context: Context, packageName: String): ByteArray? {
            val packageInfo: PackageInfo = v6i.a(context).c(64, packageName)
            val signatures = packageInfo.signatures
            if (signatures != null && signatures.size == 1) {
                var attempt = 0
                var messageDigest: MessageDigest? = null
                while (true) {
                    if (attempt >= 2) {
                        messageDigest = null
                        break
                    }
                    try {
                        messageDigest = MessageDigest.getInstance("SHA1")
                        if (messageDigest != null) {
                            break
                        }
                    } catch (e: NoSuchAlgorithmException) {
                    }
                    attempt++
                }
                if (messageDigest == null) {
                    return null
                }
                return messageDigest.digest(signatures[0].toByteArray())
            } else {
                return null
            }
        }

        // The stored helper is reused only while it was made for this same database (==).
        // Otherwise a new one replaces it in holder.e.
        @JvmStatic
        fun getOrCreateDatabaseHelper(
            holder: jli,
            database: SQLiteDatabase
        ): a78 {
            val databaseHelper = holder.e as a78?
            if (databaseHelper != null && databaseHelper.d == database) {
                return databaseHelper
            }
            val created = a78(database)
            holder.e = created
            return created
        }

        // Loads a vector drawable (cached per theme) or a bitmap drawable as a painter.
        @JvmStatic
        fun loadPainterResource(id: Int, changed: Int, composer: Composer): ogc? {
            val context = composer.consume(LocalContext) as Context
            val resources = composer.consume(LocalResources) as Resources
            val valueCache = composer.consume(LocalResourceIdCache) as b2e
            // The TypedValue cache is shared between callers, so the lookup and the insert happen
            // under one lock on valueCache.
            val value: TypedValue = synchronized(valueCache) {
                val cached = valueCache.a.b(id) as TypedValue?
                if (cached != null) {
                    cached
                } else {
                    val loaded = TypedValue()
                    // resolveRefs = true follows resource references to the final value. Its
                    // string is the file path used below to tell XML from bitmaps.
                    resources.getValue(id, loaded, true)
                    val cache = valueCache.a
                    val index = cache.d(id)
                    val values = cache.c
                    cache.b[index] = id
                    values[index] = loaded
                    loaded
                }
            }
            val string: CharSequence? = value.string
            // Only a path ending in ".xml" takes the vector route. Every other value, including
            // one with no string, goes to the bitmap route.
            if (string != null && string.endsWith(".xml")) {
                composer.startReplaceGroup(-1771798434)
                val theme = context.theme
                val changingConfigurations = value.changingConfigurations
                val vectorCache = composer.consume(LocalImageVectorCache) as lz8
                val key = kz8(id, theme)
                // Vectors are cached per resource id and theme behind a WeakReference. An entry
                // can be collected at any time and is then parsed again on the next call.
                val reference: Reference<*>? = vectorCache.a.get(key) as WeakReference<*>?
                var entry: jz8? = if (reference != null) {
                    reference.get() as jz8?
                } else {
                    null
                }
                if (entry == null) {
                    val xml = resources.getXml(id)
                    var next = xml.next()
                    // 2 and 1 are XmlPullParser.START_TAG and END_DOCUMENT. The loop skips leading
                    // events up to the root tag and fails if the document ends first.
                    while (next != 2 && next != 1) {
                        next = xml.next()
                    }
                    if (next != 2) {
                        throw XmlPullParserException("No start tag found")
                    }
                    // Only a <vector> root is accepted. Any other root reports through i70.q and
                    // the function returns null.
                    if (xml.name != "vector") {
                        i70.q("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                        return null
                    }
                    val attributes = Xml.asAttributeSet(xml)
                    val parserState = yu(xml)
                    val array = w3e.m(resources, theme, attributes, lk4.b)
                    parserState.b(array.changingConfigurations)
                    val autoMirrored = if (!w3e.g(xml, "autoMirrored")) false else array.getBoolean(5, false)
                    parserState.b(array.changingConfigurations)
                    val viewportWidth = parserState.a(array, "viewportWidth", 7, 0.0F)
                    val viewportHeight = parserState.a(array, "viewportHeight", 8, 0.0F)
                    // Both viewport sizes must be above zero. An absent attribute reads as 0 and
                    // fails here.
                    if (viewportWidth <= 0.0F) {
                        throw XmlPullParserException(
                            array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0"
                        )
                    }
                    if (viewportHeight <= 0.0F) {
                        throw XmlPullParserException(
                            array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0"
                        )
                    }
                    val width = array.getDimension(3, 0.0F)
                    parserState.b(array.changingConfigurations)
                    val height = array.getDimension(2, 0.0F)
                    parserState.b(array.changingConfigurations)
                    val tintColor: Long
                    if (array.hasValue(1)) {
                        val tintValue = TypedValue()
                        array.getValue(1, tintValue)
                        // Type 2 is TypedValue.TYPE_ATTRIBUTE. A tint that is still an unresolved
                        // theme attribute gets p74.g, the same as having no tint at all.
                        if (tintValue.type == 2) {
                            tintColor = p74.g
                        } else {
                            val tintList: ColorStateList? = w3e.e(array, xml, theme)
                            parserState.b(array.changingConfigurations)
                            tintColor = if (tintList != null) whc.c(tintList.defaultColor) else p74.g
                        }
                    } else {
                        tintColor = p74.g
                    }
                    val tintModeValue = array.getInt(6, -1)
                    parserState.b(array.changingConfigurations)
                    // An absent tintMode (-1) and any value not listed both map to 5, the same
                    // result as input 5.
                    val blendMode = when (tintModeValue) {
                        -1 -> 5
                        3 -> 3
                        5 -> 5
                        9 -> 9
                        14 -> 13
                        15 -> 14
                        16 -> 12
                        else -> 5
                    }
                    // Width and height are read in pixels and stored in dp. Example: 72 px at
                    // density 3.0 gives 24 dp.
                    val widthDp = width / resources.displayMetrics.density
                    val heightDp = height / resources.displayMetrics.density
                    array.recycle()
                    val builder = hz8(
                        null, widthDp, heightDp, viewportWidth, viewportHeight, tintColor, blendMode,
                        autoMirrored, 1
                    )
                    var pendingGroups = 0
                    // The loop reads until END_DOCUMENT (1), or until an END_TAG (3) arrives at
                    // depth below 1.
                    while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                        val parser: XmlPullParser = parserState.a
                        val pathParser = parserState.c
                        val eventType = parser.eventType
                        if (eventType != 2) {
                            // Example: a group holding two clip-path elements leaves pendingGroups
                            // at 2. The increment makes it 3, so three entries are popped, the
                            // clip-path ones first because they were pushed last. Each popped
                            // entry is added to the children of the entry below it.
                            if (eventType == 3 && "group" == parser.name) {
                                // Closes the group together with the clip-path groups opened inside it.
                                pendingGroups++
                                for (index in 0 until pendingGroups) {
                                    val groups = builder.i
                                    if (builder.k) {
                                        v39.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                    }
                                    val group = groups.removeAt(groups.size - 1) as gz8
                                    val children = (nc1.f(1, groups) as gz8).j
                                    children.add(
                                        hnh(
                                            group.a, group.b, group.c, group.d, group.e, group.f, group.g,
                                            group.h, group.i, group.j
                                        )
                                    )
                                }
                                pendingGroups = 0
                            }
                        } else {
                            val name = parser.name
                            if (name != null) {
                                when (name) {
                                    "group" -> {
                                        val groupArray = w3e.m(resources, theme, attributes, lk4.c)
                                        parserState.b(groupArray.changingConfigurations)
                                        val rotation = parserState.a(groupArray, "rotation", 5, 0.0F)
                                        val pivotX = groupArray.getFloat(1, 0.0F)
                                        parserState.b(groupArray.changingConfigurations)
                                        val pivotY = groupArray.getFloat(2, 0.0F)
                                        parserState.b(groupArray.changingConfigurations)
                                        val scaleX = parserState.a(groupArray, "scaleX", 3, 1.0F)
                                        val scaleY = parserState.a(groupArray, "scaleY", 4, 1.0F)
                                        val translateX = parserState.a(groupArray, "translateX", 6, 0.0F)
                                        val translateY = parserState.a(groupArray, "translateY", 7, 0.0F)
                                        val groupName = groupArray.getString(0)
                                        parserState.b(groupArray.changingConfigurations)
                                        val resolvedName = groupName ?: ""
                                        groupArray.recycle()
                                        val clipPathData = inh.a
                                        if (builder.k) {
                                            v39.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        val group = gz8(
                                            resolvedName, rotation, pivotX, pivotY, scaleX, scaleY, translateX,
                                            translateY, clipPathData, 512
                                        )
                                        builder.i.add(group)
                                    }
                                    "path" -> {
                                        val pathArray = w3e.m(resources, theme, attributes, lk4.d)
                                        parserState.b(pathArray.changingConfigurations)
                                        // pathData must be present as an android-namespace
                                        // attribute. Without it the whole load reports through
                                        // i70.q and returns null, even partway through the file,
                                        // and nothing is cached.
                                        if (parser.getAttributeValue(
                                                "http://schemas.android.com/apk/res/android",
                                                "pathData"
                                            ) == null
                                        ) {
                                            i70.q("No path data available")
                                            return null
                                        }
                                        val pathName = pathArray.getString(0)
                                        parserState.b(pathArray.changingConfigurations)
                                        val resolvedName = pathName ?: ""
                                        val pathString = pathArray.getString(2)
                                        parserState.b(pathArray.changingConfigurations)
                                        val pathNodes: List<*> =
                                            if (pathString == null) inh.a else qzb.x(pathParser, pathString)
                                        val fill = w3e.f(pathArray, parserState.a, theme, "fillColor", 1)
                                        parserState.b(pathArray.changingConfigurations)
                                        val fillAlpha = parserState.a(pathArray, "fillAlpha", 12, 1.0F)
                                        val lineCapValue = if (!w3e.g(parserState.a, "strokeLineCap")) {
                                            -1
                                        } else {
                                            pathArray.getInt(8, -1)
                                        }
                                        parserState.b(pathArray.changingConfigurations)
                                        // Only cap and join values 1 and 2 are kept. An absent
                                        // attribute (-1) or any other value becomes 0.
                                        val lineCap = when (lineCapValue) {
                                            1 -> 1
                                            2 -> 2
                                            else -> 0
                                        }
                                        val lineJoinValue = if (!w3e.g(parserState.a, "strokeLineJoin")) {
                                            -1
                                        } else {
                                            pathArray.getInt(9, -1)
                                        }
                                        parserState.b(pathArray.changingConfigurations)
                                        val lineJoin = when (lineJoinValue) {
                                            1 -> 1
                                            2 -> 2
                                            else -> 0
                                        }
                                        val miterLimit = parserState.a(pathArray, "strokeMiterLimit", 10, 4.0F)
                                        val stroke = w3e.f(pathArray, parserState.a, theme, "strokeColor", 3)
                                        parserState.b(pathArray.changingConfigurations)
                                        val strokeAlpha = parserState.a(pathArray, "strokeAlpha", 11, 1.0F)
                                        val strokeWidth = parserState.a(pathArray, "strokeWidth", 4, 1.0F)
                                        val trimPathEnd = parserState.a(pathArray, "trimPathEnd", 6, 1.0F)
                                        val trimPathOffset = parserState.a(pathArray, "trimPathOffset", 7, 0.0F)
                                        val trimPathStart = parserState.a(pathArray, "trimPathStart", 5, 0.0F)
                                        val fillTypeValue =
                                            if (!w3e.g(parserState.a, "fillType")) 0 else pathArray.getInt(13, 0)
                                        parserState.b(pathArray.changingConfigurations)
                                        pathArray.recycle()
                                        val fillShader = fill.i as Shader?
                                        val fillBrush: kn1? = if (fillShader != null || fill.e != 0) {
                                            if (fillShader != null) {
                                                ln1(fillShader)
                                            } else {
                                                uqf(whc.c(fill.e))
                                            }
                                        } else {
                                            null
                                        }
                                        val strokeShader = stroke.i as Shader?
                                        val strokeBrush: kn1? = if (strokeShader != null || stroke.e != 0) {
                                            if (strokeShader != null) {
                                                ln1(strokeShader)
                                            } else {
                                                uqf(whc.c(stroke.e))
                                            }
                                        } else {
                                            null
                                        }
                                        // Any fillType other than 0 becomes 1.
                                        val fillType = if (fillTypeValue == 0) 0 else 1
                                        if (builder.k) {
                                            v39.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        (nc1.f(1, builder.i) as gz8).j.add(
                                            lnh(
                                                resolvedName, pathNodes, fillType, fillBrush, fillAlpha,
                                                strokeBrush, strokeAlpha, strokeWidth, lineCap, lineJoin,
                                                miterLimit, trimPathStart, trimPathEnd, trimPathOffset
                                            )
                                        )
                                    }
                                    "clip-path" -> {
                                        val clipArray = w3e.m(resources, theme, attributes, lk4.e)
                                        parserState.b(clipArray.changingConfigurations)
                                        val clipName = clipArray.getString(0)
                                        parserState.b(clipArray.changingConfigurations)
                                        val resolvedName = clipName ?: ""
                                        val clipString = clipArray.getString(1)
                                        parserState.b(clipArray.changingConfigurations)
                                        val clipNodes: List<*> =
                                            if (clipString == null) inh.a else qzb.x(pathParser, clipString)
                                        clipArray.recycle()
                                        if (builder.k) {
                                            v39.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        // A clip-path opens its own group with an identity
                                        // transform (scale 1, no rotation or offset). It counts
                                        // toward pendingGroups, so it is closed together with its
                                        // enclosing group.
                                        val group = gz8(
                                            resolvedName, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, clipNodes, 512
                                        )
                                        builder.i.add(group)
                                        pendingGroups++
                                    }
                                }
                            }
                        }
                        xml.next()
                    }
                    // changingConfigurations was read from the top-level value before parsing.
                    // Here it is combined with parserState.b, so the cached entry carries both.
                    val configurations = changingConfigurations or parserState.b
                    val imageVector = builder.a()
                    entry = jz8(imageVector, configurations)
                    vectorCache.a.put(key, WeakReference(entry))
                }
                val vectorPainter = s5e.n(entry.a, composer)
                composer.endReplaceGroup()
                return vectorPainter
            }
            composer.startReplaceGroup(-1771643000)
            val theme = context.theme
            // These are id's slot bits in changed. XOR with 6 leaves a value above 4 only for
            // slots that need a comparison, so only those call composer.changed(id). A slot value
            // of 4 (different) counts as changed without comparing, and 2 or 6 count as unchanged.
            val idChanged = composer.changed(string) or
                    ((((changed and 0xe) xor 6) > 4 && composer.changed(id)) || (changed and 6) == 4)
            val themeChanged = composer.changed(theme) or idChanged
            var remembered = composer.rememberedValue()
            // The bitmap is rebuilt when the resource path, the id or the theme changes. Otherwise
            // the remembered one is reused.
            if (themeChanged || remembered === Composer.Empty) {
                try {
                    val drawable: Drawable = resources.getDrawable(id, null)
                    // A drawable that is not a BitmapDrawable fails this cast. The failure is
                    // rethrown as ia4 with the resource path, like any other load error.
                    val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
                    remembered = sr(bitmap)
                } catch (e: Exception) {
                    throw ia4("Error attempting to load resource: " + string, 12, e)
                }
                composer.updateRememberedValue(remembered)
            }
            val imageBitmap = remembered as sr
            val width = imageBitmap.a.width
            // Width goes in the high 32 bits and height in the low 32. Example: 100 × 50 gives
            // (100 shl 32) or 50.
            val size = (imageBitmap.a.height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
            val bitmapPainter = ef1(imageBitmap, size)
            composer.endReplaceGroup()
            return bitmapPainter
        }

        // Looks for a thread named "GmsDynamite" in a "dynamiteLoader" group under the main
        // thread's group, starting one if none exists, and returns that thread's context class
        // loader. A null result is not kept, so the next call tries again.
        @JvmStatic
        fun getDynamiteClassLoader(): ClassLoader? {
            synchronized(this) {
                if (classLoader == null) {
                    var thread: Thread? = dynamiteThread
                    var loader: ClassLoader? = null
                    if (thread == null) {
                        // The group is taken from the main looper's thread, not the caller's, so
                        // every caller searches the same group.
                        val threadGroup: ThreadGroup? = Looper.getMainLooper().thread.threadGroup
                        if (threadGroup == null) {
                            thread = null
                        } else {
                            // Enumeration and creation run under a lock on Void::class.java, a
                            // single process-wide object. Any code locking the same object is
                            // serialised with this search.
                            synchronized(Void::class.java) {
                                var failure: SecurityException? = null
                                var group: ThreadGroup? = null
                                try {
                                    val activeGroupCount = threadGroup.activeGroupCount()
                                    val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                                    threadGroup.enumerate(groups)
                                    var groupIndex = 0
                                    while (groupIndex < activeGroupCount) {
                                        val candidate = groups[groupIndex]
                                        if ("dynamiteLoader" == candidate!!.name) {
                                            group = candidate
                                            break
                                        }
                                        groupIndex++
                                    }
                                    if (group == null) {
                                        group = ThreadGroup(threadGroup, "dynamiteLoader")
                                    }
                                    val activeCount = group.activeCount()
                                    val threads = arrayOfNulls<Thread>(activeCount)
                                    group.enumerate(threads)
                                    thread = null
                                    var threadIndex = 0
                                    while (threadIndex < activeCount) {
                                        val candidate = threads[threadIndex]
                                        if ("GmsDynamite" == candidate!!.name) {
                                            thread = candidate
                                            break
                                        }
                                        threadIndex++
                                    }
                                } catch (e: SecurityException) {
                                    // A SecurityException during the search is logged and leaves
                                    // no thread. dynamiteThread stays null, so a later call starts
                                    // over.
                                    failure = e
                                    thread = null
                                }
                                if (failure == null && thread == null) {
                                    try {
                                        val created = ee0(group, "GmsDynamite")
                                        thread = created
                                        // The new thread starts with a null context class loader,
                                        // which is read back from the thread below.
                                        created.setContextClassLoader(null)
                                        created.start()
                                    } catch (e: SecurityException) {
                                        failure = e
                                    }
                                }
                                if (failure != null) {
                                    FS.log_w(
                                        "DynamiteLoaderV2CL",
                                        "Failed to enumerate thread/threadgroup " + failure.message
                                    )
                                }
                            }
                        }
                        dynamiteThread = thread
                    }
                    val lockTarget = thread
                    if (lockTarget != null) {
                        // The loader is read while holding the thread's own monitor.
                        synchronized(lockTarget) {
                            try {
                                loader = dynamiteThread!!.contextClassLoader
                            } catch (e: SecurityException) {
                                FS.log_w(
                                    "DynamiteLoaderV2CL",
                                    "Failed to get thread context classloader " + e.message
                                )
                            }
                        }
                    }
                    classLoader = loader
                }
                return classLoader
            }
        }

        // Returns null after logging when width or height is missing or malformed.
        // IllegalStateException, NumberFormatException and NullPointerException, including the one
        // from requireNonNull, are caught; other exceptions propagate.
        @JvmStatic
        fun parseViewport(event: JsonObject): cd? {
            return try {
                val width = event.get("width").asNumber
                val height = event.get("height").asNumber
                cd(
                    Objects.requireNonNull(width),
                    Objects.requireNonNull(height)
                )
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Viewport",
                    e
                )
                null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Viewport",
                    e
                )
                null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Viewport",
                    e
                )
                null
            }
        }

        // Returns null after logging when duration is missing or malformed. The same three
        // exception types are caught; others propagate.
        @JvmStatic
        fun parseFreeze(event: JsonObject): n87? {
            return try {
                n87(
                    event.get("duration").asLong
                )
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Freeze",
                    e
                )
                null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Freeze",
                    e
                )
                null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Freeze",
                    e
                )
                null
            }
        }
    }
}
