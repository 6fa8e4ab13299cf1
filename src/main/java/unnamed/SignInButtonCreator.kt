/*
 * Builds a sign-in button View by loading a creator class from the Google Play services package at
 * run time and calling it through a binder interface. loadRemoteCreator makes the creator on an
 * instance's first successful call, caches it in value and returns that cached object on later
 * calls. createSignInButton always goes through the single shared instance, so every button after
 * the first reuses the same creator. createSignInButton rethrows any exception as jwd, with the
 * requested size and colour in the message.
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
 * Twin of play-services-base's SignInButtonCreator (a RemoteCreator loading SignInButtonCreatorImpl); nothing in the app calls it.
 * Moved word for word out of TypedHolder2; a library twin that stays out of the build.
 */
class SignInButtonCreator {
    /**
     * Null until loadRemoteCreator first succeeds, and nothing shown here resets it afterwards.
     */
    private var value: Any? = null

    @Throws(jwd::class)
    fun loadRemoteCreator(context: Context): Any? {
        // A load that throws leaves value null, so the next call tries the whole load again.
        if (value as dbi? == null) {
            q6e.n(context)
            var remoteContext: Context? = null
            try {
                // CONTEXT_INCLUDE_CODE lets the returned context's class loader load that
                // package's classes. If the package is not installed, remoteContext stays null and
                // is reported just below.
                remoteContext = context.createPackageContext(
                    "com.google.android.gms",
                    Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // Ignore
            }
            if (remoteContext == null) {
                throw jwd("Could not get remote context.")
            }
            val remoteClassLoader = remoteContext.classLoader
            try {
                // The class is made with its no-argument constructor, and the new object is used
                // as a binder for asSignInButtonCreator.
                value = asSignInButtonCreator(
                    remoteClassLoader.loadClass("com.google.android.gms.common.ui.SignInButtonCreatorImpl")
                        .newInstance() as IBinder
                )
            } catch (e: ClassNotFoundException) {
                throw jwd("Could not load creator class.", e)
            } catch (e: InstantiationException) {
                throw jwd("Could not instantiate creator.", e)
            } catch (e: IllegalAccessException) {
                throw jwd("Could not access creator.", e)
            }
        }
        return value as dbi?
    }

    companion object {
        @JvmField
        val SIGN_IN_BUTTON_CREATOR = SignInButtonCreator()

        @JvmStatic
        @Throws(jwd::class)
        fun createSignInButton(size: Int, context: Context, color: Int): View {
            val creator = SIGN_IN_BUTTON_CREATOR
            try {
                val config = u9i(1, size, color, null)
                val wrappedContext = m5c(context)
                // The creator is loaded on first use. v1 gets the wrapped context and the config,
                // and m5c.u1 turns its result into the View that is returned.
                return m5c.u1((creator.loadRemoteCreator(context) as dbi).v1(wrappedContext, config)) as View
            } catch (e: Exception) {
                throw jwd("Could not get button with size " + size + " and color " + color, e)
            }
        }

        @JvmStatic
        fun asSignInButtonCreator(binder: IBinder?): dbi? {
            // A null binder gives null rather than an exception.
            if (binder == null) {
                return null
            }
            // An object from queryLocalInterface that is already a dbi is used as it is. Otherwise
            // a new dbi is built around the binder with the same descriptor.
            val localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator")
            if (localInterface is dbi) {
                return localInterface
            }
            return dbi(binder, "com.google.android.gms.common.internal.ISignInButtonCreator", 0)
        }
    }
}
