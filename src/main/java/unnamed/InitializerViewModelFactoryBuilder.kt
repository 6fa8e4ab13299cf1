/*
 * Collects one initializer per class key and hands the entries over in the order they were added.
 * addInitializer wraps each class and function in an xsh entry kept in an insertion-ordered map,
 * and snapshotValues passes the current entries to q39 as a vararg array.
 */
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
import androidx.compose.ui.platform.AndroidComposeView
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
import zendesk.classic.messaging.MessagingActivity
import kotlin.reflect.KClass

/**
 * Twin of androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder (addInitializer, build); app callers use the real class.
 * Moved word for word out of TypedHolder2; a library twin that stays out of the build.
 */
class InitializerViewModelFactoryBuilder {
    /**
     * Declared as Any but only ever holds this LinkedHashMap, so the casts below succeed; its
     * insertion order is the order snapshotValues passes on.
     */
    private val value: Any = LinkedHashMap<KClass<*>, xsh>()

    fun addInitializer(clazz: KClass<*>, initializer: Function1<Any?, Any?>) {
        val initializers = value as LinkedHashMap<KClass<*>, xsh>
        // Each class key may be added once: a second call with the same clazz throws
        // IllegalArgumentException and keeps the first entry.
        if (!initializers.containsKey(clazz)) {
            initializers[clazz] = xsh(clazz, initializer)
            return
        }
        throw IllegalArgumentException("A `initializer` with the same `clazz` has already been added: " + clazz.e() + ".")
    }

    fun snapshotValues(): q39 {
        // The values are copied into a fresh array in insertion order, so adding A then B gives
        // q39(xsh(A), xsh(B)); an empty builder passes an empty vararg.
        val initializers = (value as LinkedHashMap<*, *>).values as Collection<xsh>
        return q39(*initializers.toTypedArray())
    }
}
