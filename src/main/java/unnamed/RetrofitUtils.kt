/*
 * Reflection helpers over java.lang.reflect.Type, with builders for exceptions that name a method
 * or parameter. getMapSupertype, getGenericSupertype and resolveTypeVariable work as one path:
 * getGenericSupertype walks a class's interfaces and superclasses up to a target class and returns
 * that target's generic form. resolveTypeVariable then replaces each type variable in it with the
 * argument the starting type supplies, recursing into arrays, parameterized types and wildcards.
 * The other helpers are stand-alone checks and conversions on a single Type. Everything sits in a
 * stateless companion object, so calls may come in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import com.google.gson.JsonObject
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Updater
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
 * Library twin, kept out of the build: Retrofit's Utils (with Gson's $Gson$Types map-supertype lookup): reflection type helpers and method/parameter errors, moved word for word out of the
 * union class unnamed/GeneralUtils.kt (companion statics). No app code calls them.
 */
class RetrofitUtils {
    companion object {
        @JvmStatic
        fun getParameterUpperBound(index: Int, instance: ParameterizedType): Type {
            val argsMap = instance.actualTypeArguments
            // index must fall in 0 until the argument count; for Map<String, Integer> that is 0 or
            // 1, and index 2 throws.
            if (index < 0 || index >= argsMap.size) {
                throw IllegalArgumentException(
                    TextUtil.builderOf(index, "Index ", " not in range [0,")
                        .append(argsMap.size).append(") for ").append(instance).toString())
            }
            val arg = argsMap[index]
            // A wildcard gives its first upper bound: List<? extends Number> at index 0 gives
            // Number. For List<? super Integer> it gives Object, because reflection reports Object
            // as the upper bound of a lower-bounded wildcard.
            return if (arg is WildcardType) {
                arg.upperBounds[0]
            } else {
                arg
            }
        }

        @JvmStatic
        fun getRawType(type: Type): Class<*>? {
            Objects.requireNonNull(type, "type == null")
            if (type is Class<*>) {
                return type
            }
            // Map<String, Integer> gives Map. A raw type that is not a Class is reported through
            // ErrorReporter.fail, and then null is returned.
            if (type is ParameterizedType) {
                val rawType = type.rawType
                if (rawType is Class<*>) {
                    return rawType
                }
                ErrorReporter.fail()
                return null
            }
            // For List<String>[], the component's raw type is List, and a zero-length List array
            // is made only to get its class, List[].
            if (type is GenericArrayType) {
                val componentClass = getRawType(type.genericComponentType)
                // The array class of the component type
                return java.lang.reflect.Array.newInstance(componentClass, 0).javaClass
            }
            // A type variable has no argument known here, so it maps to Object.
            if (type is TypeVariable<*>) {
                return Any::class.java
            }
            if (type is WildcardType) {
                return getRawType(type.upperBounds[0])
            }
            // Reached only by a Type that is none of the five reflection kinds. The message ends
            // with the type's own class name.
            ErrorThrower.throwIllegalArgumentAppend(
                StringBuilder("Expected a Class, ParameterizedType, or GenericArrayType, but <").append(type),
                "> is of type ",
                type.javaClass.name
            )
            return null
        }

        @JvmStatic
        fun getMapSupertype(type: Type, rawClass: Class<*>): Type? {
            // rawClass must be a Map. Example: for class Foo extends HashMap<String, Integer>,
            // getGenericSupertype finds Map<K, V> through HashMap, and resolveTypeVariable turns K
            // and V into String and Integer, giving Map<String, Integer>.
            if (Map::class.java.isAssignableFrom(rawClass)) {
                return resolveTypeVariable(type, rawClass, getGenericSupertype(type, rawClass, Map::class.java))
            }
            ErrorReporter.fail()
            return null
        }

        @JvmStatic
        fun hasUnresolvableType(type: Type?): Boolean {
            // A type is resolvable only when no type variable or wildcard appears anywhere in it.
            // List<String> gives false, while List<T>, List<?> and T[] give true.
            if (type is Class<*>) {
                return false
            }
            if (type is ParameterizedType) {
                val arguments = type.actualTypeArguments
                for (argument in arguments) {
                    if (hasUnresolvableType(argument)) {
                        return true
                    }
                }
                return false
            }
            if (type is GenericArrayType) {
                return hasUnresolvableType(type.genericComponentType)
            }
            if (type is TypeVariable<*>) {
                return true
            }
            if (type is WildcardType) {
                return true
            }
            // A null type or any unknown Type kind falls through to here; the message shows "null"
            // for a null type.
            ErrorThrower.throwIllegalArgumentConcat(
                "Expected a Class, ParameterizedType, or GenericArrayType, but <",
                type, "> is of type ", type?.javaClass?.name ?: "null")
            return false
        }

        @JvmStatic
        fun isAnnotationPresent(annotations: Array<Annotation>, classToCompare: Class<*>): Boolean {
            for (annotation: Annotation in annotations) {
                // isInstance also matches an annotation whose type is a subtype of classToCompare.
                if (classToCompare.isInstance(annotation)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun methodError(
            method: Method,
            cause: Exception?,
            message: String,
            vararg args: Any?
        ): IllegalArgumentException {
            // message is a String.format pattern filled from args. The declaring class's simple
            // name and the method name are appended after "\n    for method", and cause becomes
            // the exception's cause.
            val s = String.format(message, *args)
            return IllegalArgumentException(
                MiscUtil.builderOf(s, "\n    for method ")
                    .append(method.declaringClass.simpleName).append(".").append(method.name).toString(), cause
            )
        }

        /** Replaces type variables in [candidate] with the arguments [type] supplies for them. */
        @JvmStatic
        fun resolveTypeVariable(type: Type, rawClass: Class<*>, candidate: Type?): Type? {
            var current: Type? = candidate
            // Resolution can chain: a variable may resolve to another variable, declared by a
            // class further down the hierarchy. The loop keeps going until it reaches something
            // that is not a variable, or a variable it cannot resolve.
            while (current is TypeVariable<*>) {
                val variable: TypeVariable<*> = current
                // A variable declared by a method or constructor has no declaring class, so it
                // stays unresolved.
                val rawclass = variable.genericDeclaration as? Class<*>

                var resolved: Type? = null
                if (rawclass != null) {
                    val resolvedType = getGenericSupertype(type, rawClass, rawclass)
                    // If the declaring class is reached only through a raw supertype (for example,
                    // extends HashMap with no arguments), no ParameterizedType comes back.
                    // resolved then stays null, and the variable itself is returned.
                    if (resolvedType is ParameterizedType) {
                        val typeVariables = rawclass.typeParameters
                        for (i in typeVariables.indices) {
                            if (variable == typeVariables[i]) {
                                resolved = resolvedType.actualTypeArguments[i]
                                break
                            }
                        }
                        // The variable is not among its own declaring class's type parameters,
                        // which is handed to ErrorThrower.throwNotFound.
                        if (resolved == null) {
                            ErrorThrower.throwNotFound()
                            return null
                        }
                    }
                }

                if (resolved == null) {
                    resolved = variable
                }
                // An unresolved variable is returned unchanged rather than looping forever.
                if (resolved === variable) {
                    return resolved
                }
                current = resolved
            }

            if (current is Class<*> && current.isArray) {
                val original = current.componentType
                val componentType = resolveTypeVariable(type, rawClass, original)
                // Identity comparison means an untouched component keeps the original array type
                // instance, and a new array type is built only when the component changed.
                return if (original === componentType) {
                    current
                } else {
                    GenericArrayTypeImpl(1, componentType)
                }
            }

            if (current is GenericArrayType) {
                val original = current.genericComponentType
                val componentType = resolveTypeVariable(type, rawClass, original)
                return if (original === componentType) {
                    current
                } else {
                    GenericArrayTypeImpl(1, componentType)
                }
            }

            if (current is ParameterizedType) {
                val original = current
                val ownerType = original.ownerType
                val newOwnerType = resolveTypeVariable(type, rawClass, ownerType)
                // Arguments are copied on the first change only: the clone happens before the
                // first write, so the original type's array is never modified. A type with nothing
                // to replace comes back as the same instance, which the callers' === checks depend
                // on.
                var changed = newOwnerType !== ownerType
                var args: Array<Type?> = original.actualTypeArguments
                val length = args.size
                for (i in 0 until length) {
                    val resolvedTypeArgument = resolveTypeVariable(type, rawClass, args[i])
                    if (resolvedTypeArgument !== args[i]) {
                        if (!changed) {
                            args = args.clone()
                            changed = true
                        }
                        args[i] = resolvedTypeArgument
                    }
                }

                return if (changed) (
                        ParameterizedTypeImpl(newOwnerType,
                            original.rawType, args)) else original
            }

            if (current is WildcardType) {
                val original = current
                val lowerBounds = original.lowerBounds
                val upperBounds = original.upperBounds

                // A lower-bounded wildcard (? super X) keeps Object as its upper bound when X
                // resolves. An upper-bounded wildcard (? extends X) gets no lower bounds.
                if (lowerBounds.size == 1) {
                    val lowerBound =
                        resolveTypeVariable(type, rawClass, lowerBounds[0])
                    if (lowerBound !== lowerBounds[0]) {
                        return WildcardTypeImpl(
                            arrayOf<Type?>(Any::class.java), arrayOf<Type?>(lowerBound), 1
                        )
                    }
                } else if (upperBounds.size == 1) {
                    val upperBound =
                        resolveTypeVariable(type, rawClass, upperBounds[0])
                    if (upperBound !== upperBounds[0]) {
                        return WildcardTypeImpl(
                            arrayOf<Type?>(upperBound), EMPTY_TYPE_ARRAY, 1
                        )
                    }
                }
                // If no bound changed, the same wildcard instance is returned.
                return original
            }

            return current
        }

        @JvmStatic
        fun throwIfFatal(throwable: Throwable?) {
            // VM errors (such as OutOfMemoryError or StackOverflowError), ThreadDeath and linkage
            // errors are rethrown. Any other throwable, and null, returns normally so the caller
            // can handle it.
            if (throwable is VirtualMachineError) {
                throw throwable
            }
            if (throwable is ThreadDeath) {
                throw throwable
            }
            if (throwable is LinkageError) {
                throw throwable
            }
        }

        @JvmStatic
        fun typeToString(type: Type): String {
            if (type is Class<*>) {
                // Class.getName gives java.lang.String for a class, a.B$C for a nested class and
                // [Ljava.lang.String; for an array. Every other kind uses its own toString.
                return type.name
            }
            return type.toString()
        }

        @JvmStatic
        fun boxIfPrimitive(type: Class<*>): Class<*> {
            // Example: int.class gives Integer and void gives Void. Any class that is not
            // primitive comes back as it is.
            if (type == Int::class.javaPrimitiveType) {
                return Int::class.javaObjectType
            }
            if (type == Float::class.javaPrimitiveType) {
                return Float::class.javaObjectType
            }
            if (type == Byte::class.javaPrimitiveType) {
                return Byte::class.javaObjectType
            }
            if (type == Double::class.javaPrimitiveType) {
                return Double::class.javaObjectType
            }
            if (type == Long::class.javaPrimitiveType) {
                return Long::class.javaObjectType
            }
            if (type == Char::class.javaPrimitiveType) {
                return Char::class.javaObjectType
            }
            if (type == Boolean::class.javaPrimitiveType) {
                return Boolean::class.javaObjectType
            }
            if (type == Short::class.javaPrimitiveType) {
                return Short::class.javaObjectType
            }
            return if (type == Void.TYPE) Void::class.java else type
        }

        @JvmStatic
        fun checkNotPrimitive(type: Type) {
            // Only a primitive Class is refused: int.class reaches ErrorReporter.fail, while
            // Integer and any generic type pass.
            if (type is Class<*> && type.isPrimitive) {
                ErrorReporter.fail()
            }
        }

        @JvmStatic
        fun typesEqual(a: Type?, b: Type?): Boolean {
            // The identity check also covers two nulls.
            if (a === b) {
                return true
            }
            if (a is Class<*>) {
                return a == b
            }
            if (a is ParameterizedType) {
                if (b !is ParameterizedType) {
                    return false
                }
                val ownerA = a.ownerType
                val ownerB = b.ownerType
                // Owners are equal when both are null or when they are equal by equals. Arguments
                // are compared with their own equals, not with typesEqual.
                val ownersEqual = ownerA === ownerB || (ownerA != null && ownerA == ownerB)
                val rawEqual = a.rawType == b.rawType
                val argsEqual = Arrays.equals(a.actualTypeArguments, b.actualTypeArguments)
                return ownersEqual && rawEqual && argsEqual
            }
            if (a is GenericArrayType) {
                if (b !is GenericArrayType) {
                    return false
                }
                return typesEqual(a.genericComponentType, b.genericComponentType)
            }
            if (a is WildcardType) {
                if (b !is WildcardType) {
                    return false
                }
                return Arrays.equals(a.upperBounds, b.upperBounds) && Arrays.equals(a.lowerBounds, b.lowerBounds)
            }
            if (a is TypeVariable<*>) {
                if (b !is TypeVariable<*>) {
                    return false
                }
                // Two type variables are the same only when they come from the same declaration
                // and have the same name.
                if (a.genericDeclaration === b.genericDeclaration && a.name == b.name) {
                    return true
                }
            }
            return false
        }

        /** Returns the generic form of [toResolve] as a supertype of [rawType], whose generic form is [type]. */
        @JvmStatic
        fun getGenericSupertype(type: Type?, rawType: Class<*>, toResolve: Class<*>): Type? {
            // When toResolve is rawType itself, its generic form is type.
            if (toResolve == rawType) {
                return type
            }
            if (toResolve.isInterface) {
                val interfaces = rawType.interfaces
                val length = interfaces.size
                for (i in 0 until length) {
                    val candidate = interfaces[i]
                    // A direct interface gives its generic form at the same index. Otherwise the
                    // search recurses into the first interface that extends toResolve.
                    if (candidate == toResolve) {
                        return rawType.genericInterfaces[i]
                    }
                    if (toResolve.isAssignableFrom(candidate)) {
                        return getGenericSupertype(rawType.genericInterfaces[i], interfaces[i], toResolve)
                    }
                }
            }
            if (!rawType.isInterface) {
                var current: Class<*> = rawType
                // Walks up the superclass chain and stops at Object. Example: for Foo extends
                // HashMap<String, Integer> with toResolve HashMap, Foo's generic superclass
                // HashMap<String, Integer> is returned.
                while (current != Any::class.java) {
                    val superclass = current.superclass
                    if (superclass == toResolve) {
                        return current.genericSuperclass
                    }
                    if (toResolve.isAssignableFrom(superclass)) {
                        return getGenericSupertype(current.genericSuperclass, superclass, toResolve)
                    }
                    current = superclass
                }
            }
            // If no generic path to toResolve is found (for example, toResolve is a class and
            // rawType is an interface), the raw toResolve is returned, and resolveTypeVariable
            // leaves it as it is.
            return toResolve
        }

        @JvmStatic
        fun parameterError(method: Method, index: Int, message: String, vararg args: Any?): IllegalArgumentException {
            // The name ParameterNames gives for the parameter at index is added to the message in
            // parentheses before the message is formatted.
            return methodError(method, null,
                message + " (" + ParameterNames.instance.nameOf(method, index) + ")",
                *args)
        }

        @JvmStatic
        fun parameterError(method: Method, cause: Exception?, index: Int, message: String, vararg args: Any?): IllegalArgumentException {
            // This overload does the same, and also keeps cause as the exception's cause.
            return methodError(method, cause,
                message + " (" + ParameterNames.instance.nameOf(method, index) + ")",
                *args)
        }
    }
}
