/*
 * Builds an IconCompat from a platform Icon by reading the icon's type, resource id, resource
 * package and uri. On API 28 and above each reader asks y10. Below that, it calls the Icon method
 * of the same name through reflection, logs any reflection failure with FS.log_e and returns a
 * fallback of 0, null or -1. fromPlatformIcon calls getType first and then reads only the fields
 * that type needs. The file-wide suppression lets the code use IconCompat members that the
 * compiler would otherwise reject as not visible, such as the bare constructor and mObj1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.AvailableSoonActivity
import com.solvirel.app.reader0.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Library twin, left out of the build: androidx.core.graphics.drawable.IconCompat
 * (createFromIcon and the Icon resource id, package, type and uri getters). Moved word for word
 * out of the union class ComponentGallery; no app code calls them.
 */
class IconCompatTwin {
    companion object {
        @JvmStatic
        fun fromPlatformIcon(icon: Icon): IconCompat {
            // The matched values are Icon's TYPE_RESOURCE (2), TYPE_URI (4) and
            // TYPE_URI_ADAPTIVE_BITMAP (6). Any other value, including the -1 that getType returns
            // when its lookup fails, falls to the else branch, which keeps the platform icon
            // itself as the IconCompat's object.
            return when (getType(icon)) {
                2 -> IconCompat.createWithResource(null, getResPackage(icon)!!, getResId(icon))
                // Both uri types pass the Uri on as its string form, so the new IconCompat holds
                // the uri text rather than the Uri object.
                4 -> IconCompat.createWithContentUri(getUri(icon)!!.toString())
                6 -> IconCompat.createWithAdaptiveBitmapContentUri(getUri(icon)!!.toString())
                else -> IconCompat().apply { mObj1 = icon }
            }
        }

        @JvmStatic
        fun getResId(icon: Any): Int {
            // With this SDK check, reflection is only used on platforms older than API 28.
            if (Build.VERSION.SDK_INT >= 28) {
                return y10.j(icon)
            }
            // Reflection looks up the method by name on the icon's runtime class. Each of the
            // three failure kinds is logged with the same message and gives 0, which is never a
            // valid resource id and so marks a failed read.
            return try {
                icon.javaClass.getMethod("getResId").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                FS.log_e("IconCompat", "Unable to get icon resource", e)
                0
            } catch (e: InvocationTargetException) {
                FS.log_e("IconCompat", "Unable to get icon resource", e)
                0
            } catch (e: NoSuchMethodException) {
                FS.log_e("IconCompat", "Unable to get icon resource", e)
                0
            }
        }

        @JvmStatic
        fun getResPackage(icon: Any): String? {
            if (Build.VERSION.SDK_INT >= 28) {
                return y10.k(icon)
            }
            return try {
                // The cast is to a nullable String, so an icon without a package and a failed
                // lookup both come back as null.
                icon.javaClass.getMethod("getResPackage").invoke(icon) as String?
            } catch (e: IllegalAccessException) {
                FS.log_e("IconCompat", "Unable to get icon package", e)
                null
            } catch (e: InvocationTargetException) {
                FS.log_e("IconCompat", "Unable to get icon package", e)
                null
            } catch (e: NoSuchMethodException) {
                FS.log_e("IconCompat", "Unable to get icon package", e)
                null
            }
        }

        @JvmStatic
        fun getType(icon: Any): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return y10.r(icon)
            }
            return try {
                icon.javaClass.getMethod("getType").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                // The icon itself is in the message, so the log shows which icon's type could not
                // be read.
                FS.log_e("IconCompat", "Unable to get icon type $icon", e)
                -1
            } catch (e: InvocationTargetException) {
                FS.log_e("IconCompat", "Unable to get icon type $icon", e)
                -1
            } catch (e: NoSuchMethodException) {
                FS.log_e("IconCompat", "Unable to get icon type $icon", e)
                -1
            }
        }

        @JvmStatic
        fun getUri(icon: Any): Uri? {
            if (Build.VERSION.SDK_INT >= 28) {
                return y10.s(icon)
            }
            return try {
                // The cast is to a nullable Uri, so a null result from the platform getter passes
                // through as null, just like a failed lookup.
                icon.javaClass.getMethod("getUri").invoke(icon) as Uri?
            } catch (e: IllegalAccessException) {
                FS.log_e("IconCompat", "Unable to get icon uri", e)
                null
            } catch (e: InvocationTargetException) {
                FS.log_e("IconCompat", "Unable to get icon uri", e)
                null
            } catch (e: NoSuchMethodException) {
                FS.log_e("IconCompat", "Unable to get icon uri", e)
                null
            }
        }
    }
}
