/*
 * Turns key-value pairs into a Bundle by testing each value's runtime type in a fixed order and
 * calling the matching typed put method. The one companion function keeps no state between calls.
 * Because the checks run in order, a value that fits several branches takes the first one it
 * matches, so the order decides how it is stored. A value of no supported type is passed to
 * ErrorReporter.logIllegalValue, and then the function returns null.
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
 * Library twin, kept out of the build: AndroidX core-ktx's bundleOf, moved word for word out of the
 * union class unnamed/GeneralUtils.kt (companion statics). No app code calls them.
 */
class BundleKt {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle? {
            // The size argument only sets the starting capacity. A later pair whose key repeats an
            // earlier one replaces that entry, because each put overwrites the key's value.
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.first
                val value = pair.second
                // A null value is stored as a null String under its key.
                if (value == null) {
                    bundle.putString(key, null)
                } else if (value is Boolean) {
                    bundle.putBoolean(key, value)
                } else if (value is Byte) {
                    bundle.putByte(key, value)
                } else if (value is Char) {
                    bundle.putChar(key, value)
                } else if (value is Double) {
                    bundle.putDouble(key, value)
                } else if (value is Float) {
                    bundle.putFloat(key, value)
                } else if (value is Int) {
                    bundle.putInt(key, value)
                } else if (value is Long) {
                    bundle.putLong(key, value)
                } else if (value is Short) {
                    bundle.putShort(key, value)
                } else if (value is Bundle) {
                    bundle.putBundle(key, value)
                } else if (value is CharSequence) {
                    // A String matches here, before the Serializable check, so it is stored with
                    // putCharSequence rather than putSerializable.
                    bundle.putCharSequence(key, value)
                } else if (value is Parcelable) {
                    // A class that is both Parcelable and Serializable is stored as a Parcelable,
                    // because this branch comes first.
                    bundle.putParcelable(key, value)
                } else if (value is BooleanArray) {
                    bundle.putBooleanArray(key, value)
                } else if (value is ByteArray) {
                    bundle.putByteArray(key, value)
                } else if (value is CharArray) {
                    bundle.putCharArray(key, value)
                } else if (value is DoubleArray) {
                    bundle.putDoubleArray(key, value)
                } else if (value is FloatArray) {
                    bundle.putFloatArray(key, value)
                } else if (value is IntArray) {
                    bundle.putIntArray(key, value)
                } else if (value is LongArray) {
                    bundle.putLongArray(key, value)
                } else if (value is ShortArray) {
                    bundle.putShortArray(key, value)
                } else if (value is Array<*>) {
                    // For object arrays the component type decides. Parcelable comes first, then
                    // String, then CharSequence, then Serializable.
                    val componentType = value.javaClass.componentType!!
                    // The array's declared component type is tested, not its elements. For
                    // example, arrayOf<Any>("a") has component type Object, which matches none of
                    // the four checks, so the call returns null even though every element is a
                    // String.
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            ErrorReporter.logIllegalValue("Illegal value array type ", componentType.canonicalName, " for key \"", key, 34)
                            // One unsupported value discards the whole bundle, including entries
                            // already added, and null is returned.
                            return null
                        }
                        // Arrays of other Serializable component types, such as Array<Int>
                        // (component type Integer), are stored whole as one Serializable value.
                        // They are not read back as an IntArray.
                        bundle.putSerializable(key, value as Serializable)
                    }
                } else if (value is Serializable) {
                    // Only Serializable values that are none of the earlier types reach this
                    // branch, for example a java.util.Date or an ArrayList.
                    bundle.putSerializable(key, value)
                } else if (value is IBinder) {
                    // An IBinder that is also Serializable or Parcelable has already been stored
                    // by an earlier branch, so only other binders reach this one.
                    bundle.putBinder(key, value)
                } else if (value is Size) {
                    bundle.putSize(key, value)
                } else {
                    // At this point the value has matched no earlier branch, for example a plain
                    // Object or a List that is not Serializable. Anything other than a SizeF ends
                    // the call with null.
                    if (value !is SizeF) {
                        ErrorReporter.logIllegalValue("Illegal value type ", value.javaClass.canonicalName, " for key \"", key, 34)
                        return null
                    }
                    bundle.putSizeF(key, value)
                }
            }
            // This line runs only when every pair was stored. An empty argument list returns an
            // empty Bundle.
            return bundle
        }
    }
}
