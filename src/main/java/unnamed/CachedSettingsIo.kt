/*
 * Reads a cached settings file and parses its content as JSON. The constructor fixes the file as
 * "com.crashlytics.settings.json" inside the directory held in fileStore.v. readCachedSettings
 * returns null when the file is absent or when reading or parsing throws. Its finally block always
 * passes the stream, null if it was never opened, to i94.j.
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
 * Twin of Firebase Crashlytics' CachedSettingsIo (reads the cached settings file); nothing in the app calls it.
 * Moved word for word out of TypedHolder2; a library twin that stays out of the build.
 */
class CachedSettingsIo {
    /**
     * The only constructor sets kind to 7; value holds the settings File and is read back with a
     * cast.
     */
    private val kind: Int
    private val value: Any

    constructor(fileStore: do7) {
        this.kind = 7
        this.value = File(fileStore.v as File, "com.crashlytics.settings.json")
    }

    fun readCachedSettings(): JSONObject? {
        // Level 3 is Log.DEBUG and 2 is Log.VERBOSE, so each message is logged only when the tag
        // is enabled at that level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            FS.log_d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        // Declared outside the try so the finally block can reach it; it stays null when the file
        // is missing.
        var fileInputStream: FileInputStream? = null
        try {
            val settingsFile = value as File
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    FS.log_v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fileInputStream = FileInputStream(settingsFile)
            val string = i94.Q(fileInputStream)
            return JSONObject(string)
        } catch (e: Exception) {
            FS.log_e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            i94.j(fileInputStream, "Error while closing settings cache file.")
        }
    }
}
