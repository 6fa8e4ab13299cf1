/*
 * Pairs abstract atomic field operations for a future's waiters, listeners and value with
 * standalone helpers in the companion. The helpers build lists and list views, parse a JSON
 * member, check a parent directory, cache a database wrapper, and draw checkbox and tooltip UI in
 * Compose. Each Compose function starts a restart group and builds dirty flags from changed and
 * defaults. It then runs its body or skips it, and registers a restart lambda made from the
 * resolved arguments. The file-level Suppress lets the code use declarations that Kotlin would
 * otherwise report as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
 * Library twin, kept out of the build: members of the union class unnamed/MiscUtils.kt
 * that copy bundled library internals, moved here word for word:
 * - Guava's AbstractFuture.AtomicHelper operations (waiter/listener/value compare-and-set; the
 *   field-updater copy is AtomicReferenceHelper, itself kept out);
 * - Guava's Lists.newArrayList(varargs), Lists.reverse and Lists.transform;
 * - a Datadog RUM model parser (Freeze from JSON);
 * - androidx.datastore's parent-directory creation and androidx.sqlite's wrapped-database holder;
 * - Compose Material3's checkbox and tooltip internals (CheckboxField, TriStateCheckboxField,
 *   InteractionEffect, TooltipContainer), Coil's positive-size check, and an obfuscated cache field,
 *   value check and span combiner (c84, b8d, e38/qp9/kpb) that no app file reads.
 * The app uses the real libraries.
 */
abstract class MiscUtilsLibraryTwin {

    /**
     * Subclasses supply these as atomic field operations. Each cas method returns true only when
     * the field held expected and was set to update; the take methods hand back a field's current
     * value.
     */
    abstract fun putNext(waiter: q2?, next: q2?)

    abstract fun putThread(waiter: q2?, thread: Thread?)

    abstract fun casListeners(future: i2?, expected: f2?, update: f2?): Boolean

    abstract fun casValue(future: r2?, expected: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: r2?, expected: q2?, update: q2?): Boolean

    abstract fun takeListeners(future: i2?): f2?

    abstract fun takeWaiters(future: i2?): q2?

    companion object {
        @JvmStatic
        fun newArrayList(vararg elements: Any?): ArrayList<Any?> {
            val arraySize = elements.size
            z25.n(arraySize, "arraySize")
            // Capacity is the size plus 5 plus a tenth of the size, added as a Long so a very
            // large size does not overflow before std.V gets it. With 20 elements this is 20 + 5 +
            // 2 = 27, since the division truncates.
            val capacity = std.V(arraySize + 5L + arraySize / 10)
            val list = ArrayList<Any?>(capacity)
            Collections.addAll(list, *elements)
            return list
        }

        @JvmStatic
        fun reverse(list: List<Any?>): List<Any?> {
            // The view is chosen by the list's type. A k09 supplies its own result through F, and
            // an oia (the type built for other lists below) is answered with its d field. A
            // RandomAccess list is wrapped in mia, and any other list in oia.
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
            // The wrapper depends only on whether list implements RandomAccess: qia if it does,
            // ria otherwise. Both are given function and list.
            if (list is RandomAccess) {
                return qia(function, list)
            }
            return ria(function, list)
        }

        @JvmStatic
        fun parseFreeze(event: JsonObject): n87? {
            // A missing duration makes get return null, so asLong throws NullPointerException.
            // That exception and the two other caught kinds are each reported as a parse error and
            // give a null result, not a thrown one.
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

        @JvmStatic
        @Throws(IOException::class)
        fun ensureParentDirectory(file: File) {
            // The canonical file is used so a relative name still has a parent. canonicalFile can
            // throw IOException, which @Throws declares for Java callers. A file with no parent
            // skips the check.
            val parentFile: File? = file.canonicalFile.parentFile
            if (parentFile != null) {
                parentFile.mkdirs()
                // mkdirs returns false when the directory already exists, so success is judged by
                // isDirectory afterwards. Only a parent that is still not a directory reaches the
                // failure call.
                if (!parentFile.isDirectory) {
                    uq7.i(q87.n(file, "Unable to create parent directories of "))
                    return
                }
            }
        }

        @JvmStatic
        fun getOrCreateDatabaseHelper(
            holder: jli,
            database: SQLiteDatabase
        ): a78 {
            // The wrapper kept in holder.e is reused only while it wraps a database equal to this
            // one. For any other database, a new wrapper replaces it, so the holder keeps only the
            // latest.
            val databaseHelper = holder.e as a78?
            if (databaseHelper != null && databaseHelper.d == database) {
                return databaseHelper
            }
            val created = a78(database)
            holder.e = created
            return created
        }

        @JvmField
        val cache: c84 = c84(5)

        // A single instance for the whole companion, shared by every non-persistent
        // TooltipContainer.
        private val tooltipMutex: prb = prb()

        @JvmStatic
        fun b8d.hasNoValue(): Boolean {
            return this.c() == null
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
            // Bits 6 are always set, so modifier is never compared. The 0x30 group carries
            // checked: when the caller left it at zero, it gets 32 if the composer reports checked
            // changed and 16 if not.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.changed(checked)) 32 else 16)
            }
            // Bit 4 of defaults means enabled was not passed: its group 0x180 is then set, and
            // resolvedEnabled keeps its default of true. Otherwise enabled is compared like
            // checked, giving 256 for changed and 128 for unchanged.
            val enabledDefault = defaults and 4
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (restartComposer.changed(enabled)) 256 else 128)
            }
            // The 0xc00 group for interactionSource is always set, so that argument is never
            // compared.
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
                // Composer.Empty in the slot means nothing was remembered yet, and nc1.e is then
                // called with the composer to supply the source.
                resolvedInteractionSource =
                    (if (rememberedSource === empty) nc1.e(restartComposer) else rememberedSource) as upb
                val toggleState = i9e.a(checked)
                // The click lambda is rebuilt only when checked's group reads 32 or nothing was
                // remembered yet. Otherwise TriStateCheckboxField gets the same lambda instance as
                // before.
                val callbackChanged = (flags and 0x70) == 32
                var rememberedClick = restartComposer.rememberedValue()
                if (callbackChanged || rememberedClick === empty) {
                    rememberedClick = hx3(onCheckedChange, checked, 0)
                    restartComposer.updateRememberedValue(rememberedClick)
                }
                val onClick = rememberedClick as Function0<Unit>
                val companionModifier = Modifier
                // The modifier passed on is the Modifier companion, and resolvedModifier records
                // it for the restart lambda.
                TriStateCheckboxField(
                    companionModifier, toggleState, resolvedEnabled, resolvedInteractionSource, onClick,
                    restartComposer, flags and 0x1f8e, 0
                )
                resolvedModifier = companionModifier
            } else {
                // When the body is skipped, the caller's values are kept, so the restart lambda
                // recomposes with them.
                restartComposer.skipToGroupEnd()
                resolvedModifier = modifier
                resolvedEnabled = enabled
                resolvedInteractionSource = interactionSource
            }
            // A null result means there is no scope to update, so no restart lambda is registered.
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
            // Each argument has its own bit group: modifier 0x6, state 0x30 compared by ordinal,
            // enabled 0x180, interactionSource 0xc00, and onClick 0x6000 compared by instance. A
            // group already nonzero in changed is kept as the caller gave it and not compared.
            var dirty: Int = if ((changed and 6) == 0) {
                (if (restartComposer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.changed(state.ordinal)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (restartComposer.changed(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (restartComposer.changed(interactionSource)) 2048 else 1024)
            }
            val onClickDefault = defaults and 0x10
            var resolvedOnClick: Function0<Unit>? = onClick
            // Bit 0x10 of defaults means onClick was left out. Its group is then set to 0x6000,
            // and the body replaces onClick with null.
            if (onClickDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (restartComposer.changedInstance(onClick)) 16384 else 8192)
            }
            if (restartComposer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                resolvedOnClick = if (onClickDefault != 0) null else resolvedOnClick
                // Shifting right by 9 moves interactionSource's 0xc00 group and the bit above it
                // down to 0xe. That masked value is the changed flags for the two
                // interaction-state reads.
                val shifted = dirty shr 9
                val sourceFlags = shifted and 0xe
                val pressed = sci.Q(interactionSource, restartComposer, sourceFlags)
                val focusedState = uyb.i(interactionSource, restartComposer, sourceFlags)
                val colors = restartComposer.consume(ba1.a) as x74
                // The remembered appearance is keyed on enabled and state's ordinal only. It is
                // rebuilt when either changes or nothing was remembered, and it is built from
                // enabled, colors, state and pressed.
                val appearanceChanged = restartComposer.changed(enabled) or restartComposer.changed(state.ordinal)
                var rememberedAppearance = restartComposer.rememberedValue()
                if (appearanceChanged || rememberedAppearance === Composer.Empty) {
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
                // The checkmark takes the appearance's d override when one is present, and
                // otherwise its b value.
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
                // Each value equal to 16L is replaced by the matching field of defaultColors. For
                // example, a boxColor of 16L makes checkedBoxColor defaultColors.c and
                // checkedBorderColor defaultColors.h.
                val checkedCheckmarkColor = if (checkmarkColor == 16L) defaultColors.a else checkmarkColor
                val uncheckedCheckmarkColor = if (transparent != 16L) transparent else defaultColors.b
                val checkedBoxColor = if (boxColor != 16L) boxColor else defaultColors.c
                val uncheckedBoxColor = if (transparent != 16L) transparent else defaultColors.d
                val disabledCheckedBoxColor = if (disabledColor != 16L) disabledColor else defaultColors.e
                // transparent is replaced only after both unchecked values were taken from it, so
                // those two saw it before the replacement.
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
                // The changed flags for lqi.j move each group to its argument's position there:
                // state first (0x30 to 0xe), onClick second (0x6000 to 0x70), enabled fourth
                // (0x180 to 0x1c00), interactionSource sixth (0xc00 to 0x70000). The modifier and
                // colors get no bits.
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
                // The restart lambda gets resolvedOnClick, so an onClick left out comes back as
                // null after the body has run.
                scope.updateScope(rb1(modifier, state, enabled, interactionSource, resolvedOnClick, changed, defaults))
            }
        }

        @JvmStatic
        fun requirePositivePx(px: Int) {
            // Any px of 1 or more returns; 0 and negative values go to i70.q with the message.
            if (px > 0) {
                return
            }
            i70.q("px must be > 0.")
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
            // All three arguments are compared on every call: active sets 4 or 2, tooltipState 32
            // or 16, and interactionSource 256 or 128. These are or'ed over changed.
            val dirty = (if (restartComposer.changed(active)) 4 else 2) or changed or
                    (if (restartComposer.changed(tooltipState)) 32 else 16) or
                    (if (restartComposer.changed(interactionSource)) 256 else 128)
            // Masked with 0x93, the flags equal 146 only when all three arguments set their
            // unchanged bits (2, 16, 128) and bit 1 is clear.
            if (restartComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // The effect is set up only while active. The inactive branch still opens and
                // closes an empty replace group under its own key, so the composer can tell the
                // two branches apart.
                if (active) {
                    restartComposer.startReplaceGroup(756598818)
                    // The effect lambda is rebuilt when interactionSource's group reads 256 or
                    // tooltipState's reads 32, or on first use. It is then handed to z25.g along
                    // with interactionSource.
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
                // A persistent tooltip gets a qz9 that is remembered once and never rebuilt. A
                // non-persistent one gets a dc1 built on the shared tooltipMutex, which is rebuilt
                // when the composer reports that the mutex changed.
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
                    val mutatorMutex = tooltipMutex
                    val stateChanged = restartComposer.changed(true) or restartComposer.changed(mutatorMutex)
                    var rememberedState = restartComposer.rememberedValue()
                    if (stateChanged || rememberedState === empty) {
                        rememberedState = dc1(mutatorMutex)
                        restartComposer.updateRememberedValue(rememberedState)
                    }
                    tooltipState = rememberedState as dc1
                    restartComposer.endReplaceGroup()
                }
                // A new anchorHolder is made on every run, but its d is set to the same remembered
                // anchor each time. The provider, built around the first run's anchorHolder, is
                // remembered and not rebuilt, so it still reads that same anchor.
                val anchorHolder = jsd(0)
                var rememberedAnchor = restartComposer.rememberedValue()
                if (rememberedAnchor === empty) {
                    rememberedAnchor = zae.i(null)
                    restartComposer.updateRememberedValue(rememberedAnchor)
                }
                anchorHolder.d = rememberedAnchor as brb
                var rememberedProvider = restartComposer.rememberedValue()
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
                // The interaction effect is active only for non-persistent tooltips, and it uses
                // the interaction source remembered above.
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
        fun combine(source: e38, target: qp9): kpb {
            // The two lpb values are built from the same pair in both orders, first (target,
            // source) and then (source, target).
            return kpb(target, source.a.a, lpb(target, source), lpb(source, target))
        }

    }
}
