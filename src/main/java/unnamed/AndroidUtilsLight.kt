/*
 * Computes the SHA-1 digest of a package's signing certificate. It returns null unless the package
 * has exactly one signature, and also when no SHA1 digest can be obtained. getPackageSha1 reads
 * the package info through v6i.a(context), tries up to twice to get a MessageDigest, then hashes
 * the encoded bytes of the single signature. The method declares
 * PackageManager.NameNotFoundException for the package lookup.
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
 * Twin of play-services-basement's AndroidUtilsLight package certificate digest; nothing in the app calls it.
 * Moved word for word out of MiscUtils; a library twin that stays out of the build.
 */
object AndroidUtilsLight {
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getPackageSha1(context: Context, packageName: String): ByteArray? {
            val packageInfo: PackageInfo = v6i.a(context).c(64, packageName)
            val signatures = packageInfo.signatures
            // A null array, zero signatures or several signatures all give null rather than
            // picking one.
            if (signatures != null && signatures.size == 1) {
                var attempt = 0
                var messageDigest: MessageDigest? = null
                while (true) {
                    // After two failed attempts the loop ends with a null digest, which the method
                    // returns as null.
                    if (attempt >= 2) {
                        messageDigest = null
                        break
                    }
                    // A NoSuchAlgorithmException is swallowed and counted as a failed attempt. A
                    // non-null instance ends the loop at once.
                    try {
                        messageDigest = MessageDigest.getInstance("SHA1")
                        if (messageDigest != null) {
                            break
                        }
                    } catch (e: NoSuchAlgorithmException) {
                    }
                    attempt++
                }
                if (messageDigest == null) {
                    return null
                }
                // A SHA-1 digest is a 20-byte array, here computed over
                // signatures[0].toByteArray().
                return messageDigest.digest(signatures[0].toByteArray())
            } else {
                return null
            }
        }
}
