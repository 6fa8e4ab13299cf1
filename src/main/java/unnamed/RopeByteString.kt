package unnamed

import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.TextView
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.common.util.concurrent.ListenableFuture
import com.solvirel.app.reader0.R
import com.solvirel.presentation.thumbnail.ThumbnailView
import java.util.Arrays
import java.util.Objects
import java.util.Stack

/**
 * Library twin: these members were moved word for word out of the union class
 * SearchTransitionAdapter. They copy Protobuf's com.google.protobuf.RopeByteString.Balancer (the rope rebalancing stack).
 * The library is on the class path; this file stays out of the build.
 */
class RopeByteString(val target: Any?) {
    /**
     * Adds piece to the stack of balanced pieces held in target, which must be a
     * Stack<ByteSequence>; the kind constructor gives one for any kind other than 10 or 12. Pieces
     * stay in byte order from bottom to top, so every merge puts the popped piece on the left.
     */
    fun pushRope(piece: ByteSequence) {
        if (piece.isBalanced()) {
            val size = piece.size()
            val minLengths = ConcatByteSequence.MIN_LENGTHS_BY_DEPTH
            // Turns size into a bin index in MIN_LENGTHS_BY_DEPTH. An exact hit keeps its index;
            // otherwise the two steps below give the insertion point minus one, which is the last
            // entry below size. For an insertion point of 4, binarySearch returns -5, the
            // increment gives -4 and the negation gives 3.
            var depthBin = Arrays.binarySearch(minLengths, size)
            if (depthBin < 0) {
                depthBin++
                depthBin = -depthBin - 1
            }
            // The table needs an entry after depthBin, because binEnd is the smallest length of
            // the next bin up.
            val binEnd = minLengths[depthBin + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = target as Stack<ByteSequence>
            // A smaller piece on top of the stack has to be merged with this one first.
            if (!stack.isEmpty() && stack.peek().size() < binEnd) {
                // Pieces shorter than binStart are folded together before piece is attached, so
                // the result keeps left-to-right byte order.
                val binStart = minLengths[depthBin]
                var left = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < binStart) {
                    val rightTree = stack.pop()
                    // The popped piece was pushed earlier, so its bytes come before left.
                    left = ConcatByteSequence(rightTree, left)
                }
                var newRight = ConcatByteSequence(left, piece)
                // Keep merging while the next piece on the stack is smaller than the next bin.
                while (!stack.isEmpty()) {
                    val depthLengths = ConcatByteSequence.MIN_LENGTHS_BY_DEPTH
                    var newDepthBin = Arrays.binarySearch(depthLengths, newRight.totalLength)
                    if (newDepthBin < 0) {
                        newDepthBin++
                        newDepthBin = -newDepthBin - 1
                    }
                    // Compares against the bin after the one newRight falls into. Merging stops
                    // once the piece below is at least that long, which keeps sizes decreasing
                    // from bottom to top.
                    newDepthBin++
                    val pDepth = depthLengths[newDepthBin]
                    if (stack.peek().size() >= pDepth) {
                        break
                    }
                    val p = stack.pop()
                    newRight = ConcatByteSequence(p, newRight)
                }
                stack.push(newRight)
                return
            }
            // No smaller piece is on top, so piece becomes its own stack entry.
            stack.push(piece)
            return
        }
        // An unbalanced concatenation is split, and its halves are pushed left before right so
        // byte order is kept.
        if (piece is ConcatByteSequence) {
            val localRope: ConcatByteSequence = piece
            pushRope(localRope.left)
            pushRope(localRope.right)
            return
        }
        // Any other unbalanced type is reported and never pushed, so its bytes do not reach the
        // stack.
        val classString = piece.javaClass.toString()
        // The capacity is classString.length + 49 because the fixed prefix is exactly 49
        // characters.
        ErrorReporter.report(
            StringUtils2.build(
                java.lang.StringBuilder(classString.length + 49),
                "Has a new type of ByteString been created? Found ",
                classString
            )
        )
    }

    /**
     * Kind 10 gives an IndexedFactory and 12 gives a SparseArray. Every other value gives the
     * Stack that pushRope requires.
     */
    constructor(kind: Int) : this(
        when (kind) {
            10 -> IndexedFactory(13)
            12 -> SparseArray<Any>()
            else -> Stack<Any>()
        }
    )
}
