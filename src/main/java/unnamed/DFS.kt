/*
 * Walks a NodeGraph depth-first from a collection of root nodes, driven by a DfsHandler. The
 * handler can stop a node's neighbours from being visited, and it is called again for a node once
 * all of that node's neighbours are done. collectReachable makes one visited set and runs
 * visitNode from each root in turn, so a node reachable from several roots is handled once. It
 * then returns whatever the handler's result() gives. anyReachable wraps a predicate in a
 * FilterBase2 handler and casts that result to Boolean?. Null argument checks end in
 * throwNullArgument, which turns a numeric code into a message.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ScopeUpdateScope
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.Display
import android.view.RoundedCorner
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.fullstory.FS
import com.google.android.material.appbar.AppBarLayout
import com.solvirel.app.reader0.R
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import kotlinx.serialization.descriptors.SerialDescriptor
import com.google.gson.JsonObject

/**
 * Library twin, left out of the build: kotlin.reflect.jvm.internal.impl.utils.DFS (dfs, ifAny and their @NotNull argument checks).
 * Moved word for word out of the union class AppHelpers3 (its companion); no app code calls these members.
 */
class DFS {
    companion object {
        fun anyReachable(
            roots: List<*>?,
            graph: NodeGraph,
            predicate: (Any?) -> Boolean
        ): Boolean? {
            // Code 7 is reported as parameter 'nodes' of ifAny, and since throwNullArgument
            // returns Nothing, roots counts as non-null after this line.
            if (roots == null) throwNullArgument(7)
            return collectReachable(roots, graph, FilterBase2(predicate, BooleanArray(1), 0)) as Boolean?
        }

        /**
         * Always throws IllegalArgumentException: code 22 names parameter 'current' of doDfs,
         * while a code in no list, such as 4, falls back to 'nodes' of dfs.
         */
        fun throwNullArgument(errorCode: Int): Nothing {
            val paramName: String = when (errorCode) {
                1, 5, 8, 11, 15, 18, 21, 23 -> "neighbors"
                2, 12, 16, 19, 24 -> "visited"
                14, 10 -> "node"
                3, 6, 25, 13 -> "handler"
                9 -> "predicate"
                22 -> "current"
                else -> "nodes"
            }
            val functionName = when (errorCode) {
                10, 11, 12, 13, 14, 15, 16 -> "dfsFromNode"
                7, 8, 9 -> "ifAny"
                17, 18, 19, 20, 21 -> "topologicalOrder"
                22, 23, 24, 25 -> "doDfs"
                else -> "dfs"
            }
            val formatted = String.format(
                "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                paramName,
                "kotlin/reflect/jvm/internal/impl/utils/DFS",
                functionName
            )
            throw IllegalArgumentException(formatted)
        }

        fun collectReachable(
            roots: Collection<*>?,
            graph: NodeGraph,
            handler: DfsHandler
        ): Any? {
            if (roots == null) throwNullArgument(4)
            val visitor = NotificationDelegate(13)
            for (root in roots) {
                visitNode(root, graph, visitor, handler)
            }
            return handler.result()
        }

        fun visitNode(
            node: Any?,
            graph: NodeGraph,
            visited: NotificationDelegate,
            handler: DfsHandler
        ) {
            if (node == null) throwNullArgument(22)
            // add returns false for a node already seen, which stops cycles and repeat visits; the
            // node is marked before the handler is asked, so a pruned node is not entered again by
            // another path.
            if (!(visited.elements as HashSet<Any?>).add(node)) return
            if (!handler.beforeChildren(node)) return
            for (neighbor in graph.neighbors(node)) {
                visitNode(neighbor, graph, visited, handler)
            }
            // Runs only after every neighbour's subtree is finished, giving post-order, and is
            // skipped for nodes that beforeChildren refused.
            handler.afterChildren(node)
        }
    }
}
