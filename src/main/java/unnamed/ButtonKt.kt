/*
 * Draws a button in two composable layers that use the same flag scheme. button compares its eight
 * arguments with the values the composer saved, folds the results into a dirty word and hands it
 * to buttonSurface. buttonSurface compares them again, remembers a semantics block, chooses
 * colours and calls SurfaceFactory.surface. Each layer does its work between startRestartGroup and
 * endRestartGroup, and these calls must pair or the composer's group stack goes out of step. When
 * a layer's scope exists, it stores a ButtonRecompose holding the arguments, so that layer can run
 * again on its own.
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

/** Library twin, androidx.compose.material3 Button/Surface: members moved word for word out of UiHelpers2.kt; kept out of the build. */
object ButtonKt {
        /**
         * Thin wrapper over buttonSurface. The mask 0x1fffffe drops bit 0 and passes all eight
         * slots on unchanged.
         */
        @JvmStatic
        public fun button(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: ShapeSpec, colors: IconButtonColorSet,
                border: BorderSpec, interactionSource: MutableInteractionSource, content: ComposableContent, composer: Composer, changed: Int) {
            // Each parameter k owns bits 3k+1 and 3k+2 of changed and dirty. 4 shifted left by 3k
            // means the value differs from the last run, and 2 shifted left by 3k means it is the
            // same. A slot the caller already filled is kept, and only a slot with both bits clear
            // is compared here: modifier (k = 1) adds 32 if changed and 16 if not.
            val currentComposer = composer.startRestartGroup(-1481353380)
            // onClick and content are function values and are compared with changedInstance; the
            // other six arguments use changed.
            var dirty = if ((changed and 6) == 0) (if (currentComposer.changedInstance(onClick)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(modifier)) 32 else 16)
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
                dirty = dirty or (if (currentComposer.changed(border)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(interactionSource)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(content)) 8388608 else 4194304)
            }
            // The mask 0x492493 reads bit 0 and the same-bit of every slot. The result equals
            // 4793490 (0x492492) only when all eight slots report same and bit 0 is clear, so only
            // then is the body skipped. A set bit 0 makes both operands force execution.
            if (currentComposer.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
                currentComposer.startDefaults()
                // A set bit 0 in changed marks a forced rerun, and then the defaults group is
                // skipped unless the defaults were invalidated. No parameter has a default here,
                // so the group holds nothing either way.
                if ((changed and 1) != 0 && !currentComposer.defaultsInvalid) {
                    currentComposer.skipToGroupEnd()
                }
                currentComposer.endDefaults()
                buttonSurface(onClick, modifier, enabled, shape, colors, border, interactionSource, content, currentComposer, dirty and 0x1fffffe)
            } else {
                // Nothing changed, so the composer keeps the content it emitted before.
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                // The saved block carries the caller's changed rather than dirty, so a rerun
                // compares every unfilled slot anew. Its last argument is 0 here and 1 in
                // buttonSurface.
                scope.updateScope(ButtonRecompose(onClick, modifier, enabled, shape, colors, border, interactionSource, content, changed, 0))
            }
        }

        /**
         * Button surface with elevation 0. Container and content colours switch to the disabled
         * pair when enabled is false.
         */
        @JvmStatic
        public fun buttonSurface(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: ShapeSpec, colors: IconButtonColorSet,
                border: BorderSpec, interactionSource: MutableInteractionSource, content: ComposableContent, composer: Composer, changed: Int) {
            val currentComposer = composer.startRestartGroup(-171935091)
            var dirty = if ((changed and 6) == 0) (if (currentComposer.changedInstance(onClick)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(modifier)) 32 else 16)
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
                dirty = dirty or (if (currentComposer.changed(border)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(interactionSource)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(content)) 8388608 else 4194304)
            }
            if (currentComposer.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
                // rememberedValue returns Composer.Empty the first time this slot is composed.
                var semantics = currentComposer.rememberedValue()
                // The semantics block is created once and never rebuilt, because it takes no
                // arguments that could change.
                if (semantics === Composer.Empty) {
                    semantics = SemanticsBlock(1)
                    currentComposer.updateRememberedValue(semantics)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsModifier = Semantics.apply(modifier, false, semantics as Function1<Any?, Unit>)
                val containerColor = if (enabled) colors.containerColor else colors.disabledContainerColor
                val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
                // content is wrapped in a tracked composable lambda under a fixed key, so that
                // surface can call it as its content.
                val wrappedContent = composableLambda(currentComposer, 669231714, true, ContentWrapper(0, content))
                // Surface's flag word is built from this dirty word. dirty and 0x1f8e keeps the
                // slots of onClick, enabled and shape in place. Shifting by 9 moves border's slot
                // from bits 16-18 to 25-27 and interactionSource's slot from bits 19-21 to 28-30.
                // The modifier, colors and content slots are dropped, because surface receives
                // semanticsModifier, the chosen colours and wrappedContent in their place.
                val shifted = dirty shl 9
                SurfaceFactory.surface(onClick, semanticsModifier, enabled, shape, containerColor, contentColor, 0.0f, border, interactionSource,
                    wrappedContent, currentComposer, (dirty and 0x1f8e) or (shifted and 0xe000000) or (shifted and 0x70000000), 192)
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ButtonRecompose(onClick, modifier, enabled, shape, colors, border, interactionSource, content, changed, 1))
            }
        }
}
