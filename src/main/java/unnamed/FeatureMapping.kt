/*
 * Pairs each feature of one shape with a feature of another. pathDistance scores two features by
 * the squared distance between their midpoints. findBestPath starts from the target feature
 * closest to the first source feature, then for each later source feature picks the closest target
 * further along the target list, wrapping around, so the pairs keep their cyclic order.
 * ClipPredicate features of different kinds never win against any finite distance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.ui.Alignment

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.EdgeEffect
import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.core.app.RemoteInput
import com.solvirel.dataia.room.model.AudiobookChapter
import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Arrays
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/** Library twin, androidx.graphics.shapes FeatureMapping: members moved word for word out of UiHelpers2.kt; kept out of the build. */
object FeatureMapping {
        @JvmStatic
        public fun pathDistance(first: ListBasedProcessor, second: ListBasedProcessor): Float {
            // ClipPredicates of different kinds score Float.MAX_VALUE, so findBestPath's strict
            // comparison never prefers them over a finite distance.
            if (first is ClipPredicate && second is ClipPredicate && first.kind != second.kind) {
                return java.lang.Float.MAX_VALUE
            }
            val firstItems = first.items
            // A feature's point is the midpoint between the start of its first segment (points[0],
            // points[1]) and the end of its last segment.
            val firstStartX = (firstItems.first() as Segment).points[0]
            val firstCenterX = ((firstItems.last() as Segment).endX() + firstStartX) / 2.0f
            val firstStartY = (firstItems.first() as Segment).points[1]
            val firstCenterY = ((firstItems.last() as Segment).endY() + firstStartY) / 2.0f
            val secondItems = second.items
            val secondStartX = (secondItems.first() as Segment).points[0]
            val secondCenterX = ((secondItems.last() as Segment).endX() + secondStartX) / 2.0f
            val secondStartY = (secondItems.first() as Segment).points[1]
            val secondCenterY = ((secondItems.last() as Segment).endY() + secondStartY) / 2.0f
            val dx = firstCenterX - secondCenterX
            val dy = firstCenterY - secondCenterY
            // Squared distance with no square root, since callers only compare the values:
            // midpoints (0, 0) and (3, 4) give 25.
            return dy * dy + dx * dx
        }

        @JvmStatic
        public fun findBestPath(from: MutableItemList, to: MutableItemList): ArrayList<FeatureEntry>? {
            // An empty target list ends in throwEmpty; a single target is taken without calling
            // pathDistance.
            val candidates = CollectionUtils2.indices(to).iterator()
            if (candidates.hasNext()) {
                var bestStart = candidates.nextInt()
                if (candidates.hasNext()) {
                    var bestDistance = pathDistance((from.get(0) as FeatureEntry).shape, (to.get(bestStart) as FeatureEntry).shape)
                    do {
                        val candidate = candidates.nextInt()
                        val distance = pathDistance((from.get(0) as FeatureEntry).shape, (to.get(candidate) as FeatureEntry).shape)
                        // The strict comparison keeps the earlier index on ties, so the first of
                        // equally close targets becomes bestStart.
                        if (java.lang.Float.compare(bestDistance, distance) > 0) {
                            bestStart = candidate
                            bestDistance = distance
                        }
                    } while (candidates.hasNext())
                }
                val fromCount = from.count()
                val toCount = to.count()
                val result = CollectionUtils2.arrayListOf(arrayOf(to.get(bestStart) as FeatureEntry))
                var previous = bestStart
                for (fromIndex in 1 until fromCount) {
                    // end is the last index this source feature may take while the remaining
                    // source features still fit before wrapping back to bestStart; previous stays
                    // unreduced and is read modulo toCount. With 3 source features, 5 target
                    // features and bestStart 2, index 1 searches 3..5 (targets 3, 4, 0); if it
                    // takes 4, index 2 searches 5..6 (targets 0, 1).
                    var end = bestStart - (fromCount - fromIndex)
                    if (end <= previous) {
                        end += toCount
                    }
                    previous += 1
                    val rangeIterator = IntRange(previous, end).iterator()
                    // An empty window throws: with 3 source features, 2 target features and
                    // bestStart 0, index 1 gets end 0 and the window 1..0.
                    if (!rangeIterator.hasNext()) {
                        TextTransform.throwEmpty()
                        return null
                    }
                    previous = rangeIterator.nextInt()
                    // The window's first index is the starting best; a later one replaces it only
                    // when strictly closer.
                    if (rangeIterator.hasNext()) {
                        var bestDistance = pathDistance((from.get(fromIndex) as FeatureEntry).shape,
                            (to.get(previous % toCount) as FeatureEntry).shape)
                        do {
                            val candidate = rangeIterator.nextInt()
                            val distance = pathDistance((from.get(fromIndex) as FeatureEntry).shape,
                                (to.get(candidate % toCount) as FeatureEntry).shape)
                            if (java.lang.Float.compare(bestDistance, distance) > 0) {
                                previous = candidate
                                bestDistance = distance
                            }
                        } while (rangeIterator.hasNext())
                    }
                    // Chosen targets are added in source order, so the result has one entry per
                    // source feature.
                    result.add(to.get(previous % toCount) as FeatureEntry)
                }
                return result
            }
            TextTransform.throwEmpty()
            return null
        }
}
