package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.text.TextUtils
import android.view.DisplayCutout
import androidx.compose.ui.graphics.Canvas as ComposeCanvas
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.fullstory.FS
import com.solvirel.api.models.Document
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.collections.CollectionsKt
import kotlin.text.StringsKt

/**
 * LIBRARY TWIN, kept out of the build: members of unnamed/CompatHelper that copy library
 * code, moved word for word from unnamed/CompatHelper.kt with the supertypes they implemented (names in
 * no file of the tree): Compose's never-equal mutation policy (equivalent), DataStore's no-op corruption
 * handler (handle rethrows; LazyDataStore, itself a DataStore copy, is the one user), and four members
 * whose library is not identified (compute, attach/detachContext, clearTable, createDefaultState). The
 * app's CompatHelper keeps the document check (Validator / ItemValidator) and its shared instances.
 */
class CompatHelperLibraryTwin() : TableCleaner, ValueProvider, ErrorHandler,
    UiStateFactory, ContextCallbacks {

    public override fun compute(): Any {
        val flags = FlagHolder.instance.provider.flags as Flags
        return Flags.enabled.get() as Boolean
    }

    public override fun attachContext(context: Context) {
    }

    public override fun clearTable(table: TableOwnerAlt) {
        table.clear()
    }

    public override fun equivalent(o: Any?, o2: Any?): Boolean {
        return false
    }

    public override fun handle(error: UnhandledError): Any {
        throw error
    }

    public override fun detachContext(context: Context) {
    }

    public override fun createDefaultState(): UiState {
        return UiState(0, null, null, null, null, null, null, 127)
    }

}
