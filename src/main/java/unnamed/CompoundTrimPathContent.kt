/*
 * Runs each trim entry of a stored list against one Path, walking the list from last to first.
 * Each visible entry's start and end are divided by 100 and its offset by 360 before
 * PathTrimmer.applyTrim runs on the same path, so later list entries act on the path first.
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
 * Twin of Lottie's CompoundTrimPathContent.apply (payload is the list of trim paths); nothing in the app calls it.
 * Moved word for word out of PolymorphicHolder; a library twin that stays out of the build.
 */
class CompoundTrimPathContent {
    /**
     * The path is changed in place. Null entries and entries flagged hidden are skipped, so a list
     * holding only such entries leaves the path untouched.
     */
    fun applyTransforms(path: Path) {
        val list = this.payload as ArrayList<PathTrimSpec?>
        // Starting at size - 1 means an empty list gives -1 and the loop body never runs.
        var i = list.size - 1
        while (i >= 0) {
            val transform: PathTrimSpec? = list[i]
            if (transform != null && !transform.hidden) {
                // Worked example: start 25, end 75 and offset 90 arrive as 0.25, 0.75 and 0.25, so
                // start and end are read as percentages and offset as a share of 360.
                PathTrimmer.applyTrim(
                    path,
                    transform.start.floatValue() / 100.0F,
                    transform.end.floatValue() / 100.0F,
                    transform.offset.floatValue() / 360.0F
                )
            }
            i += (-1)
        }
    }
}
