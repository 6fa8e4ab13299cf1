/*
 * Decides whether a remote media controller may control sessions, and lazily builds one shared
 * PolymorphicHolder whose payload is a MediaSessionHelper holding the application context and
 * content resolver. The check reads its helper from payload, so payload must be a
 * MediaSessionHelper before the check is called. It resolves the caller's package through
 * PackageManager. It accepts uid 1000, the app's own uid or holders of the listed permissions;
 * otherwise it accepts only a package that has an enabled notification listener.
 */
package unnamed

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.ViewUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fullstory.FS
import com.solvirel.api.models.Document
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.library.CollectionListFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.DocumentViewFragment
import com.solvirel.presentation.thumbnail.ThumbnailView
import java.io.IOException
import java.io.InputStreamReader
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Twin of androidx.media's MediaSessionManager / MediaSessionManagerImplBase (trusted controller check, shared instance); nothing in the app calls it.
 * Moved word for word out of PolymorphicHolder; a library twin that stays out of the build.
 */
class MediaSessionManagerImplBase {
    var payload: Any? = null

    fun isTrustedMediaController(controller: ControllerInfo): Boolean {
        // This cast throws if payload is null or of another type.
        val helper: MediaSessionHelper = this.payload as MediaSessionHelper
        val user = controller.remoteUser
        val context: Context = helper.context as Context
        var uid: Int = user.uid
        val packageName: String = user.packageName
        try {
            val applicationInfo = context.getPackageManager()
                .getApplicationInfo(packageName, 0)
            if (applicationInfo == null) {
                return false
            }
            // Below API 28 the uid of the installed package replaces the uid reported with the
            // remote user; from 28 on, the reported uid is kept.
            if (Build.VERSION.SDK_INT < 28) {
                uid = applicationInfo.uid
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
            Logger.warn("MediaSessionManager", "Package " + packageName + " doesn't exist")
            return false
        }
        // The controller is accepted as soon as any one check holds. checkPermission returns 0 for
        // a granted permission, and it is asked with the reported uid even where the lookup above
        // changed uid.
        if (uid != 1000 && uid != android.os.Process.myUid()
            && context.checkPermission("android.permission.MEDIA_CONTENT_CONTROL", user.pid, user.uid) != 0
            && !helper.hasPermission(user, "android.permission.STATUS_BAR_SERVICE")
            && !helper.hasPermission(user, "android.permission.MEDIA_CONTENT_CONTROL")
        ) {
            // Apps with an enabled notification listener may also control sessions.
            val enabledListeners: String? =
                Settings.Secure.getString(helper.contentResolver as ContentResolver, "enabled_notification_listeners")
            if (enabledListeners != null) {
                // The setting is a colon-separated list of flattened component names. For example,
                // "a.b/.L:c.d/.M" with packageName c.d fails on the first entry and returns true
                // on the second.
                val names = enabledListeners.split(":")
                for (i in names.indices) {
                    // Entries that do not parse give null and are skipped.
                    val name = ComponentName.unflattenFromString(names[i])
                    if (name != null && name.getPackageName() == packageName) {
                        return true
                    }
                }
                return false
            }
            // A missing listener setting means rejection.
            return false
        }
        return true
    }

    companion object {
        @JvmField
        @Volatile
        var sharedInstance: PolymorphicHolder? = null

        @JvmField
        val instanceLock: Any = Any()

        @JvmStatic
        fun getInstance(context: Context): PolymorphicHolder {
            // Creation and read both happen under instanceLock, so concurrent first calls build a
            // single holder; the volatile field makes the stored holder visible to other threads.
            val instance: PolymorphicHolder?
            synchronized(instanceLock) {
                if (sharedInstance == null) {
                    // The application context is kept rather than the caller's, so the shared
                    // holder does not hold on to a short-lived context such as an activity.
                    val appContext: Context = context.applicationContext
                    val holder = PolymorphicHolder(1, false)
                    val helper = MediaSessionHelper(22, false)
                    helper.context = appContext
                    helper.contentResolver = appContext.contentResolver
                    holder.payload = helper
                    sharedInstance = holder
                }
                instance = sharedInstance
            }
            // This is non-null because the branch above assigns sharedInstance before it is read
            // inside the same lock.
            return instance!!
        }
    }
}
