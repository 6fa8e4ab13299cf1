/*
 * Finds a Java method on a class from its JVM name-and-descriptor text, such as
 * foo(Ljava/lang/String;)I. findMethodBySignature walks the class's declared methods that have the
 * wanted name. For each one it rebuilds the descriptor with appendTypeDescriptor, first for every
 * parameter and then for the return type. It returns the first method whose rebuilt text equals
 * the signature.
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

/** Library twin, kotlin-reflect runtime JVM method lookup by descriptor: members moved word for word out of UiHelpers2.kt; kept out of the build. */
object ReflectJvmSignatures {
        @JvmStatic
        @Throws(IOException::class)
        public fun findMethodBySignature(provider: ClassProvider, signature: String): Method? {
            // Only a JavaClassProvider is searched; any other provider falls through to null.
            if (provider is JavaClassProvider) {
                val name = signature.substringBefore('(')
                // The name is everything before the first '(' and a constructor's "<init>" is
                // rejected up front, since declaredMethods never lists constructors.
                if (name == "<init>") {
                    throw UnsupportedOperationException("Generic Java constructors are not supported: $provider/$signature")
                }
                // declaredMethods holds the class's own methods only, so a method inherited from a
                // superclass is not found and the result is null.
                val declaredMethods = provider.getJvmClass().declaredMethods
                for (method in declaredMethods) {
                    if (method.name == name) {
                        // For int foo(String[] a) the builder reads foo([Ljava/lang/String;)I,
                        // which must equal signature character for character.
                        val builder = StringBuilder()
                        builder.append(method.name)
                        builder.append("(")
                        for (parameterType in method.parameterTypes) {
                            appendTypeDescriptor(parameterType, builder)
                        }
                        builder.append(")")
                        appendTypeDescriptor(method.returnType, builder)
                        // The first declared method whose rebuilt text matches is returned and the
                        // search stops.
                        if (builder.toString() == signature) {
                            return method
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun appendTypeDescriptor(type: Class<*>, builder: StringBuilder) {
            var current: Class<*> = type
            // Each array dimension adds one '[' before the element type, so int[][] becomes [[I.
            while (current.isArray()) {
                builder.append("[")
                current = current.getComponentType()
            }
            // Each primitive maps to one letter; long is J and boolean is Z rather than their
            // initials.
            val descriptor = if (current == Void.TYPE) "V" else if (current == Integer.TYPE) "I" else
                if (current == java.lang.Long.TYPE) "J" else if (current == java.lang.Short.TYPE) "S" else
                if (current == java.lang.Byte.TYPE) "B" else if (current == java.lang.Boolean.TYPE) "Z" else
                if (current == Character.TYPE) "C" else if (current == java.lang.Float.TYPE) "F" else
                if (current == java.lang.Double.TYPE) "D" else null
            if (descriptor != null) {
                builder.append(descriptor)
                return
            }
            // Any other class becomes L, then its binary name with dots turned into slashes, then
            // ';', so java.util.Map$Entry gives Ljava/util/Map$Entry;.
            builder.append("L")
            builder.append(current.getName().replace('.', '/'))
            builder.append(";")
        }
}
