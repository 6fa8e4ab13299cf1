/*
 * Turns a variance into a projection kind and renders a type constructor as debug text: toVariance
 * goes by the variance's ordinal, and dumpType writes three header lines, then two more for each
 * declaration on the walk outward.
 */
package unnamed

import android.content.Context
import android.graphics.Matrix
import android.os.Build
import android.os.Environment
import android.view.Window
import java.io.File
import java.lang.reflect.Field
import com.google.gson.JsonObject

/** Library twin, kotlin-reflect ClassicTypeSystemContext (convertVariance, type constructor debug info): members moved word for word out of InteropUtils.kt; kept out of the build. */
object ClassicTypeSystemContext {
/**
 * Ordinals 0, 1 and 2 map to INV, IN and OUT; any other ordinal is reported as unreachable and
 * gives null.
 */
fun toVariance(variance: Variance): ProjectionKind? {
    return when (variance.ordinal) {
        0 -> ProjectionKind.INV
        1 -> ProjectionKind.IN
        2 -> ProjectionKind.OUT
        else -> {
            ErrorReporter.unreachable()
            null
        }
    }
}

fun dumpType(typeConstructor: TypeConstructor): String {
    val stringBuilder = StringBuilder()
    stringBuilder.append("type: $typeConstructor")
    stringBuilder.append('\n')
    stringBuilder.append("hashCode: ${typeConstructor.hashCode()}")
    stringBuilder.append('\n')
    stringBuilder.append("javaClass: ${typeConstructor.javaClass.canonicalName}")
    stringBuilder.append('\n')

    // Each step adds the declaration's rendered fq name and class, then moves to its container
    // until there is none, so a chain of three declarations adds six lines.
    var ancestor: ContainingDeclaration? = typeConstructor.declaration()
    while (ancestor != null) {
        val fqName = ReflectConstants.renderer.renderFqName(ancestor)
        stringBuilder.append("fqName: $fqName").append('\n')
        stringBuilder.append("javaClass: ${ancestor.javaClass.canonicalName}").append('\n')
        ancestor = ancestor.containingDeclaration()
    }

    return stringBuilder.toString()
}
}
