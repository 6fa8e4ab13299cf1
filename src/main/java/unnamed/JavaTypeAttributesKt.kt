/*
 * Builds a JavaTypeAttributes from a usage kind, an annotation-parameter flag and an optional
 * upper bound, with the bits of defaults choosing which of those inputs give way to fixed values.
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
 * Library twin, kept out of the build: kotlin-reflect's JavaTypeAttributes toAttributes, moved word for word out of the
 * union class unnamed/GeneralUtils.kt (companion statics). No app code calls them.
 */
class JavaTypeAttributesKt {
    /**
     * JvmStatic lets Java callers write JavaTypeAttributesKt.toAttributes(...) without going
     * through Companion.
     */
    companion object {
        /** Bit 1 of [defaults] clears [isForAnnotationParameter], bit 2 keeps it raw, bit 4 drops [upperBound]. */
        @JvmStatic
        fun toAttributes(
            usage: TypeUsageKind,
            isForAnnotationParameter: Boolean,
            upperBound: LazyUpperBoundsTypeParameter?,
            defaults: Int
        ): JavaTypeAttributes {
            // Bit 1 forces false whatever isForAnnotationParameter says; with the bit clear the
            // argument passes through unchanged.
            val forAnnotation = if ((defaults and 1) != 0) false else isForAnnotationParameter
            // isRaw is true exactly when bit 2 is clear, so defaults 0 gives isRaw true and
            // defaults 2 gives isRaw false.
            val isRaw = (defaults and 2) == 0
            var defaultUpperBound = upperBound
            // Bit 4 discards the given bound, which makes upperBounds null below.
            if ((defaults and 4) != 0) defaultUpperBound = null
            // A present bound is wrapped in a one-element set; for defaults 5 (bits 1 and 4) the
            // result has forAnnotation false, isRaw true and upperBounds null.
            val upperBounds = if (defaultUpperBound != null) SetUtil.of(defaultUpperBound) else null
            // The final 34 is passed the same on every call, whatever defaults holds.
            return JavaTypeAttributes(usage, isRaw, forAnnotation, upperBounds, 34)
        }
    }
}
