/*
 * Checks a list of components for duplicate single providers and for dependency cycles. It builds
 * one zz4 node per component and files each node in a set under an a05 key for every entry in its
 * component's b set. It then links nodes through the dependencies whose c is 0. The linked graph
 * is peeled starting from nodes whose c set is empty. If fewer nodes are peeled than there are
 * components, the nodes still linked on both sides are named in the es5 that is thrown.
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
 * Twin of Firebase components' CycleDetector.detect; nothing in the app calls it.
 * Moved word for word out of MiscUtils; a library twin that stays out of the build.
 */
object CycleDetector {
        // Fails when a component is provided twice or when the dependency graph has a cycle.
        @JvmStatic
        fun detectCycles(components: ArrayList<*>) {
            // Each key pairs an entry with a flag, so the same entry under the two flag values
            // lands in separate sets.
            val nodesByDependency = HashMap<a05, MutableSet<zz4>>(components.size)
            var visited = 0
            // Every item must be an oa4, and anything else fails the cast with ClassCastException.
            for (item in components) {
                val component = item as oa4
                val node = zz4(component)
                for (qualified in component.b as Set<jdd>) {
                    // When component.e is 0, the key carries false and only one node may sit in
                    // its set. Otherwise the key carries true, and any number of nodes share the
                    // set. For example, when two components with e 0 list the same entry, the
                    // second finds a non-empty set, calls cg5.b and returns without any cycle
                    // check.
                    val isSingle = component.e == 0
                    val key = a05(qualified, !isSingle)
                    if (!nodesByDependency.containsKey(key)) {
                        nodesByDependency[key] = HashSet()
                    }
                    val nodes = nodesByDependency[key]!!
                    if (!nodes.isEmpty() && isSingle) {
                        cg5.b(qualified, "Multiple components provide ", ".")
                        return
                    }
                    nodes.add(node)
                }
            }
            // A dependency whose c is not 0 adds no link. One whose key has no providers is
            // skipped by continue, so it neither holds back peeling nor appears in the cycle list.
            // Each provider found goes into node.b, and the node goes into that provider's c.
            for (nodes in nodesByDependency.values) {
                for (node in nodes) {
                    for (dependency in node.a.c as Set<cs5>) {
                        if (dependency.c == 0) {
                            val dependents = nodesByDependency[a05(dependency.a, dependency.b == 2)] ?: continue
                            for (dependent in dependents) {
                                node.b.add(dependent)
                                dependent.c.add(node)
                            }
                        }
                    }
                }
            }
            // A node filed under several keys appears in several sets, and gathering them into one
            // HashSet counts it once.
            val allNodes = HashSet<zz4>()
            for (nodes in nodesByDependency.values) {
                allNodes.addAll(nodes)
            }
            val roots = HashSet<zz4>()
            for (node in allNodes) {
                if (node.c.isEmpty()) {
                    roots.add(node)
                }
            }
            // Removing a peeled node from the c set of each node in its b set can empty that set,
            // which queues that node in turn. For example, with A linked to B, B.c is {A}. A
            // starts the peel, its removal empties B.c, and visited reaches 2.
            while (!roots.isEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                visited++
                for (dependent in node.b as HashSet<zz4>) {
                    dependent.c.remove(node)
                    if (dependent.c.isEmpty()) {
                        roots.add(dependent)
                    }
                }
            }
            // For example, A and B linked to each other leave no empty c set, so nothing is
            // peeled, visited stays 0, and both are listed below.
            if (visited == components.size) {
                return
            }
            val cycle = ArrayList<Any?>()
            // Only nodes with both sets still non-empty are listed, so a node left linked on one
            // side only is omitted from the message.
            for (node in allNodes) {
                if (!node.c.isEmpty() && !node.b.isEmpty()) {
                    cycle.add(node.a)
                }
            }
            throw es5("Dependency cycle detected: " + Arrays.toString(cycle.toArray()), 3)
        }
}
