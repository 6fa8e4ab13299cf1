/*
 * Builds the abstract invoke function of a function class descriptor. The type parameters are
 * scanned from the front, and each in-variant one, up to the first that is not, becomes a value
 * parameter named after it. The last type parameter gives the return type. The descriptor is
 * created first so its value parameters can point back at it, and only then is it initialized with
 * the receiver, parameters, return type, abstract modality and default visibility.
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
 * Library twin, kept out of the build: kotlin-reflect's FunctionInvokeDescriptor.Factory.create, moved word for word out of the
 * union class unnamed/GeneralUtils.kt (companion statics). No app code calls them.
 */
class FunctionInvokeDescriptor {
    companion object {
        /** Builds the abstract invoke function of [functionClass] from its leading in-variant type parameters. */
        @JvmStatic
        fun createInvokeFunction(functionClass: FunctionClassInfo, isSuspend: Boolean): InvokeFunction {
            val typeParameters = functionClass.typeParameters
            val result = InvokeFunction(functionClass, null, 1, isSuspend)
            val receiver = functionClass.receiverParameter()
            val empty = EmptyItemList.INSTANCE
            // Only the leading run counts, because the loop stops at the first type parameter
            // whose variance is not IN. For example, <in P1, in P2, out R> yields P1 and P2, and
            // an in-variant parameter placed after R would be ignored.
            val leading = ArrayList<Any?>()
            val iterator = typeParameters.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if ((next as TypeParam).variance() != VarianceKind.IN_VARIANCE) {
                    break
                }
                leading.add(next)
            }
            // Indexing keeps each parameter's position, which becomes its value-parameter index.
            val indexed = leading.withIndex()
            val valueParameters = ArrayList<ValueParam>(CollectionSizes.sizeOrDefault(indexed, 10))
            val indexedIterator = indexed.iterator()
            while (indexedIterator.hasNext()) {
                val value = indexedIterator.next()
                val index = value.index
                val parameter = value.value as TypeParam
                val name = parameter.getName().asString()
                val parameterName: String
                // T and E get fixed names. Any other name is lowercased with the root locale, so
                // P1 becomes p1 whatever the device locale is.
                if (name == "T") {
                    parameterName = "instance"
                } else if (name == "E") {
                    parameterName = "receiver"
                } else {
                    parameterName = name.lowercase(Locale.ROOT)
                }
                // Each value parameter is owned by result, carries the empty annotation set and
                // takes the type parameter's default type as its type.
                valueParameters.add(ValueParam(result, null, index, AnnotationSet.EMPTY, SymbolName.identifier(parameterName),
                    Objects.requireNonNull(parameter.defaultType()), false, false, false, null, SourceRef.NONE))
            }
            // This needs at least one type parameter, because the last one supplies the return
            // type. For <in P1, out R> the function reads (p1: P1) -> R.
            result.initialize(null, receiver, empty, empty, valueParameters,
                (typeParameters.last() as TypeParam).defaultType(), ModalityKind.ABSTRACT, VisibilityKind.DEFAULT)
            // Marks the parameter names as ones made up here from the type parameter names.
            result.hasSynthesizedNames = true
            return result
        }
    }
}
