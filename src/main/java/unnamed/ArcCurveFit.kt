/*
 * Builds an arc table for a piecewise curve: for each segment between consecutive times it makes
 * one f90 per coordinate pair of the segment's start and end points. Each segment's mode is chosen
 * from intList, and the last explicit mode carries across segments so that code 3 alternates.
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
 * Twin of the arc curve fit of Compose animation / ConstraintLayout (ArcCurveFit); nothing in the app calls it.
 * Moved word for word out of TypedHolder2; a library twin that stays out of the build.
 */
class ArcCurveFit {
    /**
     * Always 4.
     */
    val kind: Int
    /**
     * value[i] holds the arcs of segment i, one for each coordinate pair.
     */
    val value: Array<Array<f90?>?>

    constructor(intList: IntArray, doubleArray: FloatArray, bvals: Array<FloatArray>) {
        this.kind = 4
        // n times give n - 1 segments, so a single time gives none, and an empty time array makes
        // arrayOfNulls throw on the size -1.
        val segmentCount = doubleArray.size - 1
        val arcs = arrayOfNulls<Array<f90?>>(segmentCount)
        // lastMode carries over from one segment to the next; mode also keeps its value when a
        // code matches no branch.
        var lastMode = 1
        var mode = 1
        var index = 0
        while (index < segmentCount) {
            // Mode 3 flips between modes 1 and 2 of the previous segment
            when (intList[index]) {
                // Code 0 gives mode 3 but leaves lastMode alone, so a later code 3 still flips
                // from the last explicit mode.
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                // Codes [1, 3, 3] give the modes 1, 2, 1.
                3 -> {
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                // Codes 4 and 5 pass through without changing lastMode.
                4 -> mode = 4
                5 -> mode = 5
            }
            val startPoints = bvals[index]
            val next = index + 1
            // bvals needs at least one more row than there are segments.
            val endPoints = bvals[next]
            val startTime = doubleArray[index]
            val endTime = doubleArray[next]
            // This rounds up: a row of 4 values gives 2 pairs.
            val pairCount = startPoints.size / 2 + startPoints.size % 2
            val row = arrayOfNulls<f90>(pairCount)
            for (pair in 0 until pairCount) {
                val x = pair * 2
                val y = x + 1
                // The start and end rows are read at the same x and y indexes.
                row[pair] = f90(mode, startTime, endTime, startPoints[x], startPoints[y], endPoints[x], endPoints[y])
            }
            arcs[index] = row
            index = next
        }
        this.value = arcs
    }
}
