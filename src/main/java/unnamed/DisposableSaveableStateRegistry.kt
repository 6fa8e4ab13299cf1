/*
 * Decides whether a value may be stored by the default saveable state registry, and builds the
 * message for a value that cannot. A plain value passes when it is an instance of one of the
 * listed types. A state holder passes when its type is one of three accepted ones and the value it
 * holds passes in turn.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import android.os.Binder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import java.io.Serializable

/**
 * Library twin, moved word for word out of the union class AnnotationMapper
 * (Compose runtime-saveable DisposableSaveableStateRegistry canBeSavedToBundle). It stays out of the build.
 */
abstract class DisposableSaveableStateRegistry {
    companion object {
        @JvmField
        val parcelableTypes: Array<Class<*>> = arrayOf(
            Serializable::class.java,
            Parcelable::class.java,
            String::class.java,
            SparseArray::class.java,
            Binder::class.java,
            Size::class.java,
            SizeF::class.java
        )

        @JvmStatic
        fun isSupportedSaveable(value: Any?): Boolean {
            if (value !is StateValue) {
                // Checked before the type loop because such a lambda would otherwise pass as
                // Serializable.
                if (value is ComposeLambda2 && value is Serializable) {
                    return false
                }
                // The bound must match the array's seven entries; isInstance also accepts
                // subclasses and implementers, and null matches none, so a null value returns
                // false.
                for (index in 0 until 7) {
                    if (parcelableTypes[index].isInstance(value)) {
                        return true
                    }
                }
                return false
            }
            val state = value
            if (state.getType() != DefaultSettingsTransform.WRAPPER && state.getType() != AlertTypeCompanion.TYPE_ONE && state.getType() != AnalyticsEventHub.REFERENTIAL_EQUALITY_POLICY) {
                return false
            }
            val inner = state.getValue()
            // A state holder whose value is null is accepted; a non-null value is checked
            // recursively, so nested holders unwrap one level per call.
            if (inner != null) {
                return isSupportedSaveable(inner)
            }
            return true
        }

        @JvmStatic
        fun unsavableTypeMessage(value: Any?): String {
            return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }
    }
}
