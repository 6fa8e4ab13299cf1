/*
 * Holds a browser service, reports the remote user of its current connection, and creates and
 * starts a platform media browser service wrapped around it. The constructor fixes kind at 8 and
 * creates an empty list. startBrowserService stores the new service in second before calling its
 * onCreate.
 */
package unnamed

import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.service.media.MediaBrowserService
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import com.datadog.android.api.InternalLogger
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView
import com.solvirel.app.reader0.R
import component.TextView
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.Inflater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Twin of androidx.media's MediaBrowserServiceCompat (service start, current remote user); nothing in the app calls it.
 * Moved word for word out of Logger5; a library twin that stays out of the build.
 */
class MediaBrowserServiceCompat {
    private var kind: Int = 0
    private var fourth: BrowserService? = null
    private var first: ArrayList<Any?>? = null
    private var second: MediaBrowserService? = null

    constructor(service: BrowserService?) {
        kind = 8
        this.fourth = service
        first = ArrayList<Any?>()
    }

    fun currentRemoteUser(): RemoteUser? {
        // The non-null cast throws when the constructor was given null.
        val connection = (fourth as BrowserService).currentConnection
        if (connection != null) {
            return connection.remoteUser
        }
        // With no current connection the failure goes to ErrorReporter, and if that call returns,
        // the caller gets null.
        ErrorReporter.failState("This should be called inside of onGetRoot, onLoadChildren, onLoadItem, onSearch, or onCustomAction methods")
        return null
    }

    fun startBrowserService() {
        // The same non-null cast applies here, and the platform service is built from both this
        // object and the stored browser service.
        val service: MediaBrowserService = BrowserServiceImpl(this, fourth as BrowserService)
        second = service
        service.onCreate()
    }
}
