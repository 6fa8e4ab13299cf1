/*
 * Gathers static helpers for Android and Compose: an activity lifecycle check, a mapping from
 * ContentCategory to a content description string, two restartable composables that turn a
 * ButtonProperties model into a filled button, and an image-to-bitmap conversion. NumberRangeField
 * loads painters for the model's icons, then hands every value to buttonContent, which picks the
 * plain or destructive filled style and calls BaseButtons.button. At each of these steps, the
 * change state of the parameters is packed into bitmasks for the next call. Both composables must
 * run inside composition with a Composer, and each registers a restart lambda that replays it with
 * the same arguments.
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

/**
 * Subclasses supply a title, a subtitle, a duration in milliseconds and accept a string value; the
 * class itself holds no instance state.
 */
abstract class GeneralUtils {
    constructor()

    constructor(ignored: Int)

    abstract fun getTitle(): String

    abstract fun getSubtitle(): String

    abstract fun getDurationMillis(): Long

    abstract fun setValue(value: String)

    companion object {
        // A mutable flag exposed to Java as a static field; nothing in this class reads it.
        @JvmField
        var enabled = true

        // Shared zero-length arrays let callers return an empty result without allocating, and
        // having no elements, they cannot be altered.
        @JvmField
        val EMPTY_INT_ARRAY = IntArray(0)

        @JvmField
        val EMPTY_LONG_ARRAY = LongArray(0)

        @JvmField
        val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val EMPTY_TYPE_ARRAY: Array<Type> = arrayOf()

        @JvmStatic
        fun isDestroyedOrFinishing(activity: Activity): Boolean {
            // An activity that has started finishing but is not yet destroyed also counts.
            return activity.isDestroyed || activity.isFinishing
        }

        @JvmStatic
        fun contentDescriptionRes(type: ContentCategory): Int {
            // Depends on ContentCategory's declaration order. Reordering that enum silently changes
            // the returned string.
            when (type.ordinal) {
                0 -> return R.string.content_description_document_type_book_series
                1 -> return R.string.content_description_document_type_book
                2 -> return R.string.content_description_document_type_audiobook_series
                3 -> return R.string.content_description_document_type_audiobook
                4 -> return R.string.content_description_document_type_sheet_music
                5 -> return R.string.content_description_document_type_issue
                6 -> return R.string.content_description_document_type_podcast_episode
                7 -> return R.string.content_description_document_type_document
                else -> {
                    // An ordinal outside 0 to 7 is reported, and 0 is returned, which Android
                    // never uses as a real resource id.
                    ErrorReporter.noWhenBranchMatched()
                    return 0
                }
            }
        }

        // Named as its six callers call it (was button).
        @JvmStatic
        fun NumberRangeField(
            modifier: Modifier,
            interactionSource: MutableInteractionSource?,
            model: ButtonProperties,
            textStyle: TextStyle?,
            onClick: Function0<*>,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            // Each parameter's change state sits in a three-bit slot starting at bit 1: 2 means
            // unchanged, 4 means changed, and 0 means unknown, so the composer is asked. Slot 0 is
            // modifier (mask 6), slot 1 interactionSource, slot 2 model (0x180), slot 3 textStyle
            // (bits 10 to 12) and slot 4 onClick (bits 13 to 15).
            val comp = composer.startRestartGroup(649061346)
            val modifierDefault = defaults and 1
            val dirty: Int
            var resultModifier: Modifier
            // Bit 0 of defaults means the modifier was omitted, so its slot is forced to 6, which
            // reads as unchanged, and Modifier is substituted below.
            if (modifierDefault != 0) {
                dirty = changed or 6
                resultModifier = modifier
            } else if ((changed and 6) == 0) {
                resultModifier = modifier
                dirty = (if (comp.changed(modifier)) 4 else 2) or changed
            } else {
                resultModifier = modifier
                dirty = changed
            }
            // The interactionSource slot is set to 0x30 without asking the composer; on the
            // executing path the remembered source below is used in place of the argument.
            var dirty1 = dirty or 0x30
            if ((changed and 0x180) == 0) {
                dirty1 = dirty1 or (if (comp.changed(model)) 256 else 128)
            }
            val styleDefault = defaults and 8
            var dirty2 = if (styleDefault != 0) {
                dirty1 or 0xc00
            } else {
                dirty1 or (if (comp.changed(textStyle)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty2 or (if (comp.changedInstance(onClick)) 16384 else 8192)
            }
            val resultStyle: TextStyle?
            val resultSource: MutableInteractionSource?
            if (comp.shouldExecute((dirty2 and 0x2493) != 9362, dirty2 and 1)) {
                if (modifierDefault != 0) {
                    resultModifier = Modifier
                }
                val cached = comp.rememberedValue()
                // A new source is remembered on the first run (the decompiled MiscUtil.newInteractionSource).
                resultSource = (if (cached === Composer.Empty) MutableInteractionSource().also { comp.updateRememberedValue(it) } else cached) as MutableInteractionSource?
                var endPainter: Painter? = null
                resultStyle = if (styleDefault != 0) null else textStyle
                val text = model.text
                val startIcon = model.leadingIcon
                val startPainter: Painter?
                if (startIcon == null) {
                    // Separate group keys for the with-icon and without-icon branches keep their
                    // slot table entries apart, so painter state is not reused when a model gains
                    // or loses an icon.
                    comp.startReplaceGroup(244203775)
                    comp.endReplaceGroup()
                    startPainter = null
                } else {
                    comp.startReplaceGroup(244203776)
                    startPainter = Painters.painterResource(startIcon.toInt(), 0, comp)
                    comp.endReplaceGroup()
                }
                val endIcon = model.trailingIcon
                if (endIcon == null) {
                    comp.startReplaceGroup(244281151)
                } else {
                    comp.startReplaceGroup(244281152)
                    endPainter = Painters.painterResource(endIcon.toInt(), 0, comp)
                }
                // This single endReplaceGroup closes whichever of the two groups was just opened.
                comp.endReplaceGroup()
                // The last two arguments re-pack dirty2 into buttonContent's layout. Modifier
                // keeps bits 1 to 3, and 0x1200 sets the flags that make both painters compare by
                // instance. textStyle moves up 15 places, from bits 10 to 12 to bits 25 to 27, and
                // 0x30000000 marks interactionSource settled. onClick moves down 12 places into
                // slot 0 of the second word.
                buttonContent(resultModifier, text, startPainter, endPainter, model.isEnabled, model.isLoading,
                    model.isDestructive, model.buttonType, resultStyle, resultSource, onClick, comp,
                    (dirty2 and 0xe) or 0x1200 or ((dirty2 shl 15) and 0xe000000) or 0x30000000,
                    (dirty2 shr 12) and 0xe)
            } else {
                // Skipping keeps the previous output, and the incoming textStyle and
                // interactionSource are handed to the restart scope as they came.
                comp.skipToGroupEnd()
                resultStyle = textStyle
                resultSource = interactionSource
            }
            // The scope lets the runtime recompose only this call later, with the same arguments
            // and the original change and default flags.
            comp.endRestartGroup()?.updateScope(
                ButtonRestart(resultModifier, resultSource, model, resultStyle, onClick, changed, defaults))
        }

        @JvmStatic
        fun buttonContent(
            modifier: Modifier,
            text: String?,
            startIcon: Painter?,
            endIcon: Painter?,
            enabled: Boolean,
            loading: Boolean,
            destructive: Boolean,
            size: ButtonType?,
            textStyle: TextStyle?,
            interactionSource: MutableInteractionSource?,
            onClick: Function0<*>,
            composer: Composer,
            changed: Int,
            changed1: Int,
        ) {
            // Slots follow parameter order: modifier through interactionSource fill dirty up to
            // bit 30, and onClick takes slot 0 of dirty1.
            val comp = composer.startRestartGroup(-1836617372)
            var dirty = if ((changed and 6) == 0) (if (comp.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changed(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 in changed switches startIcon from equality to identity comparison;
                // 0x1000 does the same for endIcon.
                dirty = dirty or (if (if ((changed and 0x200) == 0) comp.changed(startIcon) else comp.changedInstance(startIcon)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (if ((changed and 0x1000) == 0) comp.changed(endIcon) else comp.changedInstance(endIcon)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (comp.changed(enabled)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(loading)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(destructive)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(size)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(textStyle)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(interactionSource)) 536870912 else 268435456)
            }
            val dirty1 = if ((changed1 and 6) == 0) {
                changed1 or (if (!comp.changedInstance(onClick)) 2 else 4)
            } else {
                changed1
            }
            // 0x12492493 picks the unchanged bit of all ten slots, and 306783378 (0x12492492) is
            // the value when every one reads unchanged; together with onClick's slot reading 2,
            // the body is skipped only when nothing changed.
            if (comp.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2, dirty and 1)) {
                // destructive only selects the style and is not passed on itself.
                val style = if (destructive) ButtonStyle.FILLED_DESTRUCTIVE else ButtonStyle.FILLED
                // Shifting by three moves a value one slot up: button takes an extra null before
                // enabled, so enabled goes from bits 13 to 15 to bits 16 to 18 and loading to bits
                // 19 to 21, while size and textStyle keep their bits.
                val shifted = dirty shl 3
                // In the second word, interactionSource drops from bits 28 to 30 to bits 4 to 6,
                // and onClick rises from bits 1 to 3 to bits 7 to 9. 1040 (0x410) sets default
                // bits 4 and 10 for the two null arguments.
                BaseButtons.button(modifier, text, startIcon, endIcon, null, enabled, loading, size, textStyle, style,
                    null, interactionSource, onClick, comp,
                    (dirty and 0x380) or ((dirty and 0x7e) or 0x200) or 0x1000 or (dirty and 0x1c00) or
                            (shifted and 0x70000) or (shifted and 0x380000) or (0x1c00000 and dirty) or (0xe000000 and dirty),
                    ((dirty1 shl 6) and 0x380) or ((dirty shr 24) and 0x70), 1040)
            } else {
                comp.skipToGroupEnd()
            }
            comp.endRestartGroup()?.updateScope(
                ButtonContentRestart(modifier, text, startIcon, endIcon, enabled, loading, destructive, size,
                    textStyle, interactionSource, onClick, changed, changed1))
        }

        /** Converts an RGBA_8888 [image] into an ARGB_8888 bitmap. */
        @JvmStatic
        fun imageToBitmap(image: Image): Bitmap {
            // Only the first plane is read, and its buffer is viewed as ints, one per pixel, in
            // row order.
            val planes = image.planes
            val plane = planes[0]
            val width = image.width
            val pixelCount = image.height * width
            val pixels = IntArray(pixelCount)
            plane.buffer.asIntBuffer().get(pixels)
            // The low byte of each int goes first to Color (red), followed by bits 8, 16 and
            // 24. This needs a single tightly packed plane: any row padding shifts later rows. A
            // buffer with fewer than width * height ints throws BufferUnderflowException.
            for (index in 0 until pixelCount) {
                val pixel = pixels[index]
                // For example, the int 0x11223344 gives red 0x44, green 0x33, blue 0x22 and alpha
                // 0x11, which toArgb packs as 0x11443322.
                pixels[index] = Color(pixel and 0xff, (pixel shr 8) and 0xff, (pixel shr 16) and 0xff, (pixel shr 24) and 0xff).toArgb()
            }
            // The converted array becomes the bitmap's pixels at the image's own width and height.
            return Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
        }

    }
}
