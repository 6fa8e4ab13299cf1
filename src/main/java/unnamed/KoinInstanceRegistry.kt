/*
 * Runs the eager-instance factories of a registry once. The constructor stores a logger, a scope,
 * a class reference and a parameter holder in four untyped slots. createEagerInstances reads the
 * fourth slot as a Registry and snapshots its eager factories into a list before clearing the map.
 * It then builds a Logger5 context from the registry owner's logger and root scope and calls
 * create on each factory with that context. Time marks are taken before and after the loop.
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
 * Twin of Koin's eager-instance creation (InstanceRegistry.createAllEagerInstances) and its InstanceContext; nothing in the app calls it.
 * Moved word for word out of Logger5; a library twin that stays out of the build.
 */
class KoinInstanceRegistry {
    /**
     * Set to 25 by the constructor.
     */
    private var kind: Int = 0
    /**
     * These slots hold the constructor's logger, scope, class reference and parameters, in that
     * order; createEagerInstances casts the fourth to Registry.
     */
    private var first: Any? = null
    private var second: Any? = null
    private var third: Any? = null
    private var fourth: Any? = null

    constructor(logger: DiLogger, scope: DiScope, clazz: KClassRef, parameters: ParametersHolder?) {
        kind = 25
        this.first = logger
        this.second = scope
        this.third = clazz
        this.fourth = parameters
        KClassNames.qualifiedName(clazz)
    }

    fun createEagerInstances() {
        LogLevel.NONE.compareTo(LogLevel.DEBUG)
        val start = TimeMarks.now()
        val registry = fourth as Registry
        val eagerInstances = registry.instances as ConcurrentHashMap<*, *>
        // The values are copied into a list before the map is cleared, so the loop runs over a
        // snapshot: with 3 factories the list holds 3 while the map drops to 0, and a second call
        // finds nothing unless new entries were added.
        val factories = (eagerInstances.values as Collection<EagerFactory>).toTypedArray()
        val list = ListUtils.arrayListOfItems(*factories)
        eagerInstances.clear()
        val owner = registry.owner as Logger5
        // The context takes the owner's first slot as its logger and the root scope of the owner's
        // third slot; its parameters are null.
        val context = Logger5(
            owner.first as DiLogger,
            (owner.third as RegistryHolder).root as DiScope,
            ClassReferences.FACTORY.classOf(InstanceOwner::class.java),
            null
        )
        // Factories run in list order; an exception from one stops the loop, and the map, already
        // cleared, no longer holds the remaining ones.
        for (factory in list as ArrayList<EagerFactory>) {
            factory.create(context)
        }
        val elapsed = Elapsed.since(start)
        // The elapsed time since the start mark is converted to microseconds.
        DurationValue.toDouble(elapsed, TimeUnitKind.MICROSECONDS)
        LogLevel.NONE.compareTo(LogLevel.DEBUG)
    }
}
