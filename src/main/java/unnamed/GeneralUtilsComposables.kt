/*
 * Three composable functions written directly against the Composer. Each opens a restart group and
 * folds into a dirty value which of its inputs changed since the last pass. It then runs its body
 * or skips to the group's end, and finally registers a restart block holding its arguments so the
 * runtime can rerun just this function. coloredColumn emits a full-width column with the theme
 * background drawn behind its content. loadingSpinner draws a rotating circle whose border is a
 * gradient toward the given color, and PlayerSettingsContent builds a settings scaffold listing
 * only the available settings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.Arrangement
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.inputmethodservice.InputMethodService
import android.media.Image
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Size
import android.util.SizeF
import android.view.View
import androidx.compose.animation.core.SnapSpec
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import com.fullstory.FS
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

// Kept out of the build (as MiscUtilsComposables, AppHelpers3Composables and
// SharedHelpersComposables): composable functions of GeneralUtils's companion in their compiled form
// (explicit composer, change flags, restart scopes, obfuscated Compose internals), moved word for word
// out of unnamed/GeneralUtils.kt so that its helpers compile; they come back as Kotlin
// composables when they are rewritten. Callers: none (PlayerSettingsScreenFragment uses the
// class unnamed.PlayerSettingsContent, not this function). Also coloredColumn (its only caller is its
// own restart block, ContainerRestart, kept out with it).
class GeneralUtilsComposables {
    companion object {
        @JvmStatic
        fun coloredColumn(modifier: Modifier, content: ComposableContent, composer: Composer, changed: Int) {
            // Opens this function's restart group; both branches below reach endRestartGroup so
            // the group stays balanced.
            val comp = composer.startRestartGroup(-162864327)
            val dirty = changed or 6
            var resultModifier = modifier
            // shouldExecute receives the masked dirty bits and the low bit of dirty and decides
            // whether the body runs. When it declines, the else branch skips the whole group and
            // the node stays as it was.
            if (comp.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                // Reading the theme colors local ties this group to it, so a theme change
                // recomposes the column with the new background.
                val color = (comp.consume(ThemeProvider.ThemeColorsLocal) as LocalColors).background
                val fillWidth = SizeModifiers.fillMaxWidth
                // changed both stores color in the slot table and compares it with the stored
                // value. It must therefore run on every pass in the same place; calling it only
                // sometimes would shift the later slots.
                val colorChanged = comp.changed(color)
                var drawBlock = comp.rememberedValue()
                // The drawing lambda is recreated only when the theme background color changes.
                if (colorChanged || drawBlock === Composer.Empty) {
                    drawBlock = ColorDrawLambda(color, 5)
                    comp.updateRememberedValue(drawBlock)
                }
                // The draw block paints behind the full-width modifier. It is the remembered
                // block, so an unchanged color keeps the same block instance.
                val drawnModifier = DrawModifiers.drawBehind(fillWidth, drawBlock as Function1<*, *>)
                val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, comp, 0)
                val keyHash = comp.compositeKeyHashCode.hashCode()
                val localMap = comp.currentCompositionLocalMap
                val materialized = comp.materialize(drawnModifier)
                val factory = ComposeUiNode.Constructor
                // Emitting a node needs an applier; with none, invalidApplier throws before any
                // node is created.
                if (comp.applier == null) {
                    invalidApplier()
                }
                comp.startReusableNode()
                // On first insertion a new layout node comes from the factory; on later passes the
                // existing node is reused and only updated.
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                // Each Updater.set writes its value into the node only when inserting or when the
                // value differs from the last one. An unchanged measure policy, locals map, key
                // hash or modifier therefore costs no node update.
                Updater<ComposeUiNode>(comp).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(comp).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(comp).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(comp).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(comp).set(materialized, ComposeUiNode.SetModifier)
                // content runs between the node's creation or reuse and endNode, so whatever it
                // emits becomes a child of this column.
                content.invoke(comp, 6)
                comp.endNode()
                resultModifier = Modifier
            } else {
                comp.skipToGroupEnd()
            }
            // endRestartGroup returns null when nothing can invalidate this group on its own, and
            // then no restart block is kept. Otherwise the block reruns coloredColumn with the
            // captured modifier, content and flags.
            comp.endRestartGroup()?.updateScope(ContainerRestart(resultModifier, content, changed, 0))
        }

        @JvmStatic
        fun loadingSpinner(
            modifier: Modifier,
            size: SpinnerSize?,
            color: Long,
            durationMillis: Int,
            composer: Composer,
            changed: Int,
        ) {
            val comp = composer.startRestartGroup(-2080226507)
            // size is compared through its ordinal, with -1 standing for null. A switch from one
            // size to another, or to null, therefore marks the size slot changed; color is
            // compared as its Long value.
            val dirty = changed or 6 or (if (comp.changed(size?.ordinal ?: -1)) 32 else 16) or
                    (if (comp.changed(color)) 256 else 128) or 0xc00
            var duration = durationMillis
            val resultModifier: Modifier
            if (comp.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                // Rotates 0 to 360 degrees linearly every 2000 ms and repeats forever.
                val rotation = InfiniteAnimations.animateFloat(
                    InfiniteAnimations.rememberTransition(comp, 0, "Infinite Transition"), 0.0f, 360.0f,
                    AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(2000, Easings.LINEAR, 2), 6),
                    "Rotate Animation", comp, 29112, 0)
                // The gradient brush, running from fully transparent to color, is rebuilt only
                // when the color slot is flagged as changed.
                val colorChanged = if ((dirty and 0x380) == 256) 1 else 0
                // cached is the slot's stored brush. On the very first pass it is Composer.Empty,
                // which forces the build even though no color change was flagged.
                var cached = comp.rememberedValue()
                val empty = Composer.Empty
                if (colorChanged != 0 || cached === empty) {
                    val stops = arrayOfNulls<ColorValue>(2)
                    val transparentColor = ColorValue.withAlpha(0.0f, color)
                    stops[0] = ColorValue(transparentColor)
                    stops[1] = ColorValue(color)
                    val list = ListUtil.listOf(stops)
                    val brush = GradientBrush(list)
                    comp.updateRememberedValue(brush)
                    cached = brush
                }
                val brush = cached as BrushSpec
                var noOp = comp.rememberedValue()
                // This lambda is built on the first pass and reused on every later one, since
                // nothing it is built from can change.
                if (noOp === empty) {
                    noOp = NoOpLambda(23)
                    comp.updateRememberedValue(noOp)
                }
                val progress = noOp as Function0<*>
                // A null size throws here.
                val diameter = size!!.diameter
                val base = Modifier
                val sized = SizeModifiers.size(base, diameter)
                // Reading the animated value here makes the group recompose on every animation
                // frame, so the angle is current each frame.
                val angle = (rotation.valueState.value as Number).toFloat()
                // The graphics layer is added only while the angle is non-zero.
                val rotated = if (angle != 0.0f) GraphicsLayers.graphicsLayer(sized, 0.0f, angle, null, 524031) else sized
                val strokeWidth = size.strokeWidth
                val shape = RoundShapes.CIRCLE
                // The border is added after the rotation layer, so the gradient border is drawn
                // inside that layer and turns with it. At angle 0 it is drawn with no layer.
                val bordered = rotated.then(BorderElement(strokeWidth, brush, shape))
                val transparent = ColorValue.TRANSPARENT
                ProgressIndicators.circular(progress, bordered, transparent, 0.0f, transparent, 0, 0.0f, comp, 3462, 96)
                duration = 2000
                resultModifier = base
            } else {
                comp.skipToGroupEnd()
                resultModifier = modifier
            }
            comp.endRestartGroup()?.updateScope(SpinnerRestart(resultModifier, size, color, duration, changed))
        }

        // Named as its caller (ComposableLambda3) calls it (was playerSettingsScreen).
        @JvmStatic
        fun PlayerSettingsContent(
            modifier: Modifier,
            state: PlayerSettingsState,
            events: SettingsEvents,
            onAction: Function1<*, *>,
            onEvent: Function1<*, *>,
            composer: Composer,
            changed: Int,
        ) {
            val comp = composer.startRestartGroup(911836278)
            // state is compared by equality through changed, while events and onAction are
            // compared by instance. onEvent takes no part in dirty and is checked only where the
            // event handler is remembered.
            val dirty = changed or 6 or (if (comp.changed(state)) 32 else 16) or
                    (if (comp.changedInstance(events)) 256 else 128) or
                    (if (comp.changedInstance(onAction)) 2048 else 1024)
            val resultModifier: Modifier
            if (comp.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                // The coroutine scope is created on the first pass, and the same scope serves
                // every later pass while this group stays in the composition.
                var scope = comp.rememberedValue()
                val empty = Composer.Empty
                if (scope === empty) {
                    scope = ComposeUtil.createCoroutineScope(EmptyCoroutineContext, comp)
                    comp.updateRememberedValue(scope)
                }
                val coroutineScope = scope as ScopeHandle
                var host = comp.rememberedValue()
                if (host === empty) {
                    host = MessageHostState()
                    comp.updateRememberedValue(host)
                }
                val hostState = host as MessageHostState
                // The non-short-circuit or makes both changedInstance calls run on every pass,
                // keeping the slot order fixed. With ||, a changed scope would skip the onEvent
                // check and shift the later slots.
                val scopeChanged = comp.changedInstance(coroutineScope) or comp.changedInstance(onEvent)
                var handler = comp.rememberedValue()
                if (scopeChanged || handler === empty) {
                    handler = SettingsEventHandler(coroutineScope, onEvent, hostState, 24)
                    comp.updateRememberedValue(handler)
                }
                // Passes on the events part of dirty, shifted right by six bits, for the collector
                // to use as its own change flags.
                EventEffects.collect(events, handler as Function1<*, *>, comp, (dirty shr 6) and 0xe)
                // The back handler is recreated only when the onAction slot is flagged as changed.
                val actionChanged = if ((dirty and 0x1c00) != 2048) 0 else 1
                var back = comp.rememberedValue()
                if (actionChanged != 0 || back === empty) {
                    back = BackHandlerLambda(onAction, 17)
                    comp.updateRememberedValue(back)
                }
                BackHandlers.handle(back as Function0<*>, null, comp, 0)
                val available = state.availableSettings
                val downloadOnWifiOnly = state.downloadOnWifiOnly
                val streamOnWifiOnly = state.streamOnWifiOnly
                val autoplayPodcasts = state.autoplayPodcasts
                // The four changed calls are joined with or for the same reason as the handler
                // check above: each must run on every pass to keep its slot.
                val settingsChanged = comp.changed(available) or comp.changed(autoplayPodcasts) or
                        comp.changed(streamOnWifiOnly) or comp.changed(downloadOnWifiOnly)
                var items = comp.rememberedValue()
                if (settingsChanged || items === empty) {
                    // Example: with available holding STREAM_ON_WIFI_ONLY and AUTOPLAY_PODCASTS
                    // and autoplayPodcasts true, the list is an autoplay item carrying true
                    // followed by a stream item. No download item is added, whatever
                    // downloadOnWifiOnly holds.
                    items = buildList {
                        val autoplay = PlayerSetting.AUTOPLAY_PODCASTS
                        if (available.contains(autoplay)) {
                            add(PlayerSettingItem(autoplay, R.string.player_settings_autoplay_podcasts,
                                R.string.player_settings_autoplay_podcasts_description, autoplayPodcasts))
                        }
                        val streamWifi = PlayerSetting.STREAM_ON_WIFI_ONLY
                        if (available.contains(streamWifi)) {
                            add(PlayerSettingItem(streamWifi, R.string.player_settings_stream_wifi_only,
                                R.string.player_settings_stream_wifi_only_description, streamOnWifiOnly))
                        }
                        val downloadWifi = PlayerSetting.DOWNLOAD_ON_WIFI_ONLY
                        if (available.contains(downloadWifi)) {
                            add(PlayerSettingItem(downloadWifi, R.string.player_settings_download_wifi_only,
                                R.string.player_settings_download_wifi_only_description, downloadOnWifiOnly))
                        }
                    }
                    comp.updateRememberedValue(items)
                }
                val list = items as List<*>
                // Items appear in a fixed order (autoplay, stream, download), and each is included
                // only if available lists it. The list is rebuilt only when one of those four
                // inputs changes.
                val topBar = rememberComposableLambda(353276466, true, SettingsTopBar(state, onAction, 6), comp)
                // rememberComposableLambda keeps one lambda instance per key across passes and
                // updates what it captures, so the scaffold receives stable slot contents.
                val messageHost = rememberComposableLambda(862055280, true, MessageHost(22, hostState), comp)
                val content = rememberComposableLambda(-828018617, true, SettingsList(available, onAction, state, list, 4), comp)
                val base = Modifier
                ScaffoldLayout.scaffold(base, topBar, null, messageHost, null, 0, 0L, 0L, null, content, comp, 805309494, 500)
                resultModifier = base
            } else {
                comp.skipToGroupEnd()
                resultModifier = modifier
            }
            // The restart block captures the resulting modifier, state, events, onAction, onEvent
            // and the caller's flags, so a rerun works from the same inputs as this pass.
            comp.endRestartGroup()?.updateScope(
                SettingsRestart(resultModifier, state, events, onAction, onEvent, changed, 10))
        }
    }
}
