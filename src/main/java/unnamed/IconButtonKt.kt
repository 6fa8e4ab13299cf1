/*
 * Draws a clickable icon button in Compose: iconButton fills in defaults for modifier, enabled,
 * colors and shape, then hands everything to iconButtonImpl, which builds a single centred box
 * node. Both functions use the same scheme. Each opens a restart group and records per-argument
 * change bits in a dirty mask. Each runs its body only when that mask says an argument may differ,
 * and registers a recompose lambda that holds its arguments. iconButton reorders its dirty bits to
 * match iconButtonImpl's parameter order before calling it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.ui.Alignment

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.EdgeEffect
import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.core.app.RemoteInput
import com.solvirel.dataia.room.model.AudiobookChapter
import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Arrays
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/** Library twin, androidx.compose.material3 IconButton: members moved word for word out of UiHelpers2.kt; kept out of the build. */
object IconButtonKt {
        /**
         * Icon button with defaults. Bit 2 of defaults means no modifier was passed and bit 4
         * means no enabled value was passed. colors and shape are always replaced unless the
         * changed-bit-0 path at 698 applies.
         */
        @JvmStatic
        public fun iconButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, colors: IconButtonColorSet, shape: ShapeSpec,
                content: (Composer, Int) -> Unit, composer: Composer, changed: Int, defaults: Int) {
            val currentComposer = composer.startRestartGroup(1413012038)
            // Each argument owns a three-bit slot in changed and dirty, starting at bit 1; in the
            // low two bits 01 means same, 10 different and 11 static. onClick's slot gets 4 when
            // changedInstance sees a new lambda, else 2, and only when the caller left the slot at
            // 0.
            var dirty = if ((changed and 6) == 0) (if (currentComposer.changedInstance(onClick)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var modifierValue = modifier
            if (modifierDefault != 0) {
                // A defaulted modifier is marked static (both bits set), so it never by itself
                // forces the body to run.
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(modifier)) 32 else 16)
            }
            val enabledDefault = defaults and 4
            if (enabledDefault != 0) {
                // A defaulted enabled flag is likewise marked static in its 0x180 slot.
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changed(enabled)) 256 else 128)
            }
            // The colors slot is marked unchanged without checking the colors argument.
            if ((changed and 0xc00) == 0) {
                dirty = dirty or 0x400
            }
            // The 0x6000 slot is always forced to static, and the 0x30000 slot, which no argument
            // checks here, is marked same (0x10000) when the caller left it empty.
            var dirtyAll = dirty or 0x6000
            if ((0x30000 and changed) == 0) {
                dirtyAll = 0x16000 or dirty
            }
            if ((0x180000 and changed) == 0) {
                // Content's slot gets 0x100000 for a new lambda and 0x80000 for the same one.
                dirtyAll = dirtyAll or (if (currentComposer.changedInstance(content)) 1048576 else 524288)
            }
            var enabledValue = enabled
            val resolvedShape: ShapeSpec
            val resolvedColors: IconButtonColorSet
            // The body runs when the masked bits differ from 0x92492 (599186), the pattern where
            // every slot's same bit is set and bit 0 is clear. Example: all same gives
            // 2|16|128|0x400|0x6000|0x10000|0x80000, which masks to exactly 0x92492, so the group
            // may be skipped. A new onClick gives 4 instead of 2, bit 1 drops out, and the body
            // runs.
            if (currentComposer.shouldExecute((0x92493 and dirtyAll) != 599186, dirtyAll and 1)) {
                currentComposer.startDefaults()
                val dirtyFinal: Int
                // With bit 0 of changed set, and the B check false, the caller's colors and shape
                // are used as given.
                if ((changed and 1) != 0 && !currentComposer.defaultsInvalid) {
                    currentComposer.skipToGroupEnd()
                    // Clearing 0x71c00 zeroes the colors slot and the 0x70000 slot, so the remap
                    // below passes nothing stale for them.
                    dirtyFinal = dirtyAll and 0x71c00.inv()
                    resolvedColors = colors
                    resolvedShape = shape
                } else {
                    if (modifierDefault != 0) {
                        // Defaults are applied only on this path, which is the one run on first
                        // composition or when defaults are invalid.
                        modifierValue = BaseModifier.INSTANCE
                    }
                    if (enabledDefault != 0) {
                        enabledValue = true
                    }
                    val contentColor = (currentComposer.consume(ContentColorLocal.local) as ColorValue).value
                    val palette = currentComposer.consume(PaletteLocal.local) as ColorPalette
                    // The first computed colour set is cached on the palette. It is built from the
                    // content colour seen at that time, with a disabled variant at
                    // AlphaTokens.disabled.
                    var cached = palette.iconButtonColors
                    if (cached == null) {
                        val noColor = ColorValue.NO_COLOR
                        // Container and disabled container are NO_COLOR; only the content colour
                        // and its disabled variant carry colour.
                        cached = IconButtonColorSet(noColor, contentColor, noColor, ColorValue.withAlpha(AlphaTokens.disabled, contentColor))
                        palette.iconButtonColors = cached
                    }
                    // A different content colour produces a copy for this call only. The cached
                    // set on the palette keeps the first colour.
                    if (!ColorValue.same(cached.contentColor, contentColor)) {
                        val disabledContent = ColorValue.withAlpha(AlphaTokens.disabled, contentColor)
                        cached = cached.copy(cached.containerColor, contentColor, cached.disabledContainerColor, disabledContent)
                    }
                    resolvedColors = cached
                    // The shape always comes from IconTokens.shape on this path, resolved through
                    // the composer.
                    resolvedShape = ShapeResolver.resolve(IconTokens.shape, currentComposer)
                    dirtyFinal = dirtyAll and 0x71c00.inv()
                }
                currentComposer.endDefaults()
                // Reorders into iconButtonImpl's slots. Modifier's slot (0x70) moves down to 0xe
                // and onClick's moves up to 0x70. Enabled stays at 0x380, the 0xe000 slot rises to
                // 0x70000, and content stays at 0x380000. Impl's shape and colors slots (0xc00,
                // 0x6000) receive 0, so it compares those values itself.
                val shifted = dirtyFinal shl 3
                iconButtonImpl(modifierValue, onClick, enabledValue, resolvedShape, resolvedColors, content, currentComposer,
                    (dirtyFinal shr 3 and 0xe) or (shifted and 0x70) or (dirtyFinal and 0x380) or (shifted and 0x70000) or (dirtyFinal and 0x380000))
            } else {
                // When skipped, the previous composition stands and the caller's colors and shape
                // are what the recompose lambda keeps.
                currentComposer.skipToGroupEnd()
                resolvedShape = shape
                resolvedColors = colors
            }
            // endRestartGroup returns a scope only when the body read state that can invalidate
            // it. The lambda replays the call with the original changed and defaults flags.
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(IconButtonRecompose(onClick, modifierValue, enabledValue, resolvedColors, resolvedShape, content, changed, defaults))
            }
        }

        /**
         * Lays out a box sized by IconTokens.iconSize plus twice IconTokens.padding, with 40 dp as
         * the second argument to SizeUtils.dpSize. It is clickable with a ripple and Role.Button,
         * and content is centred.
         */
        @JvmStatic
        public fun iconButtonImpl(modifier: Modifier, onClick: () -> Unit, enabled: Boolean, shape: ShapeSpec, colors: IconButtonColorSet,
                content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
            val currentComposer = composer.startRestartGroup(-1134296466)
            // Unlike iconButton, here every argument, shape and colors included, is compared with
            // the previous composition whenever the caller's slot is 0.
            var dirty = if ((changed and 6) == 0) (if (currentComposer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changed(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (currentComposer.changed(shape)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (currentComposer.changed(colors)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                // This slot stands for an argument that is always null here. It is still checked
                // so the slot layout matches callers.
                dirty = dirty or (if (currentComposer.changed(null)) 131072 else 65536)
            }
            val dirtyAll = if ((0x180000 and changed) == 0) dirty or (if (currentComposer.changedInstance(content)) 1048576 else 524288) else dirty
            // Same skip test as iconButton: with every slot same and bit 0 clear, the masked value
            // is 599186 and the body may be skipped.
            if (currentComposer.shouldExecute((0x92493 and dirtyAll) != 599186, dirtyAll and 1)) {
                currentComposer.startReplaceGroup(977045485)
                val remembered = currentComposer.rememberedValue()
                // The interaction source is created on first composition and kept in the slot
                // table, so press state and ripples carry over across recompositions.
                val source = (if (remembered === Composer.Empty) MutableInteractionSource().also { currentComposer.updateRememberedValue(it) } else remembered) as MutableInteractionSource
                currentComposer.endReplaceGroup()
                val touchModifier = modifier.then(TouchTargetModifier.INSTANCE)
                val padding = IconTokens.padding
                // The first argument is the icon size plus padding on both sides; for example an
                // icon of 24 with padding 8 would give 40.
                val size = SizeUtils.dpSize(IconTokens.iconSize + (padding + padding), 40.0f)
                // The size comes before the clip, and the clip before the background and the
                // clickable, so both the fill and the ripple stay inside shape; the minimum touch
                // target wraps the whole chain.
                val clickableModifier = Logger6.minimumTouchTarget(ClickableKt.a(Backgrounds.background(StringFormatter.clip(
                    SizeModifiers.size(touchModifier, DpSizes.width(size), DpSizes.height(size)), shape),
                    if (enabled) colors.containerColor else colors.disabledContainerColor, shape), source,
                    RippleFactory.create(0.0f, 7, 0L, false), enabled, Role.Button, onClick, 8))
                // One box policy centring the content; the false keeps the incoming minimum
                // constraints off the children.
                val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val hash = currentComposer.compositeKeyHashCode.hashCode()
                val locals = currentComposer.currentCompositionLocalMap
                val materialized = currentComposer.materialize(clickableModifier)
                val nodeFactory = ComposeUiNode.Constructor
                // A node can only be emitted under an applier; without one invalidApplier reports
                // the misuse, and the throw follows.
                if (currentComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                currentComposer.startReusableNode()
                // First composition creates the layout node; later passes reuse the node already
                // at this position.
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                Updater<ComposeUiNode>(currentComposer).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(currentComposer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is pushed to the node only on insert or when it differs
                // from the remembered one, which avoids an update on every pass.
                if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                    currentComposer.updateRememberedValue(hash)
                    currentComposer.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(currentComposer).set(materialized, ComposeUiNode.SetModifier)
                // Content colour follows enabled, and content receives it through
                // ContentColorLocal.
                val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
                // Shifting by 15 moves content's slot from 0x380000 to 0x70, its position in the
                // provide call; for example same (0x80000) becomes 0x10.
                LocalsProvider.provide(ContentColorLocal.local.a(ColorValue(contentColor)), content, currentComposer,
                    (dirtyAll shr 15 and 0x70) or 8)
                currentComposer.endNode()
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            // Recomposition re-enters iconButtonImpl with the same arguments and changed flags.
            if (scope != null) {
                scope.updateScope(IconButtonImplRecompose(modifier, onClick, enabled, shape, colors, content, changed))
            }
        }
}
