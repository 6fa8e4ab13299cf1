/*
 * Finds a class loader through a thread named "GmsDynamite" inside a thread group named
 * "dynamiteLoader" under the main thread's group, creating the group or the thread when the search
 * finds none. The loader and the thread are cached in the two fields under the object's lock, so a
 * found loader is returned without another search. The loader is the thread's context class
 * loader. A thread this code starts has that loader set to null first, so nothing is cached for it
 * and each later call repeats the read. SecurityExceptions are logged with FS.log_w and leave the
 * result null.
 */
package unnamed

import com.google.gson.JsonObject
import androidx.compose.ui.platform.LocalResourceIdCache
import androidx.compose.ui.platform.LocalImageVectorCache
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.util.Xml
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.fullstory.FS
import com.solvirel.app.reader0.R
import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.util.AbstractList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.EmptyCoroutineContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import kotlinx.coroutines.flow.Flow
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.ScopeUpdateScope

/**
 * Twin of play-services-basement's DynamiteModule class-loader lookup (GmsDynamite thread); nothing in the app calls it.
 * Moved word for word out of MiscUtils; a library twin that stays out of the build.
 */
object DynamiteModule {
        /**
         * The cached loader; while it is null, every call runs the lookup again.
         */
        @JvmField
        var classLoader: ClassLoader? = null

        /**
         * The thread the loader is read from; once set it is reused, and while it is null the
         * group and thread search runs.
         */
        @JvmField
        var dynamiteThread: Thread? = null

        @JvmStatic
        fun getDynamiteClassLoader(): ClassLoader? {
            // In this method both fields are read and written under this object's lock, so
            // concurrent callers run the lookup one at a time.
            synchronized(this) {
                if (classLoader == null) {
                    var thread: Thread? = dynamiteThread
                    var loader: ClassLoader? = null
                    if (thread == null) {
                        // The search starts from the main thread's group; without one there is no
                        // thread, and the loader stays null.
                        val threadGroup: ThreadGroup? = Looper.getMainLooper().thread.threadGroup
                        if (threadGroup == null) {
                            thread = null
                        } else {
                            // The search and creation also hold the lock on Void's class object, a
                            // monitor shared by any code that locks that same object.
                            synchronized(Void::class.java) {
                                var failure: SecurityException? = null
                                var group: ThreadGroup? = null
                                try {
                                    // enumerate copies the active subgroups into an array sized by
                                    // activeGroupCount, and the loop looks for the first one named
                                    // "dynamiteLoader".
                                    val activeGroupCount = threadGroup.activeGroupCount()
                                    val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                                    threadGroup.enumerate(groups)
                                    var groupIndex = 0
                                    while (groupIndex < activeGroupCount) {
                                        val candidate = groups[groupIndex]
                                        if ("dynamiteLoader" == candidate!!.name) {
                                            group = candidate
                                            break
                                        }
                                        groupIndex++
                                    }
                                    // When no such group exists, one is created under the main
                                    // thread's group, so later searches find it.
                                    if (group == null) {
                                        group = ThreadGroup(threadGroup, "dynamiteLoader")
                                    }
                                    // The same search runs one level down, for a thread named
                                    // "GmsDynamite" in that group.
                                    val activeCount = group.activeCount()
                                    val threads = arrayOfNulls<Thread>(activeCount)
                                    group.enumerate(threads)
                                    thread = null
                                    var threadIndex = 0
                                    while (threadIndex < activeCount) {
                                        val candidate = threads[threadIndex]
                                        if ("GmsDynamite" == candidate!!.name) {
                                            thread = candidate
                                            break
                                        }
                                        threadIndex++
                                    }
                                } catch (e: SecurityException) {
                                    failure = e
                                    thread = null
                                }
                                // The thread is created only when the search ran without error and
                                // found none; it comes from ee0 with the group and the name, and
                                // its context class loader is set to null before it starts.
                                if (failure == null && thread == null) {
                                    try {
                                        val created = ee0(group, "GmsDynamite")
                                        thread = created
                                        created.setContextClassLoader(null)
                                        created.start()
                                    } catch (e: SecurityException) {
                                        failure = e
                                    }
                                }
                                // Either failure, from the search or from starting the thread, is
                                // logged once under the DynamiteLoaderV2CL tag.
                                if (failure != null) {
                                    FS.log_w(
                                        "DynamiteLoaderV2CL",
                                        "Failed to enumerate thread/threadgroup " + failure.message
                                    )
                                }
                            }
                        }
                        // The outcome is stored even when it is null, so a failed search runs
                        // again on the next call.
                        dynamiteThread = thread
                    }
                    val lockTarget = thread
                    // With a thread, its context class loader is read while holding the thread's
                    // lock; a SecurityException there is logged and leaves the loader null.
                    if (lockTarget != null) {
                        synchronized(lockTarget) {
                            try {
                                loader = dynamiteThread!!.contextClassLoader
                            } catch (e: SecurityException) {
                                FS.log_w(
                                    "DynamiteLoaderV2CL",
                                    "Failed to get thread context classloader " + e.message
                                )
                            }
                        }
                    }
                    // Caches the loader, which may be null; a thread created above has a null
                    // context loader, so the next call reads it again from the cached thread.
                    classLoader = loader
                }
                // The value is returned inside the lock, so the caller gets the value this call
                // settled.
                return classLoader
            }
        }
}
