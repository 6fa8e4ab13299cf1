/*
 * Compose UI functions written directly against the Composer API: each opens a restart group,
 * folds per-argument change checks into one dirty int, runs its body or skips to the group end,
 * and gives the runtime a restart lambda built from its arguments and the caller's changed value.
 * Inside a body, rememberedValue and updateRememberedValue read and write slots in call order, so
 * the sequence of remember blocks must stay the same from run to run, with replace groups around
 * branches whose slots differ. Layout children are emitted between startReusableNode and endNode.
 * Nodes are created on insertion and reused afterwards. The sheet functions collect an events flow
 * through xh5.b, tie back and dismiss callbacks to onAction and hand content lambdas to vic.c,
 * while the content functions lay out text, sliders and lists from state objects.
 */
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

// Kept out of the build (as AppHelpers3Composables and SharedHelpersComposables): the app's
// composable functions of MiscUtils's companion in their compiled form (explicit composer, change flags,
// restart scopes, obfuscated Compose internals), moved word for word out of unnamed/MiscUtils.kt
// so that its helpers (lerp, addCapped, parseViewport, ...) compile; they come back as Kotlin composables
// when they are rewritten. Callers: ComposableLambda3 (PlaybackSpeedSheet, left out); the
// others have none.
class MiscUtilsComposables {
    /**
     * All six functions are static, take a Composer and a changed int as their last two
     * parameters, and report back only through the restart scope each registers at its end.
     */
    companion object {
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
            // startRestartGroup opens the group whose matching endRestartGroup below yields the
            // scope the runtime uses to rerun this function alone when something it read changes.
            val restartComposer = composer.startRestartGroup(-1689229224)
            // Worked example: with changed = 0, a new state and the same onAction, dirty = 4 or 16
            // = 20. Then 20 and 0x13 = 16, which is not 18, so the body runs. With neither
            // argument new, dirty = 18 and the composer may skip.
            val dirty = (if (restartComposer.changed(state)) 4 else 2) or changed or
                    (if (restartComposer.changedInstance(onAction)) 32 else 16)
            // 0x13 keeps bit 0 and the low bit of both argument slots. The second argument is
            // false only when it equals 18 (0b10010): both slots report unchanged and bit 0 is
            // clear.
            if (restartComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                // typography and colors are read from composition locals through consume, so a
                // change to either local reruns this body.
                val typography = restartComposer.consume(ba1.b) as x9h
                val colors = restartComposer.consume(ba1.a) as x74
                // The three strings are fetched here and later appended as prefix, link text and
                // suffix. The illustration description and the title are fetched further down,
                // inside the column.
                val bodyPrefix = j6e.l(R.string.unlock_rollover_body_prefix, restartComposer)
                val checkBalance = j6e.l(R.string.unlock_rollover_check_balance, restartComposer)
                val bodySuffix = j6e.l(R.string.unlock_rollover_body_suffix, restartComposer)
                // The replace group wraps only the building of body, so the click handler's
                // remember slot sits in a group of its own.
                restartComposer.startReplaceGroup(148367132)
                val builder = cy()
                // The prefix and the suffix each get a zsf built from colors.s alone. The link
                // span further down gets a zsf that also carries d28.K and wng.c.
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
                // linkStyles wraps the link's zsf in sqg with the other three slots null. It is
                // paired below with the tag "check_balance" and onCheckBalance in zfa.
                val linkStyles = sqg(
                    zsf(colors.s, 0L, d28.K, null, null, null, null, 0L, null, null, null, 0L, wng.c, null, 61434),
                    null, null, null
                )
                // The click handler is rebuilt only when onAction's slot reads 32 or nothing is
                // stored yet. Otherwise the same instance is reused across recompositions.
                val callbackChanged = (dirty and 0x70) == 32
                var rememberedClick = restartComposer.rememberedValue()
                if (callbackChanged || rememberedClick === Composer.Empty) {
                    // The stored rkc captures onAction. Rebuilding it when onAction's slot reads
                    // 32 keeps the link calling the current callback rather than the one from an
                    // earlier run.
                    rememberedClick = rkc(onAction, 3)
                    restartComposer.updateRememberedValue(rememberedClick)
                }
                val onCheckBalance = rememberedClick as rkc
                // builder.d opens the link span, where the two plain spans use builder.e. Its
                // result is closed by builder.c once the link text is appended.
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
                // body is complete only after all three appends. It is handed to iqg.c as the last
                // child of the column.
                val body: AnnotatedString = builder.f()
                restartComposer.endReplaceGroup()
                // fillWidth serves twice: as the base of the column's padded modifier and as the
                // illustration's own modifier.
                val fillWidth = tkf.a
                val spacingLocal = asf.a
                restartComposer.consume(spacingLocal) as yrf
                val paddedModifier = kzg.b0(fillWidth, 24.0F, 0.0F, 2)
                restartComposer.consume(spacingLocal) as yrf
                // The column policy comes from h84.a with t90(8.0F, false, i70(4)) and m79.S.
                // m79.S is also the horizontal alignment used by the columns in
                // PlaybackSpeedContent and TopBar.
                val columnPolicy = h84.a(t90(8.0F, false, i70(4)), m79.S, restartComposer, 48)
                // The key hash, the local map and the materialized modifier are read before the
                // node is started. All three are written into the node by the Updater calls below.
                val keyHash = restartComposer.currentCompositeKeyHashCode.hashCode()
                val localMap = restartComposer.currentCompositionLocalMap
                val columnModifier = restartComposer.materialize(paddedModifier)
                val factory = ComposeUiNode.Constructor
                // With no applier, no node can be inserted. In that case a5i.x() runs and a
                // NullPointerException is thrown before startReusableNode is reached.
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
                // Each Updater.set writes its value only while inserting or when it differs from
                // the value stored for this node last time, so unchanged policies, locals and
                // modifiers cause no node update.
                Updater<ComposeUiNode>(restartComposer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(restartComposer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(restartComposer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(restartComposer).set(columnModifier, ComposeUiNode.SetModifier)
                // The children are emitted in the order illustration, title, body. The
                // illustration's painter and description are both resolved through the composer on
                // each run.
                uzi.d(
                    loadPainterResource(2131231784, 0, restartComposer),
                    j6e.l(R.string.unlock_rollover_illustration_description, restartComposer),
                    fillWidth, null, to4.a, 0.0F, null, restartComposer, 24968, 104
                )
                val title = j6e.l(R.string.unlock_rollover_title, restartComposer)
                val titleStyle = typography.e
                val titleColor = colors.a
                restartComposer.consume(spacingLocal) as yrf
                // Only the title gets a top offset, from kzg.d0 with 16.0F in its second position.
                // Its colour is colors.a and its style is typography.e.
                iqg.b(
                    title, kzg.d0(Modifier, 0.0F, 16.0F, 0.0F, 0.0F, 13), titleColor, 0L, null, 0L, null, null, 0L,
                    0, false, 0, 0, titleStyle, restartComposer, 0, 0, 131064
                )
                // body carries its own span styles and link. Only the base style, typography.k, is
                // given here.
                iqg.c(
                    body, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, typography.k,
                    restartComposer, 0, 262142
                )
                // Closes the column node opened by startReusableNode above. Its children are the
                // three emitted between the two calls.
                restartComposer.endNode()
            } else {
                // On a skip the composer jumps past the whole group, and the nodes and remembered
                // values from the last run stay as they were.
                restartComposer.skipToGroupEnd()
            }
            // The restart lambda captures the caller's original changed value, not dirty.
            val scope = restartComposer.endRestartGroup() as ScopeUpdateScope?
            if (scope != null) {
                // updateScope stores the lambda the runtime calls to recompose this scope alone.
                // Here it is an hdh holding state, onAction and the caller's changed.
                scope.updateScope(hdh(state, onAction, changed))
            }
        }

        @JvmStatic
        fun PlaybackSpeedContent(
            state: PlaybackSpeedState,
            onSpeedChange: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int
        ) {
            // changed is OR-ed first here, but OR does not depend on order, so the layout matches
            // UnlockRolloverContent: state at bits 1–3 and onSpeedChange at bits 4–6.
            val restartComposer = composer.startRestartGroup(2079299592)
            val dirty = changed or (if (restartComposer.changed(state)) 4 else 2) or
                    (if (restartComposer.changedInstance(onSpeedChange)) 32 else 16)
            if (restartComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val colors = restartComposer.consume(ba1.a) as x74
                val typography = restartComposer.consume(ba1.b) as x9h
                // listState is created before any remember call and used in two places: as a key
                // of the scroll effect and as the state passed to the presets list y60.c.
                val listState = n6a.a(restartComposer)
                // The coroutine scope from z25.p is remembered with no keys, so the same scope
                // object is reused on every recomposition of this group.
                var rememberedScope = restartComposer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedScope === empty) {
                    rememberedScope = z25.p(EmptyCoroutineContext, restartComposer)
                    restartComposer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as vt4
                val selectedPresetIndex = state.selectedPresetIndex
                // stateFlags is state's slot alone. It reads 4 when the composer saw a new state
                // and 2 when not, each OR-ed with the caller's bits for that slot.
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
                // selectedPresetIndex is read from state on each run and passed to z25.g as the
                // key beside the remembered scroll effect.
                z25.g(restartComposer, selectedPresetIndex, scrollEffect as Function2<Any?, Any?, Any?>)
                val fillWidth = tkf.a
                val centerHorizontally = m79.S
                val verticalArrangement = w90.c
                // columnPolicy is built from w90.c, m79.S and flags 0. labelsPolicy below is built
                // from the same three values.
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
                // The five ComposeUiNode setters are bound to locals once and reused for the
                // header row and the label column below.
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
                // headerModifier is built on paddedModifier, so the row carries the 16.0F padding
                // as well as the 12.0F and 24.0F values passed to kzg.d0.
                val headerModifier = kzg.d0(paddedModifier, 0.0F, 12.0F, 0.0F, 24.0F, 5)
                val centerVertically = m79.R
                // The row policy uses w90.g with m79.R. The row holds two children: the label
                // column and, after it, the speed text.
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
                // The label column gets the plain Modifier companion, which adds nothing to its
                // layout.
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
                // Label column content: the set-speed label in colors.q, then xbe.b with
                // tkf.b(Modifier, 4.0F), then the min–max label in colors.s.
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
                // Closes the label column. The speed text emitted next becomes the header row's
                // second child.
                restartComposer.endNode()
                // Locale.US keeps the decimal point the same on every device. %.1f rounds half up,
                // so 1.25 shows as "1.3".
                val speedText = String.format(Locale.US, "%.1f", state.speed)
                val speedStyle = typography.h
                iqg.b(
                    speedText, null, colors.q, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, speedStyle,
                    restartComposer, 0, 0, 131066
                )
                // Closes the header row. The slider and the presets list that follow are children
                // of the outer column.
                restartComposer.endNode()
                val sliderDescription = j6e.l(R.string.playback_speed_slider_description, restartComposer)
                val timesFormat = j6e.l(R.string.playback_speed_times_format, restartComposer)
                restartComposer.consume(spacingLocal) as yrf
                val sliderPadding = kzg.b0(fillWidth, 16.0F, 0.0F, 2)
                restartComposer.consume(spacingLocal) as yrf
                // sliderModifier stacks kzg.b0 with 12.0F on the same 16.0F horizontal padding
                // call used for the header.
                val sliderModifier = kzg.b0(sliderPadding, 0.0F, 12.0F, 1)
                val speed = state.speed
                // The slider runs from 0.5 to 3.5 in 0.1 steps, 30 intervals in all.
                val range = d34(0.5F, 3.5F)
                // callbackFlags is onSpeedChange's slot (0x70): 32 when the composer saw a new
                // instance and 16 when not, OR-ed with the caller's bits.
                val callbackFlags = dirty and 0x70
                var rememberedValueChange = restartComposer.rememberedValue()
                // Both slider callbacks are rebuilt only when onSpeedChange's slot reads 32 or
                // nothing is stored yet.
                if (callbackFlags == 32 || rememberedValueChange === empty) {
                    // Both slider callbacks capture the same onSpeedChange: this dt0 is given 11
                    // and the finish callback below is given 12.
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
                // defaultLabel is fetched before the presets list because the preset click handler
                // captures it together with timesFormat.
                val defaultLabel = j6e.l(R.string.playback_speed_default, restartComposer)
                restartComposer.consume(spacingLocal) as yrf
                // presetsModifier starts from fillWidth, not from paddedModifier. The list's inner
                // padding comes separately, from kzg.g(2, 16.0F).
                val presetsModifier = kzg.d0(fillWidth, 0.0F, 0.0F, 0.0F, 32.0F, 7)
                restartComposer.consume(spacingLocal) as yrf
                val presetsPadding = kzg.g(2, 16.0F)
                restartComposer.consume(spacingLocal) as yrf
                // The presets use t90(12.0F, true, i70(5)), whereas the unlock body column uses
                // t90(8.0F, false, i70(4)).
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
                // y60.c receives the same listState that keys the scroll effect above, so the
                // effect and the presets list work on one state object.
                y60.c(
                    presetsModifier, listState, presetsPadding, presetsArrangement, null, null, false, null,
                    rememberedPresetClick as Function1<Any?, Any?>, restartComposer, 0
                )
                // Closes the outer column, the last of the three nested nodes.
                restartComposer.endNode()
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup() as ScopeUpdateScope?
            if (scope != null) {
                // Here lsc gets state, onSpeedChange and changed. PlaybackSpeedSheet builds its
                // sheet content from an lsc given only state and onAction.
                scope.updateScope(lsc(state, onSpeedChange, changed))
            }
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
            // Six slots, at bits 1–3, 4–6, 7–9, 10–12, 13–15 and 16–18, hold modifier, state,
            // events, onAction, onEvent and onFallbackEvent. Example: with changed = 0 and only
            // modifier new, dirty = 74900. Then 74900 and 0x12493 = 74896, not 74898, so the body
            // runs.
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
                    // jp6 captures both onEvent and onFallbackEvent, so a new instance in either
                    // slot rebuilds it, and xh5.b then collects events with the new handler.
                    rememberedHandler = jp6(onEvent, onFallbackEvent, 0)
                    restartComposer.updateRememberedValue(rememberedHandler)
                }
                // (dirty shr 6) and 0xe moves events' slot (0x380) into the first slot position
                // for xh5.b.
                xh5.b(events, rememberedHandler as Function1<Any?, Any?>, restartComposer, (dirty shr 6) and 0xe)
                // state.a selects the screen: null ends the function early, aq6 and zp6 each get
                // their own replace group, and any other type falls through to ErrorReporter.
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
                // contentKey comes from content.C() and is the key under which z25.g runs the
                // effect built from onAction.
                val contentKey = content.C()
                val actionFlags = dirty and 0x1c00
                // actionFlags is onAction's slot: 2048 when the composer saw a new instance and
                // 1024 when not. actionChanged gates every remember in this function that captures
                // onAction.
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
                    // aq6 content: dt0 callbacks built with 4 and 5 go to hb9.d along with
                    // modifier and content. dirty and 0xe passes on modifier's slot bits.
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
                    // Content that is neither aq6 nor zp6 opens and closes an empty replace group,
                    // calls ErrorReporter.noWhenBranchMatched() and returns.
                    if (content !is zp6) {
                        restartComposer.startReplaceGroup(991838625)
                        restartComposer.endReplaceGroup()
                        ErrorReporter.noWhenBranchMatched()
                        return
                    }
                    // zp6 content: the second callback is a tg0, typed Function0, instead of a
                    // dt0, and hb9.b is called where the aq6 branch calls hb9.d.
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
                // This hp6 and the one in the early-return path differ only in the trailing 0 here
                // versus 1 there.
                scope.updateScope(hp6(modifier, state, events, onAction, onEvent, onFallbackEvent, changed, 0))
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
            // Only changed and the constant 0x30006 make up dirty; no argument is compared. With
            // changed = 0, dirty and 0x12493 = 0x10002, not 74898, so the body runs unless the
            // caller sets bits 4, 7, 10 and 13 and leaves bit 0 clear.
            val dirty = changed or 0x30006
            // resolvedModifier is what the restart lambda gets: Modifier after a run and the
            // caller's modifier after a skip. The body itself never reads modifier.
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
                // The title value zae.e(l4h(0)) is remembered with no keys, so the same titleState
                // object survives recompositions and is the one captured by the ug0 title lambda.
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
                        // Example: a style with ordinal 1 yields kyg(colors.I, colors.I, colors.a,
                        // colors.a, colors.a, colors.a).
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
                // f50.b receives the title lambda, a navigation lambda wrapping onNavigationClick,
                // the caller's actions unchanged, and barColors. composableLambda keeps one
                // instance per key and takes in the new block on each run.
                f50.b(
                    composableLambda(restartComposer, -564247665, true, ug0(21, colors, titleState)),
                    composableLambda(restartComposer, -963754095, true, re7(3, onNavigationClick)),
                    actions, 0.0F, 0.0F, null, barColors, restartComposer, 100666806
                )
                // r60.b is emitted after the bar, as the column's second child.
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
            // The constant 6 fills modifier's slot, so modifier is never compared. With changed =
            // 0 and nothing new, dirty = 9366 and 9366 and 0x2493 = 9362, so the composer may
            // skip. A new state gives 9382, and 9382 and 0x2493 = 9346, so the body runs.
            if (restartComposer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                // Here lhb.f gets false and no confirm callback. UnlockRolloverSheet calls it with
                // true and a remembered confirm callback.
                val sheetState = lhb.f(false, null, restartComposer, 6, 2)
                var rememberedScope = restartComposer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedScope === empty) {
                    rememberedScope = z25.p(EmptyCoroutineContext, restartComposer)
                    restartComposer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as vt4
                // title is passed as vic.c's third argument. UnlockRolloverSheet passes null in
                // that position.
                val title = j6e.l(R.string.playback_speed, restartComposer)
                // The event handler is rebuilt when the scope or sheet state object changes, or
                // when onEvent's slot (0xe000) reads 16384.
                val handlerChanged = restartComposer.changedInstance(coroutineScope) or
                        restartComposer.changed(sheetState) or ((dirty and 0xe000) == 16384)
                var rememberedHandler = restartComposer.rememberedValue()
                if (handlerChanged || rememberedHandler === empty) {
                    // sg0 captures the scope, sheetState and onEvent, so each event collected
                    // through xh5.b reaches a handler that holds the current values of all three.
                    rememberedHandler = sg0(coroutineScope, sheetState, onEvent, 2)
                    restartComposer.updateRememberedValue(rememberedHandler)
                }
                // Flag shift example: events' slot reading 256 becomes 256 shr 6 = 4, and reading
                // 128 becomes 2.
                xh5.b(events, rememberedHandler as Function1<Any?, Any?>, restartComposer, (dirty shr 6) and 0xe)
                val actionFlags = dirty and 0x1c00
                var rememberedBack = restartComposer.rememberedValue()
                // The back and dismiss handlers are rebuilt only when onAction's slot (0x1c00)
                // reads 2048 or nothing is stored yet.
                if (actionFlags == 2048 || rememberedBack === empty) {
                    rememberedBack = dg7(onAction, 14)
                    restartComposer.updateRememberedValue(rememberedBack)
                }
                // z3e.a gets the back handler before the sheet is emitted. Both it and onDismiss
                // are dg7 objects over onAction, built with 14 and 15.
                z3e.a(rememberedBack as Function0<Any?>, null, restartComposer, 0)
                // The content lambda holds state and onAction. Because composableLambda swaps the
                // new lsc into the same instance under this key, vic.c keeps receiving one stable
                // object.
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
                // The body passes the plain Modifier companion both to vic.c and to the restart
                // lambda. The caller's modifier is used only after a skip.
                resolvedModifier = companionModifier
            } else {
                restartComposer.skipToGroupEnd()
                resolvedModifier = modifier
            }
            val scope = restartComposer.endRestartGroup() as ScopeUpdateScope?
            if (scope != null) {
                // This nt0 and the one in UnlockRolloverSheet differ only in the trailing 9 here
                // versus 14 there.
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
            // Same dirty layout and skip check as PlaybackSpeedSheet: modifier's slot is fixed at
            // 6, followed by state, events, onAction and onEvent.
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
                // The confirm callback is remembered with no keys. It stays consistent because the
                // brb it holds is itself remembered once above.
                var rememberedConfirm = restartComposer.rememberedValue()
                if (rememberedConfirm === empty) {
                    rememberedConfirm = mu(dismissAllowedState, 15)
                    restartComposer.updateRememberedValue(rememberedConfirm)
                }
                // lhb.f gets true and the confirm callback, so the flag read by that callback
                // takes part in the sheet state's decisions.
                val sheetState = lhb.f(true, rememberedConfirm as Function1<Any?, Any?>, restartComposer, 54, 0)
                var rememberedScope = restartComposer.rememberedValue()
                if (rememberedScope === empty) {
                    rememberedScope = z25.p(EmptyCoroutineContext, restartComposer)
                    restartComposer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as vt4
                // The rebuild rule matches PlaybackSpeedSheet. dismissAllowedState needs no key
                // because its object never changes after the first run.
                val handlerChanged = restartComposer.changedInstance(coroutineScope) or
                        restartComposer.changed(sheetState) or ((0xe000 and dirty) == 16384)
                var rememberedHandler = restartComposer.rememberedValue()
                if (handlerChanged || rememberedHandler === empty) {
                    // hs4 holds the scope, the dismiss flag, the sheet state and onEvent, so the
                    // event handler and the confirm callback share the same flag object.
                    rememberedHandler = hs4(coroutineScope, dismissAllowedState, sheetState, onEvent, 12)
                    restartComposer.updateRememberedValue(rememberedHandler)
                }
                xh5.b(events, rememberedHandler as Function1<Any?, Any?>, restartComposer, (dirty shr 6) and 0xe)
                // sheetColor p50.m goes into vic.c's eighth argument. PlaybackSpeedSheet passes 0L
                // in that position.
                val sheetColor = p50.m
                // The content lambda wraps hdh(state, onAction) and the footer wraps af7(1, state,
                // onAction). Each takes a new block on every run under its fixed key.
                val sheetContent = composableLambda(restartComposer, 147520472, true, hdh(state, onAction))
                val sheetFooter = composableLambda(restartComposer, -440384025, true, af7(1, state, onAction))
                var rememberedDismiss = restartComposer.rememberedValue()
                // The dismiss callback is remembered once with no keys.
                if (rememberedDismiss === empty) {
                    // l4h(2) takes nothing from the function's arguments, so no key is needed to
                    // keep it current.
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
    }
}
