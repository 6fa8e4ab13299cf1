/*
 * Formats and throws the null-argument errors for the override-resolution helpers and the
 * annotation parameter lookup, each keyed by an integer index. The static and non-static wrappers
 * check their own arguments, then call resolveOverrides with a flag that is true only in the
 * static case. resolveOverrides checks its arguments again under its own indices, passes a new
 * ordered set to bfc.h inside a pu5 callback, and returns that set. getAnnotationParameterByName
 * searches the parameters of an annotation class's single constructor.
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
 * Library twin, left out of the build: kotlin-reflect's kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils, moved word for word out of AppUtils.kt (nothing in the app calls them).
 */

/**
 * Reports a null argument of the override resolution helpers.
 */
fun reportNull(i: Int): Nothing {
    // Index 18 is the only return-value case; every other index names a parameter and uses the
    // three-placeholder message.
    val format = if (i != 18) {
        "Argument for @NotNull parameter '%s' of %s.%s must not be null"
    } else {
        "@NotNull method %s.%s must not return null"
    }
    // Index 18 gets two slots because its message has two placeholders, so the later when writes
    // nothing to args[2] for it; writing there would overflow the array.
    val args = arrayOfNulls<Any>(if (i != 18) 3 else 2)
    // Indices come in blocks of six per method: 0-5 non-static, 6-11 static, 12-17
    // resolveOverrides, then 19-20 for the annotation lookup. The else branch catches 0, 6, 12 and
    // 19, which are each method's name parameter.
    args[0] = when (i) {
        1, 7, 13 -> "membersFromSupertypes"
        2, 8, 14 -> "membersFromCurrent"
        3, 9, 15 -> "classDescriptor"
        4, 10, 16 -> "errorReporter"
        5, 11, 17 -> "overridingUtil"
        18 -> "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
        20 -> "annotationClass"
        else -> "name"
    }
    if (i != 18) {
        args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
    } else {
        args[1] = "resolveOverrides"
    }
    when (i) {
        6, 7, 8, 9, 10, 11 -> args[2] = "resolveOverridesForStaticMembers"
        12, 13, 14, 15, 16, 17 -> args[2] = "resolveOverrides"
        18 -> {}
        19, 20 -> args[2] = "getAnnotationParameterByName"
        else -> args[2] = "resolveOverridesForNonStaticMembers"
    }
    // Example: index 13 gives "Argument for @NotNull parameter 'membersFromSupertypes' of
    // kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils.resolveOverrides
    // must not be null".
    val message = String.format(format, *args)
    // Null arguments raise IllegalArgumentException; only index 18 raises IllegalStateException.
    throw if (i != 18) IllegalArgumentException(message) else IllegalStateException(message)
}

fun resolveOverrides(
    name: fsb?,
    membersFromSupertypes: Collection<*>?,
    membersFromCurrent: Collection<*>?,
    classDescriptor: r04?,
    errorReporter: g97?,
    overridingUtil: bfc?,
    isStaticContext: Boolean
): LinkedHashSet<Any?> {
    if (name == null) reportNull(12)
    if (membersFromSupertypes == null) reportNull(13)
    if (membersFromCurrent == null) reportNull(14)
    if (classDescriptor == null) reportNull(15)
    if (errorReporter == null) reportNull(16)
    if (overridingUtil == null) reportNull(17)
    // LinkedHashSet keeps insertion order and drops duplicates among whatever the pu5 callback
    // adds while bfc.h runs.
    val result = LinkedHashSet<Any?>()

    overridingUtil.h(
        name, membersFromSupertypes, membersFromCurrent, classDescriptor,
        pu5(errorReporter, result, isStaticContext)
    )

    return result
}

fun resolveOverridesForNonStaticMembers(
    classDescriptor: r04?,
    errorReporter: g97?,
    name: fsb?,
    overridingUtil: bfc?,
    membersFromSupertypes: AbstractCollection<*>?,
    membersFromCurrent: Collection<*>?
): LinkedHashSet<Any?> {
    if (name == null) reportNull(0)
    // membersFromSupertypes is not checked here, so a null one is reported by resolveOverrides
    // under index 13 rather than 1.
    if (membersFromCurrent == null) reportNull(2)
    if (classDescriptor == null) reportNull(3)
    if (errorReporter == null) reportNull(4)
    if (overridingUtil == null) reportNull(5)
    return resolveOverrides(
        name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false
    )
}

fun resolveOverridesForStaticMembers(
    classDescriptor: r04?,
    errorReporter: g97?,
    name: fsb?,
    overridingUtil: bfc?,
    membersFromCurrent: AbstractCollection<*>?,
    membersFromSupertypes: Collection<*>?
): LinkedHashSet<Any?> {
    if (name == null) reportNull(6)
    // membersFromCurrent is not checked here, so a null one is reported by resolveOverrides under
    // index 14 rather than 8.
    if (membersFromSupertypes == null) reportNull(7)
    if (classDescriptor == null) reportNull(9)
    if (errorReporter == null) reportNull(10)
    if (overridingUtil == null) reportNull(11)
    // The final true is the only argument that differs from the non-static path's call.
    return resolveOverrides(
        name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true
    )
}

fun getAnnotationParameterByName(name: fsb?, annotationClass: r04?): pmh? {
    if (name == null) reportNull(19)
    if (annotationClass == null) reportNull(20)
    val constructors = annotationClass.B()
    // Zero or several constructors give null, so only a class with exactly one constructor is
    // searched.
    if (constructors.size != 1) return null
    val constructor = constructors.iterator().next()
    // The first parameter whose name equals the requested one wins; if none matches, the loop ends
    // and null is returned.
    for (parameter in (constructor as n04).E1()) {
        if (parameter.name == name) {
            return parameter
        }
    }
    return null
}
