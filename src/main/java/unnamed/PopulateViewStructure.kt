/*
 * Fills an autofill ViewStructure for one Compose layout node. A first pass over the node's own
 * semantics configuration collects values into local variables, and action keys set their flags on
 * the structure right away. When the configuration says so, a merged copy is built from the
 * descendants, and a second pass reads only the Disabled and Text keys from it. The collected
 * values then set, in order: ids, autofill type, value, hints, registration with the autofill
 * manager, selected and checked state, sensitivity, visibility, text and class name. The class
 * name is set last, so EditText overrides a role's class name, which overrides TextView.
 */
package unnamed

import com.google.gson.JsonObject
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.internal.composableLambda
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.Gravity
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.solvirel.app.reader0.R
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.AbstractCollection
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/*
 * Library twin, left out of the build: Compose UI's autofill populateViewStructure (androidx.compose.ui.autofill), moved word for word out of AppUtils.kt (nothing in the app calls them).
 */

/**
 * Fills [structure] with the autofill data of [node]: its ids, autofill type, value and hints,
 * checked and selected state, sensitivity, visibility, text and class name.
 */
@Suppress("UNCHECKED_CAST")
fun populateAutofillStructure(
    structure: ViewStructure,
    node: LayoutNode,
    id: AutofillId,
    packageName: String?,
    autofillManager: oqd
) {
    // These locals stay null or false when their key is absent from the node's own configuration.
    // Each one is read only after the first loop has finished.
    var contentDataType: nq? = null
    var isEditable = false
    var toggleableState: ixg? = null
    var editableText: AnnotatedString? = null
    var fillableValue: lr? = null
    var contentType: ep4? = null
    var selected: Boolean? = null
    var role: Role? = null
    var isPassword = false
    var maxTextLength: Int? = null
    // Starts as true, so the data is reported as sensitive unless the configuration holds the o
    // key with the value false.
    var isSensitiveData = true
    // This pass reads only the node's own configuration, not the merged one. The Password key sets
    // the flag by its presence alone, whatever its value. Only the first content description is
    // used, and an empty list sets none.
    node.semanticsConfiguration?.d?.forEach { key, value ->
        when (key) {
            SemanticsProperties.s -> contentDataType = value as nq
            SemanticsProperties.ContentDescription ->
                (value as List<*>).firstOrNull()?.let { structure.setContentDescription(it as String) }
            SemanticsProperties.r -> contentType = value as ep4
            SemanticsProperties.t -> fillableValue = value as lr
            SemanticsProperties.EditableText -> editableText = value as AnnotatedString
            SemanticsProperties.Focused -> structure.setFocused(value as Boolean)
            SemanticsProperties.P -> maxTextLength = value as Int
            SemanticsProperties.Password -> isPassword = true
            SemanticsProperties.o -> isSensitiveData = value as Boolean
            SemanticsProperties.Role -> role = value as Role
            SemanticsProperties.J -> selected = value as Boolean
            SemanticsProperties.K -> toggleableState = value as ixg
            SemanticsActions.b -> structure.setClickable(true)
            SemanticsActions.c -> structure.setLongClickable(true)
            SemanticsActions.w -> structure.setFocusable(true)
            SemanticsActions.SetText -> isEditable = true
        }
    }
    // Copies the captured vars into vals: Kotlin cannot smart-cast a var that a lambda captures,
    // so the null checks below would not compile on the vars.
    val dataType = contentDataType
    val toggleState = toggleableState
    val selectedState = selected
    val nodeRole = role
    val textLengthLimit = maxTextLength

    // Merges the configurations of the descendants when this node merges their semantics
    var mergedConfiguration = node.semanticsConfiguration
    // The walk adds the configuration of every queued child that lacks i, and queues that child's
    // own m() only when it also lacks v. A child with i set is skipped together with everything
    // under it.
    if (mergedConfiguration != null && mergedConfiguration.i && !mergedConfiguration.v) {
        val merged = mergedConfiguration.d()
        val pending = iqb(((node.m() as gqb).e as frb).i)
        pending.c(node.m())
        while (pending.i()) {
            val child = pending.k(pending.b - 1) as LayoutNode
            val childConfiguration = child.semanticsConfiguration
            if (childConfiguration != null && !childConfiguration.i) {
                merged.l(childConfiguration)
                if (!childConfiguration.v) {
                    pending.c(child.m())
                }
            }
        }
        // The merged copy replaces the node's configuration only for the second pass. Values from
        // the first loop still come from the node alone.
        mergedConfiguration = merged
    }
    var texts: List<*>? = null
    // Only Disabled and Text are read here, so text and the disabled state of merged descendants
    // reach the structure.
    mergedConfiguration?.d?.forEach { key, value ->
        when (key) {
            SemanticsProperties.Disabled -> structure.setEnabled(false)
            SemanticsProperties.Text -> texts = value as List<*>
        }
    }
    val textList = texts

    // A node without a parent reports -1 instead of its semantics id.
    val semanticsId = if (node.parent == null) -1 else node.semanticsId

    structure.setAutofillId(id, semanticsId)
    structure.setId(semanticsId, packageName, null, null)

    // 1 and 2 are the text and toggle autofill types
    val autofillType: Number? = when {
        // The first case that matches wins: an explicit data type beats the editable flag, which
        // beats a toggle state. With none of the three, no autofill type is set.
        dataType != null -> dataType.a
        isEditable -> 1
        toggleState != null -> 2
        else -> null
    }
    if (autofillType != null) {
        structure.setAutofillType(autofillType.toInt())
    }
    editableText?.let {
        var text = it.text
        // Texts shorter than 5000 characters are passed unchanged.
        if (text.length >= 5000) {
            // Cut at the limit without splitting a surrogate pair
            text = if (Character.isHighSurrogate(text[4999]) && Character.isLowSurrogate(text[5000])) {
                z0g.y(4999, text)
            } else {
                z0g.y(5000, text)
            }
        }
        structure.setAutofillValue(AutofillValue.forText(text))
    }
    // The autofill value is set after the editable text, so when both exist the later call comes
    // from this value.
    fillableValue?.let {
        structure.setAutofillValue(it.a)
    }

    contentType?.let {
        val hints = xh5.v(it)
        if (hints != null) {
            structure.setAutofillHints(hints)
        }
    }

    autofillManager.b.S(node.semanticsId, azc(structure))

    if (selectedState != null) {
        structure.setSelected(selectedState)
    }

    // A toggle state makes the node checkable, and it is checked only for ixg.On. Without a toggle
    // state, a selected state does the same unless the role's a equals 4.
    if (toggleState != null) {
        structure.setCheckable(true)
        structure.setChecked(toggleState == ixg.On)
    } else if (selectedState != null && (nodeRole == null || nodeRole.a != 4)) {
        structure.setCheckable(true)
        structure.setChecked(selectedState)
    }

    // The node is sensitive when the Password key was present, when its content type's hints
    // contain the password hint, or when isSensitiveData is still true.
    val passwordHint = bb0.t(xh5.v(cp4.b)) as String
    val contentTypeHints = contentType?.let { xh5.v(it) }
    val hasPasswordHint = contentTypeHints != null && bb0.q(passwordHint, contentTypeHints)
    val isPasswordField = isPassword || hasPasswordHint
    structure.setDataIsSensitive(isPasswordField || isSensitiveData)
    // 0 is visible, 4 is invisible
    structure.setVisibility(if (!node.outerCoordinator.isTransparent()) 0 else 4)

    // Each text element is followed by a newline. For example, ["a", "b"] becomes "a\nb\n", ending
    // with a trailing newline.
    if (textList != null) {
        var joinedText = ""
        for (index in 0 until textList.size) {
            val text = textList[index] as AnnotatedString
            joinedText = joinedText + text.text + '\n'
        }
        structure.setText(joinedText)
        structure.setClassName("android.widget.TextView")
    }
    // A role class name is used only when node.m() is empty and a role exists. A null lookup
    // result keeps the earlier class name.
    if ((node.m() as gqb).isEmpty() && nodeRole != null) {
        val className = dce.o(nodeRole.a)
        if (className != null) {
            structure.setClassName(className)
        }
    }
    if (isEditable) {
        structure.setClassName("android.widget.EditText")
        // The max text length is set only on API 28 and up, and only when the node declared one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && textLengthLimit != null) {
            structure.setMaxTextLength(textLengthLimit)
        }
        if (isPasswordField) {
            w10.q(structure)
        }
    }
}
