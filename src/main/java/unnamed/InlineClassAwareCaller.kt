/*
 * Reflection helpers for Kotlin members that involve inline (value) classes. They find an inline
 * class's unbox-impl method, decide when a type stands for an inline class's Java class, check a
 * function's name against its container's main member, and wrap a MemberCaller. wrapCaller returns
 * the given caller unchanged unless some parameter type or the return type passes
 * InlineTypes.needsInlineHandling.
 */
package unnamed

import com.google.gson.JsonObject
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.provider.FontsContractCompat
import com.fullstory.FS
import com.solvirel.app.ui.DrawableRadioButton
import com.solvirel.app.ui.UpDownControl
import component.SolvirelImageView
import java.lang.reflect.Method
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

/**
 * Library twin, left out of the build: kotlin-reflect internals (InlineClassAwareCaller and the inline-class helpers of
 * kotlin.reflect.jvm.internal.calls).
 * Moved word for word out of the union class ViewThemeHelper; no app code calls these members.
 */
abstract class InlineClassAwareCaller {

    companion object {
        @JvmStatic
        fun unboxMethodOf(cls: Class<*>, callable: ReflectCallable): Method? {
            try {
                // The underlying value of an inline class is reached through a method named
                // unbox-impl. When it is absent, the class and the callable go to
                // ReflectFailures.fail, and null is returned if that call returns.
                return cls.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                ReflectFailures.fail("No unbox method found in inline class: ", cls, " (calling ", callable)
                return null
            }
        }

        @JvmStatic
        fun hasJavaClass(type: ReflectType): Boolean {
            // Only non-nullable types can pass. A nullable type gives false at once, and so does a
            // classifier that is not a ReflectClass, has no Java class, or maps to void.
            if (!type.allowsNull()) {
                val reflectClass = type.classifier() as? ReflectClass
                val cls = if (reflectClass != null) ReflectClasses.javaClassOrNull(reflectClass) else null
                if (cls != null && cls != Void.TYPE) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun matchesContainerName(function: ReflectFunction): Boolean {
            val parameters = function.valueParameters()
            // A parameter of any kind other than RegularKind fails the match before any name is
            // compared.
            if (!parameters.all { it.kind() == RegularKind }) {
                return false
            }
            val name = function.name
            val container = function.containingDeclaration() as? ReflectClassDeclaration
            // When the container is not a ReflectClassDeclaration or has no main member, the right
            // side is null and a named function does not match.
            return name == container?.mainMember()?.memberName
        }

        @JvmStatic
        fun inlineClassOf(type: ReflectType?): Class<*>? {
            val classifier = if (type != null) type.classifier() else null
            val reflectClass = classifier as? ReflectClass
            // Only a value-class classifier qualifies, and a non-nullable use of it maps straight
            // to its Java class.
            if (type != null && reflectClass != null && reflectClass.isValueClass()) {
                if (!InlineTypes.isNullableType(type)) {
                    return ReflectClasses.javaClassOf(reflectClass)
                }
                // A nullable use still maps to the Java class when its underlying type is
                // non-nullable and hasJavaClass rejects it, for example an underlying classifier
                // that is not a ReflectClass; every other case gives null.
                val underlying = InlineTypes.underlyingType(type)
                if (underlying != null && !InlineTypes.isNullableType(underlying) && !hasJavaClass(underlying)) {
                    return ReflectClasses.javaClassOf(reflectClass)
                }
            }
            return null
        }

        // Wraps the caller only when a parameter or the return type needs inline class handling.
        @JvmStatic
        fun wrapCaller(caller: MemberCaller, callable: ReflectCallable, arguments: List<*>, flag: Boolean): MemberCaller {
            val parameters = callable.parameters
            if (parameters.none { InlineTypes.needsInlineHandling(it.type()) } &&
                !InlineTypes.needsInlineHandling(callable.returnType)) {
                return caller
            }
            // The arguments and the flag go unchanged into the wrapping caller.
            return InlineClassAwareCaller(caller, callable, arguments, flag)
        }
    }
}
