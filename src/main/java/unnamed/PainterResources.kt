/*
 * Turns a drawable resource id into a painter during composition, choosing the route by the
 * resolved value's file path: a path ending in ".xml" is parsed as a vector, and anything else is
 * loaded as a bitmap. Resolved TypedValues are shared through the resource-id cache under its
 * lock. Parsed vectors go into the image-vector cache as weak references keyed by id and theme, so
 * parsing runs again only when no live entry exists for that pair. Bitmaps are remembered in the
 * composer and reloaded when the path, id or theme changes.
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
 * Twin of Compose ui's painterResource loading (vector or bitmap painter, cached per theme); app callers use the real androidx.compose.ui.res.painterResource.
 * Moved word for word out of MiscUtils; a library twin that stays out of the build.
 */
object PainterResources {
        // Loads a vector drawable (cached per theme) or a bitmap drawable as a painter.
        @JvmStatic
        fun loadPainterResource(id: Int, changed: Int, composer: Composer): ogc? {
            // Context, Resources and the value cache all come from composition locals, so a
            // different provider above this call changes which objects are used.
            val context = composer.consume(LocalContext) as Context
            val resources = composer.consume(LocalResources) as Resources
            val valueCache = composer.consume(LocalResourceIdCache) as b2e
            // The lock covers both the lookup and the insert, so two callers sharing one cache
            // cannot interleave a miss and a store for the same id.
            val value: TypedValue = synchronized(valueCache) {
                val cached = valueCache.a.b(id) as TypedValue?
                if (cached != null) {
                    cached
                } else {
                    // On a miss, the value is resolved with resolveRefs true, so an id that points
                    // at another resource is followed to its final value; then id and value are
                    // written at the index that cache.d(id) returns.
                    val loaded = TypedValue()
                    resources.getValue(id, loaded, true)
                    val cache = valueCache.a
                    val index = cache.d(id)
                    val values = cache.c
                    cache.b[index] = id
                    values[index] = loaded
                    loaded
                }
            }
            // The resolved string is the drawable's file path, e.g. res/drawable/icon.xml for a
            // vector or res/drawable/photo.png for a bitmap; only the ".xml" suffix picks the
            // vector branch, and a null string falls through to the bitmap branch.
            val string: CharSequence? = value.string
            if (string != null && string.endsWith(".xml")) {
                // Each branch has its own replace-group key, so switching an id between a vector
                // and a bitmap replaces the composed group instead of reusing the other branch's
                // slots.
                composer.startReplaceGroup(-1771798434)
                val theme = context.theme
                val changingConfigurations = value.changingConfigurations
                val vectorCache = composer.consume(LocalImageVectorCache) as lz8
                // The key pairs id with the current theme, so one vector resource used under two
                // themes is parsed and cached twice, once for each theme.
                val key = kz8(id, theme)
                // The cache holds weak references, so an entry no longer referenced elsewhere can
                // be collected; a missing reference and a cleared one both lead to a fresh parse
                // below.
                val reference: Reference<*>? = vectorCache.a.get(key) as WeakReference<*>?
                var entry: jz8? = if (reference != null) {
                    reference.get() as jz8?
                } else {
                    null
                }
                if (entry == null) {
                    val xml = resources.getXml(id)
                    entry = try {
                    // In XmlPullParser, event 2 is START_TAG and 1 is END_DOCUMENT; the loop skips
                    // to the root element, and a file with no element reaches 1 and throws.
                    var next = xml.next()
                    while (next != 2 && next != 1) {
                        next = xml.next()
                    }
                    if (next != 2) {
                        throw XmlPullParserException("No start tag found")
                    }
                    // Any root but vector returns null from the whole function; the finally block
                    // still closes the parser and nothing is cached, so the next call parses
                    // again.
                    if (xml.name != "vector") {
                        i70.q("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                        return null
                    }
                    val attributes = Xml.asAttributeSet(xml)
                    val parserState = yu(xml)
                    val array = w3e.m(resources, theme, attributes, lk4.b)
                    // From here on, each attribute read is followed by parserState.b with the
                    // array's changingConfigurations, and parserState.b is ORed into the cached
                    // entry's configurations once parsing ends.
                    parserState.b(array.changingConfigurations)
                    // autoMirrored is read from index 5 only when w3e.g passes for that attribute
                    // name; otherwise it stays false.
                    val autoMirrored = if (!w3e.g(xml, "autoMirrored")) false else array.getBoolean(5, false)
                    parserState.b(array.changingConfigurations)
                    val viewportWidth = parserState.a(array, "viewportWidth", 7, 0.0F)
                    val viewportHeight = parserState.a(array, "viewportHeight", 8, 0.0F)
                    // Both viewport sizes default to 0.0 when absent, so a vector missing
                    // viewportWidth or viewportHeight is rejected here, with the array's position
                    // description leading the message.
                    if (viewportWidth <= 0.0F) {
                        throw XmlPullParserException(
                            array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0"
                        )
                    }
                    if (viewportHeight <= 0.0F) {
                        throw XmlPullParserException(
                            array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0"
                        )
                    }
                    // Width and height are read in pixels with 0.0 as the default and are
                    // converted to dp further down.
                    val width = array.getDimension(3, 0.0F)
                    parserState.b(array.changingConfigurations)
                    val height = array.getDimension(2, 0.0F)
                    parserState.b(array.changingConfigurations)
                    val tintColor: Long
                    // Tint falls back to p74.g in three cases: no tint attribute, a value of type
                    // 2 (TypedValue.TYPE_ATTRIBUTE, a theme attribute left unresolved), or no
                    // ColorStateList from w3e.e; otherwise the list's default color is converted
                    // through whc.c.
                    if (array.hasValue(1)) {
                        val tintValue = TypedValue()
                        array.getValue(1, tintValue)
                        if (tintValue.type == 2) {
                            tintColor = p74.g
                        } else {
                            val tintList: ColorStateList? = w3e.e(array, xml, theme)
                            parserState.b(array.changingConfigurations)
                            tintColor = if (tintList != null) whc.c(tintList.defaultColor) else p74.g
                        }
                    } else {
                        tintColor = p74.g
                    }
                    // A missing tintMode reads as -1 and maps to 5, the same as any value not
                    // listed: 7 also gives 5, while 14 gives 13.
                    val tintModeValue = array.getInt(6, -1)
                    parserState.b(array.changingConfigurations)
                    val blendMode = when (tintModeValue) {
                        -1 -> 5
                        3 -> 3
                        5 -> 5
                        9 -> 9
                        14 -> 13
                        15 -> 14
                        16 -> 12
                        else -> 5
                    }
                    // Dividing by density turns pixels into dp: 72px at density 3.0 gives 24.0,
                    // and a width of 0.0 stays 0.0.
                    val widthDp = width / resources.displayMetrics.density
                    val heightDp = height / resources.displayMetrics.density
                    // The array is recycled after its last read; the group, path and clip-path
                    // tags below each obtain and recycle their own array.
                    array.recycle()
                    val builder = hz8(
                        null, widthDp, heightDp, viewportWidth, viewportHeight, tintColor, blendMode,
                        autoMirrored, 1
                    )
                    // pendingGroups counts the clip-path entries pushed since the last group
                    // closed; each of them is popped along with the next closing group.
                    var pendingGroups = 0
                    // The loop starts on the vector start tag itself, which no case below matches,
                    // and runs until END_DOCUMENT (1) or an END_TAG (3) seen at depth below 1.
                    while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                        val parser: XmlPullParser = parserState.a
                        val pathParser = parserState.c
                        val eventType = parser.eventType
                        // Only start tags and a group's end tag do any work; text, other end tags
                        // and unknown element names are passed over.
                        if (eventType != 2) {
                            // For a group holding two clip-paths, the group's start pushes one
                            // entry and each clip-path pushes one more, raising pendingGroups to
                            // 2; at the group's end tag the count becomes 3, three entries are
                            // popped, and the count resets to 0.
                            if (eventType == 3 && "group" == parser.name) {
                                // Closes the group together with the clip-path groups opened inside it.
                                pendingGroups++
                                for (index in 0 until pendingGroups) {
                                    val groups = builder.i
                                    if (builder.k) {
                                        v39.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                    }
                                    // removeAt(size - 1) takes the most recently pushed entry, so
                                    // entries close in the reverse order of opening.
                                    val group = groups.removeAt(groups.size - 1) as gz8
                                    val children = (nc1.f(1, groups) as gz8).j
                                    // The popped entry's fields a to j are copied in the same
                                    // order into a new hnh node, which is added to the j list of
                                    // the entry that nc1.f(1, groups) yields from what remains.
                                    children.add(
                                        hnh(
                                            group.a, group.b, group.c, group.d, group.e, group.f, group.g,
                                            group.h, group.i, group.j
                                        )
                                    )
                                }
                                pendingGroups = 0
                            }
                        } else {
                            val name = parser.name
                            if (name != null) {
                                when (name) {
                                    "group" -> {
                                        // Group transforms default to no change: rotation, pivots
                                        // and translations are 0.0, and scales are 1.0.
                                        val groupArray = w3e.m(resources, theme, attributes, lk4.c)
                                        parserState.b(groupArray.changingConfigurations)
                                        val rotation = parserState.a(groupArray, "rotation", 5, 0.0F)
                                        val pivotX = groupArray.getFloat(1, 0.0F)
                                        parserState.b(groupArray.changingConfigurations)
                                        val pivotY = groupArray.getFloat(2, 0.0F)
                                        parserState.b(groupArray.changingConfigurations)
                                        val scaleX = parserState.a(groupArray, "scaleX", 3, 1.0F)
                                        val scaleY = parserState.a(groupArray, "scaleY", 4, 1.0F)
                                        val translateX = parserState.a(groupArray, "translateX", 6, 0.0F)
                                        val translateY = parserState.a(groupArray, "translateY", 7, 0.0F)
                                        // A missing name becomes an empty string, the same as for
                                        // paths and clip-paths below.
                                        val groupName = groupArray.getString(0)
                                        parserState.b(groupArray.changingConfigurations)
                                        val resolvedName = groupName ?: ""
                                        groupArray.recycle()
                                        // A plain group gets inh.a as its clip data, while a
                                        // clip-path entry gets its parsed clip nodes instead.
                                        val clipPathData = inh.a
                                        if (builder.k) {
                                            v39.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        val group = gz8(
                                            resolvedName, rotation, pivotX, pivotY, scaleX, scaleY, translateX,
                                            translateY, clipPathData, 512
                                        )
                                        // The new group is pushed onto builder.i and stays there
                                        // until its closing tag pops it.
                                        builder.i.add(group)
                                    }
                                    "path" -> {
                                        val pathArray = w3e.m(resources, theme, attributes, lk4.d)
                                        parserState.b(pathArray.changingConfigurations)
                                        // A path without android:pathData makes the whole load
                                        // return null, after the finally closes the parser; a
                                        // pathData that the theme array resolves to null gives
                                        // inh.a as the nodes instead.
                                        if (parser.getAttributeValue(
                                                "http://schemas.android.com/apk/res/android",
                                                "pathData"
                                            ) == null
                                        ) {
                                            i70.q("No path data available")
                                            return null
                                        }
                                        val pathName = pathArray.getString(0)
                                        parserState.b(pathArray.changingConfigurations)
                                        val resolvedName = pathName ?: ""
                                        val pathString = pathArray.getString(2)
                                        parserState.b(pathArray.changingConfigurations)
                                        val pathNodes: List<*> =
                                            if (pathString == null) inh.a else qzb.x(pathParser, pathString)
                                        // fillColor and strokeColor are read through w3e.f into
                                        // objects whose i field is used as a Shader and whose e
                                        // field is used as a color int, as the brush choice below
                                        // shows.
                                        val fill = w3e.f(pathArray, parserState.a, theme, "fillColor", 1)
                                        parserState.b(pathArray.changingConfigurations)
                                        val fillAlpha = parserState.a(pathArray, "fillAlpha", 12, 1.0F)
                                        // Line cap and line join read -1 when the attribute is
                                        // absent; only 1 and 2 are kept, and -1 or any other value
                                        // becomes 0, so 3 also gives 0.
                                        val lineCapValue = if (!w3e.g(parserState.a, "strokeLineCap")) {
                                            -1
                                        } else {
                                            pathArray.getInt(8, -1)
                                        }
                                        parserState.b(pathArray.changingConfigurations)
                                        val lineCap = when (lineCapValue) {
                                            1 -> 1
                                            2 -> 2
                                            else -> 0
                                        }
                                        val lineJoinValue = if (!w3e.g(parserState.a, "strokeLineJoin")) {
                                            -1
                                        } else {
                                            pathArray.getInt(9, -1)
                                        }
                                        parserState.b(pathArray.changingConfigurations)
                                        val lineJoin = when (lineJoinValue) {
                                            1 -> 1
                                            2 -> 2
                                            else -> 0
                                        }
                                        // Stroke defaults: miter limit 4.0, width 1.0 and alphas
                                        // 1.0; the trim runs from start 0.0 to end 1.0 with offset
                                        // 0.0.
                                        val miterLimit = parserState.a(pathArray, "strokeMiterLimit", 10, 4.0F)
                                        val stroke = w3e.f(pathArray, parserState.a, theme, "strokeColor", 3)
                                        parserState.b(pathArray.changingConfigurations)
                                        val strokeAlpha = parserState.a(pathArray, "strokeAlpha", 11, 1.0F)
                                        val strokeWidth = parserState.a(pathArray, "strokeWidth", 4, 1.0F)
                                        val trimPathEnd = parserState.a(pathArray, "trimPathEnd", 6, 1.0F)
                                        val trimPathOffset = parserState.a(pathArray, "trimPathOffset", 7, 0.0F)
                                        val trimPathStart = parserState.a(pathArray, "trimPathStart", 5, 0.0F)
                                        // fillType reads 0 when absent; the mapping further down
                                        // turns 0 into 0 and any other value, such as 1, into 1.
                                        val fillTypeValue =
                                            if (!w3e.g(parserState.a, "fillType")) 0 else pathArray.getInt(13, 0)
                                        parserState.b(pathArray.changingConfigurations)
                                        // Every path attribute is read before this recycle; the
                                        // brushes below use only fill and stroke, not the array.
                                        pathArray.recycle()
                                        val fillShader = fill.i as Shader?
                                        val fillBrush: kn1? = if (fillShader != null || fill.e != 0) {
                                            if (fillShader != null) {
                                                ln1(fillShader)
                                            } else {
                                                uqf(whc.c(fill.e))
                                            }
                                        } else {
                                            null
                                        }
                                        val strokeShader = stroke.i as Shader?
                                        val strokeBrush: kn1? = if (strokeShader != null || stroke.e != 0) {
                                            if (strokeShader != null) {
                                                ln1(strokeShader)
                                            } else {
                                                uqf(whc.c(stroke.e))
                                            }
                                        } else {
                                            null
                                        }
                                        val fillType = if (fillTypeValue == 0) 0 else 1
                                        if (builder.k) {
                                            v39.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        (nc1.f(1, builder.i) as gz8).j.add(
                                            lnh(
                                                resolvedName, pathNodes, fillType, fillBrush, fillAlpha,
                                                strokeBrush, strokeAlpha, strokeWidth, lineCap, lineJoin,
                                                miterLimit, trimPathStart, trimPathEnd, trimPathOffset
                                            )
                                        )
                                    }
                                    "clip-path" -> {
                                        // A clip-path's name is read from index 0 and its path
                                        // string from index 1, and the path string is parsed with
                                        // the same pathParser as paths.
                                        val clipArray = w3e.m(resources, theme, attributes, lk4.e)
                                        parserState.b(clipArray.changingConfigurations)
                                        val clipName = clipArray.getString(0)
                                        parserState.b(clipArray.changingConfigurations)
                                        val resolvedName = clipName ?: ""
                                        val clipString = clipArray.getString(1)
                                        parserState.b(clipArray.changingConfigurations)
                                        val clipNodes: List<*> =
                                            if (clipString == null) inh.a else qzb.x(pathParser, clipString)
                                        clipArray.recycle()
                                        if (builder.k) {
                                            v39.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        // The clip-path becomes a group entry with an identity
                                        // transform and the clip nodes; paths that follow go into
                                        // this entry's list until the enclosing group's end tag
                                        // pops it.
                                        val group = gz8(
                                            resolvedName, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, clipNodes, 512
                                        )
                                        builder.i.add(group)
                                        pendingGroups++
                                    }
                                }
                            }
                        }
                        // Advancing after every event keeps the loop condition's eventType and
                        // depth current.
                        xml.next()
                    }
                    // The stored configurations combine the resource's own changingConfigurations
                    // with everything reported to parserState during parsing.
                    val configurations = changingConfigurations or parserState.b
                    val imageVector = builder.a()
                    val newEntry = jz8(imageVector, configurations)
                    // The entry is cached only after a complete parse; an exception skips this put
                    // and leaves the cache as it was.
                    vectorCache.a.put(key, WeakReference(newEntry))
                    newEntry
                    } finally {
                        // The finally block runs on success, on an exception and on either null
                        // return, so the parser is closed on each of those paths.
                        xml.close()
                    }
                }
                // A cache hit skips all parsing and comes straight here with the stored entry's a.
                val vectorPainter = s5e.n(entry.a, composer)
                composer.endReplaceGroup()
                return vectorPainter
            }
            composer.startReplaceGroup(-1771643000)
            val theme = context.theme
            // idChanged always asks the composer about the path string, and asks about id only
            // when (changed and 0xe) xor 6 exceeds 4. Traced: changed 0 gives 6, so
            // composer.changed(id) decides; changed 4 gives 2, but (changed and 6) == 4 forces
            // true; changed 2 gives 4 and (2 and 6) is 2, so id counts as unchanged without
            // asking.
            val idChanged = composer.changed(string) or
                    ((((changed and 0xe) xor 6) > 4 && composer.changed(id)) || (changed and 6) == 4)
            // Both lines use the non-short-circuit or, so composer.changed(string) and
            // composer.changed(theme) run on every composition.
            val themeChanged = composer.changed(theme) or idChanged
            var remembered = composer.rememberedValue()
            // A bitmap is loaded only on the first composition or when the path, id or theme has
            // changed; otherwise the remembered value is reused.
            if (themeChanged || remembered === Composer.Empty) {
                try {
                    // A drawable that is not a BitmapDrawable, such as a color resource whose
                    // value has no path, fails the cast and is rethrown with the path in the
                    // message, e.g. "Error attempting to load resource: null".
                    val drawable: Drawable = resources.getDrawable(id, null)
                    val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
                    remembered = sr(bitmap)
                } catch (e: Exception) {
                    throw ia4("Error attempting to load resource: " + string, 12, e)
                }
                // Only a newly loaded bitmap is stored; an exception leaves the earlier remembered
                // value in place.
                composer.updateRememberedValue(remembered)
            }
            val imageBitmap = remembered as sr
            val width = imageBitmap.a.width
            // Width goes into the high 32 bits and height into the low 32: 48 by 32 gives (48 shl
            // 32) or 32 = 206158430240. The mask keeps a negative int's sign bits out of the high
            // half.
            val size = (imageBitmap.a.height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
            val bitmapPainter = ef1(imageBitmap, size)
            composer.endReplaceGroup()
            return bitmapPainter
        }
}
