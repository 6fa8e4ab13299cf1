package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Resource look-ups from a context: its Resources, and drawables loaded through AppCompat so
 * vector drawables work on every API level.
 */
object ResourceUtils {

    @JvmStatic
    fun getResources(context: Context): Resources = context.resources

    @JvmStatic
    fun resourcesOf(context: Context): Resources = context.resources

    @JvmStatic
    fun resourcesFor(context: Context): Resources = context.resources

    @JvmStatic
    fun resources(context: Context): Resources = context.resources

    /** The drawable with this id; an id that names no drawable throws Resources.NotFoundException. */
    @JvmStatic
    fun getResourceDrawable(context: Context, @DrawableRes resId: Int): Drawable =
        AppCompatResources.getDrawable(context, resId)
            ?: throw Resources.NotFoundException("Drawable resource ID #0x" + Integer.toHexString(resId))

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable = getResourceDrawable(context, resId)

    /** The main-thread context that [AppComponent] hands to what it builds from [module]. */
    @JvmStatic
    fun mainContext(module: ResourceModule): CoroutineContext = Dispatchers.Main

    /** The context for disk and network work that [AppComponent] hands to what it builds from [module]. */
    @JvmStatic
    fun ioContext(module: ResourceModule): CoroutineContext = Dispatchers.IO

    /** The context for CPU-bound work that what [AppComponent] builds from [module] runs off the main thread. */
    @JvmStatic
    fun defaultDispatcher(module: ResourceModule): CoroutineContext = Dispatchers.Default

    /** The context for disk and network work, under the name some callers read it by. */
    @JvmStatic
    fun ioDispatcher(module: ResourceModule): CoroutineContext = Dispatchers.IO

    /**
     * The dispatcher the view-facing work AppComponent builds from [module] runs on: the main
     * thread, so views it is injected into may update themselves from it.
     */
    @JvmStatic
    fun dispatchers(module: ResourceModule): CoroutineContext = Dispatchers.Main

    /** The monotonic clock (time since boot) that [AppComponent] hands to what it builds from [module]. */
    @JvmStatic
    fun clock(module: ResourceModule): ElapsedClock = ElapsedClock { SystemClock.elapsedRealtime() }

    /** The application-wide scope of [module]. */
    @JvmStatic
    fun applicationScope(module: ResourceModule): CoroutineScope = module.applicationScope
}
