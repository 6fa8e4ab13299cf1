/*
 * Builds a text field and the layout that places its parts, written directly against the Compose
 * runtime Composer. textField resolves the style, colours, shape, actions and line limits, and
 * remembers a MutableInteractionSource. It then picks a text colour from the field state and hands
 * everything to TextFieldContent inside a LocalsProvider scope that supplies selection colours.
 * textFieldLayout creates one root layout node with a remembered TextFieldMeasurePolicy, then
 * emits each present slot as a child tagged with a layoutId. Both functions follow the same order:
 * open a restart group, compute changed bits, run or skip the body, close the group and register a
 * recompose object holding the arguments.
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

/** Library twin, androidx.compose.material3 TextField/TextFieldLayout: members moved word for word out of UiHelpers2.kt; kept out of the build. */
object TextFieldKt {
        /**
         * Text field with fixed defaults. Several slots (modifier, textStyle,
         * visualTransformation, keyboardActions, singleLine and others) are ORed in as constants
         * rather than checked.
         */
        @JvmStatic
        public fun textField(value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, textStyle: TextStyleSpec,
                label: (Composer, Int) -> Unit, isError: Boolean, visualTransformation: TextTransform, keyboardOptions: KeyboardOptionSet,
                keyboardActions: KeyboardActionSet, singleLine: Boolean, maxLines: Int, minLines: Int, shape: ShapeSpec,
                colors: TextFieldColorSet, composer: Composer, changed: Int) {
            // The restart group opened here is closed by endRestartGroup near the end of the
            // function, and every path between them must reach that call.
            val currentComposer = composer.startRestartGroup(1901501544)
            // Each checked argument contributes one pair of bits: the higher value when the
            // composer reports it changed, the lower when it is unchanged. Example: an unchanged
            // value adds 2, a changed one adds 4. The caller's changed bits are ORed in as they
            // are.
            val dirty = changed or (if (currentComposer.changed(value)) 4 else 2) or (if (currentComposer.changedInstance(onValueChange)) 32 else 16) or 0x36d96c00
            // A second word carries the bits for label, isError and keyboardOptions, using the
            // same higher-or-lower rule as dirty. The constants fill the remaining slots.
            val dirty1 = (if (currentComposer.changedInstance(label)) 256 else 128) or 0xc00036 or (if (currentComposer.changed(isError)) 2048 else 1024) or
                0x6000 or (if (currentComposer.changed(keyboardOptions)) 131072 else 65536) or 0x32180000
            // These three are vars because the defaults branch may overwrite them, and the
            // recompose object at the end receives the overwritten values.
            var enabledValue = enabled
            var maxLinesValue = maxLines
            var minLinesValue = minLines
            // Each of these vals is assigned exactly once on every path (defaults kept, defaults
            // replaced, or body skipped), so they can all be passed to TextFieldRecompose.
            val resolvedColors: TextFieldColorSet
            val resolvedActions: KeyboardActionSet
            val resolvedTransformation: TextTransform
            val resolvedShape: ShapeSpec
            val resolvedStyle: TextStyleSpec
            // The composer decides from the two bit tests and the low bit of dirty whether the
            // body runs; when it does not, the else branch below only skips the group.
            if (currentComposer.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378, dirty and 1)) {
                // startDefaults and endDefaults bracket the evaluation of default values, and
                // defaultsInvalid from the composer decides whether they must be evaluated again.
                currentComposer.startDefaults()
                val colorsValue: TextFieldColorSet
                // In this branch the passed values are replaced. textStyle comes from
                // TextStyleLocal, transformation from TextTransforms.NONE, maxLines is 1 for
                // singleLine else Int.MAX_VALUE, and minLines is 1. enabled becomes true, and
                // shape, colours and actions come from their defaults.
                if ((changed and 1) != 0 && !currentComposer.defaultsInvalid) {
                    // With bit 1 of changed set and defaults still valid, the defaults group is
                    // skipped and every passed argument is used as is, including maxLines,
                    // minLines and enabled.
                    currentComposer.skipToGroupEnd()
                    resolvedStyle = textStyle
                    resolvedTransformation = visualTransformation
                    resolvedActions = keyboardActions
                    resolvedShape = shape
                    colorsValue = colors
                } else {
                    // The style is read from the composition local at this point, so the field
                    // follows whatever TextStyleLocal provides above it.
                    resolvedStyle = currentComposer.consume(TextStyleLocal.local) as TextStyleSpec
                    resolvedTransformation = TextTransforms.NONE
                    // Example: singleLine true gives maxLines 1; false gives Integer.MAX_VALUE, so
                    // the field has no line cap.
                    maxLinesValue = if (singleLine) 1 else Integer.MAX_VALUE
                    resolvedShape = ShapeResolver.resolve(ShapeTokens.textField, currentComposer)
                    colorsValue = TextFieldColorDefaults.colors(currentComposer)
                    resolvedActions = KeyboardActionSet.DEFAULT
                    minLinesValue = 1
                    enabledValue = true
                }
                currentComposer.endDefaults()
                // The replace group with a fixed key isolates the remembered interaction source in
                // its own slot.
                currentComposer.startReplaceGroup(1310051731)
                val remembered = currentComposer.rememberedValue()
                // The source is created only when the slot still holds Composer.Empty and is
                // reused on every later pass, so the interaction state it carries survives
                // recomposition. The same instance goes to TextFieldContent below.
                val source = (if (remembered === Composer.Empty) MutableInteractionSource().also { currentComposer.updateRememberedValue(it) } else remembered) as MutableInteractionSource
                currentComposer.endReplaceGroup()
                // collectFocused runs only when the colour is unspecified. The replace group keeps
                // the slot layout stable whether or not it runs.
                currentComposer.startReplaceGroup(1981927842)
                var textColor = resolvedStyle.color()
                // 16L marks an unspecified color, so one is picked from the field state
                if (textColor == 16L) {
                    // focused is read from the same remembered source that TextFieldContent
                    // receives, so the colour choice and the field's interactions share one state.
                    val focused = InteractionStates.collectFocused(source, currentComposer, 0).value as Boolean
                    // Colour precedence when the style gives none: disabled, then error, then
                    // focused, then unfocused.
                    textColor = if (!enabledValue) {
                        colorsValue.disabledTextColor
                    } else if (isError) {
                        // Example: an enabled, focused field with isError true still takes
                        // errorTextColor, because the error test comes before the focus test.
                        colorsValue.errorTextColor
                    } else if (focused) {
                        colorsValue.focusedTextColor
                    } else {
                        colorsValue.unfocusedTextColor
                    }
                }
                // This group closes on both paths, whether or not collectFocused ran.
                currentComposer.endReplaceGroup()
                // Only the colour is set in the merged style, so every other field of
                // resolvedStyle survives the merge.
                val mergedStyle = resolvedStyle.merge(TextStyleSpec(textColor, 0L, null, null, 0L, 0, 0L, 16777214))
                // resolvedColors takes the colours used in this pass, so the recompose object gets
                // the same set.
                resolvedColors = colorsValue
                // Selection colours reach the content through a composition local, not as an
                // argument. The content is wrapped by composableLambda with a fixed key and
                // receives the resolved style, actions, transformation, shape and line limits
                // rather than the raw parameters.
                LocalsProvider.provide(SelectionColorLocal.local.a(colorsValue.selectionColors),
                    composableLambda(currentComposer, 1874034984, true, TextFieldContent(modifier, isError, colorsValue, value, onValueChange, enabledValue, mergedStyle, keyboardOptions,
                            resolvedActions, singleLine, maxLinesValue, minLinesValue, resolvedTransformation, source, label, resolvedShape)), currentComposer, 56)
            } else {
                // On a skipped pass nothing is emitted, and the arguments are kept as passed so
                // the recompose object gets them unchanged.
                currentComposer.skipToGroupEnd()
                resolvedStyle = textStyle
                resolvedTransformation = visualTransformation
                resolvedActions = keyboardActions
                resolvedShape = shape
                resolvedColors = colors
            }
            // endRestartGroup may return null, and then no recompose object is registered for this
            // call.
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                // The recompose object is built from enabledValue, maxLinesValue and minLinesValue
                // after defaults, not from the parameters, together with the original changed
                // word.
                scope.updateScope(TextFieldRecompose(value, onValueChange, modifier, enabledValue, resolvedStyle, label, isError, resolvedTransformation,
                    keyboardOptions, resolvedActions, singleLine, maxLinesValue, minLinesValue, resolvedShape, resolvedColors, changed))
            }
        }

        /**
         * Lays out text field parts as child nodes in a fixed order: container, leading, trailing,
         * prefix, suffix, hint, text field, label, supporting. Each optional part gets a replace
         * group keyed by whether it is present.
         */
        @JvmStatic
        public fun textFieldLayout(textField: (Composer, Int) -> Unit, hint: ((Modifier, Composer, Int) -> Unit)?,
                label: ((Composer, Int) -> Unit)?, leading: ((Composer, Int) -> Unit)?, trailing: ((Composer, Int) -> Unit)?,
                prefix: ((Composer, Int) -> Unit)?, suffix: ((Composer, Int) -> Unit)?, singleLine: Boolean, placement: LabelPlacement,
                progress: LabelProgress, onLabelMeasured: Function1<*, *>, container: ComposableContent,
                supporting: ((Composer, Int) -> Unit)?, padding: PaddingSpec, composer: Composer, changed: Int, changed1: Int) {
            // Center is used for the leading and trailing icon boxes; CenterStart is used for
            // prefix, suffix, text field, label and supporting boxes.
            val center = Alignment.Center
            val centerStart = Alignment.CenterStart
            val currentComposer = composer.startRestartGroup(753699262)
            // base starts every child modifier. The root node itself is materialized from base
            // alone.
            val base = BaseModifier.INSTANCE
            // Each argument's bits are computed only when the caller left that slot at zero;
            // otherwise the caller's bits are used unchanged. Example: if changed already has bits
            // in 0x30, changedInstance is not called for textField.
            var dirty = if ((changed and 6) == 0) changed or (if (currentComposer.changed(base)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(textField)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(hint)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(label)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(leading)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(trailing)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(prefix)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(suffix)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (currentComposer.changed(singleLine)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (currentComposer.changed(placement)) 536870912 else 268435456)
            }
            // progress is compared by equality when bit 8 of changed1 is clear and by instance
            // when it is set. The same rule is applied again for the measure policy and for the
            // label reader.
            var dirtyExtra = if ((changed1 and 6) == 0) {
                changed1 or (if (if ((changed1 and 8) == 0) currentComposer.changed(progress) else currentComposer.changedInstance(progress)) 4 else 2)
            } else {
                changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirtyExtra = dirtyExtra or (if (currentComposer.changedInstance(onLabelMeasured)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirtyExtra = dirtyExtra or (if (currentComposer.changedInstance(container)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirtyExtra = dirtyExtra or (if (currentComposer.changedInstance(supporting)) 2048 else 1024)
            }
            // The last slot in the second word is padding, compared by equality.
            val dirty1 = if ((changed1 and 0x6000) == 0) dirtyExtra or (if (currentComposer.changed(padding)) 16384 else 8192) else dirtyExtra
            // Both words feed the skip decision. The second word is tested only on its lower
            // slots, which cover progress, onLabelMeasured, container, supporting and padding.
            if (currentComposer.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 0x2493) != 9362, dirty and 1)) {
                // minimumSize comes from a composition local, so the icon padding follows whatever
                // minimum touch size is provided above this layout.
                val minimumSize = (currentComposer.consume(TouchTargetLocals.minimumSize) as DpBox).value
                // Space around an icon so it fits the minimum touch size; a NaN minimum counts as
                // 0 and a negative result is clamped to 0. Example: 48 minimum and 24 icon give
                // 12.
                var iconPadding = ((if (java.lang.Float.isNaN(minimumSize)) 0.0f else minimumSize) - IconTokens.iconSize) / 2.0f
                if (iconPadding < 0.0f) {
                    iconPadding = 0.0f
                }
                // progressFlags holds the changed state of progress. Both the measure policy check
                // and the label reader check test it against 4.
                val progressFlags = dirty1 and 0xe
                // The measure policy is rebuilt when singleLine, onLabelMeasured, placement,
                // progress or padding is reported changed, or when the iconPadding check on the
                // composer fires.
                val invalid = ((dirty and 0xe000000) == 67108864) or ((dirty1 and 0x70) == 32) or
                    ((dirty and 0x70000000) == 536870912) or
                    (progressFlags == 4 || (dirty1 and 8) != 0 && currentComposer.changed(progress)) or
                    ((dirty1 and 0xe000) == 16384) or currentComposer.changed(iconPadding)
                // A new TextFieldMeasurePolicy is built only when invalid is true or the slot is
                // empty; otherwise the remembered instance is reused, and the node's policy setter
                // below sees the same object.
                var remembered = currentComposer.rememberedValue()
                val empty = Composer.Empty
                if (invalid || remembered === empty) {
                    val created = TextFieldMeasurePolicy(onLabelMeasured, singleLine, placement, progress, padding, iconPadding)
                    currentComposer.updateRememberedValue(created)
                    remembered = created
                }
                val measurePolicy = remembered as TextFieldMeasurePolicy
                // layoutDirection is passed to startPadding and endPadding below, so the side each
                // one reads follows the current direction.
                val layoutDirection = currentComposer.consume(CompositionLocals.layoutDirection) as LayoutDirectionValue
                // The root node's key hash, locals and modifier are taken before the node is
                // started, so they come from the group enclosing it.
                val rootHash = currentComposer.compositeKeyHashCode.hashCode()
                val rootLocals = currentComposer.currentCompositionLocalMap
                val rootModifier = currentComposer.materialize(base)
                val nodeFactory = ComposeUiNode.Constructor
                // Emitting a node needs an applier; without one, invalidApplier is called and the
                // function does not continue. Every child node below repeats this check.
                if (currentComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                // createNode runs only while inserting; on later passes useNode reuses the node
                // already in this position, so the root keeps one node across recompositions.
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                // Updater.set writes to the node only when the value differs from the one stored
                // in its slot, so a reused policy or locals map causes no node update.
                Updater<ComposeUiNode>(currentComposer).set(measurePolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(currentComposer).set(rootLocals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is applied through apply rather than Updater.set, so it is compared
                // with the remembered value by hand and written only on insertion or when it
                // changes.
                if (currentComposer.inserting || currentComposer.rememberedValue() != rootHash) {
                    currentComposer.updateRememberedValue(rootHash)
                    currentComposer.apply(rootHash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(currentComposer).set(rootModifier, setModifier)
                // container is invoked first inside the root node, before any tagged child, and
                // gets no wrapping node or layoutId here. Its changed bits are taken from dirty1
                // and shifted down to its first argument slot.
                container.invoke(currentComposer, Integer.valueOf(dirty1 shr 6 and 0xe))
                if (leading != null) {
                    currentComposer.startReplaceGroup(2145628269)
                    // The leading icon is tagged "Leading" and gets TouchTargetModifier; its box
                    // centres the content. This touch sizing is why iconPadding is subtracted from
                    // the start padding further down.
                    val leadingModifier = base.layoutId("Leading").then(TouchTargetModifier.INSTANCE)
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(center, false)
                    val hash = currentComposer.compositeKeyHashCode.hashCode()
                    val locals = currentComposer.currentCompositionLocalMap
                    val materialized = currentComposer.materialize(leadingModifier)
                    if (currentComposer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(nodeFactory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(policy, setPolicy)
                    Updater<ComposeUiNode>(currentComposer).set(locals, setLocals)
                    if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                        currentComposer.updateRememberedValue(hash)
                        currentComposer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(materialized, setModifier)
                    // leading receives its own changed bits, shifted out of dirty into the
                    // position of its first argument.
                    leading.invoke(currentComposer, dirty shr 12 and 0xe)
                    currentComposer.endNode()
                    currentComposer.endReplaceGroup()
                } else {
                    // The empty group under a different key makes the absent case a distinct
                    // group, so adding or removing the leading icon replaces the group instead of
                    // reusing the node.
                    currentComposer.startReplaceGroup(2145874285)
                    currentComposer.endReplaceGroup()
                }
                if (trailing != null) {
                    currentComposer.startReplaceGroup(2145917003)
                    // The trailing icon mirrors the leading one: tagged "Trailing", touch-sized,
                    // centred, with its bits shifted out of dirty.
                    val trailingModifier = base.layoutId("Trailing").then(TouchTargetModifier.INSTANCE)
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(center, false)
                    val hash = currentComposer.compositeKeyHashCode.hashCode()
                    val locals = currentComposer.currentCompositionLocalMap
                    val materialized = currentComposer.materialize(trailingModifier)
                    if (currentComposer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(nodeFactory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(policy, setPolicy)
                    Updater<ComposeUiNode>(currentComposer).set(locals, setLocals)
                    if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                        currentComposer.updateRememberedValue(hash)
                        currentComposer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(materialized, setModifier)
                    trailing.invoke(currentComposer, dirty shr 15 and 0xe)
                    currentComposer.endNode()
                    currentComposer.endReplaceGroup()
                } else {
                    // An empty group under its own key stands in when trailing is null, as for
                    // leading.
                    currentComposer.startReplaceGroup(2146164941)
                    currentComposer.endReplaceGroup()
                }
                // Horizontal padding is reduced by iconPadding on a side that has an icon, and
                // clamped at 0. Example: padding 16 with iconPadding 12 leaves 4.
                var startPadding = MiscUiUtils.startPadding(padding, layoutDirection)
                var endPadding = MiscUiUtils.endPadding(padding, layoutDirection)
                // With no leading icon the start padding stays as padding gives it. Example: start
                // 8 with iconPadding 12 gives -4, which is clamped to 0.
                if (leading != null) {
                    startPadding -= iconPadding
                    if (startPadding < 0.0f) {
                        startPadding = 0.0f
                    }
                }
                // The same reduction applies on the end side only when a trailing icon is present.
                if (trailing != null) {
                    endPadding -= iconPadding
                    if (endPadding < 0.0f) {
                        endPadding = 0.0f
                    }
                }
                if (prefix != null) {
                    currentComposer.startReplaceGroup(2146868920)
                    // The prefix takes startPadding on its outer side and 2 between itself and the
                    // text, with a minimum height of 24, wrapped to its content.
                    val prefixModifier = MiscUiUtils.padding(SizeModifiers.wrapContent(SizeModifiers.minHeight(
                        base.layoutId("Prefix"), 24.0f), 3), startPadding, 0.0f, 2.0f, 0.0f, 10)
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(centerStart, false)
                    val hash = currentComposer.compositeKeyHashCode.hashCode()
                    val locals = currentComposer.currentCompositionLocalMap
                    val materialized = currentComposer.materialize(prefixModifier)
                    if (currentComposer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(nodeFactory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(policy, setPolicy)
                    Updater<ComposeUiNode>(currentComposer).set(locals, setLocals)
                    if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                        currentComposer.updateRememberedValue(hash)
                        currentComposer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(materialized, setModifier)
                    prefix.invoke(currentComposer, dirty shr 18 and 0xe)
                    currentComposer.endNode()
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(2147196621)
                    currentComposer.endReplaceGroup()
                }
                if (suffix != null) {
                    currentComposer.startReplaceGroup(2147239866)
                    // The suffix mirrors the prefix: 2 between the text and itself, endPadding on
                    // its outer side, minimum height 24.
                    val suffixModifier = MiscUiUtils.padding(SizeModifiers.wrapContent(SizeModifiers.minHeight(
                        base.layoutId("Suffix"), 24.0f), 3), 2.0f, 0.0f, endPadding, 0.0f, 10)
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(centerStart, false)
                    val hash = currentComposer.compositeKeyHashCode.hashCode()
                    val locals = currentComposer.currentCompositionLocalMap
                    val materialized = currentComposer.materialize(suffixModifier)
                    if (currentComposer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(nodeFactory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(policy, setPolicy)
                    Updater<ComposeUiNode>(currentComposer).set(locals, setLocals)
                    if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                        currentComposer.updateRememberedValue(hash)
                        currentComposer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(materialized, setModifier)
                    suffix.invoke(currentComposer, dirty shr 21 and 0xe)
                    currentComposer.endNode()
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(-2147401651)
                    currentComposer.endReplaceGroup()
                }
                // When a prefix or suffix is present, it carries the start or end padding itself.
                // The field then gets 0 on that side so the padding is not applied twice.
                val fieldModifier = MiscUiUtils.padding(SizeModifiers.wrapContent(SizeModifiers.minHeight(base, 24.0f), 3),
                    if (prefix == null) startPadding else 0.0f, 0.0f, if (suffix == null) endPadding else 0.0f, 0.0f, 10)
                // hint gets no node of its own here; it receives the same padded field modifier as
                // the text field, tagged "Hint", so both cover the same area.
                if (hint != null) {
                    currentComposer.startReplaceGroup(-2147031666)
                    // hint takes its bits from dirty shifted into its second argument position,
                    // because its first argument is the modifier.
                    hint.invoke(base.layoutId("Hint").then(fieldModifier), currentComposer, dirty shr 3 and 0x70)
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(-2146940371)
                    currentComposer.endReplaceGroup()
                }
                // The text field node is emitted on every pass with no replace group around it,
                // since this slot is not optional.
                val textFieldModifier = base.layoutId("TextField").then(fieldModifier)
                // Unlike the other slots, this box passes true to maybeCachedBoxMeasurePolicy, so
                // the minimum constraints it receives are passed on to the text field content.
                val textFieldPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(centerStart, true)
                val textFieldHash = currentComposer.compositeKeyHashCode.hashCode()
                val textFieldLocals = currentComposer.currentCompositionLocalMap
                val textFieldMaterialized = currentComposer.materialize(textFieldModifier)
                if (currentComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                Updater<ComposeUiNode>(currentComposer).set(textFieldPolicy, setPolicy)
                Updater<ComposeUiNode>(currentComposer).set(textFieldLocals, setLocals)
                if (currentComposer.inserting || currentComposer.rememberedValue() != textFieldHash) {
                    currentComposer.updateRememberedValue(textFieldHash)
                    currentComposer.apply(textFieldHash, setHash)
                }
                Updater<ComposeUiNode>(currentComposer).set(textFieldMaterialized, setModifier)
                // The text field content is invoked inside its node and closed by endNode before
                // the label starts, so the label becomes a sibling, not a child.
                textField.invoke(currentComposer, dirty shr 3 and 0xe)
                currentComposer.endNode()
                if (label != null) {
                    currentComposer.startReplaceGroup(-2146287790)
                    // The progress reader is rebuilt when progress is reported changed, so the
                    // label's layout callback reads the current progress.
                    val progressChanged = !(progressFlags != 4 && ((dirty1 and 8) == 0 || !currentComposer.changedInstance(progress)))
                    var reader = currentComposer.rememberedValue()
                    if (progressChanged || reader === empty) {
                        // A new reader is stored when progress changed or the slot is empty. It is
                        // built with a fixed first argument and the current progress.
                        reader = ProgressReader(5, progress)
                        currentComposer.updateRememberedValue(reader)
                    }
                    val progressReader = reader as Function0<*>
                    // The label is wrapped to its content size, tagged "Label", and gets a
                    // LayoutCallback over the reader through Logger6.onLayout, so its layout
                    // callback sees progress through that reader.
                    val labelModifier = SizeModifiers.wrapContent(
                        Logger6.onLayout(base, LayoutCallback(11, progressReader)), 3).layoutId("Label").then(base)
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(centerStart, false)
                    val hash = currentComposer.compositeKeyHashCode.hashCode()
                    val locals = currentComposer.currentCompositionLocalMap
                    val materialized = currentComposer.materialize(labelModifier)
                    if (currentComposer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(nodeFactory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(policy, setPolicy)
                    Updater<ComposeUiNode>(currentComposer).set(locals, setLocals)
                    if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                        currentComposer.updateRememberedValue(hash)
                        currentComposer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(materialized, setModifier)
                    // label receives its own changed bits, shifted out of dirty into the position
                    // of its first argument.
                    label.invoke(currentComposer, dirty shr 9 and 0xe)
                    currentComposer.endNode()
                    currentComposer.endReplaceGroup()
                } else {
                    // An empty group under its own key stands in when label is null, so showing or
                    // hiding the label replaces the group.
                    currentComposer.startReplaceGroup(-2145892819)
                    currentComposer.endReplaceGroup()
                }
                if (supporting != null) {
                    currentComposer.startReplaceGroup(-2145844304)
                    // Supporting text gets a minimum height of 16, is wrapped to its content, and
                    // has padding of 16 on both sides, 4 on top and 0 below.
                    val supportingModifier = MiscUiUtils.paddingValues(SizeModifiers.wrapContent(SizeModifiers.minHeight(
                        base.layoutId("Supporting"), 16.0f), 3), Paddings(16.0f, 4.0f, 16.0f, 0.0f))
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(centerStart, false)
                    val hash = currentComposer.compositeKeyHashCode.hashCode()
                    val locals = currentComposer.currentCompositionLocalMap
                    val materialized = currentComposer.materialize(supportingModifier)
                    if (currentComposer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(nodeFactory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(policy, setPolicy)
                    Updater<ComposeUiNode>(currentComposer).set(locals, setLocals)
                    if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                        currentComposer.updateRememberedValue(hash)
                        currentComposer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(materialized, setModifier)
                    // supporting takes its bits from dirty1, because its slot is in the second
                    // changed word.
                    supporting.invoke(currentComposer, dirty1 shr 9 and 0xe)
                    currentComposer.endNode()
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(-2145508915)
                    currentComposer.endReplaceGroup()
                }
                // This closes the root node opened before container, so every child emitted above
                // sits inside it in the listed order.
                currentComposer.endNode()
            } else {
                // On a skipped pass no node is touched; the nodes from the previous pass stay in
                // place.
                currentComposer.skipToGroupEnd()
            }
            // As in textField, a recompose object is registered only when endRestartGroup returns
            // a scope.
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                // Both of the caller's changed words are kept as given, not the computed dirty
                // values.
                scope.updateScope(TextFieldLayoutRecompose(textField, hint, label, leading, trailing, prefix, suffix, singleLine, placement,
                    progress, onLabelMeasured, container, supporting, padding, changed, changed1))
            }
        }
}
