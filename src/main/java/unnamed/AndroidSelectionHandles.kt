/*
 * Composes the text selection handles and paints a shared shadow bitmap. selectionHandle works out
 * whether the handle sits on the left or the right, remembers its semantics and passes a content
 * lambda with the matching alignment to handlePopup. handlePopup remembers a position provider and
 * shows the popup through PopupHost. defaultSelectionHandle draws a plain 25 by 25 handle. Each
 * composable opens a restart group, fills its change bits, skips or runs its body, and registers a
 * lambda that recomposes it with the same arguments. drawShadowBitmap draws into a bitmap, canvas
 * and draw scope that it keeps in ShadowCache across calls.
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

/** Library twin, androidx.compose.foundation text selection handles (HandlePopup, SelectionHandle, handle image cache): members moved word for word out of UiHelpers2.kt; kept out of the build. */
object AndroidSelectionHandles {
        @JvmStatic
        public fun handlePopup(state: HandleState, alignment: PopupAlignment, content: ComposableContent, composer: Composer, changed: Int) {
            // Each parameter has a three-bit slot in changed and dirty: state at 0xe, alignment at
            // 0x70 and content at 0x380. When the caller leaves a slot at zero, the composer
            // compares the value itself. The slot then gets 4, 32 or 256 when the value differs,
            // and 2, 16 or 128 when it matches. Bit 8 makes state compare by instance.
            val currentComposer = composer.startRestartGroup(-1090171650)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) currentComposer.changed(state) else currentComposer.changedInstance(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(alignment)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(content)) 256 else 128)
            }
            // The body runs unless every slot reads unchanged with the force bit clear. State 2,
            // alignment 16 and content 128 give 2 or 16 or 128 = 146, the one masked value that
            // skips.
            if (currentComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // State counts as changed when its slot is 4, or when bit 8 is set and the
                // composer reports an instance change. The && chain stops before calling the
                // composer when the slot already decides.
                val stateChanged = !((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !currentComposer.changed(state)))
                val invalid = ((dirty and 0x70) == 32) or stateChanged
                var provider = currentComposer.rememberedValue()
                // The provider is rebuilt only when alignment or state changed, or the slot is
                // still Composer.Empty. Otherwise the earlier provider is reused.
                if (invalid || provider === Composer.Empty) {
                    provider = HandlePositionProvider(alignment, state)
                    currentComposer.updateRememberedValue(provider)
                }
                // The content slot moves up three bits into PopupHost.show's fourth parameter slot
                // (0x1c00). The 0x180 gives the PopupSettings slot a fixed 3 rather than leaving
                // it for comparison.
                PopupHost.show(provider as HandlePositionProvider, null, PopupSettings(false, SecureFlag.Inherit, false, 0), content,
                    currentComposer, (dirty shl 3 and 0x1c00) or 0x180, 2)
            } else {
                currentComposer.skipToGroupEnd()
            }
            // When the group has a recompose scope, PopupRecompose reruns handlePopup with the
            // same arguments and the caller's original changed bits, not the computed dirty ones.
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(PopupRecompose(state, alignment, content, changed, 0))
            }
        }

        @JvmStatic
        public fun selectionHandle(state: HandleState, isStartHandle: Boolean, direction: TextDirectionKind, handlesCrossed: Boolean,
                offset: Long, size: Float, modifier: Modifier, composer: Composer, changed: Int) {
            val currentComposer = composer.startRestartGroup(-466280168)
            // The slots are state 0xe, isStartHandle 0x70, direction 0x380 (compared by ordinal),
            // handlesCrossed 0x1c00, offset 0xe000 and modifier 0x380000. Size is never checked.
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) currentComposer.changed(state) else currentComposer.changedInstance(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(isStartHandle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changed(direction.ordinal)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (currentComposer.changed(handlesCrossed)) 2048 else 1024)
            }
            // When the caller leaves the offset slot at zero, the slot is set to unchanged (2
            // shifted to 0x2000) without comparing, so a new offset alone does not mark it
            // changed.
            if ((changed and 0x6000) == 0) {
                dirty = dirty or 0x2000
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(modifier)) 1048576 else 524288)
            }
            val resolvedOffset: Long
            // The body skips only when state, isStartHandle, direction, handlesCrossed, offset and
            // modifier all read unchanged. Those slot values, 2 + 16 + 128 + 1024 + 8192 + 524288,
            // sum to 533650.
            if (currentComposer.shouldExecute((0x82493 and dirty) != 533650, dirty and 1)) {
                currentComposer.startDefaults()
                val dirtyFinal: Int
                var offsetValue = offset
                // When bit 1 of changed is set and the defaults are still valid, the defaults
                // group is skipped. Either way, the offset slot bits are cleared from dirtyFinal.
                if ((changed and 1) != 0 && !currentComposer.defaultsInvalid) {
                    currentComposer.skipToGroupEnd()
                    dirtyFinal = dirty and 0xe000.inv()
                } else {
                    dirtyFinal = dirty and 0xe000.inv()
                }
                currentComposer.endDefaults()
                // A start handle is on the left in uncrossed left-to-right text, or in crossed
                // right-to-left text. An end handle takes the other side. For example, Ltr
                // uncrossed puts the start handle left and the end handle right, and crossing
                // swaps them.
                val isLeft: Boolean
                if (isStartHandle) {
                    isLeft = direction == TextDirectionKind.Ltr && !handlesCrossed || direction == TextDirectionKind.Rtl && handlesCrossed
                } else {
                    isLeft = !(direction == TextDirectionKind.Ltr && !handlesCrossed || direction == TextDirectionKind.Rtl && handlesCrossed)
                }
                val alignment = if (isLeft) HandleAlignments.leftAligned else HandleAlignments.rightAligned
                val stateFlags = dirtyFinal and 0xe
                // Semantics are rebuilt when isStartHandle or state changed, or when isLeft
                // differs from the last pass. The eager or makes composer.changed(isLeft) run on
                // every pass, so its stored value is always the latest.
                val invalid = ((dirtyFinal and 0x70) == 32) or (stateFlags == 4 || (dirtyFinal and 8) != 0 && currentComposer.changedInstance(state)) or
                    currentComposer.changed(isLeft)
                var semantics = currentComposer.rememberedValue()
                if (invalid || semantics === Composer.Empty) {
                    semantics = HandleSemantics(state, isStartHandle, isLeft)
                    currentComposer.updateRememberedValue(semantics)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsModifier = Semantics.apply(modifier, false, semantics as Function1<Any?, Unit>)
                val viewConfig = currentComposer.consume(CompositionLocals.viewConfiguration) as ViewConfig
                // The offset is recorded in both branches so the recompose lambda gets the offset
                // this pass used.
                resolvedOffset = offsetValue
                // Only the state slot is passed on. The alignment slot stays zero, so handlePopup
                // compares alignment itself, and 0x180 fixes the content lambda's slot.
                handlePopup(state, alignment, composableLambda(currentComposer, 1365123137, true, HandleContent(viewConfig, offsetValue, isLeft, semanticsModifier, state)),
                    currentComposer, stateFlags or 0x180)
            } else {
                currentComposer.skipToGroupEnd()
                resolvedOffset = offset
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                // Reruns selectionHandle with the same arguments and the caller's changed bits.
                scope.updateScope(SelectionHandleRecompose(state, isStartHandle, direction, handlesCrossed, resolvedOffset, size, modifier, changed))
            }
        }

        @JvmStatic
        public fun defaultSelectionHandle(changed: Int, composer: Composer, modifier: Modifier, colorProvider: Function0<*>, isLeft: Boolean) {
            val currentComposer = composer.startRestartGroup(2111672474)
            // Only the modifier slot honours the caller's bits. colorProvider (by instance) and
            // isLeft are compared on every pass.
            val dirty = (if ((changed and 6) == 0) (if (currentComposer.changed(modifier)) 4 else 2) or changed else changed) or
                (if (currentComposer.changedInstance(colorProvider)) 32 else 16) or (if (currentComposer.changed(isLeft)) 256 else 128)
            // This uses the same skip rule as handlePopup: 2, 16 and 128 for modifier,
            // colorProvider and isLeft give 146.
            if (currentComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // The Spacer is sized 25 by 25 on top of the caller's modifier, and HandleDrawer
                // receives the colour provider and isLeft.
                Spacers.spacer(currentComposer, ModifierLayout.drawWith(SizeModifiers.size(modifier, 25.0f, 25.0f),
                    HandleDrawer(colorProvider, isLeft, 0)))
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(DefaultHandleRecompose(modifier, colorProvider, isLeft, changed))
            }
        }

        @JvmStatic
        public fun drawShadowBitmap(receiver: DrawScopeReceiver, radius: Float): BitmapHolder {
            // The side length is twice the rounded-up radius. For example, radius 10.3 rounds up
            // to 11, giving a 22 by 22 bitmap.
            val size = Math.ceil(radius.toDouble()).toFloat().toInt() * 2
            val cachedBitmap = ShadowCache.bitmap
            val cachedCanvas = ShadowCache.canvas
            var drawScope = ShadowCache.drawScope
            val bitmapHolder: BitmapHolder
            val canvas: BitmapCanvas
            // The cached bitmap is reused when it is at least the needed size in both width and
            // height, so the cache never shrinks. A smaller request draws into the larger bitmap.
            if (cachedBitmap != null && cachedCanvas != null && size <= cachedBitmap.bitmap.width && size <= cachedBitmap.bitmap.height) {
                bitmapHolder = cachedBitmap
                canvas = cachedCanvas
            } else {
                // A new bitmap and a canvas over it replace both cache entries together, so the
                // cached canvas draws into the cached bitmap.
                bitmapHolder = ImageUtils.createBitmap(size, size, 1)
                ShadowCache.bitmap = bitmapHolder
                canvas = CanvasFactory.create(bitmapHolder)
                ShadowCache.canvas = canvas
            }
            // The draw scope is created once and kept across calls, whatever the bitmap size.
            if (drawScope == null) {
                drawScope = CachedDrawScope()
                ShadowCache.drawScope = drawScope
            }
            val params = drawScope.drawParams
            val layoutDirection = receiver.drawScope.layoutDirection
            val bitmap: Bitmap = bitmapHolder.bitmap
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()
            // The width's float bits go in the high 32 bits and the height's in the low 32. This
            // uses the full bitmap size, which can exceed size when a larger cached bitmap is
            // reused.
            val packedSize = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL)
            // The four draw parameters are saved here and restored at the end, so the shared draw
            // scope keeps what it held before this call.
            val previousDensity = params.density
            val previousDirection = params.layoutDirection
            val previousCanvas: Canvas = params.canvas
            val previousSize = params.size
            params.density = receiver
            params.layoutDirection = layoutDirection
            params.canvas = canvas
            params.size = packedSize
            // Drawing runs between canvas.i() and canvas.q() on the chosen canvas. The first call
            // uses CLEAR_COLOR over drawScope.size(), then two calls use one colour value with the
            // radius-sized packed value.
            canvas.i()
            DrawScope.E(drawScope, ColorValue.CLEAR_COLOR, 0L, drawScope.size(), 0.0f, 58)
            // The radius bits fill both halves, giving a square size of radius by radius.
            val packedRadius = (java.lang.Float.floatToRawIntBits(radius).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(radius).toLong() and 0xffffffffL)
            DrawScope.E(drawScope, ColorFactory.colorOf(4278190080L), 0L, packedRadius, 0.0f, 120)
            DrawScope.e0(drawScope, ColorFactory.colorOf(4278190080L), radius, packedRadius, null, 120)
            canvas.q()
            params.density = previousDensity
            params.layoutDirection = previousDirection
            params.canvas = previousCanvas
            params.size = previousSize
            // The returned holder is the cached one, so a later call may draw over it.
            return bitmapHolder
        }
}
