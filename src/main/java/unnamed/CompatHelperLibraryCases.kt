/*
 * Works out an activity's window rectangle from the hidden window configuration, or from the
 * display size if that fails, then widens it over a navigation bar or display cutout at a display
 * edge. Other members draw a graphics layer into a new bitmap and return the current app settings.
 * They also collapse text's whitespace and turn it into a fixed 128-entry byte vector, with
 * encodeToInts calling normalizeWhitespace first. The companion rewrites user data values by key,
 * creates the model directory, and keeps one focus observer per activity hash code in the shared
 * FocusChangeObserver.observers map.
 */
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
 * LIBRARY TWIN, kept out of the build: members of unnamed/CompatHelper that copy
 * library code, moved word for word from unnamed/CompatHelper.kt with the supertypes they implemented:
 * androidx.window's window-bounds computation (currentWindowBounds: the hidden windowConfiguration
 * reflection, navigation bar and cutout insets), Compose ui-graphics' GraphicsLayer-to-bitmap capture
 * (captureBitmap), and the Facebook SDK's app-settings lookup, ML text normalisation/vectorisation
 * (normalizeWhitespace, encodeToInts, the "facebook_ml/" model directory), user-data normalisation
 * (putUserData, keys r3-r6) and focus-change tracking (startTrackingActivity). No app file calls them;
 * the app uses the libraries themselves.
 */
class CompatHelperLibraryCases() : BoundsHelper, LayerBitmapCapturer {

    /**
     * The result is a fresh Rect that every later step edits in place, so the order of the steps
     * matters: the cutout step runs only if the rect is still smaller than the real display after
     * the navigation bar step.
     */
    public override fun currentWindowBounds(activity: Activity): Rect {
        val rect = Rect()
        val configuration = activity.resources.configuration
        // Reads the hidden window configuration; falls back to the display size when it is unavailable.
        try {
            // In multi-window mode the configuration's getBounds is read, otherwise getAppBounds;
            // both are hidden members reached through reflection with access forced on.
            val configField = Configuration::class.java.getDeclaredField("windowConfiguration")
            configField.setAccessible(true)
            val windowConfiguration = configField.get(configuration)
            if (activity.isInMultiWindowMode()) {
                val getBoundsMethod = windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                rect.set(getBoundsMethod.invoke(windowConfiguration) as Rect)
            } else {
                val getAppBoundsMethod = windowConfiguration.javaClass.getDeclaredMethod("getAppBounds")
                rect.set(getAppBoundsMethod.invoke(windowConfiguration) as Rect)
            }
        } catch (e: Exception) {
            // Only these four reflection failures log a warning under BoundsHelperCompanion.TAG
            // and fall back to the default display's rect size; any other exception is rethrown to
            // the caller.
            if (e is NoSuchFieldException || e is NoSuchMethodException || e is IllegalAccessException || e is InvocationTargetException) {
                FS.log_w(BoundsHelperCompanion.TAG, e)
                activity.getWindowManager().getDefaultDisplay().getRectSize(rect)
            } else {
                throw e
            }
        }
        // getRealSize gives the full display including system bars, which the edge checks below
        // compare against.
        val display = activity.getWindowManager().getDefaultDisplay()
        val point = Point()
        display.getRealSize(point)
        // Extends the bounds over the navigation bar when it touches a screen edge.
        if (!activity.isInMultiWindowMode()) {
            val resources = activity.getResources()
            // A missing android dimen resolves to identifier 0 and leaves height 0, so the checks
            // below can then change nothing.
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            var height = 0
            if (identifier > 0) {
                height = resources.getDimensionPixelSize(identifier)
            }
            // The edges are tried in turn: bottom, then right, then left. Example: bounds
            // 0,0,1080,2280, bar height 120, real size 1080x2400: 2280+120 equals 2400, so bottom
            // becomes 2400 and the other checks are skipped.
            val i = rect.bottom + height
            if (i == point.y) {
                rect.bottom = i
            } else {
                val i2 = rect.right + height
                if (i2 == point.x) {
                    rect.right = i2
                } else {
                    // A bar on the left shows as bounds that start exactly the bar's height in,
                    // e.g. left 120 with height 120, which is pulled back to 0.
                    if (rect.left == height) {
                        rect.left = 0
                    }
                }
            }
        }
        // Extends the bounds over the display cutout when they are smaller than the real display.
        if ((rect.width() < point.x || rect.height() < point.y) && !activity.isInMultiWindowMode()) {
            var displayCutoutObj: DisplayCutout? = null
            try {
                // DisplayInfo and getDisplayInfo are hidden platform members: the display fills a
                // fresh DisplayInfo, and its displayCutout field is kept only if it really is a
                // DisplayCutout.
                val constructor = Class.forName("android.view.DisplayInfo").getConstructor()
                constructor.setAccessible(true)
                val displayInfoObj = constructor.newInstance()
                val getDisplayInfoMethod = display.javaClass.getDeclaredMethod("getDisplayInfo", displayInfoObj.javaClass)
                getDisplayInfoMethod.setAccessible(true)
                getDisplayInfoMethod.invoke(display, displayInfoObj)
                val displayCutoutField = displayInfoObj.javaClass.getDeclaredField("displayCutout")
                displayCutoutField.setAccessible(true)
                val displayCutout = displayCutoutField.get(displayInfoObj)
                if (displayCutout is DisplayCutout) {
                    displayCutoutObj = displayCutout
                }
            } catch (e2: Exception) {
                // These reflection failures are logged and leave no cutout, so the bounds stay as
                // they are; other exceptions are rethrown.
                if (e2 is ClassNotFoundException || e2 is NoSuchMethodException || e2 is NoSuchFieldException || e2 is IllegalAccessException || e2 is InvocationTargetException || e2 is InstantiationException) {
                    FS.log_w(BoundsHelperCompanion.TAG, e2)
                } else {
                    throw e2
                }
            }
            // Each edge is widened only when its gap to the display edge equals that side's safe
            // inset; e.g. top 80 with a safe top inset of 80 becomes 0, while a gap of 60 is left
            // alone.
            if (displayCutoutObj != null) {
                val displayCutout2 = displayCutoutObj
                if (rect.left == displayCutout2.getSafeInsetLeft()) {
                    rect.left = 0
                }
                if (point.x - rect.right == displayCutout2.getSafeInsetRight()) {
                    rect.right += displayCutout2.getSafeInsetRight()
                }
                if (rect.top == displayCutout2.getSafeInsetTop()) {
                    rect.top = 0
                }
                if (point.y - rect.bottom == displayCutout2.getSafeInsetBottom()) {
                    rect.bottom += displayCutout2.getSafeInsetBottom()
                }
            }
        }
        return rect
    }

    public override suspend fun captureBitmap(graphicsLayer: GraphicsLayer): Any {
        val t = graphicsLayer.t
        // The layer size is packed as width in the high and height in the low 32 bits.
        val bitmap = Bitmap.createBitmap((t shr 32).toInt(), (t and 0xffffffffL).toInt(), Bitmap.Config.ARGB_8888)
        graphicsLayer.c(ComposeCanvas(Canvas(bitmap)), null)
        return bitmap
    }

    /**
     * Synchronized on this instance; when no settings are stored for the current application id,
     * the defaults' empty() value is returned in place of null.
     */
    @Synchronized
    fun currentSettings(): SettingsValue {
        val appSettings = SettingsManager.getAppSettings(SdkContext.getApplicationId())
        if (appSettings == null) {
            return SettingsValue.DEFAULTS.empty()
        }
        return appSettings.settings
    }

    fun normalizeWhitespace(str: String): String? {
        // Once CrashShieldHandler marks this object as crashing, null comes back without any work;
        // a throwable inside is passed to handleThrowable and also gives null.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            // i walks in from the front while z is false; after the first character above space, z
            // flips and value walks in from the back. An empty or all-blank string ends with i
            // past value, giving an empty substring.
            var i = 0
            var z = false
            var value = str.length - 1
            // Trims control characters and spaces from both ends.
            while (i <= value) {
                val match = str[if (!z) i else value] <= ' '
                if (!z) {
                    if (!match) {
                        z = true
                    } else {
                        i++
                    }
                } else {
                    if (!match) {
                        break
                    }
                    value--
                }
            }
            val trimmed = str.subSequence(i, value + 1).toString()
            // Every inner run of whitespace becomes one space: "  a \t b\n" trims to "a \t b" and
            // joins to "a b".
            val normalized = TextUtils.join(" ", Regex("\\s+").split(trimmed).toTypedArray())
            normalized
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            null
        }
    }

    /**
     * The crash shield works as in normalizeWhitespace; a non-null result always has 128 entries.
     */
    fun encodeToInts(str: String): IntArray? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            val ints = IntArray(128)
            val r = normalizeWhitespace(str)
            val charset = Charset.forName("UTF-8")
            // A null from normalizeWhitespace throws at the non-null assertion and lands in the
            // catch, so the result is null too.
            val bytes = r!!.toByteArray(charset)
            // Unsigned UTF-8 bytes, zero-padded to a fixed length of 128.
            var i = 0
            // Bytes past 128 are dropped. Example: "Hé" encodes to 0x48 0xC3 0xA9; masking with
            // 255 turns the signed -61 and -87 back into 195 and 169, so the array starts 72, 195,
            // 169 and then holds 125 zeros.
            while (i < 128) {
                val b2: Int
                if (i < bytes.size) {
                    b2 = bytes[i].toInt() and 255
                } else {
                    b2 = 0
                }
                ints[i] = b2
                i++
            }
            ints
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            null
        }
    }

    public companion object {
        // Normalizes a user data value according to its key before storing it.
        @JvmStatic
        public fun putUserData(map: HashMap<String, String>, str: String, str2: String) {
            var str3: String = str2
            val observers = FocusChangeObserver.observers
            // Only keys r3 to r6 are rewritten; any other key stores str2 as given.
            when (str) {
                "r3" -> {
                    // A value that passes any of the three checks against "m", "b" and "ge"
                    // becomes "m"; every other value becomes "f".
                    str3 = if (!kotlin.text.b.q(str3, "m", false) && !kotlin.text.b.q(str3, "b", false) && !kotlin.text.b.q(str3, "ge", false)) {
                        "f"
                    } else {
                        "m"
                    }
                }
                "r4", "r5" -> {
                    // Every character outside lowercase a-z is dropped, with no lowercasing first,
                    // so "O'Neil 2" becomes "eil".
                    str3 = Regex("[^a-z]+").replace(str3, "")
                }
                "r6" -> {
                    // When the check against "-" passes, only the text before the first hyphen is
                    // kept, e.g. "12345-6789" becomes "12345".
                    if (StringsKt.A(str3, "-", false)) {
                        str3 = Regex("-").split(str3).toTypedArray()[0]
                    }
                }
            }
            // An existing entry for the key is overwritten.
            map[str] = str3
        }

        @JvmStatic
        fun getModelDirectory(): File? {
            // The crash shield here is keyed on the CompatHelper class, not on an instance.
            val cls = CompatHelper::class.java
            if (CrashShieldHandler.isObjectCrashing(cls)) {
                return null
            }
            try {
                // The directory sits under the app's files directory and is created with its
                // parents on first use; if mkdirs fails, null is returned.
                val file = File(SdkContext.getApplicationContext().filesDir, "facebook_ml/")
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        return null
                    }
                }
                return file
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, cls)
                return null
            }
        }

        @JvmStatic
        fun startTrackingActivity(activity: Activity) {
            // Observers are keyed by the activity's hash code, so a later call for the same
            // activity reuses its observer instead of adding another.
            val i = activity.hashCode()
            val cls = FocusChangeObserver::class.java
            val contains = CrashShieldHandler.isObjectCrashing(cls)
            var map: HashMap<Int, FocusChangeObserver>? = null
            if (!contains) {
                try {
                    map = FocusChangeObserver.observers
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, cls)
                }
            }
            // If the class is marked as crashing or reading the map throws, nothing is tracked.
            if (map == null) {
                return
            }
            var observer = map[i]
            if (observer == null) {
                observer = FocusChangeObserver(activity)
                map[i] = observer
            }

            if (!CrashShieldHandler.isObjectCrashing(cls)) {
                try {
                    if (!CrashShieldHandler.isObjectCrashing(observer)) {
                        try {
                            // getAndSet sets the flag before the root view is looked up, so only
                            // the first call for an observer can register it as a global
                            // focus-change listener, and only while the root view's tree observer
                            // is alive.
                            if (!observer.isTracking.getAndSet(true)) {
                                val rootView = ViewUtils.getRootView(observer.activityReference.get() as Activity?)
                                if (rootView != null) {
                                    val viewTreeObserver = rootView.viewTreeObserver
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.addOnGlobalFocusChangeListener(observer)
                                    }
                                }
                            }
                        } catch (th2: Throwable) {
                            CrashShieldHandler.handleThrowable(th2, observer)
                        }
                    }
                } catch (th3: Throwable) {
                    CrashShieldHandler.handleThrowable(th3, cls)
                }
            }
        }
    }
}
