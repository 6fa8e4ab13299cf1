package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.google.android.material.card.MaterialCardView
import com.solvirel.api.models.Document
import com.solvirel.app.bookpage.actions.DownloadAction
import com.solvirel.app.bookpage.actions.RemoveDownloadAction
import com.solvirel.app.library.annotations.LibraryAnnotationsFragment
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.reflect.KClass

/**
 * Library members of the union class TypedHolder2 (bundled library internals: a Type and a descriptor
 * supplier, a listener-registry subscriber and an element transformer); nothing in the app calls them.
 * Moved word for word out of TypedHolder2, with the interfaces TypedHolder2 implemented
 * only for them; a library twin that stays out of the build.
 */
class TypedHolder2LibraryMembers : TypeSupplier, DescriptorSupplier, ObservableSubscriber, ElementTransformer {
    override fun wrapNegated(receiver: Element): Element {
        // Pinned elements are returned unwrapped. Everything else is wrapped with the holder's
        // offset negated.
        if (receiver is PinnedElement) {
            return receiver
        }
        return NegatedOffsetElement(-(value as OffsetHolder).offset, receiver)
    }

    override fun getJavaType(): Type {
        return value as Type
    }

    override fun getDescriptor(): Descriptor {
        return value as ValueDescriptor
    }

    override fun subscribeTo(observable: ListenerRegistry): Any {
        val frame = RegistryObserver(observable)
        observable.addListener(ObserverCallback(frame))
        return frame
    }

}
