/*
 * Applies an android Matrix to a PointPath, building one transform over a two-float scratch array
 * and running the origin and each segment through it.
 */
package unnamed

import android.content.Context
import android.graphics.Matrix
import android.os.Build
import android.os.Environment
import android.view.Window
import java.io.File
import java.lang.reflect.Field
import com.google.gson.JsonObject

/** Library twin, androidx.graphics.shapes RoundedPolygon.transformed: members moved word for word out of InteropUtils.kt; kept out of the build. */
object RoundedPolygon {
fun transformPath(path: PointPath, matrix: Matrix): PointPath {
    val fArr = FloatArray(2)
    val transform = ObfuscatedHolder(21, fArr, matrix)

    // The origin is packed into one value, transformed, and unpacked back into x and y for the
    // result.
    val packedOrigin = NalUnitUtil.transformOffset(OffsetPacking.pack(path.x, path.y), transform)
    val listTransform = buildList<PathSegment> {
        for (element in path.segments) {
            add(element.transformed(transform))
        }
    }

    return PointPath(
        listTransform,
        NalUnitUtil.unpackX(packedOrigin),
        NalUnitUtil.unpackY(packedOrigin)
    )
}
}
